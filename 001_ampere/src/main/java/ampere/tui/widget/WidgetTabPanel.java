/*
 * Presents a TuiTabPanel as a JTabbedPane in which each added child widget becomes one tab, titled
 * with the child's TuiComponent name. Every selection change, whether made by the user or by
 * _updateWidget, reaches the change listener and is passed to process as the new selected index.
 */
package ampere.tui.widget;

import ampere.tui.TuiEvent;
import ampere.tui.TuiTabPanel;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WidgetTabPanel extends WidgetComponent {
	
	static final long serialVersionUID = 0L;
	
	TuiTabPanel tuiTabPanel;
	JTabbedPane jTabbedPane;
	
	public WidgetTabPanel(TuiTabPanel newTuiTabPanel) {
		super(newTuiTabPanel);
		tuiTabPanel = newTuiTabPanel;
		jTabbedPane = new JTabbedPane();
		jTabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				tabHasChanged(evt);
			}
		});
		jComponent = jTabbedPane;
		// Uses the same etched border with 1-pixel side insets as the other widgets.
		jComponent.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(0, 1, 0, 1)));
	}
	
	private void tabHasChanged(ChangeEvent evt) {
		process(this, new TuiEvent(-1, jTabbedPane.getSelectedIndex()));
	}
	
	/**
	 * Tabs are added in call order, so a tab's index matches the order of addComponent calls.
	 * Adding the first tab makes JTabbedPane select index 0, which also fires the listener.
	 */
	public void addComponent(WidgetComponent newWidgetComponent) {
		((JTabbedPane)jComponent).addTab(newWidgetComponent.tuiComponent.name, newWidgetComponent.getJComponent());
	}
	
	public void _updateWidget() {
		// Fires a change event, and therefore process, when the index differs. Before the tabs are
		// added (build refreshes the widget first) there is nothing to select yet.
		if (tuiTabPanel.selectedIndex < jTabbedPane.getTabCount())
			jTabbedPane.setSelectedIndex(tuiTabPanel.selectedIndex);
		// A selectedIndex of -1 passes the check above and clears the selection.
		boolean enabled = tuiTabPanel.isEnabled() ;
		jComponent.setEnabled(enabled);
		boolean visible = tuiTabPanel.isVisible() ;
		jComponent.setVisible(visible);
	}

}
