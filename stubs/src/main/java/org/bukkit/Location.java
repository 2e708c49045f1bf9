/* Stand-in for Bukkit's API. */
package org.bukkit;

import java.util.Objects;

/**
 * Holds no yaw or pitch, unlike Bukkit's Location.
 */
public class Location
  {
    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(World world, double x, double y, double z)
      {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
      }

    public World getWorld()
      {
        return this.world;
      }

    public double getX()
      {
        return this.x;
      }

    public double getY()
      {
        return this.y;
      }

    public double getZ()
      {
        return this.z;
      }

    public boolean equals(Object other)
      {
        Location that = other instanceof Location ? (Location)other : null;
        return (that != null) && (that.world == this.world) && (that.x == this.x) && (that.y == this.y) && (that.z == this.z);
      }

    public int hashCode()
      {
        return Objects.hash(this.world, this.x, this.y, this.z);
      }
  }
