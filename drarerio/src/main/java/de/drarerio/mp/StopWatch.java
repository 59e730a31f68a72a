/*
 * Measures milliseconds since creation or the last reset, and formats a duration as minutes and
 * seconds.
 */
package de.drarerio.mp;

public class StopWatch
{
	
	long start = System.currentTimeMillis();
	
	public long getEllapsedTime()
	{
		return System.currentTimeMillis() - start;
	}
	
	public long getCurrentTime()
	{
		return System.currentTimeMillis();
	}
	
	public String toString(long time)
	{
		// Integer division drops leftover milliseconds: 125999 gives 125 seconds, shown as 2
		// minutes, 5 seconds.
		int secs = Math.round(time/1000);
		int rest = secs % 60;
		int mins = (secs - rest) / 60;
		return mins + " minutes, " + rest + " seconds";
	}
	
	public void reset()
	{
		this.start = System.currentTimeMillis();
	}

}
