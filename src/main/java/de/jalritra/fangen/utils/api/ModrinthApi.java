/*
 * Checks whether a newer plugin version is published, using the Modrinth API base URL from the
 * plugin config. checkVersion sends a blocking GET for the project's version list, takes the
 * version_number of the first array entry and compares it with the installed version from the
 * plugin description. The result is printed to the console. Every exception on the way, including
 * a non-200 status, ends in one red message.
 */
package de.jalritra.fangen.utils.api;

import de.jalritra.fangen.Fangen;

import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;

public class ModrinthApi {

    public static void checkVersion() {
        String installed = Fangen.getPlugin(Fangen.class).getDescription().getVersion();
        try {
            // Connecting may take up to 3 seconds; the request has its own 5-second timeout.
            HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(3)).build();
            HttpRequest request = HttpRequest.newBuilder(URI.create(Fangen.getPluginConfig().getConfig().getValueAsString("modrinthApi") + "/project/fangen/version"))
                    .timeout(Duration.ofSeconds(5))
                    .header("User-Agent", "Fangen/" + installed)
                    .GET()
                    .build();
            // A synchronous send, so the calling thread waits for the response or a timeout.
            HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
            // Thrown on purpose so that a non-200 status ends in the same catch message as a
            // network error.
            if (response.statusCode() != 200) throw new IllegalStateException("Status " + response.statusCode());

            // Index 0 is taken as the newest; an empty array throws and ends in the catch message.
            String newest = JsonParser.parseString(response.body()).getAsJsonArray().get(0).getAsJsonObject().get("version_number").getAsString();

            // An exact string comparison, so any difference, even an older remote version, gives
            // the yellow message.
            if (newest.equals(installed)) {
                Bukkit.getConsoleSender().sendMessage(Fangen.getPrefix() + ChatColor.GREEN + "Fangen ist auf dem neuesten Stand!");
            } else {
                Bukkit.getConsoleSender().sendMessage(Fangen.getPrefix() + ChatColor.YELLOW + "Eine neue Version von Fangen ist verfügbar: " + newest + " (installiert: " + installed + ")");
            }
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage(Fangen.getPrefix() + ChatColor.RED + "Die Modrinth API konnte nicht erreicht werden!");
        }
    }
}
