/*
 * Turns player-on-player hits during play (Cache.state 1) into tagging. Hits between two catchers
 * or between two non-catchers are always cancelled. Once FaengerManager.running is set, only a
 * catcher hitting a non-catcher counts. That target is spared if its UUID is in
 * Cache.reviveCountdown or it holds the named revive totem in its offhand. Otherwise the target
 * becomes a catcher, gets the teleporter item and a title, and the capture is broadcast. HIGHEST
 * priority lets these cancellations come after most other listeners.
 */
package de.jalritra.fangen.events;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.FaengerManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class EntityDamageEvent implements Listener {
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDamage(EntityDamageByEntityEvent event) {
        // Outside play, damage is already cancelled by UtilsEvent.onDamage, which also receives
        // this subclass of EntityDamageEvent.
        if (Cache.state != 1) {
            return;
        }
        if (event.getDamager().getType() == EntityType.PLAYER
                && event.getEntity().getType() == EntityType.PLAYER) {
            Player player = (Player) event.getEntity();
            Player damager = (Player) event.getDamager();

            if (FaengerManager.isFaenger(player) && FaengerManager.isFaenger(damager)) {
                // Beide sind Fänger
                event.setDamage(0);
                event.setCancelled(true);
                return;
            }

            if (!FaengerManager.isFaenger(player) && !FaengerManager.isFaenger(damager)) {
                // Beide sind keine Fänger
                event.setDamage(0);
                event.setCancelled(true);
                return;
            }

            // Before the round is running, a catcher/runner pair falls through to ordinary damage
            // with no tagging.
            if (!FaengerManager.running) {
                return;
            }

            // At this point exactly one of the two is a catcher, so a non-catcher damager means a
            // runner is hitting the catcher.
            if (!FaengerManager.isFaenger(damager)) {
                // Wehe man haut den Fänger (außer als Fänger...)
                event.setDamage(0);
                event.setCancelled(true);
                return;
            }

            // While the target's UUID is a key here, its revive protection is active and the hit
            // is blocked.
            if (Cache.reviveCountdown.containsKey(player.getUniqueId())) {
                // Totem ist noch am Start
                event.setDamage(0);
                event.setCancelled(true);
                damager.sendMessage(
                        Fangen.getPrefix() + ChatColor.RED + "Der Spieler hat noch Schutzzeit!");
                return;
            }

            // The revive totem is used up instead of the player being caught: its time is stored
            // to start protection and the offhand is cleared.
            if (player.getInventory().getItemInOffHand().getType() == Material.TOTEM_OF_UNDYING
                    && player.getInventory().getItemInOffHand().getItemMeta() != null) {
                if (player.getInventory().getItemInOffHand().getItemMeta().hasLocalizedName() && player
                        .getInventory()
                        .getItemInOffHand()
                        .getItemMeta()
                        .getLocalizedName()
                        .equalsIgnoreCase("luckyblock_revive")) {
                    Cache.reviveCountdown.put(player.getUniqueId(), System.currentTimeMillis());
                    player.getInventory()
                            .setItemInOffHand(new ItemStack(Material.AIR));
                    event.setCancelled(true);
                    event.setDamage(0);
                    return;
                }
            }

            // addPlayer runs first so the new catcher counts as one before the teleporter and
            // announcements arrive.
            FaengerManager.addPlayer(player);
            player.getInventory().addItem(Cache.getTeleporter());
            player.sendTitle(ChatColor.RED + "Fänger", ChatColor.GRAY + "Du wurdest gefangen!", 10,
                    20, 10);
            Bukkit.broadcastMessage(Fangen.getPrefix() + Fangen.getColor()
                    + player.getDisplayName() + ChatColor.GRAY + " wurde von "
                    + Fangen.getColor() + damager.getDisplayName() + ChatColor.GRAY
                    + " gefangen!");
        }
    }
}
