/*
 * Wraps one YAML file: the constructor loads it once, the getters and Set act on that in-memory
 * copy, and changes reach disk only through Save. Each instance is a separate snapshot, so
 * SignEdit builds a new one whenever it needs the current file contents.
 */
package me.quavolin.signedit.utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config
  {
    private String folderPath;
    private String fileName;
    private File file;
    private FileConfiguration config;

    public Config(String folderPath, String fileName)
      {
        this.folderPath = folderPath;
        this.fileName = fileName;
        // For example, ("plugins/SignEdit", "Signs") gives plugins/SignEdit/Signs.yml.
        this.file = new File(folderPath + "/" + fileName + ".yml");
        // A missing file loads as an empty configuration.
        this.config = YamlConfiguration.loadConfiguration(this.file);
      }

    public void Save()
      {
        try
          {
            // An IOException is printed, not rethrown, so callers cannot tell that a save failed.
            this.config.save(this.file);
          }
        catch (IOException e)
          {
            e.printStackTrace();
          }
      }

    public void Set(String path, Object value)
      {
        // A null value removes the path, which removeline relies on.
        this.config.set(path, value);
      }

    public Object Get(String path)
      {
        return this.config.get(path);
      }

    public ConfigurationSection GetConfigurationSection(String path)
      {
        // Returns null when the path is absent or is not a section.
        return this.config.getConfigurationSection(path);
      }

    public List<Double> GetDoubleList(String path)
      {
        return this.config.getDoubleList(path);
      }

    public Double GetDouble(String path)
      {
        return this.config.getDouble(path);
      }

    public boolean GetBoolean(String path)
      {
        return this.config.getBoolean(path);
      }

    public List<Boolean> GetBooleanList(String path)
      {
        return this.config.getBooleanList(path);
      }

    public String GetString(String path)
      {
        // Returns null when the path is missing.
        return this.config.getString(path);
      }

    public List<String> GetStringList(String path)
      {
        return this.config.getStringList(path);
      }

    public int GetInt(String path)
      {
        // Returns 0 when the path is missing or not a number.
        return this.config.getInt(path);
      }

    public List<Integer> GetIntegerList(String path)
      {
        return this.config.getIntegerList(path);
      }
  }
