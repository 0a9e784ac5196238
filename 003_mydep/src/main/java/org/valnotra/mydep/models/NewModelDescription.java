/*
 * Builds the whole dialog in the constructor: seven labelled rows filled from the model, then a
 * button bar with Ok and Cancel or only Close, packed and centred on the owner. Callers show it
 * with setVisible, then check isOkPressed and read the getters, which return the current text of
 * the fields.
 */
package org.valnotra.mydep.models;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.valnotra.mydep.MyDEP;

/**
 * Dialog of a model's name and reference (author, year, journal, title, doi, remark), filled
 * from the model. For a model that is not editable the fields are read-only and only "Close" is
 * offered, so isOkPressed stays false. The dialog is held, not inherited, because getTitle
 * returns the reference title, not the window title.
 */
public class NewModelDescription {
	JDialog dialog;
	/**
	 * Set only by Ok, which exists only for an editable model; Cancel, Close and closing the
	 * window leave it false.
	 */
	boolean okPressed = false;
	JTextField jTextFieldName = new JTextField(30);
	JTextField jTextFieldAuthor = new JTextField(30);
	JTextField jTextFieldYear = new JTextField(30);
	JTextField jTextFieldJournal = new JTextField(30);
	JTextField jTextFieldTitle = new JTextField(30);
	JTextField jTextFieldDoi = new JTextField(30);
	JTextArea jTextAreaRemark = new JTextArea(4, 30);

	public NewModelDescription(MyDEP owner, String title, boolean modal, Model model) {
		dialog = new JDialog(owner, title, modal);
		boolean editable = model.isEditable();
		JPanel jPanel = new JPanel(new GridBagLayout());
		jPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		jTextAreaRemark.setLineWrap(true);
		jTextAreaRemark.setWrapStyleWord(true);
		// The three arrays are parallel: the same index gives a row's label, component and initial
		// value; a null value is shown as empty text.
		String[] labels = {"Name", "Author", "Year", "Journal", "Title", "DOI", "Remark"};
		JTextComponent[] fields = {jTextFieldName, jTextFieldAuthor, jTextFieldYear, jTextFieldJournal,
				jTextFieldTitle, jTextFieldDoi, jTextAreaRemark};
		String[] values = {model.getName(), model.getAuthor(), model.getYear(), model.getJournal(),
				model.getTitle(), model.getDOI(), model.getRemark()};
		for (int i = 0; i < fields.length; i++) {
			fields[i].setText(values[i] == null ? "" : values[i]);
			fields[i].setEditable(editable);
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridy = i;
			// Anchored top right, so each label lines up with the first line of its component,
			// including the multi-line remark.
			gbc.anchor = GridBagConstraints.NORTHEAST;
			gbc.insets = new Insets(2, 0, 2, 5);
			jPanel.add(new JLabel(labels[i]), gbc);
			gbc = new GridBagConstraints();
			gbc.gridx = 1;
			gbc.gridy = i;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 1.0;
			// Only the remark row takes vertical weight, so extra height when the dialog is
			// resized goes to the scrolled remark area.
			gbc.weighty = fields[i] == jTextAreaRemark ? 1.0 : 0.0;
			gbc.insets = new Insets(2, 0, 2, 0);
			jPanel.add(fields[i] == jTextAreaRemark ? new JScrollPane(jTextAreaRemark) : fields[i], gbc);
		}

		JPanel jPanelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton jButtonCancel = new JButton(editable ? "Cancel" : "Close");
		jButtonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dialog.dispose();
			}
		});
		if (editable) {
			JButton jButtonOk = new JButton("Ok");
			jButtonOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					okPressed = true;
					dialog.dispose();
				}
			});
			jPanelButtons.add(jButtonOk);
			// Pressing Enter triggers Ok, only when the model is editable.
			dialog.getRootPane().setDefaultButton(jButtonOk);
		}
		jPanelButtons.add(jButtonCancel);

		dialog.getContentPane().add(jPanel, BorderLayout.CENTER);
		dialog.getContentPane().add(jPanelButtons, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
	}

	/**
	 * For a modal dialog, setVisible(true) returns only once Ok or Cancel has disposed it, so the
	 * result can be read right after.
	 */
	public void setVisible(boolean visible) {
		dialog.setVisible(visible);
	}

	public boolean isOkPressed() {
		return okPressed;
	}

	/**
	 * The getters return whatever text is in the fields, even after Cancel, so callers check
	 * isOkPressed first.
	 */
	public String getModelName() {
		return jTextFieldName.getText();
	}

	public String getAuthor() {
		return jTextFieldAuthor.getText();
	}

	public String getYear() {
		return jTextFieldYear.getText();
	}

	public String getJournal() {
		return jTextFieldJournal.getText();
	}

	public String getTitle() {
		return jTextFieldTitle.getText();
	}

	public String getDoi() {
		return jTextFieldDoi.getText();
	}

	public String getRemark() {
		return jTextAreaRemark.getText();
	}
}
