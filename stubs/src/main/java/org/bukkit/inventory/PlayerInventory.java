// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots, the slot in hand among the first nine, and the off hand. */
public class PlayerInventory extends Inventory {
    private ItemStack offHand;
    private int heldItemSlot;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public ItemStack getItemInOffHand() {
        return offHand == null || offHand.getAmount() <= 0 ? new ItemStack(Material.AIR) : offHand;
    }

    public void setItemInOffHand(ItemStack item) {
        offHand = item == null ? null : item.clone();
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    @Override
    public void clear() {
        super.clear();
        offHand = null;
    }
}
