/*
 * Plugin entry point: on enable it stores the shared instance, registers the menu listener and
 * hooks Vault and PlaceholderAPI; on disable it closes every open menu.
 */
package dallara.develop.api;

import dallara.develop.api.custom.CustomListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main instance;
	public static CustomListener customListener;

	@Override
	public void onEnable() {
		// Set first, since menus that schedule tasks fetch the plugin through getAPI.
		instance = this;
		customListener = new CustomListener();
		Bukkit.getPluginManager().registerEvents(customListener, this);
		Vault.load();
		Placeholder.load();
	}

	@Override
	public void onDisable() {
		customListener.disable();
	}

	public static Main getAPI() {
		return instance;
	}
}
