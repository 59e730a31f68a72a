/*
 * Plugin entry point. onEnable stores the instance and logger, loads the configuration, registers
 * the bypass permission and the player listener, then builds a TaskExecuter around a DamageHandler
 * that uses the configured delay. onDisable kills every executer held in tasks and empties the
 * list. Other classes reach the running plugin, its listener and the shared task list through the
 * static fields.
 */
package de.drarerio.mp;

import de.drarerio.sg.threadedtask.DamageHandler;
import de.drarerio.sg.threadedtask.TaskExecuter;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * client main class
 */

public class client extends JavaPlugin{

	public static final String NAME = "MyceliumPains";

	public static final String VERSION = "1.0.4";

	//logger header (bukkit)
	public static final String HEADER      = "["+NAME+"]";
	
	//chat header (player)
	public static final String HEADERC     = ChatColor.GOLD+HEADER + ChatColor.WHITE;
	//chat header error (player)
	public static final String HEADERCE    = HEADERC+ChatColor.RED+" ERROR:"+ChatColor.GRAY+ChatColor.ITALIC;
	
	public static final String S           = System.getProperty("file.separator");
	/**
	 * Relative to the server's working directory; with a "/" separator this is
	 * "plugins/MyceliumPains/".
	 */
	public static final String MAINPATH    = "plugins"+S+NAME+S;
	public static final String CPATH       = MAINPATH + "config.properties";
	
	private static Logger logger;
	
	public static PlayerListener playerListener = new PlayerListener();
	
	public static ArrayList<TaskExecuter> tasks = new ArrayList<TaskExecuter>();
	
	public static TaskExecuter dmghandler;
	
	public static client inst;
	
	public static final Permission perm_bypass = new Permission("mp.bypass");

	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("mp")) {
			return util.sendMsg(sender,"v1.0.4 by "+ChatColor.RED+"Jaxley"+ChatColor.WHITE+ChatColor.ITALIC+" (see doc.txt for help)");
		}else {
			return util.sendMsg(sender,"Unknown command. See doc.txt for help");
		}
	}
	
	public void onEnable(){
		inst = this;
		// The logger must exist before configHandler.onStatup runs, because loading or generating
		// the config logs through p, which would otherwise hit a null logger.
		logger = Logger.getLogger("Minecraft");
		
		configHandler.onStatup();
		
		final PluginManager pm = this.getServer().getPluginManager();
		pm.addPermission(perm_bypass);
		
		playerListener.init();
		
		pm.registerEvents(playerListener, this);
		
		// Built after the config has loaded, so the DamageHandler gets the delay from the file
		// rather than the field's default.
		dmghandler = new TaskExecuter(new DamageHandler(configHandler.dmg_delay));
	}
	
	public void onDisable(){
		
		// Each executer is killed before the list is cleared, so none is left running once the
		// reference is dropped.
		for(int i = 0;i<tasks.size();i++) {
			tasks.get(i).kill();
		}
		
		tasks.clear();

		p("disabled");
	}
	
	public static void p(String s){
		logger.info(HEADER+" "+s);
	}
	
}
