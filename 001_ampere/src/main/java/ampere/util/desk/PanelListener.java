package ampere.util.desk;

/**
 * Notified when the close button of a floating panel (HeavyPanel) is pressed.
 */
public interface PanelListener {

	public void floatingGraphicPanelClosed(PanelEvent e);
}
