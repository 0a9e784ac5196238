/*
 * Keeps an array of stored media and one working copy, currentMedium, which the combo box, the
 * three numeric fields and the Maxwell/Hanai radio buttons read and edit. Picking a combo entry
 * copies that stored medium into the working copy. Field edits go through JTextFieldOf wrappers:
 * their setValue writes into the working copy and their redraw calls mediumHasChanged, which
 * notifies MyDEP and then updateIhm redraws the fields and buttons. Stored media change only
 * through saveMedium, createMedium, deleteMedium and processValidate, and after the array changes
 * initCombo must refill the combo box. The changing flag lets loadMediumInIhm move the combo
 * selection without reloading the working copy.
 */
package org.valnotra.mydep.mediums;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiLabel;
import ampere.tui.TuiPanel;
import ampere.tui.compound.TuiDialog;
import ampere.tui.compound.TuiStringAndGlue;
import ampere.util.desk.CompoundFormat;
import ampere.util.desk.JTextFieldOf;
import ampere.util.io.ErrorMsg;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.valnotra.mydep.MyDEP;

/**
 * The "Medium" box: the stored media (main and user databases) in a combo box, the fields of the
 * current medium (sigma_m, epsilon_m, volume fraction, mixing rule) and the buttons to save,
 * delete, create, validate and describe a medium, as the model panels do. The fields edit the
 * working copy currentMedium; the stored medium gets the edits only through Save.
 */
public class MediumPanel extends JPanel {
	/**
	 * Owning application: it is told of medium and compute-type changes and asked whether the user
	 * is super user.
	 */
	MyDEP mydep;
	/**
	 * The stored media, in the order of the combo box; noMedium is the selected index, -1 when
	 * none.
	 */
	Medium[] mediums = new Medium[0];
	int noMedium = -1;
	/**
	 * Working copy shown in the fields, created editable in the constructor; saveMedium finds the
	 * stored medium to update through its getAncestor.
	 */
	Medium currentMedium;
	/**
	 * True only while loadMediumInIhm selects a combo entry, so the combo listener records the
	 * index but keeps the working copy it was given.
	 */
	boolean changing = false;

	/**
	 * Formats the three fields, combining a plain pattern and a scientific pattern with the bounds
	 * 0.01 and 10000.
	 */
	CompoundFormat mydepFormat;
	/**
	 * Each wrapper ties a text field to one getter and setter of currentMedium and a range check;
	 * all are built after initComponents and reached through the suppliers given to bind.
	 */
	JTextFieldOf jTextFieldSigmaOf;
	JTextFieldOf jTextFieldEpsilonOf;
	JTextFieldOf jTextFieldFractionOf;

	JButton jButtonSave = new JButton("Save");
	JButton jButtonDelete = new JButton("Delete");
	JButton jButtonCreate = new JButton("Create");
	JButton jButtonValidate = new JButton("Validate");
	JButton jButtonReferences = new JButton("Edit references");
	JComboBox<Medium> jComboBoxMedium = new JComboBox<>();
	JTextField jTextFieldSigma = new JTextField(6);
	JTextField jTextFieldEpsilon = new JTextField(6);
	JTextField jTextFieldFraction = new JTextField(6);
	JRadioButton jRadioButtonMaxwell = new JRadioButton("Maxwell");
	JRadioButton jRadioButtonHanai = new JRadioButton("Hanai");

	/**
	 * updateIhm must come last: it reads mydepFormat and the working copy, and both are set only
	 * by then.
	 */
	public MediumPanel(MyDEP mydep) {
		this.mydep = mydep;
		currentMedium = new Medium(true);
		initComponents();
		mydep.initComboBox(jComboBoxMedium);

		// Locale.US keeps a point as decimal separator whatever the default locale; the instanceof
		// test is needed because getInstance is only declared to return NumberFormat. With
		// "0.#####", 0.0012345678 shows as "0.00123".
		NumberFormat doubleFormat = NumberFormat.getInstance(Locale.US);
		if (doubleFormat instanceof DecimalFormat)
			((DecimalFormat) doubleFormat).applyPattern("0.#####");
		// With "0.#####E0", 123456 shows as "1.23456E5".
		NumberFormat scientificFormat = NumberFormat.getInstance(Locale.US);
		if (scientificFormat instanceof DecimalFormat)
			((DecimalFormat) scientificFormat).applyPattern("0.#####E0");
		mydepFormat = new CompoundFormat(doubleFormat, scientificFormat, 0.01, 10000);

		jTextFieldSigmaOf = new JTextFieldOf(jTextFieldSigma, "<html> &sigma;<sub>m</sub></html>") {
			public boolean isValid(Number value) {
				// The lower bound is excluded and the upper bound included.
				return value.doubleValue() > MyDEP.sigmaMin && value.doubleValue() <= MyDEP.sigmaMax;
			}
			public void setValue(Number value) {
				currentMedium.setSigma(value.doubleValue());
			}
			public Number getValue() {
				return currentMedium.getSigma();
			}
			public void redraw() {
				MediumPanel.this.mediumHasChanged();
			}
		};
		jTextFieldEpsilonOf = new JTextFieldOf(jTextFieldEpsilon, "<html> &epsilon;<sub>m</sub></html>") {
			public boolean isValid(Number value) {
				return value.doubleValue() > MyDEP.epsilonMin && value.doubleValue() <= MyDEP.epsilonMax;
			}
			public void setValue(Number value) {
				currentMedium.setEpsilonr(value.doubleValue());
			}
			public Number getValue() {
				return currentMedium.getEpsilonr();
			}
			public void redraw() {
				MediumPanel.this.mediumHasChanged();
			}
		};
		jTextFieldFractionOf = new JTextFieldOf(jTextFieldFraction, "<html> volume fraction</html>") {
			// The Hanai integration divides by N - n.phi, so phi stays below 1.
			public boolean isValid(Number value) {
				return value.doubleValue() >= 0 && value.doubleValue() < 1;
			}
			public void setValue(Number value) {
				currentMedium.setVolumeFraction(value.doubleValue());
			}
			public Number getValue() {
				return currentMedium.getVolumeFraction();
			}
			public void redraw() {
				MediumPanel.this.mediumHasChanged();
			}
		};
		// Fills the fields and button states from the default working copy.
		updateIhm();
	}

	/** Adds a medium of the text database (one tab-separated line). */
	public void loadMedium(String line, boolean editable) throws Exception {
		// If the Medium constructor throws, the exception propagates and nothing is added.
		addMedium(new Medium(line, editable));
	}

	/** Adds a medium of the SQL database (a row without its id). */
	public void loadMedium(String[] row, boolean editable) throws Exception {
		addMedium(new Medium(row, editable));
	}

	/**
	 * Appends at the end; the combo box is refreshed by initCombo.
	 */
	public void addMedium(Medium medium) {
		// A new array one slot longer replaces the old one, so an array obtained earlier from
		// getMediums keeps its old contents.
		Medium[] newMediums = new Medium[mediums.length + 1];
		System.arraycopy(mediums, 0, newMediums, 0, mediums.length);
		newMediums[mediums.length] = medium;
		mediums = newMediums;
	}

	public void removeMedium(int index) {
		// noMedium is -1 when nothing is selected, so such a call does nothing; any other index
		// must be below mediums.length. Example: four media, index 1: element 0 is copied, then
		// elements 2 and 3 go to slots 1 and 2.
		if (index < 0) return;
		Medium[] newMediums = new Medium[mediums.length - 1];
		System.arraycopy(mediums, 0, newMediums, 0, index);
		System.arraycopy(mediums, index + 1, newMediums, index, newMediums.length - index);
		mediums = newMediums;
	}

	/** Fills the combo box with the stored media; the first one becomes current. */
	public void initCombo() {
		// The selection changes caused by emptying and refilling reach the combo listener, so
		// noMedium and the working copy follow the new selection unless changing is set.
		jComboBoxMedium.removeAllItems();
		for (Medium medium : mediums)
			jComboBoxMedium.addItem(medium);
	}

	/**
	 * Header line then one line per medium whose editable flag is the one asked, as the model
	 * panels save their models.
	 */
	public String[] saveMediums(boolean editable) {
		// Two passes: the first counts the matching media so the array is sized exactly; the
		// second fills slots 1 to count after the header. Example: three media, two of them
		// editable, editable true: an array of three strings.
		int nbMediums = 0;
		for (Medium medium : mediums)
			if (medium.isEditable() == editable)
				nbMediums++;
		String[] strings = new String[nbMediums + 1];
		strings[0] = Medium.getFieldsString();
		nbMediums = 0;
		for (Medium medium : mediums)
			if (medium.isEditable() == editable)
				strings[++nbMediums] = medium.save();
		return strings;
	}

	/** Shows the given medium (for example the medium of a selected result). */
	public void loadMediumInIhm(Medium medium) {
		// The working copy is loaded first; the combo entry with the same name is then selected
		// under changing, so noMedium follows but the copy keeps the given values. With no
		// matching name the selection stays; with duplicate names the last match wins.
		currentMedium.loadFrom(medium);
		for (int i = 0; i < mediums.length; i++) {
			if (mediums[i].name.equals(medium.name)) {
				changing = true;
				jComboBoxMedium.setSelectedIndex(i);
				changing = false;
			}
		}
		updateIhm();
	}

	public Medium getCurrentMedium() {
		return currentMedium;
	}

	public Medium[] getMediums() {
		return mediums;
	}

	/**
	 * Called by every field's redraw and after a combo selection: MyDEP is told before the panel
	 * is redrawn.
	 */
	void mediumHasChanged() {
		mydep.mediumHasChanged(currentMedium);
		updateIhm();
	}

	void currentMediumHasChanged() {
		// noMedium is updated even while changing is set, so it always tracks the combo; it is -1
		// when the combo is empty.
		noMedium = jComboBoxMedium.getSelectedIndex();
		if (!changing && noMedium >= 0) {
			currentMedium.loadFrom(mediums[noMedium]);
			mediumHasChanged();
		}
	}

	void computeTypeHasChanged() {
		// 1 for Hanai and 0 for Maxwell, the same coding that updateIhm tests to choose the
		// selected button.
		currentMedium.setComputeType(jRadioButtonHanai.isSelected() ? 1 : 0);
		mydep.computeTypeHasChanged();
		updateIhm();
	}

	/** Writes the working copy back into the stored medium it was loaded from. */
	public void saveMedium() {
		// A working copy with no ancestor leaves every stored medium untouched.
		Medium medium = currentMedium.getAncestor();
		if (medium != null)
			medium.loadFrom(currentMedium);
	}

	/** Stores the displayed values as a new user medium, under a new name. */
	public void createMedium() {
		// The name starts empty while the remark is offered from the working copy; a null result,
		// when the dialog throws, stores nothing.
		String[] description = askDescription("Create a new medium", "", currentMedium.getRemark(), true);
		if (description != null) {
			if (isValidName(description[0])) {
				// The working copy is renamed and made editable before being copied, so the stored
				// medium gets the new name and the user flag.
				currentMedium.setName(description[0]);
				currentMedium.setRemark(description[1]);
				currentMedium.setEditable(true);
				addMedium(new Medium(currentMedium, true));
				initCombo();
				// Selecting the new last entry makes it current through the combo listener.
				jComboBoxMedium.setSelectedIndex(mediums.length - 1);
			} else {
				ErrorMsg.write("New name is empty or already used ");
			}
		}
	}

	public void deleteMedium() {
		try {
			// The confirmation is shown on MyDEP.mydep; a TuiException from show skips the
			// removal.
			TuiDialog tuiDialog = new TuiDialog(MyDEP.mydep, true, "", "ok", "cancel");
			TuiPanel tuiPanel = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel1", "panel1", "Delete current medium");
			tuiPanel.addComponent(new TuiLabel("s1", "", "Ok to delete current medium " + currentMedium.getName()));
			tuiDialog.show(tuiPanel);
			// noMedium is read before initCombo, whose selection events overwrite it.
			int index = noMedium;
			removeMedium(index);
			initCombo();
			// After deleting the first entry, the new first entry chosen by initCombo stays
			// selected.
			if (index > 0)
				jComboBoxMedium.setSelectedIndex(index - 1);
		} catch (TuiException e) {
		}
	}

	/** Name and remark of the current medium; read only for a medium that is not editable. */
	public void editDescription() {
		boolean editable = currentMedium.isEditable();
		// Only the working copy's name and remark change; the stored medium receives them through
		// Save.
		String[] description = askDescription(editable ? "Edit current medium" : "View current medium",
				currentMedium.getName(), currentMedium.getRemark(), editable);
		if (description != null && editable) {
			String newName = description[0];
			// Keeping the same name is allowed, since isValidName would reject it as already used
			// by the stored medium itself.
			if (newName.equals(currentMedium.getName()) || isValidName(newName)) {
				currentMedium.setName(newName);
				currentMedium.setRemark(description[1]);
			}
		}
	}

	/** Returns {name, remark}, or null when the dialog is cancelled. */
	String[] askDescription(String title, String name, String remark, boolean editable) {
		try {
			// Editable: two 40-column text inputs whose contents are read after show returns. Read
			// only: two labels, and the given name and remark are returned unchanged.
			TuiDialog tuiDialog = new TuiDialog(MyDEP.mydep, true, title, "ok", "cancel");
			TuiPanel tuiPanel = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel1", "panel1", title);
			if (editable) {
				TuiStringAndGlue tuiName = new TuiStringAndGlue("s1", "name", "Medium name: ", name, 40);
				TuiStringAndGlue tuiRemark = new TuiStringAndGlue("s2", "remark", "Remark: ", remark, 40);
				tuiPanel.addComponent(tuiName);
				tuiPanel.addComponent(tuiRemark);
				tuiDialog.show(tuiPanel);
				return new String[] {tuiName.getString(), tuiRemark.getString()};
			}
			tuiPanel.addComponent(new TuiLabel("s1", "name", "Medium name: " + name));
			tuiPanel.addComponent(new TuiLabel("s2", "remark", "Remark: " + remark));
			tuiDialog.show(tuiPanel);
			return new String[] {name, remark};
		} catch (TuiException e) {
			return null;
		}
	}

	/** Not empty and not the (trimmed) name of a stored medium. */
	boolean isValidName(String newName) {
		// Names are compared trimmed, so " Water " counts as used when a medium is named "Water";
		// the check runs over every stored medium.
		if (newName == null || newName.trim().equals(""))
			return false;
		for (Medium medium : mediums)
			if (medium.name.trim().equals(newName.trim()))
				return false;
		return true;
	}

	/** Super user: a user medium goes to the main database and back. */
	public void processValidate() {
		// Flipping the working copy's editable flag and then copying it into the stored medium
		// moves that medium between the two outputs of saveMediums.
		currentMedium.setEditable(!currentMedium.isEditable());
		mydep.updateIhm();
		mydep.databaseHasChanged(true);
		saveMedium();
	}

	public void updateIhm() {
		// Save and Delete need a selected stored medium that is editable; Validate needs only a
		// selection and is shown only to a super user.
		jButtonValidate.setVisible(mydep.isSuperUser());
		boolean stored = noMedium >= 0;
		boolean editable = currentMedium.isEditable();
		jButtonSave.setEnabled(stored && editable);
		jButtonDelete.setEnabled(stored && editable);
		jButtonValidate.setEnabled(stored);
		jButtonValidate.setText(editable ? "Validate" : "Unvalidate");
		jButtonReferences.setText(editable ? "Edit references" : "View references");
		// The fields are rewritten from the working copy, so any displayed text is replaced by the
		// stored value.
		jTextFieldSigma.setText(mydepFormat.format(currentMedium.getSigma()));
		jTextFieldEpsilon.setText(mydepFormat.format(currentMedium.getEpsilonr()));
		jTextFieldFraction.setText(mydepFormat.format(currentMedium.getVolumeFraction()));
		// setSelected fires no ActionEvent, so this does not call computeTypeHasChanged again.
		if (currentMedium.getComputeType() == 0)
			jRadioButtonMaxwell.setSelected(true);
		else
			jRadioButtonHanai.setSelected(true);
	}

	/**
	 * Enter and loss of focus commit the text through hasChanged; each key release only runs
	 * controlValue.
	 */
	void bind(JTextField jTextField, Supplier<JTextFieldOf> of) {
		jTextField.addActionListener(e -> of.get().hasChanged());
		jTextField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				of.get().hasChanged();
			}
		});
		jTextField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				of.get().controlValue();
			}
		});
	}

	void add(JPanel jPanel, java.awt.Component component, int x, int y) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		// Columns 0 and 3 hold labels, anchored east with an 8-pixel left gap; other columns are
		// anchored west with 2 pixels. Example: x 3 gives EAST and 8, x 4 gives WEST and 2.
		gbc.anchor = x % 3 == 0 ? GridBagConstraints.EAST : GridBagConstraints.WEST;
		gbc.insets = new Insets(2, x % 3 == 0 ? 8 : 2, 2, 2);
		jPanel.add(component, gbc);
	}

	private void initComponents() {
		// One column at gridx 0; with gridy left RELATIVE each add goes below the previous one:
		// buttons, combo box, then the fields panel.
		setLayout(new GridBagLayout());

		JPanel jPanelButtons = new JPanel();
		jPanelButtons.setLayout(new BoxLayout(jPanelButtons, BoxLayout.LINE_AXIS));
		jPanelButtons.add(jButtonSave);
		jPanelButtons.add(jButtonDelete);
		jPanelButtons.add(jButtonCreate);
		jPanelButtons.add(jButtonValidate);
		// A filler with a maximum width of 32767 pushes the references button to the right end of
		// the row.
		jPanelButtons.add(new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0)));
		jPanelButtons.add(jButtonReferences);
		jButtonSave.setToolTipText("Save the parameters of the medium in user database");
		jButtonDelete.setToolTipText("Delete displayed medium");
		jButtonCreate.setToolTipText("Create a new medium with the displayed parameters");
		jButtonReferences.setToolTipText("Edit medium name and remark");
		jButtonSave.addActionListener(e -> saveMedium());
		jButtonDelete.addActionListener(e -> deleteMedium());
		jButtonCreate.addActionListener(e -> createMedium());
		jButtonValidate.addActionListener(e -> processValidate());
		jButtonReferences.addActionListener(e -> editDescription());
		jComboBoxMedium.addActionListener(e -> currentMediumHasChanged());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		add(jPanelButtons, gbc);
		add(jComboBoxMedium, gbc);

		JPanel jPanelFields = new JPanel(new GridBagLayout());
		JLabel jLabelSigma = new JLabel("<html>&sigma;<sub>m</sub></html>");
		JLabel jLabelEpsilon = new JLabel("<html>&epsilon;<sub>m</sub></html>");
		JLabel jLabelFraction = new JLabel("<html>&phi;</html>");
		JLabel jLabelMixture = new JLabel("Mixture");
		jLabelSigma.setToolTipText("<html> &sigma;<sub>m</sub> is the electrical conductivity of the medium </html>");
		jLabelEpsilon.setToolTipText("<html> &epsilon;<sub>m</sub> is the relative permittivity of the medium </html>");
		jLabelFraction.setToolTipText("<html> &phi; is the volume fraction of the particles in the suspension (0 &le; &phi; &lt; 1) </html>");
		jLabelMixture.setToolTipText("<html> Mixing rule of the suspension: Maxwell, or Hanai (incremental, see Tools menu) </html>");
		// Row 0: sigma label, field, unit, epsilon label, field; row 1: phi label, field, an empty
		// column 2, mixture label, radio buttons.
		add(jPanelFields, jLabelSigma, 0, 0);
		add(jPanelFields, jTextFieldSigma, 1, 0);
		add(jPanelFields, new JLabel("S/m"), 2, 0);
		add(jPanelFields, jLabelEpsilon, 3, 0);
		add(jPanelFields, jTextFieldEpsilon, 4, 0);
		add(jPanelFields, jLabelFraction, 0, 1);
		add(jPanelFields, jTextFieldFraction, 1, 1);
		add(jPanelFields, jLabelMixture, 3, 1);
		JPanel jPanelMixture = new JPanel();
		jPanelMixture.setLayout(new BoxLayout(jPanelMixture, BoxLayout.LINE_AXIS));
		// The group keeps exactly one of the two mixing rules selected.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(jRadioButtonMaxwell);
		buttonGroup.add(jRadioButtonHanai);
		jPanelMixture.add(jRadioButtonMaxwell);
		jPanelMixture.add(jRadioButtonHanai);
		jRadioButtonMaxwell.addActionListener(e -> computeTypeHasChanged());
		jRadioButtonHanai.addActionListener(e -> computeTypeHasChanged());
		add(jPanelFields, jPanelMixture, 4, 1);
		// The fields panel keeps its preferred size at the left instead of stretching like the
		// rows above.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		add(jPanelFields, gbc);

		// the JTextFieldOf bindings are built after initComponents, so they are read at event time
		bind(jTextFieldSigma, () -> jTextFieldSigmaOf);
		bind(jTextFieldEpsilon, () -> jTextFieldEpsilonOf);
		bind(jTextFieldFraction, () -> jTextFieldFractionOf);
	}
}
