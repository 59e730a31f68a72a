// Stand-in for the Bukkit API: a player with a name, health that damage lowers, permissions, an
// inventory and the messages it is sent.
package org.bukkit.entity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;

public class Player extends Entity implements CommandSender
{
	private final String name;
	private double health = 20;
	private final Set<String> permissions = ConcurrentHashMap.newKeySet();
	private final List<String> messages = new CopyOnWriteArrayList<String>();
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location)
	{
		super(location);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/** Printed on a line of its own, with the player's name in front. */
	@Override
	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println(name + ": " + message);
	}

	public List<String> getMessages()
	{
		return messages;
	}

	public synchronized void damage(double amount)
	{
		health = Math.max(0, health - amount);
	}

	public synchronized double getHealth()
	{
		return health;
	}

	public void addPermission(String node)
	{
		permissions.add(node);
	}

	public boolean hasPermission(Permission perm)
	{
		return permissions.contains(perm.getName());
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}
}
