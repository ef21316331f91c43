/*
 * Contract for a native ad loader. It is set up through chained setters that return the same API
 * and started with load. setCache, clearCache and destroy control its cached state and listener
 * afterward.
 */
package com.pribefen.ads.uw.base.adapter;

import android.app.Activity;
import android.content.Context;

import com.pribefen.ads.uw.api.AdParams;
import com.pribefen.ads.uw.api.mixNative.NativeLoadListener;
import com.pribefen.ads.uw.common.saas.bean.AdSource;

public interface MixNativeAPI {
    void load(Activity activity);

    void setCache();

    void clearCache();

    void destroy();

    MixNativeAPI setContext(Context context);

    MixNativeAPI setAdParams(AdParams adParams);

    MixNativeAPI setAdSource(AdSource adSource);

    MixNativeAPI setAdId(String appId, String placement);

    MixNativeAPI setLoadListener(NativeLoadListener loadListener);
}
