/* Stand-in for Bukkit's API. */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin
  {
    private File dataFolder;
    private PluginDescriptionFile description;

    public final void init(File dataFolder, PluginDescriptionFile description)
      {
        this.dataFolder = dataFolder;
        this.description = description;
      }

    public File getDataFolder()
      {
        return this.dataFolder;
      }

    public PluginDescriptionFile getDescription()
      {
        return this.description;
      }

    public void onEnable()
      {
      }

    public void onDisable()
      {
      }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
      {
        return false;
      }
  }
