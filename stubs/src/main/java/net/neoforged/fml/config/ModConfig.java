// Stand-in for NeoForge's ModConfig: the config types used here.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type {
        COMMON
    }

    private ModConfig() {
    }
}
