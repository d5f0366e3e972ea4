// Stand-in for Minecraft's Entity; host: its position and dimension, which a teleport changes.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class Entity {
    private ResourceLocation dimension;
    private BlockPos pos;

    public Entity(ResourceLocation dimension, BlockPos pos) {
        teleportTo(dimension, pos);
    }

    public BlockPos blockPosition() {
        return pos;
    }

    public ResourceLocation getDimension() {
        return dimension;
    }

    public void teleportTo(ResourceLocation dimension, BlockPos pos) {
        this.dimension = dimension;
        this.pos = pos;
    }
}
