/*
 * Exposes the parts of a rendered native ad: its main view, its container, the NativeAdView and
 * any further views.
 */
package com.pribefen.ads.uw.progurad;

import android.view.View;
import android.view.ViewGroup;

import com.pribefen.ads.uw.api.mixNative.NativeAdView;

public interface NativeViews {
    View getView();
    ViewGroup getContainer();
    NativeAdView getNativeAdView();
    View[] getViews();
}
