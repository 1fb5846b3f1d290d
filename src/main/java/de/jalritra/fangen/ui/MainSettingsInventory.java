/*
 * Builds a three-row settings menu for one player and reacts to clicks in it. createInventory
 * fills every slot with gray panes, puts two tagged buttons at slots 11 and 15, stores the new
 * inventory under the player's UUID and opens it. onInteract only acts when the clicked view's top
 * inventory is that stored instance; it then blocks the click and, by the item's localized name,
 * hands the player to WorldSettingsInventory or ToolInventory. Each of those builds its own menu
 * in the same way.
 */
package de.jalritra.fangen.ui;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.utils.ItemBuilder;

import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class MainSettingsInventory implements Listener {

    /**
     * Resolved once, when the class is first loaded.
     */
    public static Plugin plugin = Fangen.getPlugin(Fangen.class);
    /**
     * Holds the menu built most recently for any player; click handling uses the per-player map
     * instead.
     */
    public static Inventory inv;

    /**
     * Maps each player to the exact menu instance last opened for them, so onInteract can compare
     * by identity.
     */
    private static final HashMap<UUID, Inventory> inventorys = new HashMap<>();

    public static void createInventory(Player player) {
        // 9 * 3 = 27 slots, indexed 0 to 26.
        inv = plugin.getServer().createInventory(null, 9 * 3, "§7Einstellungen");

        for (int i = 0; i < inv.getSize(); i++) {
            // Filler so that no slot is empty; the two buttons below overwrite slots 11 and 15.
            inv.setItem(i, new ItemBuilder(Material.LIGHT_GRAY_STAINED_GLASS_PANE).setName(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        }

        // The localized name "main_world" is the tag that onInteract matches; the display name is
        // only for show.
        inv.setItem(11, new ItemBuilder(Material.GRASS_BLOCK).setName(ChatColor.GRAY + "Welteinstellungen").setLocalizedName("main_world").addLoreLine(" ").addLoreLine(ChatColor.GRAY + "Klicke um die Welt anzupassen!").addLoreLine(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        inv.setItem(15, new ItemBuilder(Material.IRON_PICKAXE).setName(ChatColor.GRAY + "Tools").setLocalizedName("main_tools").addLoreLine(" ").addLoreLine(ChatColor.GRAY + "Klicke um die Tools anzupassen!").addLoreLine(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());

        // Either branch leaves the map pointing at the new menu, so an older menu for this player
        // no longer matches in onInteract.
        if (inventorys.containsKey(player.getUniqueId())) inventorys.replace(player.getUniqueId(), inv); else inventorys.put(player.getUniqueId(), inv);

        player.openInventory(inv);
    }

    @EventHandler
    public void onInteract(InventoryClickEvent event) {
        // The cast assumes the clicker is a player.
        Player player = (Player) event.getWhoClicked();
        ItemStack item = event.getCurrentItem();

        if (!inventorys.containsKey(player.getUniqueId())) return;

        // getInventory gives the view's top inventory, so clicks in the player's own lower
        // inventory also pass while this menu is open.
        if (event.getInventory() == inventorys.get(player.getUniqueId())) {

            // A click on an empty slot returns before the cancel, so it is not blocked.
            if (item == null) return;

            // Cancelled before the tag checks, so panes and buttons cannot be taken out even when
            // they carry no tag.
            event.setCancelled(true);

            // Untagged items, such as the filler panes, end here with the click already cancelled.
            if (!item.hasItemMeta()) return;
            if (!item.getItemMeta().hasLocalizedName()) return;

            String localizedName = item.getItemMeta().getLocalizedName();

            if (localizedName.equalsIgnoreCase("main_world")) {
                WorldSettingsInventory.createInventory(player);
                return;
            }
            if (localizedName.equalsIgnoreCase("main_tools")) {
                ToolInventory.createInventory(player);
                return;
            }
        }
    }
}
