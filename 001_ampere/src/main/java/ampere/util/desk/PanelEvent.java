package ampere.util.desk;

/**
 * Evénement d'un panneau flottant : porte le titre du panneau concerné.
 */
public class PanelEvent {

	String title;

	public PanelEvent(String title) {
		this.title = title;
	}
}
