/*
 * Gives the tests their setting. It reloads the mods on a deleted config, so every start begins
 * from default settings. It also builds players and waystones on one line along the x axis, so
 * distances are plain x differences, and it fills inventories with coins and a card bound to a new
 * bank account. It also reads coin values, balances and counts back, and captures what an action
 * prints to standard output.
 */
package com.velrilor.technonw;

import com.velrilor.technonw.payment.CoinInventoryPaymentService;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.bank.CardItem;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.blay09.mods.waystones.api.Waystone;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * The host's part in the tests: starts the mods on a fresh default config, and sets up players,
 * coins, cards and waystones on the x axis.
 */
final class TestWorld {
    /**
     * The config file both the loader and StartTest read and write, relative to the working
     * directory.
     */
    static final Path CONFIG = Path.of("config", "technonw-common.toml");
    static final ResourceLocation OVERWORLD = ResourceLocation.fromNamespaceAndPath("minecraft", "overworld");
    static final ResourceLocation NETHER = ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether");

    private TestWorld() {
    }

    static void start(Dist side) throws Exception {
        // Deleting first is what gives the defaults. Without it, settings written by an earlier
        // load would be read back in.
        Files.deleteIfExists(CONFIG);
        ModLoader.loadMods(side);
    }

    static ServerPlayer player(int x) {
        // Every player starts at y 64, z 0 in the overworld, at the chosen x.
        return new ServerPlayer(OVERWORLD, new BlockPos(x, 64, 0));
    }

    static Waystone waystone(String type, ResourceLocation dimension, int x) {
        // Waystones share the player's y and z, so a trip's length is the difference in x.
        return new Waystone(ResourceLocation.fromNamespaceAndPath("waystones", type), dimension, new BlockPos(x, 64, 0));
    }

    private static Item item(String name) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("numismatics", name));
    }

    static void give(Player player, String coin, int count) {
        player.getInventory().placeItemBackInInventory(new ItemStack(item(coin), count));
    }

    /**
     * Puts a card bound to a new account in the last slot and gives the account's id.
     */
    static UUID card(Player player, int balance) {
        UUID account = Numismatics.BANK.openAccount(balance);
        ItemStack card = new ItemStack(item("card"));
        CardItem.bind(card, account);
        // Overwrites whatever is in slot 35, so calling it again replaces the first card.
        player.getInventory().items.set(35, card);
        return account;
    }

    static int balance(UUID account) {
        return Numismatics.BANK.getAccount(account).getBalance();
    }

    static int coins(Player player) {
        // The coin value the coin payment service sees, in spurs, not a number of coin items.
        return new CoinInventoryPaymentService().getAvailable(player);
    }

    static int count(Player player, String coin) {
        // Adds up counts over every slot, so split stacks of one coin count together.
        return player.getInventory().items.stream().filter(s -> s.is(item(coin))).mapToInt(ItemStack::getCount).sum();
    }

    /**
     * Swaps System.out for a buffer while the action runs and returns what it printed. The finally
     * block restores the real stream even when an assertion in the action throws, and the error
     * still propagates.
     */
    static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }
}
