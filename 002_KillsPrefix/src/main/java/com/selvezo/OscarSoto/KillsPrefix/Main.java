/*
 * Adds a kill-count prefix to chat messages. When the plugin is enabled, it merges the default
 * configuration into the saved file, logs a status banner and registers itself as a chat listener.
 * From then on, each chat event prepends the color-translated "Chat.prefix" value, with %kills%
 * replaced by the sender's player-kill statistic.
 */
package com.selvezo.OscarSoto.KillsPrefix;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public static Logger logger = Logger.getLogger("Minecraft");
	
	// Get the player's kill count
	public static int getKills(Player player) {
		// The server tracks this statistic, so the count persists per player without any storage
		// in this plugin.
		return player.getStatistic(Statistic.PLAYER_KILLS);
	}
	
	// Just Enable Plugin...
	public void onEnable() {
		loadConfiguration();
		logger.log(Level.INFO, "=========[KillsPrefix]=========");
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, " > Estado: Activado");
		logger.log(Level.INFO, " > Version: " + getDescription().getVersion());
		logger.log(Level.INFO, " > Main: " + getDescription().getMain());
		logger.log(Level.INFO, " > Autor: " + getDescription().getAuthors());
		logger.log(Level.INFO, " > Nombre: " + getDescription().getName());
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, "=======================");
		// Without this registration, onPlayerChat never runs. The plugin passes itself as both the
		// listener and the owning plugin.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	// Prepends the configured kills prefix to the chat format
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		String format = event.getFormat();
		// Color codes are translated before the substitution. For example, "&c[%kills%] " with 5
		// kills becomes "§c[5] ".
		String prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Chat.prefix")).replaceAll("%kills%", Integer.toString(getKills(player)));
		format = prefix + format;
		event.setFormat(format);
	}
	
	// Load Configuration
	public void loadConfiguration() {
		// Copies missing defaults into the loaded config, and saveConfig then writes them to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	// Just Disable Plugin...
	public void onDisable() {
		logger.log(Level.INFO, "=========[KillsPrefix]=========");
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
