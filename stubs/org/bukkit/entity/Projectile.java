// Bukkit stand-in.
package org.bukkit.entity;

public class Projectile {
	private Object shooter;

	public Projectile(Object shooter) {
		this.shooter = shooter;
	}

	/**
	 * Bukkit's version returns a ProjectileSource, not a plain Object.
	 */
	public Object getShooter() {
		return shooter;
	}
}
