/*
 * Shows a choice TUI node as a label and a combo box in an etched, line-axis panel. The node's
 * items fill the box in array order, and its value is the selected index. A user selection sends
 * that index to the node, and _updateWidget pushes the node's index, enabled and visible state
 * back.
 */
package ampere.tui.widget;

import ampere.tui.TuiCombo;
import ampere.tui.TuiEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WidgetCombo
  extends WidgetComponent
{

  static final long serialVersionUID = 0;

  TuiCombo tuiCombo;

  public WidgetCombo(TuiCombo tuiCombo) {
    super(tuiCombo);

    this.tuiCombo = tuiCombo;

    jComponent = new JPanel();
    jComponent.setLayout(new BoxLayout(jComponent, BoxLayout.LINE_AXIS));
    jComponent.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
        createEtchedBorder(), BorderFactory.createEmptyBorder(0, 1, 0, 1)));

    jLabel = new JLabel();
    jLabel.setText(tuiCombo.cLabel);
    jComponent.add(jLabel);

    jCombo = new JComboBox();
    // An empty items array gives an empty box.
    for ( int i = 0; i < tuiCombo.items.length; i++)
      jCombo.addItem(tuiCombo.items[i]);
    // The value must lie between -1 and items.length - 1, or JComboBox throws
    // IllegalArgumentException. For example, with three items, 2 picks the last item and -1 clears
    // the selection.
    jCombo.setSelectedIndex(tuiCombo.value);
    jComponent.add(jCombo);

    // The listener is attached after the first selection, so building the widget sends no event to
    // the node.
    jCombo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        valueHasChanged(evt);
      }
    });

  }

  public void valueHasChanged(ActionEvent evt) {
    TuiEvent tuiEvent = new TuiEvent(-1, jCombo.getSelectedIndex());
    this.process(this, tuiEvent);
  }

  public void _updateWidget() {
    // JComboBox also fires ActionEvents on programmatic selection, so only a changed index is set:
    // a plain refresh (as during build, before the sibling widgets exist) sends nothing back.
    if (jCombo.getSelectedIndex() != tuiCombo.value)
      jCombo.setSelectedIndex(tuiCombo.value);

    boolean enabled = tuiCombo.isEnabled();
    jComponent.setEnabled(enabled);
    // Each part is set on its own, since a panel's setEnabled does not reach its children.
    jLabel.setEnabled(enabled);
    jCombo.setEnabled(enabled);

    boolean visible = tuiCombo.isVisible();
    jComponent.setVisible(visible);
    jLabel.setVisible(visible);
    jCombo.setVisible(visible);
  }

  // composants
  private JLabel jLabel;
  private JComboBox jCombo;
  public void addComponent(WidgetComponent component) {
  }

}
