/*
 * Copies the submitting thread's RequestContext into the pool thread that runs the task, and
 * clears it there afterwards.
 */
package com.teldatro.paas.core.utils;

import com.teldatro.paas.core.config.RequestContext;

import java.util.HashMap;
import java.util.Map;

import org.springframework.core.task.TaskDecorator;

/**
 * 将提交任务线程的请求上下文复制到线程池线程，任务结束后清除
 */
public class ContextCopyingDecorator implements TaskDecorator {

    @Override
    public Runnable decorate(Runnable runnable) {
        // The snapshot is taken at submit time on the caller's thread, so later changes there
        // never reach the task.
        Map<String, Object> context = new HashMap<>(RequestContext.getCurrentContext());
        return () -> {
            try {
                RequestContext.getCurrentContext().putAll(context);
                runnable.run();
            } finally {
                // Runs in finally, so even a task that throws leaves a reused pool thread without
                // the previous request's context.
                RequestContext.getCurrentContext().unSet();
            }
        };
    }
}
