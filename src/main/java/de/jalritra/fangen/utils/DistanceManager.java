/*
 * Finds the rearmost active Läufer, meaning the one with the lowest block x, and the foremost
 * active Fänger, meaning the one with the highest block x. It also groups the Läufer names by
 * their x. calc refreshes these static fields from the online players, skipping spectators. The
 * two distance methods then measure from a given player to the stored locations, so calc must have
 * run first.
 */
package de.jalritra.fangen.utils;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class DistanceManager {

        // last Läufer (lowest X) and first Fänger (highest X)
        private static int läuferX = 1000000000;
        public static Location locationLäufer = null;
        public static int fängerX = 0;
        public static Location locationFänger = null;
        /**
         * Maps a block x to the display names of the Läufer standing at that x, joined with ", ".
         * Two Läufer at x = 40 give "A, B".
         */
        public static HashMap<Integer, String> tops = new HashMap<>();

        public static void calc() {
                calcLastXLäufer();
                calcFirstXFänger();
        }

        private static void calcLastXLäufer() {
                läuferX = 1000000000;
                tops.clear();
                Bukkit.getOnlinePlayers().forEach(player -> {
                        if (FaengerManager.isFaenger(player)) {
                                // only for Läufer
                                return;
                        }
                        if (player.getGameMode().equals(GameMode.SPECTATOR)) {
                                // only for active gamemode
                                return;
                        }
                        tops.merge(player.getLocation().getBlockX(), player.getDisplayName(), (names, name) -> names + ", " + name);
                        // Because the test uses <=, a tie goes to whichever player is iterated
                        // last. When no Läufer is active, locationLäufer keeps its value from the
                        // previous calc.
                        if (player.getLocation().getBlockX() <= läuferX) {
                                läuferX = player.getLocation().getBlockX();
                                locationLäufer = player.getLocation();
                        }
                });
        }

        private static void calcFirstXFänger() {
                fängerX = Integer.MIN_VALUE;
                Bukkit.getOnlinePlayers().forEach(player -> {
                        if (!FaengerManager.isFaenger(player)) {
                                // only for Fänger
                                return;
                        }
                        if (player.getGameMode().equals(GameMode.SPECTATOR)) {
                                // ignore spectators
                                return;
                        }
                        if (player.getLocation().getBlockX() >= fängerX) {
                                fängerX = player.getLocation().getBlockX();
                                locationFänger = player.getLocation();
                        }
                });
                // no active Fänger: the start of the path
                if (fängerX == Integer.MIN_VALUE) fängerX = 0;
        }

        public static int getFängerDistance(Player player) {
                // The distance is truncated to a whole number, so 12.9 becomes 12.
                // Location.distance throws when the two locations are in different worlds.
                return (int) player.getLocation().distance(locationFänger);
        }

        public static int getLäuferDistance(Player player) {
                return (int) player.getLocation().distance(locationLäufer);
        }
}
