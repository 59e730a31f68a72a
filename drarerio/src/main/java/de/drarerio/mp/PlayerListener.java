/*
 * Tracks, per player, whether they stand on a block of type 110 and whether one lies within the
 * configured approximation range. It also turns grass around qualifying creeper explosions into
 * type 110. Each move first updates the standing flag through onPlayerToggle. Only when that
 * reports no change does the larger cube scan run and feed onPlayerToggleApprox, which sends the
 * enter or leave message when the range flag flips. Both toggles read and replace entries in the
 * shared ptimers map under the object's lock, and getTimers hands out that same map.
 */
package de.drarerio.mp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Every Player that moves gets an entry in ptimers. Nothing removes entries.
 */
public class PlayerListener implements Listener
{
	
	StopWatch ticker;
	Map<Player,InfectedPlayer> ptimers = new HashMap<Player,InfectedPlayer>();
	
	public void init()
	{
		ticker = new StopWatch();
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		
		boolean hap = false;
		Location down = p.getLocation();
		down.setY(down.getY()- 1);
		
		// 110 is the mycelium block id
		Block b = down.getBlock();
		if(b.getTypeId() == 110)
		{
			hap = onPlayerToggle(p,true);
		}else
		{
			hap = onPlayerToggle(p,false);
		}
		// Example: stepping onto a type 110 block flips ontop and returns true, so the range check
		// is skipped for that move; on the next move nothing changes and it runs.
		if(!hap)
		{
			if(util.isNearby(p.getLocation(),110,configHandler.approximation_range))
			{
				onPlayerToggleApprox(p,true);
			}else
			{
				onPlayerToggleApprox(p,false);
			}
		}
		
	}
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e)
	{
		if(e.getEntity() instanceof Creeper)
		{
			
			if(configHandler.enable_infected_creepers)
			{
				// isNearby with range 0 scans nothing and returns false, so 0 is treated as
				// converting at every creeper explosion.
				if(configHandler.creeper_exp_range == 0)
				{
					doCreeperExplosion(e.getLocation());
					e.setCancelled(true);
				}else
				{
					if(util.isNearby(e.getLocation(),110,configHandler.creeper_exp_range))
					{
						doCreeperExplosion(e.getLocation());
						e.setCancelled(true);
					}
				}
				
			}
			
		}
	
		
	}
	
	// Turns grass (id 2) around the explosion into mycelium (id 110)
	private synchronized void doCreeperExplosion(Location l)
	{
		ArrayList<Block> blocks = util.getBlocksInRange(configHandler.creeper_exp_radius,l);
		for(Block b : blocks)
		{
			if(b.getTypeId() == 2)
			{
				b.setTypeId(110);
			}
		}
	}
	
	
	public synchronized boolean onPlayerToggleApprox(Player p,boolean enter)
	{
		InfectedPlayer inf = ptimers.get(p);
		
		if(inf != null)
		{
			
			if(inf.inrange != enter)
			{
				if(enter)
				{
					util.sendMsg(p, configHandler.entermsg,true);
				}else
				{
					util.sendMsg(p, configHandler.leavemsg,true);
				}
				
				// The entry is replaced rather than edited, carrying over the current ontop flag.
				ptimers.put(p, new InfectedPlayer(enter,inf.ontop));
				return true;
			}else
			{
				return false;
			}			
		}else
		{
			ptimers.put(p, new InfectedPlayer(enter,false));
			if(enter)
			{
				util.sendMsg(p, configHandler.entermsg,true);
			}
			return true;
		}
		
	}
	
	public synchronized boolean onPlayerToggle(Player p,boolean enter)
	{
		InfectedPlayer inf = ptimers.get(p);
		
		if(inf != null)
		{
			if(inf.ontop != enter)
			{
				ptimers.put(p, new InfectedPlayer(inf.inrange,enter));
				return true;
			}else
			{
				return false;
			}				
		}else
		{
			// A first sighting counts as a change, so the range check waits for the player's next
			// move.
			ptimers.put(p, new InfectedPlayer(false,enter));
			return true;
		}
		
	}

	
	public Map<Player, InfectedPlayer> getTimers() {
		return ptimers;
	}

	
	
}
