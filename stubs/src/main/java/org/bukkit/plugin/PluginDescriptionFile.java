/* Stand-in for Bukkit's API. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
  {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream in)
      {
        // Unlike Bukkit, no name, main or version is required here.
        this.yaml = new Yaml().load(in);
      }

    public String getName()
      {
        return (String)this.yaml.get("name");
      }

    public String getMain()
      {
        return (String)this.yaml.get("main");
      }

    public String getVersion()
      {
        return String.valueOf(this.yaml.get("version"));
      }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands()
      {
        return (Map<String, Map<String, Object>>)this.yaml.get("commands");
      }
  }
