package de.drarerio.sg.threadedtask;

/**
 * Abstract class representing Worker-Thread
 * used in the TaskExecuter class to start the class
 */
public abstract class ThreadedTask {
	
	/**
	 * Will run when the task gets added to the TaskExecuter class
	 */
	public abstract void onEnable();
	
	/**
	 * Will run when the task of the TaskExecuter class is finished
	 */
	public abstract void onDisable();
	
}
