// Stand-in for Bukkit's scheduler: delayed tasks run as the host advances the ticks (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		BukkitTask scheduled = new BukkitTask(task, currentTick + delay);
		tasks.add(scheduled);
		return scheduled;
	}

	/**
	 * Advances the server by the given ticks, running each task that falls due and is not
	 * cancelled.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (BukkitTask task : new ArrayList<>(tasks)) {
				if (task.dueTick <= currentTick && tasks.remove(task) && !task.cancelled) {
					task.task.run();
				}
			}
		}
	}
}
