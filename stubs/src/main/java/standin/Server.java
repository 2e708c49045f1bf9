/* Stand-in for the Minecraft server: loads one plug-in, runs 20 ticks a second and takes typed lines (see README). */
package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server
  {
    public final World world = new World("world");
    private final Player steve = new Player("Steve", new Location(this.world, 0, 64, 0));
    private final CommandSender console = new CommandSender("CONSOLE");
    private final JavaPlugin plugin;

    // Loads and enables the plug-in whose plugin.yml the loader finds
    public Server(ClassLoader loader, File folder) throws Exception
      {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        this.plugin = (JavaPlugin)loader.loadClass(description.getMain()).getConstructor().newInstance();
        this.plugin.init(new File(folder, "plugins/" + description.getName()), description);
        Bukkit.setServer(this.world, new PluginManager(this.plugin));
        BukkitRunnable.TASKS.clear();
        this.plugin.onEnable();
      }

    public void tick()
      {
        for (BukkitRunnable task : BukkitRunnable.TASKS)
          {
            task.tick();
          }
      }

    // Returns false once the line stops the server
    public boolean type(String line)
      {
        String[] words = line.trim().split(" +");
        if (words[0].equals("stop"))
          {
            this.plugin.onDisable();
            return false;
          }
        if (words[0].equals("setblock") || words[0].equals("tp"))
          {
            Location at = new Location(this.world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            if (words[0].equals("tp"))
              {
                this.steve.teleport(at);
              }
            else
              {
                this.world.getBlockAt(at).setType(Material.valueOf(words[4]));
              }
            return true;
          }
        CommandSender sender = words[0].startsWith("/") ? this.steve : this.console;
        // Only the plain name is looked up, with no aliases, which Bukkit also accepts.
        String name = words[0].replaceFirst("^/", "");
        Map<String, Object> command = this.plugin.getDescription().getCommands().get(name);
        if (command == null)
          {
            sender.sendMessage("Unknown command");
          }
        else if (!this.plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 1, words.length)))
          {
            // The usage is sent as written, whereas Bukkit first replaces <command> with the typed
            // label.
            sender.sendMessage(String.valueOf(command.get("usage")));
          }
        return true;
      }

    public static void main(String[] args) throws Exception
      {
        ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
        Server server = new Server(loader, new File("."));
        BlockingQueue<String> typed = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() ->
          {
            Scanner in = new Scanner(System.in);
            while (in.hasNextLine())
              {
                typed.add(in.nextLine());
              }
            typed.add("stop");
          });
        reader.setDaemon(true);
        reader.start();
        while (true)
          {
            Thread.sleep(50);
            server.tick();
            for (String line = typed.poll(); line != null; line = typed.poll())
              {
                if (!server.type(line))
                  {
                    return;
                  }
              }
          }
      }
  }
