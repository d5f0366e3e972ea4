/*
 * Acts as a waystones warp requirement that charges a fixed fare through CombinedPaymentService.
 * canAfford checks the balance, remembers the failure key for the tooltip, logs the denial and
 * shows the player an action-bar message; consume then charges and reports the split. The charge
 * is recorded in a ChargeState owned by this instance, so rollback can undo what consume took.
 * Both paths skip payment for non-positive costs and, when configured, for creative players.
 */
package com.velrilor.technonw.waystones;

import com.mojang.logging.LogUtils;
import com.velrilor.technonw.config.CompatConfig;
import com.velrilor.technonw.payment.CoinValueFormatter;
import com.velrilor.technonw.payment.CombinedPaymentService;
import com.velrilor.technonw.payment.PaymentResult;

import java.util.List;
import java.util.UUID;

import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;

public final class NumismaticsWarpRequirement implements WarpRequirement {
	private static final Logger LOGGER = LogUtils.getLogger();
	private final int cost;
	private final CombinedPaymentService paymentService = new CombinedPaymentService();
	/**
	 * Shared between consume and rollback; it holds what the latest charge took.
	 */
	private final CombinedPaymentService.ChargeState chargeState = new CombinedPaymentService.ChargeState();
	private String lastFailure = "";

	public NumismaticsWarpRequirement(int cost) {
		this.cost = cost;
	}

	public int getCost() {
		return cost;
	}

	@Override
	public boolean canAfford(Player player) {
		if (cost <= 0) {
			return true;
		}
		if (CompatConfig.CREATIVE_BYPASSES_COST.get() && player.isCreative()) {
			return true;
		}
		PaymentResult result = paymentService.canAfford(player, cost);
		// Cleared before each check so the tooltip shows only the outcome of the latest one.
		lastFailure = "";
		if (!result.success()) {
			lastFailure = result.failureKey();
			// These balances are re-read only for the log line and play no part in the decision.
			int coins = paymentService.getCoinAvailable(player);
			UUID accountId = paymentService.getBoundAccount(player);
			int card = paymentService.getCardAvailable(accountId);
			LOGGER.info("Warp denied. cost={}, coinsAvailable={}, cardAvailable={}, hasCard={}, reason={}", cost, coins,
					card, accountId != null, lastFailure);
			if (player instanceof ServerPlayer sp) {
				// The failure key picks the translation, such as "no_card" or "insufficient".
				sp.displayClientMessage(Component.translatable("technonw.payment.failure." + lastFailure), true);
			}
		}
		return result.success();
	}

	@Override
	public void consume(Player player) {
		if (cost <= 0) {
			return;
		}
		if (CompatConfig.CREATIVE_BYPASSES_COST.get() && player.isCreative()) {
			return;
		}
		// The result is only shown to the player as a message; nothing is returned to the caller.
		PaymentResult result = paymentService.charge(player, cost, chargeState);
		if (player instanceof ServerPlayer sp) {
			if (result.success()) {
				sp.displayClientMessage(Component.translatable("technonw.payment.success", cost, result.coinsSpent(),
						result.cardSpent()), true);
			} else {
				sp.displayClientMessage(Component.translatable("technonw.payment.failure." + result.failureKey()), true);
			}
		}
	}

	public void rollback(Player player) {
		paymentService.rollback(player, chargeState);
	}

	@Override
	public void appendHoverText(Player player, List<Component> tooltip) {
		// Shows the cost as a coin breakdown and as a raw number, plus the last failure if there
		// is one.
		tooltip.add(Component.translatable("technonw.payment.cost.breakdown", CoinValueFormatter.compactBreakdown(cost)));
		tooltip.add(Component.translatable("technonw.payment.cost.raw_spur", cost));
		if (!this.lastFailure.isEmpty()) {
			tooltip.add(Component.translatable("technonw.payment.failure." + this.lastFailure));
		}
	}
}
