/*
 * Goes through the /settings menus as op Ann by clicking inventory slots and checks each reply. It
 * then starts a round and compares the inventories with the chosen items. Players without admin
 * rights, and anyone once the round has begun, are refused.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SettingsMenuTest {

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
    }

    /**
     * Steps come in pairs of click argument and expected text; an odd count would read past the
     * end of the array.
     */
    private static void clicks(String... steps) {
        for (int i = 0; i < steps.length; i += 2) {
            String out = StandIn.run("Ann click " + steps[i]);
            assertTrue(out.contains(steps[i + 1]), steps[i] + ": " + out);
        }
    }

    @Test
    void menusSetWorldAndItemsForAdminsInTheLobby() {
        assertTrue(StandIn.run("/settings").contains("nur als Spieler"));
        assertTrue(StandIn.run("join Bea fangen.whitelist.bypass", "Bea /settings").contains("Keine Rechte"));
        StandIn.run("join Ann op", "join Dan op", "Ann /fänger Dan", "Ann /settings");
        // Slot 31 goes from 0 to 1, then 11, 10 and 0: left adds 1, shift left adds 10, right
        // takes 1 and shift right takes 10.
        clicks("11", "opened Welt", "16", "opened Grenz", "20", "GLASS (enchanted)", "53", "opened Welt", "33", "opened Lucky",
                "10", "COBWEB [ , Status: Deaktiviert", "53", "opened Welt", "12", "Status: Aktiv",
                "31", "Aktuell: 1 ", "31 shift_left", "Aktuell: 11 ", "31 right", "Aktuell: 10 ", "31 shift_right", "Aktuell: 0 ",
                "10 shift_left", "Nether", "10 shift_right", "End", "10 shift_left", "Normal", "10 shift_right", "Nether");
        // Each case clicks 101 times in one direction, enough to reach the limit of 0 or 100.
        for (String c : new String[]{"14 curves right 0", "14 curves left 100", "29 luckyblocks right 0", "29 luckyblocks left 100"}) {
            String[] a = c.split(" ");
            String out = "";
            for (int i = 0; i < 101; i++) {
                out += StandIn.run("Ann click " + a[0] + " " + a[2]);
            }
            // The output of the last click must end with "DIDGERIDOO".
            assertTrue(out.endsWith("DIDGERIDOO"), c);
            // The text after the last "opened" shows the final state of the menu, which must hold
            // the limit value.
            assertTrue(out.substring(out.lastIndexOf("opened")).contains(a[1] + " [ , Wahrscheinlichkeit: " + a[3] + "%"), c);
        }

        StandIn.run("Ann click 10");
        // Applying the choice turns game_world into a Nether world, the last environment chosen.
        assertEquals(World.Environment.NETHER, Bukkit.getWorld("game_world").getEnvironment());

        StandIn.run("Ann /settings", "Ann click 15");
        // The time moves 03:00, 03:01, 03:11, 03:10, 03:00; the food count goes 26, 25, 15, 16,
        // 17, which gives the 17 cooked beef below.
        clicks("13", "IRON (enchanted)", "30", "ist aktiv", "42", "nicht kaputt", "32", "03:01", "32 shift_left", "03:11",
                "32 right", "03:10", "32 shift_right", "03:00", "38 shift_left", "26 St", "38 right", "25 St",
                "38 shift_right", "15 St", "38", "16 St", "38", "17 St");
        StandIn.run("Ann /start");
        StandIn.seconds(1.5);
        String tool = " x1 ''  (unbreakable)\n";
        String items = "COOKED_BEEF x17 '' \nIRON_AXE" + tool + "IRON_PICKAXE" + tool + "IRON_SHOVEL" + tool;
        // Removes the "[Ann]" and slot-digit prefixes so that only the item lines are compared.
        assertEquals(items, StandIn.run("Ann inv").replaceAll("\\[Ann]   \\d ", "") + "\n");
        // Dan, a catcher, gets the same items plus a minecart named 'Teleporter'.
        assertTrue(StandIn.run("Dan inv").replaceAll("\\[Dan]   \\d ", "").startsWith(items + "MINECART x1 'Teleporter'"));
        // The menu is refused once the round is running.
        assertTrue(StandIn.run("Ann /settings").contains("nur in der Lobby"));
    }
}
