/*
 * Lets an admin player switch a named online player between catcher and non-catcher, and offers
 * online player names as tab completions. onCommand checks four things in turn: that the sender is
 * a player, that it holds fangen.admin, that an argument was given and that the named player is
 * online. Each failed check sends its own message and stops there. Only after all four pass does
 * it flip the state through FaengerManager. onTabComplete offers names for the first argument only
 * and filters them by the typed prefix, ignoring case.
 */
package de.jalritra.fangen.commands;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.utils.FaengerManager;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class FaengerCommand implements CommandExecutor, TabExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)) {
            // The refusal goes to Bukkit's console sender, not to the sender object that ran the
            // command.
            Bukkit.getConsoleSender().sendMessage("§cDieser Command geht nur als Spieler§7!");
            return true;
        }

        Player player = ((Player) sender).getPlayer();

        if(!player.hasPermission("fangen.admin")) {
            player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Keine Rechte für den Command!");
            return true;
        }

        if(args.length == 0) {
            player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Nutzte /fänger <player>");
            return true;
        }

        String playerName = args[0];
        // Both replies below use target.getName(), so they show the name of the player actually
        // found rather than the typed text.
        Player target = Bukkit.getPlayer(playerName);

        if(target == null) {
            player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + Fangen.getColor() + playerName + ChatColor.RED + " ist nicht online!");
            return true;
        }

        // The same call both adds and removes, so running "/fänger Bob" twice leaves Bob as he was
        // at the start.
        if(FaengerManager.isFaenger(target)) {
            FaengerManager.removePlayer(target);
            player.sendMessage(Fangen.getPrefix() + ChatColor.GREEN + "Der Spieler " + Fangen.getColor() + target.getName() + ChatColor.GREEN + " ist nun kein Fänger mehr!");
        } else {
            FaengerManager.addPlayer(target);
            player.sendMessage(Fangen.getPrefix() + ChatColor.GREEN + "Der Spieler " + Fangen.getColor() + target.getName() + ChatColor.GREEN + " ist nun ein Fänger!");
        }

        // Every path returns true, so Bukkit never adds the command's usage line to these replies.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {

        List<String> tocomplete = new ArrayList<>();
        List<String> complete = new ArrayList<>();

        // For any other argument count no candidates are collected, so the result is empty;
        // "/fänger Bob " has two arguments and completes to nothing.
        if(args.length == 1) {
            Bukkit.getOnlinePlayers().forEach(player -> tocomplete.add(player.getName()));
        }

        // When no candidates exist this loop body never runs, so args[args.length - 1] is not read
        // for an empty argument array.
        for (String tc : tocomplete) {
            // Matching ignores case, so the typed text "b" keeps "Bob" and drops "Ann".
            if (tc.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
                complete.add(tc);
            }
        }

        return complete;
    }
}
