/*
 * Empty YFBannerListener base that subclasses extend to override only the callbacks they need. It
 * holds the activity and the ad container through weak references, so it does not keep either
 * alive. getActivity and getAdContainer return null once the referent has been collected.
 */
package com.fenledex.jj.ad.inner.wanhui;

import android.app.Activity;
import android.view.ViewGroup;

import com.pribefen.android.core.banner.YFBannerListener;
import com.pribefen.android.model.YFAdError;

import java.lang.ref.WeakReference;

public class YFBannerListenerAdapter implements YFBannerListener {

    /**
     * Weak references, so callers of the getters must handle null.
     */
    private WeakReference<Activity> activityRefs;
    private WeakReference<ViewGroup> adContainer;

    public YFBannerListenerAdapter(Activity activity, ViewGroup adContainer) {
        this.activityRefs = new WeakReference<>(activity);
        this.adContainer = new WeakReference<>(adContainer);
    }

    protected Activity getActivity() {
        return activityRefs.get();
    }

    protected ViewGroup getAdContainer() {
        return adContainer.get();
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
