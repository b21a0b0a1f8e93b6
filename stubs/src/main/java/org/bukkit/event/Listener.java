// Stand-in for Bukkit's Listener: a class whose @EventHandler methods registerEvents keeps.
package org.bukkit.event;

public interface Listener {
}
