// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.scoreboard.ScoreboardManager;

/** The server's state: run folder, worlds, online players, commands. */
public final class Bukkit {
    private static final Server SERVER = new Server();
    private static final PluginManager PLUGIN_MANAGER = new PluginManager();
    private static final ConsoleCommandSender CONSOLE = new ConsoleCommandSender();
    private static final ScoreboardManager SCOREBOARD_MANAGER = new ScoreboardManager();
    private static final Map<String, World> WORLDS = new LinkedHashMap<>();
    private static final List<Player> PLAYERS = new ArrayList<>();
    private static final Map<String, PluginCommand> COMMANDS = new HashMap<>();
    private static File worldContainer = new File(".");

    private Bukkit() {
    }

    public static Server getServer() {
        return SERVER;
    }

    public static PluginManager getPluginManager() {
        return PLUGIN_MANAGER;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return CONSOLE;
    }

    public static ScoreboardManager getScoreboardManager() {
        return SCOREBOARD_MANAGER;
    }

    public static File getWorldContainer() {
        return worldContainer;
    }

    public static void setWorldContainer(File folder) {
        worldContainer = folder;
    }

    public static Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableList(PLAYERS);
    }

    public static void addPlayer(Player player) {
        PLAYERS.add(player);
    }

    public static void removePlayer(Player player) {
        PLAYERS.remove(player);
    }

    public static Player getPlayer(String name) {
        return PLAYERS.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public static Player getPlayer(UUID uniqueId) {
        return PLAYERS.stream().filter(player -> player.getUniqueId().equals(uniqueId)).findFirst().orElse(null);
    }

    public static void broadcastMessage(String message) {
        PLAYERS.forEach(player -> player.sendMessage(message));
        CONSOLE.sendMessage(message);
    }

    public static World getWorld(String name) {
        return WORLDS.get(name);
    }

    public static List<World> getWorlds() {
        return new ArrayList<>(WORLDS.values());
    }

    /** Makes the world with the creator's name, environment and generator, and its folder. */
    public static World createWorld(WorldCreator creator) {
        return WORLDS.computeIfAbsent(creator.getName(), name -> {
            new File(worldContainer, name).mkdirs();
            return new World(name, creator.getEnvironment(), creator.getGenerator());
        });
    }

    /**
     * The save flag is ignored and nothing is written, unlike Bukkit, which saves the world first
     * when save is true and refuses to unload a world that still has players in it.
     */
    public static boolean unloadWorld(String name, boolean save) {
        return WORLDS.remove(name) != null;
    }

    public static PlayerProfile createPlayerProfile(UUID uniqueId, String name) {
        return new PlayerProfile(uniqueId, name);
    }

    public static void registerCommand(PluginCommand command) {
        COMMANDS.put(command.getName().toLowerCase(), command);
    }

    public static PluginCommand getPluginCommand(String name) {
        return COMMANDS.get(name.toLowerCase());
    }
}
