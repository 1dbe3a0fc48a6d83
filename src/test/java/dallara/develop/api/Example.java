package dallara.develop.api;

import dallara.develop.api.custom.CustomItem;
import dallara.develop.api.custom.CustomMenu;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import stubs.MemoryEconomy;

/**
 * The start: does the host's part on the stand-in server, and uses the API once as a dependent
 * plug-in would.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		Player player = new Player("Steve");
		MemoryEconomy economy = new MemoryEconomy();
		economy.depositPlayer(player, 100);
		server.installVault(economy);
		server.installPlaceholderAPI();
		PluginManager plugins = server.getPluginManager();
		JavaPlugin plugin = plugins.loadPlugin();
		plugins.enablePlugin(plugin);

		// A dependent plug-in's menu: a diamond sold for 40 coins in the first frame slot (10).
		ConfigurationSection config = ConfigurationSection.loadFromString(
				"diamond:\n  id: 264\n  name: '&bDiamond for %price% coins'\n  lore: ['&7Click to buy']\n");
		CustomMenu menu = new CustomMenu("&8Shop", 3);
		boolean[] handled = { false };
		menu.setItemInFrame(new CustomItem(config.getConfigurationSection("diamond"), "%price%", "40").get(), 0,
				e -> handled[0] = true);
		menu.setPrice(10, 40, "&aBought!");
		double before = economy.getBalance(player);
		menu.open(player);

		// The host's part: the player clicks the diamond and closes the menu, then the server stops.
		player.click(menu.get(), 10);
		player.closeInventory();
		plugins.disablePlugin(plugin);

		System.out.println("Item: " + menu.get().getItem(10).getItemMeta().getDisplayName());
		System.out.println("Player was told: " + player.getMessages());
		System.out.println("Balance: " + before + " -> " + economy.getBalance(player));
		System.out.println("Handler ran: " + handled[0]);
	}
}
