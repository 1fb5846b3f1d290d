// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit;

public enum Sound { ENTITY_ENDERMAN_TELEPORT, BLOCK_NOTE_BLOCK_DIDGERIDOO }
