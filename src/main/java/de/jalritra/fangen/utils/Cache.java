/*
 * Holds the game's shared settings as static fields and moves players between the lobby world and
 * a single world named game_world. toGameWorld creates that world on demand through generateWorld,
 * which can also replace an existing one. Replacing sends players to the lobby, unloads and
 * deletes the old world, resets the path and lucky block state, and then creates a void-generated
 * world. setAir and LuckyBlocks build chunk ids in the same "x#z" form. addItems hands out a
 * starting kit built from the current settings.
 */
package de.jalritra.fangen.utils;

import de.jalritra.fangen.Fangen;
import de.jalritra.fangen.gen.GeneratorCache;
import de.jalritra.fangen.gen.VoidGenerator;
import de.jalritra.fangen.utils.enums.BorderBlocks;
import de.jalritra.fangen.utils.enums.Tools;
import de.jalritra.fangen.utils.enums.WorldTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class Cache {

    public static String serverIP = Fangen.getPluginConfig().getConfig().getValueAsString("ip");
    public static boolean spawnStructure = false;
    public static boolean getBoat = true;
    public static int changeProbability = 3;
    public static int eatAmount = 16;
    public static boolean unbreakable = false;
    public static boolean faengerTeleporter = false;
    public static int faengerTeleporterCooldown = 180;
    /**
     * Chunk ids in "x#z" form, added by setAir with no duplicate check and emptied whenever a new
     * game world is generated.
     */
    public static ArrayList<String> bannedChunks = new ArrayList<>();
    public static int state = 0;
    public static int chunk = 1;
    public static WorldTypes worldType = WorldTypes.NORMAL;
    public static Tools selectedTools = Tools.NONE;
    public static BorderBlocks borderBlocks = BorderBlocks.RED_GLASS;

    public static HashMap<UUID, Long> time = new HashMap<>();
    public static HashMap<UUID, Long> reviveCountdown = new HashMap<>();

    public static final int[] placeHolder = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 35, 36, 44, 45, 46, 47, 48, 49, 50, 51, 52
    };

    /**
     * Gives a stack of cooked beef whose size is eatAmount, then each material of the selected
     * tool set, unbreakable if that setting is on. Fänger also get the teleporter, which is an AIR
     * item while faengerTeleporter is off.
     */
    public static void addItems(Player player) {
        player.getInventory().addItem(new ItemBuilder(Material.COOKED_BEEF).setAmount(Cache.eatAmount).toItemStack());
        Cache.selectedTools.getGiveItems().forEach(material -> player.getInventory().addItem(new ItemBuilder(material).setUnbreakable(Cache.unbreakable).toItemStack()));
        if (FaengerManager.isFaenger(player)) {
            player.getInventory().addItem(Cache.getTeleporter());
        }
    }

    public static void toLobby(Player player) {
        player.teleport(Bukkit.getWorld("world").getSpawnLocation());
    }

    /**
     * When the world is missing, it is generated and the method calls itself again only if the
     * world is now loaded, so a failed creation cannot recurse.
     */
    public static void toGameWorld(Player player) {
        // Checks if Gameworld is loaded
        if (isGameWorldGenerated()) {
            // if Player already in game_world return
            if (player.getLocation().getWorld().getName().equals("game_world")) {
                return;
            }
            // setup borders
            if (new Location(Bukkit.getWorld("game_world"), 5, Bukkit.getWorld("game_world").getHighestBlockYAt(5, 0), 0, -91, 0).getBlock().getType() != Material.BEDROCK) {
                new Location(Bukkit.getWorld("game_world"), 5, Bukkit.getWorld("game_world").getHighestBlockYAt(5, 0), 0, -91, 0).getBlock().setType(Material.BEDROCK);
            }
            // Lays a gold line at x = 15 for z from -15 to 14, which is 30 blocks, each on the
            // highest block of its column. Blocks that are already gold are skipped.
            for (int z = -15; z < 15; z++) {
                Location location = new Location(Bukkit.getWorld("game_world"), 15, Bukkit.getWorld("game_world").getHighestBlockYAt(15, z), z);
                if (location.getBlock().getType() != Material.GOLD_BLOCK) {
                    location.getBlock().setType(Material.GOLD_BLOCK);
                }
            }
            // teleport Player to Gameworld
            player.teleport(new Location(Bukkit.getWorld("game_world"), 5.5, Bukkit.getWorld("game_world").getHighestBlockYAt(5, 0) + 1, 0.5, -90, 0));
        }
        else {
            // gameworld is not loaded yet, so create it
            Cache.generateWorld(Cache.worldType.getEnvironment(), false);
            if (Cache.isGameWorldGenerated()) Cache.toGameWorld(player);
        }
    }

    /**
     * With override false an existing world is left untouched. For example, if game_world is
     * loaded and override is false, the method returns before anything is broadcast. With override
     * true, or when no world is loaded, a fresh world is built.
     */
    public static void generateWorld(World.Environment environment, boolean override) {
        boolean contains = false;

        // exists world?
        if (isGameWorldGenerated()) {
            // world does exist
            contains = true;
            if (override) {
                // if this should override
                // teleport all Player from existing gameworld to the lobby
                Bukkit.getOnlinePlayers().forEach(player -> {
                    if (player.getWorld().getName().equalsIgnoreCase("game_world")) {
                        // player in gameworld
                        Cache.toLobby(player);
                    }
                });

                // unload world and delete it
                Bukkit.unloadWorld("game_world", false);
                File gWorld = new File(Bukkit.getWorldContainer(), "game_world");
                FileUtil.deleteDirectory(gWorld.getPath());
            }
        }

        if (!override && contains) {
            // don't override
            return;
        }

        // world creator
        WorldCreator worldCreator = WorldCreator.name("game_world")
                .environment(environment)
                .type(WorldType.NORMAL)
                .generator(new VoidGenerator());

        Bukkit.broadcastMessage(Fangen.getPrefix() + ChatColor.RED + "Es könnte zu Verzögerungen, da eine neue Welt erstellt wird!");
        Bukkit.getOnlinePlayers().forEach(player -> {
            // loading title for every player
            player.sendTitle(ChatColor.RED + "Welt lädt!", ChatColor.GRAY + "Es wird zu Verzögerungen kommen!", 5, 400, 5);
        });

        // the new world's path starts afresh
        GeneratorCache.direction = GeneratorCache.Direction.EAST;
        GeneratorCache.lastDirection = GeneratorCache.Direction.EAST;
        GeneratorCache.chanceX = GeneratorCache.lastChanceX = GeneratorCache.chanceZ = GeneratorCache.lastChanceZ = -1;
        bannedChunks.clear();
        LuckyBlocks.luckyBlocksChunk.clear();
        LuckyBlocks.luckyBlocksCords.clear();

        // create the world
        Bukkit.createWorld(worldCreator);
        Bukkit.getOnlinePlayers().forEach(Player::resetTitle);
    }

    /**
     * Checks only the worlds that are currently loaded. A game_world folder on disk that is not
     * loaded counts as not generated.
     */
    public static boolean isGameWorldGenerated() {
        return !Bukkit.getWorlds().stream().filter(world -> world.getName().equals("game_world")).toList().isEmpty();
    }

    /**
     * Fills the given chunk with air and marks it as banned.
     *
     * @param data chunk data of the generated world
     * @param chunkX x coordinate of the chunk
     * @param chunkZ z coordinate of the chunk
     */
    public static void setAir(ChunkGenerator.ChunkData data, int chunkX, int chunkZ) {
        // Records the chunk id, then sets every block from y -64 up to 319 to air. That is 16 ×
        // 384 × 16 = 98,304 blocks per chunk.
        String id = chunkX + "#" + chunkZ;
        bannedChunks.add(id);
        for (int x = 0; x < 16; x++) {
            for (int y = -64; y < 320; y++) {
                for (int z = 0; z < 16; z++) {
                    data.setBlock(x, y, z, Material.AIR);
                }
            }
        }
    }

    /**
     * For example, 125 seconds gives "02:05 Minuten".
     */
    public static String seconds2MinutesAndSeconds(int time) {
        return minutesAndSeconds(time) + " Minuten";
    }

    public static String minutesAndSeconds(int seconds) {
        // Minutes are not capped at 59, so 3725 seconds gives "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A disabled teleporter is returned as an AIR item rather than null, so callers can always
     * hand the result to an inventory.
     */
    public static ItemStack getTeleporter() {
        if (!Cache.faengerTeleporter) {
            return new ItemBuilder(Material.AIR).toItemStack();
        }
        return new ItemBuilder(Material.MINECART)
                .setName(ChatColor.LIGHT_PURPLE + "Teleporter")
                .setLocalizedName("fangen_faenger_teleportFirst")
                .addEnchant(Enchantment.DURABILITY, 1)
                .addItemFlags(ItemFlag.HIDE_ATTRIBUTES)
                .addLoreLine(" ")
                .addLoreLine("Klicke zum nutzten des Items!")
                .addLoreLine(" ")
                .toItemStack();
    }
}
