/*
 * Keeps a copy of the object's style on record() and loads that copy back into the live style on
 * restore().
 */
package ampere.graphic2d.objects;

import ampere.graphic2d.GStyle;

public class GSpotUser extends GRectangleUser {

    GStyle oldStyle;

    public GSpotUser(boolean visible, boolean selected, boolean rollover) {
        super(visible, selected, rollover);
    }

    @Override
    public void record() {
        oldStyle = new GStyle(getStyle());
    }

    @Override
    public void restore() {
        getStyle().loadFrom(oldStyle);
    }
}
