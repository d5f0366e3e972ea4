// Stand-in for Minecraft's GuiGraphics: a renderer that prints each draw.
package net.minecraft.client.gui;

import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public void renderItem(ItemStack stack, int x, int y) {
        System.out.println("  item " + stack.getItem() + " at " + x + "," + y);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, String text) {
        System.out.println("  label \"" + text + "\" on " + stack.getItem() + " at " + x + "," + y);
    }
}
