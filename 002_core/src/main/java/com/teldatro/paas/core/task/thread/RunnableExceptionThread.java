/*
 * Wraps a Runnable so that an Exception it throws is passed to a CallBackWhenException instead of
 * ending the thread; an Error still propagates.
 */
package com.teldatro.paas.core.task.thread;

/**
 * @description: 对于Runnable<C> 任何与 Checked Exception 有关的 throws 语句都无法直接使用，所以需要自己处理
 */
public class RunnableExceptionThread implements Runnable {

	private Runnable runnable;
	private CallBackWhenException callBack;

	public RunnableExceptionThread(Runnable runnable, CallBackWhenException callBack) {
		this.runnable = runnable;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		try {
			runnable.run();
		} catch (Exception e) {
			// callBack must not be null, or a failing task raises a NullPointerException here
			// instead.
			callBack.handle(e);
		}
	}
}
