// Stand-in for Create Numismatics' bank card: a card stack can be bound to an account id.
package dev.ithundxr.createnumismatics.content.bank;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CardItem extends Item {
    public CardItem(ResourceLocation id) {
        super(id);
    }

    public static boolean isBound(ItemStack stack) {
        return stack.getTag() instanceof UUID;
    }

    public static UUID get(ItemStack stack) {
        return isBound(stack) ? (UUID) stack.getTag() : null;
    }

    /**
     * host: binds a card stack to an account.
     */
    public static void bind(ItemStack stack, UUID accountId) {
        stack.setTag(accountId);
    }
}
