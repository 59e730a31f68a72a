/*
 * Background task that polls a StopWatch in an endless loop. Each time at least delay has elapsed,
 * it resets the watch and schedules one job on the main server thread. That job damages every
 * online player lacking the bypass permission who has an InfectedPlayer entry in the listener's
 * timers.
 */
package de.drarerio.sg.threadedtask;

import de.drarerio.mp.InfectedPlayer;
import de.drarerio.mp.StopWatch;
import de.drarerio.mp.client;
import de.drarerio.mp.configHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DamageHandler extends ThreadedTask{

	private int delay;
	
	StopWatch ticker;
	
	public DamageHandler(int delay) {
		this.delay = delay;
		this.ticker = new StopWatch();
	}
	
	@Override
	public void onEnable() {
		// damage infected players each time the delay has passed
		while(true) {

			// Resetting before scheduling starts the next interval here, so jobs are queued about
			// once per delay.
			if(ticker.getEllapsedTime() >= delay) {
				ticker.reset();
	
				// Players are read and damaged on the main server thread.
				Bukkit.getScheduler().scheduleSyncDelayedTask(client.inst, new Runnable() {
					@Override
					public void run() {
						Player[] ps = Bukkit.getOnlinePlayers();
				
						for(int i = 0;i<ps.length;i++) {
							if(!ps[i].hasPermission(client.perm_bypass)) {
						
								InfectedPlayer inf = client.playerListener.getTimers().get(ps[i]);
						
								if(inf != null) {
									// ontop wins: a player both on top and in range takes only
									// enter_dmg (5 by default), never both amounts.
									if(inf.ontop) {
	
										ps[i].damage(configHandler.enter_dmg);
								
									}else {
										if(inf.inrange) {
											ps[i].damage(configHandler.approximation_dmg);
										}
									}
								}
							}
						}
					}
				});
			}
		}
	}

	@Override
	public void onDisable() {
		
	}

}
