package com.fenledex.jj.util;

import android.content.Context;

import com.fenledex.jj.newutils.SpUtil2;

import java.util.Map;

/**
 * The preference helper under the name and the context-first form its callers use; the work is
 * {@link SpUtil2}'s (same files, same default file).
 */
public class SpUtil {

    public static <T> boolean put(Context ctx, String key, T value) {
        return SpUtil2.put(key, value);
    }

    public static <T> boolean put(Context ctx, String key, T value, String filename) {
        return SpUtil2.put(key, value, filename);
    }

    public static <T> T get(Context ctx, String key, T defaultValue) {
        return SpUtil2.get(key, defaultValue);
    }

    public static <T> T get(Context ctx, String key, T defaultValue, String filename) {
        return SpUtil2.get(key, defaultValue, filename);
    }

    public static boolean contains(Context ctx, String key) {
        return SpUtil2.contains(key);
    }

    public static boolean contains(Context ctx, String key, String filename) {
        return SpUtil2.contains(key, filename);
    }

    public static boolean remove(Context ctx, String key) {
        return SpUtil2.remove(key);
    }

    public static boolean remove(Context ctx, String key, String filename) {
        return SpUtil2.remove(key, filename);
    }

    public static boolean clear(Context ctx) {
        return SpUtil2.clear();
    }

    public static boolean clear(Context ctx, String filename) {
        return SpUtil2.clear(filename);
    }

    public static Map<String, ?> getAll(Context ctx) {
        return SpUtil2.getAll();
    }

    public static Map<String, ?> getAll(Context ctx, String filename) {
        return SpUtil2.getAll(filename);
    }
}
