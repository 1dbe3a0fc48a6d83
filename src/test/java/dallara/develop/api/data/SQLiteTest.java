/*
 * Checks the SQLite helper against a database file in a temporary folder. It creates tables,
 * writes rows with set and reads them back with typed getters. When no row matches, the plain
 * getters give an empty string or zero, while the Force getters give null.
 */
package dallara.develop.api.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dallara.develop.api.ServerTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SQLiteTest extends ServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void storesAndReadsRows() throws Exception {
		start(true, true);
		SQLite sqlite = new SQLite(folder.getRoot().getAbsolutePath() + "/data.db");
		SQLite.createTable("players", "`name` TEXT", "`coins` INTEGER", "`rate` REAL", "`seen` INTEGER");
		SQLite.createTable("names", false, "`name` TEXT");
		assertTrue(SQLite.hasTable("players"));
		assertTrue(SQLite.hasTable("names"));
		assertFalse(SQLite.hasTable("missing"));

		SQLite.set("players", "name = 'Steve'", "coins = 5", "rate = 1.5", "seen = 1765000000000");
		SQLite.set("players", "name = 'Steve'", "coins = 7");
		// The second set for Steve updates the same row: it keeps id 1 and rate 1.5, and its coins
		// become 7.
		assertEquals(1, (int) SQLite.getInt("players", "id", "name = 'Steve'"));
		assertEquals(7, (int) SQLite.getInt("players", "coins", "name = 'Steve'"));
		assertEquals(1.5, SQLite.getDouble("players", "rate", "name = 'Steve'"), 0);
		// 1765000000000 is above the int range, so it must be read back as a long.
		assertEquals(1765000000000L, (long) SQLite.getLong("players", "seen", "name = 'Steve'"));
		// The driver hands back an Integer for a value inside int range.
		assertEquals(7L, (long) SQLite.getLong("players", "coins", "name = 'Steve'"));
		assertEquals(7L, (long) SQLite.getLongForce("players", "coins", "name = 'Steve'"));
		assertEquals("Steve", SQLite.getString("players", "name", "coins = 7"));

		assertEquals("", SQLite.getString("players", "name", "coins = 8"));
		assertEquals(0, (int) SQLite.getInt("players", "coins", "name = 'Alex'"));
		assertEquals(0.0, SQLite.getDouble("players", "rate", "name = 'Alex'"), 0);
		assertEquals(0L, (long) SQLite.getLong("players", "seen", "name = 'Alex'"));
		assertNull(SQLite.getStringForce("players", "name", "coins = 8"));
		assertNull(SQLite.getIntForce("players", "coins", "name = 'Alex'"));
		assertNull(SQLite.getDoubleForce("players", "rate", "name = 'Alex'"));
		assertNull(SQLite.getLongForce("players", "seen", "name = 'Alex'"));
		sqlite.close();
	}
}
