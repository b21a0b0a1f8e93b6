/*
 * Shows a player's kills, deaths and mob kills as named items in a one-row inventory window opened
 * by /statsgui, and cancels clicks on those items. openGUI and the click handler both build the
 * window title from Gui.title with '&' turned into '§'. That title is the only link between them,
 * because the click handler recognizes the stats window by comparing inventory names.
 */
package com.selvezo.OscarSoto.SimpleStats;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Events implements Listener, CommandExecutor {
  private Main main;
  public Events(Main main) {
    this.main = main;
  }
  public static int getKills(Player player) {
    return player.getStatistic(Statistic.PLAYER_KILLS);
  }
  public static int getDeaths(Player player) {
    return player.getStatistic(Statistic.DEATHS);
  }
  public static int getMobsKills(Player player) {
    return player.getStatistic(Statistic.MOB_KILLS);
  }

  private void openGUI(Player player)
  {
    // Nine slots make one row, and only slots 0 to 2 are filled, in the order kills, deaths, mob
    // kills.
    Inventory inv = Bukkit.createInventory(null, 9, main.getConfig().getString("Gui.title").replaceAll("&", "§"));

    ItemStack kills = new ItemStack(Material.DIAMOND_SWORD);
    ItemMeta killsMeta = kills.getItemMeta();
    ItemStack deaths = new ItemStack(Material.SKULL_ITEM);
    ItemMeta deathsMeta = deaths.getItemMeta();
    ItemStack mobskills = new ItemStack(Material.ROTTEN_FLESH);
    ItemMeta mobskillsMeta = mobskills.getItemMeta();

    // Each display name is the configured label plus the current value, so a label of '&aKills: '
    // with 12 kills gives '§aKills: 12'.
    killsMeta.setDisplayName(main.getConfig().getString("Stats.kills").replaceAll("&", "§") + getKills(player));
    kills.setItemMeta(killsMeta);
    deathsMeta.setDisplayName(main.getConfig().getString("Stats.deaths").replaceAll("&", "§") + getDeaths(player));
    deaths.setItemMeta(deathsMeta);
    mobskillsMeta.setDisplayName(main.getConfig().getString("Stats.mobskills").replaceAll("&", "§") + getMobsKills(player));
    mobskills.setItemMeta(mobskillsMeta);

    inv.setItem(0, kills);
    inv.setItem(1, deaths);
    inv.setItem(2, mobskills);

    player.openInventory(inv);
  }
  @EventHandler
  public void onInventoryClick(InventoryClickEvent event) {
    ItemStack clicked = event.getCurrentItem();
    // Clicks outside the inventory window carry no item. Only the stats GUI, known by its title,
    // is locked.
    if (clicked == null || !event.getInventory().getName().equals(main.getConfig().getString("Gui.title").replaceAll("&", "§"))) {
      return;
    }

    // Clicks on other materials, including empty slots, go through; the three stat materials are
    // cancelled in whichever slot of the titled window they sit.
    if (clicked.getType() == Material.DIAMOND_SWORD) {
      event.setCancelled(true);
    }
    if (clicked.getType() == Material.SKULL_ITEM) {
      event.setCancelled(true);
    }
    if (clicked.getType() == Material.ROTTEN_FLESH) {
      event.setCancelled(true);
    }
  }
  @EventHandler
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // A console sender gets no window, but the command still counts as handled; any other command
    // name returns false.
    if (cmd.getName().equalsIgnoreCase("statsgui")) {
      if ((sender instanceof Player))
        openGUI(((Player)sender).getPlayer());
      return true;
    }
    return false;
  }
}
