// Stand-in for the Bukkit API: the static way into the running server.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	private static volatile Server server;

	public static Server getServer()
	{
		return server;
	}

	public static void setServer(Server s)
	{
		server = s;
	}

	public static Player[] getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}

	public static List<World> getWorlds()
	{
		return server.getWorlds();
	}

	public static BukkitScheduler getScheduler()
	{
		return server.getScheduler();
	}
}
