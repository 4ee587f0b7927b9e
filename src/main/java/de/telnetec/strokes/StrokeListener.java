package de.telnetec.strokes;

/**
 * Hears the points of a recording; setRecorder attaches it to the recorder of the current press.
 */
public interface StrokeListener {
    void setRecorder(StrokeRecorder recorder);

    void strokeStarted(PointList stroke);

    void pointAdded(TimedPoint tp);
}
