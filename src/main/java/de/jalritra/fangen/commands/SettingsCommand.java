/*
 * Opens the main settings inventory for a player with fangen.admin, but only while Cache.state is
 * 0, which the refusal message calls the lobby; in any other state the command only answers with
 * an error.
 */
package de.jalritra.fangen.commands;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.ui.MainSettingsInventory;
import de.jalritra.fangen.utils.Cache;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SettingsCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage("§cDieser Command geht nur als Spieler§7!");
            return true;
        }
        Player player = ((Player) sender).getPlayer();

        if(!player.hasPermission("fangen.admin")) {
            player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Keine Rechte für den Command!");
            return true;
        }

        // Any nonzero state blocks the settings, so they cannot be opened once a game has moved
        // past state 0.
        if(Cache.state != 0) {
            player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Dieser Command kann nur in der Lobby ausgeführt werden!");
            return true;
        }

        // The inventory itself, and how clicks in it are handled, come from MainSettingsInventory.
        MainSettingsInventory.createInventory(player);

        return true;
    }
}
