package org.valnotra.mydep.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.valnotra.mydep.Infos;
import org.valnotra.mydep.mediums.Medium;
import org.valnotra.mydep.models.FourShell;
import org.valnotra.mydep.models.HomogeneousSphere;
import org.valnotra.mydep.models.Model;
import org.valnotra.mydep.models.SingleShell;
import org.valnotra.mydep.models.ThreeShell;
import org.valnotra.mydep.models.TwoShell;

/**
 * The shipped databases (003_mydep/run, or the folder named by mydep.run) and saving a database.
 */
class MyDepDatabaseTest {

	static final Path RUN = Paths.get(System.getProperty("mydep.run", "run"));

	@TempDir
	Path tmp;

	/** Everything a database holds, built the way the panels build it from the rows. */
	static class Content {
		List<Model> models = new ArrayList<Model>();
		List<Medium> mediums = new ArrayList<Medium>();
		Infos infos = new Infos();
	}

	static Content load(MyDepDatabase db, boolean editable) throws Exception {
		Content c = new Content();
		c.infos.loadInfos(db.loadTable(0, TableModelConstants.INFOS, false));
		for (TableModelConstants t : TableModelConstants.values()) {
			for (int i = 0; i < db.getTable(t.toString()).getRowCount(); i++) {
				String[] row = db.loadTable(i, t, false);
				switch (t) {
					case HOMOGENEOUS_SPHERE : c.models.add(new HomogeneousSphere(row, editable)); break;
					case SINGLE_SHELL : c.models.add(new SingleShell(row, editable)); break;
					case TWO_SHELL : c.models.add(new TwoShell(row, editable)); break;
					case THREE_SHELL : c.models.add(new ThreeShell(row, editable)); break;
					case FOUR_SHELL : c.models.add(new FourShell(row, editable)); break;
					case MEDIUM : c.mediums.add(new Medium(row, editable)); break;
					default : break;
				}
			}
		}
		return c;
	}

	static MyDepDatabase open(Path path) throws Exception {
		MyDepDatabase db = new MyDepDatabase(path.toString());
		db.connect();
		db.updateTables();
		return db;
	}

	@Test
	void shippedDatabasesAreValidAndLoadEveryModelAndMedium() throws Exception {
		Path main = Files.copy(RUN.resolve("mydep_database.db"), tmp.resolve("main.db"));
		try (MyDepDatabase db = open(main)) {
			assertTrue(db.isDatabaseValid());
			Content c = load(db, false);
			assertEquals(db.getVersion(), c.infos.databaseVersion);
			assertTrue(c.infos.databaseVersion >= 1);
			for (TableModelConstants t : TableModelConstants.values()) {
				assertTrue(db.getTable(t.toString()).getRowCount() > 0, t + " is empty");
			}
			for (Model m : c.models) {
				assertEquals(null, m.isOkToCompute(), m.getName());
			}
			for (Medium m : c.mediums) {
				assertEquals(null, m.isOkToCompute(), m.getName());
			}
			// each value lands in its own column: what is saved again matches the row read
			int model = 0, medium = 0;
			for (TableModelConstants t : TableModelConstants.values()) {
				for (int i = 0; t != TableModelConstants.INFOS && i < db.getTable(t.toString()).getRowCount(); i++) {
					String[] row = db.loadTable(i, t, false);
					List<String> saved = t == TableModelConstants.MEDIUM ? c.mediums.get(medium++).saveArrayList() : c.models.get(model++).saveArrayList();
					for (int j = 0; j < row.length; j++) {
						if (row[j].matches("[-0-9.E]+")) {
							assertEquals(Double.parseDouble(row[j]), Double.parseDouble(saved.get(j)), t + "." + t.getFieldsNoId()[j]);
						}
					}
				}
			}
		}
		Path user = Files.copy(RUN.resolve("mydep_userdatabase.db"), tmp.resolve("user.db"));
		try (MyDepDatabase db = open(user)) {
			assertTrue(db.isDatabaseValid());
			assertTrue(load(db, true).infos.databaseVersion >= 0);
		}
	}

	@Test
	void savedDatabaseReadsBackTheSameModels() throws Exception {
		Content shipped;
		try (MyDepDatabase db = open(Files.copy(RUN.resolve("mydep_database.db"), tmp.resolve("main.db")))) {
			shipped = load(db, true);
		}
		shipped.infos.setNoVersion(7);
		Path saved = tmp.resolve("saved.db");
		try (MyDepDatabase db = new MyDepDatabase(saved.toString())) {
			db.connect();
			db.createEmptyMyDepDatabase();
			db.updateTables();
			assertTrue(db.isDatabaseValid());
			// As Charles saves a database: empty every table, then write all in one transaction.
			db.getConnection().setAutoCommit(false);
			for (TableModelConstants t : TableModelConstants.values()) {
				db.deleteAllEntries(t.toString());
			}
			db.saveMediums(shipped.mediums, false);
			db.saveModels(shipped.models, false);
			db.saveInfos(shipped.infos, false);
			db.getConnection().commit();
		}
		try (MyDepDatabase db = open(saved)) {
			assertTrue(db.isDatabaseValid());
			assertEquals(7, db.getVersion());
			Content back = load(db, true);
			assertEquals(shipped.models.size(), back.models.size());
			for (int i = 0; i < back.models.size(); i++) {
				assertEquals(shipped.models.get(i).saveArrayList(), back.models.get(i).saveArrayList());
			}
			assertEquals(shipped.mediums.size(), back.mediums.size());
			for (int i = 0; i < back.mediums.size(); i++) {
				assertEquals(shipped.mediums.get(i).saveArrayList(), back.mediums.get(i).saveArrayList());
			}
		}
	}

	@Test
	void databaseWithMissingTableIsInvalidAndHasNoVersion() throws Exception {
		Path main = Files.copy(RUN.resolve("mydep_database.db"), tmp.resolve("main.db"));
		try (MyDepDatabase db = open(main)) {
			db.getConnection().createStatement().execute("DROP TABLE medium");
			db.updateTables();
			assertFalse(db.isDatabaseValid());
			assertEquals(-1, db.getVersion());
		}
	}
}
