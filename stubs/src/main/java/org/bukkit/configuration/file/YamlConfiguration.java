/* Stand-in for Bukkit's API. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
  {
    // The file's sections and values, or an empty configuration where there is no file
    public static YamlConfiguration loadConfiguration(File file)
      {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists())
          {
            try (Reader in = Files.newBufferedReader(file.toPath()))
              {
                // Bad YAML throws here; Bukkit logs it and returns.
                Map<String, Object> values = new Yaml().load(in);
                if (values != null)
                  {
                    config.root.putAll(values);
                  }
              }
            catch (IOException e)
              {
                e.printStackTrace();
              }
          }
        return config;
      }
  }
