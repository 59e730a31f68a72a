// Stand-in for the Bukkit API: chat colours, printed as section-sign codes.
package org.bukkit;

public enum ChatColor
{
	DARK_GRAY('8'), GRAY('7'), RED('c'), GOLD('6'), YELLOW('e'), WHITE('f'), ITALIC('o');

	public static final char COLOR_CHAR = '\u00A7';

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "" + COLOR_CHAR + code;
	}
}
