/* Stand-in for Bukkit's API. */
package org.bukkit.configuration;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection
  {
    private final Map<String, Object> values;

    public ConfigurationSection(Map<String, Object> values)
      {
        this.values = values;
      }

    // The direct child keys, in file order
    public Set<String> getKeys(boolean deep)
      {
        // Ignores deep; in Bukkit, true adds nested keys.
        return new LinkedHashSet<String>(this.values.keySet());
      }
  }
