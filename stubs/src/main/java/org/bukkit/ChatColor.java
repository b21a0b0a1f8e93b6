// Stand-in for Bukkit's ChatColor: the colour the plug-ins use, and '&' codes turned into '§' codes.
package org.bukkit;

public enum ChatColor {
	GREEN;

	@Override
	public String toString() {
		return "\u00a7a";
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-or])", "\u00a7");
	}
}
