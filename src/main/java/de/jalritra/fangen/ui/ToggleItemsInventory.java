/*
 * Lists every LuckyBlocks.Types value in a six-row menu, with a lore line showing whether it is
 * active, and flips that flag on click. The layout follows the same order as the border menu:
 * panes on the Cache.placeHolder slots, a back button on slot 53, one item per type in the free
 * slots, then panes in any gaps. The active flag is stored on the enum constant, so a toggle
 * applies to every player's view the next time it is built. After each toggle the menu is rebuilt
 * so that the status lore is current.
 */
package de.jalritra.fangen.ui;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.ItemBuilder;
import de.jalritra.fangen.utils.LuckyBlocks;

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

public class ToggleItemsInventory implements Listener {

    public static Plugin plugin = Fangen.getPlugin(Fangen.class);
    public static Inventory inv;

    private static final HashMap<UUID, Inventory> inventorys = new HashMap<>();

    public static void createInventory(Player player) {
        // 9 * 6 = 54 slots; slot 53 holds the back button.
        inv = plugin.getServer().createInventory(null, 9 * 6, "§7Lucky Blöcke Items");

        // Filled before the type loop so that addItem skips these slots.
        for (int i : Cache.placeHolder) {
            inv.setItem(i, new ItemBuilder(Material.LIGHT_GRAY_STAINED_GLASS_PANE).setName(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        }

        // Placed before addItem runs, so no type item lands in slot 53.
        inv.setItem(53, new ItemBuilder(Material.PLAYER_HEAD).setName(ChatColor.GRAY + "<- Zurück").setLocalizedName("items_back").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).setSkullURL("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzQxMzNmNmFjM2JlMmUyNDk5YTc4NGVmYWRjZmZmZWI5YWNlMDI1YzM2NDZhZGE2N2YzNDE0ZTVlZjMzOTQifX19").toItemStack());

        // One item per type in declaration order. Types beyond the free slots are left out,
        // because the leftovers returned by addItem are not read.
        for (LuckyBlocks.Types type : LuckyBlocks.Types.values()) {
            ItemStack itemStack = type.getItemStack();
            // Uses the type's own display name when its item has one, otherwise the constant name
            // in gray.
            String name = itemStack.hasItemMeta() && itemStack.getItemMeta().hasDisplayName() ? itemStack.getItemMeta().getDisplayName() : ChatColor.GRAY + type.name();
            // Only the material of the type's item is copied; its meta is not, so the name, lore
            // and tag here are new. The status line reads isActive at build time.
            inv.addItem(new ItemBuilder(itemStack.getType()).setName(name).setLocalizedName("items_toggle_" + type.name()).addLoreLine(" ").addLoreLine(ChatColor.GRAY + "Status: " + (type.isActive() ? ChatColor.GREEN + "Aktiv" : ChatColor.RED + "Deaktiviert")).addLoreLine(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        }

        // Only slots still empty after the loop receive a pane.
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null) inv.setItem(i, new ItemBuilder(Material.LIGHT_GRAY_STAINED_GLASS_PANE).setName(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        }

        // Either branch stores the new instance, so the old menu no longer matches in onInteract.
        if (inventorys.containsKey(player.getUniqueId())) inventorys.replace(player.getUniqueId(), inv); else inventorys.put(player.getUniqueId(), inv);

        player.openInventory(inv);
    }

    @EventHandler
    public void onInteract(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        ItemStack item = event.getCurrentItem();

        if (!inventorys.containsKey(player.getUniqueId())) return;

        // getInventory is the top inventory of the view, so clicks in the player's lower inventory
        // also land here.
        if (event.getInventory() == inventorys.get(player.getUniqueId())) {

            // Empty slots return before the cancel, so that click is not blocked.
            if (item == null) return;

            event.setCancelled(true);

            if (!item.hasItemMeta()) return;
            if (!item.getItemMeta().hasLocalizedName()) return;

            String localizedName = item.getItemMeta().getLocalizedName();

            if (localizedName.equalsIgnoreCase("items_back")) {
                WorldSettingsInventory.createInventory(player);
                return;
            }
            // Case-sensitive prefix check, unlike the back check above.
            if (localizedName.startsWith("items_toggle_")) {
                // Removes the prefix to recover the name() used when building, for example
                // "items_toggle_" + X gives X; valueOf throws if the rest is not a constant name.
                LuckyBlocks.Types type = LuckyBlocks.Types.valueOf(localizedName.replace("items_toggle_", ""));
                // Flips the shared flag on the constant itself, which affects all players.
                type.setActive(!type.isActive());
                // Rebuilds the menu so the status lore shows the new value.
                createInventory(player);
                return;
            }
        }
    }
}
