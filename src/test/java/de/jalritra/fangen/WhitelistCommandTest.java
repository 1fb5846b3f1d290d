/*
 * Checks the three whitelist states and who each one lets in. All tests share one server, started
 * once with Ann as op and Bob holding only the bypass permission, so the next test starts with the
 * whitelist state the last one left.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WhitelistCommandTest {

    /**
     * The kick text is printed after the joining player's name, as "[Ben] kicked: ...".
     */
    private static final String KICKED = "kicked: | Fangen ● Die Gästelist ist an!";

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
        StandIn.run("join Ann op", "join Bob fangen.whitelist.bypass");
    }

    @Test
    void cyclesOffSubAllAndKicksWithoutThePermission() {
        // Plain /whitelist steps from off to sub, then all, then back to off. In off even the
        // bypass permission is kicked, and only the admin permission gets in.
        StandIn.run("Ann /whitelist off");
        assertTrue(StandIn.run("join Ben fangen.whitelist.sub").contains("[Ben] " + KICKED));
        assertTrue(StandIn.run("Ann /whitelist").contains("Es können nun alle Subs oder höher den Server betreten!"));
        assertTrue(StandIn.run("join Ben fangen.whitelist.sub").contains(">> Ben"));
        assertTrue(StandIn.run("join Cat").contains("[Cat] " + KICKED));
        assertTrue(StandIn.run("Ann /whitelist").contains("Es können nun alle Spieler den Server betreten!"));
        assertTrue(StandIn.run("join Cat").contains(">> Cat"));
        assertTrue(StandIn.run("Ann /whitelist").contains("Es können nun keine Spieler den Server betreten!"));
        assertTrue(StandIn.run("join Dan fangen.whitelist.bypass").contains("[Dan] " + KICKED));
        assertTrue(StandIn.run("join Dan fangen.whitelist.admin").contains(">> Dan"));
    }

    @Test
    void setsTheNamedStateAndAnswersUsage() {
        // The bypass permission does not allow changing the state. The state is left as it was, so
        // Eve is still kicked.
        assertTrue(StandIn.run("Bob /whitelist all").contains("[Bob] | Fangen ● Nicht ausreichen Rechte!"));
        assertTrue(StandIn.run("join Eve").contains("[Eve] " + KICKED));
        assertTrue(StandIn.run("Ann /whitelist foo").contains("[Ann] | Fangen ● Nutzte /whitelist <all/sub/off>"));
        // The argument is matched regardless of case.
        String out = StandIn.run("Ann /whitelist ALL");
        assertTrue(out.contains("[Ann] | Fangen ● Es können nun alle Spieler den Server betreten!"), out);
        assertTrue(StandIn.run("join Eve").contains(">> Eve"));
    }

    @Test
    void completesAllSubOffButNotBypass() {
        // The whole output is compared, so the list must hold exactly these three names in this
        // order. "S" gives "sub", so completion filters by prefix regardless of case.
        assertEquals("[Ann] tab: all, sub, off", StandIn.run("Ann tab /whitelist "));
        assertEquals("[Ann] tab: sub", StandIn.run("Ann tab /whitelist S"));
    }
}
