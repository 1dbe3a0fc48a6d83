package dallara.develop.api;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import stubs.MemoryEconomy;

/**
 * The host's part for a test: a new stand-in server that loads and enables the plug-in from its
 * plugin.yml, with the stand-in plug-ins asked for.
 */
public abstract class ServerTest {

	protected final Server server = new Server();
	protected final MemoryEconomy economy = new MemoryEconomy();
	protected final Player player = new Player("Steve");
	protected JavaPlugin plugin;

	protected void start(boolean vault, boolean placeholderAPI) throws ReflectiveOperationException {
		// The economy stays in a static field from the server of an earlier test in this JVM.
		Vault.economy = null;
		if (vault) {
			server.installVault(economy);
		}
		if (placeholderAPI) {
			server.installPlaceholderAPI();
		}
		plugin = server.getPluginManager().loadPlugin();
		server.getPluginManager().enablePlugin(plugin);
	}
}
