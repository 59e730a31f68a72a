/*
 * Checks TaskExecuter with two kinds of task. A task whose onEnable returns runs onEnable then
 * onDisable on thread t and stays in client.tasks. A task whose onEnable never returns is ended
 * only by killAndRemove.
 */
package de.drarerio.sg.threadedtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import de.drarerio.mp.client;

public class TaskExecuterTest
{
	private final List<String> calls = new CopyOnWriteArrayList<String>();

	@Test
	public void runsEnableThenDisableAndKillAndRemoveStopsALoopingTask() throws Exception
	{
		TaskExecuter done = new TaskExecuter(new ThreadedTask()
		{
			public void onEnable()
			{
				calls.add("enable");
			}

			public void onDisable()
			{
				calls.add("disable");
			}
		});
		done.t.join(1000);
		assertEquals(List.of("enable", "disable"), calls);
		assertTrue(client.tasks.contains(done));

		TaskExecuter looping = new TaskExecuter(new ThreadedTask()
		{
			public void onEnable()
			{
				while (true)
				{
					// Busy forever, so only killing can end this thread.
					Thread.onSpinWait();
				}
			}

			public void onDisable()
			{
				calls.add("looping disabled");
			}
		});
		// Waits up to a second for the executer to appear in client.tasks before killing it.
		for (int i = 0; i < 1000 && !client.tasks.contains(looping); i++)
		{
			Thread.sleep(1);
		}
		looping.killAndRemove();
		looping.t.join(1000);
		assertFalse(looping.t.isAlive());
		assertFalse(client.tasks.contains(looping));
		// Still two calls: the killed task's onDisable never ran.
		assertEquals(2, calls.size());
	}
}
