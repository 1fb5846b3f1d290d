/*
 * Builds a Bukkit world by generating vanilla terrain and then cutting it down to a narrow strip
 * of chunks. generateBedrock runs on each chunk: it clears everything below y=30 and turns water
 * into packed ice. It then either empties the chunk through Cache.setAir, or lays a bedrock floor
 * at y=30 bounded by walls of Cache.borderBlocks from y=30 to 319. Which chunks are kept depends
 * on the shared GeneratorCache fields and Cache.chunk, and several kept chunks pass their
 * coordinates to LuckyBlocks.addLuckBlock and GeneratorCache.chance.
 */
package de.jalritra.fangen.gen;

import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.LuckyBlocks;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.generator.WorldInfo;
import org.jetbrains.annotations.NotNull;

public class VoidGenerator extends ChunkGenerator {

    /**
     * Synchronized, so calls on this generator run one at a time; most branches read
     * GeneratorCache fields and some call GeneratorCache.chance with the chunk coordinates.
     */
    @Override
    public synchronized void generateBedrock(WorldInfo worldInfo, Random random, int chunkX, int chunkZ, @NotNull ChunkData chunkData) {
        // Every chunk loses layers -64 to 29 before any branch runs, so even a kept chunk has
        // nothing under its bedrock floor at y=30.
        for (int x = 0; x < 16; x++) {
            for (int y = -64; y < 30; y++) {
                for (int z = 0; z < 16; z++) {
                    chunkData.setBlock(x,y,z, Material.AIR);
                }
            }
        }
        // Chunks at chunkX -2 and below are emptied at once and skip the ice pass.
        if (chunkX < -1) {
            Cache.setAir(chunkData,chunkX,chunkZ);
            return;
        }
        // Scans the full height -64 to 319, but the lower layers are already air, so only water at
        // y=30 and above can still match.
        for (int x = 0; x < 16; x++) {
            for (int y = -64; y < 320; y++) {
                for (int z = 0; z < 16; z++) {
                    if (chunkData.getBlockData(x,y,z).getMaterial() == Material.WATER){
                        chunkData.setBlock(x,y,z,Material.PACKED_ICE);
                    }
                }
            }
        }
        // Chunks (-1,0) and (-1,-1) get one wall plane at local x=0, which is world x=-16,
        // spanning 32 blocks of z. They get no floor and do not return, so they still go through
        // the direction branches below.
        if (chunkX == -1 && (chunkZ == 0 || chunkZ == -1)) {
            for (int z = 0; z < 16; z++) {
                for (int y = 30; y < 320; y++) {
                    chunkData.setBlock(0,y,z, Cache.borderBlocks.getMaterial());
                }
            }
        }
        // Chunk (1,-1) is a fixed piece with its own floor. Its walls appear only if chanceZ
        // equals -1, or equals -1 minus Cache.chunk. It returns before the direction logic and
        // never calls GeneratorCache.chance.
        if (chunkX == 1 && chunkZ == -1) {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    chunkData.setBlock(x,30,z, Material.BEDROCK);
                }
            }
            if (chunkZ == GeneratorCache.chanceZ) {
                for (int x = 0; x < 16; x++) {
                    for (int y = 30; y < 320; y++) {
                        chunkData.setBlock(x,y,0, Cache.borderBlocks.getMaterial());
                    }
                }
            }
            if (chunkZ == GeneratorCache.chanceZ + Cache.chunk) {
                for (int x = 0; x < 16; x++) {
                    for (int y = 30; y < 320; y++) {
                        chunkData.setBlock(x,y,15, Cache.borderBlocks.getMaterial());
                    }
                }
            }
            LuckyBlocks.addLuckBlock(chunkX,chunkZ);
            return;
        }
        // Every branch under SOUTH returns, so the EAST block never runs for SOUTH. For a
        // direction other than SOUTH or EAST, nothing after the ice pass touches the chunk.
        if (GeneratorCache.direction == GeneratorCache.Direction.SOUTH) {
            // Chunks east of chanceX and chunks west of lastChanceX are emptied.
            if (chunkX > GeneratorCache.chanceX) {
                // hinter der Chunk alles löschen (alles Luftblöcke)
                Cache.setAir(chunkData,chunkX,chunkZ);
                return;
            } else if (chunkX < GeneratorCache.lastChanceX) {
                Cache.setAir(chunkData,chunkX,chunkZ);
                return;
            } else if ((chunkX == GeneratorCache.chanceX || chunkX == GeneratorCache.chanceX - Cache.chunk) && chunkZ > GeneratorCache.chanceZ + Cache.chunk) {
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        chunkData.setBlock(x,30,z, Material.BEDROCK);
                    }
                }
                if (chunkX == GeneratorCache.chanceX) {
                    for (int z = 0; z < 16; z++) {
                        for (int y = 30; y < 320; y++) {
                            chunkData.setBlock(15,y,z, Cache.borderBlocks.getMaterial());
                        }
                    }
                }
                if (chunkX == GeneratorCache.chanceX - Cache.chunk) {
                    for (int z = 0; z < 16; z++) {
                        for (int y = 30; y < 320; y++) {
                            chunkData.setBlock(0,y,z, Cache.borderBlocks.getMaterial());
                        }
                    }
                }

                LuckyBlocks.addLuckBlock(chunkX,chunkZ);
                GeneratorCache.chance(chunkX,chunkZ);
                return;
            } else if (chunkX <= GeneratorCache.chanceX) {
                if (chunkZ == GeneratorCache.chanceZ || chunkZ == GeneratorCache.chanceZ + Cache.chunk) {
                    for (int x = 0; x < 16; x++) {
                        for (int z = 0; z < 16; z++) {
                            chunkData.setBlock(x,30,z, Material.BEDROCK);
                        }
                    }
                    if (chunkX == GeneratorCache.chanceX) {
                        for (int z = 0; z < 16; z++) {
                            for (int y = 30; y < 320; y++) {
                                chunkData.setBlock(15,y,z, Cache.borderBlocks.getMaterial());
                            }
                        }
                    }
                    if (chunkZ == GeneratorCache.chanceZ) {
                        for (int x = 0; x < 16; x++) {
                            for (int y = 30; y < 320; y++) {
                                chunkData.setBlock(x,y,0, Cache.borderBlocks.getMaterial());
                            }
                        }
                    }
                    // With Cache.chunk 1 the bound is chanceX - 1 + 1 = chanceX, so every chunk on
                    // the row chanceZ + Cache.chunk gets the south wall at local z=15.
                    if (chunkX <= GeneratorCache.chanceX  - Cache.chunk + 1 && chunkZ == GeneratorCache.chanceZ + Cache.chunk) {
                        for (int x = 0; x < 16; x++) {
                            for (int y = 30; y < 320; y++) {
                                chunkData.setBlock(x,y,15, Cache.borderBlocks.getMaterial());
                            }
                        }
                    }

                    LuckyBlocks.addLuckBlock(chunkX,chunkZ);
                    return;
                } else {
                    Cache.setAir(chunkData,chunkX,chunkZ);
                    return;
                }
            }

        }
        // Unlike SOUTH, the last branch here does not return but simply reaches the end of the
        // method.
        if (GeneratorCache.direction == GeneratorCache.Direction.EAST) {
            // Corner chunk: it gets a floor plus walls on its south edge (z=15) and its west edge
            // (x=0), but no GeneratorCache.chance call.
            if (chunkX == GeneratorCache.chanceX - Cache.chunk && chunkZ == GeneratorCache.chanceZ + Cache.chunk) {
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        chunkData.setBlock(x,30,z, Material.BEDROCK);
                    }
                }
                for (int x = 0; x < 16; x++) {
                    for (int y = 30; y < 320; y++) {
                        chunkData.setBlock(x,y,15,Cache.borderBlocks.getMaterial());
                    }
                }
                for (int z = 0; z < 16; z++) {
                    for (int y = 30; y < 320; y++) {
                        chunkData.setBlock(0,y,z,Cache.borderBlocks.getMaterial());
                    }
                }

                LuckyBlocks.addLuckBlock(chunkX,chunkZ);
                return;
            } else if (chunkZ <= GeneratorCache.chanceZ && (chunkX == GeneratorCache.chanceX || chunkX == GeneratorCache.chanceX - Cache.chunk) && chunkZ > 0 && chunkX > 0) {
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        chunkData.setBlock(x,30,z,Material.BEDROCK);
                    }
                }
                // The chunk at exactly (chanceX, chanceZ) gets only the floor: no walls, no lucky
                // block and no GeneratorCache.chance call.
                if (chunkX == GeneratorCache.chanceX && chunkZ == GeneratorCache.chanceZ) {
                    return;
                }
                if (chunkX == GeneratorCache.chanceX) {
                    for (int z = 0; z < 16; z++) {
                        for (int y = 30; y < 320; y++) {
                            chunkData.setBlock(15,y,z,Cache.borderBlocks.getMaterial());
                        }
                    }
                }
                if (chunkX == GeneratorCache.chanceX - Cache.chunk) {
                    for (int z = 0; z < 16; z++) {
                        for (int y = 30; y < 320; y++) {
                            chunkData.setBlock(0,y,z,Cache.borderBlocks.getMaterial());
                        }
                    }
                }

                LuckyBlocks.addLuckBlock(chunkX,chunkZ);
                GeneratorCache.chance(chunkX,chunkZ);
                return;
            } else if (chunkZ == GeneratorCache.chanceZ || chunkZ == GeneratorCache.chanceZ + Cache.chunk) {
                if (chunkX < GeneratorCache.chanceX) {
                    Cache.setAir(chunkData,chunkX,chunkZ);
                    return;
                }
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        chunkData.setBlock(x,30,z, Material.BEDROCK);
                    }
                }
                if (chunkZ == GeneratorCache.chanceZ) {
                    for (int x = 0; x < 16; x++) {
                        for (int y = 30; y < 320; y++) {
                            chunkData.setBlock(x,y,0, Cache.borderBlocks.getMaterial());
                        }
                    }
                }
                if (chunkZ == GeneratorCache.chanceZ + Cache.chunk) {
                    for (int x = 0; x < 16; x++) {
                        for (int y = 30; y < 320; y++) {
                            chunkData.setBlock(x,y,15, Cache.borderBlocks.getMaterial());
                        }
                    }
                }

                LuckyBlocks.addLuckBlock(chunkX,chunkZ);
                GeneratorCache.chance(chunkX,chunkZ);

            } else {
                // hinter der Chunk alles löschen (alles Luftblöcke)
                Cache.setAir(chunkData, chunkX, chunkZ);
            }
        }
    }

    /**
     * Caves, decorations, noise and surface stay on, so vanilla terrain already exists when
     * generateBedrock trims it.
     */
    @Override
    public boolean shouldGenerateCaves() {
        return true;
    }

    @Override
    public boolean shouldGenerateDecorations() {
        return true;
    }

    /**
     * Mob spawning during generation is turned off in both overloads.
     */
    @Override
    public boolean shouldGenerateMobs() {
        return false;
    }

    @Override
    public boolean shouldGenerateNoise() {
        return true;
    }

    /**
     * Structure generation is left to Cache.spawnStructure and read on every query.
     */
    @Override
    public boolean shouldGenerateStructures() {
        return Cache.spawnStructure;
    }

    @Override
    public boolean shouldGenerateSurface() {
        return true;
    }

    /**
     * The per-chunk overloads ignore their arguments and return the same values as the no-argument
     * versions, so both query paths agree.
     */
    @Override
    public boolean shouldGenerateCaves(@NotNull WorldInfo worldInfo, @NotNull Random random, int chunkX, int chunkZ) {
        return true;
    }

    @Override
    public boolean shouldGenerateDecorations(@NotNull WorldInfo worldInfo, @NotNull Random random, int chunkX, int chunkZ) {
        return true;
    }

    /**
     * False regardless of which chunk is asked about.
     */
    @Override
    public boolean shouldGenerateMobs(@NotNull WorldInfo worldInfo, @NotNull Random random, int chunkX, int chunkZ) {
        return false;
    }

    @Override
    public boolean shouldGenerateNoise(@NotNull WorldInfo worldInfo, @NotNull Random random, int chunkX, int chunkZ) {
        return true;
    }

    /**
     * Reads the same Cache.spawnStructure flag as the no-argument version, for any chunk.
     */
    @Override
    public boolean shouldGenerateStructures(@NotNull WorldInfo worldInfo, @NotNull Random random, int chunkX, int chunkZ) {
        return Cache.spawnStructure;
    }

    @Override
    public boolean shouldGenerateSurface(@NotNull WorldInfo worldInfo, @NotNull Random random, int chunkX, int chunkZ) {
        return true;
    }
}
