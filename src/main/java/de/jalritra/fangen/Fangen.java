/*
 * Bukkit plugin entry point for the tag game. onEnable builds the shared PluginConfig first, runs
 * the Modrinth version check, then binds every command executor and tab completer, registers the
 * inventory and game listeners, and finally starts PluginRunTask. The static helpers let commands
 * and listeners build chat text with the same prefix and accent color, and reach the config
 * without holding a plugin reference.
 */
package de.jalritra.fangen;

import de.jalritra.fangen.commands.FaengerCommand;
import de.jalritra.fangen.commands.ReviveCommand;
import de.jalritra.fangen.commands.SettingsCommand;
import de.jalritra.fangen.commands.StartCommand;
import de.jalritra.fangen.commands.ToggleDebugCommand;
import de.jalritra.fangen.commands.WhitelistCommand;
import de.jalritra.fangen.events.BlockEvents;
import de.jalritra.fangen.events.EntityDamageEvent;
import de.jalritra.fangen.events.InteractEvent;
import de.jalritra.fangen.events.MoveEvent;
import de.jalritra.fangen.events.UtilsEvent;
import de.jalritra.fangen.ui.MainSettingsInventory;
import de.jalritra.fangen.ui.SelectBorderInventory;
import de.jalritra.fangen.ui.ToggleItemsInventory;
import de.jalritra.fangen.ui.ToolInventory;
import de.jalritra.fangen.ui.WorldSettingsInventory;
import de.jalritra.fangen.utils.PluginRunTask;
import de.jalritra.fangen.utils.api.ModrinthApi;
import de.jalritra.fangen.utils.config.PluginConfig;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Fangen extends JavaPlugin {

    /**
     * Static, so any class can read it through getPluginConfig; it stays null until onEnable has
     * run.
     */
    private static PluginConfig pluginConfig;

    @Override
    public void onEnable() {
        // Created before any handler or the run task exists, so none of them can see a null
        // config.
        pluginConfig = new PluginConfig();
        ModrinthApi.checkVersion();

        // getCommand returns null for a name missing from plugin.yml, which would throw here and
        // abort the rest of onEnable. Executor and tab completer are separate instances, but the
        // shown command classes keep their state only in static fields, so nothing is split
        // between them.
        getCommand("fänger").setExecutor(new FaengerCommand());
        getCommand("fänger").setTabCompleter(new FaengerCommand());
        getCommand("revive").setExecutor(new ReviveCommand());
        getCommand("revive").setTabCompleter(new ReviveCommand());
        getCommand("settings").setExecutor(new SettingsCommand());
        getCommand("start").setExecutor(new StartCommand());
        getCommand("debug").setExecutor(new ToggleDebugCommand());
        getCommand("whitelist").setExecutor(new WhitelistCommand());
        getCommand("whitelist").setTabCompleter(new WhitelistCommand());

        // Each listener instance is registered once with this plugin as owner, so Bukkit
        // unregisters it when the plugin is disabled.
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new MainSettingsInventory(), this);
        pluginManager.registerEvents(new SelectBorderInventory(), this);
        pluginManager.registerEvents(new ToggleItemsInventory(), this);
        pluginManager.registerEvents(new ToolInventory(), this);
        pluginManager.registerEvents(new WorldSettingsInventory(), this);
        pluginManager.registerEvents(new BlockEvents(), this);
        pluginManager.registerEvents(new EntityDamageEvent(), this);
        pluginManager.registerEvents(new InteractEvent(), this);
        pluginManager.registerEvents(new MoveEvent(), this);
        pluginManager.registerEvents(new UtilsEvent(), this);

        // Started last, after the commands and listeners it may interact with are in place.
        PluginRunTask.start();

        Bukkit.getConsoleSender().sendMessage("Fangen aktiviert!");
    }
    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("Fangen deaktiviert!");
    }

    /**
     * Builds a dark gray bar, the accent-colored name, a dark gray bullet, then RESET, so the text
     * callers append starts uncolored unless they add their own color.
     */
    public static String getPrefix() {
        return ChatColor.DARK_GRAY + "|" + getColor() + " Fangen " + ChatColor.DARK_GRAY + "● " + ChatColor.RESET;
    }

    public static ChatColor getColor() {
        // A hex color needs BungeeCord's ChatColor.of rather than Bukkit's fixed legacy colors; a
        // new value is created on each call.
        return ChatColor.of("#886db8");
    }

    public static PluginConfig getPluginConfig() {
        return pluginConfig;
    }
}
