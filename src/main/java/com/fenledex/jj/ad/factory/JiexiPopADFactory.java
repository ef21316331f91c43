/*
 * Chooses an interstitial ad from a server-supplied list, handing out one entry per call in
 * rotation. create() returns one shared instance, and its constructor restores the counter from
 * the "jiexi_pop_ad_index" preference. init() keeps only entries of type 4 or 6, and loadAD()
 * takes the next one, builds the matching interstitial view and starts its load. mAdids and index
 * are shared between these calls, so loadAD() returns null until init() has stored at least one
 * supported entry.
 */
package com.fenledex.jj.ad.factory;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.toutiao.ToutiaoInterstitialAD;
import com.fenledex.jj.ad.inner.wanhui.WanhuiInterstitialAD;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JiexiPopADFactory {

    private static JiexiPopADFactory sInstance;
    private List<Map<String, String>> mAdids;
    private int index = 0;
    private List<String> mSupportTpye;

    private JiexiPopADFactory() {
        index = (int) SpUtil.get(MyApp.getAppContext(), "jiexi_pop_ad_index", 0, "file_simple_data");
        mSupportTpye = new ArrayList<>();
        initSupportType();
    }

    /**
     * True once any stored entry has the string as any of its values, not only under "type"; false
     * when nothing is stored.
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
     * The only two types kept by handle(); removing one through unsupportType() leaves a single
     * type for later init() calls.
     */
    private void initSupportType() {
        mSupportTpye.add("4");
        mSupportTpye.add("6");
    }

    public void init(List<Map<String, String>> adids) {
        if (adids != null && adids.size() > 0) {
            Logger.d("解析页有插屏广告返回:size=" + adids.size());
        } else {
            Logger.d("解析页无插屏广告返回!");
        }
        mAdids = handle(adids);
    }

    public void unsupportType(String type) {
        if (mSupportTpye != null) {
            mSupportTpye.remove(type);
        }
    }

    /**
     * Drops entries whose "type" is not 4 or 6, e.g. types 0, 4, 1 leave only the type 4 entry; a
     * null or empty list passes through unchanged.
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
     * Lazily builds the single instance, checking again inside the lock so two racing first
     * callers still share one object.
     */
    public static JiexiPopADFactory create() {
        if (sInstance == null) {
            synchronized (JiexiPopADFactory.class) {
                if (sInstance == null) {
                    sInstance = new JiexiPopADFactory();
                }
            }
        }
        return sInstance;
    }

    // Round-robin over the ads; the position is persisted across launches
    private Map<String, String> getAdid() {
        // With 2 entries and index 5 this picks entry 1 and saves 6, so the two types alternate
        // even across restarts.
        int offset = index % mAdids.size();
        index++;
        SpUtil.put(MyApp.getAppContext(), "jiexi_pop_ad_index", index, "file_simple_data");
        return mAdids.get(offset);
    }

    /**
     * Returns null when nothing is stored, the picked entry is empty or has no "type", or the type
     * has no case; the counter has already moved on in these cases.
     */
    AbstractADView loadAD(final Activity activity, final FrameLayout adContainer, final ADListener listener) {
        AbstractADView adView = null;
        if (mAdids == null || mAdids.size() == 0) {
            return adView;
        }
        Map<String, String> adidEntry = getAdid();
        if (adidEntry == null || adidEntry.size() == 0) {
            return adView;
        }
        if (adidEntry.containsKey("type")) {
            Logger.d("当前需要展示解析页的插屏广告:" + adidEntry.toString());
            String adid, msg;
            switch (adidEntry.get("type")) {
                // These cases have no braces because they declare no locals; each sets both adid
                // and msg so they are assigned before use below.
                case "4":
                    adid = adidEntry.get("adid");
                    msg = "头条广告";
                    adView = new ToutiaoInterstitialAD(adContainer);
                    break;
                case "6":
                    adid = adidEntry.get("adid");
                    msg = "万汇广告";
                    adView = new WanhuiInterstitialAD(adContainer);
                    break;
                default:
                    msg = "";
                    adid = "";
            }

            if (!TextUtils.isEmpty(msg)) {
                Logger.d("当前返回的插屏广告商为:" + msg);
                ToastUtil.toastCSD("解析页当前返回的插屏广告商为:" + msg, true);
            }

            // adView stays null only through the default case, which also left msg empty.
            if (adView != null) {
                adView.loadAD(activity, adid, listener);
            }

        }
        return adView;
    }

}
