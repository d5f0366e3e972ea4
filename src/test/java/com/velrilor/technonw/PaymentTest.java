/*
 * Checks how a fare is paid. It covers the afford check that adds coins and card balance, the
 * order of the two sources and change given back, single-source payment, switching a source off,
 * and the refund when the target is gone after payment. It also checks the two payment services
 * directly, including coin selection and refused or unknown-account deductions. Each test starts
 * from default settings with a player holding 20 in coins and a card on 50, and reads results from
 * action-bar messages, coin values and the account balance.
 */
package com.velrilor.technonw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrilor.technonw.config.CompatConfig;
import com.velrilor.technonw.payment.BankCardPaymentService;
import com.velrilor.technonw.payment.CoinInventoryPaymentService;
import com.velrilor.technonw.waystones.NumismaticsWarpRequirement;

import java.util.UUID;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.blay09.mods.waystones.core.WaystoneTeleportManager;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PaymentTest {
    /**
     * A fresh player for each test, standing at x 0.
     */
    private final ServerPlayer player = TestWorld.player(0);
    private UUID account;

    // Every player here holds a sprocket and 4 spurs (20) and a card on an account of 50
    @BeforeEach
    void start() throws Exception {
        TestWorld.start(Dist.DEDICATED_SERVER);
        TestWorld.give(player, "sprocket", 1);
        TestWorld.give(player, "spur", 4);
        // Kept so tests can read and check the balance of the card in slot 35.
        account = TestWorld.card(player, 50);
    }

    // 10000 blocks from home: a fare of 51. The context carries a free requirement; the server
    // charges the fare it recomputes.
    private String teleport(boolean targetStands) {
        Waystone target = TestWorld.waystone("waystone", TestWorld.OVERWORLD, 10000);
        // False makes tryTeleport charge first and then find the target gone, so the payment is
        // rolled back.
        target.setValid(targetStands);
        WaystoneTeleportContext context = new WaystoneTeleportContext(player, target, TestWorld.waystone("waystone", TestWorld.OVERWORLD, 0));
        context.setRequirements(new WarpRequirement() {
        });
        // Returns only the action-bar text the teleport printed.
        return TestWorld.printed(() -> WaystoneTeleportManager.tryTeleport(context)).trim();
    }

    /**
     * Calls consume directly, with no afford check beforehand.
     */
    private String pay(int cost) {
        return TestWorld.printed(() -> new NumismaticsWarpRequirement(cost).consume(player)).trim();
    }

    @Test
    void affordCheckAddsCoinsAndCardAndARefusalSaysWhyAndLeavesThePlayer() {
        // 70 is exactly the 20 in coins plus the 50 on the card.
        assertTrue(new NumismaticsWarpRequirement(70).canAfford(player));
        assertEquals("[action bar] Not enough coins and card balance for this warp",
                TestWorld.printed(() -> assertFalse(new NumismaticsWarpRequirement(71).canAfford(player))).trim());
        // Emptying slot 35 removes the card, so 20 in coins cannot meet the fare of 51. The
        // teleport is refused before anything is taken and the player stays at the origin.
        player.getInventory().items.set(35, ItemStack.EMPTY);
        assertEquals("[action bar] Not enough coins, and no bound bank card", teleport(true));
        assertEquals(new BlockPos(0, 64, 0), player.blockPosition());

        assertTrue(new NumismaticsWarpRequirement(0).canAfford(player));
        // Creative mode passes a fare the player cannot pay until the bypass setting is turned
        // off.
        player.setCreative(true);
        assertTrue(new NumismaticsWarpRequirement(71).canAfford(player));
        CompatConfig.CREATIVE_BYPASSES_COST.set(false);
        assertFalse(new NumismaticsWarpRequirement(71).canAfford(player));
    }

    @Test
    void coinsGoFirstWithChangeAndTheCardPaysTheRest() {
        // The sprocket pays 10, and 6 spurs come back
        assertEquals("[action bar] Paid 10 spurs for the warp (10 in coins, 0 by card)", pay(10));
        // 10 left: the six spurs returned as change plus the four spurs already held.
        assertEquals(10, TestWorld.coins(player));
        // The coins cover 10 and the card the other 10, which leaves 40 on the card.
        assertEquals("[action bar] Paid 20 spurs for the warp (10 in coins, 10 by card)", pay(20));
        // No coins remain, so the card pays all 30 and is left with 10.
        assertEquals("[action bar] Paid 30 spurs for the warp (0 in coins, 30 by card)", pay(30));
        assertEquals(10, TestWorld.balance(account));

        // With the card first, the card's last 10 is used and the coins pay the rest. The new cog
        // of 64 is broken, so 54 comes back.
        CompatConfig.PREFER_COINS_FIRST.set(false);
        TestWorld.give(player, "cog", 1);
        assertEquals("[action bar] Paid 20 spurs for the warp (10 in coins, 10 by card)", pay(20));
        assertEquals(54, TestWorld.coins(player));
    }

    @Test
    void withoutMixedPaymentOneSourcePaysTheWholeFare() {
        // Without mixed payment, a fare of 35 is more than the 20 in coins, so the card pays all
        // of it, from 50 down to 15.
        CompatConfig.ALLOW_MIXED_PAYMENT.set(false);
        pay(35);
        assertEquals(15, TestWorld.balance(account));
        assertEquals(20, TestWorld.coins(player));

        // Card first, but the card falls short: the coins pay
        CompatConfig.PREFER_COINS_FIRST.set(false);
        // The card's 15 is short of 18, so the coins pay it from 20 and leave 2.
        pay(18);
        assertEquals(15, TestWorld.balance(account));
        assertEquals(2, TestWorld.coins(player));
        // Neither 15 on the card nor 2 in coins covers 16 alone, so the payment is refused.
        assertEquals("[action bar] Not enough coins and card balance for this warp", pay(16));
        // The card covers 10 by itself and drops to 5.
        pay(10);
        assertEquals(5, TestWorld.balance(account));
        assertEquals(2, TestWorld.coins(player));
    }

    @Test
    void aSwitchedOffSourceIsNeitherCountedNorCharged() {
        CompatConfig.ENABLE_COIN_PAYMENT.set(false);
        // With coins switched off, the card pays everything even though the 20 in coins could have
        // covered it.
        assertEquals("[action bar] Paid 15 spurs for the warp (0 in coins, 15 by card)", pay(15));
        CompatConfig.ENABLE_COIN_PAYMENT.set(true);
        CompatConfig.ENABLE_CARD_PAYMENT.set(false);
        // With the card switched off, 21 is more than the 20 in coins, and the refusal reads as if
        // no card were bound.
        assertEquals("[action bar] Not enough coins, and no bound bank card",
                TestWorld.printed(() -> assertFalse(new NumismaticsWarpRequirement(21).canAfford(player))).trim());
    }

    @Test
    void serverChargesItsOwnFareAndATargetGoneAfterPaymentGivesItBack() {
        // The payment message is printed, and then the rollback restores the 20 in coins and 50 on
        // the card. The player does not move.
        assertEquals("[action bar] Paid 51 spurs for the warp (20 in coins, 31 by card)", teleport(false));
        assertEquals(20, TestWorld.coins(player));
        assertEquals(50, TestWorld.balance(account));
        assertEquals(new BlockPos(0, 64, 0), player.blockPosition());

        assertEquals("[action bar] Paid 51 spurs for the warp (20 in coins, 31 by card)", teleport(true));
        // With the target standing, the same fare is paid and the player lands at the target.
        assertEquals(new BlockPos(10000, 64, 0), player.blockPosition());
    }

    @Test
    void coinPlanOverpaysLeastThenUsesFewestCoins() {
        ServerPlayer payer = TestWorld.player(0);
        // 120 in coins: one cog of 64, two sprockets of 32 together and three bevels of 24
        // together.
        TestWorld.give(payer, "cog", 1);
        TestWorld.give(payer, "sprocket", 2);
        TestWorld.give(payer, "bevel", 3);
        // 32 is two sprockets, or a sprocket and two bevels; the cog would overpay
        assertEquals(32, new CoinInventoryPaymentService().deductWithSpent(payer, 32));
        assertEquals(1, TestWorld.count(payer, "cog"));
        assertEquals(3, TestWorld.count(payer, "bevel"));
    }

    @Test
    void refusedDeductionsTakeNothingAndAMissingAccountReadsAsZero() {
        // -1 marks a refusal, and the coin count shows nothing was taken.
        assertEquals(-1, new CoinInventoryPaymentService().deductWithSpent(player, 21));
        assertEquals(20, TestWorld.coins(player));
        BankCardPaymentService cards = new BankCardPaymentService();
        assertFalse(cards.deduct(account, 51));
        assertEquals(50, TestWorld.balance(account));

        // An account id that was never opened reads as zero and refuses a deduction. Refunding it
        // must not throw, because any exception would fail the test.
        UUID missing = UUID.randomUUID();
        assertEquals(0, cards.getAvailable(missing));
        assertFalse(cards.deduct(missing, 1));
        cards.refund(missing, 1);
    }
}
