/*
 * Rewards a player for killing another player. On each death with a player killer other than the
 * victim, it messages both players, deposits money through the Vault economy, and gives the killer
 * emeralds and experience levels, all in amounts from the config. onEnable must find a Vault
 * Economy provider first. If it finds none, it returns before loading the config or registering
 * the death listener. The static econ field set in setupEconomy is what onKill later deposits
 * through.
 */
package com.selvezo.OscarSoto.KillMoney;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	public static Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Stays null until setupEconomy succeeds; onKill can only run after that, because listener
	 * registration happens later in onEnable.
	 */
	public static Economy econ = null;
	
	@Override
	public void onEnable()
	{
		// Without an economy, the plugin stays enabled but idle, since nothing below runs.
		if (!setupEconomy())
        {
            getLogger().severe(String.format("[%s] - Debes tener Vault para que funcione el plugin!", getDescription().getName()));
            return;
        }
		
		loadConfiguration();
		
		logger.log(Level.INFO, "=========[KillMoney]=========");
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, " > Estado: Activado");
		logger.log(Level.INFO, " > Version: " + this.getDescription().getVersion());
		logger.log(Level.INFO, " > Main: " + this.getDescription().getMain());
		logger.log(Level.INFO, " > Autor: " + this.getDescription().getAuthors());
		logger.log(Level.INFO, " > Nombre: " + this.getDescription().getName());
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, "=======================");
		
		getServer().getPluginManager().registerEvents(this, this);
		
	}
	
	public void loadConfiguration()
	{
		// Copies the bundled default values into the loaded config so missing keys get them, and
		// saveConfig writes the merged result to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	private boolean setupEconomy()
    {
        // Fails in three ways: Vault is not installed, no Economy service is registered, or the
        // registration has no provider.
        if (getServer().getPluginManager().getPlugin("Vault") == null)
        {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null)
        {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
	
	@EventHandler
	public void onKill(PlayerDeathEvent e)
	{
		Player killed = e.getEntity().getPlayer();
		// getKiller is null when the death was not caused by a player.
		Player killer = e.getEntity().getPlayer().getKiller();
		
		// Deaths not caused by a player give no reward
		if (killer == null)
		{
			return;
		}
		
		// A player credited with their own death gets nothing.
		if (killed.getEntityId() == killer.getEntityId()) return;
		
		// The placeholders are replaced only in the message, not the prefix. For example,
		// Messages.killer "Killed %death%: +%money%" with Money 50 and victim Steve becomes
		// "Killed Steve: +50".
		killer.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"))
				+ ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.killer"))
				.replaceAll("%money%", Integer.toString(getConfig().getInt("Money")))
				.replaceAll("%death%", killed.getName())
				.replaceAll("%gems%", Integer.toString(getConfig().getInt("Gems")))
				.replaceAll("%exp%", Integer.toString(getConfig().getInt("EXP"))));
		
		econ.depositPlayer(killer.getName(), getConfig().getInt("Money"));
		
		killed.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"))
				+ ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.death"))
				.replaceAll("%killer%", killer.getName()));
		
		// Gives a stack of emeralds whose size is the Gems value.
		killer.getInventory().addItem(new ItemStack(Material.EMERALD, getConfig().getInt("Gems")));
		
		// Adds whole levels rather than experience points.
		killer.giveExpLevels(getConfig().getInt("EXP"));
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Console senders are left out.
		if (cmd.getName().equalsIgnoreCase("kmreload") && (sender instanceof Player))
		{
			if (sender.hasPermission("killmoney.reload"))
			{
				// Rereads the file from disk, then saves it back.
				reloadConfig();
				saveConfig();
				sender.sendMessage(ChatColor.GREEN + "Configuracion recargada / Reloaded config!");
			}
		}
		// Returns true even when permission is missing, so Bukkit never shows the usage text.
		return true;
	}
	
	@Override
	public void onDisable()
	{
		logger.log(Level.INFO, "=========[KillMoney]=========");
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, " > Estado: Desactivado");
		logger.log(Level.INFO, " > Version: " + this.getDescription().getVersion());
		logger.log(Level.INFO, " > Main: " + this.getDescription().getMain());
		logger.log(Level.INFO, " > Autor: " + this.getDescription().getAuthors());
		logger.log(Level.INFO, " > Nombre: " + this.getDescription().getName());
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, "=======================");
	}
	
}
