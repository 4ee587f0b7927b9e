/*
 * Zooms a EuclideanPort into a dragged rectangle. On release the rectangle is finalized and its
 * overlay removed. If both sides exceed 10 and the port can zoom in, a ZoomAnimation towards the
 * rectangle is queued; otherwise the port beeps, or nothing happens for a rectangle that is too
 * small.
 */
package de.telnetec.modes;

import de.telnetec.geometry.ZoomAction;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.EuclideanPort;
import de.telnetec.ports.ZoomScale;

import java.awt.event.MouseEvent;

public class ZoomIn extends AbstractZoomMode {

    
    public ZoomIn() {
        // Above 1 for zooming in, against 0.7 in ZoomOut.
        zoomFactor = 1.4;
    }
    
    @Override
    public final void mouseReleased(MouseEvent me, Vec mouse, Document doc) {
        if (doc instanceof EuclideanPort && !disabled) {
            // Only a release that ends a drag acts; the flag is cleared first so a second release
            // does nothing.
            if (dragging) {
                dragging = false;

                updateRectangle(mouse, doc);

                doc.removeDrawable(this);

                // startPoint and endPoint become the rectangle's minimum and maximum corners.
                startPoint.set(zoomRect.getX(), zoomRect.getY());
                endPoint.set(zoomRect.getMaxX(), zoomRect.getMaxY());
                
                // Both sides must be strictly larger than 10, so a 12 by 8 rectangle is ignored
                // without a beep.
                if (zoomRect.getWidth() > 10 && 
                        zoomRect.getHeight() > 10) {
                    if (((EuclideanPort)doc).canZoomIn()) {
                        ZoomScale zoomScaleBefore = new ZoomScale((EuclideanPort)doc);

                        ZoomAction action = new ZoomAction(zoomScaleBefore, zoomScaleBefore,
                                doc, doc, "ZoomIn");

                        // The scale is the view width over width; a view 800 wide and a width of
                        // 200 give 4.
                        ZoomAnimation animation = new ZoomAnimation(40, startPoint,Math.abs(doc.getSize().width / width),
                                (EuclideanPort)doc, this, action, context);
                        ActionContext.jobs.enqueueRepaint(animation);
                    }
                    else
                        toolkit.beep();
                }
            }
        }
    }
    
        
}
