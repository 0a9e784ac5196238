/*
 * Supplies the Swing component that GPanel.rebuild fetches whenever the panel is marked changed.
 */
package ampere.graphic2d.objects;

import java.awt.Graphics2D;

import javax.swing.JComponent;

public interface GPanelBuilder
{
    public JComponent getComponent(Graphics2D g2, GPanel gPanel);
}
