// Stand-in for the Bukkit API: chat colours, printed as section-sign codes.
package org.bukkit;

public enum ChatColor
{
	DARK_GRAY('8'), GRAY('7'), RED('c'), GOLD('6'), YELLOW('e'), WHITE('f'), ITALIC('o');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}
}
