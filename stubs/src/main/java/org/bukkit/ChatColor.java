// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit;

public enum ChatColor {
    LIGHT_PURPLE('d');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
