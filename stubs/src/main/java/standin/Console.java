// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;

/**
 * The host: ticks 20 times a second and reads console lines that play the players' part.
 * Tests use it in-process: start, line, tick, and the printed lines in LOG.
 */
public final class Console {
    public static final List<String> LOG = new ArrayList<>();

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        start(new File("."));
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
                // end of input
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long waitTicks = 0;
        while (true) {
            long started = System.nanoTime();
            tick(1);
            if (waitTicks > 0) {
                waitTicks--;
            } else {
                for (String line = lines.poll(); line != null; line = waitTicks > 0 ? null : lines.poll()) {
                    String[] words = line.trim().split(" ");
                    if (words[0].equals("stop")) {
                        stop();
                        System.exit(0);
                    } else if (words[0].equals("wait") && words.length > 1) {
                        waitTicks = Math.round(Double.parseDouble(words[1]) * 20);
                    } else {
                        line(line);
                    }
                }
            }
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - started) / 1_000_000));
        }
    }

    /** Makes the lobby world "world" in the run folder and loads the plug-ins of plugins/ (tests: plugin.yml on the class path). */
    public static void start(File folder) throws Exception {
        Bukkit.setWorldContainer(folder);
        Bukkit.createWorld(WorldCreator.name("world"));
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, Console.class.getClassLoader());
            JavaPlugin.load(loader, loader.findResource("plugin.yml").openStream());
        }
        URL onClassPath = Console.class.getClassLoader().getResource("plugin.yml");
        if (onClassPath != null) {
            JavaPlugin.load(Console.class.getClassLoader(), onClassPath.openStream());
        }
        print("Done! The stand-in server is up.");
    }

    public static void stop() {
        JavaPlugin.disableAll();
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            BukkitRunnable.tickAll();
            new ArrayList<>(Bukkit.getOnlinePlayers()).forEach(Player::tick);
        }
    }

    public static synchronized void print(String text) {
        LOG.add(text);
        System.out.println(text);
    }

    public static String strip(String text) {
        return text == null ? "" : text.replaceAll("(?i)§[0-9a-fk-orx]", "");
    }

    /** Runs one console line. */
    public static void line(String line) {
        line = line.stripLeading();
        String[] words = line.split(" ", -1);
        try {
            if (words[0].startsWith("/")) {
                command(Bukkit.getConsoleSender(), line.substring(1));
            } else if (words[0].equals("join")) {
                join(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)));
            } else if (words[0].equals("block")) {
                Block block = new Block(Bukkit.getWorld(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                print("block " + block.getType());
            } else if (words[0].equals("quit")) {
                Player player = player(words[1]);
                PlayerQuitEvent event = call(new PlayerQuitEvent(player, player.getName() + " left the game"));
                Bukkit.removePlayer(player);
                broadcast(event.getQuitMessage());
            } else {
                act(player(words[0]), words, line);
            }
        } catch (RuntimeException e) {
            print("error: " + e);
        }
    }

    private static Player player(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private static <T extends Event> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    private static void broadcast(String message) {
        if (message != null) {
            Bukkit.broadcastMessage(message);
        }
    }

    private static void join(String name, HashSet<String> permissions) {
        if (Bukkit.getPlayer(name) != null) {
            throw new IllegalArgumentException(name + " is online already");
        }
        Player player = new Player(name, permissions, Bukkit.getWorld("world").getSpawnLocation());
        PlayerLoginEvent login = call(new PlayerLoginEvent(player));
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            print("[" + name + "] kicked: " + strip(login.getKickMessage()));
            return;
        }
        Bukkit.addPlayer(player);
        broadcast(call(new PlayerJoinEvent(player, name + " joined the game")).getJoinMessage());
    }

    private static void command(CommandSender sender, String text) {
        String[] words = text.split(" ", -1);
        PluginCommand command = Bukkit.getPluginCommand(words[0]);
        // Unlike Bukkit's PluginCommand, no permission is tested before the executor runs, so
        // every sender, console or player, reaches the executor.
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        try {
            if (!command.getExecutor().onCommand(sender, command, words[0], args) && !command.getUsage().isEmpty()) {
                sender.sendMessage(command.getUsage().replace("<command>", words[0]));
            }
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }

    private static void tab(Player player, String text) {
        String[] words = text.split(" ", -1);
        PluginCommand command = Bukkit.getPluginCommand(words[0]);
        // With no completer this lists every online name, without Bukkit's default narrowing to
        // the names that start with the last typed word.
        List<String> completions = command == null || command.getTabCompleter() == null
                ? Bukkit.getOnlinePlayers().stream().map(Player::getName).toList()
                : command.getTabCompleter().onTabComplete(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        print("[" + player.getName() + "] tab: " + String.join(", ", completions));
    }

    private static void act(Player player, String[] words, String line) {
        String name = player.getName();
        World world = player.getWorld();
        PlayerInventory inventory = player.getInventory();
        switch (words[1]) {
            case "tab" -> tab(player, line.substring(line.indexOf('/') + 1));
            case "click" -> {
                Inventory open = player.getOpenInventory();
                if (open == null) {
                    print("[" + name + "] has no inventory open");
                    return;
                }
                ClickType click = words.length > 3 ? ClickType.valueOf(words[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT;
                call(new InventoryClickEvent(player, open, Integer.parseInt(words[2]), click));
            }
            case "move" -> {
                Location from = player.getLocation();
                Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]), from.getYaw(), 0);
                if (call(new PlayerMoveEvent(player, from, to)).isCancelled()) {
                    print("[" + name + "] can't move there");
                } else {
                    player.teleport(to);
                }
            }
            case "hit" -> {
                Player target = player(words[2]);
                // A hit here always deals a fixed 2 damage, whatever the attacker holds, where a
                // real server works the damage out from the weapon and effects.
                damage(target, call(new EntityDamageByEntityEvent(player, target, 2)));
            }
            case "damage" -> damage(player, call(new EntityDamageEvent(player, Double.parseDouble(words[2]))));
            case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(words[2]));
            case "use" -> {
                ItemStack item = inventory.getItemInMainHand().getType() == Material.AIR ? null : inventory.getItemInMainHand();
                if (call(new PlayerInteractEvent(player, item)).isCancelled()) {
                    print("[" + name + "] can't use that");
                } else if (item != null && item.getType() == Material.SNOWBALL) {
                    item.setAmount(item.getAmount() - 1);
                    Location at = player.getLocation();
                    at.add(at.getDirection().getX() * 5, 0, at.getDirection().getZ() * 5);
                    int y = world.getHighestBlockYAt(at.getBlockX(), at.getBlockZ());
                    Entity ball = world.spawnEntity(new Location(world, at.getX(), y + 1, at.getZ()), EntityType.SNOWBALL);
                    call(new ProjectileHitEvent(ball, new Block(world, at.getBlockX(), y, at.getBlockZ())));
                    ball.remove();
                }
            }
            case "swap" -> {
                if (!call(new PlayerSwapHandItemsEvent(player)).isCancelled()) {
                    ItemStack main = inventory.getItemInMainHand();
                    inventory.setItemInMainHand(inventory.getItemInOffHand());
                    inventory.setItemInOffHand(main);
                } else {
                    print("[" + name + "] can't swap");
                }
            }
            case "break", "place" -> {
                Block block = new Block(world, Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                boolean breaking = words[1].equals("break");
                Event event = breaking ? new BlockBreakEvent(block, player) : new BlockPlaceEvent(block, player);
                if (call(event).isCancelled()) {
                    print("[" + name + "] can't " + words[1] + " there");
                } else {
                    block.setType(breaking ? Material.AIR : Material.valueOf(words[5].toUpperCase(Locale.ROOT)));
                }
            }
            case "hunger" -> {
                FoodLevelChangeEvent event = call(new FoodLevelChangeEvent(player, player.getFoodLevel() - 1));
                if (!event.isCancelled()) {
                    player.setFoodLevel(event.getFoodLevel());
                }
            }
            case "boat" -> player.setVehicle((Boat) world.spawnEntity(player.getLocation(),
                    words.length > 2 && words[2].equals("chest") ? EntityType.CHEST_BOAT : EntityType.BOAT));
            case "exit" -> {
                if (player.getVehicle() != null && !call(new VehicleExitEvent(player.getVehicle(), player)).isCancelled()) {
                    player.setVehicle(null);
                }
            }
            case "inv" -> {
                for (int slot = 0; slot < inventory.getSize(); slot++) {
                    printItem(name, slot, inventory.getItem(slot));
                }
                printItem(name, -1, inventory.getItemInOffHand());
            }
            case "board" -> {
                Scoreboard board = player.getScoreboard();
                print("[" + name + "] board: " + (board == null ? "none" : strip(board.getObjective(DisplaySlot.SIDEBAR).getDisplayName())));
                if (board != null) {
                    board.getScores().entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                            .forEach(score -> print("[" + name + "]   " + score.getValue() + " " + strip(score.getKey())));
                }
            }
            case "info" -> print("[" + name + "] info: " + player.getLocation() + " " + player.getGameMode()
                    + " health " + player.getHealth() + "/" + player.getMaxHealth() + " food " + player.getFoodLevel()
                    + " allowFlight " + player.getAllowFlight() + " flying " + player.isFlying() + " velocity " + player.getVelocity()
                    + " effects " + player.getEffects().entrySet().stream().map(e -> e.getKey() + " " + e.getValue()[1] + " " + e.getValue()[0] + "t").collect(Collectors.joining(", ")));
            default -> {
                if (words[1].startsWith("/")) {
                    command(player, line.substring(line.indexOf('/') + 1));
                } else {
                    print("unknown line: " + line);
                }
            }
        }
    }

    /** Health drops unless the damage was cancelled; at 0 the player dies and comes back at the world's spawn. */
    private static void damage(Player player, EntityDamageEvent event) {
        if (event.isCancelled()) {
            print("[" + player.getName() + "] took no damage");
            return;
        }
        player.setHealth(player.getHealth() - event.getDamage());
        print("[" + player.getName() + "] health " + player.getHealth());
        // Death here differs from a real server. Nothing is dropped: the inventory is simply
        // cleared unless the event keeps it. The player also comes back at once with 20 health at
        // the world spawn, with no respawn step and no respawn event.
        if (player.getHealth() <= 0) {
            print("[" + player.getName() + "] died");
            if (!call(new PlayerDeathEvent(player)).getKeepInventory()) {
                player.getInventory().clear();
            }
            player.setHealth(20);
            player.teleport(player.getWorld().getSpawnLocation());
        }
    }

    public static void printInventory(Player player, Inventory inventory) {
        print("[" + player.getName() + "] opened " + strip(inventory.getTitle()));
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && !(item.hasItemMeta() && item.getItemMeta().getDisplayName().equals(" "))) {
                printItem(player.getName(), slot, item);
            }
        }
    }

    private static void printItem(String name, int slot, ItemStack item) {
        if (item == null || item.getType() == Material.AIR) {
            return;
        }
        ItemMeta meta = item.getItemMeta();
        print("[" + name + "]   " + (slot < 0 ? "offhand" : slot) + " " + item.getType() + " x" + item.getAmount()
                + " '" + strip(meta.getDisplayName()) + "' " + meta.getLocalizedName()
                + (meta.getLore() == null ? "" : " " + meta.getLore().stream().map(Console::strip).toList())
                + (meta.hasEnchants() ? " (enchanted)" : "") + (meta.isUnbreakable() ? " (unbreakable)" : ""));
    }
}
