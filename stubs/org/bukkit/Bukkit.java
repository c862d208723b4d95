// Bukkit stand-in, and the stand-in server.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	public static ArrayList<BukkitRunnable> tasks = new ArrayList<>();
	private static Map<String, Player> players = new HashMap<>();
	private static PluginManager pluginManager;
	private static JavaPlugin plugin;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		load(new File("plugins"));
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine())
			run(console.nextLine());
	}

	public static void load(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
			plugin.commands.put((String) name, new Command());
		tasks.clear();
		players.clear();
		pluginManager = new PluginManager();
		pluginManager.enablePlugin(plugin);
	}

	public static void run(String line) throws Exception {
		String[] words = line.split(" ");
		switch (words[0]) {
		case "join":
			Player player = player(words[1]);
			player.online = true;
			pluginManager.callEvent(new PlayerJoinEvent(player));
			player.playedBefore = true;
			break;
		case "quit":
			player(words[1]).online = false;
			break;
		case "op":
			player(words[1]).op = true;
			break;
		case "respawn":
			pluginManager.callEvent(new PlayerRespawnEvent(player(words[1])));
			break;
		case "hit":
			EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(entity(words[1]), entity(words[2]));
			pluginManager.callEvent(event);
			System.out.println(event.cancelled ? "hit cancelled" : "hit");
			break;
		case "wait":
			// Each waited second is 20 ticks, the rate of a real server; each tick lowers every
			// task's delay, and a task runs and restarts from its period when the delay reaches
			// zero.
			for (int tick = 20 * Integer.parseInt(words[1]); tick > 0; tick--)
				for (BukkitRunnable task : new ArrayList<>(tasks))
					if (--task.delay == 0) {
						task.delay = task.period;
						task.run();
					}
			break;
		default:
			String label = words[1].substring(1);
			Command command = plugin.getCommand(label);
			// The return value is ignored, whereas Bukkit sends the command's usage message when
			// onCommand returns false.
			command.executor.onCommand(player(words[0]), command, label, Arrays.copyOfRange(words, 2, words.length));
		}
	}

	private static Object entity(String name) {
		if (name.startsWith("arrow:"))
			return new Projectile(entity(name.substring(6)));
		return name.equals("monster") ? new Monster() : player(name);
	}

	private static Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}
}
