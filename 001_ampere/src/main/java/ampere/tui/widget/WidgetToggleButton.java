/*
 * Binds a TuiToggleButton model to a JToggleButton. Each click sends the button's new selected
 * state to process, and _updateWidget pushes the model's selected state, label, enabled state and
 * visibility back onto the button.
 */
package ampere.tui.widget;

import ampere.tui.TuiEvent;
import ampere.tui.TuiToggleButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

public class WidgetToggleButton extends WidgetComponent {
	
	static final long serialVersionUID = 0L;
	
	TuiToggleButton tuiButton;
	JToggleButton jButton;
	
	public WidgetToggleButton(TuiToggleButton newTuiButton) {
		super(newTuiButton);
		tuiButton = newTuiButton;
		jButton = new JToggleButton();
		jComponent = jButton;
		jButton.setSelected(tuiButton.isSelected());
		jButton.setText(tuiButton.label);
		// The icon is applied only here, so a later change to the model's icon is not shown.
		if (tuiButton.icon != null) {
			jButton.setIcon(tuiButton.icon);
		}
		jButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				valueHasChanged(evt);
			}
		});
	}
	
	/**
	 * By the time the action fires, isSelected already holds the state after the click.
	 */
	public void valueHasChanged(ActionEvent evt) {
		TuiEvent tuiEvent = new TuiEvent(-1, jButton.isSelected());
		process(this, tuiEvent);
	}
	
	public void addComponent(WidgetComponent newWidgetComponent) {}
	
	public void _updateWidget() {
		// Calling setSelected does not fire ActionListeners, so this refresh never loops back into
		// process.
		jButton.setSelected(tuiButton.isSelected());
		jButton.setText(tuiButton.label);
		boolean enabled = tuiButton.isEnabled() ;
		jComponent.setEnabled(enabled);
		boolean visible = tuiButton.isVisible() ;
		jComponent.setVisible(visible);
	}

}
