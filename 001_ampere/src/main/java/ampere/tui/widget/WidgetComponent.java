/*
 * Base for the Swing widgets that mirror TUI nodes. Each widget holds the node it shows and a
 * Swing component that its subclass builds in its own constructor. User input goes up through
 * process to the node, and updateWidget runs the subclass's _updateWidget to copy node state back.
 * Focus changes go to an optional listener.
 */
package ampere.tui.widget;

import ampere.tui.TuiComponent;
import ampere.tui.TuiEvent;

import java.awt.Dimension;

import javax.swing.JComponent;

public abstract class WidgetComponent
  extends WidgetContainer
{
  WidgetFocusListener focusListener = null;

  /**
   * This is assigned by subclass constructors after super returns, so the size setters below need
   * it set first.
   */
  protected JComponent jComponent;

  public abstract void _updateWidget();

  TuiComponent         tuiComponent;

  public WidgetComponent(TuiComponent tuiComponent) {
    this.tuiComponent = tuiComponent;
  }

  public void setTuiComponent(TuiComponent tuiComponent) {
    this.tuiComponent = tuiComponent;
  }

  public JComponent getJComponent() {
    return jComponent;
  }

  /**
   * Setting the preferred, minimum and maximum sizes to one value pins the size under layouts such
   * as BoxLayout that honour all three.
   */
  public void setDimension(Dimension dim) {
    jComponent.setPreferredSize(dim);
    jComponent.setMinimumSize(dim);
    jComponent.setMaximumSize(dim);
  }

  public void setPreferredDimension(Dimension dim) {
    jComponent.setPreferredSize(dim);
  }

  public void setMinimumDimension(Dimension dim) {
    jComponent.setMinimumSize(dim);
  }

  public void setMaximumDimension(Dimension dim) {
    jComponent.setMaximumSize(dim);
  }


  public void setFocusListener(WidgetFocusListener focusListener) {
    this.focusListener = focusListener;
  }

  public void  focusHasGained() {
    // With no listener set, the focus notice is dropped.
    if (focusListener != null)
      focusListener.widgetFocusHasGained(this);

  }

  public void focusHasLost() {
    if (focusListener != null)
      focusListener.widgetFocusHasLost(this);

  }

  /**
   * Forwards to whatever node is held now, which setTuiComponent may have replaced.
   */
  public void process(WidgetComponent source, TuiEvent tuiEvent) {
    tuiComponent.process(source, tuiEvent);
  }

  /**
   * Met à jour le widget à partir des informations se trouvant dans le
   * noeud arbre TUI qu'il devrait représenter
   */
  public void updateWidget() {
    this._updateWidget();
  }


}
