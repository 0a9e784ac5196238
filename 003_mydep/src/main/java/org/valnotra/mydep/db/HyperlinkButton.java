/*
 * Swing button that shows its text underlined in blue through HTML, with no border, fill or focus
 * ring, and a hand cursor.
 */
package org.valnotra.mydep.db;

import java.awt.Cursor;

import javax.swing.JButton;

/**
 * Button drawn like a link.
 *
 */
@SuppressWarnings("serial")
public class HyperlinkButton extends JButton {

	public HyperlinkButton(String text) {
		// The text is put into the HTML as it is, while the tooltip shows it plain.
		super("<html><u><font color=\"#0000EE\">" + text + "</font></u></html>");
		setToolTipText(text);
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
