/*
 * Cancels WaystonesAPI.resolveRequirements at its head and returns a single coin-fare requirement
 * built by TeleportFareCalculator from the context. As a result, the default requirement logic
 * never runs and every resolved requirement is the type the client renderer is registered for.
 */
package com.velrilor.technonw.mixin;

import com.velrilor.technonw.payment.TeleportFareCalculator;
import com.velrilor.technonw.waystones.NumismaticsWarpRequirement;

import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.api.requirement.WarpRequirement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = WaystonesAPI.class, remap = false)
public class WaystonesApiMixin {

    /**
     * This is separate from the teleport manager mixin's instance, but both derive the fare from
     * the context through the same calculator class.
     */
    private static final TeleportFareCalculator technonw$fareCalculator = new TeleportFareCalculator();

    // Replaces the default warp requirements with a coin fare
    @Inject(method = "resolveRequirements", at = @At("HEAD"), cancellable = true)
    private static void technonw$replaceRequirements(WaystoneTeleportContext context, CallbackInfoReturnable<WarpRequirement> cir) {
        int cost = technonw$fareCalculator.calculateCost(context);
        // setReturnValue on a cancellable callback ends the target method at once with this value.
        cir.setReturnValue(new NumismaticsWarpRequirement(cost));
    }
}
