// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerSwapHandItemsEvent extends PlayerEvent {
    /**
     * Holds no hand items, unlike Bukkit.
     */
    public PlayerSwapHandItemsEvent(Player player) {
        super(player);
    }
}
