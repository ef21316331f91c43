/*
 * Keeps values in a static HashMap, so all instances share the same entries, which last only as
 * long as the process.
 */
package com.pribefen.android.db.imp;

import com.pribefen.android.db.inf.Storage;

import java.util.HashMap;

public final class MemoryStorage implements Storage {

    public static final HashMap<String, String> cache = new HashMap<>();

    @Override
    public boolean save(String value, String key) {
        cache.put(key, value);
        return true;
    }

    @Override
    public Object load(String key) {
        return cache.get(key);
    }
}
