/*
 * Holds a global login gate mode and lets admins change it by cycling or by naming a mode. Each
 * mode carries a chat description and the permission a player needs to join while it is active.
 * manageWhitelistEvent applies the current mode to a PlayerLoginEvent: every mode except ALL turns
 * away players who lack that mode's permission. The mode is a static field, so it is shared by
 * every instance and starts as BYPASS on each load.
 */
package de.jalritra.fangen.commands;

import de.jalritra.fangen.Fangen;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;

public class WhitelistCommand implements CommandExecutor, TabExecutor {

    /**
     * info fills the confirmation message; permission is the node checked at login. ALL's empty
     * permission is never checked, because ALL skips the check.
     */
    public enum Types {
        ALL("alle Spieler", ""),
        SUB("nur Subs oder höher", "fangen.whitelist.sub"),
        BYPASS("keine Spieler mehr", "fangen.whitelist.bypass"),
        OFF("keine Spieler mehr", "fangen.whitelist.admin");

        final String info;
        final String permission;
        Types(String info, String permission) {
            this.info = info;
            this.permission = permission;
        }

        public String getInfo() {
            return info;
        }
        public String getPermission() {
            return permission;
        }
    }

    /**
     * Starting mode: only players with fangen.whitelist.bypass can join until an admin changes it.
     */
    public static Types whitelist = Types.BYPASS;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders are ignored without any reply, unlike the other commands.
        if (!(sender instanceof Player player)) {
            return true;
        }

        if (!player.hasPermission("fangen.admin")) {
            player.sendMessage(Fangen.getPrefix() + "§cNicht ausreichen Rechte§7!");
            return true;
        }

        // Without arguments the mode cycles OFF or BYPASS → SUB → ALL → OFF. BYPASS is never
        // reached by cycling, only by naming it. Every branch returns, so the code below always
        // has an args[0].
        if (args.length == 0) {
            if(whitelist == Types.OFF || whitelist == Types.BYPASS) {
                whitelist = Types.SUB;
                player.sendMessage(Fangen.getPrefix() + "§7Es können nun alle Subs oder höher den Server betreten!");
                return true;
            } else if(whitelist == Types.SUB) {
                whitelist = Types.ALL;
                player.sendMessage(Fangen.getPrefix() + "§7Es können nun alle Spieler den Server betreten!");
                return true;
            } else if(whitelist == Types.ALL) {
                whitelist = Types.OFF;
                player.sendMessage(Fangen.getPrefix() + "§7Es können nun keine Spieler den Server betreten!");
                return true;
            }
        }

        try {
            // The argument is matched against the enum names after upper-casing, for example "sub"
            // → SUB. An unknown name throws IllegalArgumentException, which the catch turns into
            // the usage hint. "bypass" is accepted here even though completion hides it.
            Types type = Types.valueOf(args[0].toUpperCase());
            whitelist = type;
            player.sendMessage(Fangen.getPrefix() + "§7Es können nun " + type.getInfo() + " den Server betreten!");

        } catch (Exception ignored) {
            player.sendMessage(Fangen.getPrefix() + "§7Nutzte /whitelist <all/sub/off>");
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {

        List<String> tocomplete = new ArrayList<>();
        List<String> complete = new ArrayList<>();

        // BYPASS is left out of the suggestions, so only all, sub and off are offered for the
        // first argument.
        if(args.length == 1) {
            for (Types types : Types.values()) {
                if(types == Types.BYPASS) continue;
                tocomplete.add(types.name().toLowerCase());
            }
        }

        for (String tc : tocomplete) {
            if (tc.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
                complete.add(tc);
            }
        }

        return complete;
    }

    /**
     * Static, so a login listener can call it without a command instance; it only changes the
     * event when the player is refused.
     */
    public static void manageWhitelistEvent (PlayerLoginEvent event) {
        Player player = event.getPlayer();

        // ALL admits everyone without a permission check.
        if(whitelist != Types.ALL) {
            if(!player.hasPermission(whitelist.getPermission())) {
                event.setKickMessage(Fangen.getPrefix() + "§7Die Gästelist ist an!");
                // KICK_WHITELIST denies the login, and the player sees the kick message set above.
                event.setResult(PlayerLoginEvent.Result.KICK_WHITELIST);
            }
        }

    }
}
