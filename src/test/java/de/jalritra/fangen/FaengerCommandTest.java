/*
 * Drives /fänger through StandIn as op Ann and as Bob, who has only the whitelist bypass
 * permission. It checks the replies, the state held in FaengerManager and the tab completion.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalritra.fangen.utils.FaengerManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FaengerCommandTest {

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
        StandIn.run("join Ann op", "join Bob fangen.whitelist.bypass");
    }

    @Test
    void togglesThePlayerAsFaenger() {
        // Two runs on Bob first add him and then remove him.
        String out = StandIn.run("Ann /fänger Bob");
        assertTrue(out.contains("[Ann] | Fangen ● Der Spieler Bob ist nun ein Fänger!"), out);
        assertTrue(FaengerManager.isFaenger(StandIn.player("Bob")));
        out = StandIn.run("Ann /fänger Bob");
        assertTrue(out.contains("[Ann] | Fangen ● Der Spieler Bob ist nun kein Fänger mehr!"), out);
        assertFalse(FaengerManager.isFaenger(StandIn.player("Bob")));
    }

    @Test
    void refusesConsoleAndNonAdminAndAnswersUsageAndOffline() {
        // A step with no player name is sent from the console; Bob lacks fangen.admin.
        assertTrue(StandIn.run("/fänger Ann").contains("Dieser Command geht nur als Spieler!"));
        assertTrue(StandIn.run("Bob /fänger Ann").contains("[Bob] | Fangen ● Keine Rechte für den Command!"));
        assertTrue(StandIn.run("Ann /fänger").contains("[Ann] | Fangen ● Nutzte /fänger <player>"));
        assertTrue(StandIn.run("Ann /fänger Zed").contains("[Ann] | Fangen ● Der Spieler Zed ist nicht online!"));
        // None of the refused calls changes Ann's state.
        assertFalse(FaengerManager.isFaenger(StandIn.player("Ann")));
    }

    @Test
    void completesOnlinePlayersForTheFirstArgumentOnly() {
        // An empty first argument lists both names; "b" keeps only Bob, ignoring case; after "Bob
        // " a second argument has begun, so the list is empty.
        assertEquals("[Ann] tab: Ann, Bob", StandIn.run("Ann tab /fänger "));
        assertEquals("[Ann] tab: Bob", StandIn.run("Ann tab /fänger b"));
        assertEquals("[Ann] tab: ", StandIn.run("Ann tab /fänger Bob "));
    }
}
