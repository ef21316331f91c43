/*
 * Static build flags; NO_SCOPED_STORAGE is true when the device runs API level 29 or lower.
 */
package net.braberia.camera.inner;

import android.os.Build;

public class BuildVars {

    public static boolean LOGS_ENABLED;
    public static boolean DEBUG_VERSION;
    public static boolean NO_SCOPED_STORAGE = Build.VERSION.SDK_INT <= 29;

}
