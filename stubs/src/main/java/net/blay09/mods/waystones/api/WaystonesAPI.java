// Stand-in for Waystones' API: a warp is free unless a mod changes its requirements.
package net.blay09.mods.waystones.api;

import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.world.entity.Entity;

public final class WaystonesAPI {
    private WaystonesAPI() {
    }

    public static WarpRequirement resolveRequirements(WaystoneTeleportContext context) {
        return new WarpRequirement() {
        };
    }

    /**
     * host: a context for the entity, the target and an optional source, with its requirements.
     */
    public static WaystoneTeleportContext createTeleportContext(Entity entity, Waystone target, Waystone from) {
        WaystoneTeleportContext context = new WaystoneTeleportContext(entity, target, from);
        context.setRequirements(resolveRequirements(context));
        return context;
    }
}
