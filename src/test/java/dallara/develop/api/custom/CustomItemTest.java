/*
 * Checks CustomItem, which wraps an ItemStack built from numeric ids, an existing stack, a skin
 * string or a configuration section. Each test reads the result back through get(). The texture
 * helper reads the head's texture by reflection. A server with Vault and PlaceholderAPI is started
 * before each test.
 */
package dallara.develop.api.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mojang.authlib.GameProfile;

import dallara.develop.api.ServerTest;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;

import org.apache.commons.codec.binary.Base64;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Before;
import org.junit.Test;

public class CustomItemTest extends ServerTest {

	@Before
	public void startServer() throws Exception {
		start(true, true);
	}

	/**
	 * The data value is cast to byte before comparing, so a configured value above 127 must be
	 * given as its negative byte.
	 */
	private static void assertItem(Material type, int data, int amount, CustomItem item) {
		assertEquals(type, item.get().getType());
		assertEquals(data, (byte) item.get().getData());
		assertEquals(amount, item.get().getAmount());
	}

	/**
	 * Reads the textures property from the skull meta's private profile field, which has no public
	 * getter.
	 */
	private static String texture(CustomItem item) throws ReflectiveOperationException {
		Field profile = SkullMeta.class.getDeclaredField("profile");
		profile.setAccessible(true);
		return ((GameProfile) profile.get(item.get().getItemMeta())).getProperties().get("textures").getValue();
	}

	@Test
	public void constructorsTakeIdDataAndAmount() {
		assertItem(Material.STONE, 0, 1, new CustomItem(1));
		assertItem(Material.DIAMOND, 2, 1, new CustomItem(264, (byte) 2));
		assertItem(Material.DIAMOND, 0, 5, new CustomItem(264, 5));
		assertItem(Material.STONE, 3, 7, new CustomItem(1, 3, 7));
		ItemStack stack = new CustomItem(1).get();
		// Wrapping an existing stack keeps that very object rather than a copy.
		assertSame(stack, new CustomItem(stack).get());
	}

	@Test
	public void nameAndLoreEdits() {
		CustomItem item = new CustomItem(1).setName("Sword").setLore("a", "b");
		// "c\nd" is split into two lines, giving a, b, c, d; the indexed form then inserts x at
		// position 1, giving a, x, b, c, d.
		item.addLore("c\nd").addLore(1, "x");
		// Removing 2 and 4 takes "b" and then the original fifth line, "d".
		item.removeInLore(2, 4);
		assertEquals("Sword", item.getName());
		assertEquals(Arrays.asList("a", "x", "c"), item.getLore());
		// A new item has no lore yet; both forms of addLore start one.
		assertEquals(Arrays.asList("a"), new CustomItem(1).addLore("a").getLore());
		assertEquals(Arrays.asList("b"), new CustomItem(1).addLore(0, "b").getLore());
	}

	@Test
	public void descSetsNameThenLore() {
		CustomItem item = new CustomItem(1).setDesc("Title", "one", "two");
		assertEquals("Title", item.getName());
		assertEquals(Arrays.asList("one", "two"), item.getLore());
		// Giving only a name leaves the earlier lore in place.
		item.setDesc("Other");
		assertEquals("Other", item.getName());
		assertEquals(Arrays.asList("one", "two"), item.getLore());
	}

	@Test
	public void enchantHidesFlagsOnlyWhenNoneAreSet() {
		// With no flags chosen, setEnchant adds durability at level 1 and hides every flag; a flag
		// chosen beforehand stays the only one.
		CustomItem plain = new CustomItem(1).setEnchant();
		assertEquals(Collections.singletonMap(Enchantment.DURABILITY, 1), plain.get().getEnchantments());
		assertEquals(EnumSet.allOf(ItemFlag.class), plain.get().getItemMeta().getItemFlags());
		CustomItem chosen = new CustomItem(1).hideFlag(ItemFlag.HIDE_ENCHANTS).setEnchant();
		assertEquals(EnumSet.of(ItemFlag.HIDE_ENCHANTS), chosen.get().getItemMeta().getItemFlags());
	}

	@Test
	public void cloneWrapsTheSameStack() {
		CustomItem item = new CustomItem(1);
		// clone wraps the same stack, so the amount set through the copy shows on the original.
		item.clone().setAmount(9);
		assertEquals(9, item.get().getAmount());
	}

	@Test
	public void sectionDefaultsAndShownFlags() {
		// An empty section falls back to stone, data 0 and amount 1, with all flags hidden unless
		// showFlags is true.
		CustomItem item = new CustomItem(ConfigurationSection.loadFromString("{}"));
		assertItem(Material.STONE, 0, 1, item);
		assertEquals(EnumSet.allOf(ItemFlag.class), item.get().getItemMeta().getItemFlags());
		CustomItem shown = new CustomItem(ConfigurationSection.loadFromString("showFlags: true"));
		assertTrue(shown.get().getItemMeta().getItemFlags().isEmpty());
	}

	@Test
	public void sectionFillsPlaceholdersAndDescWins() {
		CustomItem item = new CustomItem(ConfigurationSection.loadFromString("{id: 264, data: 200, amount: 3, ench: true,"
				+ " name: '&aName %n%', lore: ['Lore %n%'], desc: ['&bDesc %n%', 'Line %n%']}"), "%n%", "7");
		// Data 200 does not fit a byte: 200 - 256 = -56 is what reads back.
		assertItem(Material.DIAMOND, -56, 3, item);
		assertEquals(1, item.get().getEnchantments().size());
		// desc wins over name and lore: its first line becomes the name and the rest the lore,
		// with %n% replaced by 7 and & codes coloured.
		assertEquals("§bDesc 7", item.getName());
		assertEquals(Arrays.asList("Line 7"), item.getLore());
	}

	@Test
	public void sectionHeads() throws Exception {
		CustomItem head = new CustomItem(ConfigurationSection.loadFromString("{url: skin, id: 1, amount: 4}"));
		// A url makes a single head, type 397 with data 3, whatever id and amount say; it gets the
		// same texture as new CustomItem("skin").
		assertItem(Material.SKULL_ITEM, 3, 1, head);
		assertEquals(texture(new CustomItem("skin")), texture(head));
		CustomItem data = new CustomItem(ConfigurationSection.loadFromString("{id: 397, data: 3, skull-data: raw}"));
		// skull-data is expected to be used as the texture value unchanged.
		assertEquals("raw", texture(data));
	}

	@Test
	public void headTextures() throws Exception {
		CustomItem head = new CustomItem("http://textures/skin");
		assertEquals(Base64.encodeBase64String("{textures:{SKIN:{url:\"http://textures/skin\"}}}".getBytes()),
				texture(head));
		head.setSkullData("raw");
		assertEquals("raw", texture(head));
		// Empty or null skins and empty skull data must leave the current texture untouched.
		head.setSkull("");
		head.setSkull(null);
		head.setSkullData("");
		assertEquals("raw", texture(head));
	}
}
