/*
 * Empty YFInterstitialListener base that subclasses extend to override only the callbacks they
 * need. The activity is held through a weak reference so the listener does not keep it alive.
 */
package com.fenledex.jj.ad.inner.wanhui;

import android.app.Activity;

import com.pribefen.android.core.inter.YFInterstitialListener;
import com.pribefen.android.model.YFAdError;

import java.lang.ref.WeakReference;

public class YFInterstitialListenerAdapter implements YFInterstitialListener {
    private final boolean isOnlyLoad;
    private WeakReference<Activity> activityRef;

    public YFInterstitialListenerAdapter(Activity activity, boolean isOnlyLoad) {
        this.isOnlyLoad = isOnlyLoad;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Returns null once the activity has been collected.
     */
    protected Activity getActivity() {
        return activityRef.get();
    }

    /**
     * All callbacks here do nothing; subclasses override the ones they need.
     */
    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onAdFailed(YFAdError yfAdError) {

    }

    @Override
    public void onAdRenderFailed() {

    }

    @Override
    public void onAdExposure() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }
}
