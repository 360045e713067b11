/*
 * Thread factory that gives each thread a readable, numbered name and makes it a daemon, so the
 * threads never keep the JVM alive.
 */
package com.teldatro.paas.core.task.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultNameThreadFactory implements ThreadFactory {

	private static final AtomicInteger factoryNum = new AtomicInteger(0);
	private final AtomicInteger  threadNum = new AtomicInteger(0);
	private final String NAME_PREFIX;

	public DefaultNameThreadFactory(String name) {
		// The static counter numbers factories across the JVM, so the first factory built with "x"
		// names its threads "Trace-1-x-1", "Trace-1-x-2" and so on.
		NAME_PREFIX = "Trace-" + factoryNum.incrementAndGet() + "-" + name;
	}

	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable, NAME_PREFIX + "-" + threadNum.incrementAndGet());
		thread.setDaemon(true);
		return thread;
	}
}
