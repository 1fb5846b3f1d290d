// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {
    private final String name;
    private World.Environment environment = World.Environment.NORMAL;
    private ChunkGenerator generator;

    private WorldCreator(String name) {
        this.name = name;
    }

    public static WorldCreator name(String name) {
        return new WorldCreator(name);
    }

    public WorldCreator environment(World.Environment environment) {
        this.environment = environment;
        return this;
    }

    /**
     * The type is ignored here, unlike Bukkit's WorldCreator, which keeps it for the world it
     * creates.
     */
    public WorldCreator type(WorldType type) {
        return this;
    }

    public WorldCreator generator(ChunkGenerator generator) {
        this.generator = generator;
        return this;
    }

    public String getName() {
        return name;
    }

    public World.Environment getEnvironment() {
        return environment;
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }
}
