/*
 * Chooses which splash ad to show and starts loading it. A lazily created singleton keeps the ad
 * configurations whose "type" is in its supported list ("0" and "4" at first), and each loadAD
 * takes the next entry in turn. The turn counter is saved in shared preferences, so the rotation
 * carries on across launches. init must run before loadAD; until then the list is null and loadAD
 * returns null. Of the handled types, only "4" builds a view (ToutiaoSplashAD), which starts
 * loading at once.
 */
package com.fenledex.jj.ad.factory;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.toutiao.ToutiaoSplashAD;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 开屏广告简单工厂方法
 */

class SplashADFactory {
    /**
     * Single instance, built on the first create() call.
     */
    private static SplashADFactory sInstance = null;
    Map<String, String> attributes;
    private List<Map<String, String>> mAdids;
    List<String> currentAdids = new ArrayList<>();
    /**
     * Rotation counter: read from preferences in the constructor and written back after every
     * getAdid.
     */
    private int index = 0;
    /**
     * Type codes that handle keeps; an entry whose type is not listed is dropped during init.
     */
    private List<String> mSupportTpye;

    private SplashADFactory() {
        // Restores the saved counter, so the first ad of this run follows the last one shown
        // before.
        index = (int) SpUtil.get(MyApp.getAppContext(), "splash_ad_index", 0, "file_simple_data");

        mSupportTpye = new ArrayList<>();
        initSupportType();
    }

    private void initSupportType() {
        mSupportTpye.add("0");
        mSupportTpye.add("4");
    }

    /**
     * Filtering happens here, once per call, so later unsupportType calls do not change a list
     * that is already stored.
     */
    public void init(List<Map<String, String>> adids) {
        mAdids = adids;
        if (adids != null && adids.size() > 0) {
            Logger.d("开屏页有广告返回:size=" + adids.size());
        } else {
            Logger.d("开屏页无广告返回!");
        }
        mAdids = handle(adids);
    }

    /**
     * Takes effect only on the next init, because handle reads this list at that time.
     */
    public void unsupportType(String type) {
        if (mSupportTpye != null) {
            mSupportTpye.remove(type);
        }
    }

    public boolean isSupportType(String type) {
        if (mSupportTpye != null) {
            return mSupportTpye.contains(type);
        }
        return false;
    }

    /**
     * Returns a new list of the entries whose "type" is supported, in the same order, and also
     * assigns it to mAdids; a null or empty input is returned as it is. An entry with no "type"
     * key gives get() null, which is not in the list, so it is dropped.
     */
    private List<Map<String, String>> handle(List<Map<String, String>> adids) {
        if (adids == null || adids.size() == 0) {
            return adids;
        }
        mAdids = new ArrayList<>();
        for (Map<String, String> map : adids) {
            if (mSupportTpye.contains(map.get("type"))) {
                mAdids.add(map);
            }
        }
        adids = mAdids;
        return adids;
    }

    public static SplashADFactory create() {
        if (sInstance == null) {
            synchronized (SplashADFactory.class) {
                if (sInstance == null) {
                    sInstance = new SplashADFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * Callers must ensure the list is not empty, or the modulo divides by zero. Example: with 3
     * entries and a counter of 7, it returns entry 1 and saves 8.
     */
    private Map<String, String> getAdid() {
        int size = mAdids.size();
        int itemIndex = index % size;
        index++;

        SpUtil.put(MyApp.getAppContext(), "splash_ad_index", index, "file_simple_data");
        return mAdids.get(itemIndex);
    }

    AbstractADView loadAD(Activity activity, FrameLayout adContainer, ADListener listener) {
        AbstractADView<TTAdNative, FrameLayout> adView = null;
        if (mAdids == null || mAdids.size() == 0) {
            return adView;
        }

        String type = "";
        String adid = "";
        String adUrl = "";
        String testinInfo = "";
        // The counter advances here even if the chosen entry then yields no view.
        Map<String, String> toutiaoMap = getAdid();
        if (toutiaoMap == null || toutiaoMap.size() == 0 || !toutiaoMap.containsKey("type")) {
            return adView;
        }
        Logger.d("当前需要展示的Splash广告:" + toutiaoMap.toString());
        type = toutiaoMap.get("type");
        // "1" only reads "url" and "img" into locals and builds no view; "4" builds the Toutiao
        // view and reads its "adid". Any other type clears the label, so nothing is logged and
        // null is returned.
        switch (type) {
            case "1":
                adUrl = toutiaoMap.get("url");
                testinInfo = toutiaoMap.get("img");
                type = "Testin广告";
                break;
            case "4":
                adView = new ToutiaoSplashAD(adContainer);
                adid = toutiaoMap.get("adid");
                type = "头条广告";
                break;
            default:
                type = "";
                break;
        }

        if (!TextUtils.isEmpty(type)) {
            Logger.d("当前返回的广告商为:" + type);
        }
        if (adView != null) {
            adView.loadAD(activity, adid, listener);
        }
        return adView;
    }
}
