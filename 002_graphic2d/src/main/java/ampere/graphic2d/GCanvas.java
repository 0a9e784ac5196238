package ampere.graphic2d;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/** Defines the graphic canvas of a GScene.
 * The size, background,... of the canvas can be modified from here.
 * @see GScene
 */
class GCanvas extends javax.swing.JPanel implements java.awt.print.Printable {

    static int noDraw = 0;

    /** If true, resize the paintable area to fill up the whole screen */
    boolean toScale = true;
    /** Width of the paintable area */
    public double width = 1;
    /** Height of the paintable area */
    public double height = 1;

    /** Used when mode is DOUBLE_BUFFER */
    BufferedImage bi = null;
    /**
     * Graphics of bi, always recreated together with it.
     */
    Graphics2D g2bi = null;

    /** The graphic scene associated with this canvas */
    GScene gScene;

    /** default background for the DOUBLE_BUFFER mode */
    Color background = null;
    /** background used for exporting */
    Color printBackground = null;

    /** painting mode (DOUBLE_BUFFER, NO_DRAWING,...) */
    int mode = GScene.SIMPLE_BUFFER;

    /** Used to store mode when exporting (printing) */
    int currentMode = GScene.SIMPLE_BUFFER;

    /** Is set when Object must be drawn in a XOR mode */
    GObject xORModeObject = null;

    /** Is true when Object must be drawn in XOR mode without disturbing the others */
    boolean drawXORMode = false;

    GCanvas(GScene gScene) {
        initComponents();
        this.gScene = gScene;
    }

    /**
     * Updates the scale when there is a modification of the size of drawing area
     */
    void setToScale() {
        toScale = true;
    }

    /**
     * Overrides the default method in order to keep also the background color.
     *
     * @param background desired background color
     */
    public void setBackground(Color background) {
        super.setBackground(background);
        // A null field means the parent's background is used when clearing.
        this.background = background;
    }

    /**
     * Sets the color used when exporting graphic2d elements
     *
     * @param printBackground the desired background color
     */
    void setPrintBackground(Color printBackground) {
        this.printBackground = printBackground;
    }

    /**
     * Set the painting mode
     *
     * @param doubleBuffer the desired painting mode (either GScene.DOUBLE_BUFFER, SIMPLE_BUFFER, NO_DRAWING or PRINTING)
     */
    void setDoubleBuffer(int doubleBuffer) {
        this.mode = doubleBuffer;
    }

    /**
     * Creates the buffered image with given width and height.
     */
    void createBufferedImage() {

        // Releases the graphics of the previous image before it is replaced.
        if (g2bi != null) { g2bi.finalize(); g2bi.dispose(); }
        bi = null;

        // BufferedImage rejects zero or negative sizes, so these are clamped to 1. Sizes are
        // truncated, e.g. 99.7 gives 99.
        if (this.width <= 0) this.width = 1;
        if (this.height <= 0) this.height = 1;
        bi = new BufferedImage((int)this.width, (int)this.height, BufferedImage.TYPE_INT_ARGB);
        g2bi = (java.awt.Graphics2D) bi.getGraphics();
    }

    /**
     * Exports the content of the scene to a page (the first of the pageIndex)
     *
     * @param g       The graphic2d on which the picture of the scene must be drawn
     * @param pf      The format of the expected picture
     * @param pageIndex  index of the page where the picture must be draw (must be 0)
     * @return 1 if index out of range 0 otherwise
     * @throws java.awt.print.PrinterException exception when java.awt.print has problems.
     */
    int export(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
        // Only page 0 exists. The value 1 equals Printable.NO_SUCH_PAGE.
        if (pageIndex > 0) return 1;
        // The mode is saved and set to PRINTING so that paintComponent keeps the page size instead
        // of the component size. It also clears with printBackground. The mode is restored after
        // painting.
        currentMode = this.mode;
        this.mode = GScene.PRINTING;
        // Export uses the full paper size, with width and height swapped in landscape.
        if (pf.getOrientation() == PageFormat.PORTRAIT) {
            this.width = pf.getPaper().getWidth();
            this.height = pf.getPaper().getHeight();
        } else {
            this.height = pf.getPaper().getWidth();
            this.width = pf.getPaper().getHeight();
        }
        toScale = true;
        paintComponent(g);
        paintChildren(g);
        this.mode = currentMode;
        // Back to the on-screen size. toScale makes the next paint recompute the scale for it.
        Dimension newDim = this.getSize();
        this.width = newDim.width;
        this.height = newDim.height;
        toScale = true;
        return Printable.PAGE_EXISTS;
    }

    /** Prints the content of the scene in the first page when printing.
     *
     * @see java.awt.print.Printable#print(Graphics, PageFormat, int)
     */
    public int print(Graphics g, PageFormat pf, int page) throws PrinterException {
        if (page > 0) return 1;/* one page */

        currentMode = this.mode;
        this.mode = GScene.PRINTING;
        Graphics2D g2d = (Graphics2D) g;
        if (pf.getOrientation() == PageFormat.PORTRAIT) {
            // Printing uses only the imageable area and moves the origin to its corner. In
            // landscape both the sizes and the offsets are swapped.
            this.width = pf.getPaper().getImageableWidth();
            this.height = pf.getPaper().getImageableHeight();
            g2d.translate(pf.getImageableX(), pf.getImageableY());
        } else {
            this.height = pf.getPaper().getImageableWidth();
            this.width = pf.getPaper().getImageableHeight();
            g2d.translate(pf.getImageableY(), pf.getImageableX());
        }
        toScale = true;
        paintComponent(g2d);
        paintChildren(g2d);
        this.mode = currentMode;
        Dimension newDim = this.getSize();
        this.width = newDim.width;
        this.height = newDim.height;
        toScale = true;
        return Printable.PAGE_EXISTS;
    }

    /**
     * Reimplemented method of the Swing library to draw everything
     *
     * @param g The graphics context used to draw
     */
    public synchronized void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        if (toScale) {
            if (mode != GScene.PRINTING) {
                Dimension newDim = this.getSize();
                width = newDim.width;
                height = newDim.height;
            }
            // Paints nothing while both sizes are 1 or less, for example before layout. toScale
            // stays true, so the scale is computed on a later paint. Only one small side, like
            // 1x500, still paints.
            if (width <= 1 && height <= 1) return;
            gScene._computeScale(g);
            // Dropping the buffer forces DOUBLE_BUFFER mode to recreate it at the new size.
            bi = null;
        }

        toScale = false;
        if (width <= 1 && height <= 1) return;
        gScene.rebuild(g2);
        // One-shot XOR drawing: only the one object is painted over the current content. The flag
        // is cleared, so the next repaint is a normal one.
        if (drawXORMode) {/* draw in a XOR mode */
            if (xORModeObject != null) { xORModeObject.paint(g2); }
            drawXORMode = false;/* no permanent repaint */
            return;
        }

        if (mode == GScene.NO_DRAWING) {
            g2.setColor(background);
            g2.fill(new java.awt.Rectangle(0, 0, (int) width, (int) height));
            return;
        }

        if (mode == GScene.SIMPLE_BUFFER) {
            Container parent = this.getParent();

            // Clears only when the scene reports that everything must be redrawn, otherwise it
            // paints over the previous content. Without an own background, the parent's is used,
            // so a parent is then required.
            if (gScene.isAllToDraw()) {
                if (background == null) {
                    g2.setBackground(parent.getBackground());
                } else {
                    g2.setBackground(background);
                }
                g2.clearRect(0, 0, (int) width, (int) height);
            }
            gScene.paint(g2);
            return;
        }

        if (mode == GScene.PRINTING) {
            Container parent = this.getParent();

            if (printBackground == null) {
                g2.setBackground(parent.getBackground());
            } else {
                g2.setBackground(printBackground);
            }
            // One extra pixel covers the fraction lost by truncating paper sizes, e.g. 595.3 gives
            // (int) 595, and 596 pixels are cleared.
            g2.clearRect(0, 0, (int) width + 1, (int) height + 1);
            gScene.paint(g2);
            return;
        }

        // Any mode value other than the four handled here paints nothing.
        if (mode != GScene.DOUBLE_BUFFER) return;

        // start double buffering
        if (bi == null) { createBufferedImage(); }

        Container parent = this.getParent();
        // SRC stays set while the scene paints into the buffer, so drawn pixels replace the buffer
        // pixels, alpha included, instead of blending.
        g2bi.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC));
        if (background == null) { g2bi.setBackground(parent.getBackground()); } else g2bi.setBackground(background);
        g2bi.clearRect(0, 0, (int) width, (int) height);
        //------------------------------------------
        // paint entities
        //------------------------------------------
        gScene.paint(g2bi);

        // These hints act on the screen graphics only. The scene was already drawn into the buffer
        // without them.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2.drawImage(bi, 0, 0, this);
    }

    /** Refreshes the graphic2d only */
    protected void paintChildren(Graphics g) {
        super.paintChildren(g);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Every listener only sets toScale. The size and scale are then recomputed on the next
        // paint.
        addHierarchyListener(new java.awt.event.HierarchyListener() {

            public void hierarchyChanged(java.awt.event.HierarchyEvent evt) {
                GCanvas.this.formHierarchyChanged(evt);
            }
        });
        addHierarchyBoundsListener(new java.awt.event.HierarchyBoundsListener() {

            public void ancestorMoved(java.awt.event.HierarchyEvent evt) {
            }

            public void ancestorResized(java.awt.event.HierarchyEvent evt) {
                GCanvas.this.formAncestorResized(evt);
            }
        });
        addComponentListener(new java.awt.event.ComponentAdapter() {

            public void componentResized(java.awt.event.ComponentEvent evt) {
                GCanvas.this.formComponentResized(evt);
            }
        });
        // With no layout manager, children keep the bounds they are given.
        setLayout(null);
    }

    /**
     * Recomputes the scale
     * @param dim The dimensions of the new area to scale (in pixels)
     */
    public void setPreferredSize(Dimension dim) {
        // A new preferred size forces a rescale on the next paint.
        toScale = true;
        super.setPreferredSize(dim);
    }

    //*******************************************************************************
    //      Manages the size of the canvas according to the parent's size - Begin ***
    //*******************************************************************************
    private void formHierarchyChanged(java.awt.event.HierarchyEvent evt) {
        toScale = true;
    }

    private void formComponentResized(java.awt.event.ComponentEvent evt) {
        toScale = true;
    }

    private void formAncestorResized(java.awt.event.HierarchyEvent evt) {
        toScale = true;
    }
    //*******************************************************************************
    //      Manages the size of the canvas according to the parent's size - End   ***
    //*******************************************************************************

}
