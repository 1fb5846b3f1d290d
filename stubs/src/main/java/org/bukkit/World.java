// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.generator.WorldInfo;

import standin.Console;

/** A world whose chunks are made when first used: plain terrain, then the generator's steps. */
public class World implements WorldInfo {

    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final Environment environment;
    private final ChunkGenerator generator;
    private final Map<Long, Chunk> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name, Environment environment, ChunkGenerator generator) {
        this.name = name;
        this.environment = environment;
        this.generator = generator;
    }

    @Override
    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public Chunk getChunkAt(int x, int z) {
        long key = ((long) x << 32) | (z & 0xffffffffL);
        Chunk chunk = chunks.get(key);
        if (chunk != null) {
            return chunk;
        }
        chunk = new Chunk(this, x, z);
        chunks.put(key, chunk);
        Random random = new Random(key);
        // Fills every new chunk with flat terrain, stone from -64 to 62 and grass at 63, unlike a
        // real server, which generates varied terrain.
        if (generator == null || generator.shouldGenerateNoise()) {
            for (int bx = 0; bx < 16; bx++) {
                for (int bz = 0; bz < 16; bz++) {
                    for (int y = -64; y < 63; y++) {
                        chunk.setBlock(bx, y, bz, Material.STONE);
                    }
                    chunk.setBlock(bx, 63, bz, Material.GRASS_BLOCK);
                }
            }
        }
        if (generator != null) {
            generator.generateNoise(this, random, x, z, chunk);
            generator.generateSurface(this, random, x, z, chunk);
            generator.generateBedrock(this, random, x, z, chunk);
            generator.generateCaves(this, random, x, z, chunk);
        }
        return chunk;
    }

    public int getHighestBlockYAt(int x, int z) {
        Chunk chunk = getChunkAt(x >> 4, z >> 4);
        for (int y = 319; y > -64; y--) {
            if (chunk.getBlockData(x & 15, y, z & 15).getMaterial() != Material.AIR) {
                return y;
            }
        }
        return -64;
    }

    public Location getSpawnLocation() {
        // Always returns the top of column 0,0, unlike Bukkit, which returns the world's stored
        // spawn point.
        return new Location(this, 0.5, getHighestBlockYAt(0, 0) + 1, 0.5);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = switch (type) {
            case ARMOR_STAND -> new ArmorStand(location);
            case BOAT, CHEST_BOAT -> new Boat(type, location);
            default -> new Entity(type, location);
        };
        entities.add(entity);
        // Logs every spawn, which a real server does not.
        Console.print("[" + name + "] spawned " + type + " at " + location);
        return entity;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
