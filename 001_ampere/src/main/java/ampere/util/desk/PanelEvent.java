package ampere.util.desk;

/**
 * Event of a floating panel: carries the title of the panel concerned.
 */
public class PanelEvent {

	String title;

	public PanelEvent(String title) {
		this.title = title;
	}
}
