/*
 * Reads, writes and removes string values by key, always through SpUtil with the application
 * Context and the one store name SP_FILE_NAME; getString passes "" to SpUtil.get as its default
 * argument.
 */
package net.braberia.camera.inner;

import com.fenledex.jj.util.SpUtil;

public class Settings {

    private static final String SP_FILE_NAME = "file_global_setting";

    public static void putString(String name, String value) {
        SpUtil.put(ApplicationContext.context(), name, value, SP_FILE_NAME);
    }

    public static void delete(String name) {
        SpUtil.remove(ApplicationContext.context(), name, SP_FILE_NAME);
    }

    public static String getString(String name) {
        return SpUtil.get(ApplicationContext.context(), name, "", SP_FILE_NAME);
    }

}
