// Stand-in for Bukkit's Statistic: the player statistics the plug-ins read.
package org.bukkit;

public enum Statistic {
	PLAYER_KILLS, DEATHS, MOB_KILLS
}
