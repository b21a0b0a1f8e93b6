// Stand-in for Bukkit's JavaPlugin: a plug-in's main class, given its description, server and data folder by the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements CommandExecutor {
	private Server server;
	private PluginDescriptionFile description;
	private URL defaults;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, PluginDescriptionFile description, URL defaults, File dataFolder) {
		this.server = server;
		this.description = description;
		this.defaults = defaults;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		// A plain Logger under the plug-in's name, without the [name] prefix that Bukkit's
		// PluginLogger adds.
		return Logger.getLogger(description.getName());
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		// A write failure throws UncheckedIOException here, where Bukkit's saveConfig logs it.
		getConfig().save();
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"), defaults);
	}
}
