// Stand-in for the Bukkit API: an amount of items of one type id.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack
{
	private final int type;
	private final int amount;

	public ItemStack(int type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	public int getTypeId()
	{
		return type;
	}

	public int getAmount()
	{
		return amount;
	}

	public Material getType()
	{
		return Material.getMaterial(type);
	}
}
