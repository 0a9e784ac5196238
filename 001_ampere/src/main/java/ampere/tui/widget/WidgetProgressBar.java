/*
 * Shows a TuiProgressBar model as a label to the left of a JProgressBar. Model values in any
 * numeric range are scaled linearly onto the bar's fixed 0..1000 range. The bar is updated through
 * SwingUtilities.invokeLater, so setValue can be called from outside the event thread.
 * _updateWidget rereads the value, string painting, indeterminate mode, enabled state and
 * visibility from the model.
 */
package ampere.tui.widget;

import ampere.tui.TuiProgressBar;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class WidgetProgressBar extends WidgetComponent {
	
	static final long serialVersionUID = 0L;
	
	TuiProgressBar tuiProgressBar;
    private JLabel jLabel1;
    private JProgressBar jProgressBar;

	public WidgetProgressBar(TuiProgressBar newTuiProgressBar) {
		super(newTuiProgressBar);
		tuiProgressBar = newTuiProgressBar;
		jComponent = new JPanel();
		jComponent.setLayout(new BorderLayout());
		jLabel1 = new JLabel();
		jLabel1.setText(tuiProgressBar.label);
		// A fixed 0..1000 integer range gives one-thousandth resolution whatever the model's
		// valMin and valMax are.
		jProgressBar = new JProgressBar(0, 1000);
		jProgressBar.setMinimum(0);
		jProgressBar.setMaximum(1000);
		jComponent.add(jLabel1, BorderLayout.WEST);
		jComponent.add(jProgressBar, BorderLayout.CENTER);
		setValues(tuiProgressBar.value, tuiProgressBar.valMin, tuiProgressBar.valMax);
	}

	public void addComponent(WidgetComponent newWidgetComponent) {}

	public void setValue(Number val) {
		// Nothing changes while either bound is null. Example: value 25 with min 0 and max 50
		// gives (25 - 0) / (50 - 0) * 1000 = 500.
		if (tuiProgressBar.valMin != null && tuiProgressBar.valMax != null) {
			double value = val.doubleValue();
			double min = tuiProgressBar.valMin.doubleValue();
			double max = tuiProgressBar.valMax.doubleValue();
			// scale the value into the bar's 0..1000 range
			double position = (value - min) / (max - min) * 1000;
			// The cast truncates toward zero, so 499.9 becomes 499. The variable is final so the
			// Runnable can capture it.
			final int intValue = (int)position;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
			        jProgressBar.setValue(intValue);
				}
			});
		}
	}
	
	
	/**
	 * valMin and valMax are not used here, because setValue reads the bounds from the model. A
	 * null value leaves the bar where it is.
	 */
	public void setValues(Number val, Number valMin, Number valMax) {		
		if (val != null) {
			setValue(val);
		}
	}
	
	public void _updateWidget() {
		setValues(tuiProgressBar.value, tuiProgressBar.valMin, tuiProgressBar.valMax);
		jProgressBar.setStringPainted(tuiProgressBar.stringPainted);
		jProgressBar.setIndeterminate(tuiProgressBar.indeterminate);
		if (tuiProgressBar.stringPainted) {
			// The painted text is the model's raw value, not the scaled position: for example "25"
			// rather than "500", and "null" when the value is null.
			jProgressBar.setString(String.valueOf(tuiProgressBar.value));
		}
		boolean enabled = tuiProgressBar.isEnabled() ;
		setEnabled(enabled);
		boolean visible = tuiProgressBar.isVisible() ;
		setVisible(visible);
	}

	/**
	 * Acts on the label and the bar rather than on the enclosing panel held in jComponent.
	 */
	public void setEnabled(boolean enabled) {
		jProgressBar.setEnabled(enabled);
		jLabel1.setEnabled(enabled);
	}

	public void setVisible(boolean visible) {
		jProgressBar.setVisible(visible);
		jLabel1.setVisible(visible);
	}
	
	/**
	 * Returns the label text as it was set in the constructor; it is not refreshed afterwards.
	 */
	public String getTitle() {
		return jLabel1.getText();
	}

}
