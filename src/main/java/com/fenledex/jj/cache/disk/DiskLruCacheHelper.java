package com.fenledex.jj.cache.disk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Text, pictures (PNG) and bytes kept by key in a {@link DiskLruCache}; a value that can't be
 * written or read counts as absent.
 */
public class DiskLruCacheHelper {

    private final DiskLruCache mCache;

    public DiskLruCacheHelper(File directory, long maxSize) throws IOException {
        mCache = DiskLruCache.open(directory, 1, 1, maxSize);
    }

    public void put(String key, String value) {
        if (value != null) {
            put(key, value.getBytes(StandardCharsets.UTF_8));
        }
    }

    public void put(String key, Bitmap value) {
        if (value != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            value.compress(Bitmap.CompressFormat.PNG, 100, out);
            put(key, out.toByteArray());
        }
    }

    public void put(String key, byte[] value) {
        if (value == null) {
            return;
        }
        try {
            mCache.put(key, value);
        } catch (IOException ignored) {
        }
    }

    public byte[] getAsBytes(String key) {
        try {
            return mCache.get(key);
        } catch (IOException e) {
            return null;
        }
    }

    public String getAsString(String key) {
        byte[] bytes = getAsBytes(key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public Bitmap getAsBitmap(String key) {
        byte[] bytes = getAsBytes(key);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public boolean remove(String key) {
        return mCache.remove(key);
    }

    public boolean contains(String key) {
        return mCache.contains(key);
    }

    public long size() {
        return mCache.size();
    }

    public void clear() throws IOException {
        mCache.delete();
    }
}
