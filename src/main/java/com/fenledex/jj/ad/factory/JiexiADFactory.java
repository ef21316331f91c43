/*
 * Chooses a banner ad from a server-supplied list, handing out one entry per call in rotation.
 * create() returns one shared instance, and its constructor restores the counter from the
 * "jiexi_ad_index" preference. init() filters the entries to types 0, 1, 4 and 6, and loadAD()
 * takes the next entry, builds a banner view for types 1, 4 or 6 and starts its load. mAdids and
 * index are shared between these calls, so init() must run before loadAD() can return a view.
 */
package com.fenledex.jj.ad.factory;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.ad.inner.h5.TestinH5AD;
import com.fenledex.jj.ad.inner.toutiao.ToutiaoBannerAD;
import com.fenledex.jj.ad.inner.wanhui.WanhuiMixBannerAD;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JiexiADFactory {

    private static JiexiADFactory sInstance;
    private List<Map<String, String>> mAdids;
    private int index = 0;
    private List<String> mSupportTpye;

    private JiexiADFactory() {
        index = (int) SpUtil.get(MyApp.getAppContext(), "jiexi_ad_index", 0, "file_simple_data");
        mSupportTpye = new ArrayList<>();
        initSupportType();
    }

    /**
     * True once any stored entry contains the string among its values, whichever key holds it;
     * false when no entries are stored.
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
     * unsupportType() can remove a type here, but only lists given to later init() calls are
     * affected.
     */
    private void initSupportType() {
        mSupportTpye.add("0");
        mSupportTpye.add("1");
        mSupportTpye.add("4");
        mSupportTpye.add("6");
    }

    public void init(List<Map<String, String>> adids) {
        // This assignment is replaced by handle() below; for a null or empty list both leave
        // mAdids as that same list.
        mAdids = adids;
        if (adids != null && adids.size() > 0) {
            Logger.d("解析答案页有广告返回:size=" + adids.size());
        } else {
            Logger.d("解析答案页无广告返回!");
        }
        mAdids = handle(adids);
    }

    public void unsupportType(String type) {
        if (mSupportTpye != null) {
            mSupportTpye.remove(type);
        }
    }

    /**
     * Keeps entries whose "type" is in mSupportTpye, e.g. types 1, 5, 6 keep 1 and 6; a null or
     * empty list is returned unchanged.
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
     * Double-checked lazy creation, so only one instance is built even if two threads call this
     * before it exists.
     */
    public static JiexiADFactory create() {
        if (sInstance == null) {
            synchronized (JiexiADFactory.class) {
                if (sInstance == null) {
                    sInstance = new JiexiADFactory();
                }
            }
        }
        return sInstance;
    }

    // Round-robin over the ads; the position is persisted across launches
    private Map<String, String> getAdid() {
        // With 4 entries and index 9 this picks entry 1 and saves 10; the saved value keeps the
        // rotation going after a restart.
        int offset = index % mAdids.size();
        index++;
        SpUtil.put(MyApp.getAppContext(), "jiexi_ad_index", index, "file_simple_data");
        return mAdids.get(offset);
    }

    /**
     * Returns null when no entries are stored, the picked entry is empty or has no "type", or the
     * type has no case; otherwise the built banner has already been asked to load.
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
            Logger.d("当前需要展示解析答案页的Banner广告:" + adidEntry.toString());
            String adid, msg;
            switch (adidEntry.get("type")) {
                case "1": {
                    msg = "Testin广告";
                    adid = "";
                    String url = adidEntry.get("url");
                    String img = adidEntry.get("img");
                    // Type 1 needs no ad id: the view is built from the entry's "img" and "url",
                    // and an empty adid is passed to the load.
                    adView = new TestinH5AD(adContainer, img, url, 0);
                    break;
                }
                case "6": {
                    msg = "万汇广告";
                    adid = adidEntry.get("adid");
                    adView = new WanhuiMixBannerAD(adContainer, 0);
                    break;
                }
                case "4": {
                    msg = "头条广告";
                    adid = adidEntry.get("adid");
                    adView = new ToutiaoBannerAD(adContainer, 0);
                    break;
                }
                default: {
                    msg = "";
                    adid = "";
                }
            }

            // The default case leaves msg empty, so type 0 entries produce no log line or toast
            // and no view.
            if (!TextUtils.isEmpty(msg)) {
                Logger.d("当前返回的广告商为:" + msg);
                ToastUtil.toastCSD("答案页当前返回的Banner广告商为:" + msg, true);
            }

            if (adView != null) {
                adView.loadAD(activity, adid, listener);
            }

        }
        return adView;
    }

}
