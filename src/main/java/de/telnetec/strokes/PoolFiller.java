/*
 * Adds 100 fresh points to the TimedPoint pool, one every 30 ms. It then clears poolThread so
 * obtain can start another.
 */
package de.telnetec.strokes;

final class PoolFiller implements Runnable {
    @Override
    public final void run() {
        for (int i=0; i<100; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // ignored
            }
            TimedPoint.recycle(new TimedPoint());
        }

        TimedPoint.poolThread = null;
    }
}
