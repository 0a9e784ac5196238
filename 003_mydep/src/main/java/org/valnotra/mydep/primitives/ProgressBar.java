package org.valnotra.mydep.primitives;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The "Calculate" button, which is also a progress bar: empty when a calculation is needed, full
 * when the results are up to date, and filled step by step during a parameter sweep. A click fires
 * the action listeners. The value setters may be called from any thread; the bar is changed on the
 * event thread.
 */
public class ProgressBar extends JProgressBar {

	public ProgressBar(String text) {
		super(0, 1);
		setString(text);
		setStringPainted(true);
		setBorder(BorderFactory.createRaisedBevelBorder());
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				fireAction();
			}
		});
	}

	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	void fireAction() {
		if (!isEnabled())
			return;
		ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getString());
		for (ActionListener l : listenerList.getListeners(ActionListener.class))
			l.actionPerformed(evt);
	}

	void onEventThread(Runnable r) {
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			SwingUtilities.invokeLater(r);
	}

	public void setMax(int max) {
		onEventThread(() -> setMaximum(max));
	}

	@Override
	public void setValue(int value) {
		onEventThread(() -> super.setValue(value));
	}

	/** A calculation is needed: the bar is empty. */
	public void setValueMin() {
		onEventThread(() -> super.setValue(getMinimum()));
	}

	/** The results are up to date: the bar is full. */
	public void setValueMax() {
		onEventThread(() -> super.setValue(getMaximum()));
	}

	/** A calculation starts: the bar is emptied, to be filled as it goes. */
	public void run() {
		setValueMin();
	}
}
