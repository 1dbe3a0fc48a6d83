// Stand-in for the economy plug-in that Vault fronts: balances kept in memory for one run.
package stubs;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;

public class MemoryEconomy implements Economy {

	private final Map<Player, Double> balances = new HashMap<>();

	@Override
	public double getBalance(Player player) {
		return balances.getOrDefault(player, 0.0);
	}

	@Override
	public void withdrawPlayer(Player player, double amount) {
		balances.merge(player, -amount, Double::sum);
	}

	@Override
	public void depositPlayer(Player player, double amount) {
		balances.merge(player, amount, Double::sum);
	}
}
