/*
 * Checks what a client sees of a fare: how the renderer piles coin icons into a fixed lane for
 * different costs, what the tooltip says before and after a refused payment, and the short coin
 * breakdown strings. The mods are loaded once on the client side so the renderer is registered,
 * and every check reads printed draw calls or tooltip text rather than real pixels.
 */
package com.velrilor.technonw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrilor.technonw.payment.CoinValueFormatter;
import com.velrilor.technonw.waystones.NumismaticsWarpRequirement;

import java.util.ArrayList;
import java.util.List;

import net.blay09.mods.waystones.client.requirement.RequirementClientRegistry;
import net.blay09.mods.waystones.client.requirement.RequirementRenderer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * Shared by all tests. It stands at x 0 with nothing in its inventory, so any payment check
     * against it fails.
     */
    private static final ServerPlayer PLAYER = TestWorld.player(0);

    @BeforeAll
    static void start() throws Exception {
        // Runs once for the class. A client load is needed, because a dedicated-server load
        // registers no renderer for the requirement.
        TestWorld.start(Dist.CLIENT);
    }

    // Anchored at 200,40: the lane runs from x 138 to 194
    private static List<String> widget(int cost) {
        NumismaticsWarpRequirement requirement = new NumismaticsWarpRequirement(cost);
        RequirementRenderer<NumismaticsWarpRequirement> renderer = RequirementClientRegistry.getRenderer(requirement);
        // The width stays 56 whatever the cost, so the lane is the same for every fare.
        assertEquals(56, renderer.getWidth(requirement));
        // Captures what the render call prints for each draw, trimmed into one string per draw.
        return TestWorld.printed(() -> renderer.renderWidget(PLAYER, requirement, new GuiGraphics(), 0, 0, 0F, 200, 40))
                .lines().map(String::trim).toList();
    }

    @Test
    void widgetPilesUpToThreeCoinsRightAlignedInTheLane() {
        // Seven spurs form one column at x 178: the pile steps up and to the right from 178,40 to
        // 180,34, and the count label sits on the bottom coin.
        assertEquals(List.of(
                "item numismatics:spur at 180,34",
                "item numismatics:spur at 179,36",
                "item numismatics:spur at 178,38",
                "item numismatics:spur at 178,40",
                "label \"7\" on numismatics:spur at 178,40"), widget(7));
        // 104 splits into one cog, two sprockets and one bevel, drawn left to right in columns 18
        // apart at x 142, 160 and 178, with the largest coin leftmost.
        assertEquals(List.of(
                "item numismatics:cog at 142,40",
                "label \"1\" on numismatics:cog at 142,40",
                "item numismatics:sprocket at 161,35",
                "item numismatics:sprocket at 160,40",
                "label \"2\" on numismatics:sprocket at 160,40",
                "item numismatics:bevel at 178,40",
                "label \"1\" on numismatics:bevel at 178,40"), widget(64 + 32 + 8));
        // Crown, cog and sprocket are drawn; the bevel and the spur are not
        List<String> five = widget(512 + 64 + 16 + 8 + 1);
        // Five denominations but only six lines: three columns, each one coin and its label, with
        // the sprocket in the rightmost column.
        assertEquals(6, five.size());
        assertTrue(five.get(4).startsWith("item numismatics:sprocket at 178,"), five::toString);
        // A zero fare still draws one spur, labelled 0.
        assertEquals(List.of("item numismatics:spur at 178,40", "label \"0\" on numismatics:spur at 178,40"), widget(0));
    }

    @Test
    void tooltipShowsTheBreakdownTheRawSpursAndTheLastRefusal() {
        // 72 is one cog (64) and one bevel (8), which gives the first tooltip line. The second
        // line gives the plain spur total.
        NumismaticsWarpRequirement requirement = new NumismaticsWarpRequirement(72);
        List<Component> tooltip = new ArrayList<>();
        requirement.appendHoverText(PLAYER, tooltip);
        assertEquals(List.of("Cost: 1c 1b", "72 spurs"), tooltip.stream().map(Component::getString).toList());

        // The refusal's action-bar message is swallowed by printed. The refusal itself is
        // remembered, and the next tooltip carries it as a third line.
        TestWorld.printed(() -> assertFalse(requirement.canAfford(PLAYER)));
        tooltip.clear();
        requirement.appendHoverText(PLAYER, tooltip);
        assertEquals("Not enough coins, and no bound bank card", tooltip.get(2).getString());
    }

    @Test
    void compactBreakdownStopsEarlyOnlyWhenNothingRemains() {
        // Sun, crown and cog leave nothing over, so the breakdown stops after three entries. The
        // letters come from the coin names, so s stands for both sun and spur.
        assertEquals("1s 1c 1c", CoinValueFormatter.compactBreakdown(4096 + 512 + 64));
        // One more spur than the line above adds a fourth entry.
        assertEquals("1s 1c 1c 1s", CoinValueFormatter.compactBreakdown(4096 + 512 + 64 + 1));
        assertEquals("0 spur", CoinValueFormatter.compactBreakdown(0));
        assertTrue(CoinValueFormatter.breakdown(-5).isEmpty());
    }
}
