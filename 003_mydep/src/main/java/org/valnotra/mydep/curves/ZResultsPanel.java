/*
 * Shows, for a single Datas, the medium and suspension impedances at the frequency cursor. The
 * layout is a Legend header row above a grid with one row per curve: swatch, label and value.
 * setSelectedDatas and setCurrentCurve store the Datas and then refresh the swatches with
 * updateCurveColor and the texts with updateIhm. The values come from getCurrent_z and
 * getCurrent_z2, formatted by mydepFormat. The Legend button opens ChooseLegend on the stored
 * Datas. On Ok it applies the choice and notifies the main window.
 */
package org.valnotra.mydep.curves;

import ampere.graphic2d.objects.GCurveImage;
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

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.Datas;

/**
 * Displays, at the frequency cursor, the impedance of the medium (curve 0) and of the suspension
 * (curve 1) for the currently investigated curve.
 */
public class ZResultsPanel extends JPanel implements ResultsPanel {

	Datas datas = null;
	/**
	 * Set by setCurrentCurve. It is -1 after clearAll or clearDatas.
	 */
	int noCurve = 0;

	GCurveImage jPanel12;
	GCurveImage jPanel22;

	CompoundFormat mydepFormat;

	private JButton jButton1;
	private JLabel jLabel11;
	private JLabel jLabel21;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JTextField jTextField1;
	private JTextField jTextField10;
	private JTextField jTextField20;

	/** Creates new form ZResultsPanel */
	public ZResultsPanel() {
		initComponents();

		// Locale.US fixes '.' as the decimal separator regardless of the default locale.
		NumberFormat doubleFormat = NumberFormat.getInstance(Locale.US);
		if (doubleFormat instanceof DecimalFormat) {
			((DecimalFormat)doubleFormat).applyPattern ("0.#####");
		}
		NumberFormat scientificFormat = NumberFormat.getInstance(Locale.US);
		if (scientificFormat instanceof DecimalFormat) {
			((DecimalFormat)scientificFormat).applyPattern ("0.#####E0");
		}
		mydepFormat = new CompoundFormat (doubleFormat, scientificFormat, 0.1, 1e4);

		jLabel11.setText ("<html>Z<sub>m</sub></html>");
		jLabel21.setText ("<html>Z<sub>mix</sub></html>");
		jTextField1.setToolTipText ("<html> Investigated curve </html>");
		jLabel11.setToolTipText ("<html> Z<sub>m</sub> is the impedance of the medium at the investigated frequency f<sub>cursor</sub> </html>");
		jLabel21.setToolTipText ("<html> Z<sub>mix</sub> is the impedance of the suspension at the investigated frequency f<sub>cursor</sub> </html>");
	}

	/**
	 * 0 is the medium, 1 the suspension; any other value is ignored.
	 */
	public void setCurveEnabled (int noCurve, boolean visible) {
		if (noCurve == 0) jTextField10.setEnabled (visible);
		if (noCurve == 1) jTextField20.setEnabled (visible);
	}

	public void setSelectedDatas (Datas datas, boolean selected) {
		// Deselecting empties the panel: the swatches and all three fields are blanked by the
		// refresh below.
		if (selected) this.datas = datas;
		else this.datas = null;
		updateCurveColor();
		updateIhm ();
	}

	public void setCurrentCurve (Datas datas, int noCurve) {
		this.datas = datas;
		this.noCurve = noCurve;
		updateCurveColor ();
		updateIhm ();
	}

	public void updateCurveColor () {
		// A null Datas gives empty swatches.
		jPanel12.setCurve (datas != null ? datas.z_curve : null);
		jPanel22.setCurve (datas != null ? datas.z2_curve : null);
		// Layout and repaint follow the swatch change so the new curve style is drawn.
		jPanel1.doLayout();
		jPanel1.repaint();
	}

	public void updateIhm () {
		// With no Datas, the id and both values are blanked together.
		if (datas != null) {
			jTextField1.setText (datas.idString);
			jTextField10.setText (mydepFormat.format(datas.getCurrent_z()));
			jTextField20.setText (mydepFormat.format(datas.getCurrent_z2()));
		}
		else {
			jTextField1.setText ("");
			jTextField10.setText ("");
			jTextField20.setText ("");
		}
	}

	/**
	 * Resets the state only. The fields keep their text until updateIhm runs again.
	 */
	public void clearAll() {
		datas = null;
		noCurve = -1;
	}

	public void clearDatas() {
		datas = null;
		noCurve = -1;
	}

	private void initComponents() {
		GridBagConstraints gbc;

		jPanel2 = new JPanel();
		jButton1 = new JButton("Legend");
		jTextField1 = new JTextField();
		jPanel1 = new JPanel();
		jLabel11 = new JLabel();
		jTextField10 = new JTextField(8);
		jLabel21 = new JLabel();
		jTextField20 = new JTextField(8);
		jPanel12 = new GCurveImage (20, 5);
		jPanel22 = new GCurveImage (20, 5);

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
		// Placed in column 0 and spanning both curve rows.
		JLabel label = new JLabel ("<html>At f<sub>cursor</sub></html>");
		label.setHorizontalAlignment (JLabel.CENTER);
		gbc = new GridBagConstraints();
		gbc.gridheight = 2;
		gbc.insets = new Insets (0, 0, 0, 20);
		gbc.anchor = GridBagConstraints.WEST;
		jPanel1.add (label, gbc);

		// One row per curve: swatch, label, value
		GCurveImage[] swatches = {jPanel12, jPanel22};
		JLabel[] labels = {jLabel11, jLabel21};
		JTextField[] fields = {jTextField10, jTextField20};
		// The i-th entries of swatches, labels and fields make row i, in columns 1 to 3.
		for (int row = 0; row < 2; row++) {
			gbc = new GridBagConstraints();
			gbc.gridx = 1; gbc.gridy = row;
			gbc.insets = new Insets (0, 15, 0, 0);
			jPanel1.add (swatches[row], gbc);
			// Right alignment puts each label against its value field.
			labels[row].setHorizontalAlignment(SwingConstants.RIGHT);
			gbc = new GridBagConstraints();
			gbc.gridx = 2; gbc.gridy = row;
			gbc.insets = new Insets(0, 4, 0, 0);
			jPanel1.add(labels[row], gbc);
			fields[row].setEditable(false);
			gbc = new GridBagConstraints();
			gbc.gridx = 3; gbc.gridy = row;
			// Bottom and right gaps of 5 separate the rows and keep the values off the border.
			gbc.insets = new Insets(0, 0, 5, 5);
			jPanel1.add(fields[row], gbc);
		}
		// The filler in column 4 absorbs extra width, so the grid stays packed to the left.
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.weightx = 1.0;
		jPanel1.add(new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0)), gbc);
		add(jPanel1);
	}

	void setLegend() {
		if (datas != null) {
			// The dialog is modal, so setVisible blocks until it closes.
			ChooseLegend setLegend = new ChooseLegend (MyDEP.mydep, "Choose legend components", true, datas);
			setLegend.setVisible(true);
			if (setLegend.isOkPressed()) {
				// Stores the chosen fields and user text in the Datas. legendHasChanged lets the
				// main window update its legends, and updateIhm refreshes the texts here.
				datas.setLegendFields (setLegend);
				MyDEP.mydep.legendHasChanged();
				updateIhm ();
			}
		}
	}
}
