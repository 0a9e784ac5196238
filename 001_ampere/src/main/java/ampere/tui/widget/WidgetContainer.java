package ampere.tui.widget;

/**
 * A widget receives the widgets of its TUI node's children through addComponent; leaf widgets
 * ignore them.
 */
public abstract class WidgetContainer
{
  public abstract void addComponent(WidgetComponent component);
}
