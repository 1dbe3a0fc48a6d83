/*
 * Routes Bukkit inventory click and close events to the CustomMenu a player has open, using a
 * static map filled by CustomMenu.open and emptied by CustomMenu.eventClose.
 */
package dallara.develop.api.custom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class CustomListener implements Listener {

	public static Map<HumanEntity, CustomMenu> menu = new HashMap<>();

	@EventHandler
	public void InventoryClickEvent(InventoryClickEvent e) {
		HumanEntity entity = e.getWhoClicked();
		if (!menu.containsKey(entity)) {
			return;
		}

		// Matching on the inventory's hash ignores events from any other inventory the player has
		// open while still mapped.
		if (e.getInventory().hashCode() == menu.get(entity).inv.hashCode()) {
			menu.get(entity).eventClick(e);
		}
	}

	@EventHandler
	public void InventoryCloseEvent(InventoryCloseEvent e) {
		HumanEntity entity = e.getPlayer();
		if (!menu.containsKey(entity)) {
			return;
		}

		if (e.getInventory().hashCode() == menu.get(entity).inv.hashCode()) {
			menu.get(entity).eventClose(e);
		}
	}

	/**
	 * Called on plugin disable so every open menu runs its close handling.
	 */
	public void disable() {
		// Each close removes the player from the map, so walk a copy.
		for (HumanEntity entity : new ArrayList<>(menu.keySet())) {
			entity.closeInventory();
		}
	}

}
