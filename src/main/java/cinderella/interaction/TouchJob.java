package cinderella.interaction;

/**
 * Pooled job that hands one touch (added, moved or removed, as the cursor was when the job was
 * made) to the mode that was active when the finger came down.
 */
public final class TouchJob extends Job {

    private static final ObjectPool pool = new ObjectPool(TouchJob::new);

    private TuioPositionInfo info;

    private int state;

    public static Job obtain(TuioPositionInfo info) {
        TouchJob job = (TouchJob) pool.acquire();
        job.info = info;
        job.state = info.getSource().getState();
        return job;
    }

    @Override
    public void run() {
        if (state == TouchCursor.ADDED) {
            info.getMode().addTuioPosition(info);
        } else if (state == TouchCursor.UPDATED) {
            info.getMode().updateTuioPosition(info);
        } else {
            info.getMode().removeTuioPosition(info);
        }
    }

    @Override
    public boolean matches(Object o) {
        return o == info.getPort() || o == info.getPort().context;
    }

    @Override
    public void recycle() {
        info = null;
        pool.release(this);
    }

    @Override
    public String toString() {
        return "TouchJob[" + state + ";" + info + "]";
    }
}
