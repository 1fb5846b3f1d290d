// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Server {
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }
}
