// Stand-in for the BuildConfig the Android build generates for namespace com.fenledex.jj (the Maven build makes none);
// values as in src/main/AndroidManifest.xml.
package com.fenledex.jj

object BuildConfig {
    const val VERSION_CODE = 1
}
