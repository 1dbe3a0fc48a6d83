// Stand-in for Bukkit's Inventory: a titled row of slots and the players viewing it.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.HumanEntity;

/**
 * A shorter array passed to setContents leaves the later slots unchanged in this stub, whereas
 * Bukkit clears them.
 */
public class Inventory {

	private final ItemStack[] contents;
	private final String title;
	private final List<HumanEntity> viewers = new ArrayList<>();

	public Inventory(int size, String title) {
		contents = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return contents.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		System.arraycopy(items, 0, contents, 0, items.length);
	}

	public List<HumanEntity> getViewers() {
		return viewers;
	}
}
