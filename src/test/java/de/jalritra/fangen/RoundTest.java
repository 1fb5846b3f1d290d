/*
 * Runs one whole round. Start moves everyone into game_world at x 5.5 with cooked beef in slot 0
 * and sets Cache.state to 1. Flight from the lucky item lasts 30 s. Catching the last runner ends
 * the game and sets the state to 2. The catchers are freed between 28.5 and 31.5 s after /start.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.LuckyBlocks;
import de.jalritra.fangen.utils.PluginRunTask;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RoundTest {

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
    }

    @Test
    void startTakesAllIntoTheGameAndTheCatchEndsTheRound() {
        StandIn.run("join Ann op", "join Bob fangen.whitelist.bypass", "Ann /fänger Bob");
        String started = StandIn.run("Ann /start");
        assertTrue(started.contains("[Ann] | Fangen ● Das Spiel startet!"), started);
        StandIn.seconds(1.5);
        for (String name : new String[]{"Ann", "Bob"}) {
            Player player = StandIn.player(name);
            assertEquals("game_world", player.getWorld().getName());
            // All players start at x 5.5.
            assertEquals(5.5, player.getLocation().getX());
            assertEquals(Material.COOKED_BEEF, player.getInventory().getItem(0).getType());
        }
        assertEquals(1, Cache.state);

        Player ann = StandIn.player("Ann");
        ann.getInventory().addItem(LuckyBlocks.Types.FLYING.getItemStack());
        StandIn.run("Ann hold 1", "Ann use");
        assertTrue(ann.isFlying());
        // An entry 29 s old keeps flight on, while a 31 s old one ends it.
        Cache.time.put(ann.getUniqueId(), System.currentTimeMillis() - 29_000);
        StandIn.seconds(1);
        assertTrue(ann.getAllowFlight(), "flight lasts 30 s");
        Cache.time.put(ann.getUniqueId(), System.currentTimeMillis() - 31_000);
        StandIn.seconds(1);
        assertFalse(ann.getAllowFlight() || ann.isFlying());

        // 3.5 s have passed since /start, so the catchers are not yet free at 28.5 s but are free
        // by 31.5 s.
        assertFalse(StandIn.seconds(25).contains("Die Fänger sind frei!"));
        assertTrue(StandIn.seconds(3).contains("Die Fänger sind frei!"));
        assertTrue(StandIn.run("Bob hit Ann").contains("Ann wurde von Bob gefangen!"));
        // Ann was the only runner, so her catch ends the game within a second.
        assertTrue(StandIn.seconds(1).contains("Das Spiel ist vorbei!"));
        assertEquals(2, Cache.state);
        StandIn.seconds(1);
        assertTrue(StandIn.run("Ann board").contains("Stoppt!"));
    }

    @Test
    void startRefusesTheConsoleAndNonAdmins() {
        assertTrue(StandIn.run("/start").contains("Dieser Command geht nur als Spieler!"));
        StandIn.run("join Eve fangen.whitelist.bypass");
        assertTrue(StandIn.run("Eve /start").contains("Keine Rechte für den Command!"));
        // A refused /start leaves PluginRunTask.starting false.
        assertFalse(PluginRunTask.starting);
        // Eve leaves so that she is not in the server for later tests.
        StandIn.run("quit Eve");
    }
}
