package de.jalritra.fangen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.entity.Player;

import standin.Console;

/** Starts the stand-in server in a new run folder, loading the plug-in from the plugin.yml on the class path. */
public final class StandIn {

    private StandIn() {
    }

    /** The update check asks a loopback port where nothing answers. */
    public static void start() throws IOException {
        start("http://127.0.0.1:9");
    }

    public static void start(String modrinthApi) throws IOException {
        // A fresh temporary folder for each start, so no config or world carries over from an
        // earlier run.
        Path folder = Files.createTempDirectory("fangen");
        Path config = folder.resolve("plugins/Fangen/config.json");
        Files.createDirectories(config.getParent());
        // The URL goes into the JSON unescaped, so it must hold no quote or backslash.
        Files.writeString(config, "{\"ip\": \"test.example\", \"modrinthApi\": \"" + modrinthApi + "\"}");
        try {
            Console.start(folder.toFile());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs console lines and answers what was printed meanwhile. */
    public static String run(String... lines) {
        int from = Console.LOG.size();
        for (String line : lines) {
            Console.line(line);
        }
        return since(from);
    }

    /** Lets the server tick for that many seconds and answers what was printed meanwhile. */
    public static String seconds(double seconds) {
        int from = Console.LOG.size();
        // 20 ticks a second, rounded: 1.5 s gives 30 ticks, 0.1 s gives 2, below 0.025 s none.
        Console.tick((int) Math.round(seconds * 20));
        return since(from);
    }

    private static String since(int from) {
        return String.join("\n", Console.LOG.subList(from, Console.LOG.size()));
    }

    public static Player player(String name) {
        return org.bukkit.Bukkit.getPlayer(name);
    }
}
