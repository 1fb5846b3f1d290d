// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
