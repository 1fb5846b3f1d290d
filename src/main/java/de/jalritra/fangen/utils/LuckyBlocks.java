/*
 * Places lucky blocks on chunks of game_world and hands out random rewards to players who stand on
 * them. Chunk generation registers a block for a chunk by chance. spawnLuckBlocks later places an
 * invisible armor stand wearing a textured head on the highest block of that chunk, and records
 * its coordinates as a string. isOnLuckBlock compares the player's coordinates against those
 * strings. giveItem then picks a random active reward type and starts the player's cooldown.
 */
package de.jalritra.fangen.utils;

import de.jalritra.fangen.commands.ToggleDebugCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class LuckyBlocks {

    // Lucky block state, keyed by block id
    public static HashMap<UUID, Long> luckyBlocksCooldown = new HashMap<>();
    public static HashMap<UUID, String> luckyBlocksChunk = new HashMap<>();
    public static HashMap<UUID, String> luckyBlocksCords = new HashMap<>();

    // Chance and cooldown
    public static int luckBlockCooldown;
    /**
     * Per-player time of the last reward in milliseconds, checked against luckBlockCooldown
     * seconds.
     */
    public static HashMap<UUID, Long> cooldown = new HashMap<>();
    public static int spawnProbability = 5;

    public static void addLuckBlock(int chunkX, int chunkZ) {
        // nextInt(100) yields 0 to 99, and a block is added only when the roll is at most
        // spawnProbability. With the default of 5 that means 6 of 100 values, or 6%.
        if (new Random().nextInt(100) > spawnProbability) {
            return;
        }
        // gets Chunk ID:
        String id = chunkX + "#" + chunkZ;
        Bukkit.getOnlinePlayers().forEach(player -> {
            if (ToggleDebugCommand.debugger.contains(player.getUniqueId())) {
                player.sendMessage(ChatColor.RED + id);
            }
        });
        // Every block gets a fresh UUID, so one chunk can hold several lucky blocks.
        luckyBlocksChunk.put(UUID.randomUUID(), id);
    }

    public static void spawnLuckBlocks() {
        luckyBlocksChunk.forEach((uuid, chunkId) -> {
            if (luckyBlocksCooldown.containsKey(uuid)) {
                // Cooldown for Block spawn is still running
                if (System.currentTimeMillis()- luckyBlocksCooldown.get(uuid) <= TimeUnit.SECONDS.toMillis(new Random().nextInt(10, 25))) {
                    // still running so don't spawn
                    return;
                }
                else {
                    // remove cooldown from list so we can respawn
                    luckyBlocksCooldown.remove(uuid);
                }
            }
            if (luckyBlocksCords.containsKey(uuid)) {
                // Already has ArmorStand
                return;
            }
            String[] chunkCords = chunkId.split("#");
            // Picks a column within the chunk. Chunk.getBlock turns that column into world
            // coordinates. For example, chunk (2, -1) with x = 3 and z = 7 gives block x 35 and z
            // -9, stored as "35.5#65.0#-8.5" when the highest block there is at y 64.
            int x = new Random().nextInt(0, 15);
            int z = new Random().nextInt(0, 15);
            // game_world must be loaded here, since getWorld returns null otherwise.
            Chunk chunk = Bukkit.getWorld("game_world").getChunkAt(Integer.parseInt(chunkCords[0]), Integer.parseInt(chunkCords[1]));
            Location location = chunk.getBlock(x, 0, z).getLocation();
            double x1 = location.getBlockX() + 0.5;
            double y1 = location.getWorld().getHighestBlockYAt(location.getBlockX(), location.getBlockZ()) + 1;
            double z1 = location.getBlockZ() + 0.5;
            String blockCords = x1 + "#" + y1 + "#" + z1;
            spawnBlock(new Location(location.getWorld(), x1, y1, z1));
            luckyBlocksCords.put(uuid, blockCords);
        });
    }

    public static void spawnBlock(Location location) {
        ArmorStand armorStand = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
        armorStand.setVisible(false);
        armorStand.setGravity(false);
        armorStand.setSmall(true);
        armorStand.setInvulnerable(true);
        // The head is locked against removal or swapping, and the stand is invisible and
        // invulnerable, so only the floating head shows.
        armorStand.addEquipmentLock(EquipmentSlot.HEAD, ArmorStand.LockType.REMOVING_OR_CHANGING);
        armorStand.setHelmet(new ItemBuilder(Material.PLAYER_HEAD).setSkullURL("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDE5NGEyMjM0NWQ5Y2RkZTc1MTY4Mjk5YWQ2MTg3M2JjMTA1ZTNhZTczY2Q2YzlhYzAyYTI4NTI5MWFkMGYxYiJ9fX0=").toItemStack());
    }

    /**
     * Returns false while the player's reward cooldown is running. Otherwise it looks up the
     * blocks registered for the player's current chunk and checks whether any of them stands on
     * the player's block.
     */
    public static boolean isOnLuckBlock(Player player) {
        if (cooldown.containsKey(player.getUniqueId())) {
            if (System.currentTimeMillis()- cooldown.get(player.getUniqueId()) <= TimeUnit.SECONDS.toMillis(LuckyBlocks.luckBlockCooldown)) {
                // still in cd
                return false;
            }
        }

        Location location = player.getLocation();
        String cords = location.getChunk().getX() + "#" + location.getChunk().getZ();
        // Builds the player's position in the same form spawnLuckBlocks stores, with x and z
        // centered as doubles and y as an integer. A player at (35.7, 65.0, -8.2) gives "35.5",
        // "65" and "-8.5".
        String[] playerCords = (location.getBlockX() + 0.5 + "#" + location.getBlockY() + "#" + (location.getBlockZ() + 0.5)).split("#");
        // get UUID from Chunk:
        ArrayList<UUID> blocksUUID = new ArrayList<>();
        LuckyBlocks.luckyBlocksChunk.forEach((uuid, chunkId) -> {
            if (chunkId.equalsIgnoreCase(cords)) {
                blocksUUID.add(uuid);
            }
        });

        // An AtomicBoolean is used because the lambda below cannot assign to a local variable.
        AtomicBoolean found = new AtomicBoolean(false);

        // If no blocks are on that chunk return false
        if (blocksUUID.size() == 0) {
            return found.get();
        }
        // cords.split("#") -> [0] = x, [1] = y, [2] = z

        blocksUUID.forEach(uuid -> {
            String blockCords = LuckyBlocks.luckyBlocksCords.get(uuid);
            if (blockCords == null) {
                // block not spawned yet
                return;
            }
            String[] coordinates = blockCords.split("#");

            // x and z must match as exact double strings. The stored y, such as "65.0", is cut at
            // the dot before it is compared with the player's integer y.
            if (coordinates[0].equalsIgnoreCase(playerCords[0]) && coordinates[1].split("\\.")[0].equalsIgnoreCase(playerCords[1]) && coordinates[2].equalsIgnoreCase(playerCords[2])) {
                found.set(true);
            }
        });
        return found.get();
    }

    public static void giveItem(Player player) {

        ArrayList<LuckyBlocks.Types> types = new ArrayList<>();

        for (LuckyBlocks.Types value : LuckyBlocks.Types.values()) {
            if (value.isActive()) {
                types.add(value);
            }
        }

        // At least one type must be active, because nextInt(0) throws.
        LuckyBlocks.Types type = types.get(new Random().nextInt(types.size()));

        if (type == LuckyBlocks.Types.REVIVE) {
            // REVIVE goes into the off hand. If that hand is occupied, the whole draw is repeated.
            if (player.getInventory().getItemInOffHand().getType() != Material.AIR) {
                // if the offHand isn't empty restart the hole thing:
                giveItem(player);
                return;
            }
            player.getInventory().setItemInOffHand(type.getItemStack());
        }
        else {
            player.getInventory().addItem(type.getItemStack());
        }

        // Either branch records the current time as the start of the player's cooldown.
        if (cooldown.containsKey(player.getUniqueId())) {
            cooldown.replace(player.getUniqueId(), System.currentTimeMillis());
        }
        else {
            cooldown.put(player.getUniqueId(), System.currentTimeMillis());
        }
    }


    /**
     * Each constant holds one prebuilt stack and an active flag. Only active constants can be
     * drawn in giveItem. The first eight start active, while REVIVE, EXTRA_LIFE, FLYING and
     * GAMEMODE start inactive. Because enum constants are shared, setActive changes the draw for
     * every player.
     */
    public enum Types {
        COBWEB(new ItemBuilder(Material.SNOWBALL).setAmount(1).setName(org.bukkit.ChatColor.LIGHT_PURPLE + "CobWeb Werfer").addEnchant(Enchantment.DURABILITY, 1).setLocalizedName("luckyblock_cobweb").toItemStack(), true),
        BOOST(new ItemBuilder(Material.FEATHER).setAmount(1).setName(org.bukkit.ChatColor.LIGHT_PURPLE + "Boost").addEnchant(Enchantment.DURABILITY, 1).setLocalizedName("luckyblock_boost").toItemStack(), true),
        SPEED(new ItemBuilder(Material.SUGAR).setAmount(1).setName(org.bukkit.ChatColor.LIGHT_PURPLE + "Speed").addEnchant(Enchantment.DURABILITY, 1).setLocalizedName("luckyblock_speed").toItemStack(), true),
        BOOTS(new ItemBuilder(Material.LEATHER_BOOTS).setName(org.bukkit.ChatColor.LIGHT_PURPLE + "Schneefeste Schuhe").setAmount(1).toItemStack(), true),
        BOAT(new ItemBuilder(Material.OAK_BOAT).setAmount(1).toItemStack(), true),
        BOAT_CHEST(new ItemBuilder(Material.OAK_CHEST_BOAT).setAmount(1).toItemStack(), true),
        STEAK(new ItemBuilder(Material.COOKED_BEEF).setAmount(16).toItemStack(), true),
        BLOCKS(new ItemBuilder(Material.OAK_PLANKS).setAmount(16).toItemStack(), true),
        REVIVE(new ItemBuilder(Material.TOTEM_OF_UNDYING).setName(org.bukkit.ChatColor.LIGHT_PURPLE + "2tes Leben").addEnchant(Enchantment.DURABILITY, 1).setLocalizedName("luckyblock_revive").toItemStack(), false),
        EXTRA_LIFE(new ItemBuilder(Material.RED_DYE).setName(org.bukkit.ChatColor.LIGHT_PURPLE + "1 Extra Hert").addEnchant(Enchantment.DURABILITY, 1).setLocalizedName("luckyblock_extralife").toItemStack(), false),
        FLYING(new ItemBuilder(Material.BLAZE_ROD).setName(org.bukkit.ChatColor.LIGHT_PURPLE + "30 Sekunden Fliegen").addEnchant(Enchantment.DURABILITY, 1).setLocalizedName("luckyblock_fly").toItemStack(), false),
        GAMEMODE(new ItemBuilder(Material.COMMAND_BLOCK).setName(org.bukkit.ChatColor.LIGHT_PURPLE + "30 Sekunden Gamemode").addEnchant(Enchantment.DURABILITY, 1).setLocalizedName("luckyblock_gamemode").toItemStack(), false);

        private final ItemStack itemStack;
        private boolean active;

        Types(ItemStack itemStack, boolean active) {
            this.itemStack = itemStack;
            this.active = active;
        }

        /**
         * Returns the stored stack itself rather than building a new one on each call.
         */
        public ItemStack getItemStack() {
            return itemStack;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }
    }

    /**
     * The four sign combinations of offsets 0 to 2 cover a 5 × 5 square centered on the location,
     * at its y level: 25 distinct blocks, with the zero offsets set more than once. Whatever block
     * was there is replaced.
     */
    public static void spawnCobweb(Location location) {
        for (int x = 0; x < 3; x++) {
            for (int z = 0; z < 3; z++) {
                location.clone().add(x, 0, z).getBlock().setType(Material.COBWEB);
                location.clone().add(-x, 0, -z).getBlock().setType(Material.COBWEB);
                location.clone().add(x, 0, -z).getBlock().setType(Material.COBWEB);
                location.clone().add(-x, 0, z).getBlock().setType(Material.COBWEB);
            }
        }
    }
}
