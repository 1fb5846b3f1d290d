// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.generator.ChunkGenerator;

/** 16 x 384 x 16 blocks, heights -64 to 319; it is also the data the generator writes into. */
public class Chunk implements ChunkGenerator.ChunkData {
    private final World world;
    private final int x;
    private final int z;
    private final Material[] blocks = new Material[16 * 16 * 384];

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
        java.util.Arrays.fill(blocks, Material.AIR);
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public Block getBlock(int bx, int by, int bz) {
        return new Block(world, (x << 4) + bx, by, (z << 4) + bz);
    }

    @Override
    public void setBlock(int bx, int by, int bz, Material material) {
        // Heights are fixed here; Bukkit chunk data takes them from the world.
        if (by >= -64 && by < 320) {
            blocks[((by + 64) * 16 + bz) * 16 + bx] = material;
        }
    }

    @Override
    public BlockData getBlockData(int bx, int by, int bz) {
        Material material = by >= -64 && by < 320 ? blocks[((by + 64) * 16 + bz) * 16 + bx] : Material.AIR;
        return () -> material;
    }
}
