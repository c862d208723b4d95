/*
 * Runs a per-player PvP protection countdown. A first join or a respawn stores the configured
 * TIMER_TIME in the cooldown map and starts a repeating task that lowers it once a second until
 * the entry is removed. While a name is in cooldown, player-versus-player damage that player deals
 * or receives is cancelled, with configured messages. Commands and Api read and change the same
 * two maps through the static instance set in onEnable, so they work only once enable has run.
 */
package fr.fentemex.timer;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Remaining protection seconds per player name; the presence of a key is what marks a player
	 * as protected.
	 */
	private HashMap<String, Integer> cooldown = new HashMap<>();
	/**
	 * Repeating countdown task per player name, kept so /pvp disable can cancel it.
	 */
	private HashMap<String, BukkitRunnable> task = new HashMap<>();
	public static Main instance;
	
	public static Main getInstance() {
		return instance;
	}

	public void onEnable(){
		instance = this;
		// Fresh maps on every enable, so a reload through /pvp starts with no countdowns.
		cooldown = new HashMap<String, Integer>();
		task = new HashMap<String, BukkitRunnable>();
		Bukkit.getPluginManager().registerEvents(this, this);
		this.getCommand("pvp").setExecutor(new Commands());
		saveDefaultConfig();
	}
	
	public HashMap<String, Integer> getCooldown() {
		return cooldown;
	}

	public HashMap<String, BukkitRunnable> getTask() {
		return task;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
	Player p = e.getPlayer();
	// Only players joining for the first time get the timer, and an existing entry is left
	// untouched.
	if(!(e.getPlayer().hasPlayedBefore())) {
		if(isInTimer(p)) return;
		
		
	cooldown.put(p.getName(), getConfig().getInt("TIMER_TIME"));

		task.put(p.getName(), new BukkitRunnable() {
			
			@Override
			public void run() {
				if(isInTimer(p)) {
					// An offline player's countdown pauses: the task keeps running but skips the
					// decrement.
					if(!p.isOnline()) return;
				} else {
					cancel();
					cooldown.remove(p.getName());
					task.remove(p.getName());
					return;
				}
				// The value goes one below zero before removal: with TIMER_TIME 3 the ticks store
				// 2, 1, 0 and -1, and the fourth tick, reading 0, removes both entries.
				int i = cooldown.get(p.getName());
				cooldown.put(p.getName(), i - 1);
				if (i == 0) {
					cooldown.remove(p.getName());
					task.remove(p.getName());
					cancel();
				}
			}
		});
		
	// Waits 20 ticks, then repeats every 20 ticks, giving about one decrement per second.
	task.get(p.getName()).runTaskTimer(this, 20, 20);
	
	}
	}
	
	public boolean isInTimer(Player p) {
		return cooldown.containsKey(p.getName());
	}
	
	@EventHandler
	public void entityDamage(EntityDamageByEntityEvent e) {
		// Projectile hits are credited to the shooter, so ranged attacks are blocked like melee
		// ones.
		Object damager = e.getDamager() instanceof Projectile ? ((Projectile) e.getDamager()).getShooter() : e.getDamager();
		if(e.getDamager() instanceof Monster) return;
		if(e.getEntity() instanceof Animals) return;
		if(e.getEntity() instanceof Monster) return;
		// Only player-versus-player hits are handled below
		if(!(e.getEntity() instanceof Player) || !(damager instanceof Player)) return;
		
		Player victim = (Player) e.getEntity();
		Player p = (Player) damager;
		// The victim's protection is checked first, so a protected attacker hitting a protected
		// target gets the target message.
		if(cooldown.containsKey(victim.getName())) {
			e.setCancelled(true);
			p.sendMessage(getConfig().getString("TARGET_IN_TIMER_MESSAGE").replace('&', '§').replace("%target%", victim.getName()));
			p.playSound(victim.getLocation(), Sound.VILLAGER_NO, 20, 20);
		} else if(cooldown.containsKey(p.getName())) {
			e.setCancelled(true);
			p.sendMessage(getConfig().getString("PLAYER_IN_TIMER_MESSAGE").replace('&', '§'));
			victim.playSound(victim.getLocation(), Sound.VILLAGER_NO, 20, 20);
		}
		
	}
	
	@EventHandler
	public void playerRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		// A new countdown task starts only when the player has no entry yet.
		if(!(cooldown.containsKey(p.getName()))) {
		
		cooldown.put(p.getName(), getConfig().getInt("TIMER_TIME"));

		
		task.put(p.getName(), new BukkitRunnable() {
			
			@Override
			public void run() {
				// Same countdown as on first join: an offline player is skipped, and the entry is
				// removed on the tick that reads 0.
				if(isInTimer(p)) {
					if(!p.isOnline()) return;
					int i = cooldown.get(p.getName());
					cooldown.put(p.getName(), i - 1);
					if (i == 0) {
						cooldown.remove(p.getName());
						task.remove(p.getName());
						cancel();
					}
				} else {
					cancel();
					cooldown.remove(p.getName());
					task.remove(p.getName());
				}
				
			}
		});
		
		task.get(p.getName()).runTaskTimer(this, 20 , 20);
		
		} else {
			// Already protected, so the existing task keeps running and simply counts down again
			// from the full configured time.
			cooldown.put(p.getName(), getConfig().getInt("TIMER_TIME"));
		}
	}
}
