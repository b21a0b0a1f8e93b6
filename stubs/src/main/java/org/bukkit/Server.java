// Stand-in for the Minecraft server: loads the plug-in jars named on its command line, keeps the online
// players and plays the host's part from console lines (see README). Not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.Vault;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Command> commands = new HashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PrintStream out;

	private Server(PrintStream out) {
		this.out = out;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public static void main(String[] args) throws Exception {
		run(new File("."), System.in, System.out, args);
	}

	public static void run(File dir, InputStream in, PrintStream out, String... args) throws Exception {
		Server server = new Server(out);
		Bukkit.server = server;
		// Every log record goes to out as "[LEVEL] message", with no time stamp, unlike a Bukkit
		// server console.
		LogManager.getLogManager().reset();
		Logger.getLogger("").addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		for (String arg : args) {
			if (arg.equals("--vault")) {
				server.enable(new Vault(), Map.of("name", "Vault"), null, dir);
				continue;
			}
			URLClassLoader loader = new URLClassLoader(new URL[] {new File(arg).toURI().toURL()}, Server.class.getClassLoader());
			Map<String, Object> yml;
			try (InputStream pluginYml = loader.findResource("plugin.yml").openStream()) {
				yml = new Yaml().load(pluginYml);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
			server.enable(plugin, yml, loader.findResource("config.yml"), dir);
		}
		BufferedReader console = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
			try {
				server.console(line.trim().split(" +"));
			} catch (RuntimeException e) {
				out.println("[SEVERE] " + e);
			}
		}
		for (JavaPlugin plugin : server.pluginManager.plugins.values()) {
			plugin.onDisable();
		}
	}

	private void enable(JavaPlugin plugin, Map<String, Object> yml, URL defaults, File dir) {
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		plugin.init(this, description, defaults, new File(dir, "plugins/" + description.getName()));
		if (yml.get("commands") instanceof Map<?, ?> declared) {
			for (Object name : declared.keySet()) {
				commands.put((String) name, new Command((String) name, plugin));
			}
		}
		pluginManager.plugins.put(description.getName(), plugin);
		// Plug-ins are enabled strictly in command-line order, with no depend or softdepend
		// ordering as in Bukkit.
		plugin.onEnable();
	}

	private Player player(String name) {
		return Objects.requireNonNull(players.get(name), "No online player " + name);
	}

	private void console(String[] words) {
		switch (words[0]) {
		case "join" -> players.put(words[1], new Player(words[1], players.size() + 1, out));
		case "op" -> player(words[1]).op = true;
		case "kill", "die" -> {
			Player killer = words[0].equals("kill") ? player(words[1]) : null;
			// A kill whose victim is not an online player, such as "kill Steve Zombie", only adds
			// a mob kill for the killer and fires no event, where Bukkit would fire an entity
			// death.
			Player victim = killer == null ? player(words[1]) : players.get(words[2]);
			if (victim == null) {
				killer.incrementStatistic(Statistic.MOB_KILLS);
				return;
			}
			victim.incrementStatistic(Statistic.DEATHS);
			if (killer != null) {
				killer.incrementStatistic(Statistic.PLAYER_KILLS);
			}
			victim.killer = killer;
			pluginManager.callEvent(new PlayerDeathEvent(victim));
		}
		case "chat" -> {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player(words[1]));
			pluginManager.callEvent(event);
			// The event is fired on the console thread, not asynchronously as Bukkit does for
			// player chat.
			out.println(String.format(event.getFormat(), words[1], String.join(" ", Arrays.copyOfRange(words, 2, words.length))));
		}
		case "click" -> {
			Player player = player(words[1]);
			InventoryClickEvent event = new InventoryClickEvent(player, player.openInventory, Integer.parseInt(words[2]));
			pluginManager.callEvent(event);
			player.show(" clicks slot " + words[2] + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
		}
		default -> {
			Command command = words.length > 1 && words[1].startsWith("/") ? commands.get(words[1].substring(1)) : null;
			if (command == null) {
				out.println("Unknown line: " + String.join(" ", words));
			} else if (!command.execute(player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length))) {
				player(words[0]).sendMessage("/" + command.getName());
			}
		}
		}
	}
}
