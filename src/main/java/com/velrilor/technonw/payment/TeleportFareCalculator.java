/*
 * Turns a waystone teleport into a whole-number fare that grows with Manhattan distance, with
 * config switches that make some trips free.
 */
package com.velrilor.technonw.payment;

import com.mojang.logging.LogUtils;
import com.velrilor.technonw.config.CompatConfig;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.minecraft.core.BlockPos;

import org.slf4j.Logger;

public final class TeleportFareCalculator {
	private static final Logger LOGGER = LogUtils.getLogger();

	public int calculateCost(WaystoneTeleportContext context) {
		Waystone to = context.getTargetWaystone();
		if (to == null) {
			return 0;
		}

		// Target types whose path contains "global" are free when this switch is on.
		if (CompatConfig.FREE_GLOBAL_WAYSTONES.get() && to.getWaystoneType().getPath().contains("global")) {
			LOGGER.debug("Teleport cost waived by freeGlobalWaystones for target type {}", to.getWaystoneType());
			return 0;
		}

		BlockPos sourcePos;
		String sourceTypePath = "";
		// With no source waystone, the entity's own position is used and the type path stays
		// empty, so the warp-plate waiver cannot apply.
		if (context.getFromWaystone().isPresent()) {
			Waystone from = context.getFromWaystone().get();
			sourcePos = from.getPos();
			sourceTypePath = from.getWaystoneType().getPath();
		} else {
			sourcePos = context.getEntity().blockPosition();
		}

		if (CompatConfig.FREE_WARP_PLATES.get() && sourceTypePath.contains("warp_plate")) {
			LOGGER.debug("Teleport cost waived by freeWarpPlates for source type {}", sourceTypePath);
			return 0;
		}

		int distance = sourcePos.distManhattan(to.getPos());
		// Example: distance 100, base 5, square-root multiplier 2 and linear multiplier 0.1 give 5
		// + 20 + 10 = 35.
		int cost = CompatConfig.BASE_COST.get()
				+ (int) Math.round(
						Math.sqrt(distance) * CompatConfig.SQRT_DISTANCE_MULTIPLIER.get())
				+ (int) Math.round(distance * CompatConfig.LINEAR_DISTANCE_MULTIPLIER.get());

		if (context.isDimensionalTeleport()) {
			cost += CompatConfig.INTERDIMENSIONAL_FLAT_SURCHARGE.get();
		}

		// Clamps the fare into the configured minimum and maximum; if the minimum exceeds the
		// maximum, the maximum wins.
		int clamped = Math.min(Math.max(cost, CompatConfig.MIN_COST.get()), CompatConfig.MAX_COST.get());
		LOGGER.debug("Computed teleport cost: {} (distance={})", clamped, distance);
		return clamped;
	}
}
