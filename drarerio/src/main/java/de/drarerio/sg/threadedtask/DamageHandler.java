/*
 * Runs an endless polling loop on the task's thread that, on two independently timed intervals,
 * hands work to the main server thread through client.sync. The first interval damages every
 * online player without the bypass permission whose InfectedPlayer entry is marked on top or in
 * range. The second scans every loaded chunk and clears blocks of one type id that lie near blocks
 * of another. The ticker and tickerw fields time these two intervals separately.
 */
package de.drarerio.sg.threadedtask;

import de.drarerio.mp.InfectedPlayer;
import de.drarerio.mp.StopWatch;
import de.drarerio.mp.client;
import de.drarerio.mp.configHandler;
import de.drarerio.mp.util;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class DamageHandler extends ThreadedTask {
	
	
	private int delay;
	StopWatch ticker;
	StopWatch tickerw;
	public DamageHandler(int delay){
		
		this.delay = delay;
		ticker = new StopWatch();
		tickerw = new StopWatch();
	}

	@Override
	public void onEnable() {
		while (true) {
			
			// Resetting right away makes the next interval count from this check, not from when
			// the queued sync work actually runs.
			if (ticker.getEllapsedTime() >= this.delay) {
				ticker.reset();
				
				
				// Players are read and damaged on the main server thread, as pollWilt does.
				client.sync(new Runnable()
				{
					@Override
					public void run()
					{
						Player[] ps = Bukkit.getOnlinePlayers();
						for(int i = 0; i < ps.length; i++)
						{
							if (ps[i].hasPermission(client.perm_bypass) != true)
							{
								InfectedPlayer inf = client.playerListener.getTimers().get(ps[i]);
								if (inf != null) {
									// ontop is checked first, so a player who is both on top and
									// in range takes only enter_dmg.
									if (inf.ontop) {
										ps[i].damage(configHandler.enter_dmg);
										}else if (inf.inrange) {
											ps[i].damage(configHandler.approximation_dmg);
										}
								}
							}
							}
					}
				});
				}
			
			if(tickerw.getEllapsedTime() >= configHandler.wilt_delay)
			{
				tickerw.reset();
				pollWilt();
			}
			
			}
		}

	@Override
	public void onDisable() {

	}

	private void pollWilt()
	{
		client.sync(new Runnable()
		{
			@Override
			public void run()
			{
				// Matches are collected first and changed only after the scan, so blocks cleared
				// early cannot change what later range checks find.
				ArrayList<Block> removal = new ArrayList<Block>();
				try
				{
				for(World w: Bukkit.getWorlds()){
					for(Chunk c: w.getLoadedChunks())
					{
						// Only heights 0 to 127 of each 16 by 16 chunk column are scanned.
						for(int x = 0; x < 16; x++)
							for(int y = 0; y < 128; y++)
								for(int z = 0; z < 16; z++)
								{
									Block b = c.getBlock(x, y, z);
									if(b.getTypeId() == 110)
									{
										ArrayList<Block> near = util.getBlocksInRange(configHandler.wilt_range, b.getLocation());
										for(int j = 0; j < near.size(); j++)
										{
											if(near.get(j).getTypeId() == 18)
												removal.add(near.get(j));
										}
									}
								}
					}
				}
				for(Block b: removal)
					b.setTypeId(0);
				}catch(ArrayIndexOutOfBoundsException e)
				{
					
				}
			}
		});
	}
	}
