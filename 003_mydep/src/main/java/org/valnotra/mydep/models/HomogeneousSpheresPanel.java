/*
 * Swing panel for editing the parameters of a homogeneous-sphere particle model. Stored models sit
 * in the homogeneousSpheres array and are listed in the combo box. The selected one is copied into
 * the working object currentSphere, which each text field reads and writes through a JTextFieldOf
 * wrapper. Two radio buttons choose how σp is obtained: typed directly, computed from Ksi and Ksd,
 * or computed from ζ and Ksi through a derived Ksd; calculateSigma_p does that arithmetic. The
 * flags readyToCalculate and sigmaCalculated record whether edits made since the last calculation
 * have left σp stale. After each change, updateIhm rebuilds field states and text from
 * currentSphere, and mydep.modelHasChanged notifies the host window.
 */
package org.valnotra.mydep.models;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiLabel;
import ampere.tui.TuiPanel;
import ampere.tui.compound.TuiDialog;
import ampere.tui.compound.TuiStringAndGlue;
import ampere.util.desk.CompoundFormat;
import ampere.util.io.ErrorMsg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.mediums.Medium;
import ampere.util.desk.JTextFieldOf;

/**
 * jPanel containing all the parameters of the homogeneous sphere model
 */
public class HomogeneousSpheresPanel extends JPanel implements ModelPanel {

	public static int MODE_KSI_KSD = 0;
	public static int MODE_ZETA_KSI = 1;
	/**
	 * Host application object; the panel calls it for change notification, the current medium, the
	 * super-user check and combo box setup.
	 */
	MyDEP mydep;
	/**
	 * Geometry sub-panel created in the constructor; the radius it sets on the model is what
	 * calculateSigma_p divides by.
	 */
	ModelGeometryPanel modelGeometryPanel;
	/**
	 * Stored models, null until the first addModel; after initCombo, combo index i shows element
	 * i, which removal and selection rely on.
	 */
	HomogeneousSphere[] homogeneousSpheres;
	/**
	 * Combo selection index copied in currentModelHasChanged; -1 means nothing is selected, and
	 * then updateIhm only sets the validate button's visibility.
	 */
	int noHomogeneousSphere = -1;
	/**
	 * Working copy shown and edited by every field; stored models are changed only when
	 * saveHomogeneousSphere writes it back.
	 */
	HomogeneousSphere currentSphere;

	/**
	 * Number format used for every value updateIhm writes into a text field; it is built in the
	 * constructor from a plain and a scientific pattern.
	 */
	CompoundFormat mydepFormat;
	/**
	 * Each wrapper binds one Swing text field to a getter and setter on currentSphere, with its
	 * own validity rule and a redraw that calls modelHasChanged.
	 */
	JTextFieldOf jTextFieldSigmapOf;
	JTextFieldOf jTextFieldEpsilonpOf;
	JTextFieldOf jTextFieldCElectroOf;
	JTextFieldOf jTextFieldKsdOf;
	JTextFieldOf jTextFieldKsiOf;
	JTextFieldOf jTextFieldLambdaOf;
	JTextFieldOf jTextFieldSigmaPbulkOf;
	JTextFieldOf jTextFieldTOf;
	JTextFieldOf jTextFieldUCiOf;
	JTextFieldOf jTextFieldVA20Of;
	JTextFieldOf jTextFieldZetaOf;

	int mode = 0;
	// true if sigma_p has been calculated after a modification of parameters
	boolean sigmaCalculated = false;
	/**
	 * False while a computed σp mode is active and its inputs changed without a recalculation;
	 * updateIhm paints the calculate button orange in that state and green otherwise, and
	 * isReadyToCalculate reports it to the host.
	 */
	boolean readyToCalculate = true;

	private ButtonGroup buttonGroup1;
	private Box.Filler filler1;
	private Box.Filler filler2;
	private Box.Filler filler5;
	private Box.Filler filler6;
	private javax.swing.JButton jButton1;
	private javax.swing.JButton jButton2;
	private javax.swing.JButton jButton3;
	private javax.swing.JButton jButton4;
	private javax.swing.JButton jButton5;
	private javax.swing.JButton jButtonValidate;
	private javax.swing.JComboBox jComboBoxSphere;
	private javax.swing.JLabel jLabelCElectro;
	private javax.swing.JLabel jLabelCElectro2;
	private javax.swing.JLabel jLabelEpsilonP;
	private javax.swing.JLabel jLabelKSi;
	private javax.swing.JLabel jLabelKsd;
	private javax.swing.JLabel jLabelKsd2;
	private javax.swing.JLabel jLabelKsi2;
	private javax.swing.JLabel jLabelLambda;
	private javax.swing.JLabel jLabelLambda2;
	private javax.swing.JLabel jLabelSigmaP;
	private javax.swing.JLabel jLabelSigmaP2;
	private javax.swing.JLabel jLabelSigmaPbulk;
	private javax.swing.JLabel jLabelSigmaPbulk2;
	private javax.swing.JLabel jLabelT;
	private javax.swing.JLabel jLabelT2;
	private javax.swing.JLabel jLabelUCI;
	private javax.swing.JLabel jLabelUCI2;
	private javax.swing.JLabel jLabelVA20;
	private javax.swing.JLabel jLabelVA202;
	private javax.swing.JLabel jLabelZeta;
	private javax.swing.JLabel jLabelZeta2;
	private javax.swing.JPanel jPanelButtons;
	private javax.swing.JPanel jPanelParticule;
	private javax.swing.JPanel jPanelSphere2;
	private javax.swing.JPanel jPanelSphere21;
	private javax.swing.JPanel jPanelSphere22;
	private javax.swing.JPanel jPanelSphere221;
	private javax.swing.JPanel jPanelSphere222;
	private javax.swing.JRadioButton jRadioButtonSphere1;
	private javax.swing.JRadioButton jRadioButtonSphere2;
	private javax.swing.JTextField jTextFieldCElectro;
	private javax.swing.JTextField jTextFieldEpsilonP;
	private javax.swing.JTextField jTextFieldKsd;
	private javax.swing.JTextField jTextFieldKsi;
	private javax.swing.JTextField jTextFieldLambda;
	private javax.swing.JTextField jTextFieldSigmaPbulk;
	private javax.swing.JTextField jTextFieldSigmap;
	private javax.swing.JTextField jTextFieldT;
	private javax.swing.JTextField jTextFieldUCi;
	private javax.swing.JTextField jTextFieldVA20;
	private javax.swing.JTextField jTextFieldZeta;
	// End of variables declaration//GEN-END:variables

	Dimension preferredSize;
	/**
	 * This value is set to true before a programmatically select of a combo box item (item state change is call)
	 */
	boolean changing=false;

	/** Creates new form HomogeneousSpheresPanel */
	public HomogeneousSpheresPanel(MyDEP mydep) {
		// The host is stored first because setModeKAndK and setModeZetaAndK below call
		// mydep.modelHasChanged during construction.
		this.mydep = mydep;
		// The working copy must exist before initComponents and before the mode setters below,
		// since they and the field wrappers dereference currentSphere.
		currentSphere = new HomogeneousSphere(Model.EDITABLE);
		// Builds every Swing component; the label texts, tooltips and wrappers that follow all
		// need these objects to exist.
		initComponents();
		// The host configures the combo box before any model is added to it.
		mydep.initComboBox(jComboBoxSphere);
		// Inserted at grid row 2, between the combo box (row 1) and the particle panel (row 3)
		// laid out in initComponents.
		modelGeometryPanel = new ModelGeometryPanel(this);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		add(modelGeometryPanel, gridBagConstraints);
		// HTML labels replace the placeholder texts set in initComponents so that subscripts and
		// Greek letters render.
		jLabelSigmaP.setText("<html>&sigma;<sub>p</sub></html>");
		jLabelEpsilonP.setText("<html>&epsilon;<sub>p</sub></html>");
		jLabelSigmaP2.setText("<html>S/m</html>");
		jLabelSigmaPbulk.setText("<html>&sigma;<sub>pbulk</sub></html>");
		jLabelKSi.setText("<html>K<sub>si</sub></html>");
		jLabelKsd.setText("<html>K<sub>sd</sub></html>");
		jLabelZeta.setText("<html>\u03b6</html>");
		jLabelLambda.setText("<html>\u03bb</html>");
		jLabelSigmaPbulk2.setText("<html>S/m</html>");
		jLabelKsi2.setText("<html>S</html>");
		jLabelKsd2.setText("<html>S</html>");
		jLabelZeta2.setText("<html>V</html>");
		jLabelLambda2.setText("<html>m</html>");
		jLabelT.setText("<html>T</html>");
		jLabelCElectro.setText("<html>C<sub>electrolyte</sub></html>");
		jLabelUCI.setText("<html>U<sub>ci</sub></html>");
		jLabelVA20.setText("<html>&nu; @ 20\u00B0C</html>");
		jLabelT2.setText("<html>K</html>");
		jLabelCElectro2.setText("<html>mol/m<sup>3</sup></html>");
		jLabelUCI2.setText("<html>m<sup>2</sup>.V<sup>-1</sup>.S<sup>-1</sup></html>");
		jLabelVA202.setText("<html>Pa.s</html>");
		// Both mode setters are called with false, so the panel starts in plain entry mode: mode
		// 0, readyToCalculate true, sigmaCalculated false. Because noHomogeneousSphere is still
		// -1, their updateIhm calls only set the validate button's visibility.
		setModeKAndK(false);
		setModeZetaAndK(false);
		jRadioButtonSphere1.setText("<html>K<sub>si</sub> and K<sub>sd</sub></html>");
		jRadioButtonSphere2.setText("<html>\u03b6 and K<sub>si</sub></html>");
		jButton1.setText("<html>Calculate \u03c3<sub>p</sub></html>");
		jButton2.setToolTipText("Save the parameters of the model in user database");
		jButton3.setToolTipText("Delete displayed model");
		jButton4.setToolTipText("Create a new model with the displayed parameters");
		jButton5.setToolTipText("Edit model references");
		jLabelSigmaP.setToolTipText("<html> &sigma;<sub>p</sub> is the electrical conductivity of the particle </html>");
		jLabelEpsilonP.setToolTipText("<html> &epsilon;<sub>p</sub> is the relative permittivity of the particle </html>");
		jRadioButtonSphere1.setToolTipText("<html> K<sub>si</sub> and K<sub>sd</sub> is a method for calculating &sigma;<sub>p</sub> knowing K<sub>si</sub> and K<sub>sd</sub> </html>");
		jRadioButtonSphere2.setToolTipText("<html> &zeta; and K<sub>si</sub> is a method for calculating &sigma;<sub>p</sub> knowing &zeta; and K<sub>si</sub> </html>");
		jLabelSigmaPbulk.setToolTipText("<html> &sigma;<sub>pbulk</sub> is the bulk electrical conductivity of the particle </html>");
		jLabelKSi.setToolTipText("<html> K<sub>si</sub> is the Stern layer conductance </html>");
		jLabelKsd.setToolTipText("<html> K<sub>sd</sub> is the diffuse layer conductance </html>");
		jLabelZeta.setToolTipText("<html> &zeta; is the zeta potential of the particle </html>");
		jLabelLambda.setToolTipText("<html> &lambda; is the Debye length - Formula applies only for a monovalent electrolyte </html>");
		jLabelT.setToolTipText("<html> T is the temperature of the solution (T=t\u00B0C+273.15) </html>");
		jLabelCElectro.setToolTipText("<html> C<sub>electrolyte</sub> is the molar concentration of the electrolyte </html>");
		jLabelUCI.setToolTipText("<html> u<sub>ci</sub> is the counterion mobility (implemented for the K<sup>+</sup> ions)  </html>");
		jLabelVA20.setToolTipText("<html> &nu; @20\u00B0C is the medium dynamic viscosity at 20\u00B0C </html>");
		jButton1.setToolTipText("<html> Calculate &sigma;<sub>p</sub> with the displayed parameters </html>"); // NOI18N

		// Locale.US fixes the decimal separator as a point. The instanceof test guards the cast,
		// because getInstance is only declared to return a NumberFormat. With pattern 0.###E0,
		// 0.00123 formats as 1.23E-3.
		NumberFormat scientificFormat = NumberFormat.getInstance(Locale.US);
		if (scientificFormat instanceof DecimalFormat) {
			((DecimalFormat) scientificFormat).applyPattern("0.###E0");
		}
		// With pattern 0.#####, 3.14159265 formats as 3.14159 and 2.5 as 2.5, with no trailing
		// zeros.
		NumberFormat doubleFormat = NumberFormat.getInstance(Locale.US);
		if (doubleFormat instanceof DecimalFormat) {
			((DecimalFormat) doubleFormat).applyPattern("0.#####");
		}
		// Combines the plain and scientific formats with the bounds 0.01 and 10000; CompoundFormat
		// decides which of the two a given value receives.
		mydepFormat = new CompoundFormat(doubleFormat, scientificFormat, 0.01, 10000.);

		// σp wrapper: zero and negative values are rejected. setValue only writes the working
		// copy; redraw calls modelHasChanged, which notifies the host and reruns updateIhm so the
		// field shows the formatted stored value.
		jTextFieldSigmapOf = new JTextFieldOf(jTextFieldSigmap, "<html> &sigma;<sub>p</sub> </html>") {
			@Override
			public boolean isValid(Number value) {
				if (value.doubleValue() <= 0.) {
					return false;
				}
				return true;
			}

			@Override
			public void setValue(Number value) {
				currentSphere.setSigmap(value.doubleValue());
			}

			@Override
			public Number getValue() {
				return currentSphere.getSigmap();
			}

			@Override
			public void redraw() {
				modelHasChanged();
			}
		};

		// εp wrapper: the value must be strictly positive. It is only stored and displayed, since
		// calculateSigma_p never reads it.
		jTextFieldEpsilonpOf = new JTextFieldOf(jTextFieldEpsilonP, "<html> &epsilon;<sub>p</sub> </html>") {
			@Override
			public boolean isValid(Number value) {
				if (value.doubleValue() <= 0) {
					return false;
				}
				return true;
			}

			@Override
			public void setValue(Number value) {
				currentSphere.setEpsilonrp(value.doubleValue());
			}

			@Override
			public Number getValue() {
				return currentSphere.getEpsilonrp();
			}

			@Override
			public void redraw() {
				modelHasChanged();
			}
		};

		// Electrolyte concentration must be strictly positive; it is a divisor inside the Debye
		// length square root in calculateSigma_p, so zero would make λ infinite.
		jTextFieldCElectroOf = new JTextFieldOf(jTextFieldCElectro, "<html> C<sub>electrolyte</sub> </html>") {
			@Override
			public boolean isValid(Number value) {
				if (value.doubleValue() <= 0.) {
					return false;
				}
				return true;
			}

			@Override
			public void setValue(Number value) {
				currentSphere.setCelectro(value.doubleValue());
			}

			@Override
			public Number getValue() {
				return currentSphere.getCelectro();
			}

			@Override
			public void redraw() {
				modelHasChanged();
			}
		};

		// Ksd accepts zero (only negative values fail), so a model can carry no diffuse-layer
		// conductance; in ζ mode the value is overwritten by calculateSigma_p.
		jTextFieldKsdOf = new JTextFieldOf(jTextFieldKsd, "<html> K<sub>sd</sub> </html>") {
			@Override
			public boolean isValid(Number value) {
				if (value.doubleValue() < 0.) {
					return false;
				}
				return true;
			}

			@Override
			public void setValue(Number value) {
				currentSphere.setKsd(value.doubleValue());
			}

			@Override
			public Number getValue() {
				return currentSphere.getKsd();
			}

			@Override
			public void redraw() {
				modelHasChanged();
			}
		};
		// Ksi also accepts zero; it is added to Ksd before the surface term 2·Ks/r is formed.
		jTextFieldKsiOf = new JTextFieldOf(jTextFieldKsi, "<html> K<sub>si</sub> </html>") {
			public boolean isValid(Number value) {
				if (value.doubleValue() < 0.) {
					return false;
				}
				return true;
			}

			@Override
			public void setValue(Number value) {
				currentSphere.setKsi(value.doubleValue());
			}

			@Override
			public Number getValue() {
				return currentSphere.getKsi();
			}

			@Override
			public void redraw() {
				modelHasChanged();
			}
		};

		// λ must be strictly positive because calculateSigma_p uses 1/λ; updateIhm keeps this
		// field disabled in every mode, so in practice its value comes from the calculation.
		jTextFieldLambdaOf = new JTextFieldOf(jTextFieldLambda, "<html> &lambda; </html>") {
			public boolean isValid(Number value) {
				if (value.doubleValue() <= 0.) {
					return false;
				}
				return true;
			}

			@Override
			public void setValue(Number value) {
				currentSphere.setLambda(value.doubleValue());
			}

			@Override
			public Number getValue() {
				return currentSphere.getLambda();
			}

			@Override
			public void redraw() {
				modelHasChanged();
			}
		};
		// Bulk conductivity accepts zero, in which case σp becomes purely the surface term
		// 2·(Ksi+Ksd)/r.
		jTextFieldSigmaPbulkOf = new JTextFieldOf(jTextFieldSigmaPbulk, "<html> &sigma;<sub>pbulk</sub> </html>") {
			@Override
			public boolean isValid(Number value) {
				if (value.doubleValue() < 0.) {
					return false;
				}
				return true;
			}

			@Override
			public void setValue(Number value) {
				currentSphere.setSigmapbulk(value.doubleValue());
			}

			@Override
			public Number getValue() {
				return currentSphere.getSigmapbulk();
			}

			@Override
			public void redraw() {
				modelHasChanged();
			}
		};

		// Temperature in kelvin must be strictly positive; it divides the cosh argument and the
		// Ksd denominator in calculateSigma_p.
		jTextFieldTOf = new JTextFieldOf(jTextFieldT, "<html> T </html>") {
			public boolean isValid(Number value) {
				if (value.doubleValue() <= 0) {
					return false;
				}
				return true;
			}

			@Override
			public void setValue(Number value) {
				currentSphere.setT(value.doubleValue());
			}

			@Override
			public Number getValue() {
				return currentSphere.getT();
			}

			@Override
			public void redraw() {
				modelHasChanged();
			}
		};
		// Counterion mobility must be strictly positive; it sets the diffusion coefficient, which
		// divides the m term in calculateSigma_p.
		jTextFieldUCiOf = new JTextFieldOf(jTextFieldUCi, "<html> u<sub>ci</sub> </html>") {
			public boolean isValid(Number value) {
				if (value.doubleValue() <= 0.) {
					return false;
				}
				return true;
			}

			@Override
			public void setValue(Number value) {
				currentSphere.setUci(value.doubleValue());
			}

			@Override
			public Number getValue() {
				return currentSphere.getUci();
			}

			@Override
			public void redraw() {
				modelHasChanged();
			}
		};
		// Viscosity must be strictly positive because it is a divisor of the m term in
		// calculateSigma_p.
		jTextFieldVA20Of = new JTextFieldOf(jTextFieldVA20, "<html> &nu; @20\u00B0C </html>") {
			@Override
			public boolean isValid(Number value) {
				if (value.doubleValue() <= 0.) {
					return false;
				}
				return true;
			}

			@Override
			public void setValue(Number value) {
				currentSphere.setVa20(value.doubleValue());
			}

			@Override
			public Number getValue() {
				return currentSphere.getVa20();
			}

			@Override
			public void redraw() {
				modelHasChanged();
			}
		};

		// ζ must be strictly positive; zero or negative entries fail the check.
		jTextFieldZetaOf = new JTextFieldOf(jTextFieldZeta, "<html> &zeta; </html>") {
			@Override
			public boolean isValid(Number value) {
				if (value.doubleValue() <= 0) {
					return false;
				}
				return true;
			}

			@Override
			public void setValue(Number value) {
				currentSphere.setZeta(value.doubleValue());
			}

			@Override
			public Number getValue() {
				return currentSphere.getZeta();
			}

			@Override
			public void redraw() {
				modelHasChanged();
			}
		};

		// Captured once, after all components and the geometry panel are in place. super is called
		// because this class's own getPreferredSize would return this still-null field. Copying
		// into a new Dimension freezes the size at this moment.
		preferredSize = new Dimension(super.getPreferredSize());
		// Initial refresh; with no model selected yet, this only applies the super-user check to
		// the validate button.
		updateIhm();
	}
	/**
	 * Set particule radius
	 *
	 * @param value
	 *            Radius.
	 */
	public void setRext(double value) {
		// Geometry setters delegate to the sub-panel, which holds the dimension fields.
		modelGeometryPanel.setRext(value);
	}

	public void setAext(double value) {
		modelGeometryPanel.setAext(value);
	}

	public void setBext(double value) {
		modelGeometryPanel.setBext(value);
	}

	public void setCext(double value) {
		modelGeometryPanel.setCext(value);
	}

	/**
	 * Goes through the wrapper's setValue, which writes currentSphere only; no redraw happens, so
	 * the field text changes at the next updateIhm.
	 */
	public void setSigmap(double value) {
		jTextFieldSigmapOf.setValue(value);
	}

	public void setEpsilonp(double value) {
		jTextFieldEpsilonpOf.setValue(value);
	}

	/**
	 * Preferred, minimum and maximum sizes all return the same frozen Dimension, so layouts that
	 * honour them neither stretch nor shrink this panel.
	 */
	@Override
	public Dimension getPreferredSize() {
		return preferredSize;
	}

	@Override
	public Dimension getMinimumSize() {
		return preferredSize;
	}

	@Override
	public Dimension getMaximumSize() {
		return preferredSize;
	}

	/**
	 * Rebuilds the combo box from the array in array order, keeping combo index equal to array
	 * index. An array that is still null leaves the box empty.
	 */
	public void initCombo() {
		jComboBoxSphere.removeAllItems();
		if (homogeneousSpheres != null) {
			for (int i = 0; i < homogeneousSpheres.length; i++) {
				jComboBoxSphere.addItem(homogeneousSpheres[i]);
			}
		}
	}

	/**
	 * Parses one stored record into a model and appends it; the combo box is not refreshed here,
	 * so initCombo must follow a batch of loads.
	 */
	public void loadModel(String fields, boolean editable) throws Exception {
		HomogeneousSphere homogeneousSphere = new HomogeneousSphere(fields, editable);
		addModel(homogeneousSphere);
	}

	/**
	 * Values are copied into the working copy before the combo selection moves. changing is held
	 * true around setSelectedIndex so that currentModelHasChanged does not reload from the array
	 * and overwrite them. The loop has no break, so if several stored models share the name, the
	 * last match ends up selected; with no match the selection stays as it was. The array must not
	 * be null here.
	 */
	public void loadModelInIhm(Model model) {
		currentSphere.loadFrom(model);

		for (int i = 0; i < homogeneousSpheres.length; i++) {
			if (homogeneousSpheres[i].name.equals(model.name)) {
				changing=true;
				jComboBoxSphere.setSelectedIndex(i);
				changing=false;
			}
		}

	}

	/**
	 * Two passes over the models. The first counts those whose editability equals the argument, to
	 * size the result; the second fills slots from 1 onward. Slot 0 holds the header returned by
	 * getFieldsString. Example: three models, two editable, editable=true gives a three-element
	 * array: header plus two records, in array order. Returns null only if no model was ever
	 * added.
	 */
	public String[] saveModels(boolean editable) {
		if (homogeneousSpheres != null) {
			int nbModels = 0;
			for (int i = 0; i < homogeneousSpheres.length; i++) {
				if (editable == homogeneousSpheres[i].isEditable()) {
					nbModels++;
				}
			}
			String[] strings = new String[nbModels + 1];
			strings[0] = HomogeneousSphere.getFieldsString();
			nbModels = 0;
			// nbModels is reset so that it can serve as the write cursor; nbModels++ + 1 stores at
			// the current count plus one, then advances.
			for (int i = 0; i < homogeneousSpheres.length; i++) {
				if (editable == homogeneousSpheres[i].isEditable()) {
					strings[nbModels++ + 1] = homogeneousSpheres[i].save();
				}
			}
			return strings;
		}
		return null;
	}

	/**
	 * Grows the array by one on each call, copying the old elements and putting the new model
	 * last; the combo box is not touched.
	 */
	public void addModel(HomogeneousSphere sphere) {
		HomogeneousSphere[] newHomogeneousSpheres;
		if (homogeneousSpheres == null) {
			newHomogeneousSpheres = new HomogeneousSphere[1];
		} else {
			newHomogeneousSpheres = new HomogeneousSphere[homogeneousSpheres.length + 1];
			for (int i = 0; i < homogeneousSpheres.length; i++) {
				newHomogeneousSpheres[i] = homogeneousSpheres[i];
			}
		}
		newHomogeneousSpheres[newHomogeneousSpheres.length - 1] = sphere;
		homogeneousSpheres = newHomogeneousSpheres;
	}

	/**
	 * Builds an array one shorter, skipping the given index. Example: length 3, index 1 gives a
	 * new array holding old elements 0 and 2. A negative index, such as -1 when nothing is
	 * selected, is ignored; the index must also be below the current length.
	 */
	public void removeModel(int index) {
		if (homogeneousSpheres != null && index >= 0) {
			HomogeneousSphere[] newHomogeneousSpheres = new HomogeneousSphere[homogeneousSpheres.length - 1];
			for (int i = 0; i < index; i++) {
				newHomogeneousSpheres[i] = homogeneousSpheres[i];
			}
			for (int i = index; i < newHomogeneousSpheres.length; i++) {
				newHomogeneousSpheres[i] = homogeneousSpheres[i + 1];
			}
			homogeneousSpheres = newHomogeneousSpheres;
		}
	}

	/**
	 * Returns the working object itself, so a caller that modifies it changes what the panel
	 * displays and what a later save stores.
	 */
	public HomogeneousSphere getCurrentSphere() {
		return currentSphere;
	}

	@Override
	public Model getCurrentModel() {
		return currentSphere;
	}

	@Override
	public void modelHasChanged() {
		mydep.modelHasChanged();
		updateIhm();
	}

	/**
	 * Writes the working copy's values into whatever getAncestor returns; with null, nothing is
	 * stored and the call does nothing.
	 */
	public void saveHomogeneousSphere() {
		HomogeneousSphere ancestor = currentSphere.getAncestor();
		if (ancestor != null) {
			ancestor.loadFrom(currentSphere);
		}
	}

	/**
	 * The dialog is seeded with a blank editable model, not the current one. isOkPressed is read
	 * right after setVisible, so this relies on that call blocking until the dialog closes.
	 */
	public void createHomogeneousSphere() {
		NewModelDescription newModel = new NewModelDescription(mydep, "Create a new Homogeneous sphere model", true, new HomogeneousSphere(true));
		newModel.setVisible(true);
		if (newModel.isOkPressed()) {
			String newName = newModel.getModelName();
			if (isValidName(newName)) {
				// The new name and references are stamped onto the working copy first, and that
				// copy is then cloned into the stored model. The working copy therefore carries
				// the new name even though it was not loaded from the array.
				currentSphere.setModelValues(newName, newModel.getAuthor(), newModel.getYear(), newModel.getJournal(), newModel.getTitle(), newModel.getDoi(), newModel.getRemark(), "", true);
				HomogeneousSphere homogeneousSphere = new HomogeneousSphere(currentSphere, true);
				addModel(homogeneousSphere);
				initCombo();
				// The new model was appended last, so length−1 is its combo index after initCombo.
				jComboBoxSphere.setSelectedIndex(homogeneousSpheres.length - 1);
			} else {
				ErrorMsg.write("New name is empty or already used ");
			}
		}
	}

	/**
	 * Unlike create, the dialog is seeded with the working copy, so it opens with the current
	 * references.
	 */
	public void editDescription() {
		NewModelDescription newModel = new NewModelDescription(mydep, "Edit current Homogeneous sphere model", true, currentSphere);
		newModel.setVisible(true);
		if (newModel.isOkPressed()) {
			String newName = newModel.getModelName();
			// Rien n'empeche le cas où le nom doit rester le meme
			if (newName.equals(currentSphere.getName()) || isValidName(newName)) {
				// Only the working copy is updated; the stored model keeps its old description
				// until Save copies it back. An invalid new name is dropped without a message.
				currentSphere.setModelValues(newName, newModel.getAuthor(), newModel.getYear(), newModel.getJournal(), newModel.getTitle(), newModel.getDoi(), newModel.getRemark(), "", true);
			}
		}
	}

	/**
	 * Builds a one-label confirmation dialog. Removal runs once show returns without throwing; a
	 * TuiException skips it and is ignored.
	 */
	public void deleteHomogeneousSphere() {
		try {
			TuiDialog tuiDialog = new TuiDialog(MyDEP.mydep, true, "", "ok", "cancel");
			TuiPanel tuiPanel = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel1", "panel1", "Delete current homogeneous sphere model");
			TuiLabel tuiLabel = new TuiLabel("s1", "", "Ok to delete sphere model " + currentSphere.getName());
			tuiPanel.addComponent(tuiLabel);
			tuiDialog.show(tuiPanel);
			// The index is saved before initCombo, because rebuilding the combo can change the
			// selection and with it noHomogeneousSphere.
			int deletedIndex = noHomogeneousSphere;
			removeModel(deletedIndex);
			initCombo();
			// Selects the entry before the deleted one. Example: deleting index 2 selects index 1;
			// deleting index 0 sets no selection here.
			if (deletedIndex > 0) {
				jComboBoxSphere.setSelectedIndex(deletedIndex - 1);
			}
		} catch (TuiException e) {

		}
	}

	/**
	 * Comparison is exact and case-sensitive, after trimming both sides: an existing " Sphere A"
	 * blocks a new "Sphere A ". An all-blank name trims to empty and fails. The array must not be
	 * null.
	 */
	public boolean isValidName(String newName) {
		newName = newName.trim();
		if (newName == null) {
			return false;
		}
		if (newName.equals("")) {
			return false;
		}
		for (int i = 0; i < homogeneousSpheres.length; i++) {
			if (homogeneousSpheres[i].name.trim().equals(newName)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Shows a modal text prompt seeded with defaultName, with field width 50.
	 */
	public String getName(String defaultName) {
		try {
			TuiDialog tuiDialog = new TuiDialog(MyDEP.mydep, true, defaultName, "ok", "cancel");
			TuiPanel tuiPanel = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel1", "panel1", "Create a new homogeneous sphere model");
			TuiStringAndGlue tuiString = new TuiStringAndGlue("s1", "", "Homogeneous sphere model name: ", defaultName, 50);
			tuiPanel.addComponent(tuiString);
			tuiDialog.show(tuiPanel);
			defaultName = tuiString.getString();
		} catch (TuiException ex) {
			// A TuiException makes the result null, so callers must handle null as well as the
			// typed text.
			defaultName = null;
		}
		return defaultName;
	}

	/**
	 * Redraws every control from currentSphere and the two flags. It is called after each mode
	 * change, field commit, selection change and calculation.
	 */
	public void updateIhm() {
		// The validate button is shown only to super users, whether or not a model is selected.
		jButtonValidate.setVisible(mydep.isSuperUser());
		// All remaining refresh work is skipped while no combo entry is selected.
		if (noHomogeneousSphere >= 0) {
			if (currentSphere.isEditable()) {
				jButton2.setEnabled(true);
				jButton3.setEnabled(true);
				jButton5.setText("Edit references");
				jButtonValidate.setText("Validate");
			} else {
				jButton2.setEnabled(false);
				jButton3.setEnabled(false);
				jButton5.setText("View references");
				jButtonValidate.setText("Unvalidate");
			}
			modelGeometryPanel.updateIhm();
			// Ksi/Ksd mode: σp is a result, so its field is disabled, while bulk σ, Ksi and Ksd
			// are typed. The button turns orange when inputs changed since the last calculation
			// and green after one.
			if (currentSphere.mode == HomogeneousSphere.modeKAndK) {
				jRadioButtonSphere1.setSelected(true);
				jButton1.setEnabled(true);
				if (!readyToCalculate) {
					jButton1.setBackground(Color.ORANGE);
				} else {
					jButton1.setBackground(Color.green);
				}

				jTextFieldSigmap.setEnabled(false);
				jTextFieldSigmaPbulk.setEnabled(true);
				jTextFieldKsi.setEnabled(true);
				jTextFieldKsd.setEnabled(true);
				jTextFieldZeta.setEnabled(false);
				jTextFieldLambda.setEnabled(false);
				jTextFieldT.setEnabled(false);
				jTextFieldCElectro.setEnabled(false);
				jTextFieldUCi.setEnabled(false);
				jTextFieldVA20.setEnabled(false);
			} else if (currentSphere.mode == HomogeneousSphere.modeZetaAndK) {
				jRadioButtonSphere2.setSelected(true);
				jButton1.setEnabled(true);
				if (!readyToCalculate) {
					jButton1.setBackground(Color.ORANGE);
				} else {
					jButton1.setBackground(Color.green);
				}

				jTextFieldSigmap.setEnabled(false);
				jTextFieldSigmaPbulk.setEnabled(true);
				jTextFieldKsi.setEnabled(true);
				jTextFieldKsd.setEnabled(false);
				jTextFieldZeta.setEnabled(true);
				jTextFieldLambda.setEnabled(false);
				jTextFieldT.setEnabled(true);
				jTextFieldCElectro.setEnabled(true);
				jTextFieldUCi.setEnabled(true);
				jTextFieldVA20.setEnabled(true);
			} else {
				jRadioButtonSphere1.setSelected(false);
				jRadioButtonSphere2.setSelected(false);
				jButton1.setEnabled(false);
				// A null background lets the button fall back to its look-and-feel colour instead
				// of keeping orange or green.
				jButton1.setBackground(null);
				jTextFieldSigmap.setEnabled(true);
				jTextFieldSigmaPbulk.setEnabled(false);
				jTextFieldKsi.setEnabled(false);
				jTextFieldKsd.setEnabled(false);
				jTextFieldZeta.setEnabled(false);
				jTextFieldLambda.setEnabled(false);
				jTextFieldT.setEnabled(false);
				jTextFieldCElectro.setEnabled(false);
				jTextFieldUCi.setEnabled(false);
				jTextFieldVA20.setEnabled(false);
			}
			// σp and εp are shown in every mode.
			double value = currentSphere.getSigmap();
			jTextFieldSigmap.setText(mydepFormat.format(value));
			value = currentSphere.getEpsilonrp();
			jTextFieldEpsilonP.setText(mydepFormat.format(value));

			// Hidden fields are emptied rather than left with old text, so values from another
			// mode never appear.
			if (currentSphere.mode == HomogeneousSphere.modeKAndK || currentSphere.mode == HomogeneousSphere.modeZetaAndK) {
				value = currentSphere.getSigmapbulk();
				jTextFieldSigmaPbulk.setText(mydepFormat.format(value));
			} else {
				jTextFieldSigmaPbulk.setText("");
			}
			if (currentSphere.mode == HomogeneousSphere.modeKAndK || currentSphere.mode == HomogeneousSphere.modeZetaAndK) {

				value = currentSphere.getKsi();
				jTextFieldKsi.setText(mydepFormat.format(value));
			} else {
				jTextFieldKsi.setText("");
			}
			// In ζ mode, Ksd is a derived value and is shown only after a calculation; before
			// that, the field stays blank.
			if (currentSphere.mode == HomogeneousSphere.modeKAndK || (currentSphere.mode == HomogeneousSphere.modeZetaAndK && sigmaCalculated)) {
				value = currentSphere.getKsd();
				jTextFieldKsd.setText(mydepFormat.format(value));
			} else {
				jTextFieldKsd.setText("");
			}

			if (currentSphere.mode == HomogeneousSphere.modeZetaAndK) {
				value = currentSphere.getZeta();
				jTextFieldZeta.setText(mydepFormat.format(value));
			} else {
				jTextFieldZeta.setText("");
			}
			// λ has no meaning outside ζ mode and is shown there only after a calculation has set
			// it.
			if (currentSphere.mode == HomogeneousSphere.modeZetaAndK && sigmaCalculated) {
				value = currentSphere.getLambda();
				jTextFieldLambda.setText(mydepFormat.format(value));
			} else {
				jTextFieldLambda.setText("");
			}

			// The four electrolyte inputs belong only to ζ mode; they are written together and
			// cleared together.
			if (currentSphere.mode == HomogeneousSphere.modeZetaAndK) {
				value = currentSphere.getT();
				jTextFieldT.setText(mydepFormat.format(value));
				value = currentSphere.getCelectro();
				jTextFieldCElectro.setText(mydepFormat.format(value));
				value = currentSphere.getUci();
				jTextFieldUCi.setText(mydepFormat.format(value));
				value = currentSphere.getVa20();
				jTextFieldVA20.setText(mydepFormat.format(value));
			} else {
				jTextFieldT.setText("");
				jTextFieldCElectro.setText("");
				jTextFieldUCi.setText("");
				jTextFieldVA20.setText("");
			}

		}
	}

	/**
	 * Handles the Ksi/Ksd radio button. Both radio buttons are outside buttonGroup1, so clearing
	 * the other one here keeps them mutually exclusive.
	 */
	void setModeKAndK(boolean selected) {
		jRadioButtonSphere2.setSelected(false);
		if (selected) {
			currentSphere.mode = HomogeneousSphere.modeKAndK;
			readyToCalculate = false;
		} else {
			// Deselecting the active radio button falls back to mode 0, the plain-entry value, and
			// nothing is left to calculate.
			currentSphere.mode = 0;
			readyToCalculate = true;
		}
		// Every mode change discards any earlier calculation, so derived Ksd and λ disappear until
		// the next one.
		sigmaCalculated = false;
		mydep.modelHasChanged();
		updateIhm();
	}

	/**
	 * Mirror of setModeKAndK for the ζ/Ksi radio button, with the same reset of flags and
	 * notifications.
	 */
	void setModeZetaAndK(boolean selected) {
		jRadioButtonSphere1.setSelected(false);
		if (selected) {
			currentSphere.mode = HomogeneousSphere.modeZetaAndK;
			readyToCalculate = false;
		} else {
			currentSphere.mode = 0;
			readyToCalculate = true;
		}
		sigmaCalculated = false;
		mydep.modelHasChanged();
		updateIhm();
	}

	/**
	 * Forces plain entry whatever is selected, clearing both radio buttons without reading their
	 * state.
	 */
	void setModeNormal() {
		currentSphere.mode = 0;
		readyToCalculate = true;
		jRadioButtonSphere1.setSelected(false);
		jRadioButtonSphere2.setSelected(false);
		sigmaCalculated = false;
		mydep.modelHasChanged();
		updateIhm();
	}

	/**
	 * Computes σp from the working copy according to its mode and stores the result back into it.
	 * ζ mode first derives λ and Ksd from the electrolyte inputs; both computed modes then add the
	 * surface term. The flags are set afterwards even in plain mode, where nothing is computed.
	 */
	void calculateSigma_p() {
		sigmaCalculated = false;
		// Only ζ mode reads the host's current medium, so its permittivity at the moment of the
		// click enters λ and m.
		if (currentSphere.mode == HomogeneousSphere.modeZetaAndK) {
			Medium medium = mydep.getCurrentMedium();
			// Einstein relation, evaluated left to right as (kb·T/e)·u. Then λ = sqrt(ε·kb·T /
			// (2·e²·C·NA)), so quadrupling the concentration halves λ.
			double diffusion = MyDEP.kb * currentSphere.getT() / MyDEP.e * currentSphere.getUci();
			// Calcul de la Debye length
			currentSphere.setLambda(Math.sqrt(medium.getEpsilon() * MyDEP.kb * currentSphere.getT() / (2. * MyDEP.e * MyDEP.e * currentSphere.getCelectro() * MyDEP.na)));
			// k is the inverse Debye length and appears in the Ksd denominator.
			double k = 1 / currentSphere.getLambda();
			// m = (R·T/F)² · 2ε / (3·ν·D); both the viscosity and the diffusion coefficient divide
			// it.
			double m = MyDEP.rMolarGaz * currentSphere.getT() / MyDEP.faradayCste * (MyDEP.rMolarGaz * currentSphere.getT() / MyDEP.faradayCste) * 2 * medium.getEpsilon() / (3 * currentSphere.getVa20() * diffusion);
			double f2 = MyDEP.faradayCste * MyDEP.faradayCste;
			double z2 = MyDEP.z * MyDEP.z;
			// Surface-potential factor cosh(z·e·ζ / (2·kb·T)) − 1. It is zero at ζ = 0 and grows
			// rapidly with ζ, so ζ → 0 drives Ksd to 0.
			double cosh = Math.cosh(MyDEP.z * MyDEP.e * currentSphere.getZeta() / (2. * MyDEP.kb * currentSphere.getT())) - 1;
			// Calcul de la conductance de diffusion
			double ksd_num = 4 * f2 * currentSphere.getCelectro() * z2 * diffusion * (1 + 3 * m / z2) * cosh;
			// Ksd = 4·F²·C·z²·D·(1 + 3m/z²)·(cosh − 1) / (R·T·k).
			double ksd_den = MyDEP.rMolarGaz * currentSphere.getT() * k;
			// The computed Ksd replaces whatever was in the field; updateIhm shows it because
			// sigmaCalculated becomes true below.
			currentSphere.setKsd(ksd_num / ksd_den);
		}
		// Calcul de sigma_p
		if (currentSphere.mode == HomogeneousSphere.modeKAndK || currentSphere.mode == HomogeneousSphere.modeZetaAndK) {
			// σp = σbulk + 2·(Ksi+Ksd)/r, with r from the geometry panel. Example: σbulk = 0, Ksi
			// = Ksd = 1e-9 S and r = 1e-6 m give Ks = 2e-9 and σp = 4e-3 S/m.
			double ks = currentSphere.getKsi() + currentSphere.getKsd();
			currentSphere.setSigmap(currentSphere.getSigmapbulk() + 2 * ks / currentSphere.getRext());
		}
		// The flags are set before the notifications so that the host and updateIhm see a fresh,
		// green-button state.
		sigmaCalculated = true;
		readyToCalculate = true;
		mydep.modelHasChanged();
		updateIhm();
	}

	/**
	 * False means that a computed mode is active and σp may not match the current inputs.
	 */
	@Override
	public boolean isReadyToCalculate() {
		return readyToCalculate;
	}

	/**
	 * Runs on every combo action. It always records the new index. Unless changing is set, it also
	 * copies the chosen stored model into the working copy and notifies the host.
	 */
	void currentModelHasChanged() {
		noHomogeneousSphere = jComboBoxSphere.getSelectedIndex();
		// When the combo box is empty, the index is -1 and no load happens.
		if (!changing && noHomogeneousSphere>=0) {
			currentSphere.loadFrom(homogeneousSpheres[noHomogeneousSphere]);
			mydep.modelHasChanged();
		}
		// A freshly loaded model in a computed mode has not been recalculated here, so it starts
		// out stale. sigmaCalculated is left as it was.
		if (currentSphere.mode == HomogeneousSphere.modeKAndK || currentSphere.mode == HomogeneousSphere.modeZetaAndK) {
			readyToCalculate = false;
		} else {
			readyToCalculate = true;
		}
		updateIhm();
	}

	/**
	 * The radius divides the surface term, so any dimension change makes σp stale in a computed
	 * mode. There is no updateIhm call, so the button colour changes at the next refresh.
	 */
	@Override
	public void dimensionHasChanged() {
		sigmaCalculated = false;
		if (currentSphere.mode == HomogeneousSphere.modeKAndK || currentSphere.mode == HomogeneousSphere.modeZetaAndK) {
			readyToCalculate = false;
		} else {
			readyToCalculate = true;
		}
	}

	/**
	 * Returns the working copy's orientation value, not its σp mode.
	 */
	public int getMode() {
		return currentSphere.orientation;
	}

	/**
	 * Returns the live array. addModel and removeModel replace it with a new one, so a reference
	 * kept by a caller stops reflecting later changes.
	 */
	public HomogeneousSphere[] getHomogeneousSpheres() {
		return homogeneousSpheres;
	}

	/**
	 * Exposes the combo box so that the host can work with it directly.
	 */
	public javax.swing.JComboBox getjComboBoxSphere() {
		return jComboBoxSphere;
	}

	/**
	 * Same as the string overload but builds the model from already split values; initCombo is
	 * still needed afterwards.
	 */
	public void loadModel(String[] values, boolean editable) throws Exception {
		HomogeneousSphere homogeneousSphere = new HomogeneousSphere(values, editable);
		addModel(homogeneousSphere);
	}
	
	/**
	 * Toggles validation: a validated model is the non-editable one, and updateIhm then shows
	 * "Unvalidate" with Save and Delete disabled.
	 */
	public void processValidate() {
		currentSphere.setEditable(!currentSphere.isEditable());
		mydep.updateIhm();
		// Tells the host that stored data changed.
		mydep.databaseHasChanged(true);

		repaint();
		// Save runs after the toggle, so what loadFrom copies into the ancestor reflects the new
		// state.
		saveHomogeneousSphere();
	}

	/**
	 * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// No button is added to this group below; the two radio buttons rely on the mode setters
		// for exclusivity.
		buttonGroup1 = new ButtonGroup();
		jPanelButtons = new javax.swing.JPanel();
		jButton2 = new javax.swing.JButton();
		jButton3 = new javax.swing.JButton();
		jButton4 = new javax.swing.JButton();
		jButtonValidate = new javax.swing.JButton();
		// Horizontal glue that pushes the references button to the right edge of the button row.
		filler6 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		jButton5 = new javax.swing.JButton();
		// Combo box listing the stored models; its action listener routes every selection change
		// to currentModelHasChanged.
		jComboBoxSphere = new javax.swing.JComboBox<Model>();
		jPanelParticule = new javax.swing.JPanel();
		jLabelSigmaP = new javax.swing.JLabel();
		jTextFieldSigmap = new javax.swing.JTextField();
		jLabelSigmaP2 = new javax.swing.JLabel();
		jLabelEpsilonP = new javax.swing.JLabel();
		jTextFieldEpsilonP = new javax.swing.JTextField();
		jPanelSphere2 = new javax.swing.JPanel();
		jPanelSphere21 = new javax.swing.JPanel();
		jRadioButtonSphere1 = new javax.swing.JRadioButton();
		filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		jButton1 = new javax.swing.JButton();
		filler2 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		jRadioButtonSphere2 = new javax.swing.JRadioButton();
		jPanelSphere22 = new javax.swing.JPanel();
		jPanelSphere221 = new javax.swing.JPanel();
		jLabelSigmaPbulk = new javax.swing.JLabel();
		jLabelKSi = new javax.swing.JLabel();
		jLabelKsd = new javax.swing.JLabel();
		jLabelZeta = new javax.swing.JLabel();
		jLabelLambda = new javax.swing.JLabel();
		jLabelSigmaPbulk2 = new javax.swing.JLabel();
		jLabelKsi2 = new javax.swing.JLabel();
		jLabelKsd2 = new javax.swing.JLabel();
		jLabelZeta2 = new javax.swing.JLabel();
		jLabelLambda2 = new javax.swing.JLabel();
		jTextFieldSigmaPbulk = new javax.swing.JTextField();
		jTextFieldKsi = new javax.swing.JTextField();
		jTextFieldKsd = new javax.swing.JTextField();
		jTextFieldZeta = new javax.swing.JTextField();
		jTextFieldLambda = new javax.swing.JTextField();
		jPanelSphere222 = new javax.swing.JPanel();
		jLabelT = new javax.swing.JLabel();
		jLabelCElectro = new javax.swing.JLabel();
		jLabelUCI = new javax.swing.JLabel();
		jLabelVA20 = new javax.swing.JLabel();
		jLabelT2 = new javax.swing.JLabel();
		jLabelCElectro2 = new javax.swing.JLabel();
		jLabelUCI2 = new javax.swing.JLabel();
		jLabelVA202 = new javax.swing.JLabel();
		jTextFieldT = new javax.swing.JTextField();
		jTextFieldCElectro = new javax.swing.JTextField();
		jTextFieldUCi = new javax.swing.JTextField();
		jTextFieldVA20 = new javax.swing.JTextField();
		filler5 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 32767));

		// The outer panel is a single-column GridBag: row 0 buttons, 1 combo box, 2 geometry panel
		// (added in the constructor), 3 particle values, 4 σp derivation panel, 5 vertical filler.
		setBorder(javax.swing.BorderFactory.createEtchedBorder());
		setLayout(new java.awt.GridBagLayout());

		jPanelButtons.setLayout(new javax.swing.BoxLayout(jPanelButtons, javax.swing.BoxLayout.LINE_AXIS));

		jButton2.setText("Save");
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});
		jPanelButtons.add(jButton2);

		jButton3.setText("Delete");
		jButton3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton3ActionPerformed(evt);
			}
		});
		jPanelButtons.add(jButton3);

		jButton4.setText("Create");
		jButton4.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton4ActionPerformed(evt);
			}
		});
		jPanelButtons.add(jButton4);

		jButtonValidate.setText("Validate");
		jButtonValidate.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonValidateActionPerformed(evt);
			}
		});
		jPanelButtons.add(jButtonValidate);
		jPanelButtons.add(filler6);

		jButton5.setText("View references");
		jButton5.setAutoscrolls(true);
		jButton5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		jButton5.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton5ActionPerformed(evt);
			}
		});
		jPanelButtons.add(jButton5);

		// Only horizontal fill is set, so the button row spans the column width without taking
		// extra height.
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		add(jPanelButtons, gridBagConstraints);

		jComboBoxSphere.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jComboBoxSphereActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		add(jComboBoxSphere, gridBagConstraints);

		jPanelParticule.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Particle", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
		jPanelParticule.setLayout(new java.awt.GridBagLayout());

		// Placeholder text; the constructor replaces it with HTML.
		jLabelSigmaP.setText("sigmaP");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
		jPanelParticule.add(jLabelSigmaP, gridBagConstraints);

		jTextFieldSigmap.setColumns(6);
		jTextFieldSigmap.setMinimumSize(new java.awt.Dimension(54, 30));
		// Each value field gets three listeners: focus loss and Enter commit the text through its
		// wrapper's hasChanged, and key release calls controlValue on every keystroke.
		jTextFieldSigmap.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextFieldSigmapFocusLost(evt);
			}
		});
		jTextFieldSigmap.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldSigmapActionPerformed(evt);
			}
		});
		jTextFieldSigmap.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextFieldSigmapKeyReleased(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		jPanelParticule.add(jTextFieldSigmap, gridBagConstraints);

		jLabelSigmaP2.setText("sigmaP");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanelParticule.add(jLabelSigmaP2, gridBagConstraints);

		jLabelEpsilonP.setText("<html>&epsilon;<sub>p</sub></html>");
		jLabelEpsilonP.setToolTipText("");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
		jPanelParticule.add(jLabelEpsilonP, gridBagConstraints);

		jTextFieldEpsilonP.setColumns(6);
		jTextFieldEpsilonP.setMinimumSize(new java.awt.Dimension(54, 30));
		jTextFieldEpsilonP.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextFieldEpsilonPFocusLost(evt);
			}
		});
		jTextFieldEpsilonP.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldEpsilonPActionPerformed(evt);
			}
		});
		jTextFieldEpsilonP.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextFieldEpsilonPKeyReleased(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		jPanelParticule.add(jTextFieldEpsilonP, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		add(jPanelParticule, gridBagConstraints);

		// BorderLayout puts the mode selector row at the top and the two parameter grids in the
		// centre.
		jPanelSphere2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
		jPanelSphere2.setLayout(new BorderLayout());

		jPanelSphere21.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jPanelSphere21.setAlignmentX(0.0F);
		// Radio button, glue, calculate button, glue, radio button: the two glue fillers centre
		// the calculate button between the radio buttons.
		jPanelSphere21.setLayout(new javax.swing.BoxLayout(jPanelSphere21, javax.swing.BoxLayout.LINE_AXIS));

		jRadioButtonSphere1.setText("jRadioButton1");
		jRadioButtonSphere1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonSphere1ActionPerformed(evt);
			}
		});
		jPanelSphere21.add(jRadioButtonSphere1);
		jPanelSphere21.add(filler1);

		jButton1.setText("jButton1");
		jButton1.setDoubleBuffered(true);
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		jPanelSphere21.add(jButton1);
		jPanelSphere21.add(filler2);

		jRadioButtonSphere2.setText("jRadioButton2");
		jRadioButtonSphere2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jRadioButtonSphere2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jRadioButtonSphere2ActionPerformed(evt);
			}
		});
		jPanelSphere21.add(jRadioButtonSphere2);

		jPanelSphere2.add(jPanelSphere21, BorderLayout.NORTH);

		jPanelSphere22.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jPanelSphere22.setAlignmentX(0.0F);
		jPanelSphere22.setLayout(new javax.swing.BoxLayout(jPanelSphere22, javax.swing.BoxLayout.LINE_AXIS));

		jPanelSphere221.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jPanelSphere221.setAlignmentX(0.0F);
		// Each parameter grid uses column 0 for the symbol, column 1 for the field and column 2
		// for the unit label; the insets separate them by 10 pixels.
		jPanelSphere221.setLayout(new java.awt.GridBagLayout());

		jLabelSigmaPbulk.setText("sigmaPbulk");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
		jPanelSphere221.add(jLabelSigmaPbulk, gridBagConstraints);

		jLabelKSi.setText("kSi");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
		jPanelSphere221.add(jLabelKSi, gridBagConstraints);

		jLabelKsd.setText("ksd");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
		jPanelSphere221.add(jLabelKsd, gridBagConstraints);

		jLabelZeta.setText("zeta");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
		jPanelSphere221.add(jLabelZeta, gridBagConstraints);

		jLabelLambda.setText("lambda");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
		jPanelSphere221.add(jLabelLambda, gridBagConstraints);

		jLabelSigmaPbulk2.setText("sigmaPbulk");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanelSphere221.add(jLabelSigmaPbulk2, gridBagConstraints);

		jLabelKsi2.setText("kSi");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanelSphere221.add(jLabelKsi2, gridBagConstraints);

		jLabelKsd2.setText("Ksd");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanelSphere221.add(jLabelKsd2, gridBagConstraints);

		jLabelZeta2.setText("zeta");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanelSphere221.add(jLabelZeta2, gridBagConstraints);

		jLabelLambda2.setText("lambda");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanelSphere221.add(jLabelLambda2, gridBagConstraints);

		jTextFieldSigmaPbulk.setColumns(6);
		jTextFieldSigmaPbulk.setDragEnabled(true);
		jTextFieldSigmaPbulk.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextFieldSigmaPbulkFocusLost(evt);
			}
		});
		jTextFieldSigmaPbulk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldSigmaPbulkActionPerformed(evt);
			}
		});
		jTextFieldSigmaPbulk.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextFieldSigmaPbulkKeyReleased(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		jPanelSphere221.add(jTextFieldSigmaPbulk, gridBagConstraints);

		jTextFieldKsi.setColumns(6);
		jTextFieldKsi.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextFieldKsiFocusLost(evt);
			}
		});
		jTextFieldKsi.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldKsiActionPerformed(evt);
			}
		});
		jTextFieldKsi.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextFieldKsiKeyReleased(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		jPanelSphere221.add(jTextFieldKsi, gridBagConstraints);

		jTextFieldKsd.setColumns(6);
		jTextFieldKsd.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextFieldKsdFocusLost(evt);
			}
		});
		jTextFieldKsd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldKsdActionPerformed(evt);
			}
		});
		jTextFieldKsd.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextFieldKsdKeyReleased(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		jPanelSphere221.add(jTextFieldKsd, gridBagConstraints);

		jTextFieldZeta.setColumns(6);
		jTextFieldZeta.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextFieldZetaFocusLost(evt);
			}
		});
		jTextFieldZeta.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldZetaActionPerformed(evt);
			}
		});
		jTextFieldZeta.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextFieldZetaKeyReleased(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		jPanelSphere221.add(jTextFieldZeta, gridBagConstraints);

		jTextFieldLambda.setColumns(6);
		jTextFieldLambda.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextFieldLambdaFocusLost(evt);
			}
		});
		jTextFieldLambda.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldLambdaActionPerformed(evt);
			}
		});
		jTextFieldLambda.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextFieldLambdaKeyReleased(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		jPanelSphere221.add(jTextFieldLambda, gridBagConstraints);

		jPanelSphere22.add(jPanelSphere221);

		// Second grid, holding the electrolyte inputs that only ζ mode enables.
		jPanelSphere222.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jPanelSphere222.setMinimumSize(new java.awt.Dimension(50, 30));
		jPanelSphere222.setLayout(new java.awt.GridBagLayout());

		jLabelT.setText("T");
		jLabelT.setMinimumSize(new java.awt.Dimension(50, 30));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
		jPanelSphere222.add(jLabelT, gridBagConstraints);

		jLabelCElectro.setText("c_electro");
		jLabelCElectro.setMinimumSize(new java.awt.Dimension(50, 30));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
		jPanelSphere222.add(jLabelCElectro, gridBagConstraints);

		jLabelUCI.setText("uci");
		jLabelUCI.setMinimumSize(new java.awt.Dimension(50, 30));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
		jPanelSphere222.add(jLabelUCI, gridBagConstraints);

		jLabelVA20.setText("vA20");
		jLabelVA20.setMinimumSize(new java.awt.Dimension(50, 30));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
		jPanelSphere222.add(jLabelVA20, gridBagConstraints);

		jLabelT2.setText("T");
		jLabelT2.setMinimumSize(new java.awt.Dimension(50, 30));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanelSphere222.add(jLabelT2, gridBagConstraints);

		jLabelCElectro2.setText("c_electro");
		jLabelCElectro2.setMinimumSize(new java.awt.Dimension(50, 30));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanelSphere222.add(jLabelCElectro2, gridBagConstraints);

		jLabelUCI2.setText("uci");
		jLabelUCI2.setMinimumSize(new java.awt.Dimension(50, 30));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanelSphere222.add(jLabelUCI2, gridBagConstraints);

		jLabelVA202.setText("va20");
		jLabelVA202.setMinimumSize(new java.awt.Dimension(50, 30));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		jPanelSphere222.add(jLabelVA202, gridBagConstraints);

		jTextFieldT.setColumns(6);
		jTextFieldT.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextFieldTFocusLost(evt);
			}
		});
		jTextFieldT.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldTActionPerformed(evt);
			}
		});
		jTextFieldT.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextFieldTKeyReleased(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		jPanelSphere222.add(jTextFieldT, gridBagConstraints);

		jTextFieldCElectro.setColumns(6);
		jTextFieldCElectro.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextFieldCElectroFocusLost(evt);
			}
		});
		jTextFieldCElectro.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldCElectroActionPerformed(evt);
			}
		});
		jTextFieldCElectro.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextFieldCElectroKeyReleased(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		jPanelSphere222.add(jTextFieldCElectro, gridBagConstraints);

		jTextFieldUCi.setColumns(6);
		jTextFieldUCi.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextFieldUCiFocusLost(evt);
			}
		});
		jTextFieldUCi.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldUCiActionPerformed(evt);
			}
		});
		jTextFieldUCi.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextFieldUCiKeyReleased(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		jPanelSphere222.add(jTextFieldUCi, gridBagConstraints);

		jTextFieldVA20.setColumns(6);
		jTextFieldVA20.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextFieldVA20FocusLost(evt);
			}
		});
		jTextFieldVA20.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jTextFieldVA20ActionPerformed(evt);
			}
		});
		jTextFieldVA20.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextFieldVA20KeyReleased(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		jPanelSphere222.add(jTextFieldVA20, gridBagConstraints);

		jPanelSphere22.add(jPanelSphere222);

		jPanelSphere2.add(jPanelSphere22, BorderLayout.CENTER);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		add(jPanelSphere2, gridBagConstraints);

		// This filler is the only component with weighty, so it takes all spare vertical space and
		// keeps the rows above it packed at the top.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.ipady = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(filler5, gridBagConstraints);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Selection changes in the combo box, whether made by the user or by code, all end up in
	 * currentModelHasChanged.
	 */
	private void jComboBoxSphereActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxSphereActionPerformed
		currentModelHasChanged();
	}//GEN-LAST:event_jComboBoxSphereActionPerformed

	/**
	 * Passes the button's new state, so clicking the selected radio button again switches back to
	 * plain entry.
	 */
	private void jRadioButtonSphere1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonSphere1ActionPerformed
		setModeKAndK(jRadioButtonSphere1.isSelected());
	}//GEN-LAST:event_jRadioButtonSphere1ActionPerformed

	private void jRadioButtonSphere2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonSphere2ActionPerformed
		setModeZetaAndK(jRadioButtonSphere2.isSelected());
	}//GEN-LAST:event_jRadioButtonSphere2ActionPerformed

	/**
	 * The calculate button is enabled only in the two computed modes, through updateIhm.
	 */
	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
		calculateSigma_p();
	}//GEN-LAST:event_jButton1ActionPerformed

	/**
	 * Inputs of the σp calculation clear both flags before hasChanged, so any refresh that its
	 * redraw triggers already sees the stale state and paints the button orange.
	 */
	private void jTextFieldSigmaPbulkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldSigmaPbulkActionPerformed
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldSigmaPbulkOf.hasChanged();
	}//GEN-LAST:event_jTextFieldSigmaPbulkActionPerformed

	private void jTextFieldKsiActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldKsiActionPerformed
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldKsiOf.hasChanged();
	}//GEN-LAST:event_jTextFieldKsiActionPerformed

	private void jTextFieldKsdActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldKsdActionPerformed
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldKsdOf.hasChanged();
	}//GEN-LAST:event_jTextFieldKsdActionPerformed

	private void jTextFieldZetaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldZetaActionPerformed
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldZetaOf.hasChanged();
	}//GEN-LAST:event_jTextFieldZetaActionPerformed

	/**
	 * Same pattern for λ, although updateIhm keeps this field disabled in every mode.
	 */
	private void jTextFieldLambdaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldLambdaActionPerformed
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldLambdaOf.hasChanged();
	}//GEN-LAST:event_jTextFieldLambdaActionPerformed

	/**
	 * Electrolyte inputs follow the same order: the flags are cleared first, then the value is
	 * committed.
	 */
	private void jTextFieldTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldTActionPerformed
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldTOf.hasChanged();
	}//GEN-LAST:event_jTextFieldTActionPerformed

	private void jTextFieldCElectroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCElectroActionPerformed
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldCElectroOf.hasChanged();
	}//GEN-LAST:event_jTextFieldCElectroActionPerformed

	private void jTextFieldUCiActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldUCiActionPerformed
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldUCiOf.hasChanged();
	}//GEN-LAST:event_jTextFieldUCiActionPerformed

	private void jTextFieldVA20ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldVA20ActionPerformed
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldVA20Of.hasChanged();
	}//GEN-LAST:event_jTextFieldVA20ActionPerformed

	/**
	 * σp and εp are not inputs of calculateSigma_p, so committing them leaves both flags
	 * unchanged.
	 */
	private void jTextFieldSigmapActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldSigmapActionPerformed
		jTextFieldSigmapOf.hasChanged();
	}//GEN-LAST:event_jTextFieldSigmapActionPerformed

	private void jTextFieldEpsilonPActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonPActionPerformed
		jTextFieldEpsilonpOf.hasChanged();
	}//GEN-LAST:event_jTextFieldEpsilonPActionPerformed

	/**
	 * Focus loss commits exactly as Enter does.
	 */
	private void jTextFieldSigmapFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldSigmapFocusLost
		jTextFieldSigmapOf.hasChanged();
	}//GEN-LAST:event_jTextFieldSigmapFocusLost

	private void jTextFieldEpsilonPFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonPFocusLost
		jTextFieldEpsilonpOf.hasChanged();
	}//GEN-LAST:event_jTextFieldEpsilonPFocusLost

	/**
	 * Focus loss on a calculation input marks σp stale even if the text was not edited, so tabbing
	 * through the field turns the button orange.
	 */
	private void jTextFieldSigmaPbulkFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldSigmaPbulkFocusLost
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldSigmaPbulkOf.hasChanged();
	}//GEN-LAST:event_jTextFieldSigmaPbulkFocusLost

	private void jTextFieldKsiFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldKsiFocusLost
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldKsiOf.hasChanged();
	}//GEN-LAST:event_jTextFieldKsiFocusLost

	private void jTextFieldKsdFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldKsdFocusLost
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldKsdOf.hasChanged();
	}//GEN-LAST:event_jTextFieldKsdFocusLost

	private void jTextFieldZetaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldZetaFocusLost
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldZetaOf.hasChanged();
	}//GEN-LAST:event_jTextFieldZetaFocusLost

	private void jTextFieldLambdaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldLambdaFocusLost
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldLambdaOf.hasChanged();
	}//GEN-LAST:event_jTextFieldLambdaFocusLost

	private void jTextFieldTFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldTFocusLost
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldTOf.hasChanged();
	}//GEN-LAST:event_jTextFieldTFocusLost

	private void jTextFieldCElectroFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldCElectroFocusLost
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldCElectroOf.hasChanged();
	}//GEN-LAST:event_jTextFieldCElectroFocusLost

	private void jTextFieldUCiFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldUCiFocusLost
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldUCiOf.hasChanged();
	}//GEN-LAST:event_jTextFieldUCiFocusLost

	private void jTextFieldVA20FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldVA20FocusLost
		readyToCalculate = false;
		sigmaCalculated = false;
		jTextFieldVA20Of.hasChanged();
	}//GEN-LAST:event_jTextFieldVA20FocusLost

	/**
	 * Save copies the working copy back into its stored model through saveHomogeneousSphere.
	 */
	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
		saveHomogeneousSphere();
	}//GEN-LAST:event_jButton2ActionPerformed

	/**
	 * Delete removes the selected stored model after the confirmation dialog.
	 */
	private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
		deleteHomogeneousSphere();
	}//GEN-LAST:event_jButton3ActionPerformed

	/**
	 * Create adds a new stored model built from the displayed values.
	 */
	private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
		createHomogeneousSphere();
	}//GEN-LAST:event_jButton4ActionPerformed

	/**
	 * The same button reads "Edit references" or "View references" depending on editability, but
	 * it always opens the description dialog.
	 */
	private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
		editDescription();
	}//GEN-LAST:event_jButton5ActionPerformed

	/**
	 * Key release only checks the typed text through controlValue; the value is committed on Enter
	 * or focus loss.
	 */
	private void jTextFieldSigmapKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSigmapKeyReleased
		jTextFieldSigmapOf.controlValue();
	}//GEN-LAST:event_jTextFieldSigmapKeyReleased

	private void jTextFieldEpsilonPKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonPKeyReleased
		jTextFieldEpsilonpOf.controlValue();
	}//GEN-LAST:event_jTextFieldEpsilonPKeyReleased

	private void jTextFieldSigmaPbulkKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSigmaPbulkKeyReleased
		jTextFieldSigmaPbulkOf.controlValue();
	}//GEN-LAST:event_jTextFieldSigmaPbulkKeyReleased

	private void jTextFieldKsiKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldKsiKeyReleased
		jTextFieldKsiOf.controlValue();
	}//GEN-LAST:event_jTextFieldKsiKeyReleased

	private void jTextFieldKsdKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldKsdKeyReleased
		jTextFieldKsdOf.controlValue();
	}//GEN-LAST:event_jTextFieldKsdKeyReleased

	private void jTextFieldZetaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldZetaKeyReleased
		jTextFieldZetaOf.controlValue();
	}//GEN-LAST:event_jTextFieldZetaKeyReleased

	private void jTextFieldLambdaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldLambdaKeyReleased
		jTextFieldLambdaOf.controlValue();
	}//GEN-LAST:event_jTextFieldLambdaKeyReleased

	private void jTextFieldTKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldTKeyReleased
		jTextFieldTOf.controlValue();
	}//GEN-LAST:event_jTextFieldTKeyReleased

	private void jTextFieldCElectroKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldCElectroKeyReleased
		jTextFieldCElectroOf.controlValue();
	}//GEN-LAST:event_jTextFieldCElectroKeyReleased

	private void jTextFieldUCiKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldUCiKeyReleased
		jTextFieldUCiOf.controlValue();
	}//GEN-LAST:event_jTextFieldUCiKeyReleased

	private void jTextFieldVA20KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldVA20KeyReleased
		jTextFieldVA20Of.controlValue();
	}//GEN-LAST:event_jTextFieldVA20KeyReleased

    /**
     * Toggles the validated state of the current model and saves it back.
     */
    private void jButtonValidateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonValidateActionPerformed
		processValidate();
    }//GEN-LAST:event_jButtonValidateActionPerformed

}
