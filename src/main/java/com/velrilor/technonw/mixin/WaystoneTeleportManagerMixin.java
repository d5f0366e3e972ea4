/*
 * Hooks the start of every WaystoneTeleportManager.tryTeleport call. It computes a coin fare from
 * the teleport context with TeleportFareCalculator and replaces the context's requirements with a
 * single NumismaticsWarpRequirement for that cost, discarding whatever requirements the context
 * carried before the teleport continues.
 */
package com.velrilor.technonw.mixin;

import com.velrilor.technonw.payment.TeleportFareCalculator;
import com.velrilor.technonw.waystones.NumismaticsWarpRequirement;

import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.blay09.mods.waystones.core.WaystoneTeleportManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = WaystoneTeleportManager.class, remap = false)
public class WaystoneTeleportManagerMixin {
    /**
     * One calculator instance is shared by every call through this mixin; the prefixed name keeps
     * the added field from clashing with members of the target class.
     */
    private static final TeleportFareCalculator technonw$fareCalculator = new TeleportFareCalculator();

    // Recompute the fare on the server so the client cannot supply its own requirements
    @Inject(method = "tryTeleport", at = @At("HEAD"))
    private static void technonw$enforceServerRequirement(WaystoneTeleportContext context, CallbackInfoReturnable<?> cir) {
        int cost = technonw$fareCalculator.calculateCost(context);
        context.setRequirements(new NumismaticsWarpRequirement(cost));
    }
}
