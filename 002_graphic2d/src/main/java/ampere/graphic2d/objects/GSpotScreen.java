package ampere.graphic2d.objects;

import ampere.graphic2d.GStyle;

//! A GSpot with screen coordinates
public class GSpotScreen extends GRectangleScreen { // This GSpot can save his style
									
	GStyle oldStyle;

	public GSpotScreen(boolean visible,boolean selected,boolean rollover) {
		super(visible, selected, rollover);
		
	}

	@Override
	public void record(){
		// Each call replaces the previously recorded style.
		oldStyle= new GStyle(getStyle());
	}

	@Override
	public void restore(){  // before restoring the style known by GObject, the record GSpot method must have been called.
		// Loads the recorded style into the current style object instead of replacing that object.
		getStyle().loadFrom(oldStyle);
	}
	
	
}
