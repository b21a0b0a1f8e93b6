// Stand-in for Bukkit's static entry point, served by the running stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	static Server server;

	public static Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(owner, size, title);
	}

	public static Player getPlayer(String name) {
		return server.players.get(name);
	}
}
