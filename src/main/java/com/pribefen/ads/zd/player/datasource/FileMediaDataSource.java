/*
 * Serves media bytes to Android's media framework from local files held by a LocalFileSource built
 * from the given url. getSize prefers the complete file's length, then a non-empty cache file,
 * then a non-empty temp file, and otherwise falls back to the size already stored on the source.
 * readAt reads from firstReader for positions inside its length and from secondReader for later
 * positions. close releases both readers, and exceptions inside these methods are printed or
 * ignored rather than thrown.
 */
package com.pribefen.ads.zd.player.datasource;

import android.media.MediaDataSource;

import com.pribefen.ads.zd.cache.media.datasouce.LocalFileSource;
import com.pribefen.ads.core.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileMediaDataSource extends MediaDataSource {

    public final LocalFileSource source;

    public FileMediaDataSource(String url) {
        source = new LocalFileSource(url);
    }

    @Override
    public void close() throws IOException {
        try {
            LogUtil.dev("b", "close");
            // Each reader is closed in its own try, so a failure closing the first still lets the
            // second be closed.
            RandomAccessFile firstReader = source.firstReader;
            if (firstReader != null) {
                try {
                    firstReader.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            RandomAccessFile secondReader = source.secondReader;
            if (secondReader != null) {
                try {
                    secondReader.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getSize() throws IOException {
        try {
            File completeFile = source.completeFile;
            if (completeFile != null && completeFile.exists()) {
                // Only this branch records the length in source.size; the cache and temp lengths
                // are returned without storing them.
                source.size = source.completeFile.length();
                return source.size;
            }
            File cacheFile = source.cacheFile;
            if (cacheFile != null && cacheFile.exists() && source.cacheFile.length() > 0L) {
                return source.cacheFile.length();
            }
            File tempFile = source.tempFile;
            if (tempFile != null && tempFile.exists() && source.tempFile.length() > 0L) {
                return source.tempFile.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Integer.MIN_VALUE 表示大小未知
        return source.size == Integer.MIN_VALUE ? -1L : source.size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        try {
            // A read at exactly source.size is treated as end of stream and returns -1 without
            // touching either reader.
            if (position != source.size) {
                int read;
                if (position < source.firstReader.length()) {
                    source.firstReader.seek(position);
                    read = source.firstReader.read(buffer, offset, size);
                } else if (position < source.secondReader.length()) {
                    source.secondReader.seek(position);
                    read = source.secondReader.read(buffer, offset, size);
                } else {
                    read = 0;
                }
                // A zero read, including the branch past both files, becomes -1. So does any
                // exception, such as a reader that was never opened.
                if (read > 0) {
                    return read;
                }
            }
        } catch (Throwable ignored) {
        }
        return -1;
    }
}
