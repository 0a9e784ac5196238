package ampere.graphic2d.tools;

import ampere.graphic2d.objects.GSpotUser;

/**
 * The dialog calls save once when it opens, restore on Cancel, and redraw after each change. The
 * array may be empty.
 */
public interface ChangeSpotParametersListener {

    public void saveGSpotsParameters(GSpotUser[] gSpots);

    public void restoreGSpotsParameters(GSpotUser[] gSpots);

    public void redrawGSpots(GSpotUser[] gSpots);

}
