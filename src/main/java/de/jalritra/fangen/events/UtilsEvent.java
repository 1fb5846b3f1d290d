/*
 * Collects the general listeners for the game. They handle join and quit messages and catcher
 * bookkeeping. They block all damage and hunger outside Cache.state 1. Death is handled with
 * keepInventory, revive-totem use and a delayed teleport. Left boats go back into the inventory,
 * logins go through WhitelistCommand, and offhand swaps are always blocked. Join and death both
 * call FaengerManager.addPlayer, so players who join during a game and runners who die end up as
 * catchers.
 */
package de.jalritra.fangen.events;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.commands.WhitelistCommand;
import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.DistanceManager;
import de.jalritra.fangen.utils.FaengerManager;
import de.jalritra.fangen.utils.ItemBuilder;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Boat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class UtilsEvent implements Listener {

    @EventHandler
    public void onConnect(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        event.setJoinMessage(Fangen.getPrefix() + ChatColor.GREEN + ">> " + ChatColor.GRAY + player.getDisplayName());
        // A join only sends the player to the game world once Cache reports it generated.
        if (Cache.isGameWorldGenerated())
            Cache.toGameWorld(player);
        // Any state other than 0 counts as a game underway, so late joiners spectate and are
        // registered as catchers.
        if (Cache.state != 0) {
            player.setGameMode(GameMode.SPECTATOR);
            FaengerManager.addPlayer(player);
        }
        // Builds this player's scoreboard; the class shares the name Fangen with the plugin class,
        // hence the full package name.
        new de.jalritra.fangen.utils.scoreboard.Fangen(player);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        event.setQuitMessage(
                Fangen.getPrefix() + ChatColor.RED + "<< " + ChatColor.GRAY + event.getPlayer().getDisplayName());
        FaengerManager.removePlayer(event.getPlayer());
    }

    /**
     * Fully qualified because this package has its own class named EntityDamageEvent. All damage
     * types, including player hits, are cancelled outside state 1.
     */
    @EventHandler
    public void onDamage(org.bukkit.event.entity.EntityDamageEvent event) {
        if (Cache.state != 1) {
            event.setCancelled(true);
            return;
        }
        event.setCancelled(false);
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent event) {
        if (Cache.state != 1) {
            event.setCancelled(true);
            return;
        }
        event.setCancelled(false);
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        Location location = player.getLocation();
        // Inventories are kept on every death, whether or not the totem fires.
        event.setKeepInventory(true);
        // A named revive totem in the offhand cancels capture: protection starts, the totem is
        // removed, and after 15 ticks (0.75 × 20) the player is sent back to where they died.
        if (player.getInventory().getItemInOffHand().getType() == Material.TOTEM_OF_UNDYING
                && player.getInventory().getItemInOffHand().getItemMeta() != null) {
            if (player.getInventory().getItemInOffHand().getItemMeta().hasLocalizedName() && player.getInventory()
                    .getItemInOffHand().getItemMeta().getLocalizedName().equalsIgnoreCase("luckyblock_revive")) {
                Cache.reviveCountdown.put(player.getUniqueId(), System.currentTimeMillis());
                player.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        player.teleport(location);
                    }
                }.runTaskLater(Fangen.getPlugin(Fangen.class), (long) (0.75 * 20));
                return;
            }
        }
        // Read before addPlayer, which makes the player a catcher and would hide whether they were
        // one already.
        boolean fänger = FaengerManager.isFaenger(player);
        FaengerManager.addPlayer(player);
        new BukkitRunnable() {
            @Override
            public void run() {
                // A runner who has just been caught respawns at the catcher X, at Z 0, one block
                // above the highest block, with yaw 0 and pitch 90 (looking straight down).
                if (!fänger) {
                    Location location = new Location(Bukkit.getWorld("game_world"), DistanceManager.fängerX,
                            player.getWorld().getHighestBlockYAt(DistanceManager.fängerX, 0) + 1, 0, 0, 90);
                    player.teleport(location);
                    return;
                }
                // A player who was already a catcher returns to their death location after the
                // same 15-tick delay.
                player.teleport(location);
            }
        }.runTaskLater(Fangen.getPlugin(Fangen.class), (long) (0.75 * 20));
    }

    @EventHandler
    public void onLeave(VehicleExitEvent event) {
        // Boat recovery only runs while Cache.getBoat is set, and only for players in survival
        // mode.
        if (!Cache.getBoat) {
            return;
        }
        if (event.getExited().getType() != EntityType.PLAYER) {
            return;
        }
        Player player = (Player) event.getExited();
        if (player.getGameMode() != GameMode.SURVIVAL) {
            return;
        }
        Vehicle vehicle = event.getVehicle();
        if (vehicle.getType() == EntityType.BOAT) {
            Boat boat = (Boat) vehicle;
            vehicle.remove();
            // Builds the item name from the boat type, e.g. OAK becomes OAK_BOAT, while bamboo
            // becomes BAMBOO_RAFT, its item name.
            player.getInventory().addItem(new ItemBuilder(Material.valueOf((boat.getBoatType() + "_BOAT").replace("BAMBOO_BOAT", "BAMBOO_RAFT"))).toItemStack());
        }
        // Chest boats follow the same rule, e.g. BIRCH becomes BIRCH_CHEST_BOAT and bamboo becomes
        // BAMBOO_CHEST_RAFT.
        if (vehicle.getType() == EntityType.CHEST_BOAT) {
            Boat boat = (Boat) vehicle;
            vehicle.remove();
            player.getInventory().addItem(
                    new ItemBuilder(Material.valueOf((boat.getBoatType() + "_CHEST_BOAT").replace("BAMBOO_CHEST_BOAT", "BAMBOO_CHEST_RAFT"))).toItemStack());
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onLogin(PlayerLoginEvent event) {
        // HIGHEST priority lets the whitelist result come after other login listeners.
        WhitelistCommand.manageWhitelistEvent(event);
    }

    @EventHandler
    public void onSwitch2Offhand(PlayerSwapHandItemsEvent event) {
        // Hand swapping is cancelled at all times, whatever the game state.
        event.setCancelled(true);
    }
}
