// Stand-in for Bukkit's HumanEntity: a named player who is sent messages, opens and closes
// inventories and clicks in them; what it was told is kept for a run to read.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class HumanEntity {

	private final String name;
	private final List<String> messages = new ArrayList<>();
	private Inventory openInventory;

	public HumanEntity(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Throws on a null message, as the server does.
	 */
	public void sendMessage(String message) {
		messages.add(Objects.requireNonNull(message));
	}

	public List<String> getMessages() {
		return messages;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	/**
	 * Closes what is open first, then views the inventory.
	 */
	public void openInventory(Inventory inventory) {
		closeInventory();
		openInventory = inventory;
		inventory.getViewers().add(this);
	}

	/**
	 * Fires InventoryCloseEvent for the open inventory, then stops viewing it.
	 */
	public void closeInventory() {
		Inventory closing = openInventory;
		if (closing != null) {
			openInventory = null;
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closing));
			closing.getViewers().remove(this);
		}
	}

	/**
	 * Fires a click on a slot of the clicked inventory (null with slot -999 outside the window) and
	 * returns the event.
	 */
	public InventoryClickEvent click(Inventory clicked, int slot) {
		InventoryClickEvent event = new InventoryClickEvent(this, openInventory, clicked, slot);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}
}
