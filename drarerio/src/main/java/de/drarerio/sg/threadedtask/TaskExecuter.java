package de.drarerio.sg.threadedtask;

import de.drarerio.mp.client;

public class TaskExecuter implements Runnable {
	Thread t;
	ThreadedTask tt;
	
	public TaskExecuter(ThreadedTask tt)
	{
		this.tt = tt;

		t = new Thread(this);
		t.start();	
	}
	public TaskExecuter(ThreadedTask tt, Thread.UncaughtExceptionHandler handler)
	{
		this.tt = tt;

		t = new Thread(this);
		// This sets the default handler for every thread in the process, not just for t.
		Thread.setDefaultUncaughtExceptionHandler(handler);
		t.start();	
	}
	
	@Override
	public void run() {
		// The task is added to the list from the new thread, so it appears only once run has
		// started.
		client.tasks.add(this);
		tt.onEnable();
		tt.onDisable();

		
	}

	public void kill() {
		this.t.stop();
	}
	
	public void killAndRemove() {
		if(client.tasks.contains(this)){
			client.tasks.remove(this);
		}
		kill();
	}
	
}
