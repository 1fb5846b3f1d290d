// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.inventory;

import org.bukkit.Material;

/** Slots of items; an item put in is a copy, an empty or used-up slot answers null. */
public class Inventory {
    private final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        ItemStack item = items[slot];
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null ? null : item.clone();
    }

    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            if (item == null || item.getType() == Material.AIR) {
                continue;
            }
            for (int slot = 0; slot < items.length; slot++) {
                if (getItem(slot) == null) {
                    setItem(slot, item);
                    break;
                }
            }
        }
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }
}
