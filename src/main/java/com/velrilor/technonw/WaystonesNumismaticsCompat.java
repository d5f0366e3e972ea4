/*
 * Shared startup step: it registers CompatConfig.SPEC as the mod's COMMON config with the mod
 * container, which makes the values declared there readable, and then logs a single line
 * confirming the compat is active.
 */
package com.velrilor.technonw;

import com.mojang.logging.LogUtils;
import com.velrilor.technonw.config.CompatConfig;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

final class WaystonesNumismaticsCompat {
    static final String MODID = "technonw";
    static final Logger LOGGER = LogUtils.getLogger();

    private WaystonesNumismaticsCompat() {
    }

    static void bootstrap(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, CompatConfig.SPEC);
        LOGGER.info("Initialized Waystones + Create Numismatics compat (mixin requirement override active).");
    }
}
