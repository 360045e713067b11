/*
 * Callback that receives the exception a wrapped task failed with.
 */
package com.teldatro.paas.core.task.thread;

public interface CallBackWhenException {
	void handle(Throwable throwable);
}
