/*
 * Coordinates a main window, reached through a DockingListener, with a set of DockWindows that
 * either sit docked inside the main window's panel or float as separate windows. dock(false) moves
 * every registered window out and stacks the floats down the main window's right edge, while
 * dock(true) or closing any float pulls them all back in. Repaint and preferred-size requests go
 * to the floats or to the listener depending on the dock flag, and iconify, deiconify and
 * activation are mirrored to every window except the one that raised the event.
 */
package ampere.util.desk;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class DockingManager {
	DockingListener dockingListener;
	/**
	 * True until the first undock; only that first undock sizes and places the floating windows,
	 * and later undocks leave them at their current size and location.
	 */
	boolean neverUndock = true;
	boolean dock = true;
	Dimension oldDockSize = null;
	/**
	 * Registered windows in insertion order, which is also their top-to-bottom stacking order on
	 * the first undock.
	 */
	Vector<DockWindows> vFrames = new Vector<DockWindows>();
	
	public DockingManager( DockingListener dockingListener) {
		this.dockingListener = dockingListener;
	}

	
	public void addDockingWindows( DockWindows dockWindows) {
		dockWindows.setDockingManager( this);
		vFrames.add( dockWindows);
	}	
	
	/**
	 * Builds the DockWindows with this manager already set, so no setDockingManager call is
	 * needed; a non-null dim also becomes the panel's minimum size.
	 */
	public void addDockingWindows( String name, JPanel jPanel, Dimension dim, boolean autoResize) {
		vFrames.add( new DockWindows(name, jPanel, this, dim, autoResize));
		if( dim != null) jPanel.setMinimumSize( dim);
	}	
	
	public void removeDockingWindows( String name) {
		for( int i=0;i<vFrames.size();i++) {
			DockWindows dockWindows = vFrames.elementAt(i);
			if( dockWindows.getName().equals( name)) vFrames.remove( dockWindows);
		}
	}
	
	public void dispose() {
		for( int i=0;i<vFrames.size();i++) vFrames.elementAt(i).dispose();
	}
	
	public void repaintDockWindows() {
		if( !dock) {
			for( int i=0;i<vFrames.size();i++) vFrames.elementAt(i).repaintDockWindow();
		} else {
			dockingListener.repaintDockWindows();
		}
	}	
	
	public void dock( boolean dock) {
		this.dock = dock;
		
		if( !dock) {
			oldDockSize = dockingListener.getMainSize(); 
			dockingListener.removeDockWindowsFromPanel();
			Rectangle r = dockingListener.getMainBounds();
			// Floats start at the main window's top-right corner: with main bounds (100, 50, 800,
			// 600) the first goes to (900, 50) and each next one lower by the previous one's
			// height.
			int x = r.x + r.width;
			int y = r.y;
			for( int i=0;i<vFrames.size();i++) {
				DockWindows dockWindows = vFrames.elementAt(i);
				r = dockWindows.getComponentBounds();
				if( neverUndock) {
					int w = r.width;
					int h = r.height;
					// A component that was never laid out reports 0x0, so its preferred size is
					// used instead.
					if( w == 0 && h == 0 ) {
						Dimension dim = dockWindows.getComponentPreferredSize();
						w = dim.width;
						h = dim.height;
					}
					dockWindows.setDockSize( w, h);
					dockWindows.setLocation( x, y);
				}
				dockWindows.addPanel();
				y += dockWindows.getHeight();
			}
			neverUndock = false;
		} else {
			for( int i=0;i<vFrames.size();i++) {
				DockWindows dockWindows = vFrames.elementAt(i);
				dockWindows.removePanel();
			}
			dockingListener.addDockWindowsToPanel();
		}		
	}	
	
	public void setToPreferredSizes() {
		if( !dock) {
			for( int i=0;i<vFrames.size();i++) {
				DockWindows dockWindows =  vFrames.elementAt(i);
				dockWindows.setDockWindowsPreferredSize();
			}	
		} else {
			dockingListener.setDockWindowsPreferredSize();		
		}
	}	
	
	public void iconify( Object source) {
		// source is the window whose event started this call; it is left alone so that only the
		// other windows follow it.
		if( dockingListener != source) {
			if( dockingListener instanceof Frame) {
				Frame f = (Frame)dockingListener;
				if( f.getExtendedState() != Frame.ICONIFIED ) {
					f.setExtendedState(Frame.ICONIFIED);
				}
			}
		}
		for( int i=0;i<vFrames.size();i++) {
			DockWindows dockWindows =  vFrames.elementAt(i);
			if( dockWindows != source) dockWindows.iconify();
		}		
	}	
	
	public void deIconify( Object source) {
		if( dockingListener != source) {
			if( dockingListener instanceof Frame) {
				Frame f = (Frame)dockingListener;
				if( f.getExtendedState() == Frame.ICONIFIED) {
					f.setExtendedState( Frame.NORMAL);
				}
			}
		}

		for( int i=0;i<vFrames.size();i++) {
			DockWindows dockWindows =  vFrames.elementAt(i);
			if( dockWindows != source) dockWindows.deIconify();
		}		
	}	

	public void activate( WindowEvent e, Object source) {
		// Acts only when focus arrives from no other window of this application, so switching
		// between the program's own windows does not reshuffle them. The main frame goes to front
		// first so the floats end above it; if the main frame is the source, it is raised last and
		// stays on top.
		if(e.getOppositeWindow() == null) {
			if( dockingListener != source) {
				if( dockingListener instanceof Frame) {
					Frame f = (Frame)dockingListener;
					f.toFront();
				}
			}
			for( int i=0;i<vFrames.size();i++) {
				DockWindows dockWindows =  vFrames.elementAt(i);
				if( dockWindows != source) dockWindows.activate();
			}
			if( dockingListener == source) {
				if( dockingListener instanceof Frame) {
					Frame f = (Frame)dockingListener;
					f.toFront();
				}
			}
		}
	}	
	
	public void dockWindowHasClosed( DockWindows dockWindows) {
		// Closing any one float redocks every window before the listener is told which one closed.
		dock(true);
		dockingListener.dockWindowsHasClosed( dockWindows.getName());
	}
	
	public void dockWindowIsActivated( WindowEvent e) {
		if( dockingListener instanceof Frame) {
			Frame f = (Frame)dockingListener;
			f.toFront();
		}		
	}


}
