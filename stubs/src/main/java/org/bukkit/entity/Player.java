/* Stand-in for Bukkit's API: a player looks toward +Z. */
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender
  {
    private Location location;

    public Player(String name, Location location)
      {
        super(name);
        this.location = location;
      }

    public void teleport(Location location)
      {
        this.location = location;
      }

    public Block getTargetBlock(Set<Material> transparent, int maxDistance)
      {
        World world = this.location.getWorld();
        Block block = null;
        for (int i = 0; i <= maxDistance; i++)
          {
            // Steps only along +Z from the player's feet, with no eye height or facing as in
            // Bukkit.
            block = world.getBlockAt(new Location(world, this.location.getX(), this.location.getY(), this.location.getZ() + i));
            if (transparent == null ? block.getType() != Material.AIR : !transparent.contains(block.getType()))
              {
                return block;
              }
          }
        return block;
      }
  }
