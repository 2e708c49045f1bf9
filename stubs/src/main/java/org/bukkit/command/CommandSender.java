/* Stand-in for Bukkit's API: what a sender is sent is printed with its name. */
package org.bukkit.command;

public class CommandSender
  {
    private final String name;

    public CommandSender(String name)
      {
        this.name = name;
      }

    public void sendMessage(String message)
      {
        System.out.println("[" + this.name + "] " + message);
      }
  }
