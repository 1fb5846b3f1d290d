/*
 * Checks /revive on late joiners, who start as spectators. Without a type, a revived player
 * becomes a catcher at Bob's x 10 with a minecart in slot 0; with "läufer" he becomes a runner at
 * Cem's x 8. "*" and "@a" revive all spectators at once and report the count. The tests also cover
 * the error replies and tab completion.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalritra.fangen.utils.FaengerManager;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReviveCommandTest {

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
        StandIn.run("join Ann op", "join Bob op", "join Cem op", "Ann /settings", "Ann click 15", "Ann click 30",
                "Ann /fänger Bob", "Ann /start");
        StandIn.seconds(1.5);
        // These x positions show whose place a revived player was given: Ann 12, Cem 8, Bob 10.
        StandIn.run("Ann move 12 64 0", "Cem move 8 64 0", "Bob move 10 64 0");
        StandIn.seconds(1);
    }

    @Test
    void revivesALateJoinerAsFaengerAtTheFirstFaenger() {
        StandIn.run("join Dan op");
        // Joining after the start gives spectator mode.
        assertEquals(GameMode.SPECTATOR, StandIn.player("Dan").getGameMode());
        String out = StandIn.run("Ann /revive Dan");
        assertTrue(out.contains("[Ann] | Fangen ● Der Fänger Dan wurde wiederbelebt!"), out);
        assertEquals(GameMode.SURVIVAL, StandIn.player("Dan").getGameMode());
        assertEquals(10, StandIn.player("Dan").getLocation().getX());
        assertEquals(Material.MINECART, StandIn.player("Dan").getInventory().getItem(0).getType());
    }

    @Test
    void revivesAsLaeuferAtTheLastLaeuferAndAllAtOnce() {
        StandIn.run("join Eve op", "join Fay op", "join Gus op");
        assertTrue(StandIn.run("Ann /revive Eve läufer").contains("Der Läufer Eve wurde wiederbelebt!"));
        assertEquals(8, StandIn.player("Eve").getLocation().getX());
        assertFalse(FaengerManager.isFaenger(StandIn.player("Eve")));
        // Revives the two remaining spectators, Fay and Gus, as runners.
        assertTrue(StandIn.run("Ann /revive * läufer").contains("Es wurden 2 Läufer wiederbelebt als Läufer!"));
        assertFalse(FaengerManager.isFaenger(StandIn.player("Gus")));
        StandIn.run("join Hal op");
        // Without a type, "@a" revives the one new spectator, Hal, as a catcher at x 10.
        assertTrue(StandIn.run("Ann /revive @a").contains("Es wurden 1 Fänger wiederbelebt als Fänger!"));
        assertEquals(10, StandIn.player("Hal").getLocation().getX());
    }

    @Test
    void answersInGameOfflineUsageAndWrongType() {
        assertTrue(StandIn.run("Ann /revive Cem").contains("Der Spieler Cem ist im Spiel!"));
        // The offline message names the type asked for, so it reads "Fänger" by default and
        // "Spieler" with "läufer".
        assertTrue(StandIn.run("Ann /revive Zed").contains("Der Fänger Zed ist nicht online!"));
        assertTrue(StandIn.run("Ann /revive Zed läufer").contains("Der Spieler Zed ist nicht online!"));
        assertTrue(StandIn.run("Ann /revive").contains("Nutzte /revive <player> [fänger/läufer]"));
        // An unknown type gets the usage line, just like a missing name.
        assertTrue(StandIn.run("Ann /revive Cem foo").contains("Nutzte /revive <player> [fänger/läufer]"));
    }

    @Test
    void completesAllAndSpectatorFaenger() {
        StandIn.run("join Ida op");
        // The first argument offers "@a", "*" and then Ida, the only spectator left; the second is
        // filtered by the prefix "l".
        assertEquals("[Ann] tab: @a, *, Ida", StandIn.run("Ann tab /revive "));
        assertEquals("[Ann] tab: läufer", StandIn.run("Ann tab /revive Ida l"));
        StandIn.run("Ann /revive Ida");
    }
}
