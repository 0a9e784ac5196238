package org.valnotra.mydep.db;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.Datas;
import org.valnotra.mydep.datas.ExternalDatas;
import org.valnotra.mydep.db.csv.CSVExportDialog;
import org.valnotra.mydep.db.csv.CSVImportDialog;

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
		SwingUtilities.invokeAndWait(() -> mydep = new MyDEP());
	}

	@Test
	void csvCurveImportsAsExternalData() throws Exception {
		String[][] formats = {{",", "Comma (,)"}, {";", "Semicolon (;)"}, {"|", "Pipe (|)"}};
		for (String[] format : formats) {
			String d = format[0];
			File csv = tmp.resolve("curve.csv").toFile();
			Files.writeString(csv.toPath(), "f (Hz)" + d + "Re[CM(f)]\n1000" + d + "-0.45\n1.0E6" + d + "0.3\n");
			int count = mydep.getVDatas().size();
			try (DialogDriver dialogs = new DialogDriver(w -> {
				if (w instanceof CSVImportDialog) {
					for (JComboBox<?> combo : DialogDriver.find(w, JComboBox.class)) {
						combo.setSelectedItem(format[1]);
					}
					DialogDriver.find(w, JSpinner.class).get(0).setValue(2);
					JFileChooser chooser = DialogDriver.find(w, JFileChooser.class).get(0);
					chooser.setSelectedFile(csv);
					chooser.approveSelection();
				}
			})) {
				new Charles().importCurveFromCSV();
			}
			assertEquals(count + 1, mydep.getVDatas().size(), d);
			Datas datas = mydep.getVDatas().lastElement();
			assertTrue(datas instanceof ExternalDatas, d);
			assertArrayEquals(new double[] {1000, 1e6}, datas.xValues, d);
			assertArrayEquals(new double[] {-0.45, 0.3}, datas.rcmValues, d);
		}
	}

	@Test
	void curveExportsToCsvWithChosenColumns() throws Exception {
		SwingUtilities.invokeAndWait(() -> mydep.calculate());
		File out = tmp.resolve("curve.csv").toFile();
		try (DialogDriver dialogs = new DialogDriver(w -> {
			if (w instanceof CSVExportDialog) {
				DialogDriver.find(w, JComboBox.class).get(0).setSelectedItem("Semicolon (;)");
				// CM factor with Re only, and the particle's conductivity.
				for (JCheckBox box : DialogDriver.find(w, JCheckBox.class)) {
					if (box.getText().equals("Im[CM(f)]") || box.getText().equals("Conductivity")) {
						box.doClick();
					}
				}
				for (JTextField field : DialogDriver.find(w, JTextField.class)) {
					if (field.getText().endsWith(".csv")) {
						field.setText(out.getPath());
					}
				}
				for (JButton button : DialogDriver.find(w, JButton.class)) {
					if (button.getText().equals("Export")) {
						button.doClick();
					}
				}
			}
		})) {
			new Charles().exportCurveToCSV();
		}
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
