/*
 * Swing side of a TuiAnimation. The constructor makes an empty titled column, addComponent appends
 * each child widget's Swing component in the order received, and _updateWidget copies the node's
 * enabled and visible flags onto the panel.
 */
package ampere.tui.widget;

import ampere.tui.TuiAnimation;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Titled panel stacking the panels of a TuiAnimation (immediate, sliders, animators) one below
 * the other.
 */
public class WidgetAnimation extends WidgetComponent {

	static final long serialVersionUID = 0L;

	TuiAnimation tuiAnimation;

	public WidgetAnimation(TuiAnimation newTuiAnimation) {
		super(newTuiAnimation);
		tuiAnimation = newTuiAnimation;
		jComponent = new JPanel();
		jComponent.setLayout(new BoxLayout(jComponent, BoxLayout.PAGE_AXIS));
		// The title is the node's label as read at construction; _updateWidget does not change it
		// later.
		jComponent.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), tuiAnimation.label));
	}

	public void addComponent(WidgetComponent newWidgetComponent) {
		jComponent.add(newWidgetComponent.getJComponent());
	}

	public void _updateWidget() {
		// Only the outer panel's flags are set here; the child components keep their own enabled
		// state.
		jComponent.setEnabled(tuiAnimation.isEnabled());
		jComponent.setVisible(tuiAnimation.isVisible());
	}
}
