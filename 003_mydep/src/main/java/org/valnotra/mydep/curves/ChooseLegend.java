/*
 * Builds the dialog from the legend fields of one Datas and keeps two lists aligned by index: a
 * working copy of each field and its check box, in the same order as the Datas' own list. A
 * heading label is inserted whenever the level changes. Ok writes each box state into the copy at
 * the same index, sets okPressed, then disposes. Cancel only disposes. A caller shows the dialog
 * modally, then tests isOkPressed before reading the copies and the typed user text, as the
 * results panels do.
 */
package org.valnotra.mydep.curves;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.Datas;
import org.valnotra.mydep.datas.LegendField;

/**
 * Dialog choosing the components of a curve legend: one check box per legend field of the datas
 * (level 0 prefix, suffix and user text, level 1 medium, level 2 model geometry, level 3 model
 * parameters) and the user text. The datas are not changed here; on OK the caller reads the
 * edited copy with getLegendFields and getUserText.
 */
public class ChooseLegend extends JDialog {
	/**
	 * Indexed by LegendField.level. A field whose level is outside 0 to 3 gets no heading and sits
	 * under the previous one.
	 */
	static String[] levelTitles = { "Curve", "Medium", "Model geometry", "Model parameters" };

	/**
	 * Stays false when the dialog is closed by Cancel or by the window's close box.
	 */
	boolean okPressed = false;
	/**
	 * Same size and order as checkBoxes, so index i in both lists always refers to the same field.
	 */
	Vector<LegendField> legendFields = new Vector<>();
	JCheckBox[] checkBoxes;
	JTextField jTextFieldUser;

	public ChooseLegend(MyDEP owner, String title, boolean modal, Datas datas) {
		super(owner, title, modal);
		JPanel jPanelFields = new JPanel();
		jPanelFields.setLayout(new BoxLayout(jPanelFields, BoxLayout.PAGE_AXIS));
		jPanelFields.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		checkBoxes = new JCheckBox[datas.vLegendFields.size()];
		// Starting at -1 makes the first field with a valid level always open a heading. Headings
		// follow changes between consecutive fields, so fields with levels 0, 1, 0 give "Curve",
		// "Medium", then "Curve" again.
		int level = -1;
		for (int i = 0; i < checkBoxes.length; i++) {
			LegendField field = datas.vLegendFields.elementAt(i);
			// working copy: Cancel leaves the datas untouched
			legendFields.addElement(new LegendField(field.level, field.index, field.selected, field.name));
			// The bounds test also guards the levelTitles lookup below.
			if (field.level != level && field.level >= 0 && field.level < levelTitles.length) {
				level = field.level;
				JLabel jLabel = new JLabel(levelTitles[level]);
				jLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 2, 0));
				jPanelFields.add(jLabel);
			}
			checkBoxes[i] = new JCheckBox(field.name, field.selected);
			jPanelFields.add(checkBoxes[i]);
		}

		JPanel jPanelUser = new JPanel(new BorderLayout(5, 0));
		jPanelUser.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		jPanelUser.add(new JLabel("User text"), BorderLayout.WEST);
		// A null user text shows as an empty field, so getUserText returns "" rather than null in
		// that case.
		jTextFieldUser = new JTextField(datas.userText == null ? "" : datas.userText, 20);
		jPanelUser.add(jTextFieldUser, BorderLayout.CENTER);

		JButton jButtonOk = new JButton("Ok");
		jButtonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Only the selected flag is copied back. Names, levels and indices keep the values
				// copied in the constructor.
				for (int i = 0; i < checkBoxes.length; i++) {
					legendFields.elementAt(i).selected = checkBoxes[i].isSelected();
				}
				okPressed = true;
				dispose();
			}
		});
		JButton jButtonCancel = new JButton("Cancel");
		jButtonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		JPanel jPanelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jPanelButtons.add(jButtonOk);
		jPanelButtons.add(jButtonCancel);
		// Pressing Enter triggers Ok.
		getRootPane().setDefaultButton(jButtonOk);

		JPanel jPanelSouth = new JPanel(new BorderLayout());
		jPanelSouth.add(jPanelUser, BorderLayout.NORTH);
		jPanelSouth.add(jPanelButtons, BorderLayout.SOUTH);
		getContentPane().add(jPanelFields, BorderLayout.CENTER);
		getContentPane().add(jPanelSouth, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	public boolean isOkPressed() {
		return okPressed;
	}

	public Vector<LegendField> getLegendFields() {
		return legendFields;
	}

	/**
	 * Reads the live text field, so it returns whatever was typed even after Cancel. Only its
	 * value after Ok is meant to be applied.
	 */
	public String getUserText() {
		return jTextFieldUser.getText();
	}
}
