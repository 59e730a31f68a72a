// Stand-in for the Bukkit API: the server's worlds, online players, plug-in manager and scheduler.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, World> worlds = new ConcurrentHashMap<String, World>();
	private final Map<String, Player> players = new ConcurrentHashMap<String, Player>();

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public World getWorld(String name)
	{
		return worlds.get(name);
	}

	public List<World> getWorlds()
	{
		return new ArrayList<World>(worlds.values());
	}

	public void addWorld(World w)
	{
		worlds.put(w.getName(), w);
	}

	public Player getPlayer(String name)
	{
		// Exact and case-sensitive here; Bukkit's getPlayer also matches names case-insensitively
		// and by their start.
		return players.get(name);
	}

	public Player[] getOnlinePlayers()
	{
		return players.values().toArray(new Player[0]);
	}

	/** The player joins the world it stands in. */
	public void addPlayer(Player p)
	{
		players.put(p.getName(), p);
		p.getLocation().getWorld().addEntity(p);
	}
}
