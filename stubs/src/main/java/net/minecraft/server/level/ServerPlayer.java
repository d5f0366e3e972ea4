// Stand-in for Minecraft's ServerPlayer: client messages are printed.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ResourceLocation dimension, BlockPos pos) {
        super(dimension, pos);
    }

    /**
     * Printed here, while Minecraft sends the message to the player's client.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
