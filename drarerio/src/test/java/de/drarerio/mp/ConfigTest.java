/*
 * Drives one config file at client.CPATH through three enables, each in a fresh server. With no
 * file, the plug-in writes its defaults. After edits, it loads the new values. With the wilt keys
 * removed, it keeps wilt_delay at 5000.
 */
package de.drarerio.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.Test;

public class ConfigTest extends RunningPlugin
{
	@Test
	public void firstStartWritesDefaultsAndLaterStartLoadsTheEditedFile() throws Exception
	{
		Path file = Paths.get(client.CPATH);
		// Deleting the file forces the first-start path that writes the defaults.
		Files.deleteIfExists(file);
		enable();
		assertTrue(log.contains("[MyceliumPains] generated new config"));
		Properties written = new Properties();
		try (FileInputStream in = new FileInputStream(file.toFile()))
		{
			written.load(in);
		}
		assertEquals("5", written.getProperty("enter_dmg"));
		assertEquals("50", written.getProperty("dmg_delay"));
		assertEquals("5000", written.getProperty("wilt_delay"));
		assertEquals("true", written.getProperty("enable_infected_creepers"));
		assertEquals("&cYou're starting to feel dreadful...", written.getProperty("entermsg"));
		server.stop();

		// Each replace matches the default text exactly, so the file must still hold the defaults
		// checked above.
		String edited = new String(Files.readAllBytes(file)).replace("enter_dmg=5", "enter_dmg=7")
				.replace("dmg_delay=50", "dmg_delay=300").replace("entermsg=&c", "entermsg=&e&l");
		Files.write(file, edited.getBytes());
		enable();
		assertTrue(log.contains("[MyceliumPains] config loaded"));
		// &e&l becomes two section-sign codes, while the untouched leavemsg keeps its default.
		assertEquals("\u00A7e\u00A7lYou're starting to feel dreadful...", configHandler.entermsg);
		assertEquals("\u00A7aYour breathing patern begins to steady...", configHandler.leavemsg);
		server.handle("block 0 64 0 110");
		server.handle("move Steve 0.5 65 0.5");
		assertEquals(7, firstDamage(), 0);
		server.stop();

		// A config from 1.0.4 has no wilt keys; they keep their values.
		Files.write(file, edited.replaceAll("wilt_\\w+=\\d+\\R", "").getBytes());
		// Without clearing, the "config loaded" line from the second enable would satisfy the next
		// check by itself.
		log.clear();
		enable();
		assertTrue(log.contains("[MyceliumPains] config loaded"));
		assertEquals(5000, configHandler.wilt_delay);
	}
}
