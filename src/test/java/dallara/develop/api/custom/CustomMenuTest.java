/*
 * Checks CustomMenu: sizes and titles, fill and frame slots, items placed in the frame, click and
 * close handlers, prices paid through the economy, and a timed view. Each test opens the menu for
 * a player and drives it with click and closeInventory. It then reads the inventory, the balance,
 * the player's messages and the list ran, where handlers record their names.
 */
package dallara.develop.api.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dallara.develop.api.ServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class CustomMenuTest extends ServerTest {

	private final ItemStack stone = new CustomItem(1).get();
	private final ItemStack diamond = new CustomItem(264).get();
	private final CustomMenu menu = new CustomMenu("&aShop");
	private final List<String> ran = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		start(true, true);
	}

	@Test
	public void sizesAndTitles() {
		// With no row count the menu has 6 rows of 9, so 54 slots; 2 rows give 18, and a hopper
		// gives its 5.
		assertEquals(54, menu.get().getSize());
		assertEquals("§aShop", menu.get().getTitle());
		assertEquals(18, new CustomMenu("Shop", 2).get().getSize());
		assertEquals(5, new CustomMenu("Shop", InventoryType.HOPPER).get().getSize());
	}

	@Test
	public void fillFrameAndItems() {
		CustomMenu small = new CustomMenu("Shop", 3);
		small.setFill(stone);
		small.setFrame(diamond);
		small.setItem(null, 11, 13);
		List<ItemStack> contents = Arrays.asList(small.get().getContents());
		// In 3 rows the frame is the 9 top, 9 bottom and 2 side slots, 20 in all, and fill covers
		// inner slots 10 to 16; setItem with null has cleared 11 and 13.
		assertEquals(20, Collections.frequency(contents, diamond));
		assertEquals(Arrays.asList(stone, null, stone, null, stone, stone, stone, diamond), contents.subList(10, 18));
	}

	@Test
	public void itemsInFrame() {
		Inventory inv = menu.get();
		menu.setItemInFrame(stone, 7);
		// Frame index 7 is expected at slot 19, the first inner slot of the second row.
		assertSame(stone, inv.getItem(19));
		menu.addItemInFrame(diamond);
		menu.addItemInFrame(diamond, (byte) 1);
		menu.addItemInFrame(diamond, (byte) 3);
		menu.addItemInFrame(diamond, (byte) 1);
		assertEquals(Arrays.asList(diamond, diamond, null, diamond), Arrays.asList(inv.getContents()).subList(10, 14));
		// Sort 2 turns back on the second frame row: index 7 goes to id 13 and index 8 to id 12.
		for (int index = 4; index <= 8; index++) {
			menu.addItemInFrame(diamond, (byte) 2);
		}
		assertEquals(Arrays.asList(stone, null, null, null, null, diamond, diamond),
				Arrays.asList(inv.getContents()).subList(19, 26));
	}

	@Test
	public void clickRunsGlobalThenSlotHandler() {
		menu.setGlobalClickEvent(e -> ran.add("global"));
		menu.setClickEvent(e -> !ran.add("slot"), 3, 4);
		menu.setClickEvent(e -> true, 5);
		menu.open(player);
		// The global handler runs first; the slot handler's result is the cancel flag, and ran.add
		// returns true, so !true leaves slot 4's click uncancelled.
		assertFalse(player.click(menu.get(), 4).isCancelled());
		assertEquals(Arrays.asList("global", "slot"), ran);
		assertTrue(player.click(menu.get(), 5).isCancelled());
	}

	@Test
	public void clicksOutsideTheMenuRunNoHandler() {
		menu.setGlobalClickEvent(e -> ran.add("global"));
		menu.setClick(false);
		menu.open(player);
		// With clicks turned off, a click outside the window (null, -999) and one in another
		// inventory are both cancelled, and neither runs the global handler.
		assertTrue(player.click(null, -999).isCancelled());
		assertTrue(player.click(Bukkit.createInventory(null, 36, "Steve"), 3).isCancelled());
		assertEquals(0, ran.size());
	}

	@Test
	public void pricedClicksPay() {
		economy.depositPlayer(player, 50);
		menu.setClickEvent(e -> ran.add("slot"), 1, 2);
		menu.setPrice(1, 20, "&aPaid");
		menu.setPrice(2, 20);
		menu.open(player);
		player.click(menu.get(), 1);
		player.click(menu.get(), 2);
		// 50 minus 20 for each of the two priced slots leaves 10; only slot 1 has a message, and
		// both handlers still run.
		assertEquals(10, economy.getBalance(player), 0);
		assertEquals(Arrays.asList("§aPaid"), player.getMessages());
		assertEquals(2, ran.size());
	}

	@Test
	public void shortPlayerIsToldTheShortfall() {
		economy.depositPlayer(player, 3.5);
		menu.setClickEvent(e -> ran.add("slot"), 1);
		menu.setPrice(1, 1234570);
		menu.open(player);
		player.click(menu.get(), 1);
		// 1,234,570 minus 3.5 is 1,234,566.5 short, shown as 1,234,566 with grouped thousands;
		// nothing is withdrawn and the handler is skipped.
		assertEquals(Arrays.asList("§cВам не хватает 1,234,566 монет"), player.getMessages());
		assertEquals(3.5, economy.getBalance(player), 0);
		assertEquals(0, ran.size());
	}

	@Test
	public void falseConditionTakesNothing() {
		economy.depositPlayer(player, 50);
		menu.setClickEvent(e -> ran.add("slot"), 1);
		menu.setPrice(1, 20);
		// The condition is false for this player, so the click neither charges nor runs the
		// handler.
		menu.setFlag(1, p -> p != player);
		menu.open(player);
		player.click(menu.get(), 1);
		assertEquals(50, economy.getBalance(player), 0);
		assertEquals(0, ran.size());
	}

	@Test
	public void retitleKeepsViewersAndCloseForgetsThem() {
		Player other = new Player("Alex");
		menu.setItem(stone, 0);
		menu.setClickEvent(e -> ran.add("click"), 0);
		menu.setCloseEvent(e -> ran.add("close"));
		menu.open(player);
		menu.open(other);
		menu.setTitle("&bMarket");
		// After retitling, both viewers are expected to see the new title with the items and
		// handlers carried over.
		assertEquals("§bMarket", player.getOpenInventory().getTitle());
		assertSame(menu.get(), other.getOpenInventory());
		assertSame(stone, menu.get().getItem(0));
		player.click(menu.get(), 0);
		player.closeInventory();
		assertEquals(Arrays.asList("click", "close"), ran);
		// Closing is expected to drop the player from the listener's static menu map.
		assertFalse(CustomListener.menu.containsKey(player));
	}

	@Test
	public void viewClosesAfterItsSeconds() {
		menu.open(player);
		menu.setView(5, "Time is up");
		// 5 seconds are 100 ticks at 20 per second: after 99 ticks the menu is still open, and the
		// 100th closes it and sends the message.
		server.getScheduler().tick(99);
		assertSame(menu.get(), player.getOpenInventory());
		server.getScheduler().tick(1);
		assertNull(player.getOpenInventory());
		assertEquals(Arrays.asList("Time is up"), player.getMessages());

		// Closing earlier cancels the timer, so a reopened menu stays open.
		menu.open(player);
		menu.setView(1, "Late");
		player.closeInventory();
		menu.open(player);
		// 20 ticks cover the full second of the cancelled timer; the message count stays at the
		// one from before.
		server.getScheduler().tick(20);
		assertSame(menu.get(), player.getOpenInventory());
		assertEquals(1, player.getMessages().size());
	}
}
