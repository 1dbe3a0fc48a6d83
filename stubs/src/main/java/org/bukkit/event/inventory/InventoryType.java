// Stand-in for Bukkit's InventoryType: the kind that the tests use, with its size.
package org.bukkit.event.inventory;

public enum InventoryType {
	HOPPER(5);

	private final int defaultSize;

	InventoryType(int defaultSize) {
		this.defaultSize = defaultSize;
	}

	public int getDefaultSize() {
		return defaultSize;
	}
}
