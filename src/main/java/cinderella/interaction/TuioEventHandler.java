/*
 * Turns touch cursor events into TouchJobs on the shared job queue. With several windows, a new
 * cursor's fractional position is scaled to the screen and matched against each display's
 * on-screen rectangle. With a single window, it is scaled to the current display's port. The pixel
 * is then converted to world coordinates. The resulting TuioPositionInfo is stored by cursor id so
 * that updates and the removal reuse it, and each of these enqueues a TouchJob. The three onCursor
 * callbacks do nothing.
 */
package cinderella.interaction;

import de.telnetec.ports.ActionContext;
import de.telnetec.ports.Document;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class TuioEventHandler implements TouchListener {

    private static Log log=Log.getLog();

    /**
     * Maps boxed cursor ids to TuioPositionInfo. Entries exist only for cursors whose add found a
     * display, and each is removed when its cursor is removed.
     */
    private HashMap positions=new HashMap();

    /**
     * Registers a new handler with the touch source that the setting cinderella.touch.source
     * names (a class made from a TouchListener and the setting cinderella.touch.file); nothing
     * when none is named.
     */
    public static void connect() {
        String source = Config.get("cinderella.touch.source");
        if (source != null) {
            try {
                // The class needs a public constructor taking a TouchListener and a String; the
                // file setting may be null and is passed on as is. ReflectiveOperationException
                // covers a missing class, a missing constructor and a constructor that throws.
                Class.forName(source).getConstructor(TouchListener.class, String.class)
                        .newInstance(new TuioEventHandler(), Config.get("cinderella.touch.file"));
            } catch (ReflectiveOperationException e) {
                log.error("no touch source " + source, e);
            }
        }
    }

    @Override
    public final void onCursorAdded(CursorEvent e) {
        // nothing to do
    }

    @Override
    public final void onCursorUpdated(CursorEvent e) {
        // nothing to do
    }

    @Override
    public final void onCursorRemoved(CursorEvent e) {
        // nothing to do
    }

    @Override
    public final void addCursor(TouchCursor source) {
        de.telnetec.Application app = de.telnetec.Application.getInstance();
        // x and y are fractions of the screen or port size, e.g. 0.5 on a 1920-pixel-wide screen
        // gives 960.
        float  x=source.getX();
        float  y=source.getY();
        final java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
        
        Point screenPoint=null;

        Document port=null;
        Point p=null;

        de.telnetec.math.Vec v=null;
        DisplayEntry entry=null;

        if (!de.telnetec.Application.singleWindow) {
            // The screen size is needed (and known) only here; a headless program has none.
            Dimension screenSize = toolkit.getScreenSize();
            System.err.println("screenSize = "+screenSize);
            double screenX=x*screenSize.getWidth();
            double screenY=y*screenSize.getHeight();
            Collection allDisplays = app.getDisplays();
            // The first display whose on-screen rectangle contains the point wins, and the point
            // is made relative to that port's top-left corner. For example, screen x 960 with the
            // port at 800 gives 160. If no display contains the point, entry stays null and
            // nothing is queued.
            for (Iterator it=allDisplays.iterator(); it.hasNext();) {
                DisplayEntry display = (DisplayEntry) it.next();
                Document displayPort = display.getPort();
                final Point locationOnScreen = displayPort.getLocationOnScreen();
                final Dimension size = displayPort.getSize();
                final java.awt.Rectangle rectangle = new 
                    java.awt.Rectangle(locationOnScreen, size);
                if (rectangle.contains(screenX, screenY)) {

                    entry=display;
                    port=displayPort;

                    v=new de.telnetec.math.Vec();
                    p=new Point((int) (screenX-locationOnScreen.getX()),
                            (int) (screenY-locationOnScreen.getY()));
                    screenPoint = p;

                    displayPort.toWorld(p,v);
                    break;
                }
            }
        } else {
            // In a single window the fractions are scaled by the current port's own size, e.g. x
            // 0.25 on an 800-pixel-wide port gives 200.
            entry=app.getCurrentDisplay();
            port=entry.getPort();

            x*=port.getWidth();
            y*=port.getHeight();
            screenPoint = new Point((int) x, (int) y);
            p=screenPoint;
            v=new de.telnetec.math.Vec();
            port.toWorld(p, v);
        }

        // The id is boxed with Integer.valueOf; updateCursor and removeCursor autobox the same int
        // and find the same entry.
        if (entry!=null) {
            int  id=source.getId();
            // the message is built but not logged
            new StringBuilder("Add ").append(id).toString();
            TuioPositionInfo info = new TuioPositionInfo(port,
                    v, screenPoint, source, port.context.getMode(),
                    entry);
            positions.put(Integer.valueOf(id), info);
            ActionContext.jobs.enqueue(TouchJob.obtain(info));
        }
    }

    @Override
    public final void updateCursor(TouchCursor source) {
        int  id=source.getId();
        new StringBuilder("Update ").append(id).toString();
        TuioPositionInfo info = (TuioPositionInfo) positions.get(id);
        // An id with no entry is ignored: a cursor that was never added, or whose add hit no
        // display.
        if (info!=null) {
            float  x=source.getX();
            float  y=source.getY();
            Point screenPoint;
            de.telnetec.math.Vec v;
            // Updates stay on the port chosen at add time, even if the cursor has moved over
            // another display. In the multi-window case the point is relative to that port's
            // corner and may lie outside it.
            if (de.telnetec.Application.singleWindow) {				
                Document port = info.getPort();
                x*=port.getWidth();
                y*=port.getHeight();
                screenPoint = new Point((int) x, (int) y);
                v = new de.telnetec.math.Vec();
                port.toWorld(screenPoint, v);
            } else {
                java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
                Dimension screenSize = toolkit.getScreenSize();
                double screenX=x*screenSize.getWidth();
                double screenY=y*screenSize.getHeight();

                Document port = info.getPort();
                final Point locationOnScreen = port.getLocationOnScreen();

                v=new de.telnetec.math.Vec();

                screenPoint = new Point((int) (screenX-locationOnScreen.getX()),
                        (int) (screenY-locationOnScreen.getY()));
                port.toWorld(screenPoint,v);

            }
            // The stored info is changed in place rather than replaced, and then enqueued again.
            info.setVector(v);
            info.setScreenPoint(screenPoint);   
            info.setSource(source);
            ActionContext.jobs.enqueue(TouchJob.obtain(info));
        }
    }

    @Override
    public final void removeCursor(TouchCursor source) {
        int  id=source.getId();
        new StringBuilder("Remove").append(id).toString();
        TuioPositionInfo info =
            (TuioPositionInfo) positions.get(id);
        // A final job is enqueued before the map entry is dropped, so the cursor's last event is
        // still delivered.
        if (info!=null) {
            info.setSource(source);
            ActionContext.jobs.enqueue(TouchJob.obtain(info));
            positions.remove(Integer.valueOf(source.getId()));
        }
    }
}
