/*
 * Holds one executor shared across the JVM in a static field, built lazily on first request by
 * double-checked locking, and offers a helper that blocks until a list of futures completes.
 * Callers submit work to the executor and pass the resulting futures to getTask.
 */
package com.teldatro.paas.core.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

@Component
public class ThreadPoolTaskUtils {

    private static final Logger log = LoggerFactory.getLogger(ThreadPoolTaskUtils.class);

    /**
     * volatile ensures a thread that sees the field non-null also sees the fully configured
     * executor published in init.
     */
    private static volatile ThreadPoolTaskExecutor executor;
    private int threads = Runtime.getRuntime().availableProcessors();

    /**
     * 获取默认线程池，首次调用时初始化
     */
    public ThreadPoolTaskExecutor getThreadPoolTaskExecutor() {

        // The unlocked check skips synchronization once the executor exists; init repeats the
        // check under the lock.
        if (executor == null) {
            init();
        }
        return executor;
    }


    /**
     * 等待所有异步任务执行完成
     * @param taskList 异步任务列表
     * @return 列表为空时原样返回，否则返回新的空列表
     */
    public List<CompletableFuture> getTask(List<CompletableFuture> taskList) {
        if (CollectionUtils.isEmpty(taskList)) {
            return taskList;
        }

        for (CompletableFuture future : taskList) {
            // join rethrows a task's failure as an unchecked CompletionException, so one failed
            // future stops the loop before the later futures are awaited.
            future.join();
        }
        return new ArrayList<>();
    }

    private void init() {
        synchronized (ThreadPoolTaskUtils.class) {
            if (executor == null) {
                ThreadPoolTaskExecutor taskExecutor = new ThreadPoolTaskExecutor();
                // With 8 processors the core size is 33 and the maximum is 257; threads beyond the
                // core are added only after the 1500-slot queue fills.
                taskExecutor.setCorePoolSize(threads * 4 + 1);
                taskExecutor.setMaxPoolSize(threads * 32 + 1);
                taskExecutor.setKeepAliveSeconds(60);
                taskExecutor.setQueueCapacity(1500);
                taskExecutor.setThreadNamePrefix("async_task_executor_");
                taskExecutor.setTaskDecorator(new ContextCopyingDecorator());
                taskExecutor.setWaitForTasksToCompleteOnShutdown(true);
                // settings must be applied before initialize() to take effect
                taskExecutor.initialize();
                executor = taskExecutor;
            }
        }
    }

}
