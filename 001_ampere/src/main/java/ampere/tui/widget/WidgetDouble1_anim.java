/*
 * Swing side of a TuiDouble1_anim. The constructor creates the titled column, addComponent appends
 * each child widget's Swing component in arrival order, and _updateWidget mirrors the node's
 * enabled and visible flags onto the panel.
 */
package ampere.tui.widget;

import ampere.tui.TuiDouble1_anim;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Titled panel stacking the double field, the animation check box and the animation part of a
 * TuiDouble1_anim.
 */
public class WidgetDouble1_anim extends WidgetComponent {

	static final long serialVersionUID = 0L;

	TuiDouble1_anim tuiDouble1_anim;

	public WidgetDouble1_anim(TuiDouble1_anim newTuiDouble1_anim) {
		super(newTuiDouble1_anim);
		tuiDouble1_anim = newTuiDouble1_anim;
		jComponent = new JPanel();
		jComponent.setLayout(new BoxLayout(jComponent, BoxLayout.PAGE_AXIS));
		// The border title comes from the node's label at construction and is not updated
		// afterwards.
		jComponent.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), tuiDouble1_anim.label));
	}

	public void addComponent(WidgetComponent newWidgetComponent) {
		jComponent.add(newWidgetComponent.getJComponent());
	}

	public void _updateWidget() {
		// A Swing panel's enabled flag does not reach its children, so child widgets keep their
		// own state.
		jComponent.setEnabled(tuiDouble1_anim.isEnabled());
		jComponent.setVisible(tuiDouble1_anim.isVisible());
	}
}
