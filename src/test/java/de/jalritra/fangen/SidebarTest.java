package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SidebarTest {

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
    }

    /**
     * Each expected text must appear in the printed board as a line "[name]   text" with three
     * spaces, so "7 Warte" checks the score and the text together.
     */
    private static void assertBoard(String name, String... lines) {
        String board = StandIn.run(name + " board");
        for (String line : lines) {
            assertTrue(board.contains("[" + name + "]   " + line), line + " in\n" + board);
        }
    }

    /**
     * Polls every 0.1 s (2 ticks) up to 500 times, about 50 s, until the IP line shows. It never
     * fails by itself; the next assertBoard does.
     */
    private static void awaitSidebar(String name) {
        // the sidebar task is scheduled from a new thread
        for (int i = 0; i < 500 && !StandIn.run(name + " board").contains("test.example"); i++) {
            StandIn.seconds(0.1);
        }
    }

    @Test
    void lobbyThenRoundThenStoppt() {
        StandIn.run("join Ann op", "join Bob op", "join Cid op", "join Dee op", "Ann /fänger Ann");
        awaitSidebar("Dee");
        assertBoard("Dee", "11 IP:", "10 test.example", "8 Status:", "7 Warte");
        // a player who left keeps no sidebar task: the old board stays as it was
        Scoreboard left = StandIn.player("Dee").getScoreboard();
        StandIn.run("quit Dee", "join Dee op");
        awaitSidebar("Dee");

        StandIn.run("Ann /start");
        StandIn.seconds(1.5);
        // The board Dee had before the quit still holds "Warte" at score 7, with its colour
        // prefix, after the round has started.
        assertEquals(7, left.getScores().get(ChatColor.of("#886db8") + "Warte"));
        // The ranking checked next follows these x positions: Cid 9, Dee 8, Bob 7.
        StandIn.run("Bob move 7 64 0", "Cid move 9 64 0", "Dee move 8 64 0");
        StandIn.seconds(2);
        assertBoard("Dee", "11 test.example", "8 #1 Cid (9)", "7 #2 Dee (8)", "6 #3 Bob (7)",
                "4 Fänger frei in 00:2", "2 Läufer: 3", "1 Fänger: 1");
        StandIn.seconds(30);
        assertBoard("Dee", "4 Zeit: 00:0");
        assertFalse(StandIn.run("Dee board").contains("Fänger frei"));

        StandIn.run("Ann /fänger Bob", "Ann /fänger Cid", "Ann /fänger Dee");
        StandIn.seconds(2);
        assertBoard("Dee", "4 test.example", "1 Stoppt!");
    }
}
