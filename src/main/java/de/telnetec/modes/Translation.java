/*
 * Pans a EuclideanPort view by dragging, and ignores other documents. A press records the mouse
 * position. Each drag translates the port's transform by the offset since the previous event and
 * refreshes the view. Release applies the last remaining offset, so the offsets passed to
 * translate add up to the release point minus the press point.
 */
package de.telnetec.modes;

import de.telnetec.geometry.ZoomAction;
import de.telnetec.math.Vec;
import de.telnetec.ports.Document;
import de.telnetec.ports.EuclideanPort;
import de.telnetec.ports.ZoomScale;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class Translation extends AbstractMode {
    
    /**
     * Screen position of the previous mouse event; each translation uses only the change since it.
     */
    private Point           lastPoint         = new Point(0, 0);

    private Point           mousePoint        = new Point(0, 0);
    
    
    @Override
    public final boolean isViewMode() {
        return true;
    }

    @Override
    public final void activate() {
        super.activate();
        // Only EuclideanPort documents get the move cursor, matching the documents this mode acts
        // on.
        context.ports.setCursorFor(Cursor.MOVE_CURSOR, EuclideanPort.class);
    }
    
    @Override
    public final void mousePressed(MouseEvent me, Vec mouse, Document doc) {
         if (doc instanceof EuclideanPort) {
            ZoomScale zoomScaleBefore = new ZoomScale((EuclideanPort)doc);

            new ZoomAction(zoomScaleBefore, zoomScaleBefore,
                                      doc, doc, "Translation");
             lastPoint.move(me.getX(), me.getY());
            
            // Sets the context state to 3 at the start of a pan.
            context.state = 3;
            
        } 
    }
    
    @Override
    public final void mouseDragged(MouseEvent me, Vec mouse, Document doc) {
        if (doc instanceof EuclideanPort) {
            // dy holds the vertical change and dx the horizontal one, so translate gets the
            // horizontal offset first. For example, moving from (10,20) to (15,18) translates by
            // (5,-2).
            double dy = me.getY() - lastPoint.y;
            double dx = me.getX() - lastPoint.x;
            EuclideanPort ep = (EuclideanPort) doc;
            
            ep.transform.translate(dx, dy);    
            
            ep.refreshView();
            
            lastPoint.move(me.getX(), me.getY());
        }
    }
    
    @Override
    public final void mouseReleased(MouseEvent me, Vec mouse, Document doc) {
        if (doc instanceof EuclideanPort) {
            // Repeats the drag step for the movement between the last drag event and the release.
            // A press at (0,0), a drag at (30,10) and a release at (40,10) translate by (30,10)
            // and then (10,0), a total of (40,10).
            double dy = me.getY() - lastPoint.y;
            double dx = me.getX() - lastPoint.x;

            EuclideanPort ep = (EuclideanPort) doc;
            ep.transform.translate(dx, dy);    
            
            ep.refreshView();
            
            lastPoint.move(me.getX(), me.getY());
        }
    }
}
