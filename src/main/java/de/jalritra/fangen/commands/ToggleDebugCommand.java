/*
 * Toggles whether a player is listed to receive debug messages; the list is the public static
 * debugger field, which other code can read. Only the single player whose UUID matches the fixed
 * string below may use it. With no arguments it flips their own entry, and with one argument it
 * flips the entry of the named online player. Any other argument count does nothing.
 */
package de.jalritra.fangen.commands;

import de.jalritra.fangen.Fangen;

import java.util.ArrayList;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class ToggleDebugCommand implements CommandExecutor {

    /**
     * Shared across the plugin and lost on restart. Because add only happens when the UUID is
     * absent, each UUID appears at most once.
     */
    public static ArrayList<UUID> debugger = new ArrayList<>();

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, String[] args) {
        if(!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage("§cDieser Command geht nur als Spieler§7!");
            return true;
        }
        Player player = ((Player) sender).getPlayer();
        // Guard in case the sender no longer resolves to an online player.
        if(player == null) return true;

        // only the plugin owner may toggle debug output
        if(!player.getUniqueId().toString().equalsIgnoreCase("00000000-0000-4000-8000-000000000000")) {
            player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Du musst der Besitzer der Plugins sein um Debug Informationen anzuzeigen§7!");
            return true;
        }

        // No arguments: flip the caller's own entry, removing if present, otherwise adding.
        if(args.length == 0) {
            if(debugger.contains(player.getUniqueId())) {
                debugger.remove(player.getUniqueId());
                player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Du bekommst nun keine Debug Nachrichten mehr!");
            } else {
                debugger.add(player.getUniqueId());
                player.sendMessage(Fangen.getPrefix() + ChatColor.GREEN + "Du bekommst nun Debug Nachrichten!");
            }
        }

        // One argument: flip the named player's entry and confirm with their display name.
        if(args.length == 1) {
            try {
                Player target = Bukkit.getPlayer(args[0]);
                if(target != null) {
                    if(debugger.contains(target.getUniqueId())) {
                        debugger.remove(target.getUniqueId());
                        player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + target.getDisplayName() + " bekommt nun keine Debug Nachrichten mehr!");
                    } else {
                        debugger.add(target.getUniqueId());
                        player.sendMessage(Fangen.getPrefix() + ChatColor.GREEN + "Der Spieler " + target.getDisplayName() + " bekommt nun Debug Nachrichten!");
                    }
                } else {
                    // An unknown or offline name ends the command silently, with no reply.
                    return true;
                }
            } catch (Exception e) {
                // Any exception from the lookup is answered with the usage hint.
                player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Nutzte /debug <playername>");
            }
        }

        return true;
    }
}
