/*
 * Describes selectable tool tiers, each with a colored display label, an icon Material and the
 * list of items that belong to it. Every tier except NONE lists its axe, pickaxe and shovel, and
 * its icon is the pickaxe from that list.
 */
package de.jalritra.fangen.utils.enums;

import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;

public enum Tools {

    /**
     * NONE has an empty item list and a BARRIER icon, so any loop over getGiveItems does nothing
     * for this tier.
     */
    NONE(ChatColor.RED + "Keine Items", Material.BARRIER, Arrays.asList()),
    /**
     * ChatColor.of with a hex string gives an RGB color rather than one of the fixed named colors
     * used by the other tiers.
     */
    WOODEN(ChatColor.of("#5D4037") + "Holz", Material.WOODEN_PICKAXE, Arrays.asList(Material.WOODEN_AXE, Material.WOODEN_PICKAXE, Material.WOODEN_SHOVEL)),
    STONE(ChatColor.GRAY + "Stein", Material.STONE_PICKAXE, Arrays.asList(Material.STONE_AXE, Material.STONE_PICKAXE, Material.STONE_SHOVEL)),
    IRON(ChatColor.WHITE + "Eisen", Material.IRON_PICKAXE, Arrays.asList(Material.IRON_AXE, Material.IRON_PICKAXE, Material.IRON_SHOVEL)),
    GOLD(ChatColor.YELLOW + "Gold", Material.GOLDEN_PICKAXE, Arrays.asList(Material.GOLDEN_AXE, Material.GOLDEN_PICKAXE, Material.GOLDEN_SHOVEL)),
    DIAMOND(ChatColor.of("#1E88E5") + "Diamant", Material.DIAMOND_PICKAXE, Arrays.asList(Material.DIAMOND_AXE, Material.DIAMOND_PICKAXE, Material.DIAMOND_SHOVEL)),
    NETHERITE(ChatColor.of("#342825") + "Netherite", Material.NETHERITE_PICKAXE, Arrays.asList(Material.NETHERITE_AXE, Material.NETHERITE_PICKAXE, Material.NETHERITE_SHOVEL));

    final String name;
    final Material icon;
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    final List<Material> giveItems;

    Tools(String name, Material icon, List<Material> giveItems){
        this.name = name;
        this.icon = icon;
        this.giveItems = giveItems;
    }

    public String getName() {
        return name;
    }

    public Material getIcon() {
        return icon;
    }

    /**
     * Returns the stored list itself, which every caller shares, so a change through set would
     * affect the constant everywhere.
     */
    public List<Material> getGiveItems() {
        return giveItems;
    }
}
