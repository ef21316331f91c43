package com.pribefen.ads.uw.config.utils.net;

import com.pribefen.ads.uw.config.utils.LogcatUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class ThreadPoolManager {
    /**
     * Separate from the task pool, so delayed tasks never compete with queued work for threads.
     */
    private final ScheduledExecutorService mScheduledExecutorService;
    private final ThreadPoolExecutor mThreadPoolExecutor;
    /**
     * For example, 4 processors give 4 core threads and at most 9 threads.
     */
    private static final int CORE_POOL_SIZE =Runtime.getRuntime().availableProcessors() ;
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE * 2 + 1 ;
    private static final long KEEP_ALIVE_TIME = 60;
    /**
     * Threads beyond the core count are created only after these 128 slots fill. Past that, tasks
     * are rejected into mQueue.
     */
    private static final int WORK_QUEUE_CAPACITY = 128;
    /**
     * Unbounded overflow queue holding rejected tasks until coreThread resubmits them.
     */
    private final LinkedBlockingQueue<Runnable> mQueue = new LinkedBlockingQueue<>() ;

    public Runnable coreThread= new Runnable() {
        Runnable run = null ;
        @Override
        public void run() {
            // This never exits. An interrupt is only logged, so the thread holds one core slot for
            // the pool's lifetime.
            while (true){
                try {
                    // Reset first so a take() ended by an interrupt does not resubmit the previous
                    // task.
                    run = null ;
                    run = mQueue.take() ;
                } catch (InterruptedException e) {
                    LogcatUtil.debug(e) ;
                }

                if(run!=null){
                    // If the pool is still saturated, the handler puts the task back into mQueue,
                    // so it is retried until accepted.
                    mThreadPoolExecutor.execute( run ) ;
                }
            }
        }
    };

    //拒绝服务时添加任务队列，由 coreThread 重新提交
    private void addRejectedTask(Runnable task){
        try {
            if(task!=null){
                mQueue.put(task);
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }

    }

    private ThreadPoolManager() {
        mScheduledExecutorService = Executors.newScheduledThreadPool(CORE_POOL_SIZE) ;
        mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE + 1 , MAX_POOL_SIZE ,KEEP_ALIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(WORK_QUEUE_CAPACITY), (r, executor) -> addRejectedTask(r));
        // Started here and never finishes; the extra core slot leaves CORE_POOL_SIZE core threads for real tasks.
        mThreadPoolExecutor.execute(coreThread);
    }

    public void schedule(Runnable r,long delaytime,TimeUnit unit){
         mScheduledExecutorService.schedule(r,delaytime,unit);
    }

    public static ThreadPoolManager getInstance() {
        return Holder.INSTANCE ;
    }

    public void addTask( Runnable r ) {
        try {
            if(r!=null){
                mThreadPoolExecutor.execute( r ) ;

            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * A task may sit in either queue, depending on whether it was rejected, so both are searched.
     */
    public void removeTask(Runnable r){
        try {
            if(r!=null){
                mThreadPoolExecutor.remove(r);
                mQueue.remove(r);
            }

        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * JVM class initialisation creates INSTANCE once, on the first getInstance call.
     */
    public static final class Holder{
        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager() ;

        private Holder(){ }
    }



}
