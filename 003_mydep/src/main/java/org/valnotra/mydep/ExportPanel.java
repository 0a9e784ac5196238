/*
 * Collects the settings for an image export. The constructor seeds the fields and controls from
 * the export values of the static MyDEP.mydep, and only a valid Ok copies the controls back into
 * the fields and sets okPressed. A caller shows the dialog, then checks isOkPressed before reading
 * the getters; after Cancel the getters still return the starting values. getFileSuffix turns the
 * chosen file's extension into an ImageIO format name.
 */
package org.valnotra.mydep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ampere.util.io.ErrorMsg;

/**
 * Dialog of the image export parameters: page width and height (cm), orientation, resolution
 * (dpi), keep ratio and the image file. It starts from the export values of MyDEP.
 */
public class ExportPanel extends JDialog {
	/**
	 * Set only by a successful Ok; Cancel or closing the window leaves it false.
	 */
	boolean okPressed = false;
	/**
	 * Width and height in centimeters and resolution in dots per inch, as the row labels say.
	 */
	float pageWidth, pageHeight, resolution;
	int orientation;
	boolean scaleSaved;
	File imageFile;

	JTextField jTextFieldWidth = new JTextField(6);
	JTextField jTextFieldHeight = new JTextField(6);
	JTextField jTextFieldResolution = new JTextField(6);
	JComboBox<String> jComboBoxOrientation = new JComboBox<>(new String[] {"Landscape", "Portrait"});
	JCheckBox jCheckBoxScale = new JCheckBox("Keep the aspect ratio");
	JTextField jTextFieldFile = new JTextField(25);

	public ExportPanel(Frame parent, boolean modal, File file, String title) {
		super(parent, title, modal);
		// The fields start from the shared MyDEP instance, which must exist before this dialog is
		// built.
		MyDEP mydep = MyDEP.mydep;
		pageWidth = mydep.exportWidth;
		pageHeight = mydep.exportHeight;
		resolution = mydep.exportResolution;
		orientation = mydep.exportOrientation;
		scaleSaved = mydep.exportScaleSaved;
		imageFile = file;

		jTextFieldWidth.setText(String.valueOf(pageWidth));
		jTextFieldHeight.setText(String.valueOf(pageHeight));
		jTextFieldResolution.setText(String.valueOf(resolution));
		// index 0 is PageFormat.LANDSCAPE (0), index 1 PageFormat.PORTRAIT (1)
		jComboBoxOrientation.setSelectedIndex(orientation == PageFormat.LANDSCAPE ? 0 : 1);
		jCheckBoxScale.setSelected(scaleSaved);
		// A null file shows as an empty field, which Ok then rejects.
		jTextFieldFile.setText(file == null ? "" : file.getPath());
		jTextFieldFile.setToolTipText("<html>The extension gives the format: png, jpg, bmp, gif or tif (png by default)</html>");

		JButton jButtonBrowse = new JButton("Browse...");
		jButtonBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				JFileChooser chooser = new JFileChooser();
				// Made absolute so the chooser opens in the file's folder; an empty field gives
				// the working directory.
				chooser.setSelectedFile(new File(jTextFieldFile.getText()).getAbsoluteFile());
				// Cancelling the chooser leaves the field as it was.
				if (chooser.showSaveDialog(ExportPanel.this) == JFileChooser.APPROVE_OPTION)
					jTextFieldFile.setText(chooser.getSelectedFile().getPath());
			}
		});

		JPanel jPanel = new JPanel(new GridBagLayout());
		jPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		// Rows 0..5 run from top to bottom; row 4 has an empty label so that the check box lines
		// up with the other controls in column 1.
		addRow(jPanel, 0, "Page width (cm)", jTextFieldWidth, null);
		addRow(jPanel, 1, "Page height (cm)", jTextFieldHeight, null);
		addRow(jPanel, 2, "Orientation", jComboBoxOrientation, null);
		addRow(jPanel, 3, "Resolution (dpi)", jTextFieldResolution, null);
		addRow(jPanel, 4, "", jCheckBoxScale, null);
		addRow(jPanel, 5, "Image file", jTextFieldFile, jButtonBrowse);

		JButton jButtonOk = new JButton("Ok");
		jButtonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okIsPressed();
			}
		});
		JButton jButtonCancel = new JButton("Cancel");
		jButtonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Cancel disposes without touching the fields, so okPressed stays false.
				dispose();
			}
		});
		JPanel jPanelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jPanelButtons.add(jButtonOk);
		jPanelButtons.add(jButtonCancel);
		// As the default button, Ok is triggered by Enter in a text field.
		getRootPane().setDefaultButton(jButtonOk);

		getContentPane().add(jPanel, BorderLayout.CENTER);
		getContentPane().add(jPanelButtons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
	}

	/**
	 * Column 0 holds the label, right aligned, and column 1 the control, left aligned; an extra
	 * component reuses the second constraints in column 2.
	 */
	void addRow(JPanel jPanel, int row, String label, java.awt.Component component, java.awt.Component extra) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = row;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(2, 0, 2, 5);
		jPanel.add(new JLabel(label), gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = row;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(2, 0, 2, 5);
		jPanel.add(component, gbc);
		if (extra != null) {
			gbc.gridx = 2;
			jPanel.add(extra, gbc);
		}
	}

	/**
	 * The dialog closes only when every number is valid and strictly positive and a file is given.
	 */
	void okIsPressed() {
		try {
			// All three values are parsed before any is stored, so a rejected Ok leaves the fields
			// as they were; trim lets surrounding spaces through.
			float width = Float.parseFloat(jTextFieldWidth.getText().trim());
			float height = Float.parseFloat(jTextFieldHeight.getText().trim());
			float dpi = Float.parseFloat(jTextFieldResolution.getText().trim());
			// Zero or negative values take the same path as unparsable text, so one message covers
			// both: a width of 0 and a width of "-3" both end in the catch.
			if (width <= 0 || height <= 0 || dpi <= 0)
				throw new NumberFormatException();
			// Checked after the numbers, so bad numbers are reported first; the dialog stays open
			// in both cases.
			String path = jTextFieldFile.getText().trim();
			if (path.equals("")) {
				ErrorMsg.write("No image file given");
				return;
			}
			pageWidth = width;
			pageHeight = height;
			resolution = dpi;
			// Any starting orientation other than LANDSCAPE, such as PageFormat.REVERSE_LANDSCAPE
			// (2), was shown as Portrait, and a valid Ok then stores PORTRAIT.
			orientation = jComboBoxOrientation.getSelectedIndex() == 0 ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT;
			scaleSaved = jCheckBoxScale.isSelected();
			imageFile = new File(path);
			okPressed = true;
			dispose();
		} catch (NumberFormatException e) {
			ErrorMsg.write("Page width, page height and resolution must be positive numbers");
		}
	}

	public boolean isOkPressed() {
		return okPressed;
	}

	public float getResolution() {
		return resolution;
	}

	public float getPageWidth() {
		return pageWidth;
	}

	public float getPageHeight() {
		return pageHeight;
	}

	public int getOrientation() {
		return orientation;
	}

	public File getImageFile() {
		return imageFile;
	}

	public boolean isScaleSaved() {
		return scaleSaved;
	}

	/**
	 * ImageIO format name taken from the file extension ("tif" gives "tiff", "jpeg" gives "jpg");
	 * "png" when the file has no extension or one ImageIO cannot write.
	 */
	public String getFileSuffix() {
		// A null file gives an empty name, and so png.
		String name = imageFile == null ? "" : imageFile.getName();
		int dot = name.lastIndexOf('.');
		// A name with no dot, as in "graph", has no extension.
		if (dot < 0)
			return "png";
		// "Plot.TIF" gives "tif" here, which becomes "tiff" below.
		String suffix = name.substring(dot + 1).toLowerCase(Locale.US);
		if (suffix.equals("tif"))
			suffix = "tiff";
		if (suffix.equals("jpeg"))
			suffix = "jpg";
		// The writer names depend on the ImageIO plugins present at run time, so a mapped name
		// such as tiff is returned only when a writer for it is registered; the file name itself
		// keeps its own extension.
		if (Arrays.asList(ImageIO.getWriterFormatNames()).contains(suffix))
			return suffix;
		return "png";
	}
}
