// Stand-in for R8's marker annotation (com.android.tools.r8.annotations.SynthesizedClassV2),
// which the decompiled emoji2 helper carries; it marks a class and does nothing.
package com.android.tools.r8.annotations;

public @interface SynthesizedClassV2 {
    int kind();

    String versionHash();

    int apiLevel();
}
