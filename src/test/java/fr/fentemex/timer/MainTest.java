package fr.fentemex.timer;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void load() throws Exception {
		Bukkit.load(folder.getRoot());
	}

	private String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		for (String line : lines)
			Bukkit.run(line);
		System.setOut(console);
		return out.toString();
	}

	@Test
	public void joinAndRespawnTimers() throws Exception {
		run("join Alice", "wait 1", "quit Alice", "wait 9", "join Alice");
		Player alice = new Player("Alice");
		// The timer starts at five minutes, so 299 left means the one online second counted and
		// the nine offline seconds did not.
		assertTrue(Api.isInTimer(alice) && Api.getTimeLeft(alice) == 299);
		assertTrue(run("wait 300", "quit Alice", "join Alice", "Alice /pvp time").contains("No PvP timer"));
		// (?s) lets .* span lines; the second respawn restarts the timer, so it reads 05 Min 00
		// Sec again.
		assertTrue(run("respawn Alice", "wait 1", "Alice /pvp time", "respawn Alice", "Alice /pvp time").matches("(?s).*04 Min 59 Sec \n.*05 Min 00 Sec \n"));
	}

	@Test
	public void hits() throws Exception {
		run("join Alice", "join Bob", "Bob /pvp disable");
		assertTrue(run("hit arrow:Bob Alice").endsWith("Alice is in PvP timer.\n[Bob] sound VILLAGER_NO\nhit cancelled\n"));
		assertTrue(run("hit Alice Bob").endsWith("You are in PvP timer.\n[Bob] sound VILLAGER_NO\nhit cancelled\n"));
		assertTrue(run("hit monster Alice", "Alice /pvp disable", "hit Alice Bob", "Alice /pvp disable").matches("hit\n.*disabled.\nhit\n.*No PvP timer.\n"));
	}

	@Test
	public void commands() throws Exception {
		assertTrue(run("join Alice", "Alice /pvp", "Alice /pvp reload").matches(".*<disable>\n.*<time>\n"));
		// With TIMER_TIME 60 and a bare %time% message, Bob's timer after the op's reload shows
		// only 01 Min 00 Sec.
		Files.write(folder.getRoot().toPath().resolve("PvPTimer/config.yml"), "TIMER_TIME: 60\nTIMER_TIME_MESSAGE: '%time%'".getBytes());
		assertTrue(run("op Alice", "Alice /pvp reload", "join Bob", "Bob /pvp time").matches(".*reload complete\n.*01 Min 00 Sec \n"));
	}
}
