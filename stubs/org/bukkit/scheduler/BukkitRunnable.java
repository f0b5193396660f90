// Stand-in for the Bukkit API's BukkitRunnable: a task that the stand-in server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    public long next, period;

    /**
     * Scheduling twice adds the task twice, while Bukkit throws IllegalStateException.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        next = Bukkit.server.ticks + Math.max(1, delay);
        this.period = Math.max(1, period);
        Bukkit.server.tasks.add(this);
    }
}
