// Stand-in for Hawk (com.orhanobut.hawk). The served library depends on Conceal's native
// crypto, which can't load on the JVM; here the values are kept in a plain SharedPreferences
// file. Before init(Context) there is no store, and get returns the caller's default.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

public final class Hawk {

    private static SharedPreferences sStore;

    private Hawk() {
    }

    public static void init(Context context) {
        sStore = context.getSharedPreferences("hawk", Context.MODE_PRIVATE);
    }

    public static <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object value = sStore == null ? null : sStore.getAll().get(key);
        return value == null ? defaultValue : (T) value;
    }
}
