package org.valnotra.mydep.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * Database and program updates from the update-site stand-in (stubs/update-site), served on
 * 127.0.0.1 by a static server started here.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class UpdaterTest {

	static final Path SITE = Paths.get(System.getProperty("mydep.updateSite", "../stubs/update-site"));
	static HttpServer server;
	static String site;

	@TempDir
	Path tmp;
	DialogDriver dialogs;

	@BeforeAll
	static void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			Path file = SITE.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			if (Files.isRegularFile(file)) {
				exchange.sendResponseHeaders(200, Files.size(file));
				exchange.getResponseBody().write(Files.readAllBytes(file));
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		site = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterAll
	static void stopServer() {
		server.stop(0);
	}

	@BeforeEach
	void answerDialogs() {
		dialogs = new DialogDriver(w -> {});
	}

	@AfterEach
	void stopAnswering() {
		dialogs.close();
	}

	static int version(Path db) throws Exception {
		try (MyDepDatabase d = MyDepDatabaseTest.open(db)) {
			return d.getVersion();
		}
	}

	@Test
	void databaseUpdateReplacesMainDatabaseByNewerOne() throws Exception {
		int shipped = version(MyDepDatabaseTest.RUN.resolve("mydep_database.db"));
		int newer = version(SITE.resolve("mydep_database.db"));
		assertTrue(newer > shipped);
		for (URL url : new URL[] {new URL(site + "mydep_database.db"), SITE.resolve("mydep_database.db").toUri().toURL()}) {
			Path main = tmp.resolve(url.getProtocol() + ".db");
			Files.copy(MyDepDatabaseTest.RUN.resolve("mydep_database.db"), main);
			MyDepDatabaseUpdater updater = new MyDepDatabaseUpdater(url, main.toString(), tmp.resolve("temp.db").toString());
			assertTrue(updater.updateMyDepDatabase(true), url.toString());
			assertEquals(newer, version(main));
			assertFalse(Files.exists(tmp.resolve("temp.db")));
		}
	}

	@Test
	void databaseUpdateKeepsDatabaseWhenNotNewerOrUnreachable() throws Exception {
		Path main = tmp.resolve("main.db");
		Files.copy(SITE.resolve("mydep_database.db"), main);
		byte[] before = Files.readAllBytes(main);
		for (String name : new String[] {"mydep_database.db", "missing.db"}) {
			MyDepDatabaseUpdater updater = new MyDepDatabaseUpdater(new URL(site + name), main.toString(), tmp.resolve("temp.db").toString());
			assertFalse(updater.updateMyDepDatabase(true), name);
		}
		assertTrue(java.util.Arrays.equals(before, Files.readAllBytes(main)));
	}

	@Test
	void versionCheckFindsNewerVersionInList() throws Exception {
		MyDepUpdater updater = new MyDepUpdater(new URL(site + "version.txt"), tmp.resolve("version.txt").toString(),
				tmp.resolve("temp.txt").toString());
		updater.downloadTempFile(5000);
		assertTrue(updater.isVersionNewer());
		assertEquals("MyDEP.1.0.2", updater.newVersionName);
		assertTrue(updater.newVersionUrl.endsWith("/MyDEP.1.0.2.zip"));
	}
}
