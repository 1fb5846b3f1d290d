// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

/** A plug-in's main class; load() reads its plugin.yml, makes it, registers its commands and enables it. */
public abstract class JavaPlugin implements Plugin {
    private static final List<JavaPlugin> PLUGINS = new ArrayList<>();

    private PluginDescriptionFile description;

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return new File(new File(Bukkit.getWorldContainer(), "plugins"), description.getName());
    }

    /**
     * Returns any registered command, even another plug-in's; Bukkit returns null for a command
     * this plug-in does not own.
     */
    public PluginCommand getCommand(String name) {
        return Bukkit.getPluginCommand(name);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        for (JavaPlugin plugin : PLUGINS) {
            if (clazz.isInstance(plugin)) {
                return clazz.cast(plugin);
            }
        }
        throw new IllegalStateException(clazz.getName() + " is not loaded");
    }

    @SuppressWarnings("unchecked")
    public static void load(ClassLoader loader, InputStream pluginYml) throws IOException, ReflectiveOperationException {
        Map<String, Object> yml;
        try (pluginYml) {
            yml = new Yaml().load(pluginYml);
        }
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
        commands.forEach((name, properties) -> Bukkit.registerCommand(new PluginCommand(name,
                properties == null ? "" : String.valueOf(properties.getOrDefault("usage", "")))));
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main")), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.description = new PluginDescriptionFile(String.valueOf(yml.get("name")), String.valueOf(yml.get("version")));
        PLUGINS.add(plugin);
        plugin.getDataFolder().mkdirs();
        // The plug-in is enabled at once, with no onLoad call before it, unlike Bukkit.
        plugin.onEnable();
    }

    public static void disableAll() {
        PLUGINS.forEach(JavaPlugin::onDisable);
        PLUGINS.clear();
    }
}
