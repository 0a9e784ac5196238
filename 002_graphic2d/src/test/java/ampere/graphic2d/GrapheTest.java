/*
 * Draws a Graphe off screen through its print method and checks the pixels and tick arrays it
 * produces, then drives its zoom and its vertical slider. graphe builds the shared scene: five
 * points, one per decade from 1 to 10000, on a linear or logarithmic x axis. print renders page 0
 * into a 600 by 400 image, and the counting helpers read blue curve pixels and dark grid pixels
 * from it. Every test prints before it reads pixel positions or the window.
 */
package ampere.graphic2d;

import static org.junit.jupiter.api.Assertions.*;

import ampere.graphic2d.Scenes.Graphe;
import ampere.graphic2d.objects.GCurve;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import org.junit.jupiter.api.Test;

class GrapheTest {

    /**
     * y runs 0..4 along with x, so on a log x axis the points are evenly spaced and the curve is a
     * straight line.
     */
    static Graphe graphe(boolean xLog) {
        Graphe graphe = new Graphe();
        graphe.setXGridLog(xLog);
        double[] x = {1, 10, 100, 1000, 10000};
        graphe.setMinMax(1, 10000, 0, 4);
        graphe.addAutoGridAndUnits();
        GCurve curve = new GCurve(x, new double[]{0, 1, 2, 3, 4}, true, false, false);
        curve.setStyle(new GStyle(Color.BLUE, Color.BLUE, Color.BLUE, new BasicStroke(2f)));
        graphe.add(curve);
        return graphe;
    }

    /**
     * The paper and its imageable area are 600 by 400 points from the origin, matching the image,
     * so one page point falls on one pixel; print must report PAGE_EXISTS for page 0.
     */
    static BufferedImage print(GScene scene) throws Exception {
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image.createGraphics();
        PageFormat pageFormat = new PageFormat();
        Paper paper = new Paper();
        paper.setSize(600, 400);
        paper.setImageableArea(0, 0, 600, 400);
        pageFormat.setPaper(paper);
        assertEquals(Printable.PAGE_EXISTS, scene.print(g2, pageFormat, 0));
        return image;
    }

    /**
     * Only exact Color.BLUE counts, so blended edge pixels of the curve are left out; the
     * threshold of 100 still needs a visible line.
     */
    static int countBlue(BufferedImage image) {
        int n = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (new Color(image.getRGB(x, y)).equals(Color.BLUE)) n++;
        return n;
    }

    /** Rows of the middle half where a pixel by x is grey to black, as on a dashed grid line. */
    static int countGreyRows(BufferedImage image, int x) {
        // Rows 100 to 299 of a 400-pixel image are scanned. Columns x-1..x+1 absorb rounding of
        // the line position, and the break counts a row once even if several of its three pixels
        // are dark.
        int n = 0;
        for (int y = image.getHeight() / 4; y < image.getHeight() * 3 / 4; y++) {
            for (int i = x - 1; i <= x + 1; i++) {
                Color c = new Color(image.getRGB(i, y));
                // All channels below 200 keeps out white, and keeps out Color.BLUE too, since its
                // blue channel is 255.
                if (c.getRed() < 200 && c.getGreen() < 200 && c.getBlue() < 200) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    @Test
    void printsCurveGridAndUnitsOnLinearAndLogAxis() throws Exception {
        for (boolean log : new boolean[]{false, true}) {
            GScene graphe = graphe(log);
            BufferedImage image = print(graphe);
            assertTrue(countBlue(image) > 100, "curve drawn, log=" + log);
            // The middle entry of x1Divs, in axis coordinates, turned into a pixel column; on the
            // log axis the entry is an exponent.
            double major = graphe.x1Divs[graphe.x1Divs.length / 2];
            int x = (int) Math.round(graphe.getDXLocalCoordinates(major));
            // More than 40 of the 200 scanned rows must be dark, which a dashed line can pass
            // despite its gaps.
            assertTrue(countGreyRows(image, x) > 40, "grid line at " + major + ", log=" + log);
            // Majors lie in the window and each has its label; on the log axis they are decades.
            assertTrue(graphe.x1Divs.length >= 3);
            assertEquals(graphe.x1Divs.length, graphe.xStrings.length);
            for (double v : graphe.x1Divs) {
                // On the log axis the ticks are decade exponents, so 10^v must lie in 1..10000 and
                // v must be whole; the 1e-6 margin tolerates rounding in pow.
                double real = log ? Math.pow(10, v) : v;
                assertTrue(real >= 1 - 1e-6 && real <= 10000 + 1e-6, "tick " + v);
                if (log) assertEquals(Math.rint(v), v, 1e-9);
            }
            // Minor divisions must outnumber the majors.
            assertTrue(graphe.x2Divs.length > graphe.x1Divs.length);
            assertEquals(2, graphe.gridContainer.getChildren().length);
        }
    }

    @Test
    void zoomToRectangleAndBack() throws Exception {
        Graphe graphe = graphe(false);
        // The scene is printed once before its window is read and zoomed.
        print(graphe);
        double x1 = graphe.getX1(), x2 = graphe.getX2(), y1 = graphe.getY1(), y2 = graphe.getY2();
        // After the zoom both ranges must be narrower than the first window and still ordered.
        graphe.setZoom(150, 200, 250, 300);
        assertTrue(graphe.getX1() > x1 && graphe.getX2() < x2 && graphe.getX1() < graphe.getX2());
        assertTrue(graphe.getY1() > y1 && graphe.getY2() < y2 && graphe.getY1() < graphe.getY2());
        // initZoom must bring back the first window within 1e-9.
        graphe.initZoom();
        assertEquals(x1, graphe.getX1(), 1e-9);
        assertEquals(x2, graphe.getX2(), 1e-9);
        assertEquals(y1, graphe.getY1(), 1e-9);
        assertEquals(y2, graphe.getY2(), 1e-9);
    }

    @Test
    void verticalSliderKeepsTheLowerBoundBelowTheUpper() throws Exception {
        Graphe graphe = graphe(false);
        graphe.enableVerticalZoom(true, 5, 5, 5);      // as MyDEP's curve panels: 5 pixels from the left, 5 wide
        print(graphe);
        Component canvas = graphe.getCanvas();
        // Pixel row of the lower bound y1 = 0, where the slider's lower end starts; x = 7 lies in
        // the slider's columns 5..9.
        int bottom = (int) Math.round(graphe.getDYLocalCoordinates(graphe.getY1()));
        // drag the slider's lower end up to the top of the canvas, past the upper end
        canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, 7, bottom, 1, false, MouseEvent.BUTTON1));
        canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, 7, 0, 0, false, MouseEvent.BUTTON1));
        // The lower bound, which started at 0, must have moved up yet stay below the upper bound,
        // even though the drag went past it.
        assertTrue(graphe.getY1() > 0, "the lower bound moved: " + graphe.getY1());
        assertTrue(graphe.getY1() < graphe.getY2(), graphe.getY1() + " .. " + graphe.getY2());
    }
}
