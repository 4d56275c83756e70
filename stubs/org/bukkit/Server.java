// Stands in for a Bukkit server and its scheduler; run() steps one tick.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Server extends TimerTask {
	final Map<String, Player> players = new HashMap<>();
	private final Map<Runnable, Long> tasks = new HashMap<>();
	private final List<String> commands = new ArrayList<>();
	private JavaPlugin plugin;
	private long tick;

	public Server(String... names) throws Exception {
		Bukkit.server = this;
		for (String name : names) {
			players.put(name.replace("+", ""), new Player(name.replace("+", ""), name.startsWith("+")));
		}
		Scanner yml = new Scanner(getClass().getResourceAsStream("/plugin.yml"));
		while (yml.hasNextLine()) {
			String line = yml.nextLine();
			if (line.startsWith("main: ")) {
				plugin = (JavaPlugin) Class.forName(line.substring(6)).newInstance();
			} else if (line.matches("  \\w+:")) {
				commands.add(line.trim().replace(":", ""));
			}
		}
	}

	public Server getScheduler() {
		return this;
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// Tasks are keyed by Runnable, so rescheduling one replaces its pending run, and no task
		// id is returned; Bukkit schedules each call separately and returns an int id.
		tasks.put(task, tick + Math.max(delay, 1));
	}

	@Override
	public synchronized void run() {
		tick++;
		for (Runnable task : new ArrayList<>(tasks.keySet())) {
			if (tasks.remove(task, tick)) {
				task.run();
			}
		}
	}

	public synchronized void dispatch(String line) {
		String[] said = line.split(": /");
		CommandSender sender = said.length > 1 ? players.get(said[0]) : new CommandSender() {
		};
		String[] words = said[said.length - 1].split(" ");
		if (commands.contains(words[0])) {
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			System.out.println("Unknown command.");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		new Timer(true).scheduleAtFixedRate(server, 50, 50);
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			server.dispatch(console.nextLine());
		}
	}
}
