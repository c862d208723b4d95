// Bukkit stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	public long delay, period;

	/**
	 * Bukkit throws if already scheduled; here the task is added again.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.delay = delay;
		this.period = period;
		Bukkit.tasks.add(this);
	}

	public void cancel() {
		Bukkit.tasks.remove(this);
	}
}
