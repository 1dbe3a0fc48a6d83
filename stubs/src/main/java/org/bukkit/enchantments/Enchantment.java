// Stand-in for Bukkit's Enchantment: the one that the project uses.
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY
}
