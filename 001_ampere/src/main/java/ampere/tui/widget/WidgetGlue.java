/*
 * Swing side of a TuiGlue: a horizontal Box glue that tracks the node's visibility.
 */
package ampere.tui.widget;

import ampere.tui.TuiGlue;

import javax.swing.Box;
import javax.swing.JComponent;

/**
 * Horizontal glue: takes the free width of a line-axis panel.
 */
public class WidgetGlue extends WidgetComponent {

	static final long serialVersionUID = 0L;

	TuiGlue tuiGlue;

	public WidgetGlue(TuiGlue newTuiGlue) {
		super(newTuiGlue);
		tuiGlue = newTuiGlue;
		jComponent = (JComponent) Box.createHorizontalGlue();
	}

	/**
	 * Glue has no children; any widget passed in is ignored.
	 */
	public void addComponent(WidgetComponent newWidgetComponent) {}

	/**
	 * Only visibility is copied; enabled state has no effect on glue.
	 */
	public void _updateWidget() {
		jComponent.setVisible(tuiGlue.isVisible());
	}
}
