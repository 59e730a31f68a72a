package de.drarerio.mp;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.After;

import standin.StandInServer;

/** Starts the plug-in in the stand-in server as the server does, and joins the player Steve. */
public abstract class RunningPlugin
{
	protected StandInServer server;
	protected Player steve;
	protected final List<String> log = new ArrayList<String>();

	/** Writes a config with every key, short delays and the given lines overriding, then enables. */
	protected void start(String... overrides) throws Exception
	{
		new File(client.MAINPATH).mkdirs();
		List<String> lines = new ArrayList<String>(Arrays.asList("approximation_dmg=2", "enter_dmg=5",
				"approximation_range=10", "dmg_delay=200", "enable_infected_creepers=true", "creeper_exp_radius=5",
				"creeper_exp_range=10", "wilt_delay=200", "wilt_range=5", "entermsg=&cnear", "leavemsg=&aaway"));
		lines.addAll(Arrays.asList(overrides));
		Files.write(Paths.get(client.CPATH), lines);
		enable();
	}

	protected RunningPlugin()
	{
		Logger.getLogger("Minecraft").addHandler(new Handler()
		{
			public void publish(LogRecord r)
			{
				log.add(r.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		});
	}

	protected void enable() throws Exception
	{
		server = new StandInServer();
		server.load(getClass().getClassLoader());
		for (int i = 0; i < 1000 && !client.tasks.contains(client.dmghandler); i++)
		{
			Thread.sleep(1);
		}
		server.handle("join Steve");
		steve = Bukkit.getServer().getPlayer("Steve");
	}

	@After
	public void stop()
	{
		server.stop();
	}

	/** Lets ticks pass until Steve's first damage and returns how much it took. */
	protected double firstDamage() throws InterruptedException
	{
		for (int i = 0; i < 400 && steve.getHealth() == 20; i++)
		{
			server.handle("wait 5");
		}
		return 20 - steve.getHealth();
	}

	protected int type(int x, int y, int z)
	{
		return Bukkit.getServer().getWorld("world").getBlockAt(x, y, z).getTypeId();
	}
}
