// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.Event;

public class VehicleExitEvent extends Event {
    private final Vehicle vehicle;
    private final Entity exited;

    public VehicleExitEvent(Vehicle vehicle, Entity exited) {
        this.vehicle = vehicle;
        this.exited = exited;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public Entity getExited() {
        return exited;
    }
}
