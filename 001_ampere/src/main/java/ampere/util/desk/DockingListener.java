/*
 * Callbacks a docking component uses to query the main window's bounds and size, and to remove,
 * re-add, resize, repaint or close docked windows.
 */
package ampere.util.desk;

import java.awt.Dimension;
import java.awt.Rectangle;

public interface DockingListener 
{
	
	public abstract Rectangle getMainBounds();
		
	public abstract void removeDockWindowsFromPanel();

	public abstract void addDockWindowsToPanel();
	
	public abstract void dockWindowsHasClosed(String name);
	
	public abstract void setDockWindowsPreferredSize();

	public abstract Dimension getMainSize();
	
	public abstract void repaintDockWindows();
}
