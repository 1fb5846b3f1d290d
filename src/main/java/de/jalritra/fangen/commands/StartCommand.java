/*
 * Lets a player with fangen.admin request a game start. The command does no start work itself: it
 * only sets the static PluginRunTask.starting flag and confirms in chat, and nothing here checks
 * the current game state first.
 */
package de.jalritra.fangen.commands;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.utils.PluginRunTask;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StartCommand implements CommandExecutor {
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

        // Only this flag is set; what happens next is left to PluginRunTask.
        PluginRunTask.starting = true;
        player.sendMessage(Fangen.getPrefix() + ChatColor.GREEN + "Das Spiel startet!");

        return true;
    }
}
