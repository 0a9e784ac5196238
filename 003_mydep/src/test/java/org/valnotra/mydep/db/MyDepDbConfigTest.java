/*
 * Writes a configuration file of key=value lines and loads it. An empty value must read as "", and
 * a value that itself holds '=' must be kept whole.
 */
package org.valnotra.mydep.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MyDepDbConfigTest {

	@TempDir
	Path tmp;

	@Test
	void emptyValueAndValueHoldingAssignerAreRead() throws Exception {
		Path ini = tmp.resolve("dbconfig.ini");
		Files.writeString(ini, "//MyDep SQL Database config\ndb_path=a.db\nuser_db_path=b.db\ntemp_db_path=t.db\n"
				+ "db_url=http://127.0.0.1:8765/get?file=a.db\ncheck_update_startup=false\n"
				+ "website_url=\ncontact_email=me@example.org\n");
		MyDepDbConfig conf = new MyDepDbConfig(ini.toString());
		conf.loadConfig();
		assertEquals("", conf.getWebsiteUrl());
		assertEquals("http://127.0.0.1:8765/get?file=a.db", conf.getDbUrl());
	}
}
