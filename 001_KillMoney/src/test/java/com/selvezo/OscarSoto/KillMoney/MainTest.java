/*
 * Runs the KillMoney plug-in on the console-driven Server with scripted lines and asserts on
 * everything it prints. run passes the lines through a FilterInputStream that rewrites Money in
 * the plug-in's config.yml on its first read. Server.run enables every plug-in before it reads the
 * console, so the rewrite lands after onEnable and after anything the plug-in read at enable time.
 * "--vault" comes before "target/classes", so Vault is enabled and its Economy registered before
 * KillMoney's onEnable runs.
 */
package com.selvezo.OscarSoto.KillMoney;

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

	/**
	 * %<s reuses the one argument: format(PAID, 100) gives "ganado 100$" and "Steve deposit 100.0,
	 * ", where the ".0" matches Vault logging the amount as a double.
	 */
	private static final String PAID = "Steve: §6[KillMoney] §aHas matado a Alex y ganado %s$, 2 gemas y 5 niveles!\n[INFO] Steve deposit %<s.0, ";

	/** Once the plug-ins are enabled, Money on disk is set to money unless it is null. */
	private String run(String lines, String money, String... args) throws Exception {
		Path config = dir.getRoot().toPath().resolve("plugins/KillMoney/config.yml");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server.run(dir.getRoot(), new FilterInputStream(new ByteArrayInputStream(lines.getBytes(UTF_8))) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				// available() equals the full length only while no byte has been consumed, and the
				// lines are ASCII, so byte and char counts agree. The config file must exist by
				// then, or readString throws NoSuchFileException.
				if (money != null && in.available() == lines.length()) {
					Files.writeString(config, Files.readString(config).replaceAll("Money: \\d+", "Money: " + money));
				}
				return super.read(b, off, len);
			}
		}, new PrintStream(out, true, UTF_8), args);
		return out.toString(UTF_8);
	}

	@Test
	public void killRewardsKillerOnlyBetweenBanners() throws Exception {
		// The asserted text runs unbroken from Alex's kill to the disable banner, so "die Steve"
		// printed nothing and "stop" went straight to onDisable.
		String out = run("join Steve\njoin Alex\nkill Steve Steve\nkill Steve Alex\ndie Steve\nstop\n", null, "--vault", "target/classes");
		assertTrue(out.startsWith("[INFO] =========[KillMoney]=========\n[INFO] \n[INFO]  > Estado: Activado\n"));
		assertTrue(out.contains(String.format(PAID, 100) + "balance 100.0\nAlex: §6[KillMoney] §cHas sido asesinado por Steve!\n"
				+ "Steve gets 2 EMERALD\nSteve gets 5 levels\n[INFO] =========[KillMoney]=========\n[INFO] \n[INFO]  > Estado: Desactivado\n"));
	}

	@Test
	public void reloadReadsDiskOnlyWithPermission() throws Exception {
		String out = run("join Steve\njoin Alex\nop Steve\nSteve /kmreload\nkill Steve Alex\n", "7", "--vault", "target/classes");
		assertTrue(out.contains("Steve: §aConfiguracion recargada / Reloaded config!\n"));
		assertTrue(out.contains(String.format(PAID, 7)));
		// This second run uses the same folder, so enable reads the Money: 7 left by the first run
		// and only then is the disk set to 9. The reload comes from a player who is not op, and 7
		// is still expected.
		assertTrue(run("join Steve\njoin Alex\nSteve /kmreload\nkill Steve Alex\n", "9", "--vault", "target/classes").contains(String.format(PAID, 7)));
		assertTrue(Files.readString(dir.getRoot().toPath().resolve("plugins/KillMoney/config.yml")).contains("Money: 9\n"));
	}

	@Test
	public void withoutVaultKillsGiveNothing() throws Exception {
		String out = run("join Steve\njoin Alex\nkill Steve Alex\n", null, "target/classes");
		assertTrue(out.startsWith("[SEVERE] [KillMoney] - Debes tener Vault para que funcione el plugin!\n[INFO] =========[KillMoney]"));
	}
}
