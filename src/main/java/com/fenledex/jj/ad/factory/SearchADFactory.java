/*
 * Chooses a native or mixed-banner ad from a server-supplied list, handing out one entry per call
 * in rotation. create() returns one shared instance, and its constructor restores the counter from
 * the "search_ad_index" preference. init() filters entries to types 0, 1, 4, 5 and 6, and loadAD()
 * takes the next entry, builds a view for types 1, 4, 5 or 6 and starts its load with the entry's
 * ad id. mAdids and index are shared between these calls, so init() must run before loadAD() can
 * return a view.
 */
package com.fenledex.jj.ad.factory;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.h5.TestinH5AD;
import com.fenledex.jj.ad.inner.toutiao.ToutiaoNative2AD;
import com.fenledex.jj.ad.inner.toutiao.ToutiaoNativeAD;
import com.fenledex.jj.ad.inner.wanhui.WanhuiMixBanner2AD;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchADFactory {

    private static SearchADFactory sInstance;
    private List<Map<String, String>> mAdids;
    private int index = 0;
    List<String> currentAdids = new ArrayList<>();
    Map<String, String> attributes;
    private List<String> mSupportTpye;

    private SearchADFactory() {
        index = (int) SpUtil.get(MyApp.getAppContext(), "search_ad_index", 0, "file_simple_data");
        mSupportTpye = new ArrayList<>();
        initSupportType();
    }

    /**
     * Searches stored entries rather than mSupportTpye: true once any entry holds the string as
     * any of its values, false if nothing is stored.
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
     * Five types pass handle(); unsupportType() removals apply only to lists given to later init()
     * calls.
     */
    private void initSupportType() {
        mSupportTpye.add("0");
        mSupportTpye.add("1");
        mSupportTpye.add("4");
        mSupportTpye.add("5");
        mSupportTpye.add("6");
    }

    public void init(List<Map<String, String>> adids) {
        // Replaced by handle() below; for a null or empty list both leave mAdids as that same
        // list.
        mAdids = adids;
        if (adids != null && adids.size() > 0) {
            Logger.d("搜索页有广告返回:size=" + adids.size());
        } else {
            Logger.d("搜索页无广告返回!");
        }
        mAdids = handle(adids);
    }

    public void unsupportType(String type) {
        if (mSupportTpye != null) {
            mSupportTpye.remove(type);
        }
    }

    /**
     * Keeps entries whose "type" is supported, e.g. types 2, 5, 6 keep 5 and 6; a null or empty
     * list is returned as is and becomes mAdids.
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
     * Double-checked lazy creation so concurrent first callers still get one shared instance.
     */
    public static SearchADFactory create() {
        if (sInstance == null) {
            synchronized (SearchADFactory.class) {
                if (sInstance == null) {
                    sInstance = new SearchADFactory();
                }
            }
        }
        return sInstance;
    }

    // Round-robin over the ads; the position is persisted across launches
    private Map<String, String> getAdid() {
        // With 5 entries and index 12 this picks entry 2 and saves 13; the stored count keeps the
        // rotation going across restarts.
        int offest = index % mAdids.size();
        index++;
        SpUtil.put(MyApp.getAppContext(), "search_ad_index", index, "file_simple_data");
        return mAdids.get(offest);
    }

    /**
     * Returns null when nothing is stored, the picked entry is empty or has no "type", or its type
     * has no case such as "0"; otherwise the view has been asked to load.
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
        // Types 4 and 5 do not set msg, so they keep this initial label; other cases overwrite it,
        // and default clears it so no toast is shown.
        String adid, msg = "头条广告";
        if (adidEntry.containsKey("type")) {
            Logger.d("当前需要展示搜索页的Native广告:" + adidEntry.toString());
            switch (adidEntry.get("type")) {
                case "1": {
                    String url = adidEntry.get("url");
                    msg = "Testin广告";
                    String img = adidEntry.get("img");
                    // Type 1 is built from the entry's "img" and "url" and loads with an empty
                    // adid, since the entry carries no ad id.
                    TestinH5AD testinAd = new TestinH5AD(adContainer, img, url, 16);
                    adView = testinAd;

                    testinAd.adjustBtn(0x10);

                    adid = "";
                    break;
                }
                case "4":
                    adid = adidEntry.get("adid");
                    adView = new ToutiaoNativeAD(adContainer);
                    break;
                case "5":
                    adid = adidEntry.get("adid");
                    adView = new ToutiaoNative2AD(adContainer);
                    break;
                case "6": {
                    msg = "万汇广告";
                    adid = adidEntry.get("adid");
                    adView = new WanhuiMixBanner2AD(adContainer);
                    break;
                }
                default:
                    msg = "";
                    adid = "";
            }

            if (!TextUtils.isEmpty(msg)) {
                Logger.d("搜索页当前返回的广告商为:" + msg);
                ToastUtil.toastCSD("搜索页当前返回的广告商为:" + msg, true);
            }

            // Only the default case leaves adView null, so every handled type starts loading with
            // the caller's listener.
            if (adView != null) {
                adView.loadAD(activity, adid, listener);
            }

        }
        return adView;
    }


}
