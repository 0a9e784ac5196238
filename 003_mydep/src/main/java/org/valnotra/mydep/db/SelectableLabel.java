package org.valnotra.mydep.db;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Text shown like a label, which the user can select and copy. It may hold
 * several lines.
 *
 */
@SuppressWarnings("serial")
public class SelectableLabel extends JTextArea {

	public SelectableLabel(String text) {
		super(text);
		setEditable(false);
		setOpaque(false);
		setBorder(null);
		setFont(UIManager.getFont("Label.font"));
		setAlignmentX(LEFT_ALIGNMENT);
	}
}
