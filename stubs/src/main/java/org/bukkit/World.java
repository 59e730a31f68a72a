// Stand-in for the Bukkit API: a world keeps block type ids by position (0, air, where none was set)
// and its entities. Its loaded chunks are those that hold a block that was set.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World
{
	private final String name;
	private final Map<List<Integer>, Integer> types = new ConcurrentHashMap<List<Integer>, Integer>();
	private final Map<List<Integer>, Chunk> chunks = new ConcurrentHashMap<List<Integer>, Chunk>();
	private final List<Entity> entities = new CopyOnWriteArrayList<Entity>();

	public World(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public Block getBlockAt(int x, int y, int z)
	{
		return new Block(this, x, y, z);
	}

	public int getBlockTypeIdAt(int x, int y, int z)
	{
		return types.getOrDefault(List.of(x, y, z), 0);
	}

	public void setBlockTypeIdAt(int x, int y, int z, int id)
	{
		types.put(List.of(x, y, z), id);
		int cx = Math.floorDiv(x, 16), cz = Math.floorDiv(z, 16);
		chunks.computeIfAbsent(List.of(cx, cz), k -> new Chunk(this, cx, cz));
	}

	public Chunk[] getLoadedChunks()
	{
		return chunks.values().toArray(new Chunk[0]);
	}

	public List<Entity> getEntities()
	{
		return new ArrayList<Entity>(entities);
	}

	public void addEntity(Entity e)
	{
		entities.add(e);
	}
}
