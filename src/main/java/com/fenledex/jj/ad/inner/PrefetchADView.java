/*
 * Base for ad views that are loaded ahead of display. Subclasses implement prefetch, keep each
 * load's data in an ADState, and call onAdRendered or onAdFailed to set HotPopLoader's showing
 * flag; hideAD does nothing.
 */
package com.fenledex.jj.ad.inner;

import android.app.Activity;

import com.fenledex.jj.ad.HotPopLoader;

import java.lang.ref.WeakReference;

/**
 * 预拉取广告视图抽象类
 */

public abstract class PrefetchADView<T> implements ADView {

    protected ADListener mListener;

    protected ADState mState = new ADState();

    protected void onAdRendered(Object adView) {
        HotPopLoader.getInstance().currentShowingPopAd(true);
    }

    protected void onAdFailed(String msg) {
        HotPopLoader.getInstance().currentShowingPopAd(false);
    }

    abstract void prefetch(String adid);

    /**
     * 隐藏广告, 预拉取的广告，不需要该方法
     */
    @Override
    public void hideAD() {

    }

    public class ADState {
        public String adId;
        /**
         * Held weakly so that a prefetched ad does not keep a finished activity in memory.
         */
        public WeakReference<Activity> ctx;
        public T mADView;
    }
}
