/*
 * Holds static shared state: a countdown starting at 30, a running flag, and a list of player
 * UUIDs that the add, remove and lookup methods key by.
 */
package de.jalritra.fangen.utils;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.entity.Player;

public class FaengerManager {

    public static int countdown = 30;
    public static boolean running = false;

    public static ArrayList<UUID> faenger = new ArrayList<>();

    public static void addPlayer(Player player) {
        // The contains check keeps each UUID in the list at most once, so a single remove clears a
        // player.
        if (!faenger.contains(player.getUniqueId())) {
            faenger.add(player.getUniqueId());
        }
    }

    public static void removePlayer(Player player) {
        faenger.remove(player.getUniqueId());
    }

    public static boolean isFaenger(Player player) {
        return faenger.contains(player.getUniqueId());
    }
}
