/*
 * Builds a six-row chest menu where a player picks the active tool type and adjusts shared game
 * settings kept as static fields on Cache: the faengerTeleporter toggle and its cooldown,
 * eatAmount and unbreakable. createInventory renders the current Cache values into item names and
 * lore, records the new menu per player UUID and opens it. onInteract recognises clicks in that
 * exact menu instance, dispatches on each item's localized name, changes Cache, and calls
 * createInventory again so the display shows the new value. The back button hands control to
 * MainSettingsInventory.
 */
package de.jalritra.fangen.ui;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.ItemBuilder;
import de.jalritra.fangen.utils.enums.Tools;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class ToolInventory implements Listener {

    public static Plugin plugin = Fangen.getPlugin(Fangen.class);
    /**
     * Holds the menu most recently built for any player and is overwritten on every
     * createInventory call; click handling relies on the per-player map instead.
     */
    public static Inventory inv;

    /**
     * Maps a player's UUID to the menu instance last opened for them, which onInteract compares
     * against by identity.
     */
    private static final HashMap<UUID, Inventory> inventorys = new HashMap<>();

    public static void createInventory(Player player) {
        inv = plugin.getServer().createInventory(null, 9 * 6, "§7Tools");

        // Placeholder slots are filled before the tool icons because addItem puts each item into
        // the first empty slot, so occupied slots steer where tools land; slot 53 is likewise set
        // first so no tool takes it.
        for(int i : Cache.placeHolder) {
            inv.setItem(i, new ItemBuilder(Material.LIGHT_GRAY_STAINED_GLASS_PANE).setName(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        }

        inv.setItem(53, new ItemBuilder(Material.PLAYER_HEAD).setName(ChatColor.GRAY + "<- Zurück").setLocalizedName("tools_back").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).setSkullURL("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzQxMzNmNmFjM2JlMmUyNDk5YTc4NGVmYWRjZmZmZWI5YWNlMDI1YzM2NDZhZGE2N2YzNDE0ZTVlZjMzOTQifX19").toItemStack());

        // Tools are added in enum order, and the one equal to Cache.selectedTools gets a
        // DURABILITY enchant as its highlight. The localized name "tools_select_" plus the
        // constant name lets onInteract rebuild the constant with Tools.valueOf. The fixed
        // controls at slots 30, 32, 38 and 42 are set afterwards and would replace any tool icon
        // that landed there.
        Arrays.stream(Tools.values()).toList().forEach(tools -> {
            if(tools == Cache.selectedTools) {
                inv.addItem(new ItemBuilder(tools.getIcon()).setName(tools.getName()).setLocalizedName("tools_select_" + tools.name()).addEnchant(Enchantment.DURABILITY, 1).toItemStack());
            } else {
                inv.addItem(new ItemBuilder(tools.getIcon()).setName(tools.getName()).setLocalizedName("tools_select_" + tools.name()).toItemStack());
            }
        });

        inv.setItem(30, new ItemBuilder(Material.MINECART).setName(ChatColor.GRAY + "Fänger Teleporter").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).addLoreLine(" ").addLoreLine(ChatColor.GRAY + (Cache.faengerTeleporter ? ChatColor.GREEN + "Fänger Teleporter ist aktiv!" : ChatColor.RED + "Fänger Teleporter ist inaktiv!")).addLoreLine(ChatColor.GRAY + "Klicke zum ändern!").addLoreLine(" ").setLocalizedName("tool_toggle_faengerTeleporter").toItemStack());
        inv.setItem(32, new ItemBuilder(Material.CLOCK).setName(ChatColor.GRAY + "Fänger Teleporter Cooldown").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).addLoreLine(" ").addLoreLine(ChatColor.GRAY + "Aktueller Cooldown: " + Fangen.getColor() + Cache.minutesAndSeconds(Cache.faengerTeleporterCooldown)).addLoreLine(ChatColor.GRAY + "Linksklick zum" + ChatColor.GREEN + " erhöhen (1 Sekunde)").addLoreLine(ChatColor.GRAY + "Rechtsklick zum" + ChatColor.RED + " verringern (1 Sekunde)").addLoreLine(ChatColor.GRAY + "Shift Klick ist " + ChatColor.GREEN + "+" + ChatColor.GRAY + "/" + ChatColor.RED + "-" +  ChatColor.GRAY + " 10 Sekunden!").addLoreLine(" ").addLoreLine(" ").setLocalizedName("tool_toggle_faengerTeleporter_cooldown").toItemStack());
        inv.setItem(38, new ItemBuilder(Material.COOKED_BEEF).setName(ChatColor.GRAY + "Essen").addLoreLine(" ").addLoreLine(ChatColor.GRAY + "Aktuell: " + ChatColor.GREEN + Cache.eatAmount + " Steaks").addLoreLine(ChatColor.GRAY + "Linksklick zum" + ChatColor.GREEN + " erhöhen (1 Steak)").addLoreLine(ChatColor.GRAY + "Rechtsklick zum" + ChatColor.RED + " verringern (1 Steak)").addLoreLine(ChatColor.GRAY + "Shift Klick ist " + ChatColor.GREEN + "+" + ChatColor.GRAY + "/" + ChatColor.RED + "-" +  ChatColor.GRAY + " 10 Steaks!").addLoreLine(" ").setLocalizedName("tool_eat_amount").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        inv.setItem(42, new ItemBuilder(Material.EXPERIENCE_BOTTLE).setName(ChatColor.GRAY + "Unkaputtbar").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).addLoreLine(" ").addLoreLine(ChatColor.GRAY + (Cache.unbreakable ? ChatColor.GREEN + "Aktuell können die Tools nicht kaputt gehen!" : ChatColor.RED + "Aktuell können die Tools kaputt gehen!")).addLoreLine(ChatColor.GRAY + "Klicke zum ändern!").addLoreLine(" ").setLocalizedName("tool_toggle_break").toItemStack());

        // Every slot still empty becomes a pane without a localized name, so clicks on it are
        // cancelled but trigger nothing.
        for(int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null) inv.setItem(i, new ItemBuilder(Material.LIGHT_GRAY_STAINED_GLASS_PANE).setName(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        }

        // Must run on every rebuild: each call creates a new Inventory object, and onInteract
        // matches only the stored instance.
        if(inventorys.containsKey(player.getUniqueId())) inventorys.replace(player.getUniqueId(), inv); else inventorys.put(player.getUniqueId(), inv);

        // Opening the new inventory replaces the player's current view, which is how a click shows
        // updated values.
        player.openInventory(inv);
    }

    @EventHandler
    public void onInteract(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        ClickType clickType = event.getClick();
        ItemStack item = event.getCurrentItem();

        if(!inventorys.containsKey(player.getUniqueId())) return;

        // Reference comparison, so only the instance last built for this player matches.
        // getInventory returns the view's top inventory, so clicks in the player's own slots below
        // also pass and get cancelled.
        if (event.getInventory() == inventorys.get(player.getUniqueId())) {

            if(item == null) return;

            // Cancelling here keeps items from being taken even when they have no localized name
            // and are ignored below.
            event.setCancelled(true);

            if (!item.hasItemMeta()) return;
            if (!item.getItemMeta().hasLocalizedName()) return;

            String localizedName = item.getItemMeta().getLocalizedName();

            if (localizedName.equalsIgnoreCase("tools_back")) {
                MainSettingsInventory.createInventory(player);
                return;
            }

            // Step is 1, or 10 with shift; a shift-left click counts as both shift and left. Right
            // clicks clamp at 0, e.g. cooldown 5 with shift-right gives max(0, -5) = 0.
            if (localizedName.equalsIgnoreCase("tool_toggle_faengerTeleporter_cooldown")) {
                int amount = 1;
                if (clickType.isShiftClick()) amount = 10;
                if (clickType.isLeftClick()) Cache.faengerTeleporterCooldown += amount;
                if (clickType.isRightClick()) Cache.faengerTeleporterCooldown = Math.max(0, Cache.faengerTeleporterCooldown - amount);
                createInventory(player);
                return;
            }
            // Same stepping as the cooldown: eatAmount 3 with shift-left becomes 13, and right
            // clicks never go below 0.
            if (localizedName.equalsIgnoreCase("tool_eat_amount")) {
                int amount = 1;
                if (clickType.isShiftClick()) amount = 10;
                if (clickType.isLeftClick()) Cache.eatAmount += amount;
                if (clickType.isRightClick()) Cache.eatAmount = Math.max(0, Cache.eatAmount - amount);
                createInventory(player);
                return;
            }
            if (localizedName.equalsIgnoreCase("tool_toggle_faengerTeleporter")) {
                Cache.faengerTeleporter = !Cache.faengerTeleporter;
                createInventory(player);
                return;
            }
            if (localizedName.equalsIgnoreCase("tool_toggle_break")) {
                Cache.unbreakable = !Cache.unbreakable;
                createInventory(player);
                return;
            }
            // The prefix is stripped and the rest passed to Tools.valueOf, which matches because
            // the name was built from Tools.name() in createInventory.
            if (localizedName.startsWith("tools_select_")) {
                Tools tool = Tools.valueOf(localizedName.replace("tools_select_", ""));
                Cache.selectedTools = tool;
                createInventory(player);
                return;
            }
        }
    }
}
