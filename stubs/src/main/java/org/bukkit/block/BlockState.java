/* Stand-in for Bukkit's API. */
package org.bukkit.block;

/**
 * Lacks Bukkit's update(); only Sign has one here.
 */
public class BlockState
  {
  }
