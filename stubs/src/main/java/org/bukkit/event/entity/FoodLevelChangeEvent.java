// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
    private final Player entity;
    private final int foodLevel;

    public FoodLevelChangeEvent(Player entity, int foodLevel) {
        this.entity = entity;
        this.foodLevel = foodLevel;
    }

    public Player getEntity() {
        return entity;
    }

    public int getFoodLevel() {
        return foodLevel;
    }
}
