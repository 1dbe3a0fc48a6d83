/*
 * Checks Rolls and Roll: generated integer ranges with filter and limit, conversion of a string
 * array to object and number arrays, and a round trip through a map.
 */
package dallara.develop.api.work.objects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dallara.develop.api.ServerTest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class RollTest extends ServerTest {

	@Before
	public void startServer() throws Exception {
		start(true, true);
	}

	@Test
	public void generateFilterAndLimit() {
		// generate(3) counts 0 to 3 inclusive, so it gives four values; generate(3, 1) gives the
		// same range descending, and generate(2, 3, 0) gives 2 to 3.
		assertEquals(Arrays.asList(0, 1, 2, 3), Rolls.generate(3));
		assertEquals(Arrays.asList(3, 2, 1, 0), Rolls.generate(3, 1));
		assertEquals(Arrays.asList(2, 3), Rolls.generate(2, 3, 0));
		assertEquals(Arrays.asList(0, 2, 4), Rolls.generate(5).filter(i -> i % 2 == 0));
		assertEquals(Arrays.asList(0, 1), Rolls.generate(5).limit(2));
	}

	@Test
	public void mapsAndArrays() {
		Roll<String> roll = Rolls.of(new String[] { "1", "2", "3" });
		assertArrayEquals(new Object[] { "1", "2", "3" }, roll.toArray());
		// Each string is parsed as a number, so "1" gives 1, 1L and 1.0.
		assertArrayEquals(new int[] { 1, 2, 3 }, roll.mapToInt().toIntArray());
		assertArrayEquals(new long[] { 1, 2, 3 }, roll.mapToLong().toLongArray());
		assertArrayEquals(new double[] { 1, 2, 3 }, roll.mapToDouble().toDoubleArray(), 0);
	}

	@Test
	public void mapRoundTrip() {
		Map<String, Integer> map = new HashMap<>();
		map.put("a", 1);
		map.put("b", 2);
		assertEquals(map, Rolls.fromMap(map).toMap());
		// A roll of anything but entries gives an empty map.
		assertTrue(Rolls.generate(2).toMap().isEmpty());
	}
}
