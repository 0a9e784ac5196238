/*
 * Runs both updaters against files served from SITE, with each URL built from updateSite() plus a
 * file name. The database updater must refuse an unchanged or unreachable download. The program
 * updater must spot a newer version listed in version.txt.
 */
package org.valnotra.mydep.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.valnotra.mydep.MainWindowJobsTest.updateSite;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Database and program updates from the update-site stand-in (stubs/update-site), served on
 * this machine by the job tests' server.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class UpdaterTest {

	static final Path SITE = Paths.get(System.getProperty("mydep.updateSite", "../stubs/update-site"));

	@TempDir
	Path tmp;

	@Test
	void databaseUpdateKeepsDatabaseWhenNotNewerOrUnreachable() throws Exception {
		Path main = tmp.resolve("main.db");
		// The local database is a byte copy of the site's own file, so the download cannot be
		// newer.
		Files.copy(SITE.resolve("mydep_database.db"), main);
		byte[] before = Files.readAllBytes(main);
		// The first name gives the same database and the second does not exist on the site. Both
		// calls must return false and leave the file byte for byte as before.
		for (String name : new String[] {"mydep_database.db", "missing.db"}) {
			MyDepDatabaseUpdater updater = new MyDepDatabaseUpdater(new URL(updateSite() + name), main.toString(), tmp.resolve("temp.db").toString());
			assertFalse(updater.updateMyDepDatabase(true), name);
		}
		assertTrue(java.util.Arrays.equals(before, Files.readAllBytes(main)));
	}

	@Test
	void versionCheckFindsNewerVersionInList() throws Exception {
		MyDepUpdater updater = new MyDepUpdater(new URL(updateSite() + "version.txt"), tmp.resolve("version.txt").toString(),
				tmp.resolve("temp.txt").toString());
		updater.downloadTempFile(5000);
		assertTrue(updater.isVersionNewer());
		assertEquals("MyDEP.1.0.2", updater.newVersionName);
		assertTrue(updater.newVersionUrl.endsWith("/MyDEP.1.0.2.zip"));
		// The parts compare as numbers: 10 beats 9, though "1.0.10" sorts before "1.0.9" as text.
		assertTrue(updater.isNewer("1.0.10", "1.0.9"));
	}
}
