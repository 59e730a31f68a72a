/*
 * Holds every plugin setting in static fields and fills them from the config file under the plugin
 * folder. onStatup creates the folder, then either loads the existing file or writes the current
 * values out, and finally converts & codes in both messages. loadConfig parses the file with
 * java.util.Properties, generateDefault writes key=value lines that this loader reads back, and
 * writeLine adds the platform line separator to each.
 */
package de.drarerio.mp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class configHandler
{
	/**
	 * These defaults apply when no config file exists or it lacks a key, and generateDefault writes
	 * them out.
	 */
	public static int approximation_dmg = 2, enter_dmg = 5, approximation_range = 10, dmg_delay = 50;
	public static String entermsg = "&cYou're starting to feel dreadful...",leavemsg = "&aYour breathing patern begins to steady...";
	public static int creeper_exp_radius = 5,creeper_exp_range = 10, wilt_delay = 5000, wilt_range = 5 ;
	public static boolean enable_infected_creepers = true;
	
	
	public static void onStatup()
	{
		File f = new File(client.CPATH);
		File path = new File(client.MAINPATH);
		// Creating the folder first keeps FileWriter in generateDefault from failing on a missing
		// directory.
		path.mkdirs();
		if(f.exists())
		{
			loadConfig();
		}else
		{
			generateDefault();
		}
		// Colour codes are converted after loading or writing, so the file keeps the & form.
		leavemsg = ColorParser.parse(leavemsg);
		entermsg = ColorParser.parse(entermsg);
	}
	
	
	public static void generateDefault()
	{
		
		File f = new File(client.CPATH);
		
		try
		{
			
			FileWriter writer = new FileWriter(f);			
			// Properties.load treats lines starting with # as comments, so these header lines are
			// skipped when the file is read back.
			writeLine(writer,"### Config for " + client.HEADER + " ###");
			writeLine(writer,"### @v" + client.VERSION + " ###");
			writeLine(writer,"# <-- General settings -->");
			writeLine(writer,"approximation_dmg=" + approximation_dmg);
			writeLine(writer,"enter_dmg=" + enter_dmg);
			writeLine(writer,"approximation_range=" + approximation_range);
			writeLine(writer,"dmg_delay=" + dmg_delay);
			writeLine(writer,"enable_infected_creepers=true");
			writeLine(writer,"creeper_exp_radius=" + creeper_exp_radius);
			writeLine(writer,"creeper_exp_range=" + creeper_exp_range);
			writeLine(writer,"wilt_delay=" + wilt_delay);
			writeLine(writer,"wilt_range=" + wilt_range);
			writeLine(writer,"# <-- Message settings -->");
			writeLine(writer,"entermsg=" + entermsg);
			writeLine(writer,"leavemsg=" + leavemsg);
			
			writer.flush();
			// An IOException from flush or close skips the log line below and is only printed.
			writer.close();
			
			
			client.p("generated new config");
			
			
		} catch (IOException e)
		{
			
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Any value other than true, in any case, yields false; yes or 1, for example, disables
	 * creeper infection.
	 */
	public static boolean toBoolean(String s)
	{
		return s.equalsIgnoreCase("true");
	}
	
	public static void loadConfig()
	{
		Properties prop = new Properties();
		
		try (FileInputStream s = new FileInputStream(client.CPATH))
		{			
			prop.load(s);
			
			// A missing key, as in a config from an older version, keeps the field's value. A value
			// that is no int throws NumberFormatException, which the IOException handler does not
			// catch; the stream is still closed.
			approximation_dmg = Integer.parseInt(prop.getProperty("approximation_dmg", "" + approximation_dmg));
			enter_dmg = Integer.parseInt(prop.getProperty("enter_dmg", "" + enter_dmg));			
			approximation_range = Integer.parseInt(prop.getProperty("approximation_range", "" + approximation_range));
			enable_infected_creepers = toBoolean(prop.getProperty("enable_infected_creepers", "" + enable_infected_creepers));	
			dmg_delay = Integer.parseInt(prop.getProperty("dmg_delay", "" + dmg_delay));			
			leavemsg = prop.getProperty("leavemsg", leavemsg);
			entermsg = prop.getProperty("entermsg", entermsg);				
			creeper_exp_range = Integer.parseInt(prop.getProperty("creeper_exp_range", "" + creeper_exp_range));	
			creeper_exp_radius = Integer.parseInt(prop.getProperty("creeper_exp_radius", "" + creeper_exp_radius));	
			wilt_range = Integer.parseInt(prop.getProperty("wilt_range", "" + wilt_range));	
			wilt_delay = Integer.parseInt(prop.getProperty("wilt_delay", "" + wilt_delay));	
			
			client.p("config loaded");		
			
			
		} catch (IOException e)
		{
		
			// If the file cannot be opened, no field is assigned and all keep their current
			// values.
			e.printStackTrace();
		}
	
	}
	
	public static void writeLine(FileWriter w,String line)
	{
		try
		{
			// Each write failure is printed and swallowed, so generateDefault goes on with the
			// next line.
			w.write(line + System.getProperty("line.separator"));
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

}
