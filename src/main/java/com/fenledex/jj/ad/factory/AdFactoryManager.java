package com.fenledex.jj.ad.factory;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.bean.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the ad lists of the fetched {@link Config} to the page factories and loads the ad of a page
 * through its factory. Also keeps, per ad type ("1", "4", "6"...), whether that vendor's SDK came up:
 * loading is refused before {@link #initAdSDK()} and after a failed init was posted.
 */
public class AdFactoryManager {

    private static volatile AdFactoryManager sInstance;
    private final Map<String, Boolean> mInitStates = new HashMap<>();
    private boolean mSdkInited;

    public static AdFactoryManager getInstance() {
        if (sInstance == null) {
            synchronized (AdFactoryManager.class) {
                if (sInstance == null) {
                    sInstance = new AdFactoryManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Config config) {
        if (config == null) return;
        SplashADFactory.create().init(config.params_ad_screen);
        HotPopADFactory.create().init(config.params_ad_hot_screen);
        HomePopADFactory.create().init(config.params_ad_home_pop);
        HomePopADSFactory.getInstance().init(config.params_ad_home_hot_pop);
        BookDetailADFactory.create().init(config.params_ad_book);
        JiexiADFactory.create().init(config.params_ad_bookjiexi);
        JiexiPopADFactory.create().init(config.params_ad_bookjiexi_pop);
        SearchADFactory.create().init(config.params_ad_search);
    }

    public synchronized void initAdSDK() {
        mSdkInited = true;
    }

    public synchronized boolean canLoadAD(String type) {
        return mSdkInited && !Boolean.FALSE.equals(mInitStates.get(type));
    }

    public synchronized void postADInitState(String type, boolean success) {
        mInitStates.put(type, success);
    }

    public AbstractADView loadBookDetailAd(Activity activity, FrameLayout container, ADListener listener) {
        return BookDetailADFactory.create().loadAD(activity, container, listener);
    }

    public AbstractADView loadBookAnswerAd(Activity activity, FrameLayout container, ADListener listener) {
        return JiexiADFactory.create().loadAD(activity, container, listener);
    }

    public AbstractADView loadBookAnswerPopAd(Activity activity, FrameLayout container, ADListener listener) {
        return JiexiPopADFactory.create().loadAD(activity, container, listener);
    }

    public AbstractADView loadJiexiAd(Activity activity, FrameLayout container, ADListener listener) {
        return JiexiADFactory.create().loadAD(activity, container, listener);
    }

    public AbstractADView loadJiexiPopAd(Activity activity, FrameLayout container, ADListener listener) {
        return JiexiPopADFactory.create().loadAD(activity, container, listener);
    }

    public AbstractADView loadSearchAd(Activity activity, FrameLayout container, ADListener listener) {
        return SearchADFactory.create().loadAD(activity, container, listener);
    }
}
