// Stand-in for Create Numismatics: the mod registers its coins and the card; BANK holds the accounts.
package dev.ithundxr.createnumismatics;

import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.bank.CardItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.fml.common.Mod;

@Mod("numismatics")
public class Numismatics {
    public static final Bank BANK = new Bank();

    public Numismatics() {
        for (String coin : List.of("spur", "bevel", "sprocket", "cog", "crown", "sun")) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("numismatics", coin);
            BuiltInRegistries.ITEM.putIfAbsent(id, new Item(id));
        }
        ResourceLocation card = ResourceLocation.fromNamespaceAndPath("numismatics", "card");
        BuiltInRegistries.ITEM.putIfAbsent(card, new CardItem(card));
    }

    public static final class Bank {
        private final Map<UUID, BankAccount> accounts = new HashMap<>();

        public BankAccount getAccount(UUID id) {
            return accounts.get(id);
        }

        /**
         * host: opens an account with a starting balance and gives its id.
         */
        public UUID openAccount(int balance) {
            UUID id = UUID.randomUUID();
            accounts.put(id, new BankAccount(balance));
            return id;
        }
    }
}
