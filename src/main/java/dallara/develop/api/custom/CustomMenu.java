/*
 * Builds a menu around one Bukkit inventory and attaches per-slot behaviour. open records the menu
 * for the player in CustomListener.menu, which then forwards clicks to eventClick and closes to
 * eventClose. A slot click must pass the slot's optional flag check and price charge before the
 * global handler and the slot handler run; the slot handler's result decides cancellation.
 * Per-slot arrays are sized to the inventory, and the frame helpers place items in the inner area
 * inside a one-slot border.
 */
package dallara.develop.api.custom;

import dallara.develop.api.Main;
import dallara.develop.api.Vault;
import dallara.develop.api.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

public class CustomMenu {

	Inventory inv;
	/**
	 * Next frame index used by addItemInFrame, counted over inner cells rather than inventory
	 * slots.
	 */
	int lastEmptySlotInFrame = 0;
	boolean click = true;
	Function<InventoryClickEvent, Boolean> clickEvents[];
	Function<InventoryClickEvent, Boolean> globalClickEvent;
	Function<InventoryCloseEvent, Boolean> closeEvent;
	int priceClick[] = null;
	String priceClickMessage[] = null;
	Function<Player, Boolean> flagClick[] = null;
	/**
	 * Number of upcoming close events to ignore while setTitle reopens the menu for its current
	 * viewers.
	 */
	int settingTitle = 0;
	BukkitTask bukkitTask;

	public CustomMenu(String title) {
		registerMenu(title, 6);
	}

	public CustomMenu(String title, int rows) {
		registerMenu(title, rows);
	}

	public CustomMenu(String title, InventoryType type) {
		inv = Bukkit.createInventory(null, type, ChatColor.translateAlternateColorCodes('&', title));
		registerEvents();
	}

	private void registerMenu(String title, int rows) {
		inv = Bukkit.createInventory(null, rows * 9, ChatColor.translateAlternateColorCodes('&', title));
		registerEvents();
	}

	public void registerEvents() {
		// Replaces the handler array, so calling it again drops every slot handler already set.
		clickEvents = new Function[inv.getSize()];
	}

	public void eventClick(InventoryClickEvent e) {
		// With click disabled every click is cancelled up front; a slot handler may still change
		// that.
		if (!click)
			e.setCancelled(true);
		int slot = e.getSlot();
		// Slot -999 is a click outside the inventory window.
		if (slot == -999)
			return;
		// Clicks in the player's own inventory below the menu also arrive here; only clicks in the
		// menu inventory run handlers.
		if (e.getClickedInventory().hashCode() == inv.hashCode()) {

			if (globalClickEvent != null
					&& flagClick((Player) e.getWhoClicked(), slot)
					&& payPerClick((Player) e.getWhoClicked(), slot))
				globalClickEvent.apply(e);

			// The handler's return value becomes the cancel state: true keeps the item in place,
			// false lets the click go through.
			if (clickEvents[slot] != null
					&& flagClick((Player) e.getWhoClicked(), slot)
					&& payPerClick((Player) e.getWhoClicked(), slot))
				e.setCancelled(clickEvents[slot].apply(e));
		}
	}

	public void eventClose(InventoryCloseEvent e) {
		// Each close fired by setTitle consumes one count and returns early, so the player stays
		// mapped and no close handler or task cancel runs.
		if (settingTitle-- > 0)
			return;
		CustomListener.menu.remove(e.getPlayer());
		if (closeEvent != null) {
			closeEvent.apply(e);
		}
		if (bukkitTask != null)
			bukkitTask.cancel();
	}

	public Inventory get() {
		return inv;
	}

	public void open(Player p) {
		CustomListener.menu.put(p, this);
		p.openInventory(inv);
	}

	public boolean flagClick(Player p, int slot) {
		if (flagClick == null)
			return true;
		if (flagClick[slot] == null)
			return true;
		return flagClick[slot].apply(p);
	}

	public boolean payPerClick(Player p, int slot) {
		int price = getPrice(slot);
		if (price <= 0)
			return true;
		if (Vault.economy == null)
			return true;

		double balance = Vault.economy.getBalance(p);
		if (balance >= price) {
			try {
				// The catch covers a slot without a message, including when no message array
				// exists yet.
				p.sendMessage(StringUtils.color(priceClickMessage[slot]));
			} catch (NullPointerException e) {
			}
			Vault.economy.withdrawPlayer(p, price);
			return true;
		}
		// The shortfall is truncated to whole coins: price 100 and balance 30.5 report 69.
		p.sendMessage(StringUtils.format("&cВам не хватает $i монет", StringUtils.number((long) (price - balance))));
		return false;
	}

	public void setTitle(String title) {
		Inventory temp = Bukkit.createInventory(null, getRows() * 9, ChatColor.translateAlternateColorCodes('&', title));
		temp.setContents(inv.getContents());
		HumanEntity[] viewers = inv.getViewers().toArray(new HumanEntity[inv.getViewers().size()]);
		// Opening another inventory fires a close event for the old one per viewer; inv is
		// switched only after the loop so those events still match it in CustomListener and are
		// skipped here.
		settingTitle = viewers.length;
		for (HumanEntity entity : viewers) {
			entity.openInventory(temp);
		}
		inv = temp;
	}

	public void setPrice(int slot, int price) {
		setPrice(slot, price, null);
	}

	public void setPrice(int slot, int price, String msg) {
		if (priceClick == null)
			priceClick = new int[inv.getSize()];
		if (msg != null) {
			if (priceClickMessage == null)
				priceClickMessage = new String[inv.getSize()];
			// A price set without a message keeps any message already stored for that slot.
			priceClickMessage[slot] = msg;
		}
		priceClick[slot] = price;
	}

	public int getPrice(int slot) {
		if (priceClick == null)
			return 0;
		return priceClick[slot];
	}

	public void setView(int seconds, String message) {
		// The delay is seconds times 20 ticks, so 5 seconds schedules the close after 100 ticks.
		bukkitTask = Bukkit.getScheduler().runTaskLater(Main.getAPI(), new Runnable() {
			@Override
			public void run() {
				// Cleared so eventClose, called for each close below, does not cancel this running
				// task again.
				bukkitTask = null;
				// Copied because closing an inventory removes the viewer from the live list.
				List<HumanEntity> list = new ArrayList<>(inv.getViewers());
				for (HumanEntity he : list) {
					he.closeInventory();
					he.sendMessage(message);
				}
			}
		}, seconds * 20);
	}

	public void setClick(boolean click) {
		this.click = click;
	}

	public void setFrame(ItemStack itemStack) {
		if (getRows() > 0) {
			for (int column = 0; column < 9; column++) {
				// column % 8 == 0 holds for columns 0 and 8, which get every row; other columns
				// get only the top and bottom row. With 3 rows this fills slots 0-8, 9, 17 and
				// 18-26.
				if (column % 8 == 0) {
					for (int row = 0; row < getRows(); row++) {
						inv.setItem(9 * row + column, itemStack);
					}
				} else {
					inv.setItem(column, itemStack);
					inv.setItem((getRows() - 1) * 9 + column, itemStack);
				}
			}
		}
	}

	public void setFlag(int slot, Function<Player, Boolean> function) {
		if (flagClick == null)
			flagClick = new Function[inv.getSize()];
		flagClick[slot] = function;
	}

	public void setGlobalClickEvent(Function<InventoryClickEvent, Boolean> function) {
		globalClickEvent = function;
	}

	public void setClickEvent(Function<InventoryClickEvent, Boolean> function, int... slots) {
		for (int slot : slots) {
			clickEvents[slot] = function;
		}
	}

	public void setCloseEvent(Function<InventoryCloseEvent, Boolean> function) {
		closeEvent = function;
	}

	public void setFill(ItemStack itemStack) {
		for (int i = 0; i < inv.getSize(); i++) {
			inv.setItem(i, itemStack);
		}
	}

	public void setItem(ItemStack itemStack, int... slots) {
		for (int slot : slots) {
			inv.setItem(slot, itemStack);
		}
	}

	public void setItemInFrame(ItemStack itemStack, int id) {
		setItemInFrame(itemStack, id, null);
	}

	public void setItemInFrame(ItemStack itemStack, int id, Function<InventoryClickEvent, Boolean> function) {
		if (getRows() >= 3) {
			// Maps a frame index to a slot inside the border, 7 cells per row starting at row 1,
			// column 1: id 0 gives 10, id 6 gives 16, id 7 gives 7 + 2 + 10 = 19.
			int slot = id + (id / 7) * 2 + 10;
			inv.setItem(slot, itemStack);
			if (function != null) {
				setClickEvent(function, slot);
			}
		}
	}

	public void addItemInFrame(ItemStack itemStack) {
		addItemInFrame(itemStack, null);
	}

	public void addItemInFrame(ItemStack itemStack, Function<InventoryClickEvent, Boolean> function) {
		if (getRows() >= 3) {
			setItemInFrame(itemStack, lastEmptySlotInFrame++, function);
		}
	}

	public void addItemInFrame(ItemStack itemStack, byte sort) {
		addItemInFrame(itemStack, sort, null);
	}

	public void addItemInFrame(ItemStack itemStack, byte sort, Function<InventoryClickEvent, Boolean> function) {
		if (getRows() >= 3) {
			// Sort 1 fills rows left to right; sort 2 alternates direction per row; any other
			// value places nothing but still advances the counter.
			switch (sort) {
			case 1: {
				setItemInFrame(itemStack, lastEmptySlotInFrame, function);
				break;
			}
			case 2: {
				if (lastEmptySlotInFrame / 7 % 2 == 0) {
					setItemInFrame(itemStack, lastEmptySlotInFrame, function);
				} else {
					// Odd frame rows mirror the column: lastEmptySlotInFrame 7 gives (1 + 1) * 7 -
					// 0 - 1 = 13, the last cell of the second frame row, slot 25.
					setItemInFrame(itemStack, (lastEmptySlotInFrame / 7 + 1) * 7 - lastEmptySlotInFrame % 7 - 1, function);
				}
				break;
			}
			}
			lastEmptySlotInFrame++;
		}
	}

	private int getRows() {
		return inv.getSize() / 9;
	}

	public int id() {
		return this.hashCode();
	}

}
