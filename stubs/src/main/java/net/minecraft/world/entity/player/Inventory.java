// Stand-in for Minecraft's player inventory: the 36 main slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private static final int MAX_STACK = 64;

    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    /**
     * Tops up stacks of the same item, then fills free slots; what does not fit is dropped.
     */
    public void placeItemBackInInventory(ItemStack stack) {
        int left = stack.getCount();
        for (ItemStack slot : items) {
            int add = slot.is(stack.getItem()) ? Math.min(left, MAX_STACK - slot.getCount()) : 0;
            slot.grow(add);
            left -= add;
        }
        for (int i = 0; i < items.size() && left > 0; i++) {
            if (items.get(i).isEmpty()) {
                ItemStack placed = new ItemStack(stack.getItem(), Math.min(left, MAX_STACK));
                items.set(i, placed);
                left -= placed.getCount();
            }
        }
        if (left > 0) {
            System.out.println("dropped " + new ItemStack(stack.getItem(), left));
        }
    }
}
