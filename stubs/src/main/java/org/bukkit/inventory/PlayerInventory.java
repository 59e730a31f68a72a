// Stand-in for the Bukkit API: 36 slots, then 4 armour slots (36 to 39); an empty slot is null.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory
{
	private final ItemStack[] items = new ItemStack[40];

	public synchronized void setItem(int index, ItemStack item)
	{
		items[index] = item;
	}

	public synchronized ItemStack[] getContents()
	{
		return Arrays.copyOfRange(items, 0, 36);
	}

	public synchronized ItemStack[] getArmorContents()
	{
		return Arrays.copyOfRange(items, 36, 40);
	}
}
