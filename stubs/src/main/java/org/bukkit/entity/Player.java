// Stand-in for Bukkit's Player: an online player of the stand-in server, who prints what he is sent or given.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	private final String name;
	private final int entityId;
	private final PrintStream out;
	private final Map<Statistic, Integer> statistics = new EnumMap<>(Statistic.class);
	private final Inventory inventory;
	public boolean op;
	public Player killer;
	public Inventory openInventory;

	public Player(String name, int entityId, PrintStream out) {
		this.name = name;
		this.entityId = entityId;
		this.out = out;
		inventory = new Inventory(this, 36, name);
	}

	public String getName() {
		return name;
	}

	public int getEntityId() {
		return entityId;
	}

	public Player getPlayer() {
		return this;
	}

	public Player getKiller() {
		return killer;
	}

	/**
	 * Any permission name is granted exactly when op is set, unlike Bukkit, which checks
	 * permission nodes and their defaults.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		show(": " + message);
	}

	public void show(String what) {
		out.println(name + what);
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Levels are only printed and never tracked.
	 */
	public void giveExpLevels(int levels) {
		show(" gets " + levels + " levels");
	}

	public int getStatistic(Statistic statistic) {
		return statistics.getOrDefault(statistic, 0);
	}

	public void incrementStatistic(Statistic statistic) {
		statistics.merge(statistic, 1, Integer::sum);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		show(" opens " + inventory);
	}
}
