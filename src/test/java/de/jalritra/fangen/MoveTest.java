/*
 * Checks movement limits. Before the start nobody may move to x 20; after it runners may, while
 * the catcher Bob is held back until the head start ends. Moves above 320 and to z 100 are
 * refused. A hand-registered lucky block puts sugar into the inventory once Cem moves to 4, y, 4.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalritra.fangen.utils.LuckyBlocks;

import java.util.UUID;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MoveTest {

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
        // only Speed stays active among the lucky items; then a new game_world, joined before the start
        StandIn.run("join Ann op", "Ann /settings", "Ann click 11", "Ann click 33");
        for (int slot : new int[]{10, 11, 13, 14, 15, 16, 19}) {
            StandIn.run("Ann click " + slot);
        }
        // Bob and Cem join only after the settings have been changed.
        StandIn.run("Ann click 53", "Ann click 10", "join Bob op", "join Cem op");
    }

    @Test
    void startLineHoldsEveryoneBeforeTheStartAndTheFaengerBeforeTheHeadStartEnds() {
        // Refused before the start.
        assertTrue(StandIn.run("Bob move 20 64 0").contains("[Bob] can't move there"));
        StandIn.run("Ann /fänger Bob", "Ann /start");
        StandIn.seconds(1.5);
        assertFalse(StandIn.run("Ann move 20 64 0").contains("can't move"));
        assertTrue(StandIn.run("Bob move 20 64 0").contains("[Bob] can't move there"));
        StandIn.seconds(30);
        // 31.5 s after the start, Bob may move to x 20.
        assertFalse(StandIn.run("Bob move 20 64 0").contains("can't move"));
        assertEquals(20, StandIn.player("Bob").getLocation().getX());
    }

    @Test
    void heightBannedChunksAndLuckyBlocks() {
        String up = StandIn.run("Cem move 5 320 0");
        assertTrue(up.contains("Du darfst nicht höher als 320!") && up.contains("[Cem] can't move there"), up);
        assertTrue(StandIn.run("Cem move 5 64 100").contains("[Cem] can't move there"));

        // One block above the highest block at 3, 3, so the registered block sits on the ground.
        int y = Bukkit.getWorld("game_world").getHighestBlockYAt(3, 3) + 1;
        UUID block = UUID.randomUUID();
        // Registers a lucky block by hand, using the chunk key "0#0" and coordinates stored as the
        // text "x#y#z".
        LuckyBlocks.luckyBlocksChunk.put(block, "0#0");
        LuckyBlocks.luckyBlocksCords.put(block, "3.5#" + y + ".0#3.5");
        PlayerInventory items = StandIn.player("Cem").getInventory();
        StandIn.run("Cem move 3.5 " + y + " 3.5");
        // Scans the 36 main inventory slots; moving onto the stored coordinates themselves gives
        // no sugar.
        assertFalse(IntStream.range(0, 36).mapToObj(items::getItem).anyMatch(item -> item != null && item.getType() == Material.SUGAR));
        StandIn.run("Cem move 4 " + y + " 4");
        // After moving to 4, y, 4 the sugar is present.
        assertTrue(IntStream.range(0, 36).mapToObj(items::getItem).anyMatch(item -> item != null && item.getType() == Material.SUGAR));
    }
}
