package com.teldatro.paas.core.utils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.teldatro.paas.api.entity.vo.TeldatroUserInfoEntity;
import com.teldatro.paas.core.config.RequestContext;
import com.teldatro.paas.core.task.thread.DefaultNameThreadFactory;
import com.teldatro.paas.core.task.thread.RunnableExceptionThread;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class UtilsTest {

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Test
    void dateUtilFormatsParsesAndCountsCalendarDays() throws Exception {
        assertThat(DateUtil.shortFormat("2024-1-5")).isEqualTo("2024-01-05");
        assertThat(DateUtil.format(TIME.parse("2024-03-01 15:30:05"))).isEqualTo("2024-03-01 15:30:05");
        assertThat(DateUtil.shortFormat(TIME.parse("2024-03-01 15:30:05").getTime())).isEqualTo("2024-03-01");
        assertThatThrownBy(() -> DateUtil.parse("not a date")).isInstanceOf(ParseException.class);

        assertThat(DateUtil.differentDays(TIME.parse("2024-03-01 23:59:00"), TIME.parse("2024-03-02 00:01:00"))).isEqualTo(1);
        assertThat(DateUtil.differentDays("2023-12-31", "2024-01-01")).isEqualTo(1);
        assertThat(DateUtil.differentDays("2000-03-01", "2001-03-01")).isEqualTo(365);
        assertThat(DateUtil.differentDays("2000-01-01", "2001-01-01")).isEqualTo(366);
        assertThat(DateUtil.differentDays("1900-01-01", "1901-01-01")).isEqualTo(365);
        assertThat(DateUtil.differentDays("2024-01-01", "2023-12-31")).isEqualTo(-1);
        assertThat(DateUtil.differentDays("2001-03-01", "2000-03-01")).isEqualTo(-365);

        assertThat(DateUtil.addTime(TIME.parse("2024-02-28 15:30:00"), 2)).isEqualTo(TIME.parse("2024-03-01 00:00:00"));
        assertThat(DateUtil.addYear("2024-02-29")).isEqualTo("2025-03-07");
        assertThat(DateUtil.addYear("2024-12-28")).isEqualTo("2026-01-04");
        assertThat(DateUtil.differentDays(DateUtil.shortFormat(System.currentTimeMillis()), DateUtil.addDays(10))).isEqualTo(10);
    }

    @Test
    void pageUtilsCutsPagesCountedFromOne() {
        List<Integer> devices = IntStream.rangeClosed(1, 25).boxed().collect(Collectors.toList());

        Map third = PageUtils.getDeviceListPage(3, 10, devices);
        assertThat(third.get("count")).isEqualTo(25);
        assertThat((List<Integer>) third.get("deviceList")).containsExactly(21, 22, 23, 24, 25);

        Map defaults = PageUtils.getDeviceListPage(null, null, devices);
        assertThat(defaults.get("pageNumber")).isEqualTo(1);
        assertThat(defaults.get("pageSize")).isEqualTo(10);
        assertThat((List<Integer>) defaults.get("deviceList")).containsExactly(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);

        assertThat((List<Integer>) PageUtils.getDeviceListPage(4, 10, devices).get("deviceList")).isEmpty();
        Map none = PageUtils.getDeviceListPage(1, 10, null);
        assertThat(none.get("count")).isEqualTo(0);
        assertThat((List<Integer>) none.get("deviceList")).isEmpty();
    }

    @Test
    void threadPoolCarriesTheRequestContextOntoItsThreadsAndClearsIt() throws Exception {
        TeldatroUserInfoEntity alice = new TeldatroUserInfoEntity();
        alice.setId(1001);
        ThreadPoolTaskUtils utils = new ThreadPoolTaskUtils();
        AtomicReference<String> seen = new AtomicReference<>();
        try {
            RequestContext.getCurrentContext().setToken("token-alice");
            RequestContext.getCurrentContext().setUserInfo(alice);
            CompletableFuture<Void> task = CompletableFuture.runAsync(() -> seen.set(Thread.currentThread().getName() + " "
                    + RequestContext.getCurrentContext().getToken() + " " + RequestContext.getCurrentContext().getUserInfo().getId()),
                    utils.getThreadPoolTaskExecutor());
            assertThat(utils.getTask(new ArrayList<>(List.of(task)))).isEmpty();
            assertThat(seen.get()).matches("async_task_executor_\\d+ token-alice 1001");
            assertThat(utils.getThreadPoolTaskExecutor()).isSameAs(new ThreadPoolTaskUtils().getThreadPoolTaskExecutor());
        } finally {
            RequestContext.getCurrentContext().unSet();
        }

        // the same decorator on one thread: the next task on that thread finds no context left behind
        ExecutorService single = Executors.newSingleThreadExecutor();
        try {
            RequestContext.getCurrentContext().setToken("token-bob");
            Runnable decorated = new ContextCopyingDecorator().decorate(() -> seen.set(RequestContext.getCurrentContext().getToken()));
            RequestContext.getCurrentContext().unSet();
            single.submit(decorated).get();
            assertThat(seen.get()).isEqualTo("token-bob");
            assertThat(single.submit(() -> RequestContext.getCurrentContext().isEmpty()).get()).isTrue();
        } finally {
            single.shutdown();
        }

        List<CompletableFuture> empty = Collections.emptyList();
        assertThat(utils.getTask(empty)).isSameAs(empty);
        CompletableFuture<Object> failed = CompletableFuture.failedFuture(new IllegalStateException("boom"));
        assertThatThrownBy(() -> utils.getTask(List.of(failed))).isInstanceOf(CompletionException.class).hasRootCauseMessage("boom");
    }

    @Test
    void threadFactoryNamesDaemonThreadsPerFactory() {
        Thread first = new DefaultNameThreadFactory("x").newThread(() -> { });
        DefaultNameThreadFactory factory = new DefaultNameThreadFactory("x");
        Thread second = factory.newThread(() -> { });
        Thread third = factory.newThread(() -> { });

        assertThat(first.getName()).matches("Trace-\\d+-x-1");
        assertThat(second.getName()).matches("Trace-\\d+-x-1").isNotEqualTo(first.getName());
        assertThat(third.getName()).isEqualTo(second.getName().substring(0, second.getName().length() - 1) + "2");
        assertThat(third.isDaemon()).isTrue();
    }

    @Test
    void runnableExceptionThreadHandsExceptionsToTheCallbackButNotErrors() {
        List<Throwable> handled = new ArrayList<>();
        new RunnableExceptionThread(() -> { }, handled::add).run();
        assertThat(handled).isEmpty();

        IllegalStateException failure = new IllegalStateException("task failed");
        new RunnableExceptionThread(() -> { throw failure; }, handled::add).run();
        assertThat(handled).containsExactly(failure);

        assertThatThrownBy(() -> new RunnableExceptionThread(() -> { throw new AssertionError("fatal"); }, handled::add).run())
                .isInstanceOf(AssertionError.class);
        assertThat(handled).hasSize(1);
    }
}
