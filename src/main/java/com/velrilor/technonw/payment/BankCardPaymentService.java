/*
 * Wraps Create Numismatics bank accounts for card payment. findFirstBoundAccount yields an account
 * id, and the other methods read, deduct from or deposit to that account, looking it up again in
 * Numismatics.BANK on every call. An unknown id reads as a zero balance and a failed deduction,
 * and a refund to it does nothing.
 */
package com.velrilor.technonw.payment;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.bank.CardItem;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class BankCardPaymentService {
    public UUID findFirstBoundAccount(Player player) {
        // Scans only the main inventory list; the first card that is bound and yields an id wins.
        // The method returns null when no card qualifies.
        for (ItemStack stack : player.getInventory().items) {
            if (stack.getItem() instanceof CardItem && CardItem.isBound(stack)) {
                UUID accountId = CardItem.get(stack);
                if (accountId != null) {
                    return accountId;
                }
            }
        }
        return null;
    }

    public int getAvailable(UUID accountId) {
        BankAccount account = Numismatics.BANK.getAccount(accountId);
        return account == null ? 0 : account.getBalance();
    }

    public boolean deduct(UUID accountId, int amount) {
        BankAccount account = Numismatics.BANK.getAccount(accountId);
        return account != null && account.deduct(amount);
    }

    public void refund(UUID accountId, int amount) {
        BankAccount account = Numismatics.BANK.getAccount(accountId);
        if (account != null) {
            account.deposit(amount);
        }
    }
}
