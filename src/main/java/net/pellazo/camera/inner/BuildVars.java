/*
 * Global static flags: both debug flags default to false, and NO_SCOPED_STORAGE is true on API 29
 * or lower.
 */
package net.pellazo.camera.inner;

import android.os.Build;

public class BuildVars {
    public static boolean DEBUG_VERSION;
    public static boolean LOGS_ENABLED;
    public static boolean NO_SCOPED_STORAGE = Build.VERSION.SDK_INT <= 29;
}
