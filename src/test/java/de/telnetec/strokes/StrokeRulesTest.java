/*
 * Checks two rules of stroke recording through StrokeRecorder and the shared TimedPoint pool: a
 * point repeating the previous position is neither stored nor reported, and obtain hands back
 * recycled points, then starts a filler thread once the pool runs dry.
 */
package de.telnetec.strokes;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The rules recording rests on: duplicate points are dropped, and points come from a pool.
 */
class StrokeRulesTest {

    @Test
    void duplicatePointsAreDroppedAndNotReported() {
        StrokeRecorder recorder = new StrokeRecorder(null);
        int[] heard = new int[2];
        recorder.addListener(new StrokeListener() {
            public void strokeStarted(PointList stroke) {
                heard[0]++;
            }

            public void pointAdded(TimedPoint tp) {
                heard[1]++;
            }
        });
        recorder.addPoint(TimedPoint.obtain(5, 5, 1));
        recorder.addPoint(TimedPoint.obtain(5, 5, 2));
        recorder.addPoint(TimedPoint.obtain(6, 5, 3));
        // The second point repeats (5, 5) and is dropped, so the stroke keeps the points at times
        // 1 and 3.
        assertEquals(2, recorder.lastStroke().size());
        assertEquals(1, heard[0]);
        assertEquals(2, heard[1]);
        // The expected 2 is the last kept time minus the first: 3 - 1.
        assertEquals(2, recorder.lastStroke().getDuration());
    }

    @Test
    void poolHandsBackRecycledPointsAndRefillsWhenEmpty() {
        TimedPoint p = TimedPoint.obtain(1, 2, 3);
        TimedPoint.recycle(p);
        TimedPoint q = TimedPoint.obtain(7, 8, 9);
        assertSame(p, q);
        assertEquals(7, q.getX());

        int taken = 0;
        // The cap of 200 ends the loop if no filler ever starts; the assertion below expects the
        // pool to empty within 100 obtains.
        while (TimedPoint.poolThread == null && taken < 200) {
            TimedPoint.obtain(0, 0, 0);
            taken++;
        }
        assertTrue(taken <= 100, "the pool holds at most 100 points");
        assertNotNull(TimedPoint.poolThread, "an empty pool starts a filler");
    }
}
