/* Stand-in for Bukkit's API. */
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit
  {
    private static World world;
    private static PluginManager pluginManager;

    /**
     * Can be called again, unlike Bukkit, which refuses a second server.
     */
    public static void setServer(World world, PluginManager pluginManager)
      {
        Bukkit.world = world;
        Bukkit.pluginManager = pluginManager;
      }

    public static World getWorld(String name)
      {
        return world.getName().equals(name) ? world : null;
      }

    public static PluginManager getPluginManager()
      {
        return pluginManager;
      }
  }
