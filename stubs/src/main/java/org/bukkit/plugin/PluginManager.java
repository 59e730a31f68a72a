// Stand-in for the Bukkit API: keeps added permissions and registered listeners, and hands each event
// to the @EventHandler methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final List<Permission> permissions = new CopyOnWriteArrayList<Permission>();
	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

	public void addPermission(Permission perm)
	{
		// Duplicates are kept; Bukkit throws IllegalArgumentException for a name already defined.
		permissions.add(perm);
	}

	public Permission getPermission(String name)
	{
		for (Permission p : permissions)
		{
			if (p.getName().equals(name))
			{
				return p;
			}
		}
		return null;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		// Ignores the plug-in; Bukkit unregisters a disabled plug-in's listeners.
		listeners.add(listener);
	}

	public void callEvent(Object event)
	{
		for (Listener l : listeners)
		{
			for (Method m : l.getClass().getMethods())
			{
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
						&& m.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						m.invoke(l, event);
					} catch (ReflectiveOperationException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
}
