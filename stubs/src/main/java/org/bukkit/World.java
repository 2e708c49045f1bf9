/* Stand-in for Bukkit's API. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World
  {
    private final String name;
    private final Map<Location, Block> blocks = new HashMap<Location, Block>();

    public World(String name)
      {
        this.name = name;
      }

    public String getName()
      {
        return this.name;
      }

    public Block getBlockAt(Location location)
      {
        Location at = new Location(this, Math.floor(location.getX()), Math.floor(location.getY()), Math.floor(location.getZ()));
        // Unknown spots start as air here, unlike a generated Bukkit world.
        return this.blocks.computeIfAbsent(at, Block::new);
      }
  }
