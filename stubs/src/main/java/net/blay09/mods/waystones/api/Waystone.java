// Stand-in for Waystones' Waystone; host: its dimension and whether it still stands.
package net.blay09.mods.waystones.api;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class Waystone {
    private final ResourceLocation waystoneType;
    private final ResourceLocation dimension;
    private final BlockPos pos;
    private boolean valid = true;

    public Waystone(ResourceLocation waystoneType, ResourceLocation dimension, BlockPos pos) {
        this.waystoneType = waystoneType;
        this.dimension = dimension;
        this.pos = pos;
    }

    public ResourceLocation getWaystoneType() {
        return waystoneType;
    }

    public ResourceLocation getDimension() {
        return dimension;
    }

    public BlockPos getPos() {
        return pos;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
