/*
 * Gathers every editable model from the five model panels of the main window into parallel lists
 * of IndexedModel entries and check boxes. The user picks models, a target path and the submit
 * option. Export hides the dialog only when at least one model is checked; Cancel hides it with
 * okPressed left false. The dialog is hidden rather than disposed, so the caller can read
 * canExport, getItemsToExport, getPath and isSubmit afterwards.
 */
package org.valnotra.mydep.db;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.models.Model;

/**
 * Dialog choosing the user models to export into a new database file, and
 * whether to submit that file by e-mail.
 *
 */
@SuppressWarnings("serial")
public class ExportPartialDatabaseDialog extends JDialog {

	/**
	 * Same index as userModels: box i selects model i.
	 */
	private List<JCheckBox> checkBoxes = new ArrayList<JCheckBox>();
	private List<IndexedModel> userModels = new ArrayList<IndexedModel>();
	/**
	 * Defaults to a file named by Charles.partialDbFileName in the working directory.
	 */
	private JTextField jTextFieldPath = new JTextField(new File(System.getProperty("user.dir"), Charles.partialDbFileName).getPath(), 30);
	private JCheckBox jCheckBoxSubmit = new JCheckBox("Submit the exported models by e-mail");
	private boolean okPressed = false;

	public ExportPartialDatabaseDialog(MyDEP owner, boolean modal) {
		super(owner, "Export partial user database", modal);

		JPanel models = new JPanel();
		models.setLayout(new BoxLayout(models, BoxLayout.Y_AXIS));
		Model[][] all = {owner.getHomogeneousSpheresPanel().getHomogeneousSpheres(), owner.getSingleShellPanel().getSingleShells(),
				owner.getTwoShellPanel().getTwoShells(), owner.getThreeShellPanel().getThreeShells(),
				owner.getFourShellPanel().getFourShells()};
		// A panel returning null is skipped. Models keep their panel order, then their position in
		// the panel.
		for (Model[] list : all) {
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					// Only user models can be exported. The index is the position in the panel's full list.
					if (list[i].isEditable()) {
						IndexedModel item = new IndexedModel(list[i], i);
						JCheckBox box = new JCheckBox(item + "  [" + item.getModelTypeToString() + "]");
						userModels.add(item);
						checkBoxes.add(box);
						models.add(box);
					}
				}
			}
		}
		// With no user model, only this label appears and Export always shows the error.
		if (userModels.isEmpty()) {
			models.add(new JLabel("No user model to export."));
		}
		JScrollPane scroll = new JScrollPane(models);
		scroll.setPreferredSize(new Dimension(450, 250));
		scroll.setBorder(BorderFactory.createTitledBorder("User models"));

		JButton browse = new JButton("Browse...");
		browse.addActionListener(e -> choosePath());
		JPanel pathPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pathPanel.add(new JLabel("File:"));
		pathPanel.add(jTextFieldPath);
		pathPanel.add(browse);

		JButton ok = new JButton("Export");
		ok.addActionListener(e -> {
			// Recomputed from the current boxes on each press.
			if (getItemsToExport().length == 0) {
				JOptionPane.showMessageDialog(this, "Please select at least one model.", "Error", JOptionPane.ERROR_MESSAGE);
			} else {
				okPressed = true;
				// Hidden rather than disposed, so the fields stay readable by the caller.
				setVisible(false);
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> setVisible(false));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);

		JPanel bottom = new JPanel();
		bottom.setLayout(new BoxLayout(bottom, BoxLayout.Y_AXIS));
		bottom.add(pathPanel);
		bottom.add(jCheckBoxSubmit);
		bottom.add(buttons);
		pathPanel.setAlignmentX(LEFT_ALIGNMENT);
		jCheckBoxSubmit.setAlignmentX(LEFT_ALIGNMENT);
		buttons.setAlignmentX(LEFT_ALIGNMENT);

		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(bottom, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	private void choosePath() {
		JFileChooser chooser = new JFileChooser();
		// The chooser starts on the path currently typed.
		chooser.setSelectedFile(new File(jTextFieldPath.getText()));
		chooser.setFileFilter(new FileNameExtensionFilter("SQLite database (*.db)", "db"));
		if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			// The field changes only on approval and then receives an absolute path.
			jTextFieldPath.setText(chooser.getSelectedFile().getAbsolutePath());
		}
	}

	public boolean canExport() {
		// All three must hold: Export was pressed, at least one box is checked and the path is not
		// blank. A path typed as spaces fails here.
		return okPressed && getItemsToExport().length > 0 && !jTextFieldPath.getText().trim().isEmpty();
	}

	public IndexedModel[] getItemsToExport() {
		List<IndexedModel> items = new ArrayList<IndexedModel>();
		// Builds a new array on every call from the current box states.
		for (int i = 0; i < checkBoxes.size(); i++) {
			if (checkBoxes.get(i).isSelected()) {
				items.add(userModels.get(i));
			}
		}
		return items.toArray(new IndexedModel[0]);
	}

	public String getPath() {
		return FileUtil.appendExtensionIfMissing(jTextFieldPath.getText().trim(), "db");
	}

	public boolean isSubmit() {
		return jCheckBoxSubmit.isSelected();
	}
}
