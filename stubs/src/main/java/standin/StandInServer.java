// Stand-in for the game server, not a game server: it loads the plug-ins in plugins/ the way a server
// does (plugin.yml, the main class, onEnable), plays the console actions that ../shared/jobs.md lists,
// one a line from standard input, and calls onDisable at stop.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
	public static final String USAGE = "usage: join NAME | perm NAME NODE | move NAME X Y Z | block X Y Z ID | get X Y Z"
			+ " | creeper X Y Z | cmd NAME LABEL [ARGS...] | health NAME | wait MS | stop";
	public static final int TICK = 50;

	private final Server server = new Server();
	private final World world = new World("world");
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();

	public StandInServer()
	{
		server.addWorld(world);
		Bukkit.setServer(server);
	}

	public static void main(String[] args) throws Exception
	{
		StandInServer s = new StandInServer();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
		{
			s.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && s.handle(line))
		{
		}
		s.stop();
		System.exit(0);
	}

	/** Reads plugin.yml from the loader, creates the main class it names and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception
	{
		Map<String, Object> yml;
		try (InputStream in = loader.getResourceAsStream("plugin.yml"))
		{
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Object> declared = (Map<String, Object>) yml.get("commands");
		for (String name : declared == null ? List.<String>of() : declared.keySet())
		{
			commands.put(name.toLowerCase(), plugin);
		}
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void stop()
	{
		// Disables in load order and lets an exception from onDisable end the loop; Bukkit
		// disables plug-ins in reverse order and logs such exceptions.
		for (JavaPlugin p : plugins)
		{
			p.onDisable();
		}
		plugins.clear();
	}

	/** Plays one console line; false after stop. */
	public boolean handle(String line) throws InterruptedException
	{
		String[] a = line.trim().split("\\s+");
		try
		{
			switch (a[0])
			{
			case "join":
				// No PlayerJoinEvent is fired, unlike a Bukkit server, which fires one for each
				// joining player.
				server.addPlayer(new Player(a[1], new Location(world, 0, 0, 0)));
				break;
			case "perm":
				player(a[1]).addPermission(a[2]);
				break;
			case "move":
				Player p = player(a[1]);
				p.teleport(location(a));
				server.getPluginManager().callEvent(new PlayerMoveEvent(p));
				break;
			case "block":
				location(a).getBlock().setTypeId(Integer.parseInt(a[4]));
				break;
			case "get":
				System.out.println(location(a).getBlock().getTypeId());
				break;
			case "creeper":
				System.out.println("cancelled: " + explode(location(a)));
				break;
			case "cmd":
				command(player(a[1]), a[2], Arrays.copyOfRange(a, 3, a.length));
				break;
			case "health":
				System.out.println(player(a[1]).getHealth());
				break;
			case "wait":
				for (long left = Long.parseLong(a[1]); left > 0; left -= TICK)
				{
					Thread.sleep(Math.min(TICK, left));
					server.getScheduler().tick();
				}
				break;
			case "stop":
				return false;
			default:
				System.out.println(USAGE);
			}
		} catch (RuntimeException ex)
		{
			System.out.println(USAGE);
		}
		return true;
	}

	/** A creeper explodes at the place; true when a listener cancelled the explosion. */
	public boolean explode(Location at)
	{
		EntityExplodeEvent e = new EntityExplodeEvent(new Creeper(at));
		server.getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	private void command(Player p, String label, String[] args)
	{
		JavaPlugin plugin = commands.get(label.toLowerCase());
		if (plugin == null)
		{
			p.sendMessage("Unknown command.");
		} else
		{
			// The boolean result is ignored; Bukkit sends the command's plugin.yml usage text, if
			// any, when onCommand returns false.
			plugin.onCommand(p, new Command(label.toLowerCase()), label, args);
		}
	}

	private Player player(String name)
	{
		Player p = server.getPlayer(name);
		if (p == null)
		{
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}

	/** X Y Z from the words after the name (move) or the action (block, get, creeper). */
	private Location location(String[] a)
	{
		int i = a[0].equals("move") ? 2 : 1;
		return new Location(world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]));
	}
}
