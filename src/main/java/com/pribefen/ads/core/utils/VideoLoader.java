package com.pribefen.ads.core.utils;

import android.content.Context;

import com.pribefen.ads.zd.base.AppContext;
import com.pribefen.ads.zd.cache.media.download.MediaDownloader;
import com.pribefen.ads.zd.core.bquery.CacheCleanTask;
import com.pribefen.ads.zd.core.bquery.VideoCacheStore;
import com.pribefen.ads.zd.core.timeout.TimeoutCallback;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class VideoLoader {

    public static <T> void loadVideo(String url, int maxAge, boolean cleanAfter, final VideoLoadCallback<T> callback) {
        //从缓存中加载视频文件。
        try {
            if (cleanAfter) {
                Context context = AppContext.getContext();
                try {
                    long retentionMillis = 24 * 60 * 60 * 1000L;
                    if (!BaseConfig.isCleanupScheduled()) {
                        File cacheDir = VideoCacheStore.getCacheDir(context);
                        if (VideoCacheStore.scheduler == null) {
                            // Shared single-thread scheduler
                            VideoCacheStore.scheduler = Executors.newSingleThreadScheduledExecutor();
                        }
                        VideoCacheStore.scheduler.schedule(new CacheCleanTask(cacheDir, retentionMillis), 0, TimeUnit.MILLISECONDS);
                    }
                } catch (Throwable ignored) {
                }
            }
            Context context = AppContext.getContext();
            File cacheDir = VideoCacheStore.getCacheDir(context);
            File file = VideoCacheStore.getCacheFile(cacheDir, url, null);
            if (file != null && !file.exists()) {
                file = file.exists() ? file : null;
            }
            if (file != null && file.exists()) {
                long age = System.currentTimeMillis() - file.lastModified();
                if (file.length() > 0 && age < maxAge) {
                    // 文件存在且未超过有效期，回调视频。
                    SdkHandler.runOnMainThread(new SuccessRunnable(callback, url, file));
                    return;
                } else {
                    try {
                        file.delete();
                    } catch (Throwable e2) {
                        e2.printStackTrace();
                    }
                }
            }
            CallbackDelegate delegate = new CallbackDelegate(callback);
            try {
                MediaDownloader.download(url, new DownloadListenerImpl(delegate, url));
            } catch (Throwable e) {
                delegate.onError(9, "unknown3. download video error");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            TimeoutCallback delegate = (TimeoutCallback) callback;
            delegate.onError(9, "mediaPlayer loadVideo error");
        }

    }

    public interface VideoLoadCallback<T> {
        //开始下载视频素材，下载文件到缓存。
        public void onStartDownload();

        /**
         *   成功回调。
         */
        public void onSuccess(String url, T target, boolean fromCache);

        //失败回调，无数据。
        public void onError(int errorCode, String message);
    }
}
