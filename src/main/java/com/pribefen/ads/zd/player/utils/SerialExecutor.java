/*
 * Runs submitted tasks one at a time in submission order on a shared cached thread pool. execute
 * queues each command inside a wrapper whose finally calls scheduleNext. scheduleNext polls the
 * next task into activeTask and hands it to THREAD_POOL. A new command starts the chain only when
 * activeTask is null. If the pool throws on execute, the task runs on the calling thread instead.
 */
package com.pribefen.ads.zd.player.utils;

import com.pribefen.ads.zd.activity.LogMessageBuilder;
import com.pribefen.ads.core.utils.LogUtil;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SerialExecutor implements Executor {

    /**
     * Zero core threads, an unbounded maximum and a SynchronousQueue make each handoff reuse an
     * idle thread or create one. Idle threads end after 30 seconds, and each thread is named with
     * an increasing counter.
     */
    public static final ThreadPoolExecutor THREAD_POOL = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            30L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
            new ThreadFactory() {
                public final AtomicInteger counter = new AtomicInteger();

                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, LogMessageBuilder.begin("ms-media-player-").append(counter.incrementAndGet()).toString());
                }
            });

    public final ArrayDeque<Runnable> taskQueue = new ArrayDeque<>();
    public Runnable activeTask;

    public final synchronized void scheduleNext() {
        // activeTask becomes null once the queue is empty, which lets the next execute call
        // restart the chain.
        if ((activeTask = taskQueue.poll()) == null) return;
        try {
            THREAD_POOL.execute(activeTask);
        } catch (Throwable t) {
            LogUtil.e("MediaPlayerExecutor", "execute error:" + t);
            // Running inline reaches the wrapper's finally, which calls scheduleNext again on this
            // thread; the monitor is reentrant, so the nested call proceeds.
            activeTask.run();
        }
    }

    @Override
    public synchronized void execute(final Runnable command) {
        if (command == null) return;

        taskQueue.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    // In finally so the next queued task still starts when command throws.
                    scheduleNext();
                }
            }
        });
        if (null == activeTask) scheduleNext();
    }
}
