/*
 * Screen position with a timestamp, handed out from a shared pool to avoid allocation while
 * drawing. obtain takes the top entry under the pool's lock. When the pool is low, it allocates a
 * new point instead and starts a single low-priority PoolFiller. recycle puts a point back if
 * there is room.
 */
package de.telnetec.strokes;

import cinderella.interaction.Log;

import de.telnetec.math.Bounds;

public final class TimedPoint {
	static final Log log = Log.getLog();
	private int x;
	private int y;
	private long time;

    private static TimedPoint[] pool = new TimedPoint[100];
    /**
     * Index of the top free entry. It starts at 99: obtain hands out pool[99] and leaves 98.
     * obtain stops taking from the pool at 0, and recycle stops adding at 99.
     */
    private static int poolSize = pool.length-1;
    static {
        for (int i=0; i<pool.length; i++) {
            pool[i] = new TimedPoint();
        }
    }

    static Thread poolThread;
    private static int allocated = 0;
    
    public static TimedPoint obtain(int x, int y, long time) {
        TimedPoint tp = null;

        synchronized (pool) {
            if (poolSize > 0) {
                tp = pool[poolSize--];

            } else {
                // pool exhausted: refill it in the background
                if (poolThread == null) {
                    poolThread = new Thread(new PoolFiller());
                    poolThread.setPriority(Thread.MIN_PRIORITY);
                    poolThread.start();
                }

                tp = new TimedPoint();
            }
        }

        // The fields are set after leaving the lock, since the point now belongs only to the
        // caller.
        tp.x = x;
        tp.y = y;
        tp.time = time;
        return tp;
    }

    public static void recycle(TimedPoint tp) {
        synchronized (pool) {
            if (poolSize < pool.length-1) {
                pool[++poolSize] = tp;
            }
        }
    }

	
	TimedPoint() {
	}
	
    public final int getX() {
		return x;
	}
	
	public final int getY() {
		return y;
	}

	public final long getTime() {
		return time;
	}
	
	/**
	 * Squared distance in pixels; (3,4) to (0,0) gives 25.
	 */
	public final int distanceSquared(int tx, int ty) {
		return (x - tx)*(x - tx) + (y - ty)*(y - ty);
	}
	
	public final double distanceSquared(TimedPoint tp) {
		return distanceSquared(tp.x, tp.y);
	}
	
	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("(");
		sb.append(x);
		sb.append(",");
		sb.append(y);
		sb.append(") @ ");
		sb.append(time);
		return sb.toString();
	}

	public final Bounds toPoint() {
		return new Bounds(x ,y);
	}
}
