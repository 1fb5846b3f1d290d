/*
 * Restricts movement in game_world for every player not in spectator mode. It caps height below
 * 320, keeps players from crossing past block X 15 outside play, and keeps catchers there until
 * the round runs. It also blocks entering chunks listed in Cache.bannedChunks. A move that
 * survives these checks hands out a lucky-block item when LuckyBlocks.isOnLuckBlock reports the
 * player on one.
 */
package de.jalritra.fangen.events;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.FaengerManager;
import de.jalritra.fangen.utils.LuckyBlocks;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveEvent implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (!player.getLocation().getWorld().getName().equalsIgnoreCase("game_world")) {
            return;
        }
        if (player.getGameMode().equals(GameMode.SPECTATOR)) {
            return;
        }
        if (event.getTo() == null) {
            return;
        }
        // Cancelling resets the player to the previous position, so they stop just below 320.
        if (event.getTo().getBlockY() >= 320) {
            event.setCancelled(true);
            player.sendMessage(Fangen.getPrefix() + "§cDu darfst nicht höher als 320§7!");
            return;
        }
        // Only moves into the area with X above 15 are checked here; movement at or below 15 is
        // never limited by state.
        if (event.getTo().getBlockX() > 15) {
            if (Cache.state != 1) {
                event.setCancelled(true);
                return;
            }
            if (FaengerManager.isFaenger(player) && !FaengerManager.running) {
                event.setCancelled(true);
                return;
            }
        }
        // Chunk key is "chunkX#chunkZ", e.g. chunk 3, -2 gives "3#-2", matched exactly against
        // Cache.bannedChunks.
        String id = event.getTo().getBlock().getChunk().getX() + "#"
                + event.getTo().getBlock().getChunk().getZ();
        if (Cache.bannedChunks.contains(id)) {
            event.setCancelled(true);
            return;
        }
        // Runs on every allowed move event, so repeat handouts depend on LuckyBlocks.
        if (LuckyBlocks.isOnLuckBlock(player)) {
            LuckyBlocks.giveItem(player);
        }
    }
}
