/*
 * Empty YFNativeExpressListener base used by both mix-banner loaders. It keeps the activity and
 * the target container through weak references so a pending ad request does not keep them alive.
 * Subclasses read both through getActivity and getAdContainer and must handle null.
 */
package com.fenledex.jj.ad.inner.wanhui;

import android.app.Activity;
import android.view.ViewGroup;

import com.pribefen.android.core.nat.YFNativeExpressListener;
import com.pribefen.android.model.ExpView;
import com.pribefen.android.model.YFAdError;

import java.lang.ref.WeakReference;
import java.util.List;

public class YFMixBannerListenerAdapter implements YFNativeExpressListener {

    /**
     * Either reference can be cleared at any time, so each use must check the getter's result.
     */
    private WeakReference<Activity> activityRefs;
    private WeakReference<ViewGroup> adContainer;

    public YFMixBannerListenerAdapter(Activity activity, ViewGroup adContainer) {
        this.activityRefs = new WeakReference<>(activity);
        this.adContainer = new WeakReference<>(adContainer);
    }

    protected Activity getActivity() {
        return activityRefs.get();
    }

    protected ViewGroup getAdContainer() {
        return adContainer.get();
    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onAdRenderSuccess(List<ExpView> expViewList) {

    }

    @Override
    public void onAdFailed(YFAdError yfAdError) {

    }

    @Override
    public void onAdRenderFailed() {

    }

    /**
     * The ExpView-taking callbacks are empty as well; they have effect only where a subclass
     * overrides them.
     */
    @Override
    public void onAdRenderFailed(ExpView expView) {

    }

    @Override
    public void onAdExposure(ExpView expView) {

    }

    @Override
    public void onAdClicked(ExpView expView) {

    }

    @Override
    public void onAdClosed(ExpView expView) {

    }
}
