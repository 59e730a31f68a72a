/*
 * Holds the plugin's settings as static fields whose initial values act as defaults. onStatup
 * creates the plugin folder, then either reads config.properties into those fields or writes a new
 * file filled with the current values. After that it converts the & colour codes of both messages.
 * Other classes read the fields directly once startup has finished.
 */
package de.drarerio.mp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class configHandler {

	public static int approximation_dmg = 2;
	public static int enter_dmg = 5;
	public static int approximation_range = 10;
	
	public static boolean enable_infected_creepers = true;
	
	public static int dmg_delay = 50;
	
	public static String entermsg = "&cYou're starting to feel dreadful...";
	public static String leavemsg = "&aYour breathing patern begins to steady...";
	
	public static int creeper_exp_radius = 5;
	public static int creeper_exp_range = 10;
	
	public static void onStatup() {
		File f = new File(client.CPATH);
		File path = new File(client.MAINPATH);
		
		// Creates the folder so FileWriter can create the file; if that fails, the FileWriter's
		// IOException is caught and only printed.
		path.mkdirs();
		
		if(f.exists()) {
			loadConfig();
		}else {
			generateDefault();
		}
		// Colour codes are converted after loading or writing, so the file keeps the & form.
		leavemsg = ColorParser.parse(leavemsg);
		entermsg = ColorParser.parse(entermsg);
	}
	
	public static void generateDefault() {
		File f = new File(client.CPATH);
		
		try {
			FileWriter writer = new FileWriter(f);
			
			writeLine(writer, "### Config for "+client.HEADER+" ###");
			writeLine(writer, "### @v"+client.VERSION+" ###");
			writeLine(writer, "# <-- General settings -->");
			writeLine(writer, "approximation_dmg="+approximation_dmg);
			writeLine(writer, "enter_dmg="+enter_dmg);
			writeLine(writer, "approximation_range="+approximation_range);
			writeLine(writer, "dmg_delay="+dmg_delay);
			// Writes the literal true whatever the field currently holds.
			writeLine(writer, "enable_infected_creepers="+true);
			writeLine(writer, "creeper_exp_radius="+creeper_exp_radius);
			writeLine(writer, "creeper_exp_range="+creeper_exp_range);
			
			writeLine(writer, "# <-- Message settings -->");
			writeLine(writer, "entermsg="+entermsg);
			writeLine(writer, "leavemsg="+leavemsg);
			
			// Each writeLine swallows its own IOException, so a failed line is skipped and the
			// remaining lines are still written before flushing.
			writer.flush();
			writer.close();
			
			// Logged only when flush and close complete without an IOException.
			client.p("generated new config");
		}catch(IOException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Only "true" in any letter case gives true; "yes", "1" or a misspelling all give false.
	 */
	public static boolean toBoolean(String s) {
		return s.equalsIgnoreCase("true");
	}
	
	public static void loadConfig() {
		Properties prop = new Properties();
		
		// The stream is closed automatically whether loading succeeds or throws.
		try (FileInputStream s = new FileInputStream(client.CPATH)) {
			prop.load(s);
			
			// A missing key keeps the field's value. A number that does not parse throws a
			// NumberFormatException that the IOException handler does not catch; the stream is still
			// closed.
			approximation_dmg = Integer.parseInt(prop.getProperty("approximation_dmg", "" + approximation_dmg));
			enter_dmg = Integer.parseInt(prop.getProperty("enter_dmg", "" + enter_dmg));
			approximation_range = Integer.parseInt(prop.getProperty("approximation_range", "" + approximation_range));
			enable_infected_creepers = toBoolean(prop.getProperty("enable_infected_creepers", "" + enable_infected_creepers));
			dmg_delay = Integer.parseInt(prop.getProperty("dmg_delay", "" + dmg_delay));
			
			// Messages are read raw; ColorParser is applied afterwards in onStatup.
			leavemsg = prop.getProperty("leavemsg", leavemsg);
			entermsg = prop.getProperty("entermsg", entermsg);
			
			creeper_exp_range = Integer.parseInt(prop.getProperty("creeper_exp_range", "" + creeper_exp_range));
			creeper_exp_radius = Integer.parseInt(prop.getProperty("creeper_exp_radius", "" + creeper_exp_radius));
			
			client.p("config loaded");
		}catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void writeLine(FileWriter w,String line) {
		
		try {
			// Appends the platform's line separator, so the file uses the server OS's line
			// endings.
			w.write(line + System.getProperty("line.separator"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
