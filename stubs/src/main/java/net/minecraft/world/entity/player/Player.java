// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();
    private boolean creative;

    public Player(ResourceLocation dimension, BlockPos pos) {
        super(dimension, pos);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * A plain flag set through setCreative here; Minecraft derives creative from the player's game
     * mode.
     */
    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }
}
