/*
 * Builds the plugin's settings from config.json in its data folder using Gson when the object is
 * constructed. If the file is missing, it writes the defaults there as pretty-printed JSON
 * instead. An I/O error is printed, and the defaults stay in use.
 */
package de.jalritra.fangen.utils.config;

import de.jalritra.fangen.Fangen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Objects;

public class PluginConfig {

    /**
     * Holds the defaults, so getConfig returns usable values even when reading fails or yields
     * nothing.
     */
    private Config config = new Config();

    public PluginConfig() {
        File file = new File(Fangen.getPlugin(Fangen.class).getDataFolder(), "config.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            if (file.exists()) {
                try (Reader reader = Files.newBufferedReader(file.toPath())) {
                    // Gson gives null for an empty file, and requireNonNullElse then keeps the
                    // default object.
                    config = Objects.requireNonNullElse(gson.fromJson(reader, Config.class), config);
                }
            } else {
                // Creates the data folder on first run so that the writer below can open the file.
                file.getParentFile().mkdirs();
                try (Writer writer = Files.newBufferedWriter(file.toPath())) {
                    gson.toJson(config, writer);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private String ip = "play.example";
        private String modrinthApi = "https://api.modrinth.com/v2";

        /**
         * Looks up a setting by its field name; any other key returns null.
         */
        public String getValueAsString(String key) {
            return switch (key) {
                case "ip" -> ip;
                case "modrinthApi" -> modrinthApi;
                default -> null;
            };
        }
    }
}
