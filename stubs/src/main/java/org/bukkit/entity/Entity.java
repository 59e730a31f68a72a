// Stand-in for the Bukkit API: something with a place in a world.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity
{
	private volatile Location location;

	public Entity(Location location)
	{
		this.location = location.clone();
	}

	/** A copy: changing it does not move the entity. */
	public Location getLocation()
	{
		return location.clone();
	}

	public void teleport(Location to)
	{
		location = to.clone();
	}
}
