/*
 * Builds the game world through the settings inventory and reads single blocks back with the
 * console "block" command. This checks the bedrock floor, glass walls, gold start line and banned
 * off-path chunks. The static Cache.changeProbability is set by each test: 0 keeps the path
 * straight and 100 forces a turn.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalritra.fangen.gen.GeneratorCache;
import de.jalritra.fangen.utils.Cache;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldGenerationTest {

    @BeforeAll
    static void start() throws Exception {
        StandIn.start();
    }

    private static String block(int x, int y, int z) {
        // Drops the first six characters of the printed answer, keeping the material name.
        return StandIn.run("block game_world " + x + " " + y + " " + z).substring(6);
    }

    private static void newWorld(String admin) {
        StandIn.run(admin + " /settings", admin + " click 11", admin + " click 10");
    }

    @Test
    void straightPathHasBedrockFloorWallsOfTheChosenBlockAndGoldStartLine() {
        Cache.changeProbability = 0;
        StandIn.run("join Ann op", "Ann /settings", "Ann click 11", "Ann click 16", "Ann click 20", "Ann click 53", "Ann click 10");
        assertEquals("GRASS_BLOCK", block(15, 63, 0));
        StandIn.run("join Bea op");
        // The start line covers z from -15 to 14 at x 15: the 30 blocks between the walls at z -16
        // and z 15.
        for (int z = -15; z < 15; z++) {
            assertEquals("GOLD_BLOCK", block(15, 63, z), "z " + z);
        }
        assertEquals("BEDROCK", block(40, 30, 0));
        assertEquals("AIR", block(40, 29, -8));
        assertEquals("GRASS_BLOCK", block(40, 63, -8));
        assertEquals("GLASS", block(40, 100, -16));
        assertEquals("GLASS", block(40, 100, 15));
        // Both x 40 and z 40 lie in chunk 2 (40 >> 4 = 2), off the path. That chunk stays air and
        // is banned under the key "2#2".
        assertEquals("AIR", block(40, 63, 40));
        assertEquals("AIR", block(40, 30, 40));
        assertTrue(Cache.bannedChunks.contains("2#2"));
    }

    @Test
    void curveTurnsSouthAndANewWorldStartsAfresh() {
        Cache.changeProbability = 0;
        StandIn.run("join Cem op");
        newWorld("Cem");
        World old = Bukkit.getWorld("game_world");
        StandIn.run("join Cid op");
        assertEquals(old, StandIn.player("Cid").getWorld());
        Cache.changeProbability = 100;
        assertEquals("BEDROCK", block(72, 30, 0));
        assertEquals(GeneratorCache.Direction.SOUTH, GeneratorCache.direction);
        // This is the block x of the turn's chunk. turn + 24 lies one chunk further along x (24 >>
        // 4 = 1), where the path no longer runs.
        int turn = GeneratorCache.chanceX * 16;
        assertEquals("AIR", block(turn + 24, 63, 0));
        assertTrue(Cache.bannedChunks.contains(GeneratorCache.chanceX + 1 + "#0"));
        // Set back to 0 before the later reads, so the path south of the turn generates without a
        // second turn.
        Cache.changeProbability = 0;
        assertEquals("BEDROCK", block(turn + 8, 30, 56));
        assertEquals(Cache.borderBlocks.getMaterial().name(), block(turn + 15, 100, 56));

        newWorld("Cem");
        assertNotSame(old, Bukkit.getWorld("game_world"));
        assertEquals("world", StandIn.player("Cid").getWorld().getName(), "players leave the old world first");
        assertEquals("BEDROCK", block(turn + 24, 30, 0), "a new world without curves runs straight on");
    }
}
