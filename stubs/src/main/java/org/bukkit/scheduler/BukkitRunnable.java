// Part of the stand-in of the Minecraft server (stubs/): not Bukkit, a plain host that lets the plug-in run.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** A task run on the main thread, counted in ticks; it may be scheduled from any thread. */
public abstract class BukkitRunnable implements Runnable {
    private static final List<BukkitRunnable> TASKS = new ArrayList<>();
    private static long currentTick;

    private long nextTick;
    private long period;
    private boolean cancelled;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        schedule(delay, Math.max(1, period));
    }

    public void runTaskLater(Plugin plugin, long delay) {
        schedule(delay, 0);
    }

    private void schedule(long delay, long period) {
        synchronized (TASKS) {
            this.nextTick = currentTick + Math.max(1, delay);
            this.period = period;
            TASKS.add(this);
        }
    }

    public void cancel() {
        synchronized (TASKS) {
            cancelled = true;
            TASKS.remove(this);
        }
    }

    /** One tick of the main thread: runs each task that is due. */
    public static void tickAll() {
        List<BukkitRunnable> due = new ArrayList<>();
        synchronized (TASKS) {
            currentTick++;
            for (BukkitRunnable task : TASKS) {
                if (task.nextTick <= currentTick) {
                    due.add(task);
                }
            }
        }
        for (BukkitRunnable task : due) {
            if (task.cancelled) {
                continue;
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            synchronized (TASKS) {
                if (task.period > 0) {
                    task.nextTick = currentTick + task.period;
                } else {
                    TASKS.remove(task);
                }
            }
        }
    }
}
