/*
 * Runs a ThreadedTask on its own thread, listed in client.tasks before the thread starts; run
 * calls onEnable, then onDisable once onEnable returns.
 */
package de.drarerio.sg.threadedtask;

import de.drarerio.mp.client;

public class TaskExecuter implements Runnable {
	Thread t;
	ThreadedTask tt;
	
	public TaskExecuter(ThreadedTask tt)
	{
		this.tt = tt;

		t = new Thread(this);
		client.tasks.add(this);
		t.start();	
	}
	public TaskExecuter(ThreadedTask tt, Thread.UncaughtExceptionHandler handler)
	{
		this.tt = tt;

		t = new Thread(this);
		t.setUncaughtExceptionHandler(handler);
		client.tasks.add(this);
		t.start();	
	}
	
	@Override
	public void run() {
		tt.onEnable();
		tt.onDisable();

		
	}

	public void kill() {
		// Thread.stop ends the thread at once, so onDisable is skipped if onEnable is still
		// running.
		this.t.stop();
	}
	
	public void killAndRemove() {
		if(client.tasks.contains(this)){
			client.tasks.remove(this);
		}
		kill();
	}
	
}
