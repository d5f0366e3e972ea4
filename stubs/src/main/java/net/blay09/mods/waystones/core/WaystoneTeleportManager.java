// Stand-in for Waystones' teleport manager: charges the context's requirements and moves the entity.
package net.blay09.mods.waystones.core;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.world.entity.player.Player;

public final class WaystoneTeleportManager {
    private WaystoneTeleportManager() {
    }

    /**
     * Refuses a player who cannot afford the requirements; a target that no longer stands once they
     * are paid fails the teleport and rolls them back. Returns whether the entity was moved.
     */
    public static boolean tryTeleport(WaystoneTeleportContext context) {
        WarpRequirement requirements = context.getRequirements();
        if (!(context.getEntity() instanceof Player player) || !requirements.canAfford(player)) {
            return false;
        }
        requirements.consume(player);
        Waystone target = context.getTargetWaystone();
        if (!target.isValid()) {
            requirements.rollback(player);
            return false;
        }
        player.teleportTo(target.getDimension(), target.getPos());
        return true;
    }
}
