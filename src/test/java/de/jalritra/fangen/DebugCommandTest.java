/*
 * Checks that /debug is refused with the owner message for the console, for op Ann and for Bob. It
 * also checks that a UUID placed in ToggleDebugCommand.debugger receives generator and lucky block
 * lines when a round starts, while Bob gets none.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalritra.fangen.commands.ToggleDebugCommand;
import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.LuckyBlocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DebugCommandTest {

    /**
     * The reply expected for every player who sends /debug here, Ann included.
     */
    private static final String OWNER_ONLY = "Du musst der Besitzer der Plugins sein um Debug Informationen anzuzeigen!";

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
        StandIn.run("join Ann op", "join Bob fangen.whitelist.bypass");
    }

    @Test
    void refusesEveryoneButTheOwner() {
        assertTrue(StandIn.run("/debug").contains("Dieser Command geht nur als Spieler!"));
        assertTrue(StandIn.run("Ann /debug").contains("[Ann] | Fangen ● " + OWNER_ONLY));
        assertTrue(StandIn.run("Bob /debug Ann").contains("[Bob] | Fangen ● " + OWNER_ONLY));
    }

    @Test
    void debuggerGetsTheGeneratorAndLuckyBlockLines() {
        ToggleDebugCommand.debugger.add(StandIn.player("Ann").getUniqueId());
        // Both probabilities are raised to 100 before /start.
        Cache.changeProbability = 100;
        LuckyBlocks.spawnProbability = 100;
        StandIn.run("Ann /start");
        String out = StandIn.seconds(1.5);
        // The line is compared only up to "ChanceX:", so the values after it are not checked.
        assertTrue(out.contains("[Ann] Debug: ChanceZ: -1 | ChunkX: 0 | ChanceX:"), out);
        assertTrue(out.contains("[Ann] 0#0"), out);
        assertFalse(out.contains("[Bob] Debug") || out.contains("[Bob] 0#"), out);
        // Being in the debugger set does not get past the owner check.
        assertTrue(StandIn.run("Ann /debug").contains(OWNER_ONLY), "the owner check stays for a debugger");
    }
}
