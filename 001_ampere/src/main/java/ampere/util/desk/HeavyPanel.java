/*
 * An AWT panel drawn as a small internal window: a title bar with a label, a "_" button and an "X"
 * button above a wrapped content panel, all placed by hand under a null layout. Dragging the title
 * label moves it inside its parent; pressing within gap pixels of its own edges and dragging
 * resizes it. The "_" button toggles a collapsed bar at the bottom of the parent and back to the
 * bounds remembered in xmem, ymem, wmem and hmem, and "X" reports the title to the PanelListener.
 * Alignment helpers position it against the parent or a given size, clamped to stay inside.
 */
package ampere.util.desk;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class HeavyPanel extends Panel implements MouseMotionListener, MouseListener, ActionListener {
	static final long serialVersionUID = 0L;

	PanelListener listener = null;
	String title;
	Panel bar;
	Label label = null;
	Button button1 = null, button2 = null;
	Panel pan = new Panel();
	/**
	 * Last expanded bounds; iconify() restores from these, which is why move updates x and y only
	 * while not iconified.
	 */
	int xmem, ymem, wmem, hmem;
	/**
	 * Snapshot taken in mousePressed: pointer offset within this panel, location, size and pointer
	 * position in the parent. Drags are computed from this snapshot rather than from the previous
	 * drag step, so errors do not accumulate.
	 */
	Point mouseOfset = new Point();
	Point oldLocation = new Point();
	Dimension oldDim = new Dimension(); 
	Point oldMousePosition = new Point();
	boolean iconified=false;
	public static int NORTH=1, EAST=2, SOUTH=3, WEST=4;
	int constraint=0;
	/**
	 * gap is the border width in pixels around bar and content and also the width of the grab zone
	 * for resizing.
	 */
	int ofset=0, gap = 5;
	int barHeight=20;
	int iconeSize = 20;
	/**
	 * -1 when resizing from the left or top edge, 1 from the right or bottom, 0 when not resizing;
	 * set on press and cleared on release.
	 */
	int xResizing = 0;
	int yResizing = 0;
	
	public HeavyPanel( PanelListener listener, String title, Panel panel) {
		this.listener = listener;
		this.pan = panel;
		this.title = title; 
		
		Dimension dim = panel.getSize();
		Color staneBgColor = Color.gray, barBgColor = Color.lightGray;
		
		setLayout( null);
		addMouseListener(this);
		addMouseMotionListener( this);
		setBackground( staneBgColor);
		bar = new Panel();
		bar.setLayout( null);
		bar.setLocation( gap, gap);
		bar.setBackground( staneBgColor);
		
		label = null; button1 = null; button2 = null;

		try {
			label = new Label( title);
			label.setLocation( 0, 0);
			label.setBackground( barBgColor);
			label.addMouseListener( this);
			label.addMouseMotionListener( this);
			
			button1 = new Button( "_");
			button1.setSize( iconeSize, iconeSize);
			button1.setBackground( barBgColor);
			button1.addActionListener( this);

			button2 = new Button( "X");
			button2.setSize( iconeSize, iconeSize);
			button2.setBackground( barBgColor);
			button2.addActionListener( this);
		} catch (HeadlessException e) {
		}

		bar.add( label);
		bar.add( button1);
		bar.add( button2);
		add( bar);
		add( panel);
		
		panel.setLocation( gap, barHeight+gap);
		panel.setBackground( staneBgColor);
		
		int x = 0;
		int y = 0;
		// The outer size wraps the content's current size with the border and the bar: a 300x200
		// content gives a 310x230 panel.
		setBoundsLocal (x, y, dim.width+2*gap, dim.height+barHeight+2*gap);
	}
	
	public void setRightAlignment( int ofset) {
		Container parent = getParent();
		if( parent != null) {
			Point origine = getLocation();
			// Example: parent width 800, panel width 200, ofset 10 gives x = 590. Without a parent
			// nothing moves.
			origine.x = parent.getWidth() - getWidth() - ofset;
			move( origine);
		}
	}
	
	/**
	 * The Dimension overloads clamp against the given size instead of the parent's, so they need
	 * no parent.
	 */
	public void setRightAlignment( Dimension dim, int ofset) {
		Point origine = getLocation();
		origine.x = dim.width - getWidth() - ofset;
		move( dim, origine);
	}
	
	public void setLeftAlignment( int ofset) {
		Point origine = getLocation();
		origine.x = ofset;
		move( origine);
	}
	
	public void setLeftAlignment( Dimension dim, int ofset) {
		Point origine = getLocation();
		origine.x = ofset;
		move( dim, origine);
	}
	
	public void setTopAlignment( int ofset) {
		Point origine = getLocation();
		origine.y = ofset;
		move( origine);
	}
	
	public void setTopAlignment( Dimension dim, int ofset) {
		Point origine = getLocation();
		origine.y = ofset;
		move( dim, origine);
	}

	public void setBottomAlignment( int ofset) {
		Container parent = getParent();
		if( parent != null) {
			Point origine = getLocation();
			origine.y = parent.getHeight() - getHeight() - ofset;
			move( origine);
		}
	}
	
	public void setBottomAlignment( Dimension dim, int ofset) {
		Point origine = getLocation();
		origine.y = dim.height - getHeight() - ofset;
		move( dim, origine);
	}
	
	public void setVerticalCentered() {
		Container parent = getParent();
		if( parent != null) {
			Point origine = getLocation();
			origine.y = (parent.getHeight() - getHeight())/2;
			move( origine);
		}
	}
	
	public void setVerticalCentered(Dimension dim) {
		Point origine = getLocation();
		origine.y = (dim.height - getHeight())/2;
		move( dim, origine);
	}
	
	public void setHorizontalCentered() {
		Container parent = getParent();
		if( parent != null) {
			Point origine = getLocation();
			origine.x = (parent.getWidth() - getWidth())/2;
			move( origine);
		}
	}	

	public void setHorizontalCentered( Dimension dim) {
		Point origine = getLocation();
		origine.x = (dim.width - getWidth())/2;
		move( dim, origine);
	}	
	
	public void move( Point point) {
		if( point != null) {
			Container parent = getParent();
			Dimension dim = getSize();
			Dimension cdim = parent.getSize();
			if( point.x<0) point.x=0;
			if( point.y<0) point.y=0;
			// Clamping keeps the panel inside the parent: with a parent 800 wide and a panel 200
			// wide, x = 700 becomes 600.
			if( point.x+dim.width >= cdim.width) point.x = cdim.width-dim.width;
			if( point.y+dim.height >= cdim.height) point.y = cdim.height-dim.height;
			if( !iconified) {
				xmem = point.x; ymem = point.y;
			}
			setLocation( point);
		}
	}	

	public void move( Dimension parentDim, Point point) {
		if( point != null) {
			Dimension dim = getSize();
			if( point.x<0) point.x=0;
			if( point.y<0) point.y=0;
			if( point.x+dim.width >= parentDim.width) point.x = parentDim.width-dim.width;
			if( point.y+dim.height >= parentDim.height) point.y = parentDim.height-dim.height;
			if( !iconified) {
				xmem = point.x; ymem = point.y;
			}
			setLocation( point);
		}
	}	
	
	public void resize( int x, int y, int width, int height) {
		Container parent = getParent();

		// Minimum is room for the two buttons plus border, 2*20+2*5 = 50 wide, and one bar, 20+2*5
		// = 30 high; afterwards width and height are cut so the panel ends at the parent's edge.
		if( width < 2*iconeSize+2*gap) width = 2*iconeSize+2*gap;
		if( height < iconeSize+2*gap) height= iconeSize+2*gap;
		if( x<0) x=0;
		if( y<0) y=0;
		if( x+width >= parent.getWidth()) width = parent.getWidth()-x;
		if( y+height >= parent.getHeight()) height = parent.getHeight()-y;
		
		setBoundsLocal( x, y, width, height);
	}

	/**
	 * Sets the bounds, remembers them as the restore bounds and lays out the children by hand,
	 * which the null layout never does on its own.
	 */
	public void setBoundsLocal( int x, int y, int width, int height) {

		xmem = x;
		ymem = y;
		wmem = width;
		hmem = height;
		setBounds( x, y, width, height);
		
		// Example: 200x150 gives a 190-wide inner area: bar 190x20, label 150 wide, "_" at x 150,
		// "X" at x 170, content 190x120.
		Dimension dimCanvas = new Dimension( width-2*gap, height-2*gap-barHeight);
		bar.setSize( dimCanvas.width, barHeight);
		label.setSize( dimCanvas.width-2*iconeSize, barHeight);
		button1.setLocation( dimCanvas.width-2*iconeSize, 0);
		button2.setLocation( dimCanvas.width-iconeSize, 0);
		pan.setSize( dimCanvas.width, dimCanvas.height);
	}
	
	/**
	 * Toggles between a strip along the parent's bottom edge with the content hidden, and the
	 * remembered bounds with the content shown again; wmem keeps the collapsed width equal to the
	 * expanded one.
	 */
	private void iconify() {
		Container parent = getParent();
		if( !iconified) {
			int h = iconeSize+2*gap;
			int x = getNextPlace();
			setBounds( x, parent.getHeight()-h, wmem, h);
			pan.setVisible( false);
			iconified = true;
		} else {
			setBounds( xmem, ymem, wmem, hmem);
			pan.setVisible( true);
			iconified = false;
		}
	}
	
	private int  getNextPlace() {
		getParent();
		
		return 0;
	}
	
	public void mouseClicked(MouseEvent arg0) {
	}

	public void mousePressed(MouseEvent e) {
		Component component = e.getComponent();
		// getMousePosition(true) returns null when the pointer is not over the component, hence
		// the null checks here and in mouseDragged.
		mouseOfset = getMousePosition( true);
		oldLocation = getLocation();
		oldDim = getSize();
		Container parent = getParent();
		oldMousePosition = parent.getMousePosition( true);

		// Only presses on the panel's own surface, which is just its border since bar and content
		// cover the rest, arm resizing; a corner sets both directions.
		if( component != label) {
			if( component == this) {
				if( !iconified && mouseOfset != null) {
					if( mouseOfset.x <= gap) xResizing=-1;
					if(  mouseOfset.y <= gap) yResizing=-1;
					if(  mouseOfset.x >= oldDim.width-gap) xResizing = 1;
					if(  mouseOfset.y >= oldDim.height-gap) yResizing = 1;
				}
			}
		}
	}

	public void mouseReleased(MouseEvent e) {
		xResizing = 0; yResizing = 0;
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void actionPerformed(ActionEvent ev) {
		Component comp = (Component)ev.getSource();
		// "_" toggles the collapsed state; "X" only notifies the listener with the title and does
		// not remove the panel itself.
		if( comp == button1) { 
			iconify();
		} else if( comp == button2) {
			if( listener != null) listener.floatingGraphicPanelClosed( new PanelEvent( title));
		}
	}

	public void mouseMoved(MouseEvent arg0) {
	}

	public void mouseDragged(MouseEvent e) {
		Component component = e.getComponent();
		// Title drag: subtracting the grab offset keeps the same point of the panel under the
		// pointer.
		if( component == label) {
			Container parent = getParent();
			Point point  = parent.getMousePosition( true);
			if( point != null) {
				if( mouseOfset != null) {
					point.x -= mouseOfset.x; 
					point.y -= mouseOfset.y;
					move( point);
				}
			}
		} else if( component == this &&  !iconified) {

			Container parent = getParent();
			Point mouse = parent.getMousePosition( true);
			Point point = new Point( oldLocation);
			int w = oldDim.width;
			int h = oldDim.height;

			if( mouse != null) {
				if( mouseOfset != null) {
					if( oldLocation != null) {
						// Left and top edges move the origin and shrink by the pointer's travel,
						// right and bottom edges only grow: pressed at parent x 100 on the left
						// edge of a 200-wide panel and dragged to 120, width becomes 180 and x
						// follows the pointer; the same drag on the right edge gives 220.
						if( xResizing < 0) {
							point.x = mouse.x-mouseOfset.x;
							w -= mouse.x - oldMousePosition.x;
						}
						if( yResizing < 0) {
							point.y =  mouse.y-mouseOfset.y;
							h -= mouse.y - oldMousePosition.y;
						}
						if( xResizing > 0) {
							w += mouse.x - oldMousePosition.x;
						}
						if( yResizing > 0) {
							h += mouse.y - oldMousePosition.y;
						}
						resize( point.x, point.y, w, h);
					}
				}
			}
		}
	}
}
