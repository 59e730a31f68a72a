package de.drarerio.mp;

public class ColorParser
{
	
	public static final String NODE = "&";
	
	
	public static String parse(String raw)
	{
		// NODE is used as a regex pattern. Every & becomes the section sign, literal ones
		// included.
		raw = raw.replaceAll(NODE, String.valueOf(new Character((char) 0x00A7)));
		return raw;
	}

}
