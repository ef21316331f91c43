/*
 * Attaches ad behaviour to a view supplied by the caller.
 */
package com.pribefen.ads.uw.progurad;

import android.view.View;

public interface ViewBinder {

    void bindView(View adView);
}
