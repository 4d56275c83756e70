// Stands in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * Abstract here, while Bukkit's JavaPlugin defaults this to returning false.
	 */
	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
