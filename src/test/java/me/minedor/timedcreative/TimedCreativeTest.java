/*
 * Checks the plugin's /tc command through the stub server, both by captured chat and by game
 * modes. JUnit builds a fresh instance per test, so each test starts with empty captured output
 * and a new server. creativeFor() steps ticks to pin down when Steve returns to survival.
 */
package me.minedor.timedcreative;

import static org.bukkit.GameMode.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.junit.Test;

public class TimedCreativeTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Server server;

	public TimedCreativeTest() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// The leading + makes Alex an op, so only Alex passes permission checks.
		server = new Server("+Alex", "Steve");
	}

	private void said(String text) throws Exception {
		// Each & stands for the red colour code, and the match is exact, newlines included.
		assertEquals(text.replace("&", "§c"), out.toString("UTF-8"));
		out.reset();
	}

	private GameMode mode(String name) {
		return Bukkit.getPlayer(name).getGameMode();
	}

	private void creativeFor(int ticks) throws Exception {
		// After ticks - 1 ticks (39 for 2 seconds) Steve must still be creative, and the next tick
		// must end it.
		for (int i = 1; i < ticks; i++) {
			server.run();
		}
		assertEquals(CREATIVE, mode("Steve"));
		server.run();
		assertEquals(SURVIVAL, mode("Steve"));
		said("[Steve] &Your time is up! Back to survival.\n");
	}

	@Test
	public void player() throws Exception {
		server.dispatch("Alex: /tc Steve 2");
		said("[Alex] &Putting Steve in creative mode for 2 seconds!\n[Steve] &You have been put in creative for 2 seconds!\n");
		creativeFor(40);
	}

	@Test
	public void console() throws Exception {
		server.dispatch("tc Steve 1");
		said("[Steve] &You have been put in creative for 1 seconds!\n");
		creativeFor(20);
	}

	@Test
	public void refusals() throws Exception {
		String[] refusals = {"tc", "Usage: /tc <player> <time in seconds>", "tc Steve", "Please specify a time!",
				"tc Bob 5", "No such player!", "tc Steve 1.5", "1.5 is not a valid time!"};
		// Entries come in pairs of command and reply, and each command is sent from the console,
		// then from Alex.
		for (int i = 0; i < refusals.length; i += 2) {
			server.dispatch(refusals[i]);
			server.dispatch("Alex: /" + refusals[i]);
			said("&" + refusals[i + 1] + "\n[Alex] &" + refusals[i + 1] + "\n");
		}
		server.dispatch("Steve: /tc Alex 5");
		said("[Steve] &You do not have permission to do this!\n");
		assertEquals(SURVIVAL, mode("Alex"));
		assertEquals(SURVIVAL, mode("Steve"));
	}
}
