/*
 * Maps each selectable block option to a display label and the Bukkit Material it stands for. The
 * label has a chat color code in front of German text, and each constant carries a fixed pair of
 * the two values.
 */
package de.jalritra.fangen.utils.enums;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;

/**
 * GRAY_GLASS and BEDROCK both use ChatColor.GRAY, so their labels differ only in the text after
 * the color code.
 */
public enum BorderBlocks {
    GREEN_GLASS(ChatColor.DARK_GREEN + "Grünes Glas", Material.GREEN_STAINED_GLASS),
    LIME_GLASS(ChatColor.GREEN + "Hellgrünes Glas", Material.LIME_STAINED_GLASS),
    RED_GLASS(ChatColor.RED + "Rotes Glas", Material.RED_STAINED_GLASS),
    BLUE_GLASS(ChatColor.DARK_BLUE + "Blaues Glas", Material.BLUE_STAINED_GLASS),
    LIGHT_BLUE_GLASS(ChatColor.BLUE + "Hellblaues Glas", Material.LIGHT_BLUE_STAINED_GLASS),
    PURPLE_GLASS(ChatColor.DARK_PURPLE + "Lila Glas", Material.PURPLE_STAINED_GLASS),
    MAGENTA_GLASS(ChatColor.LIGHT_PURPLE + "Magenta Glas", Material.MAGENTA_STAINED_GLASS),
    GRAY_GLASS(ChatColor.GRAY + "Graues Glas", Material.GRAY_STAINED_GLASS),
    GLASS(ChatColor.WHITE + "Glas", Material.GLASS),
    BEDROCK(ChatColor.GRAY + "Grundgestein", Material.BEDROCK);

    /**
     * Holds the color code together with the text, so code that compares or measures plain text
     * has to strip the color code first. Both fields are package-private, so code in this package
     * can read them without the getters.
     */
    final String name;
    final Material material;

    BorderBlocks(String name, Material material){
        this.name = name;
        this.material = material;
    }

    public String getName() {
        return name;
    }

    public Material getMaterial() {
        return material;
    }
}
