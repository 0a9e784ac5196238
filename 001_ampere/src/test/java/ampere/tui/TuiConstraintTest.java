/*
 * Builds a root panel holding a check box and a second panel constrained by it, then clicks the
 * box twice on the Swing thread to check that the panel hides and shows again.
 */
package ampere.tui;

import static ampere.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

class TuiConstraintTest
{
  @Test
  void panelVisibleIfSelectedShowsAgainWhenTicked() throws Exception
  {
    TuiPanel root = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "root", "root", "root");
    TuiBoolean box = new TuiBoolean("b1", "b1", "show", true);
    TuiPanel panel = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel1", "panel1", "panel1");
    // VISIBLE_IF_SELECTED ties panel1's visibility to box, which starts selected, so the first
    // click must hide the panel.
    panel.addConstraint(new TuiConstraint("c1", TuiConstraint.VISIBLE_IF_SELECTED, box));
    root.addComponent(box);
    root.addComponent(panel);
    onEdt(() -> {
      JCheckBox check = find(root.build().getJComponent(), JCheckBox.class).get(0);
      check.doClick();
      assertFalse(panel.getJComponent().isVisible());
      check.doClick();
      assertTrue(panel.getJComponent().isVisible());
    });
  }
}
