// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class ArmorStand extends Entity {

    public enum LockType { REMOVING_OR_CHANGING }

    private boolean visible = true;
    private boolean gravity = true;
    private boolean small;
    private boolean invulnerable;
    private ItemStack helmet;
    private final Map<EquipmentSlot, LockType> locks = new HashMap<>();

    public ArmorStand(Location location) {
        super(EntityType.ARMOR_STAND, location);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public void setSmall(boolean small) {
        this.small = small;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void addEquipmentLock(EquipmentSlot slot, LockType lockType) {
        locks.put(slot, lockType);
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet == null ? null : helmet.clone();
    }

    public ItemStack getHelmet() {
        return helmet;
    }
}
