/*
 * Contract for an ad adapter. The setters return the adapter so that context, ad source and
 * manager can be chained before load or showAd. It also has flag-style cache methods and destroy
 * for cleanup.
 */
package com.pribefen.ads.uw.base.base;

import android.content.Context;

import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.progurad.WaterfallAdManager;

public interface AdapterAPI {

    void load();

    void showAd();

    void reportRequestShow();

    void destroy();

    AdapterAPI setContext(Context context);

    AdapterAPI setAdSource(AdSource adSource);

    AdSource getAdSource();

    AdapterAPI setAdAdapter(WaterfallAdManager adAdapter);

    void clearCache();

    boolean isCache();

    void setCache();


}
