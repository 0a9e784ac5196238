/*
 * Runs whole jobs of the MyDEP main window on one shared, visible instance and checks the
 * program's fields, files and databases afterwards. Each test drives widgets through the helpers
 * at the bottom. onEdt runs a step on the Swing event thread, waits for it and rethrows its
 * failure on the test thread. withDialogs starts a step without waiting, so the test thread stays
 * free to spot and answer each window the step opens, in order. Private widgets are reached by
 * field name through reflection. Because later tests reuse the same window, tests that switch
 * toggles or repoint settings undo that in finally blocks.
 */
package org.valnotra.mydep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.valnotra.mydep.curves.MydepSpot;
import org.valnotra.mydep.datas.CalculatedDatasGroup;
import org.valnotra.mydep.datas.Datas;
import org.valnotra.mydep.db.SearchPanel;
import org.valnotra.mydep.db.WaitDialog;
import org.valnotra.mydep.mediums.Medium;
import org.valnotra.mydep.models.HomogeneousSphere;
import org.valnotra.mydep.models.HomogeneousSpheresPanel;
import org.valnotra.mydep.models.Model;
import org.valnotra.mydep.models.SingleShell;
import org.valnotra.mydep.models.SingleShellPanel;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GLine;
import ampere.tui.TuiDouble;

import com.sun.net.httpserver.HttpServer;

/**
 * The jobs of the main window, driven through its menus, buttons, fields and dialogs as a user
 * drives them. One window, built in the working directory, which must hold a copy of
 * 003_mydep/run (the shipped databases and dbconfig.ini), serves every test.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
public class MainWindowJobsTest {

	/**
	 * These are names of entries stored in the shipped databases. select and chooseModel match
	 * them exactly and throw AssertionError when no entry has the name.
	 */
	static final String CELL = "Erythrocyte, spherical approximation";
	static final String CELL2 = "Mammalian cell, membrane capacitance";
	static final String BUFFER = "Isotonic sucrose buffer";
	static final String BEAD = "Polystyrene bead 1 um";

	/**
	 * This is the one window every test uses. It is built on the event thread in startProgram, and
	 * built separately by QuitFromMenu in its own process.
	 */
	static MyDEP mydep;

	/**
	 * JUnit supplies this temporary directory, which holds exported files and the database and
	 * settings copies a test writes to.
	 */
	@TempDir
	Path tmp;

	@BeforeAll
	static void startProgram() throws Exception {
		// Fails at once with a readable message instead of letting the constructor start without
		// its settings file.
		assertTrue(Files.exists(Paths.get("dbconfig.ini")), "run the tests in a copy of 003_mydep/run");
		// Shown, as the program shows it: the graph paints only then, and a sweep waits for it.
		onEdt(() -> {
			// Swing components must be built on the event thread, so construction happens inside
			// onEdt.
			mydep = new MyDEP();
			mydep.setVisible(true);
		});
	}

	@AfterAll
	static void closeProgram() throws Exception {
		// Disposes the shared window after the last test of the class.
		onEdt(() -> mydep.dispose());
	}

	@BeforeEach
	void clearFigure() throws Exception {
		// other test classes build their own window, which takes the static over
		MyDEP.mydep = mydep;
		// The result counts asserted in the tests, such as one Datas after one calculation, rely
		// on starting from a cleared window.
		onEdt(() -> mydep.clearAll());
	}

	// ------------------------------------------------------------------ jobs

	@Test
	void singleShellCellInMediumGivesCmResults() throws Exception {
		// The click is dispatched straight to the bar inside this event-thread step, so its
		// listeners run before invokeAndWait returns and the results already exist for the
		// assertions.
		onEdt(() -> {
			chooseModel(1, CELL);
			select(combo(mydep.mediumPanel), BUFFER);
			clickCalculate();
		});
		assertEquals(1, mydep.getVDatas().size());
		Datas datas = mydep.getSelectedDatas();
		assertEquals(CELL, datas.model.getName());
		assertEquals(0.01, datas.medium.getSigma());
		// the CM results panel shows the selected result at the current frequency
		String re = MainWindowJobsTest.<JTextField>field(mydep.cmResultsPanel, "jTextField11").getText();
		assertEquals(datas.getCurrent_r_cm(), Double.parseDouble(re), 1e-3);
		// The chosen cell in this buffer is expected to give exactly two crossover frequencies.
		assertEquals(2, datas.r_cm_crossOvers.length);
		assertFalse(MainWindowJobsTest.<JTextField>field(mydep.cmResultsPanel, "jTextField01").getText().isEmpty());
		assertFalse(MainWindowJobsTest.<JTextField>field(mydep.cmResultsPanel, "jTextField02").getText().isEmpty());
	}

	@Test
	void holdOnWithSecondModelGivesTwoCurves() throws Exception {
		onEdt(() -> {
			select(combo(mydep.mediumPanel), BUFFER);
			chooseModel(1, CELL);
			clickCalculate();
			// "Hold on" is a toggle: with it on, the second calculation adds a result instead of
			// replacing the first, which is what lets the size become 2.
			click(mydep.optionsPanel, "Hold on");
			chooseModel(1, CELL2);
			clickCalculate();
		});
		try {
			assertEquals(2, mydep.getVDatas().size());
			Datas first = mydep.getVDatas().get(0);
			Datas second = mydep.getVDatas().get(1);
			assertEquals(CELL2, second.model.getName());
			assertNotNull(mydep.getCmCurve(first, 0));
			assertNotNull(mydep.getCmCurve(second, 0));
		} finally {
			// A second click turns the toggle off again so the next tests start with results being
			// replaced.
			onEdt(() -> click(mydep.optionsPanel, "Hold on"));
		}
	}

	@Test
	void sigmaMSweepOfFivePointsGivesGroupAndCrossoverCurves() throws Exception {
		onEdt(() -> {
			select(combo(mydep.mediumPanel), BUFFER);
			chooseModel(1, CELL);
			// "Sweep" toggles sweep mode; type then commits 5 points with an action event, as
			// Enter would.
			click(mydep.getContentPane(), "Sweep");
			type(field(mydep, "jTextFieldNbPtsSweep"), "5");
			clickCalculate();
		});
		try {
			// the sweep runs on its own thread; the crossover curves come last
			long end = System.currentTimeMillis() + 30000;
			while (System.currentTimeMillis() < end
					&& (mydep.getVDatasGroup().isEmpty() || mydep.getCrossoverCurve(mydep.getVDatasGroup().get(0), 1) == null)) {
				Thread.sleep(50);
			}
			assertEquals(1, mydep.getVDatasGroup().size());
			CalculatedDatasGroup group = mydep.getVDatasGroup().get(0);
			assertEquals(5, group.vDatas.size());
			assertEquals(5, mydep.getVDatas().size());
			// log spaced from the default 0.001 to 1.6 S/m
			assertEquals(0.001, group.vDatas.get(0).medium.getSigma(), 1e-12);
			// With 5 log-spaced points, index 2 has exponent 2/4 = 1/2, so its value is 0.001 *
			// (1.6/0.001)^0.5 = 0.001 * 40 = 0.04, which is sqrt(0.001 * 1.6).
			assertEquals(Math.sqrt(0.001 * 1.6), group.vDatas.get(2).medium.getSigma(), 1e-9);
			assertEquals(1.6, group.vDatas.get(4).medium.getSigma(), 1e-12);
			// each curve's legend gives its swept value
			assertTrue(group.vDatas.get(4).getLegend("", "").contains("1.6"), group.vDatas.get(4).getLegend("", ""));
			assertNotNull(mydep.getCrossoverCurve(group, 0));
			assertNotNull(mydep.getCrossoverCurve(group, 1));
		} finally {
			// Clicking "Sweep" again leaves sweep mode for the following tests.
			onEdt(() -> click(mydep.getContentPane(), "Sweep"));
		}
	}

	@Test
	void homogeneousSigmaPIsComputedFromKsiAndKsd() throws Exception {
		HomogeneousSpheresPanel panel = mydep.getHomogeneousSpheresPanel();
		onEdt(() -> {
			chooseModel(0, BEAD);
			MainWindowJobsTest.<AbstractButton>field(panel, "jRadioButtonSphere1").doClick();
			type(field(panel, "jTextFieldSigmaPbulk"), "0.001");
			type(field(panel, "jTextFieldKsi"), "1e-9");
			type(field(panel, "jTextFieldKsd"), "2e-9");
			MainWindowJobsTest.<AbstractButton>field(panel, "jButton1").doClick();
		});
		HomogeneousSphere sphere = (HomogeneousSphere) mydep.getCurrentModel();
		// With r_ext 5e-7, the formula below gives 0.001 + 2 * (1e-9 + 2e-9) / 5e-7 = 0.001 +
		// 0.012 = 0.013.
		assertEquals(5e-7, sphere.getRext());
		// sigma_p = sigma_pbulk + 2 (Ksi + Ksd) / r_ext
		assertEquals(0.013, sphere.getSigmap(), 1e-12);
		// The field must show the same derived value as the model, within 1e-12 after parsing.
		assertEquals(0.013, Double.parseDouble(MainWindowJobsTest.<JTextField>field(panel, "jTextFieldSigmap").getText()), 1e-12);
		assertTrue(mydep.isReadyToCalculate());
	}

	@Test
	void userModelIsCreatedSavedAndDeleted() throws Exception {
		SingleShellPanel panel = mydep.getSingleShellPanel();
		onEdt(() -> chooseModel(1, CELL));
		// The count taken before Create is the index at which the new entry is expected, since the
		// checks below read it from the end of the array.
		int count = panel.getSingleShells().length;
		// Create opens a modal dialog, so withDialogs runs the click without waiting and the
		// answer fills the first text field and confirms.
		withDialogs(() -> click(panel, "Create"), w -> {
			find(w, JTextField.class).get(0).setText("h7 cell");
			click(w, "Ok");
		});
		// The created model is appended after the existing ones, at index count.
		SingleShell created = panel.getSingleShells()[count];
		assertEquals("h7 cell", created.getName());
		assertTrue(created.isEditable());
		assertEquals("h7 cell", mydep.getCurrentModel().getName());
		onEdt(() -> {
			type(field(panel, "jTextFieldSigmaCp"), "0.77");
			click(panel, "Save");
		});
		assertEquals(0.77, created.getSigmacp());
		// Delete asks for confirmation. click matches "ok" ignoring case, so an "Ok" or "OK"
		// button also answers it.
		withDialogs(() -> click(panel, "Delete"), w -> click(w, "ok"));
		assertEquals(count, panel.getSingleShells().length);
		assertFalse(Arrays.asList(panel.getSingleShells()).contains(created));
		// the entry before the deleted one is shown
		assertEquals(count - 1, panel.getjComboBoxSingle().getSelectedIndex());
	}

	@Test
	void userMediumIsCreatedSavedAndDeleted() throws Exception {
		onEdt(() -> select(combo(mydep.mediumPanel), BUFFER));
		// Taken before Create, so the new medium is read at index count.
		int count = mydep.mediumPanel.getMediums().length;
		withDialogs(() -> click(mydep.mediumPanel, "Create"), w -> {
			type(find(w, JTextField.class).get(0), "h7 medium");
			click(w, "ok");
		});
		Medium created = mydep.mediumPanel.getMediums()[count];
		assertEquals("h7 medium", created.getName());
		assertTrue(created.isEditable());
		onEdt(() -> {
			type(field(mydep.mediumPanel, "jTextFieldSigma"), "0.33");
			click(mydep.mediumPanel, "Save");
		});
		assertEquals(0.33, created.getSigma());
		assertEquals(0.33, mydep.getCurrentMedium().getSigma());
		withDialogs(() -> click(mydep.mediumPanel, "Delete"), w -> click(w, "ok"));
		assertEquals(count, mydep.mediumPanel.getMediums().length);
		assertFalse(Arrays.asList(mydep.mediumPanel.getMediums()).contains(created));
	}

	@Test
	void searchFindsStoredModelAndShowsIt() throws Exception {
		onEdt(() -> chooseModel(0, BEAD));
		// This goes through onEdt rather than withDialogs because the call returns while the
		// search window stays open. waitForWindow then polls for it.
		onEdt(() -> menu("Database", "Search"));
		SearchPanel search = (SearchPanel) waitForWindow(SearchPanel.class);
		try {
			onEdt(() -> {
				// The list is read in the same event-thread step right after setText, so the test
				// expects setting the text to refilter the results at once. Every result must
				// start with CELL, and at least one is required.
				find(search, JTextField.class).get(0).setText("erythro");
				JList<?> results = find(search, JList.class).get(0);
				assertTrue(results.getModel().getSize() >= 1);
				for (int i = 0; i < results.getModel().getSize(); i++) {
					assertTrue(results.getModel().getElementAt(i).toString().startsWith(CELL));
				}
				// Selecting a result is expected to switch to tab 1 and load that model as the
				// current one.
				results.setSelectedIndex(0);
			});
			assertEquals(1, mydep.getTabs().getSelectedIndex());
			assertEquals(CELL, mydep.getCurrentModel().getName());
		} finally {
			// The search window is disposed in finally, so a failed assertion does not leave it
			// open over later tests.
			onEdt(() -> search.dispose());
		}
	}

	@Test
	void graphExportsToPngThroughExportPanel() throws Exception {
		File png = tmp.resolve("graph.png").toFile();
		onEdt(() -> {
			chooseModel(1, CELL);
			clickCalculate();
		});
		// The ExportPanel fields are set directly, and Ok then writes the file and records the
		// file and format on the program.
		withDialogs(() -> menu("Graph", "Export", "Image"), w -> {
			ExportPanel export = (ExportPanel) w;
			export.jTextFieldResolution.setText("72");
			export.jTextFieldFile.setText(png.getPath());
			click(w, "Ok");
		});
		assertEquals(png, mydep.exportGraphFile);
		assertEquals("png", mydep.exportFileFormat);
		BufferedImage image = ImageIO.read(png);
		// landscape A4 (29.6 x 21 cm) at 72 dpi, the ratio of the graph kept
		assertTrue(image.getWidth() == 839 || image.getHeight() == 595, image.getWidth() + "x" + image.getHeight());
		// 29.6 cm / 2.54 * 72 = 839 px and 21 cm / 2.54 * 72 = 595 px. One side fills its limit
		// and the other is no larger, which keeps the graph's ratio.
		assertTrue(image.getWidth() <= 839 && image.getHeight() <= 595);
		// More than two distinct colours among the sampled pixels shows that something was drawn
		// beyond a plain background.
		assertTrue(colours(image) > 2);
	}

	@Test
	void interfaceExportsToPngThroughExportPanel() throws Exception {
		File png = tmp.resolve("window.png").toFile();
		withDialogs(() -> menu("Interface", "Export"), w -> {
			ExportPanel export = (ExportPanel) w;
			export.jTextFieldResolution.setText("72");
			export.jTextFieldFile.setText(png.getPath());
			click(w, "Ok");
		});
		assertEquals(png, mydep.exportIhmFile);
		BufferedImage image = ImageIO.read(png);
		// The exported image must keep the window's width-to-height ratio within 0.01 while one
		// side reaches its A4 limit.
		double ratio = mydep.getLayeredPane().getWidth() / (double) mydep.getLayeredPane().getHeight();
		assertEquals(ratio, image.getWidth() / (double) image.getHeight(), 0.01);
		assertTrue(image.getWidth() == 839 || image.getHeight() == 595, image.getWidth() + "x" + image.getHeight());
		assertTrue(colours(image) > 2);
	}

	@Test
	void graphPrintsIntoImageThroughItsPrintable() throws Exception {
		onEdt(() -> {
			chooseModel(1, CELL);
			clickCalculate();
			// With nothing selected, the curve is expected in its normal line colour, which the
			// pixel count below looks for.
			mydep.setSelectedDatas(null);
		});
		GStyle style = mydep.getCmCurve(mydep.getVDatas().get(0), 0).getStyle();
		// A new PageFormat uses the default Paper of 612 by 792 points, so the image matches the
		// page it prints on.
		BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 612, 792);
		PageFormat page = new PageFormat();
		// Lambdas cannot assign local variables, so the two return codes come back through this
		// array.
		int[] status = new int[2];
		onEdt(() -> {
			Printable printable = mydep.currentCurvePanel;
			// Page 0 must exist and page 1 must not, so the graph prints on exactly one page.
			status[0] = printable.print(g, page, 0);
			status[1] = printable.print(g, page, 1);
		});
		assertEquals(Printable.PAGE_EXISTS, status[0]);
		assertEquals(Printable.NO_SUCH_PAGE, status[1]);
		// the Re[CM] curve is drawn in its colour (smoothed at its edges)
		Color line = style.normalLineColor;
		int curve = 0;
		for (int x = 0; x < 612; x++) {
			for (int y = 0; y < 792; y++) {
				Color c = new Color(image.getRGB(x, y));
				// A pixel counts as part of the curve when its summed channel difference from the
				// line colour is under 60, which also admits the blended edge pixels.
				if (Math.abs(c.getRed() - line.getRed()) + Math.abs(c.getGreen() - line.getGreen()) + Math.abs(c.getBlue() - line.getBlue()) < 60) {
					curve++;
				}
			}
		}
		assertTrue(curve > 150, curve + " pixels of the curve");
	}

	@Test
	void gridDialogChangesTheGraph() throws Exception {
		// The current bottom legend is kept so that finally can restore it for the following
		// tests.
		String old = mydep.currentCurvePanel.getLegendDown();
		try {
			withDialogs(() -> menu("Tools", "Grid and labels parameters"), w -> {
				type(find(w, JTextField.class).get(0), "f h7 (Hz)");
				click(w, "Ok");
			});
			assertEquals("f h7 (Hz)", mydep.currentCurvePanel.getLegendDown());
		} finally {
			onEdt(() -> mydep.currentCurvePanel.setLegendDown(old));
		}
	}

	@Test
	void superUserSavesVersionAndValidatedMediumInMainDatabase() throws Exception {
		// the main database copied and the settings pointed at it: the save must not touch the shared one
		Path main = Files.copy(Paths.get("mydep_database.db"), tmp.resolve("main.db"));
		List<String> ini = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("dbconfig.ini"))) {
			// Only the db_path line is redirected to the copy; every other settings line is kept
			// as it is.
			ini.add(line.startsWith("db_path=") ? "db_path=" + main : line);
		}
		Files.write(tmp.resolve("dbconfig.ini"), ini);
		// Loads the edited settings, and finally reloads the default ones with the no-argument
		// overload.
		mydep.charles.loadDbConfig(new org.valnotra.mydep.db.MyDepDbConfig(tmp.resolve("dbconfig.ini").toString()));
		// The version is kept to be restored at the end, since the program is told a new version
		// during the test.
		int version = mydep.getDatabaseVersion();
		// The logo label receives the typed keys that unlock super user mode.
		JLabel logo = field(mydep, "jLabel1");
		Medium medium = new Medium(true);
		medium.setName("h7 validated medium");
		onEdt(() -> {
			mydep.mediumPanel.addMedium(medium);
			mydep.mediumPanel.initCombo();
		});
		try {
			onEdt(() -> {
				for (char c : "mydep".toCharArray()) {
					// Each character is sent as a KEY_TYPED event. After all five, isSuperUserable
					// must be true before the menu is used.
					logo.dispatchEvent(new KeyEvent(logo, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
				}
				assertTrue(mydep.isSuperUserable());
				menu("Interface", "Super user mode");
				select(combo(mydep.mediumPanel), "h7 validated medium");
				click(mydep.mediumPanel, "Validate");
			});
			// The version number entered in the dialog, 4321, is what the saved database must
			// hold.
			withDialogs(() -> menu("Super user", "Database", "Set database version number"), w -> {
				type(find(w, JTextField.class).get(0), "4321");
				click(w, "ok");
			});
			// No answers are given, so saving must open no window at all; any dialog makes
			// withDialogs dispose it and fail.
			withDialogs(() -> menu("Super user", "Database", "Save MyDep database"));
			// The copied database is read back with the SQLite JDBC driver to check what the save
			// wrote.
			try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + main);
					PreparedStatement query = c.prepareStatement("select count(*) from medium where name = ?")) {
				query.setString(1, "h7 validated medium");
				assertEquals(1, query.executeQuery().getInt(1));
				assertEquals(4321, c.createStatement().executeQuery("select databaseVersion from infos").getInt(1));
			}
			// This save is called directly and confirmed with Yes, and the stored version moves
			// from 4321 to 4322, one higher.
			withDialogs(() -> mydep.charles.saveMainDatabaseSuperUser(), w -> click(w, "Yes"));
			try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + main)) {
				assertEquals(4322, c.createStatement().executeQuery("select databaseVersion from infos").getInt(1));
			}
		} finally {
			// Restores the default settings, super user state and version, and removes the medium
			// added last, which is the one this test added.
			mydep.charles.loadDbConfig();
			onEdt(() -> {
				mydep.setSuperUsable(false);
				mydep.loadDatabaseVersion(version, false);
				mydep.mediumPanel.removeMedium(mydep.mediumPanel.getMediums().length - 1);
				mydep.mediumPanel.initCombo();
			});
		}
	}

	@Test
	void undockMovesThePanelsToTheirOwnWindowsAndBack() throws Exception {
		// The two panels are reached by field name, because the test checks which window holds
		// them rather than what they show.
		List<Component> panels = Arrays.asList(field(mydep, "jPanelCurve"), field(mydep, "jPanelCurveResults"));
		List<Window> windows = new ArrayList<>();
		onEdt(() -> menu("Interface", "Undock windows"));
		try {
			// While undocked, each panel's window is recorded. After the second toggle, both
			// panels must be back in the main window and those windows hidden.
			panels.forEach(p -> windows.add(SwingUtilities.getWindowAncestor(p)));
			for (Window w : windows) {
				assertNotEquals(mydep, w);
				assertTrue(w.isShowing());
			}
		} finally {
			onEdt(() -> menu("Interface", "Undock windows"));
		}
		panels.forEach(p -> assertEquals(mydep, SwingUtilities.getWindowAncestor(p)));
		windows.forEach(w -> assertFalse(w.isShowing()));
	}

	@Test
	void hanaiIncrementCountChangesTheSuspension() throws Exception {
		// The increment count is restored in finally, because the dialog below changes it for the
		// shared window.
		int old = mydep.nbIncrementsAsami;
		double[] sigma = new double[2];
		try {
			onEdt(() -> {
				select(combo(mydep.mediumPanel), BUFFER);
				// A volume fraction of 0.5 and Hanai mixing make the suspension conductivity
				// depend on the increment count set below.
				type(field(mydep.mediumPanel, "jTextFieldFraction"), "0.5");
				click(mydep.mediumPanel, "Hanai");
				chooseModel(1, CELL);
				clickCalculate();
				sigma[0] = mydep.getSelectedDatas().getCurrent_sigma_susp();
			});
			// The menu path goes four levels deep; menu() descends through each submenu by its
			// text.
			withDialogs(() -> menu("Tools", "Mixture parameters", "Hanai parameters", "Number of increments for Hanai calculation"), w -> {
				type(find(w, JTextField.class).get(0), "10");
				click(w, "ok");
			});
			onEdt(() -> {
				clickCalculate();
				sigma[1] = mydep.getSelectedDatas().getCurrent_sigma_susp();
			});
			// The two conductivities must differ by more than 1e-4 of the first one.
			assertNotEquals(sigma[0], sigma[1], 1e-4 * sigma[0]);
		} finally {
			mydep.nbIncrementsAsami = old;
			onEdt(() -> select(combo(mydep.mediumPanel), BUFFER));
		}
	}

	@Test
	void aboutShowsTheDatabaseVersion() throws Exception {
		int version = mydep.getInfos(false).databaseVersion;
		assertTrue(version >= 1);
		List<String> texts = withDialogs(() -> menu("Help", "About MyDEP"), w -> click(w, "OK"));
		// texts.get(0) holds every label text of the About dialog, joined with newlines, so the
		// HTML of the version line is matched as it is.
		assertTrue(texts.get(0).contains("Database version: <strong>" + version + "</strong>"), texts.get(0));
	}

	@Test
	void legendDialogChangesTheGraph() throws Exception {
		int old = mydep.currentCurvePanel.gPanelLegend.xAnchor;
		withDialogs(() -> menu("Tools", "Legend parameters"), w -> {
			JComboBox<?> hAnchor = field(w, "jComboBox123");
			// Moves to the next anchor and wraps with the modulo, so with two items index 1
			// becomes 0; the value changes whenever there are at least two items.
			hAnchor.setSelectedIndex((hAnchor.getSelectedIndex() + 1) % hAnchor.getItemCount());
			click(w, "Ok");
		});
		assertNotEquals(old, mydep.currentCurvePanel.gPanelLegend.xAnchor);
		// The dialog must update both the legend panel and the program's stored anchor.
		assertEquals(mydep.currentCurvePanel.gPanelLegend.xAnchor, mydep.legendHAnchor);
	}

	@Test
	void rightClickDialogsChangeFrequencyLineAndCrossoverSpot() throws Exception {
		onEdt(() -> {
			select(combo(mydep.mediumPanel), BUFFER);
			chooseModel(1, CELL);
			clickCalculate();
		});
		AbstractButton cursor = field(mydep.currentCurvePanel.curveOptions, "jToggleButton5");
		GLine line = mydep.currentCurvePanel.verticalLine;
		// The copied style is used to restore the line in finally, since the dialog changes the
		// shared style in place.
		GStyle old = new GStyle(line.getStyle());
		try {
			// The toggle is clicked on before the right click and clicked off again in finally.
			onEdt(() -> cursor.doClick());
			withDialogs(rightClick(line, "Vertical line parameters"), w -> {
				// Choosing "3.0" in the width combo must give a stroke of width 3f.
				MainWindowJobsTest.<JComboBox<?>>field(w, "jComboBox2").setSelectedItem("3.0");
				click(w, "Ok");
			});
			assertEquals(3f, ((BasicStroke) line.getStyle().normalStroke).getLineWidth());
		} finally {
			onEdt(() -> {
				cursor.doClick();
				line.getStyle().loadFrom(old);
			});
		}
		JTabbedPane graphs = field(mydep, "jTabbedPane1");
		onEdt(() -> {
			click(mydep.getContentPane(), "Sweep");
			type(field(mydep, "jTextFieldNbPtsSweep"), "5");
			clickCalculate();
		});
		try {
			// the sweep runs on its own thread and draws the crossover spots at its end
			for (Thread sweep : Thread.getAllStackTraces().keySet()) {
				if (sweep instanceof MyDEP.StartSlider) {
					sweep.join(30000);
				}
			}
			// rightClick searches the current curve panel, so this tab is shown first to let that
			// panel draw the spot.
			onEdt(() -> graphs.setSelectedIndex(4));
			// spot1 of the middle of the five sweep points.
			MydepSpot spot = mydep.getVDatasGroup().get(0).vDatas.get(2).spot1;
			withDialogs(rightClick(spot, "Point parameters"), w -> {
				find(w, JColorChooser.class).get(0).setColor(Color.MAGENTA);
				click(w, "Ok");
			});
			assertEquals(Color.MAGENTA, spot.getStyle().normalFillColor);
		} finally {
			onEdt(() -> {
				graphs.setSelectedIndex(0);
				click(mydep.getContentPane(), "Sweep");
			});
		}
	}

	/**
	 * Moves the mouse over the object in the current graph until the graph lights it up (a curve
	 * through a spot's middle takes the mouse there), then gives the right click there and the
	 * click on the item of the context menu it shows.
	 */
	static Action rightClick(GObject object, String item) throws Exception {
		// Mouse events are dispatched to the canvas of the current curve panel, where hit-testing
		// uses canvas coordinates.
		Component canvas = mydep.currentCurvePanel.getCanvas();
		// Serves as a mutable holder for the lambda, where x = -1 means no point has been found
		// yet.
		Point at = new Point(-1, -1);
		long end = System.currentTimeMillis() + 10000;
		// Retries for up to 10 seconds with short pauses, because the object may not be painted
		// yet on the first passes.
		while (at.x < 0 && System.currentTimeMillis() < end) {
			onEdt(() -> {
				Rectangle2D drawn = object.getBounds();
				// Tries every integer point of the object's bounds and stops at the first one
				// where the move lit the object up inside the clipped plotting area.
				for (int x = (int) drawn.getMinX(); x <= drawn.getMaxX() && at.x < 0; x++) {
					for (int y = (int) drawn.getMinY(); y <= drawn.getMaxY() && at.x < 0; y++) {
						canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0, false));
						if (object.rollover && mydep.currentCurvePanel.isInClipScene(new Point(x, y))) {
							at.setLocation(x, y);
						}
					}
				}
			});
			Thread.sleep(20);
		}
		// Fails with the object's text when no point within the bounds lights it up.
		assertTrue(at.x >= 0, "the mouse finds no drawn " + object);
		// Returns the click as an Action rather than running it, so withDialogs can start it and
		// answer the dialog that the menu item opens.
		return () -> {
			// A single-click event with the popup-trigger flag on BUTTON3, which shows the context
			// menu.
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, at.x, at.y, 1, true,
					MouseEvent.BUTTON3));
			JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			// a click on an item closes the menu first
			MenuSelectionManager.defaultManager().clearSelectedPath();
			// Clicks the first menu item whose text matches exactly, and fails when the context
			// menu has no such item.
			for (JMenuItem menuItem : find(menu, JMenuItem.class)) {
				if (item.equals(menuItem.getText())) {
					menuItem.doClick();
					return;
				}
			}
			fail("no item " + item);
		};
	}

	@Test
	void tabSeparatedDatabaseExportsAndImportsBack() throws Exception {
		File txt = tmp.resolve("database.txt").toFile();
		// The chooser answer picks the file and approves it, as a user would in the save dialog.
		withDialogs(() -> menu("Database", "Export", "Tab-separated database", "Initial database"), chooser(txt));
		List<String> lines = Files.readAllLines(txt.toPath());
		assertTrue(lines.contains("singleShell:") && lines.contains("medium:"));
		assertTrue(lines.stream().anyMatch(l -> l.startsWith(CELL + "\t")));
		int[] before = counts();
		// a bad record among them is reported with its line and skipped
		int header = lines.indexOf("singleShell:") + 2;
		assertTrue(lines.get(header).startsWith("name\t"));
		lines.add(header + 1, "not a model");
		Files.write(txt.toPath(), lines);
		// The import opens a file chooser and then one message window. texts.get(1) holds the
		// labels of that message.
		List<String> texts = withDialogs(() -> menu("Database", "Import", "Tab-separated database"), chooser(txt), w -> click(w, "Ok"));
		assertTrue(texts.get(1).contains("Reading error in database, line : " + (header + 2)), texts.get(1));
		// every stored model and medium comes back, as user data
		int[] after = counts();
		// The same order as counts(): homogeneous, one- to four-shell models, then mediums.
		// Importing the export of the shipped database must add each shipped entry once more.
		int[] shipped = {mydep.getSpheres(false).size(), mydep.getSingleShells(false).size(), mydep.getTwoShells(false).size(),
				mydep.getThreeShells(false).size(), mydep.getFourShells(false).size(), mydep.getMediums(false).size()};
		for (int i = 0; i < after.length; i++) {
			assertEquals(before[i] + shipped[i], after[i], "kind " + i);
		}
		// Imported entries are appended, so the first imported single-shell model sits at index
		// before[1].
		SingleShell cell = mydep.getSingleShellPanel().getSingleShells()[before[1]];
		assertEquals(CELL, cell.getName());
		assertTrue(cell.isEditable());
		assertEquals(0.31, cell.getSigmacp());
	}

	@Test
	void sqliteUserDatabaseExportReplacesAnExistingFileAndImportsBack() throws Exception {
		File db = tmp.resolve("x.db").toFile();
		// Exporting twice to the same path checks that the second export replaces the first. The
		// import then finds the medium added in between.
		withDialogs(() -> menu("Database", "Export", "SQLite database", "Full user database"), chooser(db));
		Medium medium = new Medium(true);
		medium.setName("h7 export medium");
		medium.setSigma(0.42);
		onEdt(() -> mydep.mediumPanel.addMedium(medium));
		withDialogs(() -> menu("Database", "Export", "SQLite database", "Full user database"), chooser(db));
		onEdt(() -> mydep.mediumPanel.removeMedium(mydep.mediumPanel.getMediums().length - 1));
		withDialogs(() -> menu("Database", "Import", "SQLite database"), chooser(db));
		// The last medium after the import is the one read back. It is removed before the
		// assertions so the panel keeps its old length even when they fail.
		Medium back = mydep.mediumPanel.getMediums()[mydep.mediumPanel.getMediums().length - 1];
		onEdt(() -> mydep.mediumPanel.removeMedium(mydep.mediumPanel.getMediums().length - 1));
		// saveArrayList is compared on both sides, so every field the medium saves must survive
		// the round trip.
		assertEquals(medium.saveArrayList(), back.saveArrayList());
		assertTrue(back.isEditable());
	}

	@Test
	void partialUserDatabaseExportImportsBack() throws Exception {
		File db = tmp.resolve("partial.db").toFile();
		SingleShellPanel panel = mydep.getSingleShellPanel();
		SingleShell cell = new SingleShell(true);
		cell.setName("h7 partial cell");
		onEdt(() -> panel.addModel(cell));
		withDialogs(() -> menu("Database", "Export", "SQLite database", "Partial user database"), w -> {
			// Only the check box of the added model is ticked, so the partial export is expected
			// to hold that entry. get() throws when no check box has that text.
			find(w, javax.swing.JCheckBox.class).stream().filter(b -> b.getText().startsWith("h7 partial cell")).findFirst().get().setSelected(true);
			find(w, JTextField.class).get(0).setText(db.getPath());
			click(w, "Export");
		});
		// The model is removed before the import, so the entry appended by the import is the
		// read-back copy.
		onEdt(() -> panel.removeModel(panel.getSingleShells().length - 1));
		withDialogs(() -> menu("Database", "Import", "SQLite database"), chooser(db));
		SingleShell back = panel.getSingleShells()[panel.getSingleShells().length - 1];
		onEdt(() -> panel.removeModel(panel.getSingleShells().length - 1));
		assertEquals("h7 partial cell", back.getName());
		assertTrue(back.isEditable());
	}

	@Test
	void updateSiteGivesDatabaseKeepingTheSessionsUserDataAndNewRelease() throws Exception {
		// the program's databases copied, and its settings pointed at them and at the update site
		List<String> ini = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("dbconfig.ini"))) {
			// Splits on the first "=" only, so a value that itself contains "=" stays whole.
			String[] entry = line.split("=", 2);
			// Each *_path entry is pointed into the temporary directory. Files are copied there
			// except for entries starting with "temp", which only get the new path.
			if (entry[0].endsWith("_path")) {
				Path copy = tmp.resolve(entry[1]);
				line = entry[0] + "=" + (entry[0].startsWith("temp") ? copy : Files.copy(Paths.get(entry[1]), copy));
			}
			// Any line holding that local address is pointed at the stub server started by
			// updateSite.
			ini.add(line.replace("http://127.0.0.1:8765/", updateSite()));
		}
		Files.write(tmp.resolve("dbconfig.ini"), ini);
		mydep.charles.loadDbConfig(new org.valnotra.mydep.db.MyDepDbConfig(tmp.resolve("dbconfig.ini").toString()));
		Medium medium = new Medium(true);
		medium.setName("h7 session medium");
		onEdt(() -> mydep.mediumPanel.addMedium(medium));
		try {
			// The download is confirmed with Yes. Afterwards the list must hold a medium from the
			// downloaded database and the medium added in this session.
			withDialogs(() -> menu("Database", "Download database from GitHub"), w -> click(w, "Yes"));
			List<String> names = new ArrayList<>();
			Arrays.asList(mydep.mediumPanel.getMediums()).forEach(m -> names.add(m.getName()));
			assertTrue(names.contains("Sea water"), names.toString());
			assertTrue(names.contains("h7 session medium"), names.toString());
			// The update notice is answered with No, and its text must announce a newer version.
			List<String> texts = withDialogs(() -> menu("Tools", "Check for MyDEP updates"), w -> click(w, "No"));
			assertTrue(texts.get(0).contains("A new version of MyDEP is available online."), texts.get(0));
		} finally {
			mydep.charles.loadDbConfig();
			onEdt(() -> mydep.mediumPanel.removeMedium(mydep.mediumPanel.getMediums().length - 1));
		}
	}

	@Test
	void orientationBoxFollowsTheModel() throws Exception {
		HomogeneousSpheresPanel panel = mydep.getHomogeneousSpheresPanel();
		// Two reflection steps reach the orientation combo inside the geometry panel.
		JComboBox<?> orientation = field(field(panel, "modelGeometryPanel"), "jComboBox1");
		onEdt(() -> {
			chooseModel(0, BEAD);
			click(panel, "Ellipsoid");
			// An orientation is set on the first bead; after switching to another bead and
			// choosing Ellipsoid again, both the model and the combo must be back at index 0.
			orientation.setSelectedIndex(2);
			chooseModel(0, "Polystyrene bead 10 um");
			click(panel, "Ellipsoid");
		});
		assertEquals(0, mydep.getCurrentModel().orientation);
		assertEquals(0, orientation.getSelectedIndex());
	}

	@Test
	void crossoverTabNamesTheSweptParameter() throws Exception {
		onEdt(() -> {
			chooseModel(1, CELL);
			click(mydep.getContentPane(), "Sweep");
			// Clicks the button showing the current sweep parameter's name, which shows the items
			// that pick another one.
			click(mydep.getContentPane(), mydep.sweepParameter.name);
		});
		try {
			onEdt(() -> {
				for (Window w : Window.getWindows()) {
					// Every window is searched because the items may sit in a popup window of
					// their own. Each item whose text starts with the r_ext label is clicked.
					find(w, JMenuItem.class).stream().filter(i -> i.getText().startsWith("<html>r<sub>ext</sub>")).forEach(i -> i.doClick());
				}
			});
			assertEquals("<html>r<sub>ext</sub> (&mu;m)</html>", mydep.crossoverCurvePanel.getLegendDown());
			JLabel row = field(mydep.crossoverResultsPanel, "verticalLabel");
			assertEquals("<html>At r<sub>ext</sub></html>", row.getText());
		} finally {
			onEdt(() -> {
				// Resets the sweep parameter to index 0 and leaves sweep mode for the following
				// tests.
				mydep.setSweepParameter(0);
				click(mydep.getContentPane(), "Sweep");
			});
		}
	}

	@Test
	void badEntryShowsItsErrorAndKeepsTheOldValue() throws Exception {
		onEdt(() -> select(combo(mydep.mediumPanel), BUFFER));
		JTextField sigma = field(mydep.mediumPanel, "jTextFieldSigma");
		// Entering -3 must open an error window. The field shows the old 0.01 again and the medium
		// keeps it.
		List<String> texts = withDialogs(() -> type(sigma, "-3"), w -> click(w, "Ok"));
		assertTrue(texts.get(0).contains("not valid is replaced by old value"), texts.get(0));
		assertEquals("0.01", sigma.getText());
		assertEquals(0.01, mydep.getCurrentMedium().getSigma());
	}

	@Test
	void baselineSliderMovedShowsTheNewBaselineInItsField() throws Exception {
		onEdt(() -> {
			chooseModel(1, CELL);
			clickCalculate();
			Object options = mydep.currentCurvePanel.curveOptions;
			// Moving the slider must set a non-zero baseline, and its field must show that value
			// formatted with the program's number format.
			MainWindowJobsTest.<JSlider>field(options, "jSlider2").setValue(800);
			TuiDouble baseline = field(options, "tuiHorizontalLine");
			assertNotEquals(0, baseline.getDouble());
			assertEquals(mydep.mydepFormat.format(baseline.getDouble()), find(baseline.getJComponent(), JTextField.class).get(0).getText());
		});
	}

	/**
	 * Quit ends the program with System.exit, so it runs in a program of its own (same class path,
	 * same display), started in a copy of the shipped files, and quits through File > Quit.
	 */
	@Test
	void quitWritesIniAndUserDatabase() throws Exception {
		// The program quits from a copy of the shipped files, so the settings and user database it
		// writes on quit land in the temporary directory.
		for (String name : new String[] {"dbconfig.ini", "mydep_database.db", "mydep_userdatabase.db"}) {
			Files.copy(Paths.get(name), tmp.resolve(name));
		}
		List<String> classPath = new ArrayList<>();
		// The class path is built from the code locations of the classes used, one per library the
		// child program needs.
		for (Class<?> c : new Class<?>[] {MainWindowJobsTest.class, MyDEP.class, ampere.tui.compound.TuiDialog.class,
				ampere.graphic2d.GScene.class, org.sqlite.JDBC.class, org.apache.commons.math3.util.FastMath.class,
				org.junit.jupiter.api.Assertions.class}) {
			classPath.add(Paths.get(c.getProtectionDomain().getCodeSource().getLocation().toURI()).toString());
		}
		// Starts the java binary of the running JVM in the temporary directory, merging errors
		// into quit.log for the failure messages.
		Process quitting = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				String.join(File.pathSeparator, classPath), QuitFromMenu.class.getName())
				.directory(tmp.toFile()).redirectErrorStream(true).redirectOutput(tmp.resolve("quit.log").toFile()).start();
		// Waits up to 40 seconds. On timeout, the process is killed and the test fails with its
		// log.
		if (!quitting.waitFor(40, TimeUnit.SECONDS)) {
			quitting.destroyForcibly();
			fail("the program did not quit: " + Files.readString(tmp.resolve("quit.log")));
		}
		// The exit value must be 0, and the files checked below must hold the setting and medium
		// changed before quitting.
		assertEquals(0, quitting.exitValue(), Files.readString(tmp.resolve("quit.log")));
		assertTrue(Files.readAllLines(tmp.resolve("mydep.ini")).contains("nbIncrementsAsami :250"));
		try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + tmp.resolve("mydep_userdatabase.db"));
				PreparedStatement query = db.prepareStatement("select count(*) from medium where name = ?")) {
			query.setString(1, "h7 quit medium");
			assertEquals(1, query.executeQuery().getInt(1));
		}
	}

	/** The program of quitWritesIniAndUserDatabase: a setting and a user medium changed, then File > Quit. */
	static class QuitFromMenu {
		public static void main(String[] args) throws Exception {
			try {
				// Any exception, or a quit that returns, lets the finally exit with 3, which the
				// parent test rejects as the exit value.
				SwingUtilities.invokeAndWait(() -> {
					mydep = new MyDEP();
					mydep.setVisible(true);
					mydep.nbIncrementsAsami = 250;
					Medium medium = new Medium(true);
					medium.setName("h7 quit medium");
					mydep.mediumPanel.addMedium(medium);
					menu("File", "Quit");
				});
			} finally {
				// quit never returns: System.exit ends this program with 0 before
				System.exit(3);
			}
		}
	}

	// ------------------------------------------------------------------ driving the window

	public interface Action {
		/**
		 * Like Runnable, but may throw checked exceptions, which onEdt and withDialogs pass back
		 * to the test.
		 */
		void run() throws Exception;
	}

	public interface Answer {
		/**
		 * Gets one window opened by a withDialogs action and must close it, for instance by
		 * clicking its button.
		 */
		void answer(Window dialog) throws Exception;
	}

	/**
	 * Must not be called on the event thread, where invokeAndWait throws an Error.
	 */
	public static void onEdt(Action action) throws Exception {
		Exception[] thrown = new Exception[1];
		Error[] error = new Error[1];
		SwingUtilities.invokeAndWait(() -> {
			// Exceptions and errors are caught inside the task and rethrown below as they are, so
			// an assertion failure reaches JUnit unwrapped.
			try {
				action.run();
			} catch (Exception e) {
				thrown[0] = e;
			} catch (Error e) {
				error[0] = e;
			}
		});
		if (thrown[0] != null) {
			throw thrown[0];
		}
		if (error[0] != null) {
			throw error[0];
		}
	}

	/**
	 * Runs the action on the event thread and answers, in order, the windows it opens (modal
	 * dialogs block the action until answered). Returns the label texts of those windows.
	 */
	public static List<String> withDialogs(Action action, Answer... answers) throws Exception {
		// An identity set of the windows already showing, so only the windows the action opens are
		// counted and answered.
		Set<Window> seen = Collections.newSetFromMap(new IdentityHashMap<>());
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				seen.add(w);
			}
		}
		CompletableFuture<Void> done = new CompletableFuture<>();
		// invokeLater rather than invokeAndWait, so the action may block on a modal dialog while
		// this thread finds and answers it.
		SwingUtilities.invokeLater(() -> {
			try {
				action.run();
				done.complete(null);
			} catch (Throwable t) {
				done.completeExceptionally(t);
			}
		});
		List<String> texts = new ArrayList<>();
		// The action has up to 20 seconds to finish, with its dialogs answered meanwhile.
		long end = System.currentTimeMillis() + 20000;
		while (!done.isDone() && System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				// WaitDialog windows are neither counted nor answered. seen.add is true only the
				// first time a window is met, so each window gets one answer.
				if (w.isShowing() && !(w instanceof WaitDialog) && seen.add(w)) {
					StringBuilder text = new StringBuilder();
					onEdt(() -> find(w, JLabel.class).forEach(l -> text.append(l.getText()).append('\n')));
					texts.add(text.toString());
					// More windows than answers: the extra one is disposed and the test fails with
					// its text.
					if (texts.size() > answers.length) {
						onEdt(() -> w.dispose());
						fail("unexpected dialog: " + text);
					}
					try {
						// The nth new window gets the nth answer.
						onEdt(() -> answers[texts.size() - 1].answer(w));
					} catch (Exception | Error e) {
						// a dialog left open would block the window for the next tests
						onEdt(() -> w.dispose());
						throw e;
					}
				}
			}
			Thread.sleep(20);
		}
		// Rethrows the action's failure, wrapped in an ExecutionException, or throws
		// TimeoutException when the action has not finished.
		done.get(1, TimeUnit.SECONDS);
		// Every answer must have been used, so a dialog that never appeared also fails.
		assertEquals(answers.length, texts.size(), "dialogs: " + texts);
		return texts;
	}

	/**
	 * Polls every 20 ms for up to 10 seconds for a showing window of the given class.
	 */
	static Window waitForWindow(Class<?> type) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return w;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/**
	 * Created on the first call and reused afterwards, so every call returns the same address.
	 */
	static HttpServer server;

	/** Serves stubs/update-site (or the folder named by mydep.updateSite) on a free port of this machine. */
	public static String updateSite() throws Exception {
		if (server == null) {
			// The default path is relative to the working directory; the mydep.updateSite system
			// property overrides it.
			Path site = Paths.get(System.getProperty("mydep.updateSite", "../stubs/update-site"));
			// Port 0 makes the system pick a free port, which getAddress reports below.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				// The request path loses its leading slash and is resolved under the site folder.
				// A path that is not a regular file gets a 404 with no body.
				Path file = site.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
				if (Files.isRegularFile(file)) {
					exchange.sendResponseHeaders(200, Files.size(file));
					exchange.getResponseBody().write(Files.readAllBytes(file));
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			});
			server.start();
		}
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public static Answer chooser(File file) {
		return w -> {
			// Sets the given file in the first file chooser of the window and approves it, which
			// closes the dialog with that choice.
			JFileChooser chooser = find(w, JFileChooser.class).get(0);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		};
	}

	/**
	 * Walks the component tree depth-first and returns every match in tree order, not including
	 * the container itself.
	 */
	public static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	public static void click(Container container, String text) {
		for (AbstractButton button : find(container, AbstractButton.class)) {
			// Compares texts ignoring case and skips buttons that are not showing, so hidden
			// buttons with the same text are never clicked.
			if (text.equalsIgnoreCase(button.getText()) && button.isShowing()) {
				button.doClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Clicks the menu item at the end of the path of menu texts, in the window of the program. */
	public static void menu(String... path) {
		// Reads the menu bar through MyDEP.mydep, so it clicks the menus of whichever window that
		// static holds.
		Component[] items = MyDEP.mydep.getJMenuBar().getComponents();
		for (int i = 0; i < path.length; i++) {
			JMenuItem item = null;
			for (Component c : items) {
				// If several items share a text at one level, the last one wins.
				if (c instanceof JMenuItem && path[i].equals(((JMenuItem) c).getText())) {
					item = (JMenuItem) c;
				}
			}
			assertNotNull(item, path[i]);
			if (i == path.length - 1) {
				item.doClick();
			} else {
				// Every element except the last must name a JMenu, otherwise the cast throws.
				items = ((JMenu) item).getMenuComponents();
			}
		}
	}

	/** Types the text into the field and presses Enter. */
	public static void type(JTextField field, String text) {
		field.setText(text);
		// Fires the field's action listeners, as pressing Enter would.
		field.postActionEvent();
	}

	static void clickCalculate() {
		// The click goes to the bar's mouse listener, which fires the Calculate action only when
		// the bar is enabled. Call this on the event thread.
		mydep.myProgressBar.dispatchEvent(new MouseEvent(mydep.myProgressBar, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				5, 5, 1, false, MouseEvent.BUTTON1));
	}

	/** Selects a model tab, then the stored model of that name in its combo box. */
	static void chooseModel(int tab, String name) {
		// Tab 0 uses the homogeneous sphere combo; any other tab index uses the single-shell
		// combo.
		mydep.getTabs().setSelectedIndex(tab);
		select(tab == 0 ? mydep.getHomogeneousSpheresPanel().getjComboBoxSphere() : mydep.getSingleShellPanel().getjComboBoxSingle(), name);
	}

	static void select(JComboBox<?> combo, String name) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			Object item = combo.getItemAt(i);
			// Items must be models or mediums; any other item type throws ClassCastException.
			String itemName = item instanceof Model ? ((Model) item).getName() : ((Medium) item).getName();
			if (name.equals(itemName)) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		throw new AssertionError("no " + name);
	}

	/** How many homogeneous, single-, two-, three-, four-shell models and mediums are stored. */
	static int[] counts() {
		// The order matches the shipped counts compared in the tab-separated import test.
		return new int[] {mydep.getHomogeneousSpheresPanel().getHomogeneousSpheres().length, mydep.getSingleShellPanel().getSingleShells().length,
				mydep.getTwoShellPanel().getTwoShells().length, mydep.getThreeShellPanel().getThreeShells().length,
				mydep.getFourShellPanel().getFourShells().length, mydep.mediumPanel.getMediums().length};
	}

	static JComboBox<?> combo(Container container) {
		// Takes the first combo box in depth-first order.
		return find(container, JComboBox.class).get(0);
	}

	/** A field of the program's object, read as the window holds it. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		// Walks up the class chain and reads the first declaration found, so a subclass field
		// hides a superclass field of the same name. A wrong T shows up as a ClassCastException at
		// the caller.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// in a superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	static int colours(BufferedImage image) {
		Set<Integer> colours = new java.util.HashSet<>();
		// Samples every third pixel in both directions and counts distinct RGB values, which is
		// enough to tell a drawn image from a blank one.
		for (int x = 0; x < image.getWidth(); x += 3) {
			for (int y = 0; y < image.getHeight(); y += 3) {
				colours.add(image.getRGB(x, y));
			}
		}
		return colours.size();
	}
}
