/*
 * Entry point the mod loader constructs on every side; it passes the mod event bus and container
 * to the shared bootstrap, which registers the common config.
 */
package com.velrilor.technonw;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(WaystonesNumismaticsCompat.MODID)
public class TechnophobiasCreateNumismatifiedWaystones {

    public TechnophobiasCreateNumismatifiedWaystones(IEventBus modEventBus, ModContainer modContainer) {
        WaystonesNumismaticsCompat.bootstrap(modEventBus, modContainer);
    }
}
