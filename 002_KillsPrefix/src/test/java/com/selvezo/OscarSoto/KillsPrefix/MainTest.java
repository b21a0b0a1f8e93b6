/*
 * Checks that KillsPrefix sets a chat format carrying the speaker's kill count. The server prints
 * each chat line as String.format(format, name, message), so Steve, with two kills, shows 2, and
 * Alex, killed twice, shows 0.
 */
package com.selvezo.OscarSoto.KillsPrefix;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void chatLinesCarryTheKillCount() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String lines = "join Steve\njoin Alex\nkill Steve Alex\nkill Steve Alex\nchat Steve hola\nchat Alex hi\n";
		Server.run(dir.getRoot(), new ByteArrayInputStream(lines.getBytes(UTF_8)), new PrintStream(out, true, UTF_8), "target/classes");
		assertTrue(out.toString(UTF_8).contains("§7[§c2§7] <Steve> hola\n§7[§c0§7] <Alex> hi\n"));
	}
}
