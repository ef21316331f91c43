/*
 * Downloads answer image urls for a book id with Glide and stores each picture's bytes in
 * CacheManager under its url. startDownloadAnswerService packs the book id, urls and action into
 * an Intent. In onStartCommand the download action records the urls and a status of 0, then
 * startDownload takes the url list back out and runs one task per url. Each task registers a Glide
 * target in a synchronized list before loading and, once bytes arrive, caches them, counts a
 * completion and removes the target. Pause and cancel both just empty the target list.
 */
package com.fenledex.jj.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.cache.CacheManager;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadService extends Service {


    public static final String ACTION_DOWNLOAD_ANSWER = "com.fenledex.jj.service.ACTION_DOWNLOAD_ANSWER";
    public static final String ACTION_PAUSE_DOWNLOAD = "com.fenledex.jj.service.ACTION_PAUSE_DOWNLOAD";
    public static final String ACTION_RESUME_DOWNLOAD = "com.fenledex.jj.service.ACTION_RESUME_DOWNLOAD";
    public static final String ACTION_CANCEL_DOWNLOAD = "com.fenledex.jj.service.ACTION_CANCEL_DOWNLOAD";

    // 当前Service 中正在下载的目标
    private volatile List<SimpleTarget<byte[]>> mDownloadTargets;

    // 已完成的下载数
    private volatile int mTaskCompletedCount = 0;


    /**
     * synchronized on the service instance, like addTarget and taskComplete, so edits to the list
     * and counter do not interleave.
     */
    private synchronized void removeTarget(SimpleTarget<byte[]> target) {
        // Only called from a target that addTarget registered, so the list exists by then.
        mDownloadTargets.remove(target);
    }

    private synchronized void addTarget(SimpleTarget<byte[]> target) {
        // The list is made on the first add; until then it is null, which the pause and cancel
        // branches check.
        if (mDownloadTargets == null) {
            mDownloadTargets = new ArrayList<>();
        }
        mDownloadTargets.add(target);
    }

    private synchronized void taskComplete() {
        // The count only grows; nothing here resets it, so it totals completions over the
        // service's life rather than per book.
        mTaskCompletedCount++;
    }


    public synchronized int getTaskCompletedCount() {
        return mTaskCompletedCount;
    }

    // 线程数目为本机的 可用内核数
    private static final int sThreadCount = Runtime.getRuntime().availableProcessors();
    private Executor mDownloadExecutor;
    private ThreadFactory sThreadFactory;
    private AtomicInteger mCounter = new AtomicInteger(0);


    /**
     * 下载任务列表
     */
    private Map<String, List<String>> mDownloadTask;


    /**
     * 下载任务状态   0 为下载中
     */
    private Map<String, Integer> mDownloadStatus;


    /**
     * The maps are set up in the constructor, before onCreate, so they exist for the first
     * onStartCommand.
     */
    public DownloadService() {
        init();
    }

    private void init(){
        sThreadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "download thread - " + mCounter.incrementAndGet());
            }
        };
        mDownloadExecutor = Executors.newFixedThreadPool(sThreadCount, sThreadFactory);
        mDownloadTask = new HashMap<>();
        mDownloadStatus = new HashMap<>();
    }


    /**
     * The action decides what onStartCommand does; the extra keys used here must match the ones
     * read there.
     */
    public static void startDownloadAnswerService(Context ctx, ArrayList<String> urls, String bookid, String action) {
        Intent starvIntent = new Intent(ctx, DownloadService.class);
        starvIntent.putExtra("ANSWER_BOOK_ID", bookid);
        starvIntent.setAction(action);
        starvIntent.putStringArrayListExtra("ANSWER_IMAGE_URLS", urls);
        ctx.startService(starvIntent);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            String bookid = intent.getStringExtra("ANSWER_BOOK_ID");
            ArrayList<String> urls = intent.getStringArrayListExtra("ANSWER_IMAGE_URLS");
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case ACTION_PAUSE_DOWNLOAD:
                        if (mDownloadTargets != null) {
                            // Pause and cancel behave the same: only the target list is emptied,
                            // while the counter and maps stay as they are.
                            mDownloadTargets.clear();
                        }
                        break;
                    case ACTION_DOWNLOAD_ANSWER:
                        // Urls are stored under the book id and taken back out by startDownload
                        // within this same call.
                        mDownloadTask.put(bookid, urls);
                        mDownloadStatus.put(bookid, 0);
                        startDownload(bookid);
                        break;
                    case ACTION_CANCEL_DOWNLOAD:
                        if (mDownloadTargets != null) {
                            mDownloadTargets.clear();
                        }
                        break;
                }
            }

        }
        // Service's default result asks the system to restart the service after it is killed, with
        // a null intent, which the check above skips.
        return super.onStartCommand(intent, flags, startId);
    }


    private void startDownload(String bookid) {
        // remove takes the list out, so each request's urls are processed once and the map holds
        // nothing for the book afterwards.
        List<String> urls = mDownloadTask.remove(bookid);
        for (String s : urls) {
            DownloadTask downloadTask = new DownloadTask(bookid, s);
            // run is called directly, so each Glide load is started on the thread handling
            // onStartCommand, one url after another.
            downloadTask.run();
        }
    }


    private class DownloadTask implements Runnable {

        String bookid;
        String url;

        public DownloadTask(String bookid, String url) {
            this.bookid = bookid;
            this.url = url;
        }

        @Override
        public void run() {
            final SimpleTarget<byte[]> saveTarget = new SimpleTarget<byte[]>() {

                @Override
                public void onResourceReady(byte[] resource, Transition<? super byte[]> transition) {
                    // The url doubles as the cache key; the third argument is passed as null.
                    CacheManager.getInstance().putByteValue(url, resource, null);
                    Logger.d("url= " + url + " 下载成功");
                    taskComplete();
                    removeTarget(this);
                }
            };
            // The target is recorded before the load starts: a picture in Glide's memory cache
            // reaches onResourceReady inside into().
            addTarget(saveTarget);
            // The application context ties these loads to the app rather than to a screen, so no
            // activity lifecycle pauses them.
            Glide.with(MyApp.getAppContext()).as(byte[].class)
                    .load(url)
                    .into(saveTarget);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
