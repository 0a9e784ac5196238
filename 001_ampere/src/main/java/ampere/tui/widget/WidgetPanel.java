/*
 * Wraps a TuiPanel model in a Swing JPanel whose layout manager is chosen from the model's type,
 * then places child widgets into it using layout data read from each child's TuiComponent. The
 * constructor fixes the layout and border once. addComponent must run after construction and
 * repeats the same type test to decide how each child is added. _updateWidget only copies the
 * model's enabled and visible flags onto the panel.
 */
package ampere.tui.widget;

import ampere.tui.TuiComponent;
import ampere.tui.TuiPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class WidgetPanel extends WidgetComponent {
	
	static final long serialVersionUID = 0L;
	
	TuiPanel tuiPanel;
	
	public WidgetPanel(TuiPanel newTuiPanel) {
		super(newTuiPanel);
		tuiPanel = newTuiPanel;
		jComponent = new JPanel();
		// A type matching none of the four constants keeps JPanel's default FlowLayout, and
		// addComponent then adds no children at all.
		if (tuiPanel.type == TuiComponent.LINE_AXIS_BOX_PANEL) {
			jComponent.setLayout(new BoxLayout(jComponent, BoxLayout.LINE_AXIS));			
		} else if (tuiPanel.type == TuiComponent.PAGE_AXIS_BOX_PANEL) {
			jComponent.setLayout(new BoxLayout(jComponent, BoxLayout.PAGE_AXIS));			
		} else if (tuiPanel.type == TuiComponent.BORDER_PANEL) {
			jComponent.setLayout(new BorderLayout());
		} else if (tuiPanel.type == TuiComponent.GRID_BAG_PANEL) {
			jComponent.setLayout(new GridBagLayout());
		}
		// A non-null value becomes the title of an etched border. Otherwise the etched border gets
		// 1-pixel empty insets on the left and right, the same border WidgetString, WidgetText and
		// WidgetTabPanel use.
		if (tuiPanel.value != null) {
			Border border1 = BorderFactory.createEtchedBorder();
			border1 = BorderFactory.createTitledBorder(border1, tuiPanel.value, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 0, 0));		
			jComponent.setBorder(border1);
		} else {
			jComponent.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(0, 1, 0, 1)));
		}
	}
	
	public void addComponent(WidgetComponent newWidgetComponent) {
		JComponent jChildComponent = newWidgetComponent.getJComponent();
		// Alignment is set on every child before it is added. Box layouts read it directly; for
		// grid-bag panels it is also turned into an anchor below.
		jChildComponent.setAlignmentX(newWidgetComponent.tuiComponent.alignmentX);
		jChildComponent.setAlignmentY(newWidgetComponent.tuiComponent.alignmentY);
		if (tuiPanel.type == TuiComponent.LINE_AXIS_BOX_PANEL) {
			jComponent.add(jChildComponent);			
		} else if (tuiPanel.type == TuiComponent.PAGE_AXIS_BOX_PANEL) {
			jComponent.add(jChildComponent);			
		} else if (tuiPanel.type == TuiComponent.BORDER_PANEL) {
			// The child's constraint is passed straight to BorderLayout, so it has to be one of
			// the BorderLayout position strings, such as BorderLayout.NORTH.
			jComponent.add(jChildComponent, newWidgetComponent.tuiComponent.constraint);			
		} else if (tuiPanel.type == TuiComponent.GRID_BAG_PANEL) {
			// A new GridBagConstraints is built for each child, so no value carries over between
			// children; fields not copied here, such as insets, keep their defaults.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = newWidgetComponent.tuiComponent.gridX;
			gridBagConstraints.gridy = newWidgetComponent.tuiComponent.gridY;
			gridBagConstraints.gridwidth = newWidgetComponent.tuiComponent.gridWidth;
			gridBagConstraints.gridheight = newWidgetComponent.tuiComponent.gridHeight;
			gridBagConstraints.weightx = newWidgetComponent.tuiComponent.weightX;
			gridBagConstraints.weighty = newWidgetComponent.tuiComponent.weightY;
			gridBagConstraints.fill = newWidgetComponent.tuiComponent.fill;
			gridBagConstraints.anchor = getAnchor(newWidgetComponent.tuiComponent.alignmentX, newWidgetComponent.tuiComponent.alignmentY);
			jComponent.add(jChildComponent, gridBagConstraints);
		}
	}
	
	/**
	 * Maps the eight edge and corner pairs of 0, 0.5 and 1.0 to compass anchors using exact float
	 * comparison, where Y 0 means top. For example, (1.0, 0.5) gives EAST. Any other pair,
	 * including (0.5, 0.5) or (0.25, 0), stays CENTER.
	 */
	public int getAnchor(float alignmentX, float alignmentY) {
		int anchor = GridBagConstraints.CENTER;
		if (alignmentX == 0 && alignmentY == 0) {
			anchor = GridBagConstraints.NORTHWEST;
		} else if (alignmentX == 0.5f && alignmentY == 0) {
			anchor = GridBagConstraints.NORTH;
		} else if (alignmentX == 1.0f && alignmentY == 0) {
			anchor = GridBagConstraints.NORTHEAST;
		} else if (alignmentX == 1.0f && alignmentY == 0.5f) {
			anchor = GridBagConstraints.EAST;
		} else if (alignmentX == 1.0f && alignmentY == 1.0f) {
			anchor = GridBagConstraints.SOUTHEAST;
		} else if (alignmentX == 0.5f && alignmentY == 1.0f) {
			anchor = GridBagConstraints.SOUTH;
		} else if (alignmentX == 0f && alignmentY == 1.0f) {
			anchor = GridBagConstraints.SOUTHWEST;
		} else if (alignmentX == 0f && alignmentY == 0.5f) {
			anchor = GridBagConstraints.WEST;
		}		
		return anchor;
	}

	
	/**
	 * Only the panel itself is toggled. Setting it invisible hides its children with it, but
	 * disabling it leaves the children's own enabled state unchanged.
	 */
	public void _updateWidget() {
		boolean enabled = tuiPanel.isEnabled() ;
		jComponent.setEnabled(enabled);
		boolean visible = tuiPanel.isVisible() ;
		jComponent.setVisible(visible);
	}


	
}
