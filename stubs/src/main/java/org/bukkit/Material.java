/* Stand-in for Bukkit's API. */
package org.bukkit;

public enum Material
  {
    AIR, STONE, SIGN, SIGN_POST, WALL_SIGN
  }
