/*
 * Pays a cost from two sources: coins the player holds, and a bank account bound to them. Each
 * source has its own config switch. canAfford and charge read the same three figures: the coin
 * balance, the first bound account, and that account's balance. charge picks one source or splits
 * the cost, based on the mixed-payment and coins-first settings, and writes what it took into a
 * caller-owned ChargeState. rollback reads that state to refund both sources, so the same
 * ChargeState must go to charge and then to rollback.
 */
package com.velrilor.technonw.payment;

import com.velrilor.technonw.config.CompatConfig;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public final class CombinedPaymentService {
    private final CoinInventoryPaymentService coinService = new CoinInventoryPaymentService();
    private final BankCardPaymentService cardService = new BankCardPaymentService();

    /**
     * Example: 30 in coins, 50 on the card, cost 60. With mixed payment the total of 80 covers it.
     * Without mixed payment the larger source, 50, does not, so the result is "insufficient", or
     * "no_card" when no account is bound.
     */
    public PaymentResult canAfford(Player player, int totalCost) {
        int coinAvailable = getCoinAvailable(player);
        UUID accountId = getBoundAccount(player);
        int cardAvailable = getCardAvailable(accountId);
        // Without mixed payment one source alone must cover the cost, as charge requires
        int payable = CompatConfig.ALLOW_MIXED_PAYMENT.get() ? coinAvailable + cardAvailable
                : Math.max(coinAvailable, cardAvailable);
        if (payable >= totalCost) return PaymentResult.success(0, 0);
        return PaymentResult.failure(accountId == null ? "no_card" : "insufficient");
    }

    public PaymentResult charge(Player player, int totalCost, ChargeState state) {
        int coinSpend = 0;
        int cardSpend = 0;
        int coinAvailable = getCoinAvailable(player);
        UUID accountId = getBoundAccount(player);
        int cardAvailable = getCardAvailable(accountId);
        if (coinAvailable + cardAvailable < totalCost) return PaymentResult.failure("insufficient");

        // Without mixed payment the whole cost must come from a single source
        if (!CompatConfig.ALLOW_MIXED_PAYMENT.get()) {
            // Coins are used when coins-first is set or the card cannot cover the cost, and coins
            // alone can cover it; otherwise the card is tried next.
            if ((CompatConfig.PREFER_COINS_FIRST.get() || cardAvailable < totalCost) && coinAvailable >= totalCost) {
                // A negative return signals failure; the amount it reports is what gets recorded
                // and later refunded.
                int spent = coinService.deductWithSpent(player, totalCost);
                if (spent < 0) return PaymentResult.failure("coin_deduct_failed");
                state.coinsSpent = spent;
                return PaymentResult.success(spent, 0);
            }
            if (accountId != null && cardAvailable >= totalCost) {
                if (!cardService.deduct(accountId, totalCost)) return PaymentResult.failure("card_deduct_failed");
                state.cardAccount = accountId;
                state.cardSpent = totalCost;
                return PaymentResult.success(0, totalCost);
            }
            return PaymentResult.failure(accountId == null ? "no_card" : "insufficient");
        }

        int remaining = totalCost;
        // Example with coins-first, 30 coins and cost 50: coins take 30 and the card the remaining
        // 20. With card-first, 50 on the card and cost 60, the card takes 50 and coins take 10.
        if (CompatConfig.PREFER_COINS_FIRST.get()) {
            coinSpend = Math.min(coinAvailable, remaining);
            remaining -= coinSpend;
            cardSpend = remaining;
        } else {
            cardSpend = Math.min(cardAvailable, remaining);
            remaining -= cardSpend;
            coinSpend = remaining;
        }

        if (coinSpend > 0) {
            int spent = coinService.deductWithSpent(player, coinSpend);
            if (spent < 0) return PaymentResult.failure("coin_deduct_failed");
            state.coinsSpent = spent;
        }

        if (cardSpend > 0) {
            if (accountId == null) return PaymentResult.failure("no_card");
            if (!cardService.deduct(accountId, cardSpend)) {
                // Give back the coins already taken for this charge
                if (state.coinsSpent > 0) coinService.refund(player, state.coinsSpent);
                return PaymentResult.failure("card_deduct_failed");
            }
            state.cardAccount = accountId;
        }
        state.cardSpent = cardSpend;
        return PaymentResult.success(state.coinsSpent, cardSpend);
    }

    public void rollback(Player player, ChargeState state) {
        if (state.coinsSpent > 0) coinService.refund(player, state.coinsSpent);
        if (state.cardAccount != null && state.cardSpent > 0) cardService.refund(state.cardAccount, state.cardSpent);
    }

    /**
     * charge writes only the parts it actually took, so rollback refunds the card only when an
     * account was recorded and a positive amount was spent.
     */
    public static final class ChargeState {
        public int coinsSpent;
        public int cardSpent;
        public UUID cardAccount;
    }

    public int getCoinAvailable(Player player) {
        return CompatConfig.ENABLE_COIN_PAYMENT.get() ? coinService.getAvailable(player) : 0;
    }

    public UUID getBoundAccount(Player player) {
        return CompatConfig.ENABLE_CARD_PAYMENT.get() ? cardService.findFirstBoundAccount(player) : null;
    }

    /**
     * A null account, as when card payment is disabled, reads as zero.
     */
    public int getCardAvailable(UUID accountId) {
        return accountId != null ? cardService.getAvailable(accountId) : 0;
    }
}
