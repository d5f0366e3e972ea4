/*
 * Pays fares with Numismatics coins from the player's main inventory. deductWithSpent counts the
 * coins of each denomination the player holds, searches for the held combination that covers the
 * amount with the smallest overpayment and then the fewest coins, removes those coins, and returns
 * any overpayment as change split largest coin first. Every step reads its values, in spurs, from
 * COIN_VALUES.
 */
package com.velrilor.technonw.payment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class CoinInventoryPaymentService {
    /**
     * Entries are inserted from largest to smallest value. CoinValueFormatter holds the same six
     * names and values, and the renderer reads that copy.
     */
    private static final Map<ResourceLocation, Integer> COIN_VALUES = new LinkedHashMap<>();

    static {
        COIN_VALUES.put(ResourceLocation.fromNamespaceAndPath("numismatics", "sun"), 4096);
        COIN_VALUES.put(ResourceLocation.fromNamespaceAndPath("numismatics", "crown"), 512);
        COIN_VALUES.put(ResourceLocation.fromNamespaceAndPath("numismatics", "cog"), 64);
        COIN_VALUES.put(ResourceLocation.fromNamespaceAndPath("numismatics", "sprocket"), 16);
        COIN_VALUES.put(ResourceLocation.fromNamespaceAndPath("numismatics", "bevel"), 8);
        COIN_VALUES.put(ResourceLocation.fromNamespaceAndPath("numismatics", "spur"), 1);
    }

    public int getAvailable(Player player) {
        int total = 0;
        for (Map.Entry<ResourceLocation, Integer> entry : COIN_VALUES.entrySet()) {
            Item item = BuiltInRegistries.ITEM.get(entry.getKey());
            // Denominations whose item is not registered add nothing to the total.
            if (item == null) {
                continue;
            }

            for (ItemStack stack : player.getInventory().items) {
                if (stack.is(item)) {
                    total += stack.getCount() * entry.getValue();
                }
            }
        }
        return total;
    }

    public boolean deduct(Player player, int amount) {
        return deductWithSpent(player, amount) >= 0;
    }

    public int deductWithSpent(Player player, int amount) {
        // A zero or negative amount succeeds without touching the inventory.
        if (amount <= 0) {
            return 0;
        }

        Map<ResourceLocation, Integer> availableCounts = getAvailableCounts(player);
        Map<ResourceLocation, Integer> payment = buildPaymentPlan(amount, availableCounts);
        if (payment == null) {
            // A null plan means the held coins together are worth less than the amount.
            return -1;
        }

        if (!removeCoins(player, payment)) {
            return -1;
        }

        int spent = 0;
        for (Map.Entry<ResourceLocation, Integer> entry : payment.entrySet()) {
            spent += entry.getValue() * COIN_VALUES.get(entry.getKey());
        }

        // Example: for an amount of 20 with one cog, three sprockets and two spurs held, the plan
        // is two sprockets (32), because one sprocket plus two spurs reaches only 18 and the cog
        // overpays more. The change of 12 comes back as one bevel and four spurs.
        int change = spent - amount;
        if (change > 0) {
            refund(player, change);
        }
        // On success, the method returns the amount charged, not the value of the coins removed;
        // -1 means failure.
        return amount;
    }

    public void refund(Player player, int amount) {
        for (Map.Entry<ResourceLocation, Integer> entry : toCoinMap(amount).entrySet()) {
            Item item = BuiltInRegistries.ITEM.get(entry.getKey());
            if (item != null) {
                player.getInventory().placeItemBackInInventory(new ItemStack(item, entry.getValue()));
            }
        }
    }

    /**
     * Greedy split, largest value first; because a spur is worth 1, any non-negative amount splits
     * exactly, so 12 becomes one bevel and four spurs.
     */
    private static Map<ResourceLocation, Integer> toCoinMap(int amount) {
        Map<ResourceLocation, Integer> result = new LinkedHashMap<>();
        List<Map.Entry<ResourceLocation, Integer>> sorted = new ArrayList<>(COIN_VALUES.entrySet());
        sorted.sort(Comparator.comparingInt((Map.Entry<ResourceLocation, Integer> e) -> e.getValue()).reversed());

        int remaining = amount;
        for (Map.Entry<ResourceLocation, Integer> entry : sorted) {
            int take = remaining / entry.getValue();
            if (take > 0) {
                result.put(entry.getKey(), take);
                remaining -= take * entry.getValue();
            }
        }
        return result;
    }

    private static Map<ResourceLocation, Integer> getAvailableCounts(Player player) {
        Map<ResourceLocation, Integer> counts = new HashMap<>();
        for (Map.Entry<ResourceLocation, Integer> coin : COIN_VALUES.entrySet()) {
            Item item = BuiltInRegistries.ITEM.get(coin.getKey());
            if (item == null) {
                continue;
            }

            int count = 0;
            for (ItemStack stack : player.getInventory().items) {
                if (stack.is(item)) {
                    count += stack.getCount();
                }
            }
            // Only denominations actually held get an entry, and the search reads missing ones as
            // zero.
            if (count > 0) {
                counts.put(coin.getKey(), count);
            }
        }
        return counts;
    }

    private static Map<ResourceLocation, Integer> buildPaymentPlan(int amount, Map<ResourceLocation, Integer> availableCounts) {
        List<Map.Entry<ResourceLocation, Integer>> denom = new ArrayList<>(COIN_VALUES.entrySet());
        denom.sort(Comparator.comparingInt((Map.Entry<ResourceLocation, Integer> e) -> e.getValue()).reversed());

        SearchState state = new SearchState();
        // The search starts at the largest denomination with an empty plan, and bestPlan stays
        // null when no combination reaches the amount.
        searchPlan(denom, availableCounts, 0, amount, 0, 0, new HashMap<>(), state);
        return state.bestPlan;
    }

    // Searches for the plan that overpays the least, then uses the fewest coins
    private static void searchPlan(List<Map.Entry<ResourceLocation, Integer>> denom,
                                   Map<ResourceLocation, Integer> availableCounts,
                                   int index,
                                   int target,
                                   int currentTotal,
                                   int currentCoins,
                                   Map<ResourceLocation, Integer> currentPlan,
                                   SearchState state) {
        // Recursion depth equals the number of denominations. A complete assignment is kept only
        // if it reaches the target and beats the best so far; it is copied because currentPlan
        // keeps changing.
        if (index >= denom.size()) {
            if (currentTotal >= target && isBetter(currentTotal, currentCoins, state)) {
                state.bestTotal = currentTotal;
                state.bestCoins = currentCoins;
                state.bestPlan = new LinkedHashMap<>(currentPlan);
            }
            return;
        }

        Map.Entry<ResourceLocation, Integer> entry = denom.get(index);
        ResourceLocation id = entry.getKey();
        int value = entry.getValue();
        int available = availableCounts.getOrDefault(id, 0);
        // Counts run from one more than enough to cover the rest, capped by the coins held, down
        // to zero; with 20 left and the 16-value sprocket, that is ceil(20/16)+1 = 3.
        int maxNeeded = (int) Math.ceil((double) Math.max(target - currentTotal, 0) / value) + 1;
        int maxUse = Math.min(available, Math.max(maxNeeded, 0));

        for (int use = maxUse; use >= 0; use--) {
            if (use > 0) {
                currentPlan.put(id, use);
            } else {
                // The use = 0 pass removes this denomination, so currentPlan is back to its
                // earlier state when the loop ends.
                currentPlan.remove(id);
            }

            int nextTotal = currentTotal + use * value;
            int nextCoins = currentCoins + use;
            // Totals only grow deeper in the search, so a branch already above the best total
            // cannot win; branches with an equal total are still explored for the fewer-coins
            // tie-break.
            if (state.bestPlan != null && nextTotal > state.bestTotal) {
                continue;
            }

            searchPlan(denom, availableCounts, index + 1, target, nextTotal, nextCoins, currentPlan, state);
        }
    }

    private static boolean isBetter(int total, int coins, SearchState state) {
        if (state.bestPlan == null) {
            return true;
        }
        // A lower total wins outright; on an equal total, fewer coins wins.
        if (total < state.bestTotal) {
            return true;
        }
        return total == state.bestTotal && coins < state.bestCoins;
    }

    private static final class SearchState {
        /**
         * A null bestPlan marks that no plan has been found yet; isBetter checks it before
         * comparing these MAX_VALUE starting values.
         */
        private int bestTotal = Integer.MAX_VALUE;
        private int bestCoins = Integer.MAX_VALUE;
        private Map<ResourceLocation, Integer> bestPlan;
    }

    private static boolean removeCoins(Player player, Map<ResourceLocation, Integer> plan) {
        for (Map.Entry<ResourceLocation, Integer> entry : plan.entrySet()) {
            int needed = entry.getValue();
            Item item = BuiltInRegistries.ITEM.get(entry.getKey());
            if (item == null) {
                return false;
            }

            // Takes coins from matching stacks in inventory order until the count is met. The
            // method returns false if the item is unregistered or too few coins are found.
            for (ItemStack stack : player.getInventory().items) {
                if (stack.is(item) && needed > 0) {
                    int take = Math.min(needed, stack.getCount());
                    stack.shrink(take);
                    needed -= take;
                }
            }

            if (needed > 0) {
                return false;
            }
        }
        return true;
    }
}
