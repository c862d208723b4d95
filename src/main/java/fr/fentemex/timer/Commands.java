/*
 * Handles /pvp for players. disable ends the sender's protection by dropping their countdown and
 * cancelling its task. reload restarts the plugin for holders of pvp.reload. time shows the
 * remaining seconds as hours, minutes and seconds inside a configured message.
 */
package fr.fentemex.timer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Commands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
		Player p = (Player) sender;
		// Only the exact label pvp is handled, so any other alias of the command does nothing.
		if(label.equalsIgnoreCase("pvp")) {
			if(args.length==0) {
				p.sendMessage("§CUsage : /pvp <disable>");
			p.sendMessage("§CUsage : /pvp <time>");
			}
			
			else if(args.length==1) {
				if(args[0].equalsIgnoreCase("disable")) {
					// Both maps are cleared and the task is cancelled at once, rather than left to
					// notice the missing entry on its next tick.
					if(Main.getInstance().getCooldown().containsKey(p.getName())) {
						Main.getInstance().getCooldown().remove(p.getName());
						BukkitRunnable runnable = Main.getInstance().getTask().remove(p.getName());
						if(runnable != null) runnable.cancel();
						// Config strings use & for colour codes, which are turned into the § form
						// the client reads.
						p.sendMessage(Main.getInstance().getConfig().getString("PVP_DESACTIVATE_MESSAGE").replace('&', '§'));
					} 
					
					else {
						p.sendMessage(Main.getInstance().getConfig().getString("DONT_HAVE_PVP_TIMER_MESSAGE").replace('&', '§'));
					}
					
				}
				if(args[0].equalsIgnoreCase("reload")) {
				if(p.hasPermission("pvp.reload")) {
				// Re-enabling runs onEnable, which swaps in empty maps, so every running countdown
				// is lost.
				Bukkit.getPluginManager().disablePlugin(Main.getInstance());
				Main.getInstance().reloadConfig();
				Bukkit.getPluginManager().enablePlugin(Main.getInstance());
				p.sendMessage("§CPvPTimerReloaded §7: §areload complete");
			}}
				if(args[0].equalsIgnoreCase("time")) {
				if(Main.getInstance().getCooldown().containsKey(p.getName())) {
				// Example: 3725 seconds gives hr 1, rem 125, mn 2 and sec 5, shown as 01 H 02 Min
				// 05 Sec.
				int hr = Main.getInstance().getCooldown().get(p.getName())/3600;
	            int rem = Main.getInstance().getCooldown().get(p.getName())%3600;
	            int mn = rem/60;
	            int sec = rem%60;
	            String hrStr = (hr<10 ? "0" : "")+hr;
	            String mnStr = (mn<10 ? "0" : "")+mn;
	            String secStr = (sec<10 ? "0" : "")+sec;
	            
	            p.sendMessage(Main.getInstance().getConfig().getString("TIMER_TIME_MESSAGE").replace('&', '§').replace("%time%", hrStr+" H "+mnStr+" Min "+secStr+" Sec "));
	            }
				else {
					p.sendMessage(Main.getInstance().getConfig().getString("DONT_HAVE_PVP_TIMER_MESSAGE").replace('&', '§'));
				}
				
				
			}
		}
	}
		}
		return false;
	}

}
