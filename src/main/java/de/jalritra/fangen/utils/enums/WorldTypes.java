/*
 * Links each world option to an icon Material, a colored display label and the Bukkit
 * World.Environment it creates.
 */
package de.jalritra.fangen.utils.enums;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.World;

public enum WorldTypes {
    NORMAL(Material.GRASS_BLOCK, ChatColor.GREEN + "Normal", World.Environment.NORMAL),
    NETHER(Material.NETHERRACK, ChatColor.RED + "Nether", World.Environment.NETHER),
    /**
     * Of the three labels, only this one uses a hex RGB color through ChatColor.of.
     */
    EMD(Material.END_STONE, ChatColor.of("#e5e8b5") + "End", World.Environment.THE_END);

    private final Material material;
    private final String name;
    private final World.Environment environment;

    WorldTypes(Material material, String name, World.Environment environment){
        this.material = material;
        this.name = name;
        this.environment = environment;
    }

    public Material getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    /**
     * The Environment returned here is the value to pass when a world of this kind is created.
     */
    public World.Environment getEnvironment() {
        return environment;
    }
}
