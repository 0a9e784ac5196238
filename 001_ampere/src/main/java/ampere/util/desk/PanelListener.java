package ampere.util.desk;

/**
 * Averti quand le bouton de fermeture d'un panneau flottant (HeavyPanel) est pressé.
 */
public interface PanelListener {

	public void floatingGraphicPanelClosed(PanelEvent e);
}
