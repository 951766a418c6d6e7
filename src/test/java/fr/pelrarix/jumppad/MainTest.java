/*
 * Drives the Server stub's main with scripted console lines and checks the captured output and the
 * files in plugins/JumpPad. It covers creation of the config, commands with and without
 * permission, launches from the pad, and merging into old files.
 */
package fr.pelrarix.jumppad;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.*;
import org.bukkit.Server;
import org.junit.*;

public class MainTest {
	static final File DIR = new File("plugins/JumpPad"), CONFIG = new File(DIR, "config.yml"), LANG = new File(DIR, "lang.yml");
	static final String PAD = "setblock 0 0 0 GOLD_PLATE\nsetblock 0 -1 0 REDSTONE_BLOCK\nsetblock 0 -2 0 IRON_BLOCK\n", USAGE = "/jumppad [info|reload]\n";

	interface Edit { void run() throws IOException; }

	/**
	 * The first stream's read runs edit when the Scanner first reads stdin, which happens after
	 * the plugin is enabled, so edit acts on the files onEnable wrote. Returning -1 then moves
	 * reading on to the lines. Stdout and stderr both land in out, which must contain every
	 * expected text.
	 */
	static void start(Edit edit, String lines, String... expected) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new SequenceInputStream(new InputStream() {
			public int read() throws IOException {
				edit.run();
				return -1;
			}
		}, new ByteArrayInputStream(lines.getBytes())));
		System.setOut(new PrintStream(out));
		System.setErr(System.out);
		// The handler writes to System.err, which now points into out, so the plugin's log records
		// can be asserted on.
		Logger.getLogger("Minecraft").addHandler(new ConsoleHandler());
		Server.main(null);
		for (String text : expected) {
			assertTrue(text, out.toString().contains(text));
		}
	}

	@Before
	public void emptyPlugins() {
		CONFIG.delete();
		LANG.delete();
		DIR.mkdirs();
		// The static LANG_FILE is cleared so that a value from an earlier test does not carry
		// over.
		Main.LANG_FILE = null;
	}

	@Test
	public void enableAndDisable() throws Exception {
		// The delete asserts that enabling wrote config.yml, and the next line shows the file
		// exists again after main returns.
		start(() -> assertTrue(CONFIG.delete()), "");
		assertTrue(Files.readString(CONFIG.toPath()).contains("Material: IRON_BLOCK"));
		assertEquals(LANG, new Main().getLangFile());
		assertNotNull(new Main().getLang());
		Files.writeString(CONFIG.toPath(), "version_config: 0\nEffect: SMOKE\n");
		start(() -> {}, "op\n/jumppad info", "Effect: ENDER_SIGNAL");
	}

	@Test
	public void withoutPermission() throws Exception {
		start(() -> {}, "/jumppad\n/jumppad foo\n/jumppad info\njumppad", "Version 1.0\n" + USAGE + USAGE, "permission for that!\n" + USAGE, "SEVERE: ", "You should be a player!");
	}

	@Test
	public void infoAndReloadWithPermission() throws Exception {
		start(() -> Files.writeString(CONFIG.toPath(), Files.readString(CONFIG.toPath()).replace("2.0", "3.0")),
				"/jumppad reload\nop\n/jumppad reload\n/jumppad info\n" + PAD + "tp 0 0 0 0 0", "permission for that!", "Multiply: 3.0", "z=3.0");
	}

	@Test
	public void padLaunchesOnlyOnItsBlocks() throws Exception {
		// Each of the first three rounds turns one pad block to stone before the tp, so no launch
		// may happen. Only the last full pad, faced at yaw 0, must print the expected velocity and
		// what follows it.
		start(() -> {}, PAD + "setblock 0 0 0 STONE\ntp 0 0 0 90 0\n" + PAD + "setblock 0 -1 0 STONE\ntp 0 0 0 90 0\n" + PAD + "setblock 0 -2 0 STONE\ntp 0 0 0 90 0\n" + PAD + "tp 0 0 0 0 0",
				"PadMaker\nvelocity Vector[x=-0.0, y=1.0, z=2.0]\neffect ENDER_SIGNAL", "sound ENDERDRAGON_WINGS 1.0 1.0\npotion PotionEffect[type=SPEED, duration=100, amplifier=1]");
	}

	@Test
	public void oldFilesKeepTheirValuesAndGetMissingKeys() throws Exception {
		Files.writeString(CONFIG.toPath(), "Structure:\n  First:\n    Material: STONE\n");
		Files.writeString(LANG.toPath(), "prefix: MyPad\n");
		start(() -> {}, "/jumppad info\nop\n/jumppad info", "MyPad\n", "permission for that!", "First block: STONE", "Second block: REDSTONE_BLOCK");
		assertTrue(Files.readString(LANG.toPath()).contains("no-permissions"));
	}
}
