// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event {
    private final Entity entity;
    private final Block hitBlock;

    public ProjectileHitEvent(Entity entity, Block hitBlock) {
        this.entity = entity;
        this.hitBlock = hitBlock;
    }

    public Entity getEntity() {
        return entity;
    }

    public Block getHitBlock() {
        return hitBlock;
    }
}
