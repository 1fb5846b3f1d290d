// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

import standin.Console;

/** A player of an offline-mode server, played through the console; what he gets is printed as [Name] text. */
public class Player extends Entity implements CommandSender {
    private final String name;
    private final UUID uniqueId;
    private final Set<String> permissions;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private double maxHealth = 20;
    private int foodLevel = 20;
    private boolean allowFlight;
    private boolean flying;
    private Vector velocity = new Vector(0, 0, 0);
    private final Map<PotionEffectType, int[]> effects = new HashMap<>();
    private final Map<Material, Integer> cooldowns = new HashMap<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory;
    private Scoreboard scoreboard;
    private Vehicle vehicle;

    public Player(String name, Set<String> permissions, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.permissions = permissions;
    }

    public Player getPlayer() {
        return this;
    }

    public boolean isOnline() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /** With "op" every permission. */
    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains("op") || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        Console.print("[" + name + "] " + Console.strip(message));
    }

    /**
     * Only prints the title and subtitle; the fade-in, stay and fade-out ticks are ignored, unlike
     * Bukkit, which shows the title for those times.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        Console.print("[" + name + "] title: " + Console.strip(title) + " / " + Console.strip(subtitle));
    }

    /**
     * An empty body in this stub; Bukkit clears the title the player sees.
     */
    public void resetTitle() {
    }

    /**
     * Only prints the sound name; volume and pitch are ignored.
     */
    public void playSound(Entity entity, Sound sound, SoundCategory category, float volume, float pitch) {
        Console.print("[" + name + "] sound: " + sound);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Console.print("[" + name + "] sound: " + sound);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /** Creative and spectator may fly; the other modes may not. */
    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        setAllowFlight(gameMode == GameMode.CREATIVE || gameMode == GameMode.SPECTATOR);
    }

    public double getHealth() {
        return health;
    }

    /** Health above the maximum is refused, as on a real server. */
    public void setHealth(double health) {
        // Only the upper bound is checked. Bukkit also refuses health below 0, which this stub
        // stores.
        if (health > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + "(" + health + ")");
        }
        this.health = health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    /**
     * Takes any value, including 0 or less, which Bukkit refuses. As in Bukkit, health above the
     * new maximum is lowered to it.
     */
    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
        health = Math.min(health, maxHealth);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
        if (!allowFlight) {
            flying = false;
        }
    }

    public boolean isFlying() {
        return flying;
    }

    /** A player who may not fly can't be made to fly. */
    public void setFlying(boolean flying) {
        if (flying && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        this.flying = flying;
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), new int[]{effect.getDuration(), effect.getAmplifier()});
        return true;
    }

    public Map<PotionEffectType, int[]> getEffects() {
        return effects;
    }

    /** Cooldowns in ticks. */
    public void setCooldown(Material material, int ticks) {
        cooldowns.put(material, ticks);
    }

    public int getCooldown(Material material) {
        return cooldowns.getOrDefault(material, 0);
    }

    public boolean hasCooldown(Material material) {
        return getCooldown(material) > 0;
    }

    /** One server tick: cooldowns and effects run down. */
    public void tick() {
        cooldowns.replaceAll((material, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
        effects.values().forEach(effect -> effect[0]--);
        effects.values().removeIf(effect -> effect[0] <= 0);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        Console.printInventory(this, inventory);
    }

    public void closeInventory() {
        openInventory = null;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }
}
