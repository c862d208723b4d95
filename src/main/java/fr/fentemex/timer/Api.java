/*
 * Static helpers that read a player's remaining protection seconds and whether they have a
 * countdown entry.
 */
package fr.fentemex.timer;

import org.bukkit.entity.Player;

public class Api {
	
	public static int getTimeLeft(Player p) {
		return Main.getInstance().getCooldown().get(p.getName());
	}
	
	public static boolean isInTimer(Player p) {
		return Main.getInstance().getCooldown().containsKey(p.getName());
	}

}
