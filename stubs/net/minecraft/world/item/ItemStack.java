// Stand-in for Minecraft's ItemStack, a mixin target (no mixin is woven here).
package net.minecraft.world.item;

public class ItemStack {

    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        // Only the count decides emptiness in this stub; Minecraft also treats an air item as
        // empty.
        return count <= 0;
    }

    public int getCount() {
        return count;
    }

    public Item getItem() {
        return item;
    }
}
