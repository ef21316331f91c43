/*
 * Ad view used when no ad is available: loadAD reports a failure to the listener at once and hides
 * the container, and destroy only drops the ad object reference.
 */
package com.fenledex.jj.ad.inner;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * 空广告视图，后台没有返回广告时使用
 */

public class EmptyADView<T> extends AbstractADView<T, FrameLayout> {

    public EmptyADView(FrameLayout container) {
        super(container);
    }

    @Override
    public void loadAD(Activity ctx, String adid, ADListener listener) {
        if (listener != null) {
            listener.onAdLoadFailed("EMPTY-初始化广告失败,后台没有返回广告");
        }

        // hideAD also resets the layout and sets the container to GONE, and it posts that work
        // when called off the main thread.
        if (mAdContainer != null) {
            mAdContainer.removeAllViews();
            hideAD();
        }
    }

    @Override
    public void destroy() {
        if (mADView != null) {
            mADView = null;
        }
    }
}
