/*
 * Starts StandIn against a local HTTP server that answers the Modrinth version path. It then
 * checks the enable log, the registered commands, the written config and the update check. The
 * server reads newest on every request, so a test can change the reported version between calls.
 * The checks read log lines from Console.LOG.
 */
package de.jalritra.fangen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import de.jalritra.fangen.utils.api.ModrinthApi;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Console;

class EnableTest {

    private static HttpServer modrinth;
    /**
     * Version sent as the first entry of each reply; "2.0" against the installed "1.0" produces
     * the update notice.
     */
    private static String newest = "2.0";
    private static String enableOutput;
    private static String config;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort().
        modrinth = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        modrinth.createContext("/project/fangen/version", exchange -> {
            // A JSON array of two entries, with the newest version first.
            byte[] body = ("[{\"version_number\": \"" + newest + "\"}, {\"version_number\": \"0.9\"}]").getBytes(StandardCharsets.UTF_8);
            // The content length is sent before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        modrinth.start();
        StandIn.start("http://127.0.0.1:" + modrinth.getAddress().getPort());
        // Saves the log as it stood right after enabling, before any test adds lines to it.
        enableOutput = String.join("\n", Console.LOG);
        config = Files.readString(new File(Bukkit.getWorldContainer(), "plugins/Fangen/config.json").toPath());
    }

    @AfterAll
    static void stop() {
        modrinth.stop(0);
    }

    @Test
    void enablesWithCommandsConfigUpdateCheckAndGameLoop() {
        assertTrue(enableOutput.contains("Eine neue Version von Fangen ist verfügbar: 2.0 (installiert: 1.0)"), enableOutput);
        assertTrue(enableOutput.contains("Fangen aktiviert!"));
        // Each of these six commands must have an executor set.
        for (String command : new String[]{"fänger", "revive", "settings", "start", "debug", "whitelist"}) {
            assertNotNull(Bukkit.getPluginCommand(command).getExecutor(), command);
        }
        // The config read at startup must contain "test.example" rather than the default
        // "play.example".
        assertTrue(config.contains("test.example"), config);

        StandIn.run("join Ann op", "Ann /start");
        assertTrue(StandIn.seconds(1.5).contains("Es könnte zu Verzögerungen"), "the game loop starts the round");

        // An unregistered command gets the "Unknown command" reply; Console.stop then logs the
        // disable message.
        assertTrue(StandIn.run("Ann /nothing").contains("Unknown command"));
        Console.stop();
        assertTrue(Console.LOG.contains("Fangen deaktiviert!"));
    }

    @Test
    void writesTheDefaultConfigWhenMissing() {
        File config = new File(Bukkit.getWorldContainer(), "plugins/Fangen/config.json");
        // Deleting the file makes the constructor write the defaults again, so "ip" reads
        // "play.example".
        assertTrue(config.delete());
        assertEquals("play.example", new de.jalritra.fangen.utils.config.PluginConfig().getConfig().getValueAsString("ip"));
        assertTrue(config.exists());
    }

    @Test
    void updateCheckTellsUpToDateAndUnreachable() {
        newest = "1.0";
        // A run with no steps produces empty output.
        assertTrue(StandIn.run().isEmpty());
        int from = Console.LOG.size();
        // The first call logs the up-to-date line; after the server stops, the second call adds
        // exactly one line, the unreachable message.
        ModrinthApi.checkVersion();
        assertTrue(Console.LOG.get(from).contains("Fangen ist auf dem neuesten Stand!"));
        modrinth.stop(0);
        ModrinthApi.checkVersion();
        assertEquals(from + 2, Console.LOG.size());
        assertTrue(Console.LOG.get(from + 1).contains("Die Modrinth API konnte nicht erreicht werden!"));
    }
}
