/* Stand-in for Bukkit's API. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block
  {
    private final Location location;
    private Material type = Material.AIR;
    final String[] lines = { "", "", "", "" };

    public Block(Location location)
      {
        this.location = location;
      }

    public Location getLocation()
      {
        return this.location;
      }

    public Material getType()
      {
        return this.type;
      }

    public void setType(Material type)
      {
        this.type = type;
      }

    public BlockState getState()
      {
        return this.type.name().contains("SIGN") ? new Sign(this) : new BlockState();
      }
  }
