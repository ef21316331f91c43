/*
 * Static Java-facing wrapper that stores, removes and reads string values through the base
 * Settings singleton.
 */
package net.pellazo.camera.inner;

public class Settings {

    private static final String SP_FILE_NAME = "file_global_setting";

    public static void putString(String key, String value) {
        net.pellazo.base.utils.Settings.INSTANCE.putString(key, value);
    }

    public static void delete(String key) {
        net.pellazo.base.utils.Settings.INSTANCE.remove(key);
    }

    /**
     * Passes an empty string as the default value for keys that are absent.
     */
    public static String getString(String key) {
        return net.pellazo.base.utils.Settings.INSTANCE.getString(key, "");
    }
}
