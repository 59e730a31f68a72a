/*
 * Runs the plug-in through console lines and checks each of its jobs: the setup on enable, the mp
 * command, damage on and near mycelium (id 110), wilting of leaves (18), creepers turning grass
 * (2) into mycelium, and a disable that ends the damage thread. Each test calls start(), which
 * writes a full config with 200 ms delays. Damage and wilting show only after "wait" ticks the
 * scheduler, as the sleeps without ticks prove.
 */
package de.drarerio.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.junit.Test;

public class JobsTest extends RunningPlugin
{
	@Test
	public void enableAddsBypassPermissionRegistersListenerAndStartsDamageThread() throws Exception
	{
		start();
		assertNotNull(Bukkit.getServer().getPluginManager().getPermission("mp.bypass"));
		assertTrue(client.tasks.contains(client.dmghandler));
		server.handle("move Steve 0.5 65 0.5");
		// The move fires PlayerMoveEvent, and the listener answers it with a timer entry for
		// Steve.
		assertNotNull(client.playerListener.getTimers().get(steve));
	}

	@Test
	public void mpCommandSendsHeaderVersionAuthorAndDocPointer() throws Exception
	{
		start();
		server.handle("cmd Steve mp");
		List<String> got = steve.getMessages();
		assertEquals(1, got.size());
		assertTrue(got.get(0).startsWith(client.HEADERC + " V1.0.5 by "));
		assertTrue(got.get(0).contains("Jorvik") && got.get(0).endsWith("(see doc.txt for help)"));
		assertTrue(new File("../doc.txt").isFile());

		List<String> console = new ArrayList<String>();
		// console::add serves as the CommandSender, which has one method. The console must get the
		// same single line, and the call must return true.
		assertTrue(client.inst.onCommand(console::add, new Command("mp"), "mp", new String[0]));
		assertEquals(got, console);
	}

	@Test
	public void standingOnMyceliumDealsEnterDamage() throws Exception
	{
		start();
		server.handle("block 0 64 0 110");
		server.handle("move Steve 0.5 65 0.5");
		// 5 is enter_dmg from start(); firstDamage ticks in 5 ms steps until health first drops.
		assertEquals(5, firstDamage(), 0);
		// Sleeping runs no tick, so no second hit lands within 400 ms although dmg_delay is 200:
		// health stays at 20 - 5 = 15.
		Thread.sleep(400);
		assertEquals("damage waits for the main thread's tick", 15, steve.getHealth(), 0);
	}

	@Test
	public void nearMyceliumWarnsDealsApproximationDamageAndSaysWhenLeft() throws Exception
	{
		start();
		server.handle("block 0 64 0 110");
		server.handle("move Steve 3.5 65 0.5");
		// Both places are within approximation_range 10 of the mycelium, yet the warning is sent
		// only once.
		server.handle("move Steve 4.5 65 0.5");
		assertEquals(List.of("\u00A7cnear"), steve.getMessages());
		assertEquals(2, firstDamage(), 0);
		server.handle("move Steve 50.5 65 0.5");
		assertEquals(List.of("\u00A7cnear", "\u00A7aaway"), steve.getMessages());
	}

	@Test
	public void bypassPermissionPreventsDamage() throws Exception
	{
		start();
		server.handle("perm Steve mp.bypass");
		server.handle("block 0 64 0 110");
		server.handle("move Steve 0.5 65 0.5");
		// Ten ticks pass, yet health stays full.
		server.handle("wait 500");
		assertEquals(20, steve.getHealth(), 0);
	}

	/** Mycelium stands at chunk-local x and z 15 and at the top layer, which the wilt scan must reach too. */
	@Test
	public void wiltClearsNearLeavesOnTheMainThreadOnly() throws Exception
	{
		start();
		// This mycelium sits at chunk-local 15,15 of chunk 0,0. The leaf at 16,64,16 lies in chunk
		// 1,1, one step off diagonally.
		server.handle("block 15 64 15 110");
		server.handle("block 14 64 15 18");
		server.handle("block 16 64 16 18");
		server.handle("block 15 64 25 18");
		server.handle("block 40 127 40 110");
		server.handle("block 40 126 40 18");
		// No tick has run yet, so the leaf must still be there.
		Thread.sleep(400);
		assertEquals(18, type(14, 64, 15));
		server.handle("wait 100");
		assertEquals(0, type(14, 64, 15));
		assertEquals(0, type(16, 64, 16));
		// This leaf is 10 blocks away, beyond wilt_range 5.
		assertEquals(18, type(15, 64, 25));
		assertEquals(0, type(40, 126, 40));
	}

	@Test
	public void infectedCreepersTurnGrassToMyceliumOnlyWhereTheRulesSay() throws Exception
	{
		start();
		server.handle("block 0 64 0 110");
		server.handle("block 2 64 0 2");
		server.handle("block 10 64 0 2");
		server.handle("block 101 64 100 2");
		// Grass far from any mycelium: the explosion goes ahead and the grass stays.
		assertFalse(explode(100.5, 65, 100.5));
		assertEquals(2, type(101, 64, 100));
		// Near the mycelium the explosion is cancelled; grass at x 2 turns to mycelium, while
		// grass at x 10, past creeper_exp_radius 5, stays.
		assertTrue(explode(1.5, 65, 0.5));
		assertEquals(110, type(2, 64, 0));
		assertEquals(2, type(10, 64, 0));
		server.stop();

		// The override is appended after the default line of the same key and is expected to
		// apply. With range 0, even the far explosion is cancelled and converts its grass.
		start("creeper_exp_range=0");
		server.handle("block 101 64 100 2");
		assertTrue(explode(100.5, 65, 100.5));
		assertEquals(110, type(101, 64, 100));
		server.stop();

		start("enable_infected_creepers=false");
		server.handle("block 0 64 0 110");
		server.handle("block 2 64 0 2");
		assertFalse(explode(1.5, 65, 0.5));
		assertEquals(2, type(2, 64, 0));
	}

	@Test
	public void disableKillsTheDamageThread() throws Exception
	{
		start();
		server.handle("block 0 64 0 110");
		server.handle("move Steve 0.5 65 0.5");
		firstDamage();
		server.stop();
		assertTrue(log.contains("[MyceliumPains] disabled"));
		assertTrue(client.tasks.isEmpty());
		// One tick drains whatever was queued before the stop; after that, health must hold.
		server.handle("wait 50");
		double health = steve.getHealth();
		server.handle("wait 500");
		assertEquals(health, steve.getHealth(), 0);
	}

	private boolean explode(double x, double y, double z)
	{
		return server.explode(new Location(Bukkit.getServer().getWorld("world"), x, y, z));
	}
}
