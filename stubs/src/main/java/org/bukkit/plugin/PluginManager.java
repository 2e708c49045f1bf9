/* Stand-in for Bukkit's API. */
package org.bukkit.plugin;

public class PluginManager
  {
    private final Plugin plugin;

    public PluginManager(Plugin plugin)
      {
        this.plugin = plugin;
      }

    /**
     * Knows only the one plug-in it was given.
     */
    public Plugin getPlugin(String name)
      {
        return this.plugin.getDescription().getName().equals(name) ? this.plugin : null;
      }
  }
