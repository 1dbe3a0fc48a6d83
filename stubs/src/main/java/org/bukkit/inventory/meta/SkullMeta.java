// Stand-in for Bukkit's SkullMeta: a head's meta, whose profile (with its texture) callers set by
// reflection, as on the server.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {

	@SuppressWarnings("unused")
	private GameProfile profile;
}
