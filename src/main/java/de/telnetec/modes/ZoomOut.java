/*
 * Zooms a EuclideanPort out from a dragged rectangle, mirroring ZoomIn. On release the rectangle
 * is finalized, and startPoint is derived from its corner scaled by the view width. If both sides
 * exceed 10 and the port can zoom out, a ZoomAnimation is queued. A rectangle 10 or less on a side
 * is ignored, and a port that cannot zoom out beeps.
 */
package de.telnetec.modes;

import de.telnetec.geometry.ZoomAction;
import de.telnetec.math.Vec;
import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;
import de.telnetec.ports.EuclideanPort;
import de.telnetec.ports.ZoomScale;

import java.awt.event.MouseEvent;

public class ZoomOut extends AbstractZoomMode {

        
    public ZoomOut() {
        // Below 1 for zooming out, against 1.4 in ZoomIn.
        zoomFactor = 0.7;
    }
        
    @Override
    public final void mouseReleased(MouseEvent me, Vec mouse, Document doc) {
        if (doc instanceof EuclideanPort && !disabled) {
            // Only a release that ends a drag acts, and the flag is cleared first.
            if (dragging) {
                dragging = false;

                updateRectangle(mouse, doc);
                
                // The top-left corner of zoomRect, as ZoomIn takes it, in either drag direction.
                // That corner is negated and divided by width over the view width.
                startPoint.x = (int)(-zoomRect.getX()/Math.abs(width/doc.getSize().width));
                startPoint.y = (int)(-zoomRect.getY()/Math.abs(width/doc.getSize().width));

                doc.removeDrawable(this);

                // The same strict limit of 10 as in ZoomIn applies, so a 50 by 10 rectangle is
                // ignored.
                if (zoomRect.getWidth() > 10 && 
                        zoomRect.getHeight() > 10) {
                    if (((EuclideanPort)doc).canZoomOut()) {
                        ZoomScale zoomScaleBefore = new ZoomScale((EuclideanPort)doc);

                        ZoomAction action = new ZoomAction(zoomScaleBefore, zoomScaleBefore,
                                doc, doc, "ZoomOut");
                        // The scale here is width over the view width, the reciprocal of the one
                        // ZoomIn passes.
                        ZoomAnimation animation = new ZoomAnimation(40, startPoint,Math.abs(width/doc.getSize().width),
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
