/*
 * Feeds Android's media framework from an HttpStreamSource while the video is still downloading.
 * readAt first asks the source's RangeDownloader for the range. It then polls under source.lock,
 * reading from cacheReader for positions inside the cache file and from downloadReader where the
 * downloader reports the position available. Otherwise it waits 33 ms at a time until data
 * arrives, the source is closed, or about 20 seconds pass. getSize returns the cache file length
 * when that file exists; otherwise it waits for source.size to be set, for at most 6 seconds or a
 * shorter limit on the main thread. close sets source.closed, which both wait loops check.
 */
package com.pribefen.ads.zd.player.datasource;

import android.media.MediaDataSource;
import android.os.Looper;

import com.pribefen.ads.zd.cache.media.datasouce.HttpStreamSource;
import com.pribefen.ads.zd.cache.media.datasouce.StreamListener;
import com.pribefen.ads.zd.cache.media.download.Downloader;
import com.pribefen.ads.zd.cache.media.download.RangeDownloader;
import com.pribefen.ads.core.utils.BaseConfig;
import com.pribefen.ads.core.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;

/**
 * @Description: 在线视频源，边下边播
 */
public class StreamingMediaDataSource extends MediaDataSource {

    public final HttpStreamSource source;

    public StreamingMediaDataSource(String url, StreamListener listener) {
        source = new HttpStreamSource(url, listener);
    }

    @Override
    public void close() throws IOException {
        try {
            LogUtil.dev("a", "close");
            // Set before the readers are closed so the readAt and getSize loops, which test closed
            // on every pass, stop instead of touching closed files.
            source.closed = true;
            RandomAccessFile cacheReader = source.cacheReader;
            if (cacheReader != null) {
                try {
                    cacheReader.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            RandomAccessFile downloadReader = source.downloadReader;
            if (downloadReader != null) {
                try {
                    downloadReader.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            try {
                Downloader downloader = source.downloader;
                if (downloader != null) {
                    // The source's listener is detached before the downloader is closed.
                    downloader.removeListener(source.downloadListener);
                    source.downloader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        try {
            // Position equal to source.size means end of stream, so -1 is returned without
            // requesting or waiting.
            if (position != source.size) {
                RangeDownloader downloader = source.downloader;
                if (downloader != null) {
                    // The range is requested before polling so the download of these bytes can
                    // proceed while the loop below waits.
                    downloader.request(source.downloadKey, position, size, null);
                }
                int read = 0;
                // Counts only wait intervals, not time spent reading: 20000 / 33 gives about 606
                // empty polls, roughly 20 seconds.
                int waited = 0;
                while (!source.closed) {
                    // source.lock is the same monitor getSize waits on, so lengths and downloader
                    // availability are checked under one lock.
                    synchronized (source.lock) {
                        if (position < source.cacheReader.length()) {
                            source.cacheReader.seek(position);
                            read = source.cacheReader.read(buffer, offset, size);
                        } else {
                            RangeDownloader current = source.downloader;
                            if (current != null && current.isAvailable(source.downloadReader, position)) {
                                source.downloadReader.seek(position);
                                read = source.downloadReader.read(buffer, offset, size);
                            } else {
                                waited += 33;
                                // wait releases source.lock; a notify on it wakes the loop early,
                                // otherwise it rechecks after 33 ms.
                                source.lock.wait(33L);
                            }
                        }
                    }
                    // A read of 0 or -1 from either reader keeps the loop going, so only positive
                    // byte counts are returned.
                    if (read > 0) {
                        return read;
                    }
                    if (waited >= 20000) {
                        LogUtil.e("a", "readAt timeout");
                        // Caught by the handler below, so the caller receives -1 rather than the
                        // exception.
                        throw new SocketTimeoutException();
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return -1;
    }

    @Override
    public long getSize() throws IOException {
        try {
            File cacheFile = source.cacheFile;
            // An existing cache file is taken as the full video, and its length is stored as
            // source.size.
            if (cacheFile != null && cacheFile.exists()) {
                source.size = source.cacheFile.length();
                return source.size;
            }
            // 主线程上额外限制等待时间
            long mainThreadDeadline;
            // On the main thread with mainThreadTimeout unset, the extra deadline is now plus 1500
            // ms. A configured value of 0 or less disables it, leaving only the 6 second limit.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Integer timeout = BaseConfig.mainThreadTimeout;
                int timeoutMs;
                if (timeout != null) {
                    timeoutMs = timeout;
                } else {
                    timeoutMs = 1500;
                }
                if (timeoutMs > 0) {
                    mainThreadDeadline = System.currentTimeMillis() + timeoutMs;
                } else {
                    mainThreadDeadline = 0L;
                }
            } else {
                mainThreadDeadline = 0L;
            }
            long deadline = System.currentTimeMillis() + 6000L;
            synchronized (source.lock) {
                while (source.size == Integer.MIN_VALUE && !source.closed) {
                    try {
                        // Short 5 ms waits keep the deadline checks fine-grained. An interrupt is
                        // printed and the loop continues, so only the deadlines, closed or a set
                        // size end it.
                        source.lock.wait(5L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    long now = System.currentTimeMillis();
                    if (now > deadline) {
                        LogUtil.dev("a", "getSize timeout");
                        return -1L;
                    }
                    if (mainThreadDeadline > 0L && now > mainThreadDeadline) {
                        LogUtil.dev("a", "getSize timeout on mt");
                        return -1L;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Reached after the loop or an exception; returns the size if it was ever set, else -1.
        return source.size != Integer.MIN_VALUE ? source.size : -1L;
    }
}
