package com.fenledex.jj.cache.disk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A cache of byte values kept as files in one folder, one file per key (keys must be file-name
 * safe). Reading a value marks it used; beyond maxSize bytes the least recently used files go.
 */
public final class DiskLruCache {

    private final File directory;
    private final long maxSize;

    private DiskLruCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /**
     * Opens (and makes) the cache in that folder. appVersion and valueCount are kept by the
     * callers' form; every entry has one value.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("can't make " + directory);
        }
        return new DiskLruCache(directory, maxSize);
    }

    public synchronized byte[] get(String key) throws IOException {
        File file = new File(directory, key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return data;
        }
    }

    public synchronized void put(String key, byte[] value) throws IOException {
        File file = new File(directory, key);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(value);
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        trimToSize();
    }

    public synchronized boolean remove(String key) {
        return new File(directory, key).delete();
    }

    public synchronized boolean contains(String key) {
        return new File(directory, key).isFile();
    }

    public synchronized long size() {
        long size = 0;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.length();
            }
        }
        return size;
    }

    /** Deletes every entry. */
    public synchronized void delete() throws IOException {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.delete() && f.exists()) {
                    throw new IOException("can't delete " + f);
                }
            }
        }
    }

    private void trimToSize() {
        long size = size();
        if (size <= maxSize) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (size <= maxSize) {
                break;
            }
            size -= f.length();
            f.delete();
        }
    }
}
