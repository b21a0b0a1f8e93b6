/*
 * Serves as the plugin's entry point. On enable it prepares the configuration file, binds /stats
 * and /ssreload to Commands, binds /statsgui and inventory clicks to Events, and logs a banner. On
 * disable it logs the matching banner.
 */
package com.selvezo.OscarSoto.SimpleStats;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
  public static Logger logger = Logger.getLogger("Minecraft");
  public String msg;
  public void onEnable()
  {
    loadConfiguration();
    registerCommands();
    registerListeners();


    logger.log(Level.INFO, "=========[SimpleStats]=========");
    logger.log(Level.INFO, "");
    logger.log(Level.INFO, " > Estado: Activado");
    logger.log(Level.INFO, " > Version: " + getDescription().getVersion());
    logger.log(Level.INFO, " > Main: " + getDescription().getMain());
    logger.log(Level.INFO, " > Autor: " + getDescription().getAuthors());
    logger.log(Level.INFO, " > Nombre: " + getDescription().getName());
    logger.log(Level.INFO, "");
    logger.log(Level.INFO, "=======================");
    getServer().getPluginManager().registerEvents(this, this);
  }
    public void registerCommands() {
      // Each command gets its own executor object, and the /statsgui executor and the click
      // listener are separate Events instances that share only this plugin's configuration.
      getCommand("stats").setExecutor(new Commands(this));
      getCommand("ssreload").setExecutor(new Commands(this));
      getCommand("statsgui").setExecutor(new Events(this));
    }
    public void registerListeners() {
      getServer().getPluginManager().registerEvents(new Events(this), this);
    }
    public void loadConfiguration() {
      // Copies keys that the data folder's config.yml lacks from the bundled defaults, then writes
      // the file so the message keys read later exist.
      getConfig().options().copyDefaults(true);
      saveConfig();
    }
  public void onDisable()
  {
    logger.log(Level.INFO, "=========[SimpleStats]=========");
    logger.log(Level.INFO, "");
    logger.log(Level.INFO, " > Estado: Desactivado");
    logger.log(Level.INFO, " > Version: " + getDescription().getVersion());
    logger.log(Level.INFO, " > Main: " + getDescription().getMain());
    logger.log(Level.INFO, " > Autor: " + getDescription().getAuthors());
    logger.log(Level.INFO, " > Nombre: " + getDescription().getName());
    logger.log(Level.INFO, "");
    logger.log(Level.INFO, "=======================");
  }
}
