// Stand-in for the Bukkit API: the block and item types that the plug-in names, by id.
package org.bukkit;

public enum Material
{
	AIR(0), GRASS(2), LEAVES(18), MYCEL(110);

	private final int id;

	Material(int id)
	{
		this.id = id;
	}

	/** null for an id that has no constant here. */
	public static Material getMaterial(int id)
	{
		for (Material m : values())
		{
			if (m.id == id)
			{
				return m;
			}
		}
		return null;
	}
}
