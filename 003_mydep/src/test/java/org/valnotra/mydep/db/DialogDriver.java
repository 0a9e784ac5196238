package org.valnotra.mydep.db;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: while open, answers "Yes" to every option pane and hands each other new
 * window to a filler (on the event thread), so that no modal dialog blocks a test.
 */
final class DialogDriver implements AutoCloseable {

	private final Thread thread;

	DialogDriver(Consumer<Window> filler) {
		Set<Window> seen = Collections.newSetFromMap(new IdentityHashMap<>());
		thread = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				for (Window w : Window.getWindows()) {
					if (!w.isShowing()) {
						continue;
					}
					List<JOptionPane> panes = find(w, JOptionPane.class);
					if (!panes.isEmpty()) {
						SwingUtilities.invokeLater(() -> panes.get(0).setValue(JOptionPane.YES_OPTION));
					} else if (seen.add(w)) {
						SwingUtilities.invokeLater(() -> filler.accept(w));
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	@Override
	public void close() {
		thread.interrupt();
	}
}
