/*
 * Shows, for one group of calculated curves, the swept parameter value and the two crossover
 * frequencies at the horizontal cursor of the owning CrossoverCurvePanel. setSelectedDatasGroup,
 * setCurrentCurve and setSelectedDatas store the group, the Datas and the curve number. The first
 * two then refresh through updateCurveColor and updateIhm, and setSelectedDatas does so only when
 * selecting. Both refresh methods rebuild everything from the stored fields. Each frequency is
 * read from the group's spline via setFrequency, which clamps the cursor to that curve's range and
 * scales the value to Hz, KHz, MHz or GHz. The Legend button opens ChooseLegend on the current
 * Datas.
 */
package org.valnotra.mydep.curves;

import ampere.graphic2d.objects.GCurveImage;
import ampere.graphic2d.primitives.RotatingLabel;
import ampere.util.desk.CompoundFormat;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.commons.math3.analysis.polynomials.PolynomialSplineFunction;
import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.CalculatedDatasGroup;
import org.valnotra.mydep.datas.Datas;

/**
 * Results of the crossover panel: for the selected group, the lower (curve 0) and upper (curve 1)
 * crossover frequencies at the parameter cursor, read on the group's spline curves as
 * CrossoverCurvePanel does (the cursor is held inside the range of each curve).
 */
public class CrossoverResultsPanel extends JPanel implements ResultsPanel {

	/**
	 * Source of horizontalVarDescriptor, read again on every updateIhm for the cursor value and
	 * its displayed form.
	 */
	CrossoverCurvePanel owner;
	CalculatedDatasGroup datasGroup = null;
	Datas datas = null;
	/**
	 * Reused by setSelectedDatas when a Datas is selected. It is set to -1 by clearAll.
	 */
	int noCurve = 0;

	GCurveImage jPanel12;
	GCurveImage jPanel22;
	RotatingLabel verticalLabel;

	NumberFormat formatFreq;
	CompoundFormat mydepFormat;
	/**
	 * Index is the number of divisions by 1000 made in setFrequency, from 0 to 3.
	 */
	String[] frequencyUnits = new String[] {"   Hz ", "KHz ", "MHz ", "GHz "};

	private JButton jButton1;
	private JLabel jLabel01;
	private JLabel jLabel11;
	private JLabel jLabel21;
	private JLabel jLabel12;
	private JLabel jLabel22;
	private JPanel jPanel1;
	private JTextField jTextField1;
	private JTextField jTextField01;
	private JTextField jTextField10;
	private JTextField jTextField20;

	public CrossoverResultsPanel(CrossoverCurvePanel owner) {
		this.owner = owner;
		initComponents();

		// Locale.US fixes '.' as the decimal separator whatever the default locale. The pattern
		// gives two decimals, so 2.5 shows as 2.50.
		formatFreq = NumberFormat.getInstance(Locale.US);
		if (formatFreq instanceof DecimalFormat) {
			((DecimalFormat)formatFreq).applyPattern("0.00");
		}
		NumberFormat doubleFormat = NumberFormat.getInstance(Locale.US);
		if (doubleFormat instanceof DecimalFormat) {
			((DecimalFormat)doubleFormat).applyPattern("0.#####");
		}
		NumberFormat scientificFormat = NumberFormat.getInstance(Locale.US);
		if (scientificFormat instanceof DecimalFormat) {
			((DecimalFormat)scientificFormat).applyPattern("0.#####E0");
		}
		mydepFormat = new CompoundFormat(doubleFormat, scientificFormat, 0.1, 1e4);

		jLabel11.setText("<html>f<sub>c1</sub></html>");
		jLabel21.setText("<html>f<sub>c2</sub></html>");
		jLabel12.setText(frequencyUnits[0]);
		jLabel22.setText(frequencyUnits[0]);
		jTextField1.setToolTipText("<html> Investigated group of curves </html>");
		jLabel11.setToolTipText("<html>f<sub>c1</sub> is the lower crossover frequency at the investigated value of the swept parameter</html>");
		jLabel21.setToolTipText("<html>f<sub>c2</sub> is the upper crossover frequency at the investigated value of the swept parameter</html>");
		setVerticalLabel("<html>&sigma;<sub>m</sub></html>");
	}

	/**
	 * shortName is the short name of the swept parameter, plain or html.
	 */
	public void setVerticalLabel(String shortName) {
		// Strips the html wrapper so the name can be embedded in new html.
		// "<html>&sigma;<sub>m</sub></html>" gives the vertical label "<html>At
		// &sigma;<sub>m</sub></html>".
		String name = shortName.replace("<html>", "").replace("</html>", "");
		verticalLabel.setText("<html>At " + name + "</html>");
		jLabel01.setText("<html>" + name + "</html>");
	}

	public void setSelectedDatasGroup(CalculatedDatasGroup datasGroup) {
		this.datasGroup = datasGroup;
		// Keeps the current Datas when it already belongs to this group; otherwise it takes the
		// group's selected Datas. A null group leaves datas as it was.
		if (datasGroup != null && (datas == null || datas.datasGroup != datasGroup))
			datas = datasGroup.getSelectedDatas();
		updateCurveColor();
		updateIhm();
	}

	public void setCurveEnabled(int noCurve, boolean visible) {
		// Curve numbers other than 0 and 1 are ignored.
		if (noCurve == 0) jTextField10.setEnabled(visible);
		if (noCurve == 1) jTextField20.setEnabled(visible);
	}

	public void setSelectedDatas(Datas datas, boolean selected) {
		// Deselection changes nothing. The stored Datas and the display stay as they were.
		if (selected) setCurrentCurve(datas, noCurve);
	}

	public void setCurrentCurve(Datas datas, int noCurve) {
		this.datas = datas;
		this.noCurve = noCurve;
		// A Datas without a group keeps the previously stored group, so the frequencies shown
		// still come from that group.
		if (datas != null && datas.datasGroup != null)
			datasGroup = datas.datasGroup;
		updateCurveColor();
		updateIhm();
	}

	public void updateCurveColor() {
		// A null group blanks both swatches.
		jPanel12.setCurve(datasGroup != null ? datasGroup.curve1 : null);
		jPanel22.setCurve(datasGroup != null ? datasGroup.curve2 : null);
		jPanel1.doLayout();
		jPanel1.repaint();
	}

	public void updateIhm() {
		// Fields are blanked first, so a curve whose spline is null (setFrequency returns early)
		// or a null group leaves them empty rather than stale.
		jTextField01.setText("");
		jTextField10.setText("");
		jTextField20.setText("");
		if (datasGroup != null) {
			jTextField1.setText(datas != null ? datas.idString : "");
			// The spline is evaluated at getCurrentValue, while the parameter field shows
			// getIhmValue.
			double x = owner.horizontalVarDescriptor.getCurrentValue();
			jTextField01.setText(mydepFormat.format(owner.horizontalVarDescriptor.getIhmValue()));
			setFrequency(datasGroup.psf1, x, datasGroup.x1Min, datasGroup.x1Max, jTextField10, jLabel12);
			setFrequency(datasGroup.psf2, x, datasGroup.x2Min, datasGroup.x2Max, jTextField20, jLabel22);
		} else {
			jTextField1.setText("");
		}
	}

	void setFrequency(PolynomialSplineFunction psf, double x, double xMin, double xMax, JTextField value, JLabel unit) {
		if (psf == null)
			return;
		// PolynomialSplineFunction.value throws outside its knot range, so the cursor is clamped.
		// With x1Min = 10 and a cursor at 5, f_c1 is read at 10.
		if (x < xMin) x = xMin;
		if (x > xMax) x = xMax;
		double freq = psf.value(x);
		int freqUnit = 0;
		// Divides by 1000 while the value exceeds 1000, for at most three steps. 2.5e6 becomes
		// 2.50 with "MHz ". Exactly 1000 stays "1000.00" Hz, and 5e12 shows 5000.00 GHz.
		while (freq > 1000 && freqUnit < 3) {
			freq /= 1000;
			freqUnit++;
		}
		value.setText(formatFreq.format(freq));
		unit.setText(frequencyUnits[freqUnit]);
	}

	/**
	 * Only resets the state. The fields keep their text until the next updateIhm.
	 */
	public void clearAll() {
		datasGroup = null;
		datas = null;
		noCurve = -1;
	}

	public void clearDatas() {
		clearAll();
	}

	void setLegend() {
		if (datas != null) {
			// The dialog is modal, so setVisible blocks until it closes and the result can be read
			// right after.
			ChooseLegend setLegend = new ChooseLegend(MyDEP.mydep, "Choose legend components", true, datas);
			setLegend.setVisible(true);
			if (setLegend.isOkPressed()) {
				// Applies the chosen fields and user text to the Datas, then has the main window
				// update its legends before the texts here are refreshed.
				datas.setLegendFields(setLegend);
				MyDEP.mydep.legendHasChanged();
				updateIhm();
			}
		}
	}

	/**
	 * Builds a header row, with the Legend button and the read-only id field stretched across,
	 * above a grid holding the vertical label and three value rows.
	 */
	private void initComponents() {
		GridBagConstraints gbc;
		JPanel jPanel2 = new JPanel();
		jButton1 = new JButton("Legend");
		jTextField1 = new JTextField();
		jPanel1 = new JPanel();
		jLabel01 = new JLabel();
		jLabel11 = new JLabel();
		jLabel21 = new JLabel();
		jLabel12 = new JLabel();
		jLabel22 = new JLabel();
		jTextField01 = new JTextField(8);
		jTextField10 = new JTextField(8);
		jTextField20 = new JTextField(8);
		jPanel12 = new GCurveImage(20, 5);
		jPanel22 = new GCurveImage(20, 5);
		verticalLabel = new RotatingLabel("", -1);

		setBorder(BorderFactory.createEtchedBorder());
		setAlignmentX(0.0F);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		jPanel2.setBorder(BorderFactory.createEtchedBorder());
		jPanel2.setAlignmentX(0.0F);
		jPanel2.setLayout(new GridBagLayout());
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setLegend();
			}
		});
		jPanel2.add(jButton1, new GridBagConstraints());
		jTextField1.setEditable(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		jPanel2.add(jTextField1, gbc);
		add(jPanel2);

		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setAlignmentX(0.0F);
		jPanel1.setLayout(new GridBagLayout());
		verticalLabel.setHorizontalAlignment(SwingConstants.CENTER);
		verticalLabel.setVerticalAlignment(SwingConstants.CENTER);
		gbc = new GridBagConstraints();
		// The rotated label spans the three value rows in column 0.
		gbc.gridheight = 3;
		gbc.insets = new Insets(0, 0, 0, 20);
		gbc.anchor = GridBagConstraints.WEST;
		jPanel1.add(verticalLabel, gbc);

		// Row 0: the parameter value, rows 1 and 2: swatch, label, frequency, unit
		Object[][] rows = {
			{null, jLabel01, jTextField01, null},
			{jPanel12, jLabel11, jTextField10, jLabel12},
			{jPanel22, jLabel21, jTextField20, jLabel22}};
		// Cells go in columns 1 to 4, one row per array row. Null cells are skipped, so row 0 has
		// no swatch and no unit label.
		for (int row = 0; row < rows.length; row++) {
			for (int col = 0; col < 4; col++) {
				if (rows[row][col] == null)
					continue;
				gbc = new GridBagConstraints();
				gbc.gridx = col + 1;
				gbc.gridy = row;
				// Unit labels are anchored west, next to their value. All other cells are anchored
				// east.
				gbc.anchor = col == 3 ? GridBagConstraints.WEST : GridBagConstraints.EAST;
				// Swatches get a 15 pixel left gap and labels a 4 pixel one. Text fields get
				// bottom and right gaps of 5, which separate the rows.
				gbc.insets = col == 0 ? new Insets(0, 15, 0, 0) : col == 1 ? new Insets(0, 4, 0, 0) : new Insets(0, 0, 5, 5);
				if (rows[row][col] instanceof JTextField)
					((JTextField)rows[row][col]).setEditable(false);
				jPanel1.add((java.awt.Component)rows[row][col], gbc);
			}
		}
		// The filler in column 5 takes all extra width, so the grid stays packed to the left.
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.weightx = 1.0;
		jPanel1.add(new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0)), gbc);
		add(jPanel1);
	}
}
