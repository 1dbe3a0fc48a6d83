/*
 * Wraps PlaceholderAPI behind static helpers. load checks whether the plugin is installed and only
 * then creates the expansion map; register and unregister return false unless that check
 * succeeded. register builds an anonymous expansion around the caller's function and keeps it
 * keyed by the plugin name.
 */
package dallara.develop.api;

import dallara.develop.api.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Placeholder {

	static boolean load = false;
	static Map<String, PlaceholderExpansion> expansion;

	protected static void load() {
		// The assignment inside the condition records the result in load, which both other methods
		// test first.
		if ((load = Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null)) {
			expansion = new HashMap<>();
			StringUtils.logEnable("&fPlaceholderAPI &7подключён!");
		} else {
			StringUtils.logDisable("&fPlaceholderAPI &7не подключён!");
		}
	}

	public static boolean register(BiFunction<Player, String, String> function, String version, String plugin,
			String identifier, String author) {
		if (load) {

			PlaceholderExpansion ex = new PlaceholderExpansion() {
				@Override
				public String onPlaceholderRequest(Player p, String ind) {
					return function.apply(p, ind);
				}

				@Override
				public String getVersion() {
					return version;
				}

				@Override
				public String getPlugin() {
					return plugin;
				}

				@Override
				public String getIdentifier() {
					return identifier;
				}

				@Override
				public String getAuthor() {
					return author;
				}
			};

			ex.register();
			// Registering again under the same plugin name replaces the stored expansion.
			expansion.put(plugin, ex);
			return true;
		}
		return false;
	}

	public static boolean unregister(String plugin) {
		if (!load) {
			return false;
		}

		if (expansion.containsKey(plugin)) {
			return PlaceholderAPI.unregisterPlaceholderHook(expansion.get(plugin).getIdentifier());
		}
		// A plugin name that was never registered counts as success.
		return true;
	}

}
