/* Stand-in for Bukkit's API. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration
  {
    protected final Map<String, Object> root = new LinkedHashMap<String, Object>();

    public Object get(String path)
      {
        Object value = this.root;
        for (String key : path.split("\\."))
          {
            value = value instanceof Map ? ((Map<String, Object>)value).get(key) : null;
          }
        return value;
      }

    // A dotted path creates the sections on the way; null removes the key
    public void set(String path, Object value)
      {
        Map<String, Object> section = this.root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++)
          {
            if (!(section.get(keys[i]) instanceof Map))
              {
                section.put(keys[i], new LinkedHashMap<String, Object>());
              }
            section = (Map<String, Object>)section.get(keys[i]);
          }
        if (value == null)
          {
            section.remove(keys[keys.length - 1]);
          }
        else
          {
            section.put(keys[keys.length - 1], value);
          }
      }

    public ConfigurationSection getConfigurationSection(String path)
      {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>)value) : null;
      }

    public String getString(String path)
      {
        return get(path) == null ? null : get(path).toString();
      }

    public int getInt(String path)
      {
        return get(path) instanceof Number ? ((Number)get(path)).intValue() : 0;
      }

    public double getDouble(String path)
      {
        return get(path) instanceof Number ? ((Number)get(path)).doubleValue() : 0;
      }

    public boolean getBoolean(String path)
      {
        return Boolean.TRUE.equals(get(path));
      }

    public List<String> getStringList(String path)
      {
        return getList(path);
      }

    public List<Integer> getIntegerList(String path)
      {
        return getList(path);
      }

    public List<Double> getDoubleList(String path)
      {
        return getList(path);
      }

    public List<Boolean> getBooleanList(String path)
      {
        return getList(path);
      }

    /**
     * The list comes back as stored, without converting its elements. Bukkit's typed list getters
     * convert elements or leave out those of other types.
     */
    private List getList(String path)
      {
        return get(path) instanceof List ? (List)get(path) : new ArrayList();
      }

    public void save(File file) throws IOException
      {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(file.toPath()))
          {
            new Yaml(options).dump(this.root, out);
          }
      }
  }
