/*
 * Checks StringUtils colouring, $i formatting, placeholder-pair formatting and thousands grouping,
 * with a server started before each test.
 */
package dallara.develop.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dallara.develop.api.ServerTest;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class StringUtilsTest extends ServerTest {

	@Before
	public void startServer() throws Exception {
		start(true, true);
	}

	@Test
	public void colorAndFormat() {
		// Only an & before a colour code becomes §; "& co" stays as written.
		assertEquals("§aShop & co", StringUtils.color("&aShop & co"));
		assertNull(StringUtils.color(null));
		assertEquals("§c1 of 2", StringUtils.format("&c$i of $i", 1, 2));
	}

	@Test
	public void formatingPairs() {
		assertEquals("§aSteve has 5", StringUtils.formating("&a%p% has %n%", "%p%", "Steve", "%n%", "5"));
		// In the list form, an empty line is expected back as §r.
		assertEquals(Arrays.asList("§a1", "§r"), StringUtils.formating(Arrays.asList("&a%n%", ""), "%n%", "1"));
	}

	@Test
	public void numberGroupsThousands() {
		assertEquals("1,234,567", StringUtils.number(1234567));
		assertEquals("1,000,005", StringUtils.number(1000005));
	}
}
