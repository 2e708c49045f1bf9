/* Stand-in for Bukkit's API. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
  {
    public static final List<BukkitRunnable> TASKS = new ArrayList<BukkitRunnable>();
    private long wait;
    private long period;

    public void runTaskTimer(Plugin plugin, long delay, long period)
      {
        this.wait = delay;
        this.period = period;
        // Bukkit throws on scheduling twice; this adds again.
        TASKS.add(this);
      }

    // Called by the server every tick: runs the task when it is due
    public void tick()
      {
        if (this.wait-- <= 0)
          {
            this.wait = this.period - 1;
            run();
          }
      }
  }
