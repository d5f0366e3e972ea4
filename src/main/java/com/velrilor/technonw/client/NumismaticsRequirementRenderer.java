/*
 * Draws a warp fare as a right-aligned row of coin icons inside a fixed-width lane left of the
 * anchor. CoinValueFormatter.breakdown splits the cost largest coin first, at most three
 * denominations are drawn as small stacks that grow taller with the count, and each stack is
 * labelled with its count. When nothing is drawn, a single spur labelled 0 takes its place.
 */
package com.velrilor.technonw.client;

import com.velrilor.technonw.payment.CoinValueFormatter;
import com.velrilor.technonw.waystones.NumismaticsWarpRequirement;

import java.util.LinkedHashMap;
import java.util.Map;

import net.blay09.mods.waystones.client.requirement.RequirementRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class NumismaticsRequirementRenderer implements RequirementRenderer<NumismaticsWarpRequirement> {
    private static final int COST_LANE_WIDTH = 56;
    private static final int PANEL_GAP = 6;
    private static final int ICON_SIZE = 16;
    private static final int ICON_GAP = 2;
    private static final int MAX_ICONS = 3;

    @Override
    public void renderWidget(Player player, NumismaticsWarpRequirement requirement, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks, int anchorX, int anchorY) {
        Font font = Minecraft.getInstance().font;
        LinkedHashMap<String, Integer> breakdown = CoinValueFormatter.breakdown(requirement.getCost());
        // The lane ends PANEL_GAP pixels left of anchorX, so x starts 62 pixels left of the
        // anchor.
        int x = anchorX - PANEL_GAP - COST_LANE_WIDTH;
        // Example: 600 spurs break down to one crown, cog, sprocket and bevel, so icons is 3 and
        // the bevel is never drawn. An empty breakdown still reserves one slot for the spur
        // fallback.
        int icons = Math.min(breakdown.size(), MAX_ICONS);
        if (icons <= 0) {
            icons = 1;
        }

        // Right-align the icons inside the cost lane
        int contentWidth = icons * ICON_SIZE + (icons - 1) * ICON_GAP;
        // Three icons take 52 pixels, which moves x 4 pixels right; a single icon takes 16, a
        // 40-pixel shift.
        x += Math.max(0, COST_LANE_WIDTH - contentWidth);

        int index = 0;
        for (Map.Entry<String, Integer> entry : breakdown.entrySet()) {
            if (index >= MAX_ICONS) {
                break;
            }

            ResourceLocation coinId = ResourceLocation.fromNamespaceAndPath("numismatics", entry.getKey());
            // An item that does not resolve is skipped without using an icon slot or advancing x.
            Item coinItem = BuiltInRegistries.ITEM.get(coinId);
            if (coinItem == null) {
                continue;
            }

            ItemStack stack = new ItemStack(coinItem);
            int layers = layersForCount(entry.getValue());
            int stackOffset = offsetForLayers(layers);
            // Draw back layers first so the front coin ends up on top
            for (int i = layers - 1; i >= 0; i--) {
                // Each back layer sits stackOffset pixels higher and a third of that further
                // right, using integer division: with 2 layers (offset 5), the back coin is 1
                // pixel right and 5 pixels up.
                int sx = x + Math.max(0, i * stackOffset / 3);
                int sy = anchorY - i * stackOffset;
                guiGraphics.renderItem(stack, sx, sy);
            }
            guiGraphics.renderItemDecorations(font, stack, x, anchorY, String.valueOf(entry.getValue()));
            x += ICON_SIZE + ICON_GAP;
            index++;
        }

        // Reached when the breakdown was empty or no coin item resolved, so the lane still shows a
        // fare of 0.
        if (index == 0) {
            Item spurItem = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("numismatics", "spur"));
            if (spurItem != null) {
                ItemStack stack = new ItemStack(spurItem);
                guiGraphics.renderItem(stack, x, anchorY);
                guiGraphics.renderItemDecorations(font, stack, x, anchorY, "0");
            }
        }
    }

    @Override
    public int getWidth(NumismaticsWarpRequirement requirement) {
        return COST_LANE_WIDTH;
    }

    /**
     * Maps a count to a stack height: 1 gives one layer, 2–3 give two, 4–6 give three, and 7 or
     * more give four.
     */
    private static int layersForCount(int count) {
        if (count <= 1) {
            return 1;
        }
        if (count <= 3) {
            return 2;
        }
        if (count <= 6) {
            return 3;
        }
        return 4;
    }

    /**
     * The back coin always ends 5 or 6 pixels above the front one (1×5, 2×3, 3×2), and a single
     * coin gets no offset.
     */
    private static int offsetForLayers(int layers) {
        if (layers >= 4) {
            return 2;
        }
        if (layers == 3) {
            return 3;
        }
        if (layers == 2) {
            return 5;
        }
        return 0;
    }
}
