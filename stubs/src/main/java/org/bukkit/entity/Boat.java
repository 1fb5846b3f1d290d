// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.entity;

import org.bukkit.Location;

public class Boat extends Vehicle {

    public enum Type { OAK }

    public Boat(EntityType type, Location location) {
        super(type, location);
    }

    public Type getBoatType() {
        return Type.OAK;
    }
}
