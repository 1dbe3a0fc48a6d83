/*
 * Checks that the plug-in hooks Vault and PlaceholderAPI on start or reports each as missing, and
 * how it behaves when both are absent. It also checks that stopping the plug-in closes open menus,
 * that deposits reach the economy, and that placeholders resolve only while registered.
 */
package dallara.develop.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dallara.develop.api.custom.CustomMenu;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MainTest extends ServerTest {

	/**
	 * Captures what start prints so the hook messages can be searched; the finally restores the
	 * real stream even if start throws.
	 */
	private String startLogged(boolean vault, boolean placeholderAPI) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			start(vault, placeholderAPI);
		} finally {
			System.setOut(out);
		}
		// Decoded with the same charset the PrintStream wrote, so the Cyrillic and § characters
		// compare equal.
		return log.toString("UTF-8");
	}

	@Test
	public void startHooksVaultAndPlaceholderAPI() throws Exception {
		String log = startLogged(true, true);
		assertTrue(log.contains("§7[§dDallaraAPI§7] §7[§a+§7] §fVault §7подключён!"));
		assertTrue(log.contains("§7[§dDallaraAPI§7] §7[§a+§7] §fPlaceholderAPI §7подключён!"));
		// The hook is expected to keep the same economy object that installVault registered as the
		// service.
		assertSame(economy, Vault.economy);
	}

	@Test
	public void startWithoutVaultAndPlaceholderAPI() throws Exception {
		String log = startLogged(false, false);
		assertTrue(log.contains("§7[§dDallaraAPI§7] §7[§c-§7] §fVault §7не подключён!"));
		assertTrue(log.contains("§7[§dDallaraAPI§7] §7[§c-§7] §fPlaceholderAPI §7не подключён!"));
		// With no economy hooked, the deposit must return without throwing.
		Vault.deposit(player, 5);
		assertFalse(Placeholder.register((p, params) -> params, "1.0", "Shop", "shop", "dallara"));
		assertFalse(Placeholder.unregister("Shop"));

		// With no economy a priced slot passes.
		CustomMenu menu = new CustomMenu("Shop");
		List<Integer> clicks = new ArrayList<>();
		menu.setClickEvent(e -> clicks.add(e.getSlot()), 1);
		// Slot 1 costs 10 and the player has no balance, yet the click below still reaches the
		// handler because no economy is hooked.
		menu.setPrice(1, 10);
		menu.open(player);
		player.click(menu.get(), 1);
		assertEquals(1, clicks.size());
	}

	@Test
	public void stopClosesEveryOpenMenu() throws Exception {
		start(false, false);
		Player other = new Player("Alex");
		List<HumanEntity> closed = new ArrayList<>();
		for (Player viewer : new Player[] { player, other }) {
			CustomMenu menu = new CustomMenu("Shop");
			menu.setCloseEvent(e -> closed.add(e.getPlayer()));
			menu.open(viewer);
		}
		// Disabling is expected to fire the close handler once per viewer, 2 here, and leave
		// neither player with an open inventory.
		server.getPluginManager().disablePlugin(plugin);
		assertEquals(2, closed.size());
		assertNull(player.getOpenInventory());
		assertNull(other.getOpenInventory());
	}

	@Test
	public void depositPaysThePlayer() throws Exception {
		start(true, false);
		Vault.deposit(player, 12.5);
		assertEquals(12.5, economy.getBalance(player), 0);
	}

	@Test
	public void placeholdersResolveUntilUnregistered() throws Exception {
		start(false, true);
		assertTrue(Placeholder.register((p, params) -> p.getName() + ":" + params, "1.0", "Shop", "shop", "dallara"));
		assertEquals("Steve:coins", PlaceholderAPI.setPlaceholders(player, "%shop_coins%"));
		assertTrue(Placeholder.unregister("Shop"));
		// Once unregistered, no expansion answers the shop identifier, so the text comes back as
		// written.
		assertEquals("%shop_coins%", PlaceholderAPI.setPlaceholders(player, "%shop_coins%"));
		// A plug-in that never registered counts as unregistered.
		assertTrue(Placeholder.unregister("Bank"));
	}
}
