// Stands in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Exact name only, unlike Bukkit's prefix match.
	 */
	public static Player getPlayer(String name) {
		return server.players.get(name);
	}
}
