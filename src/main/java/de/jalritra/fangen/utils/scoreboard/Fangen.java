/*
 * Builds a per-player sidebar for a tag game that shows the server IP and a status block whose
 * layout depends on Cache.state. The constructor sets the title through the builder and then
 * starts a repeating task that rewrites the lines every 20 ticks, which is about once a second at
 * the normal tick rate. State 0 shows waiting with playtime and countdown, state 1 shows the top
 * three distances and player counts, and state 2 shows stopped. The class only reads the shared
 * static fields of Cache, DistanceManager, FaengerManager and PluginRunTask and never writes them.
 */
package de.jalritra.fangen.utils.scoreboard;

import de.jalritra.fangen.utils.Cache;
import de.jalritra.fangen.utils.DistanceManager;
import de.jalritra.fangen.utils.FaengerManager;
import de.jalritra.fangen.utils.PluginRunTask;
import de.jalritra.fangen.utils.scoreboard.builder.ScoreboardBuilder;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Fangen extends ScoreboardBuilder {

    public Fangen(Player player) {
        super(player, ChatColor.of("#886db8") + ChatColor.BOLD.toString() + "Fangen");

        // Runs after super, so the builder is set up before the timer first writes lines.
        run(player);
    }

    @Override
    public void createScoreboard() {
        // The blank-looking lines use different colour codes so that each line's text differs from
        // the others.
        setScore("§b", 6);
        setScore("§7IP:", 5);
        setScore("§bplay.example", 4);
        setScore("§c", 3);
        setScore("§7Status:", 2);
        setScore("§bWarte", 1);
        setScore("§0", 0);
    }

    @Override
    public void update() {

    }

    /**
     * The extra thread only schedules the timer, with no delay and a 20-tick period, and then
     * ends.
     */
    private void run(Player player){
        new Thread(() ->
        new BukkitRunnable() {
            @Override
            public void run() {
                if (!player.isOnline()) {
                    // the player left: a rejoin gets a sidebar of its own
                    cancel();
                    return;
                }
                // The waiting layout uses scores 12 down to 0.
                if(Cache.state == 0){
                    setScore("§b", 12);
                    setScore("§7IP:", 11);
                    setScore(ChatColor.of("#886db8") + Cache.serverIP, 10);
                    setScore("§c", 9);
                    setScore("§7Status:", 8);
                    setScore(ChatColor.of("#886db8") + "Warte", 7);
                    setScore("§1", 6);
                    setScore("§7Spielzeit: ", 5);
                    setScore(ChatColor.of("#886db8") + Cache.seconds2MinutesAndSeconds(PluginRunTask.playtime), 4);
                    setScore("§2", 3);
                    setScore("§7Abstand der Fänger: ", 2);
                    setScore(ChatColor.of("#886db8") + Cache.seconds2MinutesAndSeconds(FaengerManager.countdown), 1);
                    setScore("§0", 0);
                }
                // The running layout uses scores 13 down to 0 and leaves score 9 empty.
                if(Cache.state == 1){

                    setScore("§b", 13);
                    setScore("§7IP:", 12);
                    setScore(ChatColor.of("#886db8") + Cache.serverIP, 11);
                    setScore("§1", 10);

                    // Works on a copy, so the loop below reads a fixed snapshot of the shared map.
                    TreeMap<Integer, String> tops = new TreeMap<>(DistanceManager.tops);

                    AtomicInteger place = new AtomicInteger();
                    // Placeholders are written first, so the podium still shows when there are
                    // fewer than three entries; with two entries, for example, "#3 " stays at
                    // score 6.
                    setScore(ChatColor.GOLD + "#1 ", 8);
                    setScore(ChatColor.of("#C0C0C0") + "#2 ", 7);
                    setScore(ChatColor.of("#bf8970") + "#3 ", 6);
                    // Walks the keys from highest to lowest, one line per distinct distance; for
                    // keys 40, 120 and 75 it gives #1 120, #2 75 and #3 40, and a fourth key only
                    // raises the counter.
                    tops.descendingMap().forEach((x, names) -> {
                        if(place.get() == 0){
                            setScore(ChatColor.GOLD + "#1 " + names + " (" + x + ")", 8);
                        }
                        if(place.get() == 1){
                            setScore(ChatColor.of("#C0C0C0") + "#2 " + names + " (" + x + ")", 7);
                        }
                        if(place.get() == 2){
                            setScore(ChatColor.of("#bf8970") + "#3 " + names + " (" + x + ")", 6);
                        }
                        place.set(place.get() + 1);
                    });

                    setScore("§2", 5);
                    // Shows the countdown until the taggers are released, and the playtime after
                    // that.
                    if(!FaengerManager.running) {
                        setScore(ChatColor.of("#886db8") + "Fänger frei in " + Cache.seconds2MinutesAndSeconds(FaengerManager.countdown), 4);
                    }else{
                        setScore(ChatColor.of("#886db8") + "Zeit: " + Cache.seconds2MinutesAndSeconds(PluginRunTask.playtime), 4);
                    }
                    setScore("§4", 3);
                    // Runners are online players minus taggers; with 10 online and 2 taggers this
                    // shows 8.
                    setScore("§aLäufer: " + (Bukkit.getOnlinePlayers().size() - FaengerManager.faenger.size()), 2);
                    setScore("§cFänger: "+ FaengerManager.faenger.size(), 1);
                    setScore("§0", 0);
                }
                if(Cache.state == 2){
                    // Clears scores 13 to 7 left by the longer layouts, so they don't remain in
                    // the shorter stopped layout.
                    removeScore(13);
                    removeScore(12);
                    removeScore(11);
                    removeScore(10);
                    removeScore(9);
                    removeScore(8);
                    removeScore(7);

                    setScore("§b", 6);
                    setScore("§7IP:", 5);
                    setScore(ChatColor.of("#886db8") + Cache.serverIP, 4);
                    setScore("§c", 3);
                    setScore("§7Status:", 2);
                    setScore(ChatColor.of("#886db8") + "Stoppt!", 1);
                    setScore("§0", 0);
                }
            }
        }.runTaskTimer(de.jalritra.fangen.Fangen.getPlugin(de.jalritra.fangen.Fangen.class), 0L, 20L)).start();
    }
}
