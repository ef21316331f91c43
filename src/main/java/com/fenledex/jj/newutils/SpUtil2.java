/*
 * Stores and reads single key/value pairs in the app's private SharedPreferences files, using the
 * file named by FILE_TEST when no filename is given. put and get pick the SharedPreferences
 * accessor from the runtime class of the value or default, so only String, Boolean, Integer, Long
 * and Float are handled. The other methods each wrap one SharedPreferences call. Writes go through
 * commit, so they block the caller until the write ends and return whether it succeeded. Every
 * call looks up the file again through the application context.
 */
package com.fenledex.jj.newutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;

import java.util.Map;

public class SpUtil2 {

    public static final String FILE_TEST = "file_test";


    /*
     * 支持的类型 T: Integer Long Boolean Float String
     */

    public static <T> boolean put(String key, T value) {
        return put(key, value, FILE_TEST);
    }

    public static <T> boolean put(String key, T value, String filename) {
        // A null value is rejected up front because getClass below needs an instance, so nothing
        // is written and false is returned.
        if (value == null) {
            return false;
        }
        boolean result = false;
        try {
            SharedPreferences.Editor editor = sp(filename).edit();

            Class<?> clazz = value.getClass();
            Logger.d("需要保存的value类型为:" + clazz.getName());
            // A generic value is always boxed, so its class is a wrapper such as Integer.class and
            // the primitive-class checks never match. For any other type, such as a Double, no
            // branch runs and the commit writes nothing.
            if (clazz == String.class) {
                editor.putString(key, (String) value);
            } else if (clazz == Boolean.class || clazz == boolean.class) {
                editor.putBoolean(key, (Boolean) value);
            } else if (clazz == Integer.class || clazz == int.class) {
                editor.putInt(key, (Integer) value);
            } else if (clazz == Long.class || clazz == long.class) {
                editor.putLong(key, (Long) value);
            } else if (clazz == Float.class || clazz == float.class) {
                editor.putFloat(key, (Float) value);
            }

            result = editor.commit();
        } catch (Exception e) {
            // Any exception from getting the editor or committing is only logged, and the method
            // returns false.
            Logger.d("SpUtil2", "添加失败:key=" + key + ",value=" + value + ",filename=" + filename);
        }

        return result;
    }

    private static SharedPreferences sp(String fileName) {
        return MyApp.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return contains(key, FILE_TEST);
    }

    public static boolean contains(String key, String filename) {
        return sp(filename).contains(key);
    }

    public static Map<String, ?> getAll() {
        return getAll(FILE_TEST);
    }

    public static Map<String, ?> getAll(String filename) {
        return sp(filename).getAll();
    }

    public static boolean remove(String key) {
        return remove(key, FILE_TEST);
    }

    //remove 指定key
    public static boolean remove(String key, String filename) {
        boolean result = false;
        try {
            SharedPreferences.Editor editor = sp(filename).edit();
            editor.remove(key);
            result = editor.commit();
        } catch (Exception e) {
            Logger.d("SpUtil2", "删除指定key失败:key=" + key + ",filename=" + filename);
        }

        return result;
    }

    //clear 所有
    public static boolean clear() {
        return clear(FILE_TEST);
    }

    public static boolean clear(String filename) {
        boolean result = false;
        try {
            // Failures from clear or commit are swallowed and reported as false.
            result = sp(filename).edit().clear().commit();
        } catch (Exception e) {
        }
        return result;
    }

    public static int size() {
        return size(FILE_TEST);
    }

    public static int size(String filename) {
        Map<String, ?> all = getAll(filename);
        // A null map from getAll counts as 0, as does an empty file.
        return all == null ? 0 : all.size();
    }

    public static <T> T get(String key, T defaultValue) {
        return get(key, defaultValue, FILE_TEST);
    }

    public static <T> T get(String key, T defaultValue, String filename) {
        // With a null default the getter cannot be chosen, so null is returned without reading the
        // file.
        if (defaultValue == null) {
            return defaultValue;
        }

        SharedPreferences sp = sp(filename);
        Class<?> clazz = defaultValue.getClass();
        Logger.d("默认value类型为:" + clazz.getName());
        // The default's class picks the getter, and a stored value of another type makes
        // SharedPreferences throw ClassCastException, which is not caught here. For example,
        // get("n", 5) calls getInt("n", 5) and returns 5 when the key is absent.
        if (clazz == String.class) {
            defaultValue = (T) sp.getString(key, (String) defaultValue);
        } else if (clazz == Boolean.class || clazz == boolean.class) {
            defaultValue = (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
        } else if (clazz == Integer.class || clazz == int.class) {
            defaultValue = (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
        } else if (clazz == Long.class || clazz == long.class) {
            defaultValue = (T) Long.valueOf(sp.getLong(key, (Long) defaultValue));
        } else if (clazz == Float.class || clazz == float.class) {
            defaultValue = (T) Float.valueOf(sp.getFloat(key, (Float) defaultValue));
        }

        return defaultValue;
    }

}
