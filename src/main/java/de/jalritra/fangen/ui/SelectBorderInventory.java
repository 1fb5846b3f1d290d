/*
 * Shows every BorderBlocks value in a six-row menu and stores the block the player picks in the
 * shared Cache.borderBlocks. createInventory first places panes on the Cache.placeHolder slots and
 * the back button on slot 53, then adds one item per enum value into the free slots, and finally
 * fills the remaining gaps with panes. The currently chosen value gets an enchantment glow. A
 * click on a block sets the cache and rebuilds the menu, which moves the glow; the back button
 * returns to WorldSettingsInventory.
 */
package de.jalritra.fangen.ui;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.ItemBuilder;
import de.jalritra.fangen.utils.enums.BorderBlocks;

import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class SelectBorderInventory implements Listener {

    public static Plugin plugin = Fangen.getPlugin(Fangen.class);
    public static Inventory inv;

    private static final HashMap<UUID, Inventory> inventorys = new HashMap<>();

    /**
     * The order of steps matters: slots filled before the addItem loop are skipped by it, and the
     * null check afterwards only covers slots that are still empty.
     */
    public static void createInventory(Player player) {
        // 9 * 6 = 54 slots, so slot 53 is the last one.
        inv = plugin.getServer().createInventory(null, 9 * 6, "§7Grenzblöcke");

        // Occupying these slots first keeps the block items out of them, because addItem only uses
        // free slots.
        for (int i : Cache.placeHolder) {
            inv.setItem(i, new ItemBuilder(Material.LIGHT_GRAY_STAINED_GLASS_PANE).setName(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        }

        // Set before the loop so that addItem cannot place a block in slot 53.
        inv.setItem(53, new ItemBuilder(Material.PLAYER_HEAD).setName(ChatColor.GRAY + "<- Zurück").setLocalizedName("border_back").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).setSkullURL("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzQxMzNmNmFjM2JlMmUyNDk5YTc4NGVmYWRjZmZmZWI5YWNlMDI1YzM2NDZhZGE2N2YzNDE0ZTVlZjMzOTQifX19").toItemStack());

        // One item per constant, in declaration order. addItem leaves out anything that no longer
        // fits, and its result is not read here.
        for (BorderBlocks borderBlock : BorderBlocks.values()) {
            // Both sides are enum constants, so == matches exactly the stored choice.
            if (borderBlock == Cache.borderBlocks) {
                // The enchantment serves only as a visual mark for the current choice.
                inv.addItem(new ItemBuilder(borderBlock.getMaterial()).setName(borderBlock.getName()).setLocalizedName("border_select_" + borderBlock.name()).addEnchant(Enchantment.DURABILITY, 1).toItemStack());
            } else {
                inv.addItem(new ItemBuilder(borderBlock.getMaterial()).setName(borderBlock.getName()).setLocalizedName("border_select_" + borderBlock.name()).toItemStack());
            }
        }

        // Runs after the loop, so only slots that neither the placeholders nor addItem used are
        // filled.
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null) inv.setItem(i, new ItemBuilder(Material.LIGHT_GRAY_STAINED_GLASS_PANE).setName(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        }

        // Either branch leaves the map pointing at the new menu, which the identity check in
        // onInteract relies on.
        if (inventorys.containsKey(player.getUniqueId())) inventorys.replace(player.getUniqueId(), inv); else inventorys.put(player.getUniqueId(), inv);

        player.openInventory(inv);
    }

    @EventHandler
    public void onInteract(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        ItemStack item = event.getCurrentItem();

        if (!inventorys.containsKey(player.getUniqueId())) return;

        // getInventory is the view's top inventory, so clicks in the player's own lower inventory
        // are cancelled as well.
        if (event.getInventory() == inventorys.get(player.getUniqueId())) {

            // A click on an empty slot is left alone and is not cancelled.
            if (item == null) return;

            // Cancelled before any tag check, so no item can be taken from the menu.
            event.setCancelled(true);

            if (!item.hasItemMeta()) return;
            if (!item.getItemMeta().hasLocalizedName()) return;

            String localizedName = item.getItemMeta().getLocalizedName();

            if (localizedName.equalsIgnoreCase("border_back")) {
                WorldSettingsInventory.createInventory(player);
                return;
            }
            // The prefix test is case-sensitive, while the back check above ignores case.
            if (localizedName.startsWith("border_select_")) {
                // The tag was built as prefix + name(), so removing the prefix gives the constant
                // name back; for example "border_select_" + X yields X. valueOf throws on any text
                // that is not a constant name.
                Cache.borderBlocks = BorderBlocks.valueOf(localizedName.replace("border_select_", ""));
                // The rebuilt menu replaces this player's map entry and is opened in place of the
                // old one, showing the new glow.
                createInventory(player);
                return;
            }
        }
    }
}
