// Stand-in for the game server: holds the plug-ins, the services and the scheduler, and installs
// the stand-in Vault and PlaceholderAPI plug-ins that a run asks for.
package org.bukkit;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	/**
	 * The new server is the one that Bukkit's static calls reach from now on.
	 */
	public Server() {
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Installs an enabled plug-in named Vault and registers the economy as its Economy service.
	 */
	public void installVault(Economy economy) {
		pluginManager.addPlugin(() -> "Vault");
		servicesManager.register(Economy.class, economy);
	}

	public void installPlaceholderAPI() {
		pluginManager.addPlugin(() -> "PlaceholderAPI");
	}
}
