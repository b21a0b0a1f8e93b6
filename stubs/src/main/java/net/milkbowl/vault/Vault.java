// Stand-in for the Vault plug-in with an economy behind it: registers an Economy that keeps each player's
// balance in memory and logs every deposit with the new balance.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy {
	private final Map<String, Double> balances = new HashMap<>();

	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Economy.class, this);
	}

	@Override
	public void depositPlayer(String playerName, double amount) {
		double balance = balances.merge(playerName, amount, Double::sum);
		getLogger().info(playerName + " deposit " + amount + ", balance " + balance);
	}
}
