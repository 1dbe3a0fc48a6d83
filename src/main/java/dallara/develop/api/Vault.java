/*
 * Finds the Vault economy provider at startup and exposes it through the static economy field,
 * which stays null when Vault or an economy service is missing.
 */
package dallara.develop.api;

import dallara.develop.api.utils.StringUtils;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Vault {

	public static Economy economy;

	public static void load() {
		if (enable()) {
			StringUtils.logEnable("&fVault &7подключён!");
		} else {
			StringUtils.logDisable("&fVault &7не подключён!");
		}
	}

	private static boolean enable() {
		if (Bukkit.getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		// Vault being installed is not enough: an economy plugin must also have registered the
		// Economy service.
		RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		economy = rsp.getProvider();
		if (economy != null) {
			return true;
		}
		return false;
	}

	public static void deposit(Player p, double amount) {
		// Without a provider the deposit is silently skipped.
		if (economy != null) {
			economy.depositPlayer(p, amount);
		}
	}

}
