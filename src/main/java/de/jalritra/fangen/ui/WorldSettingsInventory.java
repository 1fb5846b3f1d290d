/*
 * Builds a five-row menu for world generation and lucky-block settings stored in static fields on
 * Cache and LuckyBlocks. createInventory first fills every slot with a pane, then overlays the
 * controls with their current values, records the menu per player UUID and opens it. onInteract
 * matches clicks against that recorded instance, dispatches on the clicked item's localized name,
 * changes the setting and rebuilds the menu. Some entries instead open MainSettingsInventory,
 * SelectBorderInventory or ToggleItemsInventory, or close the menu and regenerate the world
 * through Cache.generateWorld.
 */
package de.jalritra.fangen.ui;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.ItemBuilder;
import de.jalritra.fangen.utils.LuckyBlocks;
import de.jalritra.fangen.utils.enums.WorldTypes;

import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class WorldSettingsInventory implements Listener {

    public static Plugin plugin = Fangen.getPlugin(Fangen.class);
    /**
     * Overwritten by every createInventory call for any player; click handling uses the per-player
     * map, not this field.
     */
    public static Inventory inv;

    /**
     * UUID to the menu instance last opened for that player; onInteract compares against it by
     * reference.
     */
    private static final HashMap<UUID, Inventory> inventorys = new HashMap<>();

    public static void createInventory(Player player) {
        inv = plugin.getServer().createInventory(null, 9 * 5, "§7Welteinstellungen");

        // All 45 slots get a pane tagged "world_null" before the controls overwrite their slots;
        // that name matches no branch in onInteract, so pane clicks are cancelled and do nothing
        // else.
        for (int i = 0; i < inv.getSize(); i++) {
            inv.setItem(i, new ItemBuilder(Material.LIGHT_GRAY_STAINED_GLASS_PANE).setName(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).setLocalizedName("world_null").toItemStack());
        }

        // The icon follows the current world type's material. A plain click regenerates the world,
        // while a shift click only cycles the type.
        inv.setItem(10, new ItemBuilder(Cache.worldType.getMaterial()).setLocalizedName("world_generate").setName(ChatColor.GRAY + "Welt neugenerieren").addLoreLine(" ").addLoreLine(ChatColor.GRAY + "WorldType: " + Cache.worldType.getName()).addLoreLine(ChatColor.RED + "Shift Klick zum ändern!").addLoreLine(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        inv.setItem(12, new ItemBuilder(Material.BEE_SPAWN_EGG).setLocalizedName("world_spawnStructure").setName(ChatColor.GRAY + "Strukturen").addLoreLine(" ").addLoreLine(ChatColor.GRAY + "Status: " + (Cache.spawnStructure ? ChatColor.GREEN + "Aktiv" : ChatColor.RED + "Deaktiviert")).addLoreLine(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        // Cache.changeProbability is shown as a raw percent; onInteract keeps it within 0 to 100
        // one step at a time.
        inv.setItem(14, new ItemBuilder(Material.COMPASS).setLocalizedName("world_changeProbability_curves").setName(ChatColor.GRAY + "Kurven Wahrscheinlichkeit").addLoreLine(" ").addLoreLine(ChatColor.GRAY + "Wahrscheinlichkeit: " + Fangen.getColor() + Cache.changeProbability + "%").addLoreLine(ChatColor.GRAY + "Linksklick zum" + ChatColor.GREEN + " erhöhen (1 Prozent)").addLoreLine(ChatColor.GRAY + "Rechtsklick zum" + ChatColor.RED + " verringern (1 Prozent)").addLoreLine(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());

        inv.setItem(16, new ItemBuilder(Material.BEDROCK).setName(ChatColor.GRAY + "Grenzblöcke").setLocalizedName("world_changeBoarder").addLoreLine(" ").addLoreLine(ChatColor.GRAY + "Klicke um den Grenzblock zu ändern!").addLoreLine(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());

        inv.setItem(29, new ItemBuilder(Material.PLAYER_HEAD).setSkullURL("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDE5NGEyMjM0NWQ5Y2RkZTc1MTY4Mjk5YWQ2MTg3M2JjMTA1ZTNhZTczY2Q2YzlhYzAyYTI4NTI5MWFkMGYxYiJ9fX0=").setLocalizedName("world_changeProbability_luckyblocks").setName(ChatColor.GRAY + "Lucky Block Wahrscheinlichkeit").addLoreLine(" ").addLoreLine(ChatColor.GRAY + "Wahrscheinlichkeit: " + Fangen.getColor() + LuckyBlocks.spawnProbability + "%").addLoreLine(ChatColor.GRAY + "Linksklick zum" + ChatColor.GREEN + " erhöhen (1 Prozent)").addLoreLine(ChatColor.GRAY + "Rechtsklick zum" + ChatColor.RED + " verringern (1 Prozent)").addLoreLine(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        inv.setItem(31, new ItemBuilder(Material.ENDER_EYE).setName(ChatColor.GRAY + "Lucky Block Cooldown").setLocalizedName("world_changeCooldown_luckyblocks").addLoreLine(" ").addLoreLine(ChatColor.GRAY + "Aktuell: " + Fangen.getColor() + LuckyBlocks.luckBlockCooldown + " Sekunden").addLoreLine(ChatColor.GRAY + "Linksklick zum" + ChatColor.GREEN + " erhöhen (1 Sekunde)").addLoreLine(ChatColor.GRAY + "Rechtsklick zum" + ChatColor.RED + " verringern (1 Sekunde)").addLoreLine(ChatColor.GRAY + "Shift Klick ist " + ChatColor.GREEN + "+" + ChatColor.GRAY + "/" + ChatColor.RED + "-" +  ChatColor.GRAY + " 10 Sekunden!").addLoreLine(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());
        inv.setItem(33, new ItemBuilder(Material.CHEST).setName(ChatColor.GRAY + "Lucky Blöcke Items").setLocalizedName("world_luckyblockitems").addLoreLine(" ").addLoreLine(ChatColor.GRAY + "Klicke um die Items anzupassen!").addLoreLine(" ").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).toItemStack());

        inv.setItem(44, new ItemBuilder(Material.PLAYER_HEAD).setName(ChatColor.GRAY + "<- Zurück").setLocalizedName("world_back").addItemFlags(ItemFlag.HIDE_ATTRIBUTES).setSkullURL("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzQxMzNmNmFjM2JlMmUyNDk5YTc4NGVmYWRjZmZmZWI5YWNlMDI1YzM2NDZhZGE2N2YzNDE0ZTVlZjMzOTQifX19").toItemStack());

        // A rebuilt menu is a new object, so it must replace the stored one or onInteract would
        // stop recognising it.
        if (inventorys.containsKey(player.getUniqueId()))
            inventorys.replace(player.getUniqueId(), inv);
        else
            inventorys.put(player.getUniqueId(), inv);

        player.openInventory(inv);
    }

    @EventHandler
    public void onInteract(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        ClickType clickType = event.getClick();
        ItemStack item = event.getCurrentItem();

        if (!inventorys.containsKey(player.getUniqueId())) return;

        // Identity check against the stored instance; the top inventory of the view is compared,
        // so clicks in the player's own slots below also reach the cancel.
        if (event.getInventory() == inventorys.get(player.getUniqueId())) {

            if (item == null) return;

            // Cancelled before the meta checks so no item can be taken from or put into the menu.
            event.setCancelled(true);

            if (!item.hasItemMeta()) return;
            if (!item.getItemMeta().hasLocalizedName()) return;

            String localizedName = item.getItemMeta().getLocalizedName();

            if (localizedName.equalsIgnoreCase("world_back")) {
                MainSettingsInventory.createInventory(player);
                return;
            }

            // Step is 1, or 10 with shift; right clicks clamp at 0, e.g. 4 with shift-right gives
            // 0. There is no return, but none of the later name checks can match this name, so
            // nothing else runs.
            if (localizedName.equalsIgnoreCase("world_changeCooldown_luckyblocks")) {
                int amount = 1;
                if (clickType.isShiftClick()) amount = 10;
                if (clickType.isLeftClick()) LuckyBlocks.luckBlockCooldown += amount;
                if (clickType.isRightClick()) LuckyBlocks.luckBlockCooldown = Math.max(0, LuckyBlocks.luckBlockCooldown - amount);
                createInventory(player);
            }
            if (localizedName.equalsIgnoreCase("world_generate")) {
                if (clickType.isShiftClick()) {
                    // Finds the index of the current type; if none matches, found stays 0 and the
                    // next type becomes values()[1].
                    int found = 0;
                    for (int i = 0; i < WorldTypes.values().length; i++) {
                        if (WorldTypes.values()[i] == Cache.worldType) found = i;
                    }
                    // Wraps at the end: with three constants and found = 2, 2 + 1 >= 3 selects
                    // NORMAL; otherwise the next constant in declaration order is taken.
                    if ((found + 1) >= WorldTypes.values().length)
                        Cache.worldType = WorldTypes.NORMAL;
                    else
                        Cache.worldType = WorldTypes.values()[found + 1];
                    createInventory(player);
                    return;
                }
                // The menu is closed before generation starts, and Cache.generateWorld receives
                // the environment of the selected type plus true.
                player.closeInventory();
                Cache.generateWorld(Cache.worldType.getEnvironment(), true);
                return;
            }
            if (localizedName.equalsIgnoreCase("world_spawnStructure")) {
                Cache.spawnStructure = !Cache.spawnStructure;
                createInventory(player);
                return;
            }
            // Left raises by 1 unless the value is exactly 100, and right lowers by 1 unless it
            // would go below 0. At either limit a low didgeridoo sound plays and the method
            // returns without rebuilding. Shift clicks still count as left or right and step by 1.
            // Example: 0 with a right click gives -1 < 0, so only the sound plays.
            if (localizedName.equalsIgnoreCase("world_changeProbability_curves")) {
                if (clickType.isLeftClick()) {
                    if (Cache.changeProbability == 100) {
                        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1.0f, 0.5f);
                        return;
                    }
                    Cache.changeProbability += 1;
                }
                if (clickType.isRightClick()) {
                    if ((Cache.changeProbability - 1) < 0) {
                        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1.0f, 0.5f);
                        return;
                    }
                    Cache.changeProbability -= 1;
                }
                createInventory(player);
            }
            // Same bounded 0 to 100 stepping and limit sound as the curve probability, applied to
            // LuckyBlocks.spawnProbability.
            if (localizedName.equalsIgnoreCase("world_changeProbability_luckyblocks")) {
                if (clickType.isLeftClick()) {
                    if (LuckyBlocks.spawnProbability == 100) {
                        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1.0f, 0.5f);
                        return;
                    }
                    LuckyBlocks.spawnProbability += 1;
                }
                if (clickType.isRightClick()) {
                    if ((LuckyBlocks.spawnProbability - 1) < 0) {
                        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1.0f, 0.5f);
                        return;
                    }
                    LuckyBlocks.spawnProbability -= 1;
                }
                createInventory(player);
            }
            // Opens the border block selection; no later branch can match this name.
            if(localizedName.equalsIgnoreCase("world_changeBoarder")) {
                SelectBorderInventory.createInventory(player);
            }
            // Opens the menu that toggles which items lucky blocks can give.
            if(localizedName.equalsIgnoreCase("world_luckyblockitems")) {
                ToggleItemsInventory.createInventory(player);
            }
        }
    }
}
