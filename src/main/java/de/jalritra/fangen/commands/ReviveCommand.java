/*
 * Admin command that brings spectating players flagged as Fänger back into the game. One argument
 * revives them as Fänger: they are teleported to DistanceManager.locationFänger, set to survival
 * and given the teleporter item from Cache. A second argument of "läufer" instead teleports them
 * to locationLäufer and calls FaengerManager.removePlayer. The first argument is either one online
 * player's name or "@a" or "*" for every online player. Tab completion suggests those selectors
 * and spectating Fänger names first, then the two role words.
 */
package de.jalritra.fangen.commands;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.DistanceManager;
import de.jalritra.fangen.utils.FaengerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class ReviveCommand implements CommandExecutor, TabExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The console gets a German message, and returning true stops Bukkit from also printing
        // the usage text.
        if(!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage("§cDieser Command geht nur als Spieler§7!");
            return true;
        }

        Player player = ((Player) sender).getPlayer();

        // Only holders of fangen.admin may revive anyone.
        if(!player.hasPermission("fangen.admin")) {
            player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Keine Rechte für den Command!");
            return true;
        }

        // With no arguments there is nothing to revive, so only the usage hint is sent.
        if(args.length == 0) {
            player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Nutzte /revive <player> [fänger/läufer]");
            return true;
        }

        String playerName = args[0];
        // A single argument defaults to reviving as Fänger. This path does the same as an explicit
        // "fänger" second argument.
        if(args.length == 1) {

            // "@a" and "*" are treated the same and matched case-insensitively.
            if(playerName.equalsIgnoreCase("@a") || playerName.equalsIgnoreCase("*")) {
                // AtomicInteger is used because the forEach lambda can only capture effectively
                // final locals, and the counter must change inside it.
                AtomicInteger revives = new AtomicInteger(0);

                Bukkit.getOnlinePlayers().forEach(target -> {
                    // A player is revived only if they are spectating and still counted as Fänger;
                    // anyone else is skipped without a message and not counted. Example: with
                    // three spectators of which two are Fänger, the reply reports 2.
                    if(target.getGameMode() == GameMode.SPECTATOR) {
                        if(FaengerManager.isFaenger(target)) {
                            target.teleport(DistanceManager.locationFänger);
                            target.setGameMode(GameMode.SURVIVAL);
                            target.getInventory().addItem(Cache.getTeleporter());

                            revives.set(revives.get() + 1);
                        }
                    }
                });

                player.sendMessage(Fangen.getPrefix() + ChatColor.GREEN + "Es wurden " + Fangen.getColor() + revives.get() + " Fänger" + ChatColor.GREEN + " wiederbelebt als Fänger!");
                return true;
            }

            // Any exception from the lookup, teleport or inventory change is reported as the
            // player not being online.
            try {

                // Returns null when no online player matches the name.
                Player target = Bukkit.getPlayer(playerName);

                if(target == null) {
                    player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Fänger " + Fangen.getColor() + playerName + ChatColor.RED + " ist nicht online!");
                    return true;
                }

                // A non-spectator and a spectator who is not a Fänger both get the same "ist im
                // Spiel" reply.
                if(target.getGameMode() == GameMode.SPECTATOR) {
                    if(FaengerManager.isFaenger(target)) {
                        target.teleport(DistanceManager.locationFänger);
                        target.setGameMode(GameMode.SURVIVAL);
                        target.getInventory().addItem(Cache.getTeleporter());

                        player.sendMessage(Fangen.getPrefix() + ChatColor.GREEN + "Der Fänger " + Fangen.getColor() + playerName + ChatColor.GREEN + " wurde wiederbelebt!");
                    } else {
                        player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + Fangen.getColor() + playerName + ChatColor.RED + " ist im Spiel!");
                    }
                } else {
                    player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + Fangen.getColor() + playerName + ChatColor.RED + " ist im Spiel!");
                }
            } catch (Exception any) {
                player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + Fangen.getColor() + playerName + ChatColor.RED + " ist nicht online!");
            }



        }
        // An explicit role as the second argument; any further arguments are ignored.
        if(args.length >= 2) {
            String reviveType = args[1];

            // Reviving as Läufer: as in the other paths, only spectating Fänger qualify, so a
            // spectating runner is never brought back here.
            if(reviveType.equalsIgnoreCase("läufer")) {
                if(playerName.equalsIgnoreCase("@a") || playerName.equalsIgnoreCase("*")) {
                    AtomicInteger revives = new AtomicInteger(0);

                    Bukkit.getOnlinePlayers().forEach(target -> {
                        if(target.getGameMode() == GameMode.SPECTATOR) {
                            if(FaengerManager.isFaenger(target)) {
                                // Unlike the Fänger path, no teleporter item is handed out, and
                                // removePlayer is called so the player is no longer kept as a
                                // Fänger by FaengerManager.
                                target.teleport(DistanceManager.locationLäufer);
                                target.setGameMode(GameMode.SURVIVAL);
                                FaengerManager.removePlayer(target);

                                revives.set(revives.get() + 1);
                            }
                        }
                    });

                    player.sendMessage(Fangen.getPrefix() + ChatColor.GREEN + "Es wurden " + Fangen.getColor() + revives.get() + " Läufer" + ChatColor.GREEN + " wiederbelebt als Läufer!");
                    return true;
                } else {

                    // The same checks as the single-name Fänger path, with the Läufer location and
                    // removePlayer instead of the teleporter item.
                    try {
                        Player target = Bukkit.getPlayer(playerName);
                        if(target != null) {
                            if(target.getGameMode() == GameMode.SPECTATOR) {
                                if(FaengerManager.isFaenger(target)) {
                                    target.teleport(DistanceManager.locationLäufer);
                                    target.setGameMode(GameMode.SURVIVAL);
                                    FaengerManager.removePlayer(target);

                                    player.sendMessage(Fangen.getPrefix() + ChatColor.GREEN + "Der Läufer " + Fangen.getColor() + playerName + ChatColor.GREEN + " wurde wiederbelebt!");
                                } else {
                                    player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + Fangen.getColor() + playerName + ChatColor.RED + " ist im Spiel!");
                                }
                            } else {
                                player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + Fangen.getColor() + playerName + ChatColor.RED + " ist im Spiel!");
                            }
                        } else {
                            player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + Fangen.getColor() + playerName + ChatColor.RED + " ist nicht online!");
                            return true;
                        }
                    } catch (Exception any) {
                        player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + Fangen.getColor() + playerName + ChatColor.RED + " ist nicht online!");
                        // Returning false makes Bukkit also send the usage text from plugin.yml
                        // after this message.
                        return false;
                    }
                }
            } else if(reviveType.equalsIgnoreCase("fänger")) {
                if(playerName.equalsIgnoreCase("@a") || playerName.equalsIgnoreCase("*")) {
                    AtomicInteger revives = new AtomicInteger(0);

                    Bukkit.getOnlinePlayers().forEach(target -> {
                        if(target.getGameMode() == GameMode.SPECTATOR) {
                            if(FaengerManager.isFaenger(target)) {
                                target.teleport(DistanceManager.locationFänger);
                                target.setGameMode(GameMode.SURVIVAL);
                                target.getInventory().addItem(Cache.getTeleporter());

                                revives.set(revives.get() + 1);
                            }
                        }
                    });

                    player.sendMessage(Fangen.getPrefix() + ChatColor.GREEN + "Es wurden " + Fangen.getColor() + revives.get() + " Fänger" + ChatColor.GREEN + " wiederbelebt als Fänger!");
                    return true;
                } else {

                    try {
                        Player target = Bukkit.getPlayer(playerName);
                        if(target != null) {
                            if(target.getGameMode() == GameMode.SPECTATOR) {
                                if(FaengerManager.isFaenger(target)) {
                                    target.teleport(DistanceManager.locationFänger);
                                    target.setGameMode(GameMode.SURVIVAL);
                                    target.getInventory().addItem(Cache.getTeleporter());

                                    player.sendMessage(Fangen.getPrefix() + ChatColor.GREEN + "Der Fänger " + Fangen.getColor() + playerName + ChatColor.GREEN + " wurde wiederbelebt!");
                                } else {
                                    player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + Fangen.getColor() + playerName + ChatColor.RED + " ist im Spiel!");
                                }
                            } else {
                                player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + Fangen.getColor() + playerName + ChatColor.RED + " ist im Spiel!");
                            }
                        } else {
                            player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + Fangen.getColor() + playerName + ChatColor.RED + " ist nicht online!");
                            return true;
                        }
                    } catch (Exception any) {
                        player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Der Spieler " + Fangen.getColor() + playerName + ChatColor.RED + " ist nicht online!");
                        return false;
                    }
                }
            } else {
                // An unknown role word only gets the usage hint; execution falls through to return
                // true below.
                player.sendMessage(Fangen.getPrefix() + ChatColor.RED + "Nutzte /revive <player> [fänger/läufer]");
            }
        }

        return true;
    }

    /**
     * Candidates depend on how many arguments have been typed, then are filtered by a
     * case-insensitive prefix match on the last one. Example: "/revive x f" offers only "fänger";
     * from a third argument on, the list is empty.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {

        List<String> tocomplete = new ArrayList<>();
        List<String> complete = new ArrayList<>();

        if(args.length == 1) {
            tocomplete.add("@a");
            tocomplete.add("*");

            // Only spectating Fänger are suggested, because only they pass the checks in
            // onCommand.
            Bukkit.getOnlinePlayers().forEach(player -> {
                if(player.getGameMode() == GameMode.SPECTATOR) {
                    if(FaengerManager.isFaenger(player)) {
                        tocomplete.add(player.getName());
                    }
                }
            });
        }
        if(args.length == 2) {
            tocomplete.add("fänger");
            tocomplete.add("läufer");
        }

        for (String tc : tocomplete) {
            if (tc.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
                complete.add(tc);
            }
        }

        return complete;

    }
}
