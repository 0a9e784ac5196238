package org.valnotra.mydep.db;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.valnotra.mydep.MainWindowJobsTest.click;
import static org.valnotra.mydep.MainWindowJobsTest.find;
import static org.valnotra.mydep.MainWindowJobsTest.menu;
import static org.valnotra.mydep.MainWindowJobsTest.onEdt;
import static org.valnotra.mydep.MainWindowJobsTest.withDialogs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.Datas;
import org.valnotra.mydep.datas.ExternalDatas;
import org.valnotra.mydep.MainWindowJobsTest.Answer;

/**
 * CSV import and export of curves through the program's menus, the dialogs filled in as a user
 * would. The program starts in the working directory, which must hold a copy of 003_mydep/run.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class CsvCurveTest {

	static MyDEP mydep;

	@TempDir
	Path tmp;

	@BeforeAll
	static void startProgram() throws Exception {
		assertTrue(Files.exists(Paths.get("dbconfig.ini")), "run the tests in a copy of 003_mydep/run");
		onEdt(() -> mydep = new MyDEP());
	}

	@BeforeEach
	void takeTheProgram() {
		// other test classes build their own window, which takes the static over
		MyDEP.mydep = mydep;
	}

	/**
	 * Graph > Import CSV curve of the text in the named delimiter, from the start line, as the
	 * curve of that data type whose radio button's label holds the button text.
	 */
	Datas importCurve(String text, String delimiter, int startLine, String data, String button) throws Exception {
		File csv = tmp.resolve("curve.csv").toFile();
		Files.writeString(csv.toPath(), text);
		int count = mydep.getVDatas().size();
		withDialogs(() -> menu("Graph", "Import CSV curve"), w -> {
			for (JComboBox<?> combo : find(w, JComboBox.class)) {
				combo.setSelectedItem(delimiter);
				combo.setSelectedItem(data);
			}
			for (JRadioButton radio : find(w, JRadioButton.class)) {
				if (radio.getText().contains(button)) {
					radio.doClick();
				}
			}
			find(w, JSpinner.class).get(0).setValue(startLine);
			JFileChooser chooser = find(w, JFileChooser.class).get(0);
			chooser.setSelectedFile(csv);
			chooser.approveSelection();
		});
		assertEquals(count + 1, mydep.getVDatas().size());
		return mydep.getVDatas().lastElement();
	}

	/** Fills Graph > Export > CSV: the delimiter, the file, and the boxes of these texts clicked. */
	static Answer export(File out, String delimiter, String... boxes) {
		return w -> {
			find(w, JComboBox.class).get(0).setSelectedItem(delimiter);
			for (JCheckBox box : find(w, JCheckBox.class)) {
				if (List.of(boxes).contains(box.getText())) {
					box.doClick();
				}
			}
			for (JTextField field : find(w, JTextField.class)) {
				if (field.getText().endsWith(".csv")) {
					field.setText(out.getPath());
				}
			}
			click(w, "Export");
		};
	}

	@Test
	void csvCurveImportsAsExternalData() throws Exception {
		Datas datas = importCurve("Suspension h7\nf (Hz)|sigma (S/m)\n1000|0.01\n1.0E6|0.3\n", "Pipe (|)", 3, "Conductivity", "mix");
		assertTrue(datas instanceof ExternalDatas);
		assertArrayEquals(new double[] {1000, 1e6}, datas.xValues);
		assertArrayEquals(new double[] {0.01, 0.3}, datas.sigmaSuspValues);
	}

	@Test
	void importedCurveGivesItsValueAtTheFrequencyCursor() throws Exception {
		Datas datas = importCurve("f (Hz)|Re[CM(f)]\n1000|-0.45\n1.0E6|0.3\n1.0E9|0.1\n", "Pipe (|)", 2, "CM Factor", "Re[CM");
		// the cursor stands at 1 MHz, a point of the file
		assertEquals(0.3, datas.getCurrent_r_cm(), 1e-12);
	}

	@Test
	void importedCurveFindsCrossoverBetweenItsFirstTwoPoints() throws Exception {
		// Re[CM] changes sign between the first two points only
		Datas datas = importCurve("f (Hz)|Re[CM(f)]\n1000|-0.4\n1.0E5|0.2\n1.0E7|0.45\n", "Pipe (|)", 2, "CM Factor", "Re[CM");
		assertEquals(1, datas.r_cm_crossOvers.length);
		assertTrue(datas.r_cm_crossOvers[0].x > 1000 && datas.r_cm_crossOvers[0].x < 1e5, "" + datas.r_cm_crossOvers[0].x);
	}

	@Test
	void importedCurveExportsToCsv() throws Exception {
		onEdt(() -> mydep.calculate());
		importCurve("f (Hz)|Re[CM(f)]\n1000|-0.45\n1.0E6|0.3\n1.0E9|0.1\n", "Pipe (|)", 2, "CM Factor", "Re[CM");
		File out = tmp.resolve("out.csv").toFile();
		withDialogs(() -> menu("Graph", "Export", "CSV"), export(out, "Comma (,)"));
		// a row for each point of the selected, imported curve
		assertEquals(4, Files.readAllLines(out.toPath()).size());
	}

	@Test
	void curveExportsToCsvWithChosenColumns() throws Exception {
		onEdt(() -> mydep.calculate());
		File out = tmp.resolve("curve.csv").toFile();
		// CM factor with Re only, and the particle's conductivity
		withDialogs(() -> menu("Graph", "Export", "CSV"), export(out, "Semicolon (;)", "Im[CM(f)]", "Conductivity"));
		List<String> lines = Files.readAllLines(out.toPath());
		String[] header = lines.get(0).split(";");
		assertEquals(3, header.length, lines.get(0));
		assertEquals("f (Hz)", header[0]);
		assertTrue(header[1].startsWith("Re[CM(f)] ") && header[2].startsWith("sigma "), lines.get(0));
		Datas datas = mydep.getSelectedDatas();
		assertEquals(datas.nbPoints + 1, lines.size());
		String[] first = lines.get(1).split(";");
		assertEquals(datas.xValues[0], Double.parseDouble(first[0]));
		assertEquals(datas.rcmValues[0], Double.parseDouble(first[1]));
		assertEquals(datas.sigmaValues[0], Double.parseDouble(first[2]));
	}
}
