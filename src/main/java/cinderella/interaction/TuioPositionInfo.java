/*
 * Mutable state of one touch cursor. It holds the port the cursor was placed on, its world vector,
 * its pixel point relative to that port, the latest cursor event source and the input mode at
 * creation. Port and mode are set only by the constructor. Vector, screen point, source and the
 * infos list can be replaced through setters.
 */
package cinderella.interaction;

import de.telnetec.modes.InputMode;
import de.telnetec.ports.Document;

import java.awt.Point;
import java.util.ArrayList;

public final class TuioPositionInfo {

    private Document port;

    private de.telnetec.math.Vec vector;

    private Point screenPoint;

    private TouchCursor source;

    private InputMode mode;

    /**
     * Not set by the constructor, so it is null until setInfos is called.
     */
    private ArrayList infos;

    public TuioPositionInfo(Document port,
            de.telnetec.math.Vec vector, Point screenPoint,
            TouchCursor source, InputMode mode, DisplayEntry entry) {
        super();
        this.port=port;
        this.vector=vector;
        this.screenPoint = screenPoint;
        this.source=source;
        this.mode=mode;
    }

    public final Document getPort() {
        return port;
    }

    public final de.telnetec.math.Vec getVector() {
        return vector;
    }

    public final Point getScreenPoint() {
        return screenPoint;
    }

    @Override
    public final String toString() {
        // Reads the port's title and the source's id, so both must be non-null.
        return new StringBuilder().append("TUIOPositionInfo[").append(port.getTitle())
                .append(";").append(vector).append(";").append(screenPoint)
                .append(";").append(source.getId()).append("]").toString();
    }

    public final TouchCursor getSource() {
        return source;
    }

    public final InputMode getMode() {
        return mode;
    }

    public final void setInfos(ArrayList infos) {
        this.infos=infos;
    }

    public final ArrayList getInfos() {
        return infos;
    }

    public final void setVector(de.telnetec.math.Vec vector) {
        this.vector=vector;
    }

    public final void setScreenPoint(Point screenPoint) {
        this.screenPoint=screenPoint;
    }

    public final void setSource(TouchCursor source) {
        this.source=source;
    }
}
