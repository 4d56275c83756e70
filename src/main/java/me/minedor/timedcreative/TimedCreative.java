/*
 * Lets a sender put a named online player into creative mode for a given number of seconds, after
 * which a delayed task on the server's main thread switches that player to survival. Player
 * senders using tc need the tc.use permission and get replies in chat. Other calls fall through to
 * a second path that prints its replies to standard output. Both paths read the target name from
 * the first argument and the seconds from the second, and ignore any later arguments.
 */
package me.minedor.timedcreative;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TimedCreative extends JavaPlugin {
	/**
	 * Every path returns true, so the server never shows the command's registered usage text; all
	 * errors are reported by this method's own messages.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player){
			final Player player = (Player) sender;


			if (cmd.getName().equalsIgnoreCase("tc")){
				if (player.hasPermission("tc.use")){
					if (args.length == 0){
						player.sendMessage(ChatColor.RED + "Usage: /tc <player> <time in seconds>");
						return true;
					}
					if (args.length == 1){
						player.sendMessage(ChatColor.RED + "Please specify a time!");
						return true;
					}
					String pName = args[0];

					try {
						Bukkit.getPlayer(pName);
					} catch (Exception e) {
						player.sendMessage(ChatColor.RED + "No such player!");
						return true;
					}



					// A null result means no online player matched the name, which is handled just
					// below.
					final Player forCreative = Bukkit.getPlayer(pName);

					if (forCreative == null){
	                	player.sendMessage(ChatColor.RED + "No such player!");
	                	return true;	
					}

                	int time;

                	
                	try {
                		Integer.parseInt(args[1]);
                	} catch (Exception e) {
                		
                		player.sendMessage(ChatColor.RED + args[1] + " is not a valid time!");
                		return true;
                	}
                	// For arguments Steve 30, time is 30 and the revert task runs after 30*20 =
                	// 600 ticks.
                	time = Integer.parseInt(args[1]);
                	forCreative.setGameMode(GameMode.CREATIVE);
                	player.sendMessage(ChatColor.RED + "Putting "+ forCreative.getName() + " in creative mode for "+time+" seconds!");
                	forCreative.sendMessage(ChatColor.RED + "You have been put in creative for " + time + " seconds!");
                	// Schedule the switch back to survival after the given number of seconds (20 ticks per second)
                	getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                		@Override
                		public void run() {
                			// The player reference is captured when the command runs; the revert
                			// always sets survival rather than restoring whatever mode the player
                			// had before.
                			forCreative.setGameMode(GameMode.SURVIVAL);
                			forCreative.sendMessage(ChatColor.RED + "Your time is up! Back to survival.");
                		}
                		
                	}, time*20);
                	return true;
                }
                else{
                	player.sendMessage(ChatColor.RED + "You do not have permission to do this!");
                	return true;
                }
			}
		}
		
		// Reached by the console and other non-player senders, and also by a player whose command
		// name is not tc; the color codes end up as raw characters in the printed text.
		if (args.length == 0){
            System.out.println(ChatColor.RED + "Usage: /tc <player> <time in seconds>");
            return true;
            
		}
		if (args.length == 1){
           System.out.println(ChatColor.RED + "Please specify a time!");
           return true;
		}
		
		String pName = args[0];
		
		try {
			Bukkit.getPlayer(pName);
		} catch (Exception e) {
           System.out.println(ChatColor.RED + "No such player!");
           return true;
		}
   		
   		final Player forCreative = Bukkit.getPlayer(pName);
   		if (forCreative == null){
   			System.out.println(ChatColor.RED + "No such player!");
   			return true;
   		}
   		int time;

   		
   		try {
   			Integer.parseInt(args[1]);
   		} catch (Exception e) {
   			System.out.println(ChatColor.RED + args[1] + " is not a valid time!");
   			return true;
   		}
   		time = Integer.parseInt(args[1]);
   		forCreative.setGameMode(GameMode.CREATIVE);
   		// Only the target is told; this path sends the sender no confirmation.
   		forCreative.sendMessage(ChatColor.RED + "You have been put in creative for " + time + " seconds!");
   		// Uses the same delay of time*20 ticks as the player path.
   		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
   			@Override
   			public void run() {
   				forCreative.setGameMode(GameMode.SURVIVAL);
   				forCreative.sendMessage(ChatColor.RED + "Your time is up! Back to survival.");
   			}
   			
   		}, time*20);
   		return true;
	}
}
