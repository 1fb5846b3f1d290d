/*
 * Bukkit listener that decides whether block breaking and placing go ahead, based on the shared
 * game state in Cache. Border blocks can never be broken, and while Cache.state is anything other
 * than 1 both breaking and placing are cancelled.
 */
package de.jalritra.fangen.events;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.utils.Cache;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockEvents implements Listener {
    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        // The border check runs before the state check, so this message is sent even outside play.
        if (event.getBlock().getType() == Cache.borderBlocks.getMaterial()) {
            player.sendMessage(
                    Fangen.getPrefix() + ChatColor.RED + "Du darfst die Grenze nicht abbauen!");
            event.setCancelled(true);
            return;
        }

        if (Cache.state != 1) {
            event.setCancelled(true);
            return;
        }
        // A gold block at exactly block X 15 stays unbreakable during play as well; MoveEvent uses
        // the same X 15 line.
        if (event.getBlock().getX() == 15 && event.getBlock().getType() == Material.GOLD_BLOCK) {
            event.setCancelled(true);
            return;
        }
        // Explicitly uncancelling overrides a cancellation set by any listener that ran earlier at
        // a lower priority.
        event.setCancelled(false);
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        if (Cache.state != 1) {
            event.setCancelled(true);
            return;
        }
        event.setCancelled(false);
    }
}
