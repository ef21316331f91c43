package com.fenledex.jj.util;

import android.os.Build;

/**
 * The phone maker's name as the system reports it.
 */
public class Rom {

    public static String getName() {
        return Build.MANUFACTURER;
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
