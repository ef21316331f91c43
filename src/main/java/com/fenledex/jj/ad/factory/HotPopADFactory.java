/*
 * Picks the interstitial ad to show on a hot start from a server-supplied list, handing out one
 * entry per call in rotation. create() returns one shared instance, and its constructor restores
 * the rotation counter from stored preferences. init() keeps only the entries whose type this
 * factory supports, and loadAD() takes the next entry, builds the view for its type and starts its
 * load. mAdids and index are the state shared by these calls, so loadAD() returns null until
 * init() has been given a non-empty list with at least one supported entry.
 */
package com.fenledex.jj.ad.factory;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.toutiao.ToutiaoInterstitialAD;
import com.fenledex.jj.ad.inner.wanhui.WanhuiInterstitial2AD;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HotPopADFactory {

    private static HotPopADFactory sInstance;
    /**
     * Filtered entries, each a string map from which loadAD reads "type" and "adid"; null or empty
     * until init() receives a non-empty list.
     */
    private List<Map<String, String>> mAdids;
    private int index = 0;
    List<String> currentAdids = new ArrayList<>();
    Map<String, String> attributes;
    private List<String> mSupportTpye;

    private HotPopADFactory() {
        // Restoring the counter makes the rotation continue across launches instead of restarting
        // at the first entry.
        index = (int) SpUtil.get(MyApp.getAppContext(), "hot_pop_ad_index", 0, "file_simple_data");
        mSupportTpye = new ArrayList<>();
        initSupportType();
    }

    /**
     * Scans the stored entries, not mSupportTpye, and is true once any entry holds the string as
     * any of its values, so a matching "adid" value also counts; false when nothing is stored.
     */
    public boolean isSupportType(String type) {
        boolean support = false;
        List<Map<String, String>> adList = mAdids;
        if (adList != null && adList.size() > 0) {
            Iterator<Map<String, String>> it = adList.iterator();
            while (it.hasNext()) {
                support = it.next().containsValue(type);
                if (support) {
                    break;
                }
            }
        }
        return support;
    }

    /**
     * Only these types survive handle(); unsupportType() can drop one, which affects only lists
     * passed to later init() calls.
     */
    private void initSupportType() {
        mSupportTpye.add("0");
        mSupportTpye.add("4");
        mSupportTpye.add("6");
    }

    public void init(List<Map<String, String>> adids) {
        if (adids != null && adids.size() > 0) {
            Logger.d("热启动插屏广告返回:size=" + adids.size());
        } else {
            Logger.d("无热启动插屏广告返回!");
        }
        mAdids = handle(adids);
    }

    public void unsupportType(String type) {
        if (mSupportTpye != null) {
            mSupportTpye.remove(type);
        }
    }

    /**
     * A null or empty list is returned as is, so mAdids becomes that same null or empty list;
     * otherwise entries whose "type" is not supported are dropped, e.g. types 4, 1, 6 keep 4 and
     * 6. The field is assigned here and again by init().
     */
    private List<Map<String, String>> handle(List<Map<String, String>> adids) {
        if (adids == null || adids.size() == 0) {
            return adids;
        }
        mAdids = new ArrayList<>();
        for (Map<String, String> adid : adids) {
            if (mSupportTpye.contains(adid.get("type"))) {
                mAdids.add(adid);
            }
        }
        return mAdids;
    }

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists, and the inner
     * check stops two threads that both saw null from each building one.
     */
    public static HotPopADFactory create() {
        if (sInstance == null) {
            synchronized (HotPopADFactory.class) {
                if (sInstance == null) {
                    sInstance = new HotPopADFactory();
                }
            }
        }
        return sInstance;
    }

    // Round-robin over the ads; the position is persisted across launches
    private Map<String, String> getAdid() {
        // With 3 entries and a stored index of 7 this picks entry 1 and saves 8, so the next call
        // picks entry 2; mAdids must be non-empty, which loadAD checks before calling.
        int offest = index % mAdids.size();
        index++;
        SpUtil.put(MyApp.getAppContext(), "hot_pop_ad_index", index, "file_simple_data");
        return mAdids.get(offest);
    }

    /**
     * Returns null when nothing is stored, when the picked entry is empty or has no "type", or
     * when its type has no case such as "0"; in every case after getAdid the counter has already
     * advanced.
     */
    AbstractADView loadAD(final Activity activity, final FrameLayout adContainer, final ADListener listener) {
        AbstractADView adView = null;
        if (mAdids == null || mAdids.size() == 0) {
            Logger.d("HotPopADFactory-loadAD:mAdids=null");
            return null;
        }
        Map<String, String> adidEntry = getAdid();
        Logger.d("HotPopADFactory-loadAD:getAdid()=" + adidEntry);
        if (adidEntry == null || adidEntry.size() == 0) {
            return adView;
        }
        String adid, msg;
        if (adidEntry.containsKey("type")) {
            Logger.d("当前需要展示的热启动插屏广告:" + adidEntry.toString());
            switch (adidEntry.get("type")) {
                case "1": {
                    adid = "";
                    String url = adidEntry.get("url");
                    msg = "Testin广告";
                    String img = adidEntry.get("img");
                    break;
                }
                case "4": {
                    msg = "头条广告";
                    ToutiaoInterstitialAD toutiaoInterstitialAD = new ToutiaoInterstitialAD(adContainer);
                    adView = toutiaoInterstitialAD;

                    toutiaoInterstitialAD.homeAd();

                    adid = adidEntry.get("adid");
                    break;
                }
                case "6": {
                    msg = "万汇广告";
                    WanhuiInterstitial2AD wanhuiInterstitial2AD = new WanhuiInterstitial2AD(adContainer);
                    adView = wanhuiInterstitial2AD;

                    wanhuiInterstitial2AD.hotAd();

                    adid = adidEntry.get("adid");
                    break;
                }
                default: {
                    msg = "";
                    adid = "";
                }
            }

            // The default case clears msg, so an entry with an unhandled type is neither logged
            // nor toasted.
            if (!TextUtils.isEmpty(msg)) {
                Logger.d("当前返回的热启动插屏广告商为:" + msg);
                ToastUtil.toastCSD("当前返回的热启动插屏广告商为:" + msg, true);
            }

            // Only types 4 and 6 set adView, so the load is started only for them, with the
            // entry's "adid" and the caller's listener.
            if (adView != null) {
                adView.loadAD(activity, adid, listener);
            }
        }
        return adView;
    }
}
