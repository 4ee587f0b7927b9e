package de.telnetec.strokes;

import de.telnetec.ports.Document;

/**
 * Hears the points of a recording; setRecorder attaches it to the recorder of the current press,
 * once per recorder, and strokeStarted keeps the view the stroke is drawn in.
 */
public abstract class StrokeListener {
    protected StrokeRecorder recorder;
    protected Document canvas;

    public void setRecorder(StrokeRecorder recorder) {
        if (this.recorder != recorder) {
            this.recorder = recorder;
            recorder.addListener(this);
        }
    }

    public void strokeStarted(PointList stroke) {
        canvas = stroke.getCanvas();
    }

    public abstract void pointAdded(TimedPoint tp);
}
