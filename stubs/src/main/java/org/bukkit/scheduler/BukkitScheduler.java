// Stand-in for the Bukkit API: queues tasks for the server's main thread, which runs them each tick.
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private final Queue<Runnable> queue = new ConcurrentLinkedQueue<Runnable>();
	private final AtomicInteger ids = new AtomicInteger();

	/** Returns the task's id. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task)
	{
		queue.add(task);
		return ids.incrementAndGet();
	}

	/** Runs on the main thread: every task queued before this tick. */
	public void tick()
	{
		for (int n = queue.size(); n > 0; n--)
		{
			queue.poll().run();
		}
	}
}
