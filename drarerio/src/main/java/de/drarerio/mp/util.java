/*
 * Static helpers shared across the plugin: chat output with the gold header or error prefix,
 * string checks such as the share of capitals and sentence normalising, item-list and location
 * parsing, random picks, and block and entity searches around a location. The listener relies on
 * isNearby and getBlocksInRange, and the sendMsg overloads and sendErrorMsg pass text through
 * toNormalizedMsg first.
 */
package de.drarerio.mp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("deprecation")
public class util
{
	
	public static boolean toBoolean(String s)
	{
		return s.equalsIgnoreCase("true");
	}
	
	// Parses entries of the form "id.amount", separated by commas
	public static ArrayList<ItemStack> parseItemList(String list)
	{
				
		
		ArrayList<ItemStack> temp = new ArrayList<ItemStack>();		
		String[] elements = list.split("\\,");
			
		for(int i = 0; i < elements.length;i++)
		{			
			String[] obj = elements[i].split("\\.");
			// Entries without exactly one dot are skipped; a non-numeric part throws
			// NumberFormatException. Example: "1.5,bad,3.2" gives a stack of 5 of item 1 and one
			// of 2 of item 3.
			if(obj.length == 2)
			{
				ItemStack stack = new ItemStack(Integer.parseInt(obj[0]),Integer.parseInt(obj[1]));
				temp.add(stack);
			}			
		}		
		return temp;
	}
	
	public static void brMsg(String msg)
	{
		Player[] online = Bukkit.getOnlinePlayers();
		for(int i = 0; i < online.length;i++)
		{				
			// Uses the headed sendMsg, so each player sees the gold prefix and a capitalised
			// message.
			sendMsg(online[i],msg);
		}		
	}	
	
	public static ArrayList<ArrayList<Player>> getRandoms()
	{
		ArrayList<ArrayList<Player>> ret = new ArrayList<ArrayList<Player>>();		
		Player[] online = Bukkit.getOnlinePlayers();
		// The first list holds one randomly chosen online player, the second all others, compared
		// by reference.
		int ran = myRandom(0, online.length - 1);
		ArrayList<Player> s = new ArrayList<Player>();
		Player searcher = online[ran];
		s.add(searcher);		

		ArrayList<Player> h = new ArrayList<Player>();
		for(int i = 0; i < online.length;i++)
		{
			if(!(online[i] == searcher))
			{
				h.add(online[i]);				
			}			
		}
		
		ret.add(s);
		ret.add(h);
				
		return ret;		
	}
	
	public static ArrayList<Entity> getEntitiesInRange(double radius, Location loc)
	{
		ArrayList<Entity> ret = new ArrayList<Entity>();		
		double radiusSquared = radius * radius;	
		List<Entity> entities = loc.getWorld().getEntities();
		for (Entity entity : entities)
		{
			if (entity.getLocation().distanceSquared(loc) < radiusSquared)
			{
				ret.add(entity);
			}			
		}		
		return ret;
	}
	
	public static ArrayList<Block> getBlocksInRange(int radius,Location loc)
	{  
		ArrayList<Block> ret = new ArrayList<Block>();
		double radiusSquared = radius * radius;
		
		  // Offsets run from -radius to radius-1 and the sphere test is strict. Example radius 5:
		  // x offsets are -5..4, but (-5,0,0) at distance 5 fails < 25, so no block 5 or more away
		  // is returned; radius 0 returns an empty list.
		  for(int x = -radius; x < radius; x++)
		  {
		    for(int y = -radius; y < radius; y++)
		    {
		      for(int z = -radius; z < radius; z++)
		      {
		    	  Location cl = new Location(loc.getWorld(),loc.getX()+x, loc.getY()+y,loc.getZ()+z);
		    	  if(cl.distanceSquared(loc) < radiusSquared)
		    	  {
		    		  ret.add(cl.getBlock());
		    	  }		    	  
		      }
		    }
		  }		  
		return ret;
	}
	
	// Scans a cube with edge length range centred on loc for a block of the given type
	public static boolean isNearby(Location loc,int typeid,int range)
	{
		
		World w = loc.getWorld();
		// Example range 10: half is 5, so x runs from loc-5 to loc+4, scanning up to 1000 blocks
		// and stopping at the first match; range 0 scans nothing and returns false.
		int half = (range / 2);		
		int sx = (int) (loc.getX() - half);
		int sy = (int) (loc.getY() - half);
		int sz = (int) (loc.getZ() - half);		
		
		for(int x = 0; x < range; x++)
		{
			sy = (int) (loc.getY() - half);
			for(int y = 0; y < range; y++)
			{
				sz = (int) (loc.getZ() - half);
				for(int z = 0; z < range; z++)
				{
					Block b = w.getBlockAt(sx,sy,sz);					
					if(b.getTypeId() == typeid)
					{											
						return true;
					}
					sz++;
				}
				sy++;
			}
			sx++;
		}
		
		return false;
	
	}
	
	public static String normalize(String msg)
	{
		char[] c = msg.toCharArray();
		String ret = "";
		
		// Upper-cases the first character and appends a period unless the text ends with one:
		// "hello" becomes "Hello.", "ok." becomes "Ok.".
		ret += String.valueOf(c[0]).toUpperCase();
		
		boolean needtoadd = false;
		
		if(c.length > 0)
		{
			String last = String.valueOf(c[c.length - 1]);
		
			if(!last.equalsIgnoreCase("."))
			{
				needtoadd = true;
			}
			
			for(int i = 1; i < c.length; i++)
			{
				ret += String.valueOf(c[i]);
				
			}
			
			if(needtoadd)
			{
				ret += ".";
			}
			
		}else
		{
			return msg;
		}
		
		return ret;
		
	}
	
	// Returns a random number between low and high, both inclusive
	public static int myRandom(int low, int high)
	{
		high++;		
		// Example low 0, high 3: high becomes 4, Math.random()*4 lies in [0,4), and the int cast
		// truncates to 0, 1, 2 or 3.
		return (int) (Math.random() * (high - low) + low);
	}
	
	public static boolean playerInvIsEmpty(Player p)
    {
	    
	    for(ItemStack item : p.getInventory().getContents())
	    {
	        if(item != null && item.getType() != Material.AIR)
	        {
	            return false;
	        }
	    }
	    
	    for(ItemStack item : p.getInventory().getArmorContents())
	    {
	        if(item != null && item.getType() != Material.AIR)
	        {
	            return false;
	        }
	    }
	    
	    return true;
	}
	
	public static int getNumberOfCapslocked(String raw)
	{
		char[] c = raw.toCharArray();
		int counter = 0;
		
		for(int i = 0; i < c.length; i++)
		{
			if(Character.isLetter(c[i]))
			{
				if(Character.isUpperCase(c[i]))
				{
					counter++;
				}
			}
		}
		
		return counter;
	}	
	
	public static float getPercCaps(String raw)
	{				
		
		float length = raw.length();
		float abs = getNumberOfCapslocked(raw);
				
		// Divides by the full length, spaces included: "ABc d" has 2 capitals in 5 characters,
		// giving 40. An empty string gives 0/0, which is NaN in float arithmetic.
		return (abs / length) * 100;
	}
	
	public static double cut(double in,double max,double min)
	{
		// max comes before min in the argument list: cut(12, 10, 0) returns 10 and cut(-3, 10, 0)
		// returns 0.
		if(in > max)
		{
			return max;
		}else
		{
			if(in < min)
			{
				return min;
			}else
			{
				return in;
			}
		}
	}
	
	public static String locToString(Location l)
	{
		// Block coordinates are floored, so x -3.5 is stored as -4; stringToLoc gives back the
		// block corner, not the exact position.
		return l.getWorld().getName() + "," + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ();
		
	}
	
	public static Location stringToLoc(String s)
	{				
			// Expects world,x,y,z as written by locToString; fewer than four parts throws
			// ArrayIndexOutOfBoundsException.
			String[] a = s.split("\\,");
			World w = Bukkit.getServer().getWorld(a[0]);
			float x = Float.parseFloat(a[1]);
			float y = Float.parseFloat(a[2]);
			float z = Float.parseFloat(a[3]);
			
			return new Location(w,x,y,z);
	}
	
	public static boolean insufPerms(Player p)
	{
		p.sendMessage(client.HEADERCE + " Insufficient permissions");
		return true;
	}
	
	public static boolean sendMsg(CommandSender p,String line)
	{
		p.sendMessage(client.HEADERC + " " + toNormalizedMsg(line));			
		return true;
	}	
	
	public static boolean sendMsg(Player p,String line,boolean nat)
	{
			// Sends without the header and only when nat is true; it returns true either way.
			if(nat)
			{
				p.sendMessage(toNormalizedMsg(line));
			}
			
			return true;
		
	}

	public static String getDedicatedString(String playername)
	{
		boolean isonline = false;
		Player[] on = Bukkit.getOnlinePlayers();
		for(int i = 0; i < on.length;i++)
		{
			if(on[i].getName().equalsIgnoreCase(playername))
			{
				isonline = true;
			}
		}
		if(isonline)
		{
			return ChatColor.YELLOW + playername;
		}else
		{
			return ChatColor.DARK_GRAY + playername;
		}		
	}
	
	public static boolean sendErrorMsg(Player p,String line)
	{
		p.sendMessage(client.HEADERCE + " " + toNormalizedMsg(line));
		return true;
	}	
	
	public static String toNormalizedMsg(String raw)
	{
		char[] c = raw.toCharArray();
		String ret = new String();
		// Unlike normalize, only the first character is upper-cased and no period is added.
		ret += String.valueOf(c[0]).toUpperCase();
		
		for(int i = 1; i < c.length; i++)
		{
			ret += c[i];
		}
						
		return ret;
	}


	
}
