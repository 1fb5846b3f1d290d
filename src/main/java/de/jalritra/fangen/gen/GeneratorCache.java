/*
 * Switches a shared generation direction between EAST and SOUTH at random as chunks are reported,
 * keeping the current and previous direction and turn thresholds in static fields. After each
 * turn, no new turn is rolled until the chunk coordinate passes a threshold 15 to 19 chunks beyond
 * the turn point. Debug-enabled players get a message on each turn.
 */
package de.jalritra.fangen.gen;

import de.jalritra.fangen.commands.ToggleDebugCommand;
import de.jalritra.fangen.utils.Cache;

import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;

public class GeneratorCache {

    public enum Direction {SOUTH, EAST}
    /**
     * Both thresholds start at -1, so at first only coordinates below -1 are held back.
     */
    public static Direction direction = Direction.EAST;
    public static Direction lastDirection = Direction.EAST;

    public static int chanceX = -1;
    public static int lastChanceX = -1;
    public static int chanceZ = -1;
    public static int lastChanceZ = -1;

    public static void chance(int chunkX, int chunkZ) {
        if (Cache.changeProbability == 0) return;
        // A turn is only rolled once the chunk has reached the threshold set by the previous turn.
        if (direction == Direction.SOUTH) if (chunkX < chanceX) return;
        if (direction == Direction.EAST) if (chunkZ < chanceZ) return;

        // nextInt(100) yields 0 to 99, so a probability of 10 passes on 11 values, 0 to 10.
        if (new Random().nextInt(100) <= Cache.changeProbability) {
            if (direction == Direction.EAST) {
                lastChanceX = chanceX;
                // The bound is exclusive: chunkX 100 gives 115 to 119.
                chanceX = new Random().nextInt(chunkX+15, chunkX+20);
                direction = Direction.SOUTH;
                lastDirection = Direction.EAST;
                Bukkit.getOnlinePlayers().forEach(player -> {
                    if (ToggleDebugCommand.debugger.contains(player.getUniqueId())) {
                        player.sendMessage(ChatColor.RED + "Debug: ChanceZ: " + chanceZ + " | ChunkX: " + chunkX + " | ChanceX:" + chanceX + " | " + direction.name());
                    }
                });
            } else if (direction == Direction.SOUTH) {
                lastChanceZ = chanceZ;
                chanceZ = new Random().nextInt(chunkZ+15,chunkZ+20);
                direction = Direction.EAST;
                lastDirection = Direction.SOUTH;
                Bukkit.getOnlinePlayers().forEach(player -> {
                    if (ToggleDebugCommand.debugger.contains(player.getUniqueId())) {
                        player.sendMessage(ChatColor.RED + "Debug: ChanceX: " + chanceX + " | ChunkZ:" + chunkZ + " | ChanceZ:" + chanceZ + " | " + direction.name());
                    }
                });
            }
        }
    }
}
