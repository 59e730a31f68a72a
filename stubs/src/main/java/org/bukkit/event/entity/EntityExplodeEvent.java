// Stand-in for the Bukkit API: an entity explodes where it stands.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class EntityExplodeEvent
{
	private final Entity entity;
	private boolean cancelled;

	public EntityExplodeEvent(Entity entity)
	{
		this.entity = entity;
	}

	public Entity getEntity()
	{
		return entity;
	}

	public Location getLocation()
	{
		return entity.getLocation();
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
