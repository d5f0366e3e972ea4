// Stand-in for NeoForge's ModContainer; host: the mod's id and its mod event bus.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    final IEventBus eventBus = BusBuilder.builder().build();
    private final String modId;

    ModContainer(String modId) {
        this.modId = modId;
    }

    /**
     * Loads config/<modid>-<type>.toml into the spec and writes it back.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.load(Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
