/*
 * Copies the shipped database to a temporary file, drops its medium table, then refreshes the
 * table list. It then checks that the database reports itself invalid with version -1. The
 * try-with-resources closes the connection.
 */
package org.valnotra.mydep.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A database the program cannot use (003_mydep/run, or the folder named by mydep.run, holds the
 * shipped ones).
 */
class MyDepDatabaseTest {

	/**
	 * Taken from the mydep.run system property, or else the folder "run" under the working
	 * directory.
	 */
	static final Path RUN = Paths.get(System.getProperty("mydep.run", "run"));

	@TempDir
	Path tmp;

	@Test
	void databaseWithMissingTableIsInvalidAndHasNoVersion() throws Exception {
		Path main = Files.copy(RUN.resolve("mydep_database.db"), tmp.resolve("main.db"));
		try (MyDepDatabase db = new MyDepDatabase(main.toString())) {
			db.connect();
			db.getConnection().createStatement().execute("DROP TABLE medium");
			db.updateTables();
			assertFalse(db.isDatabaseValid());
			assertEquals(-1, db.getVersion());
		}
	}
}
