// Stand-in for PlaceholderAPI's PlaceholderExpansion: answers the placeholders of one identifier.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

	public abstract String onPlaceholderRequest(Player player, String params);

	public abstract String getVersion();

	public abstract String getPlugin();

	public abstract String getIdentifier();

	public abstract String getAuthor();

	/**
	 * Always true here, unlike PlaceholderAPI, which can refuse.
	 */
	public boolean register() {
		return PlaceholderAPI.registerExpansion(this);
	}
}
