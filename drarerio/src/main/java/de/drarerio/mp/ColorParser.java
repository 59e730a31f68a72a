/*
 * Replaces every & with Bukkit's chat colour character, enabling &-style codes.
 */
package de.drarerio.mp;

import org.bukkit.ChatColor;

public class ColorParser
{
	
	public static final String NODE = "&";
	
	
	public static String parse(String raw)
	{
		return raw.replaceAll(NODE, String.valueOf(ChatColor.COLOR_CHAR));
	}

}
