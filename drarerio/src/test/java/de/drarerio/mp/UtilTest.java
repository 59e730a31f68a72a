/*
 * Checks util's text, item, place and message helpers, plus StopWatch and ColorParser, without
 * loading any plug-in. Before each test, a new StandInServer becomes Bukkit's server, and Ann, Bob
 * and Cid join at 0,0,0.
 */
package de.drarerio.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

public class UtilTest
{
	private StandInServer server;
	private World world;

	@Before
	public void joinPlayers() throws Exception
	{
		server = new StandInServer();
		world = Bukkit.getServer().getWorld("world");
		server.handle("join Ann");
		server.handle("join Bob");
		server.handle("join Cid");
	}

	@Test
	public void textRules()
	{
		// normalize capitalises the first letter and adds a full stop only when none ends the
		// text.
		assertEquals("Hello.", util.normalize("hello"));
		assertEquals("Ok.", util.normalize("ok."));
		assertEquals("Abc", util.toNormalizedMsg("abc"));
		// Counts H, L and L; digits, spaces and punctuation are not capitals.
		assertEquals(3, util.getNumberOfCapslocked("HeLLo 1!"));
		// One capital in four characters gives 25, so the percentage counts every character.
		assertEquals(25, util.getPercCaps("Hi!!"), 0);
		// Clamps the first argument between the third (1) and the second (3).
		assertEquals(3, util.cut(5, 3, 1), 0);
		assertEquals(1, util.cut(0, 3, 1), 0);
		assertEquals(2, util.cut(2, 3, 1), 0);
		assertTrue(util.toBoolean("TRUE"));
		assertFalse(util.toBoolean("yes"));
		Set<Integer> seen = new HashSet<Integer>();
		// 200 draws must reach both 2 and 3 and nothing else.
		for (int i = 0; i < 200; i++)
		{
			seen.add(util.myRandom(2, 3));
		}
		assertEquals(Set.of(2, 3), seen);
		// 125999 ms is 125 whole seconds; the 999 ms remainder is dropped.
		assertEquals("2 minutes, 5 seconds", new StopWatch().toString(125999));
		// && is no escape: each & becomes a section sign.
		assertEquals("\u00A7a\u00A7\u00A7b", ColorParser.parse("&a&&b"));
	}

	@Test
	public void itemRules()
	{
		// Entries are id.amount; an entry that does not parse is skipped.
		ArrayList<ItemStack> items = util.parseItemList("1.5,bad,276.1");
		assertEquals(2, items.size());
		assertEquals(1, items.get(0).getTypeId());
		assertEquals(5, items.get(0).getAmount());
		assertEquals(276, items.get(1).getTypeId());

		Player ann = Bukkit.getServer().getPlayer("Ann");
		ann.getInventory().setItem(0, new ItemStack(0, 1));
		assertTrue(util.playerInvIsEmpty(ann));
		// Slot 38 is an armour slot, so armour alone makes the inventory non-empty.
		ann.getInventory().setItem(38, new ItemStack(310, 1));
		assertFalse(util.playerInvIsEmpty(ann));
	}

	@Test
	public void placeRules() throws Exception
	{
		Location l = util.stringToLoc(util.locToString(new Location(world, 1.7, 64.2, -3.5)));
		assertEquals(world, l.getWorld());
		assertEquals(List.of(1, 64, -4), List.of(l.getBlockX(), l.getBlockY(), l.getBlockZ()));

		server.handle("move Bob 3 0 0");
		List<Entity> near = util.getEntitiesInRange(3, new Location(world, 0, 0, 0));
		// Ann and Cid at the origin count, but Bob at exactly 3 does not, so the distance must be
		// below the range.
		assertEquals(2, near.size());
		assertFalse(near.contains(Bukkit.getServer().getPlayer("Bob")));

		// Offsets -2..1 on each axis, and a strict distance: only the 3x3x3 cube remains.
		assertEquals(27, util.getBlocksInRange(2, new Location(world, 0, 0, 0)).size());
		assertTrue(util.getBlocksInRange(0, new Location(world, 0, 0, 0)).isEmpty());

		// From x 0.5, range 10 scans x -4..5.
		Location at = new Location(world, 0.5, 65, 0.5);
		world.getBlockAt(5, 65, 0).setTypeId(110);
		assertTrue(util.isNearby(at, 110, 10));
		assertFalse(util.isNearby(at, 110, 0));
		world.getBlockAt(5, 65, 0).setTypeId(0);
		world.getBlockAt(-5, 65, 0).setTypeId(110);
		assertFalse(util.isNearby(at, 110, 10));
	}

	@Test
	public void playerMessages()
	{
		Player ann = Bukkit.getServer().getPlayer("Ann");
		assertTrue(util.sendMsg(ann, "hello"));
		assertTrue(util.sendMsg(ann, "quiet", false));
		util.sendMsg(ann, "plain", true);
		util.sendErrorMsg(ann, "oops");
		util.insufPerms(ann);
		// The false flag sent nothing, and the true flag sent without the header. "hello" gained a
		// capital but no full stop.
		assertEquals(List.of(client.HEADERC + " Hello", "Plain", client.HEADERCE + " Oops",
				client.HEADERCE + " Insufficient permissions"), ann.getMessages());

		util.brMsg("hi all");
		for (Player p : Bukkit.getOnlinePlayers())
		{
			assertTrue(p.getMessages().contains(client.HEADERC + " Hi all"));
		}

		// The three online players are split into a group of one and a group of two that share no
		// one.
		ArrayList<ArrayList<Player>> teams = util.getRandoms();
		assertEquals(1, teams.get(0).size());
		assertEquals(2, teams.get(1).size());
		assertFalse(teams.get(1).contains(teams.get(0).get(0)));

		// "ann" matches Ann despite the case and gets yellow; "Dan", whom no player is named, gets
		// dark gray.
		assertEquals(ChatColor.YELLOW + "ann", util.getDedicatedString("ann"));
		assertEquals(ChatColor.DARK_GRAY + "Dan", util.getDedicatedString("Dan"));
	}
}
