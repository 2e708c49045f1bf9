/*
 * Lets players set sign lines by command, either as fixed text or as lines backed by a Scroller
 * whose next() output is rewritten onto the sign every 3 ticks. Scrolling lines are stored in
 * Signs.yml under "Signs.<key>" with World, X, Y, Z, Type, Line Number and Line Text. onEnable
 * rebuilds the in-memory Scrollers map from that file and starts a repeating task that rereads the
 * file on each run, so a line keeps advancing only while a matching entry is still stored. The
 * setline and removeline commands update both the map and the file, and SetSignLine performs every
 * block write.
 */
package me.quavolin.signedit;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import me.quavolin.signedit.utils.Config;
import me.quavolin.signedit.utils.Scroller;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class SignEdit extends JavaPlugin
  {
    /**
     * Maps a sign's block location to its line number and Scroller; a location key stays in the
     * map even after removeline empties its inner map.
     */
    private HashMap<Location, HashMap<Integer, Scroller>> Scrollers;
    
    public SignEdit()
      {
        this.Scrollers = new HashMap<Location, HashMap<Integer, Scroller>>();
      }
    public void onEnable() {
        // Runs first so Signs.yml exists before it is read below.
        SetupConfigs();
        
        Config SignsConfig = new Config(getDataFolder().getPath(), "Signs");
        String path = "";
        
        // Get returns null when no sign was ever stored, and skipping then avoids calling getKeys
        // on a null section.
        if (SignsConfig.Get("Signs") != null)
          {
            for (String sign : SignsConfig.GetConfigurationSection("Signs").getKeys(false))
              {
                path = "Signs." + sign + ".";
            
                // Scroller is the only Type the setline command writes, so it is the only type
                // rebuilt here.
                if (SignsConfig.GetString(path + "Type").equals("Scroller"))
                  {
                    // Coordinates are saved from loc.getX() but read back with GetInt; block
                    // coordinates are whole numbers, so the rebuilt key equals the block location
                    // the commands obtain later.
                    Location loc = new Location(Bukkit.getWorld(SignsConfig.GetString(path + "World")), SignsConfig.GetInt(path + "X"), SignsConfig.GetInt(path + "Y"), SignsConfig.GetInt(path + "Z"));
                    HashMap<Integer, Scroller> LineScrollers;
                    if (this.Scrollers.get(loc) == null)
                      {
                        LineScrollers = new HashMap<Integer, Scroller>();
                      }
                    else
                      {
                        LineScrollers = this.Scrollers.get(loc);
                      }

                    LineScrollers.put(SignsConfig.GetInt(path + "Line Number"), new Scroller(SignsConfig.GetString(path + "Line Text"), 15, 5, '&'));
                    this.Scrollers.put(loc, LineScrollers);
                  }
              }
          }

        // Every 3 ticks, advance each scrolling line that is still stored in the config
        new BukkitRunnable()
          {
            // runTaskTimer runs this on the main server thread, where block state changes are
            // made.
            public void run()
              {
                String path = "";

                // A new Config on every run rereads Signs.yml, so an entry deleted and saved by
                // removeline stops that line on the next run.
                Config SignsConfig = new Config(SignEdit.this.getDataFolder().getPath(), "Signs");

                for (Location loc : SignEdit.this.Scrollers.keySet())
                  {
                    if (SignsConfig.Get("Signs") != null)
                      {
                        for (String sign : SignsConfig.GetConfigurationSection("Signs").getKeys(false))
                          {
                            path = "Signs." + sign + ".";
                            // A line is advanced only when a stored entry has the same world name,
                            // coordinates and line number as this map key and line.
                            for (int lineNum : SignEdit.this.Scrollers.get(loc).keySet())
                              if ((SignsConfig.GetString(path + "World").equals(loc.getWorld().getName())) && (SignsConfig.GetInt(path + "X") == loc.getX()) && (SignsConfig.GetInt(path + "Y") == loc.getY()) && (SignsConfig.GetInt(path + "Z") == loc.getZ()) && (lineNum == SignsConfig.GetInt(path + "Line Number")))
                                  {
                                    // SetSignLine skips the write when the block is no longer a
                                    // sign.
                                    SignEdit.SetSignLine(loc, lineNum,
                                      SignEdit.this.Scrollers.get(loc).get(lineNum).next());
                                  }
                          }
                      }
                  }
              }
          }
        .runTaskTimer(this, 0L, 3L);
      }

    public void onDisable()
      {
      }

    /**
     * The RESET.FILE marker makes this run once per data folder: without it, Signs.yml is saved
     * (created empty if it was missing) and the marker is then created.
     */
    public void SetupConfigs()
      {
        File resetFile = new File(getDataFolder(), "RESET.FILE");

        if (resetFile.exists()) {
            return;
          }
        Config SignsConfig = new Config(getDataFolder().getPath(), "Signs");

        // Saving what was just loaded creates the file without changing the content of an existing
        // one.
        SignsConfig.Save();
        try
          {
            resetFile.createNewFile();
          }
        catch (Exception e)
          {
            e.printStackTrace();
          }
      }

    /**
     * Writes only when the block is SIGN, SIGN_POST or WALL_SIGN and ignores any other block; '&'
     * codes become colour codes, e.g. "&cHi" shows "Hi" in red, and update() pushes the changed
     * state to the world.
     */
    public static void SetSignLine(Location location, int lineNumber, String lineText)
      {
        // The type is checked before the cast below, so that cast cannot fail here.
        if ((Bukkit.getWorld(location.getWorld().getName()).getBlockAt(location) != null) && ((Bukkit.getWorld(location.getWorld().getName()).getBlockAt(location).getType() == Material.SIGN) || (Bukkit.getWorld(location.getWorld().getName()).getBlockAt(location).getType() == Material.SIGN_POST) || (Bukkit.getWorld(location.getWorld().getName()).getBlockAt(location).getType() == Material.WALL_SIGN)))
          {
            Block block = Bukkit.getWorld(location.getWorld().getName()).getBlockAt(location);
            BlockState state = block.getState();
            Sign sign = (Sign)state;
            sign.setLine(lineNumber, ChatColor.translateAlternateColorCodes('&', lineText));
            sign.update();
          }
      }

    /**
     * No type check is made: callers must pass a sign's location, because the cast throws for any
     * other block state.
     */
    public static Sign GetSignAt(Location location)
      {
        Block block = Bukkit.getWorld(location.getWorld().getName()).getBlockAt(location);
        BlockState state = block.getState();
        Sign sign = (Sign)state;
        return sign;
      }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
      {
        if (cmd.getName().equalsIgnoreCase("signedit"))
          {
            // Returning false lets Bukkit show the command's usage message.
            if (args.length != 1)
              {
                return false;
              }

            if ((args[0].equalsIgnoreCase("version")) || (args[0].equalsIgnoreCase("ver")))
              {
                sender.sendMessage(
                  "SignEdit version " + Bukkit.getPluginManager().getPlugin("SignEdit").getDescription().getVersion());
                return true;
              }
          }


        // Everything below needs getTargetBlock, so it runs only for players; a player's /signedit
        // with an unknown argument also falls through to here and ends at return false.
        if ((sender instanceof Player))
          {
            Player player = (Player)sender;
            if ((cmd.getName().equals("setline")) && (args.length >= 3))
              {
                if (args[1].equalsIgnoreCase("text"))
                  {
                    // Joins args from index 2 with single spaces, e.g. "/setline 1 text Hello
                    // world" gives "Hello world".
                    String line = "";
                    for (int i = 0; i < args.length - 2; i++)
                      {
                        if (i == args.length - 3)
                          {
                            line = line + args[(i + 2)];
                          }
                        else
                          {
                            line = line + args[(i + 2)] + " ";
                          }
                      }

                    // Uses the block the player looks at within 5 blocks; with a null set only air
                    // is treated as see-through.
                    Location loc = player.getTargetBlock((Set<Material>)null, 5).getLocation();
                    // A non-numeric args[0] makes Integer.valueOf throw NumberFormatException.
                    SetSignLine(loc, Integer.valueOf(args[0]), line);
                    return true;
                  }
                else if (args[1].equalsIgnoreCase("scroller"))
                  {
                    String line = "";
                    for (int i = 0; i < args.length - 2; i++)
                      {
                        if (i == args.length - 3)
                          {
                            line = line + args[(i + 2)];
                          }
                        else
                          {
                            line = line + args[(i + 2)] + " ";
                          }
                      }

                    Location loc = player.getTargetBlock((Set<Material>)null, 5).getLocation();

                    // The line must be 0 to 3 and the target a sign; otherwise control reaches the
                    // final return false.
                    if ((Integer.valueOf(args[0]) >= 0) && (Integer.valueOf(args[0]) < 4) && (Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc) != null) && ((Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc).getType() == Material.SIGN) || (Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc).getType() == Material.SIGN_POST) || (Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc).getType() == Material.WALL_SIGN)))
                      {
                        String path = "";
                        Config SignsConfig = new Config(getDataFolder().getPath(), "Signs");

                        // Use a new entry key unless this sign line is already stored
                        int CurrentSign = 0;
                        // The key starts at the entry count and rises past used keys, e.g. keys
                        // "0" and "2" give 2, which is taken, so 3; an entry with the same world,
                        // coordinates and line is reused instead, so it is overwritten rather than
                        // duplicated.
                        if (SignsConfig.GetConfigurationSection("Signs") != null)
                          {
                            CurrentSign = SignsConfig.GetConfigurationSection("Signs").getKeys(false).size();
                            while (SignsConfig.GetConfigurationSection("Signs").getKeys(false).contains(String.valueOf(CurrentSign)))
                              {
                                CurrentSign++;
                              }
                            for (String sign : SignsConfig.GetConfigurationSection("Signs").getKeys(false))
                              {
                                path = "Signs." + sign + ".";
                                // The stored int is widened to double to compare with the
                                // location's coordinates.
                                if ((SignsConfig.GetString(path + "World").equals(loc.getWorld().getName())) && (SignsConfig.GetInt(path + "X") == loc.getX()) && (SignsConfig.GetInt(path + "Y") == loc.getY()) && (SignsConfig.GetInt(path + "Z") == loc.getZ()) && (SignsConfig.GetInt(path + "Line Number") == Integer.valueOf(args[0])))
                                  {
                                    CurrentSign = Integer.valueOf(sign);
                                    break;
                                  }

                              }
                          }

                        HashMap<Integer, Scroller> LineScrollers;
                        if (this.Scrollers.get(loc) == null)
                          {
                            LineScrollers = new HashMap<Integer, Scroller>();
                          }
                        else
                          {
                            LineScrollers = this.Scrollers.get(loc);
                          }

                        // Replaces any earlier Scroller for this line with a new one built from
                        // the new text.
                        LineScrollers.put(Integer.valueOf(args[0]), new Scroller(line, 15, 5, '&'));
                        this.Scrollers.put(loc, LineScrollers);

                        // The timer finds this entry on its next run because it rereads the saved
                        // file.
                        path = "Signs." + String.valueOf(CurrentSign) + ".";
                        SignsConfig.Set(path + "World", loc.getWorld().getName());
                        SignsConfig.Set(path + "X", loc.getX());
                        SignsConfig.Set(path + "Y", loc.getY());
                        SignsConfig.Set(path + "Z", loc.getZ());
                        SignsConfig.Set(path + "Type", "Scroller");
                        SignsConfig.Set(path + "Line Number", Integer.valueOf(args[0]));
                        SignsConfig.Set(path + "Line Text", line);
                        SignsConfig.Save();
                        return true;
                      }
                  }
                else
                  {
                    return false;
                  }


              }
            else if (cmd.getName().equalsIgnoreCase("removeline"))
              {
                // Takes exactly the line number; any other count returns false.
                if (args.length == 1)
                  {
                    Location loc = player.getTargetBlock((Set<Material>)null, 5).getLocation();

                    Config SignsConfig = new Config(getDataFolder().getPath(), "Signs");

                    if (SignsConfig.Get("Signs") != null)
                      {
                        String path = "";
                        for (String sign : SignsConfig.GetConfigurationSection("Signs").getKeys(false))
                          {
                            path = "Signs." + sign + ".";
                            if ((SignsConfig.GetString(path + "World").equals(loc.getWorld().getName())) && (SignsConfig.GetInt(path + "X") == loc.getX()) && (SignsConfig.GetInt(path + "Y") == loc.getY()) && (SignsConfig.GetInt(path + "Z") == loc.getZ()) && (SignsConfig.GetInt(path + "Line Number") == Integer.valueOf(args[0])))
                              {
                                // Setting the entry to null deletes it, and saving at once stops
                                // the timer from advancing that line.
                                SignsConfig.Set("Signs." + sign, null);
                                SignsConfig.Save();
                                this.Scrollers.get(loc).remove(Integer.valueOf(args[0]));
                                // Only the first matching entry is removed.
                                break;
                              }

                          }

                      }

                    // The line is cleared whether or not a stored entry matched, so this also
                    // clears fixed text.
                    SetSignLine(loc, Integer.valueOf(args[0]), "");
                    return true;
                  }

                return false;
              }

            return false;
          }

        sender.sendMessage("Only players can use this command!");
        return true;
      }
  }
