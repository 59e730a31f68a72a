/*
 * Plugin entry point: onEnable wires the config, permission, move listener and damage task
 * together, and onDisable stops every task in the shared list. Order in onEnable matters: logger
 * must be set before configHandler.onStatup, which logs through p, and the config must be loaded
 * before the listener and DamageHandler read values such as dmg_delay. Static fields let other
 * classes reach the instance, paths and message prefixes.
 */
package de.drarerio.mp;

import de.drarerio.sg.threadedtask.DamageHandler;
import de.drarerio.sg.threadedtask.TaskExecuter;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class client extends JavaPlugin
{
	
	public static final String NAME = "MyceliumPains";	
	public static final String VERSION = "1.0.5";
	
	public static final String HEADER = "[" + NAME + "]";
	public static final String HEADERC = ChatColor.GOLD + client.HEADER + ChatColor.WHITE;
	public static final String HEADERCE = HEADERC + ChatColor.RED + " ERROR:" + ChatColor.GRAY + ChatColor.ITALIC;

	public static final String S = System.getProperty("file.separator");
	/**
	 * With / as separator this gives plugins/MyceliumPains/, and CPATH becomes
	 * plugins/MyceliumPains/config.properties.
	 */
	public static final String MAINPATH = "plugins" + S + NAME + S;
	public static final String CPATH = MAINPATH + "config.properties";	 

	private static Logger logger;
	

	public static PlayerListener playerListener = new PlayerListener();
	public static ArrayList<TaskExecuter> tasks = new ArrayList<TaskExecuter>();
	public static TaskExecuter dmghandler;
	
	public static client inst;
	
	public static final Permission perm_bypass = new Permission("mp.bypass");
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel,String[] args)
    {
		if(cmd.getName().equalsIgnoreCase("mp"))
		{
			// sendMsg always returns true, so the command is reported as handled.
			return util.sendMsg(sender,"v" + VERSION + " by " + ChatColor.RED + "Jorvik" + ChatColor.WHITE + ChatColor.ITALIC + " (see doc.txt for help)");
		}
		
		return util.sendMsg(sender, "Unknown command. See doc.txt for help");
    }
	
	@Override
	public void onEnable()
	{
		inst = this;
		
		logger = Logger.getLogger("Minecraft");
		configHandler.onStatup();
		
		PluginManager pm = getServer().getPluginManager();
		
		pm.addPermission(perm_bypass);

		playerListener.init();
		pm.registerEvents(playerListener, this);	
		
		// TaskExecuter adds dmghandler to tasks before its thread starts, so onDisable kills it.
		dmghandler = new TaskExecuter(new DamageHandler(configHandler.dmg_delay));	
						
	}
	
	@Override
	public void onDisable()
	{
				
		for(int i = 0; i < tasks.size();i++)
		{
			tasks.get(i).kill();
		}
		// Clearing after the kills leaves the list empty for a later enable.
		tasks.clear();

		p("disabled");
	}
	
	public static void p(String s)
	{
		logger.info("[" + NAME +"] " + s);
	}
	
	public static void sync(Runnable r)
	{
		// Needs inst, so it only works after onEnable; the runnable goes to the server scheduler
		// to run on the main thread.
		Bukkit.getScheduler().scheduleSyncDelayedTask(client.inst, r);
	}
		

}
