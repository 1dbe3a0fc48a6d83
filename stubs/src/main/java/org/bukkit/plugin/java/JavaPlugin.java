// Stand-in for Bukkit's JavaPlugin: the base class of a plug-in loaded from its plugin.yml.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private String name;

	/**
	 * Called by the stand-in plug-in manager with the name that plugin.yml gives.
	 */
	public final void init(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}
}
