/*
 * Client-only entry point: when the mod loads on the client dist, it registers a
 * NumismaticsRequirementRenderer in the Waystones client registry for NumismaticsWarpRequirement,
 * so every coin-fare requirement is drawn by that renderer.
 */
package com.velrilor.technonw;

import com.velrilor.technonw.client.NumismaticsRequirementRenderer;
import com.velrilor.technonw.waystones.NumismaticsWarpRequirement;

import net.blay09.mods.waystones.client.requirement.RequirementClientRegistry;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(value = WaystonesNumismaticsCompat.MODID, dist = Dist.CLIENT)
public class TechnophobiasCreateNumismatifiedWaystonesClient {
    public TechnophobiasCreateNumismatifiedWaystonesClient() {
        RequirementClientRegistry.registerRenderer(
                NumismaticsWarpRequirement.class,
                new NumismaticsRequirementRenderer());
    }
}
