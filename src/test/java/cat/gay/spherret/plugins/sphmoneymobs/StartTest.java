/*
 * Runs the compiled plugin on the stub server and checks standard output, where the stubs print
 * commands as '> line' and player messages as '[to name]'. Each enable call makes a fresh temp
 * folder and server, so one test may enable again with another config. read returns and clears the
 * captured output, so each check sees only what followed the previous call.
 */
package cat.gay.spherret.plugins.sphmoneymobs;

import static org.bukkit.entity.EntityType.*;
import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.*;

public class StartTest {

	/**
	 * ZOMBIE pays 10 through two '|'-separated commands with placeholders; tests append Luck or
	 * Metrics sections.
	 */
	static final String CONFIG = "Message: '&a<!entity> /&<!item> <!time>'\nEntities:\n  ZOMBIE:\n    reward: pay <!player> <!amount>|tp <!location> <!world>\n    amount: 10\n";
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final PrintStream console = System.out;
	/**
	 * Holds the reward permission, unlike the bare Alex used below.
	 */
	final Player steve = new Player("Steve", "sphmoneymobs.getreward");
	File plugins;
	Server server;
	Start start;

	@Before public void capture() { System.setOut(new PrintStream(out, true)); }

	@After public void restore() { System.setOut(console); }

	String enable(String config) throws Exception {
		plugins = Files.createTempDirectory("plugins").toFile();
		File data = new File(plugins, "SphMobKillRewarder");
		// With null, nothing is written here, so any config.yml found after enabling came from the
		// plugin.
		if (config != null && data.mkdir()) { Files.write(new File(data, "config.yml").toPath(), config.getBytes("UTF-8")); }
		server = new Server();
		start = (Start) server.load(plugins, new File("target/classes"));
		start.onEnable();
		return read();
	}

	String kill(EntityType type, Player killer) throws Exception {
		server.callEvent(new EntityDeathEvent(new LivingEntity(type, killer)));
		return read();
	}

	String read() throws Exception {
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	@Test public void enableWritesDefaultConfigAndDisableSaysSo() throws Exception {
		assertEquals("§f[§8SpherretPlugins§f]§r §4SphMobKillRewarder enabled.\n", enable(null));
		assertTrue(new File(plugins, "SphMobKillRewarder/config.yml").exists());
		start.onDisable();
		assertEquals("§f[§8SpherretPlugins§f]§r §4SphMobKillRewarder disabled.\n", read());
	}

	@Test public void killRunsEachRewardCommandAndBroadcasts() throws Exception {
		enable(null);
		assertEquals("> eco give Steve 15\n> say Steve hunts at 12 64 -8 in world\n§eSteve §7killed a SKELETON for §a15 §7coins.\n", kill(SKELETON, steve));
		// No killer, a player victim, or a killer without the permission each give no output at
		// all.
		assertEquals("", kill(ZOMBIE, null));
		assertEquals("", kill(PLAYER, steve));
		assertEquals("", kill(ZOMBIE, new Player("Alex")));
		assertTrue(kill(CREEPER, steve).contains("configured!"));
	}

	@Test public void luckAtChance100MultipliesAndTellsKiller() throws Exception {
		enable(CONFIG + "Luck:\n  enabled: true\n  chance: 100\n  multiplier: 3\n  message: '&6x<!multiplier> <!amount>'\n");
		String text = kill(ZOMBIE, steve);
		// Chance 100 always triggers: 10 times multiplier 3 gives 30 in the pay command and the
		// killer's message.
		assertTrue(text, text.matches("> pay Steve 30\n> tp 12 64 -8 world\n\\[to Steve] §6x3 30\n§aZOMBIE &DIAMOND_SWORD \\d\\d:\\d\\d:\\d\\d\n"));
		enable(CONFIG + "Luck:\n  enabled: true\n  chance: 0\n");
		assertTrue(kill(ZOMBIE, steve).startsWith("> pay Steve 10\n> tp 12 64 -8 world\n§a"));
		enable(CONFIG + "Luck:\n  enabled: true\n  chance: 100\n");
		// With luck lacking multiplier and message, output begins with a java.lang.NullPointer
		// trace running up to 'without', then the base 10 is paid.
		assertTrue(kill(ZOMBIE, steve).matches("java.lang.NullPointer(?s).*without.\n> pay Steve 10\n.*"));
	}

	@Test public void dataListsRewardEntitiesInFileOrder() throws Exception {
		enable(null);
		assertEquals(Arrays.asList("ZOMBIE", "SKELETON"), new Data(start, null).rewardEntities);
	}

	@Test(timeout = 10000) public void metricsReportsAndWithoutUrlPluginStillEnables() throws Exception {
		// Port 0 takes a free loopback port; the test itself plays the metrics server.
		ServerSocket metrics = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		enable(CONFIG + "Metrics: http://localhost:" + metrics.getLocalPort() + "/\n");
		// Horizon 0 scans until a match or end of stream; the test timeout bounds a hang.
		assertNotNull(new Scanner(metrics.accept().getInputStream()).findWithinHorizon("plugin=SphMobKillRewarder&players=0", 0));
		enable(CONFIG);
		assertTrue(kill(ZOMBIE, steve).startsWith("> pay Steve 10"));
	}

}
