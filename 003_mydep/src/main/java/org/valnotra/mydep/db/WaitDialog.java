package org.valnotra.mydep.db;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Non-modal window showing a message while a long task runs. The caller
 * disposes it when the task ends.
 *
 */
@SuppressWarnings("serial")
public class WaitDialog extends JDialog {

	public WaitDialog(Frame owner, String title, String message) {
		super(owner, title, false);
		JLabel label = new JLabel(message);
		label.setBorder(BorderFactory.createEmptyBorder(15, 30, 15, 30));
		getContentPane().add(label);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
		// The task usually runs on the event thread, so the message is painted now.
		label.paintImmediately(label.getVisibleRect());
	}
}
