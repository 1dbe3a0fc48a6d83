/*
 * Builds and edits one Bukkit ItemStack through chainable setters. Constructors create the stack
 * from a legacy numeric id, data byte and amount, from a head texture, from an existing stack, or
 * from a configuration section whose keys drive the same setters. Each setter reads the item meta,
 * changes it and writes it back, since meta changes only take effect once set on the stack again.
 * setName, setLore, setDesc and setEnchant first hide all item flags when the item has none.
 */
package dallara.develop.api.custom;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import dallara.develop.api.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class CustomItem {

	ItemStack itemStack;

	public CustomItem(String url) {
		registerCustomItem(Material.SKULL_ITEM.getId(), (byte) 3, 1);
		setSkull(url);
	}

	/**
	 * Section keys: url or skull-data give a head texture; otherwise id, data and amount default
	 * to 1, 0 and 1. Since getBoolean defaults to false, flags are hidden unless showFlags is
	 * true; placeholders go to StringUtils.formating for name, lore and desc.
	 */
	public CustomItem(ConfigurationSection itemSection, String... placeholders) {
		if (itemSection.contains("url")) {
			registerCustomItem(Material.SKULL_ITEM.getId(), (byte) 3, 1);
			setSkull(itemSection.getString("url"));
		} else {
			registerCustomItem(itemSection.getInt("id", 1), (byte) itemSection.getInt("data", 0),
					itemSection.getInt("amount", 1));
		}

		if (itemSection.getBoolean("ench")) {
			setEnchant();
		}

		if (!itemSection.getBoolean("showFlags")) {
			hideFlags();
		}
		if (itemSection.contains("skull-data")) {
			setSkullData(itemSection.getString("skull-data"));
		}

		if (itemSection.contains("name")) {
			setName(StringUtils.formating(itemSection.getString("name"), placeholders));
		}
		if (itemSection.contains("lore")) {
			setLore(StringUtils.formating(itemSection.getStringList("lore"), placeholders));
		}
		// desc runs after name, so its first line replaces a name set from the name key.
		if (itemSection.contains("desc")) {
			setDesc(StringUtils.formating(itemSection.getStringList("desc"), placeholders));
		}
	}

	public CustomItem(ItemStack itemStack) {
		this.itemStack = itemStack;
	}

	public CustomItem(int id) {
		registerCustomItem(id, (byte) 0, 1);
	}

	public CustomItem(int id, byte data) {
		registerCustomItem(id, data, 1);
	}

	public CustomItem(int id, int amount) {
		registerCustomItem(id, (byte) 0, amount);
	}

	public CustomItem(int id, int data, int amount) {
		registerCustomItem(id, (byte) data, amount);
	}

	@SuppressWarnings("deprecation")
	private void registerCustomItem(int id, byte data, int amount) {
		// Uses the deprecated numeric-id constructor; durability is always 0 and data is stored as
		// the legacy material data byte.
		itemStack = new ItemStack(Material.getMaterial(id), amount, (short) 0, data);
	}

	public void setSkull(String url) {
		// A null or empty url leaves the item unchanged.
		if (url == null || url.isEmpty())
			return;
		SkullMeta headMeta = (SkullMeta) itemStack.getItemMeta();
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);

		// The textures property is the Base64 of a small JSON object holding the skin url,
		// attached to a profile with a fresh random UUID.
		byte[] encodedData = Base64
				.encodeBase64(String.format("{textures:{SKIN:{url:\"%s\"}}}", url).getBytes());

		profile.getProperties().put("textures", new Property("textures", new String(encodedData)));
		try {
			// The profile is written into the private profile field of the meta's runtime class by
			// reflection; if that fails the stack trace is printed and the meta is written back
			// without it.
			Field profileField = headMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(headMeta, profile);
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e1) {
			e1.printStackTrace();
		}
		itemStack.setItemMeta(headMeta);
	}

	public void setSkullData(String data) {
		if (data == null || data.isEmpty())
			return;
		SkullMeta headMeta = (SkullMeta) itemStack.getItemMeta();
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);

		// Unlike setSkull, data is used directly as the already encoded textures value.
		profile.getProperties().put("textures", new Property("textures", data));
		try {
			Field profileField = headMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(headMeta, profile);
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e1) {
			e1.printStackTrace();
		}
		itemStack.setItemMeta(headMeta);
	}

	public ItemStack get() {
		return itemStack;
	}

	@Override
	public CustomItem clone() {
		// The new wrapper holds the same ItemStack instance, so edits through either object change
		// both.
		return new CustomItem(itemStack);
	}

	public CustomItem setAmount(int amount) {
		itemStack.setAmount(amount);
		return this;
	}

	public CustomItem hideFlags() {
		return hideFlag(ItemFlag.values());
	}

	public CustomItem hideFlag(ItemFlag... itemFlag) {
		ItemMeta itemMeta = itemStack.getItemMeta();
		itemMeta.addItemFlags(itemFlag);
		itemStack.setItemMeta(itemMeta);
		return this;
	}

	public CustomItem setEnchant() {
		// Skips hiding when any flag is already set, for example after a narrower hideFlag call.
		if (itemStack.getItemMeta().getItemFlags().size() == 0) {
			hideFlags();
		}
		itemStack.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		return this;
	}

	public CustomItem setDesc(String... description) {
		// Copied into an ArrayList because the list overload removes its first element, which a
		// fixed-size Arrays.asList list would reject.
		return setDesc(new ArrayList<>(Arrays.asList(description)));
	}

	/**
	 * Precondition: at least one entry. The first becomes the display name and the rest the lore;
	 * with exactly one entry the existing lore is kept. The passed list itself is modified.
	 */
	public CustomItem setDesc(List<String> description) {
		if (itemStack.getItemMeta().getItemFlags().size() == 0) {
			hideFlags();
		}

		ItemMeta itemMeta = itemStack.getItemMeta();
		itemMeta.setDisplayName(description.get(0));
		if (description.size() > 1) {
			description.remove(0);
			itemMeta.setLore(description);
		}
		itemStack.setItemMeta(itemMeta);
		return this;
	}

	public CustomItem setLore(String... lore) {
		return setLore(new ArrayList<>(Arrays.asList(lore)));
	}

	public CustomItem setLore(List<String> lore) {
		if (itemStack.getItemMeta().getItemFlags().size() == 0) {
			hideFlags();
		}

		ItemMeta itemMeta = itemStack.getItemMeta();
		itemMeta.setLore(lore);
		itemStack.setItemMeta(itemMeta);
		return this;
	}

	public CustomItem addLore(int index, String... lore) {
		return addLore(index, new ArrayList<>(Arrays.asList(lore)));
	}

	public CustomItem addLore(int index, List<String> lore) {
		ItemMeta itemMeta = itemStack.getItemMeta();
		List<String> loreItem = itemMeta.getLore() == null ? new ArrayList<>() : itemMeta.getLore();
		// A null list passes null to setLore instead of inserting anything.
		if (lore == null) {
			loreItem = lore;
		} else {
			// index must lie between 0 and the current lore size; lore [a, b] with index 1 and [x]
			// gives [a, x, b].
			loreItem.addAll(index, lore);
		}
		itemMeta.setLore(loreItem);
		itemStack.setItemMeta(itemMeta);
		return this;
	}

	public CustomItem addLore(String lore) {
		// Each newline starts a separate lore line, so "a\nb" adds two lines.
		return addLore(lore.split("\n"));
	}

	public CustomItem addLore(String[] lore) {
		return addLore(new ArrayList<>(Arrays.asList(lore)));
	}

	public CustomItem addLore(List<String> lore) {
		ItemMeta itemMeta = itemStack.getItemMeta();
		List<String> loreItem = itemMeta.getLore() == null ? new ArrayList<>() : itemMeta.getLore();
		if (lore == null) {
			loreItem = lore;
		} else {
			loreItem.addAll(lore);
		}
		itemMeta.setLore(loreItem);
		itemStack.setItemMeta(itemMeta);
		return this;
	}

	/**
	 * Lore must exist and indices must be ascending: {1, 3} on [a, b, c, d, e] removes index 1
	 * (b), then index 2, which now holds d, giving [a, c, e].
	 */
	public CustomItem removeInLore(int... index) {
		ItemMeta itemMeta = itemStack.getItemMeta();
		List<String> loreItem = itemMeta.getLore();
		// each removal shifts the following lines one position down
		for (int i = 0; i < index.length; i++) {
			loreItem.remove(index[i] - i);
		}
		itemMeta.setLore(loreItem);
		itemStack.setItemMeta(itemMeta);
		return this;
	}

	public List<String> getLore() {
		return itemStack.getItemMeta().getLore();
	}

	public CustomItem setName(String name) {
		if (itemStack.getItemMeta().getItemFlags().size() == 0) {
			hideFlags();
		}
		ItemMeta itemMeta = itemStack.getItemMeta();
		itemMeta.setDisplayName(name);
		itemStack.setItemMeta(itemMeta);
		return this;
	}

	public String getName() {
		return itemStack.getItemMeta().getDisplayName();
	}

}
