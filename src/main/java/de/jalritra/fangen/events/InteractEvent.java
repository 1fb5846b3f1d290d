/*
 * Handles right-clicks with the plugin's custom items, each recognised by material plus localized
 * name. The catcher teleporter sends a catcher to DistanceManager.locationFänger on an item
 * cooldown. The lucky-block items consume one item and grant extra health, speed, flight, a
 * velocity boost or creative mode. Flight and creative mode store a start time in Cache.time.
 * Throws of the cobweb snowball store the thrower's block X in locationsBall, and onHit matches
 * landing snowballs against those entries to spawn cobwebs. The item checks are separate ifs, but
 * each tests a different material, so at most one applies per click.
 */
package de.jalritra.fangen.events;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.DistanceManager;
import de.jalritra.fangen.utils.FaengerManager;
import de.jalritra.fangen.utils.LuckyBlocks;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class InteractEvent implements Listener {

    private static int amount = 0;
    /**
     * Block X of each player at the moment a cobweb snowball was used, one entry per throw; shared
     * by onInteract and onHit.
     */
    private static ArrayList<Integer> locationsBall = new ArrayList<>();

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack itemStack = event.getItem();

        // Empty-hand clicks and items without meta are ignored, so the later getLocalizedName
        // calls have meta to read.
        if (itemStack == null) {
            return;
        }
        if (itemStack.getItemMeta() == null) {
            return;
        }
        if (itemStack.getType() == Material.MINECART
                && itemStack.getItemMeta().getLocalizedName()
                        .equalsIgnoreCase("fangen_faenger_teleportFirst")) {
            if (!FaengerManager.isFaenger(player)) {
                return;
            }
            // The cooldown is kept in ticks, so dividing by 20 gives seconds, e.g. 1200 remaining
            // ticks are passed on as 60.
            if (player.hasCooldown(Material.MINECART)) {
                player.sendMessage(
                        Fangen.getPrefix() + ChatColor.RED + "Das Item hat noch einen Cooldown von "
                                + Fangen.getColor()
                                + Cache.minutesAndSeconds(player.getCooldown(Material.MINECART) / 20)
                                + " Minute(n)" + ChatColor.GRAY + "!");
                return;
            }
            // Cache.faengerTeleporterCooldown is in seconds and is converted to ticks here, before
            // the teleport.
            player.setCooldown(Material.MINECART, Cache.faengerTeleporterCooldown * 20);
            player.teleport(DistanceManager.locationFänger);
            player.playSound(player, Sound.ENTITY_ENDERMAN_TELEPORT, SoundCategory.MASTER, 1, 1);
        }
        if (itemStack.getType() == Material.RED_DYE
                && itemStack.getItemMeta().getLocalizedName().equalsIgnoreCase("luckyblock_extralife")) {
            // Consumes one item from the held stack before applying the effect; the same pattern
            // is used by each lucky-block item below.
            itemStack.setAmount(itemStack.getAmount() - 1);
            // Each use adds 2 health points, one heart, to both the maximum and the current
            // health.
            player.setMaxHealth(player.getMaxHealth() + 2.0);
            player.setHealth(player.getHealth() + 2.0);
        }
        // luckyblocks
        if (itemStack.getType() == Material.SUGAR) {
            if (itemStack.getItemMeta() == null) {
                return;
            }
            if (itemStack.getItemMeta().getLocalizedName().equalsIgnoreCase("luckyblock_speed")) {
                itemStack.setAmount(itemStack.getAmount() - 1);

                // 300 ticks is 15 seconds, and amplifier 1 means Speed II.
                player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 300, 1, false, true));
            }
        }
        if (itemStack.getType() == Material.BLAZE_ROD) {
            if (itemStack.getItemMeta() == null) {
                return;
            }
            if (itemStack.getItemMeta().getLocalizedName().equalsIgnoreCase("luckyblock_fly")) {
                itemStack.setAmount(itemStack.getAmount() - 1);
                player.setAllowFlight(true);
                player.setFlying(true);
                // Records when flight was granted, keyed by UUID.
                Cache.time.put(player.getUniqueId(), System.currentTimeMillis());
            }
        }
        if (itemStack.getType() == Material.FEATHER) {
            if (itemStack.getItemMeta() == null) {
                return;
            }
            if (itemStack.getItemMeta().getLocalizedName().equalsIgnoreCase("luckyblock_boost")) {
                itemStack.setAmount(itemStack.getAmount() - 1);
                // Multiplying the look direction by 1.5 and forcing Y to 1 launches the player
                // forward and upward, whatever their pitch.
                Vector vector = player.getLocation().getDirection().multiply(1.5).setY(1);
                player.setVelocity(vector);
            }
        }
        if (itemStack.getType() == Material.COMMAND_BLOCK) {
            if (itemStack.getItemMeta() == null) {
                return;
            }
            if (itemStack.getItemMeta().getLocalizedName().equalsIgnoreCase("luckyblock_gamemode")) {
                itemStack.setAmount(itemStack.getAmount() - 1);
                player.setGameMode(GameMode.CREATIVE);
                Cache.time.put(player.getUniqueId(), System.currentTimeMillis());
            }
        }
        if (itemStack.getType() == Material.SNOWBALL) {
            if (itemStack.getItemMeta() == null) {
                return;
            }
            if (itemStack.getItemMeta().getLocalizedName()
                    .equalsIgnoreCase("luckyblock_cobweb")) {
                amount++;
                // The thrower's position is stored, not the landing spot, because the snowball has
                // not landed yet.
                locationsBall.add(player.getLocation().getBlockX());
            }
        }
        if (itemStack.getType() == Material.TOTEM_OF_UNDYING) {
            if (itemStack.getItemMeta().getLocalizedName()
                    .equalsIgnoreCase("luckyblock_revive")) {
                // Right-clicking the revive totem is cancelled; the totem acts only through the
                // damage and death handlers.
                event.setCancelled(true);
            }
        }

    }

    @EventHandler
    public void onHit(ProjectileHitEvent event) {
        // Any snowball hitting a block is checked, not only cobweb ones, and a hit on an entity is
        // skipped.
        if (event.getEntity().getType() == EntityType.SNOWBALL) {
            if (event.getHitBlock() == null) {
                return;
            }
            int x = event.getHitBlock().getX();
            ArrayList<Integer> remove = new ArrayList<>();
            ArrayList<Integer> offsets = new ArrayList<>();
            // Builds the offsets -60 to 60 (0 appears twice), so offsets.contains(d) holds when d
            // is between -60 and 60.
            for (int i = 0; i <= 60; i++) {
                offsets.add(-i);
                offsets.add(i);
            }
            for (Integer ballX : locationsBall) {
                // Matches a recorded throw whose X lies within 60 blocks of the hit block, e.g.
                // thrown at X 100 and landing at X 140 gives 40.
                if (offsets.contains(x - ballX)) {
                    LuckyBlocks.spawnCobweb(event.getHitBlock().getLocation().add(0, 1, 0));
                    remove.add(ballX);
                    // The break makes one landing use up at most one recorded throw.
                    break;
                } else if (offsets.contains(x + ballX)) {
                    LuckyBlocks.spawnCobweb(event.getHitBlock().getLocation().add(0, 1, 0));
                    remove.add(ballX);
                    break;
                }
            }
            // ballX is an Integer, so this calls remove(Object) and deletes the first equal value,
            // not an index.
            remove.forEach(ballX -> locationsBall.remove(ballX));
        }
    }
}
