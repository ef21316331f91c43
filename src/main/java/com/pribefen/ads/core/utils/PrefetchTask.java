/*
 * Preloads a list of default image URLs one at a time, blocking each step until the loader reports
 * it finished or ten seconds pass.
 */
package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PrefetchTask extends SafeRunnable {

    public final List urls;

    public PrefetchTask(List urls) {
        this.urls = urls;
    }

    @Override
    public void safeRun() {
        // 逐个预拉取默认图片，每张最多等待10秒
        for (int i = 0; i < urls.size(); i++) {
            String url = (String)urls.get(i);
            final CountDownLatch finished = new CountDownLatch(1);
            // Only the first URL is preloaded with the flag set to true; onFinish, not onSuccess,
            // releases the wait.
            DefaultImageLoader.preload(url, 0 == i,
                    new DefaultImageLoader.DownloadListener2() {
                        @Override
                        public void onFinish(String s) {
                            try { finished.countDown(); } catch (Throwable e) { }
                        }
                        @Override
                        public void onSuccess(String url) {  }
                    });
            // Skips waiting if onFinish already ran; with three URLs that never finish, the task
            // blocks about thirty seconds.
            try { if (finished.getCount() > 0) finished.await(10, TimeUnit.SECONDS); } catch (Throwable e) { }
        }
    }
}
