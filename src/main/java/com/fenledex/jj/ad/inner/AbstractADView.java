/*
 * Base for ad views. It holds the SDK ad object, the container that shows it, and the listener.
 * The constructor and hideAD both empty the container and reset its height to wrap content; hideAD
 * also sets it to GONE. hideAD does this directly when already on the main thread and otherwise
 * posts it, because Android views may only be changed on the UI thread. Exceptions from these
 * steps are caught and ignored. The static onActivityResult forwards to an instance only when one
 * exists.
 */
package com.fenledex.jj.ad.inner;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.HandlerUtils;
import com.pribefen.android.core.inter.YFAdInterstitialAds;

/**
 * AD View 抽象类
 */

public abstract class AbstractADView<T, R extends ViewGroup> implements ADView {
    /**
     * SDK ad object, set by subclasses once they have it.
     */
    protected T mADView;
    protected R mAdContainer;
    protected ADListener mListener;

    /**
     * A null container is accepted, and every view step below is then skipped. Otherwise any
     * earlier ad is removed before this one loads.
     */
    public AbstractADView(R container) {
        mAdContainer = container;

        if (container != null) {
            container.removeAllViews();
            ViewGroup.LayoutParams layoutParams = mAdContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mAdContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 隐藏广告
     */
    @Override
    public void hideAD() {
        try {
            // 获取主线程
            Thread mainThread = MyApp.mainThread;
            if (mainThread == null) {
                mainThread = Looper.getMainLooper().getThread();
            }
            // 已经在主线程
            if (Thread.currentThread() == mainThread) {
                // 移除所有view
                if (this.mAdContainer != null) {
                    this.mAdContainer.removeAllViews();
                    ViewGroup.LayoutParams layoutParams = mAdContainer.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mAdContainer.setLayoutParams(layoutParams);
                    }
                    this.mAdContainer.setVisibility(View.GONE);
                }
            } else {
                // Off the main thread, the same reset is posted through HandlerUtils and runs
                // later, so the container may still be visible when hideAD returns.
                HandlerUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 移除所有view
                            if (mAdContainer != null) {
                                mAdContainer.removeAllViews();
                                ViewGroup.LayoutParams layoutParams = mAdContainer.getLayoutParams();
                                if (layoutParams != null) {
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    mAdContainer.setLayoutParams(layoutParams);
                                }
                                mAdContainer.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // do nothing
                        }
                    }
                });
            }
        } catch (Exception e) {
            //nothing
        }
    }

    /**
     * activity的onActivityResult回调
     */
    public void onActivityResult(int requestCode, int resultCode) {
        try {
            if (mADView != null) {
                if (mADView instanceof YFAdInterstitialAds) {
                }
            }
        } catch (Throwable e) {
            // nothing
        }
    }

    /**
     * activity的onActivityResult回调
     */
    public static void onActivityResult(AbstractADView adView, int requestCode, int resultCode) {
        if (adView != null) {
            adView.onActivityResult(requestCode, resultCode);
        }
    }
}
