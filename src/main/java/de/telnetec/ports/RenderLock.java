package de.telnetec.ports;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock the views hold while they change or read the screen shapes of their elements: the
 * job thread recomputes them, the event thread paints them.
 */
final class RenderLock {

	private static final ReentrantLock lock = new ReentrantLock();

	private RenderLock() {
	}

	static void lock() {
		lock.lock();
	}

	static void unlock() {
		lock.unlock();
	}

	/** Fails unless the calling thread holds the lock. */
	static void check() {
		if (!lock.isHeldByCurrentThread())
			throw new IllegalStateException("render lock not held");
	}
}
