/*
 * Runs a repeating task once every 20 ticks, starting right away, that drives a game round through
 * the shared Cache state. When starting is set, the next run starts the round: it generates the
 * game world if needed, sets state 1, sends every online player there in survival and gives them
 * items. While state is 1, each run updates distances and lucky blocks, counts down the runners'
 * head start or, once the catchers are free, adds one to playtime. It also expires timed entries
 * and sets state 2 once every online player is a catcher.
 */
package de.jalritra.fangen.utils;

import de.jalritra.fangen.Fangen;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PluginRunTask {

    /**
     * Set from outside; the task clears it on its next run, so one request starts the round once.
     */
    public static boolean starting = false;
    /**
     * One is added per run after the catchers are free, so at 20 ticks per run it counts seconds
     * of play; it is not reset here.
     */
    public static int playtime = 0;

    public static void start() {
        new BukkitRunnable() {
            @Override
            public void run() {
                if (starting) {
                    // Cleared before the start work, so the block does not run again on the next
                    // run.
                    starting = false;
                    if (!Cache.isGameWorldGenerated()) Cache.generateWorld(Cache.worldType.getEnvironment(), false);
                    Cache.state = 1;
                    Bukkit.getOnlinePlayers().forEach(player -> {
                        Cache.toGameWorld(player);
                        player.setGameMode(GameMode.SURVIVAL);
                        Cache.addItems(player);
                    });
                }

                // Every state other than 1 skips the rest, so after state 2 the timer keeps
                // running but does nothing.
                if (Cache.state != 1) return;

                DistanceManager.calc();
                LuckyBlocks.spawnLuckBlocks();

                // head start of the Läufer
                if (!FaengerManager.running) {
                    // With countdown 3, the runs lower it 3→2→1→0 and the third run also frees the
                    // catchers; a value of 0 or less frees them on the first run.
                    if (FaengerManager.countdown > 0) FaengerManager.countdown--;
                    if (FaengerManager.countdown <= 0) {
                        FaengerManager.running = true;
                        Bukkit.broadcastMessage(Fangen.getPrefix() + ChatColor.RED + "Die Fänger sind frei!");
                    }
                } else {
                    playtime++;
                }

                // 30 seconds flying / gamemode are over
                Cache.time.entrySet().removeIf(entry -> {
                    // Values are start times in milliseconds; an entry younger than 30 000 ms is
                    // kept.
                    if (System.currentTimeMillis() - entry.getValue() < TimeUnit.SECONDS.toMillis(30)) return false;
                    Player player = Bukkit.getPlayer(entry.getKey());
                    // An offline player gets no reset, but the entry is still removed.
                    if (player != null) {
                        player.setAllowFlight(false);
                        if (player.getGameMode() == GameMode.CREATIVE) player.setGameMode(GameMode.SURVIVAL);
                    }
                    return true;
                });

                // protection after a used totem is over
                Cache.reviveCountdown.entrySet().removeIf(entry -> System.currentTimeMillis() - entry.getValue() >= TimeUnit.SECONDS.toMillis(10));

                // no Läufer left
                if (FaengerManager.running && Bukkit.getOnlinePlayers().stream().allMatch(FaengerManager::isFaenger)) {
                    Cache.state = 2;
                    Bukkit.broadcastMessage(Fangen.getPrefix() + ChatColor.GREEN + "Das Spiel ist vorbei! Zeit: " + Cache.seconds2MinutesAndSeconds(playtime));
                }
            }
        }.runTaskTimer(Fangen.getPlugin(Fangen.class), 0L, 20L);
    }
}
