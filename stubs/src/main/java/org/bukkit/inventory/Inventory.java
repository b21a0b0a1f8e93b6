// Stand-in for Bukkit's Inventory: numbered slots under a title; what is added to a player's own one is printed.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.entity.Player;

public class Inventory {
	private final Player holder;
	private final String title;
	private final ItemStack[] items;

	public Inventory(Player holder, int size, String title) {
		this.holder = holder;
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void addItem(ItemStack... added) {
		for (ItemStack item : added) {
			items[Arrays.asList(items).indexOf(null)] = item;
			holder.show(" gets " + item);
		}
	}

	@Override
	public String toString() {
		return "\"" + title + "\" " + Arrays.toString(items);
	}
}
