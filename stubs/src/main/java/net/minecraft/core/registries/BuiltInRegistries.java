// Stand-in for Minecraft's registries: items by id; get gives null where none is registered.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Map<ResourceLocation, Item> ITEM = new HashMap<>();

    private BuiltInRegistries() {
    }
}
