/*
 * Writes debug log lines under the OAID tag only while the enabled flag is true, printing <null>
 * for a null object.
 */
package com.pribefen.ads.uw.progurad;

import android.util.Log;

public final class OaidLogger {

  private static boolean enabled;

  public static void log(Object object) {
    if (!enabled) return;
    Log.d("OAID", object == null ? "<null>" : object.toString());
  }
}
