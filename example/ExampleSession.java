// The example session: plays the host's part for one player and a few waystones, printing the
// client's view (fare widget and tooltip) and the server's (the teleport and what it cost).
import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.bank.CardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.api.requirement.WarpRequirement;
import net.blay09.mods.waystones.client.requirement.RequirementClientRegistry;
import net.blay09.mods.waystones.core.WaystoneTeleportManager;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Runs the five trips in order with one player. Each trip starts wherever the last successful one
 * left the player, so later fares and later trips depend on the earlier payments and moves.
 */
public class ExampleSession {
    public static void main(String[] args) throws Exception {
        // Loading as the client registers the fare widget's renderer. A dedicated-server load
        // leaves getRenderer returning null, and the widget call in the loop would then throw.
        ModLoader.loadMods(Dist.CLIENT);

        ResourceLocation overworld = ResourceLocation.fromNamespaceAndPath("minecraft", "overworld");
        ResourceLocation nether = ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether");
        ResourceLocation waystone = ResourceLocation.fromNamespaceAndPath("waystones", "waystone");
        ServerPlayer player = new ServerPlayer(overworld, new BlockPos(0, 64, 0));
        // At the start the player can spend 150 from the card and 101 in coins: a cog of 64, two
        // sprockets of 16 and five spurs, using the coin values the tests rely on.
        UUID account = Numismatics.BANK.openAccount(150);
        ItemStack card = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("numismatics", "card")));
        CardItem.bind(card, account);
        // The card takes slot 0. The coin report at the end of each trip leaves this exact stack
        // out by reference, not by item type.
        player.getInventory().items.set(0, card);
        for (String coin : List.of("cog", "sprocket", "sprocket", "spur", "spur", "spur", "spur", "spur")) {
            player.getInventory().placeItemBackInInventory(new ItemStack(
                    BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("numismatics", coin))));
        }

        Waystone home = new Waystone(waystone, overworld, new BlockPos(0, 64, 0));
        Waystone plate = new Waystone(ResourceLocation.fromNamespaceAndPath("waystones", "warp_plate"), overworld, new BlockPos(2, 64, 2));
        // Kept in its own variable so the loop can recognise this trip by identity and knock the
        // waystone down at the right moment.
        Waystone ruin = new Waystone(waystone, overworld, new BlockPos(-900, 70, 300));
        // Each row holds a label, the target and the source waystone. A null source makes the fare
        // count from the player's current position instead of from a waystone.
        Object[][] trips = {
                {"near waystone, from home", new Waystone(waystone, overworld, new BlockPos(120, 66, -80)), home},
                {"global waystone, from a warp plate", new Waystone(ResourceLocation.fromNamespaceAndPath("waystones", "global_waystone"), overworld, new BlockPos(600, 64, 600)), plate},
                {"ruined waystone, from home (it falls before the warp lands)", ruin, home},
                {"nether waystone, from home", new Waystone(waystone, nether, new BlockPos(15, 40, -10)), home},
                {"far overworld waystone, from where the player stands", new Waystone(waystone, overworld, new BlockPos(20000, 70, 15000)), null},
        };
        for (Object[] trip : trips) {
            Waystone target = (Waystone) trip[1];
            // The requirement read here is what the client view shows. The teleport charges the
            // fare the server works out for itself, as PaymentTest checks with a free requirement.
            WaystoneTeleportContext context = WaystonesAPI.createTeleportContext(player, target, (Waystone) trip[2]);
            WarpRequirement requirement = context.getRequirements();
            System.out.println("== " + trip[0]);
            System.out.println(" client: fare widget");
            // Anchored at 200,40, as in the widget tests, so the coin piles land in the lane those
            // tests check.
            RequirementClientRegistry.getRenderer(requirement).renderWidget(player, requirement, new GuiGraphics(), 0, 0, 0F, 200, 40);
            List<Component> tooltip = new ArrayList<>();
            requirement.appendHoverText(player, tooltip);
            tooltip.forEach(line -> System.out.println(" client: tooltip: " + line.getString()));
            // The ruin is invalidated only after the client view is printed and just before the
            // teleport. tryTeleport then charges the fare, finds the target gone and rolls the
            // payment back, so this trip prints not teleported with coins and balance as before.
            if (target == ruin) {
                ruin.setValid(false);
            }
            boolean moved = WaystoneTeleportManager.tryTeleport(context);
            // If the nether trip went through, the player is in the nether afterwards, so the last
            // trip, with its null source, counts from there and crosses dimensions.
            System.out.println(" server: " + (moved ? "teleported" : "not teleported") + "; player at "
                    + player.getDimension() + " " + player.blockPosition());
            // Paying with coins can give change back as smaller coins, so this list may gain
            // stacks as well as lose them between trips.
            System.out.println(" server: coins held " + player.getInventory().items.stream()
                    .filter(stack -> !stack.isEmpty() && stack != card).toList()
                    + "; bank balance " + Numismatics.BANK.getAccount(account).getBalance());
        }
    }
}
