/* Stand-in for Bukkit's API: a sign's lines reach its block on update(). */
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Location;

public class Sign extends BlockState
  {
    private final Block block;
    private final String[] lines;

    Sign(Block block)
      {
        this.block = block;
        this.lines = block.lines.clone();
      }

    public String getLine(int index)
      {
        return this.lines[index];
      }

    public void setLine(int index, String line)
      {
        this.lines[index] = line;
      }

    public boolean update()
      {
        System.arraycopy(this.lines, 0, this.block.lines, 0, 4);
        Location at = this.block.getLocation();
        // Also prints the lines to standard output, which Bukkit's Sign does not.
        System.out.println("Sign at " + (int)at.getX() + " " + (int)at.getY() + " " + (int)at.getZ() + ": " + Arrays.toString(this.lines));
        return true;
      }
  }
