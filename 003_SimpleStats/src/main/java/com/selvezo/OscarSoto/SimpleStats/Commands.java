/*
 * Answers the /stats and /ssreload commands: it either reloads the configuration or sends chat
 * lines with a player's kills, deaths and mob kills taken from the server's statistics. Every line
 * is a config value (topline, Stats.*, bottomline) with each '&' turned into the '§' color prefix
 * and the number appended. The static getters each read one statistic, and msg is only scratch
 * space reused between steps.
 */
package com.selvezo.OscarSoto.SimpleStats;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Commands implements Listener, CommandExecutor{
  private Main main;
  public Commands(Main main) {
    this.main = main;
  }
  public String msg;
  public static int getKills(Player player) {
    return player.getStatistic(Statistic.PLAYER_KILLS);
  }
  public static int getDeaths(Player player) {
    return player.getStatistic(Statistic.DEATHS);
  }
  public static int getMobsKills(Player player) {
    return player.getStatistic(Statistic.MOB_KILLS);
  }
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // Only a player sender with simplestats.reload gets a reload; the console and players without
    // the permission get no reply. Control then reaches the stats check, which this command name
    // does not match.
    if (cmd.getName().equalsIgnoreCase("ssreload") && (sender instanceof Player)) {
      if (sender.hasPermission("simplestats.reload")) {
        main.reloadConfig();
        main.saveConfig();
        sender.sendMessage(ChatColor.GREEN + "Configuracion recargada / Reloaded config!");
      }
    }
    if (cmd.getName().equalsIgnoreCase("stats"))
    {
      // With no arguments a player sees their own stats; a console sender with no arguments
      // matches neither branch and gets nothing.
      if (args.length == 0 && sender instanceof Player) {
        Player p = (Player)sender;

            msg = main.getConfig().getString("topline");
            msg = msg.replaceAll("&", "§");
            p.sendMessage(msg);
            p.sendMessage(main.getConfig().getString("Stats.name").replaceAll("&", "§") + p.getName());
            p.sendMessage(main.getConfig().getString("Stats.kills").replaceAll("&", "§") + getKills(p));
            p.sendMessage(main.getConfig().getString("Stats.deaths").replaceAll("&", "§") + getDeaths(p));
            p.sendMessage(main.getConfig().getString("Stats.mobskills").replaceAll("&", "§") + getMobsKills(p));
            msg = main.getConfig().getString("bottomline");
            msg = msg.replaceAll("&", "§");
            p.sendMessage(msg);
            return true;
      }
      if (args.length == 1) {
        // Players who are not online get the Stats.noplayer message. The name line repeats args[0]
        // as typed rather than the found player's name.
        Player p = Bukkit.getPlayer(args[0]);
        if (p == null) {
          sender.sendMessage(main.getConfig().getString("Stats.noplayer").replaceAll("&", "§"));
          return true;
        }

        msg = main.getConfig().getString("topline");
        msg = msg.replaceAll("&", "§");
        sender.sendMessage(msg);
        sender.sendMessage(main.getConfig().getString("Stats.name").replaceAll("&", "§") + args[0]);
        sender.sendMessage(main.getConfig().getString("Stats.kills").replaceAll("&", "§") + getKills(p));
        sender.sendMessage(main.getConfig().getString("Stats.deaths").replaceAll("&", "§") + getDeaths(p));
        sender.sendMessage(main.getConfig().getString("Stats.mobskills").replaceAll("&", "§") + getMobsKills(p));
        msg = main.getConfig().getString("bottomline");
        msg = msg.replaceAll("&", "§");
        sender.sendMessage(msg);
      
      }
    }

    // Every path returns true, so Bukkit never prints usage text, even for two or more arguments.
    return true;
  }
}
