// Stand-in for Waystones' WarpRequirement: what a warp asks of the player; free by default.
package net.blay09.mods.waystones.api.requirement;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public interface WarpRequirement {
    default boolean canAfford(Player player) {
        return true;
    }

    default void consume(Player player) {
    }

    default void rollback(Player player) {
    }

    default void appendHoverText(Player player, List<Component> tooltip) {
    }
}
