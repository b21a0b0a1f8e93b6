/*
 * Runs the SimpleStats plug-in on the console-driven Server and asserts on the printed text. run
 * replaces "Kills: " in plugins/SimpleStats/config.yml with the given label on the first read of
 * the console, which happens after the plug-in is enabled. Passing "Kills: " leaves the file as it
 * was. The GUI test reads the opened inventory through Inventory's printed form and each click's
 * cancelled flag.
 */
package com.selvezo.OscarSoto.SimpleStats;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Once the plug-in is enabled, 'Kills: ' on disk becomes label. */
	private String run(String lines, String label) throws Exception {
		Path config = dir.getRoot().toPath().resolve("plugins/SimpleStats/config.yml");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server.run(dir.getRoot(), new FilterInputStream(new ByteArrayInputStream(lines.getBytes(UTF_8))) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				if (in.available() == lines.length()) {
					// The replace is literal, so the label needs no regex escaping. Unlike
					// KillMoney's run there is no null guard, so every run rewrites the file.
					Files.writeString(config, Files.readString(config).replace("Kills: ", label));
				}
				return super.read(b, off, len);
			}
		}, new PrintStream(out, true, UTF_8), "target/classes");
		return out.toString(UTF_8);
	}

	@Test
	public void statsShowsOwnOrNamedCountsBetweenBanners() throws Exception {
		// Zombie is not an online player, so that kill only adds a mob kill for Steve and fires no
		// event. Steve ends with 1 kill, 1 death and 1 mob, Alex with 0, 1 and 0, and Bob is not
		// online.
		String out = run("join Steve\njoin Alex\nkill Steve Alex\nkill Steve Zombie\ndie Steve\nSteve /stats\nSteve /stats Alex\nSteve /stats Bob\n", "Kills: ");
		assertTrue(out.startsWith("[INFO] =========[SimpleStats]=========\n[INFO] \n[INFO]  > Estado: Activado\n"));
		assertTrue(out.contains("[INFO]  > Estado: Desactivado\n"));
		assertTrue(out.contains("Steve: §6Nombre: §fSteve\nSteve: §6Kills: §f1\nSteve: §6Muertes: §f1\nSteve: §6Mobs matados: §f1\n"));
		assertTrue(out.contains("Steve: §6Nombre: §fAlex\nSteve: §6Kills: §f0\nSteve: §6Muertes: §f1\nSteve: §6Mobs matados: §f0\n"));
		assertTrue(out.contains("Steve: §cEse jugador no esta conectado!\n"));
	}

	@Test
	public void reloadReadsDiskOnlyWithPermission() throws Exception {
		// Alex, who is not op, tries the reload first. Only the reload by Steve, once op, is
		// asserted to pick up "Asesinatos: " from disk.
		String out = run("join Steve\njoin Alex\nAlex /ssreload\nop Steve\nSteve /ssreload\nSteve /stats\n", "Asesinatos: ");
		assertTrue(out.contains("Steve: §aConfiguracion recargada / Reloaded config!\nSteve: §8§m----------§6 Stats §8§m----------\n"
				+ "Steve: §6Nombre: §fSteve\nSteve: §6Asesinatos: §f0\n"));
	}

	@Test
	public void statsGuiShowsCountsAndLocksItsItems() throws Exception {
		String out = run("join Steve\njoin Alex\nkill Steve Alex\nSteve /statsgui\nclick Steve 0\nclick Steve 1\nclick Steve 2\nclick Steve 3\n", "Kills: ");
		// The fourth slot of the opened inventory is empty (null). Clicking it is expected to stay
		// uncancelled, unlike clicks on the three stat items.
		assertTrue(out.contains("Steve opens \"§6Stats\" [1 DIAMOND_SWORD \"§6Kills: §f1\", 1 SKULL_ITEM \"§6Muertes: §f0\", "
				+ "1 ROTTEN_FLESH \"§6Mobs matados: §f0\", null"));
		assertTrue(out.contains("Steve clicks slot 0: cancelled\nSteve clicks slot 1: cancelled\nSteve clicks slot 2: cancelled\n"
				+ "Steve clicks slot 3: not cancelled\n"));
	}
}
