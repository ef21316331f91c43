/*
 * Picks the banner ad for the book detail page by rotating through ad configurations from the
 * server, keeping only entries whose "type" is in a supported list, and builds the matching ad
 * view. The singleton from create() restores the rotation index from SharedPreferences and sets up
 * the supported types. init() filters the incoming list through handle(). Each loadAD() call then
 * takes the next entry from getAdid(), which saves the advanced index so the rotation carries on
 * after a restart. loadAD() returns null when the list is empty, the entry has no "type" or no
 * case matches.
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
import java.util.List;
import java.util.Map;

public class BookDetailADFactory {
    private static BookDetailADFactory sInstance;

    /**
     * 当前对应的下标
     */
    private int index = 0;
    /**
     * 后台返回的所有广告id
     */
    Map<String, String> attributes;
    /**
     * 后台返回的对应广告id列表
     */
    List<String> currentAdids = new ArrayList<>();

    /**
     * 所有广告集合
     */
    private List<Map<String, String>> mAdids;
    /**
     * 记录支持的广告商
     */
    private List<String> mSupportTpye;

    /**
     * 判断是否支持该广告类型
     */
    public boolean isSupportType(String type) {
        boolean isSupport = false;
        if (mAdids != null && mAdids.size() > 0) {
            for (Map<String, String> map : mAdids) {
                // containsValue checks every value of the map, not only "type", so a match in any
                // field counts.
                if (map.containsValue(type)) {
                    isSupport = true;
                    break;
                }
            }
        }
        return isSupport;
    }

    /**
     * These are the supported type codes; handle() drops every entry whose "type" is not listed
     * here.
     */
    private void initSupportType() {
        mSupportTpye.add("0");
        mSupportTpye.add("1");
        mSupportTpye.add("4");
        mSupportTpye.add("6");
    }

    public void init(List<Map<String, String>> adids) {
        this.mAdids = adids;
        if (adids != null && adids.size() > 0) {
            Logger.d("书籍详情页有广告返回:size=" + adids.size());
        } else {
            Logger.d("书籍详情页无广告返回!");
        }
        // handle() sets mAdids itself and also returns it; for null or empty input it returns that
        // input unchanged.
        this.mAdids = handle(adids);
    }

    /**
     * 当前不支持的广告商存储起来
     */
    public void unsupportType(String type) {
        // Removing a type only affects later init() calls; a list that is already filtered keeps
        // its entries.
        if (mSupportTpye != null) {
            mSupportTpye.remove(type);
        }
    }

    /**
     * 能够支持的广告商
     */
    private List<Map<String, String>> handle(List<Map<String, String>> adids) {
        if (adids != null && adids.size() != 0) {
            mAdids = new ArrayList<>();
            for (Map<String, String> map : adids) {
                // An entry with no "type" gives null, which the list never contains, so that entry
                // is dropped.
                if (mSupportTpye.contains(map.get("type"))) {
                    mAdids.add(map);
                }
            }
            return mAdids;
        }
        return adids;
    }

    private BookDetailADFactory() {
        //读取SharedPreferences中记录的广告idnex值
        index = (int) SpUtil.get(MyApp.getAppContext(), "bookdetail_ad_index", 0, "file_simple_data");

        mSupportTpye = new ArrayList<>();
        // mSupportTpye must exist before initSupportType() adds to it.
        initSupportType();
    }

    /**
     * BookdetailAdFactory 单例创建
     * 双重检查锁单例模式
     *
     **/
    public static BookDetailADFactory create() {
        if (sInstance == null) {
            synchronized (BookDetailADFactory.class) {
                if (sInstance == null) {
                    sInstance = new BookDetailADFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * 轮流读取广告id值
     * @return 当前轮到的广告配置
     */
    private Map<String, String> getAdid() {
        // mAdids must be non-empty, and loadAD checks this first. Example: with 3 entries and
        // index 7, 7 % 3 = 1 picks the second entry, and 8 is saved.
        int i = index % mAdids.size();
        index++;

        SpUtil.put(MyApp.getAppContext(), "bookdetail_ad_index", index, "file_simple_data");

        return mAdids.get(i);
    }

    AbstractADView loadAD(final Activity context
            , final FrameLayout container, final ADListener lisrener) {

        if (mAdids == null || mAdids.size() == 0) {
            return null;
        }
        Map<String, String> adidM = getAdid();
        // The entry needs a "type" key for the switch below.
        if (adidM == null || adidM.size() == 0 || !adidM.containsKey("type")) {
            return null;

        }
        Logger.d("当前需要展示的书籍详情页Banner广告:"+adidM.toString());

        AbstractADView ad = null;
        String adid = "";
        String from = "";
        switch (adidM.get("type")) {
            //h5广告:
            case "1":
                String url = adidM.get("url");
                String img = adidM.get("img");
                // The H5 ad is built from img and url, so adid stays the empty string.
                ad = new TestinH5AD(container, img, url, 12);
                from = "Testin广告";
                break;
            //今日头条广告
            case "4":
                ad = new ToutiaoBannerAD(container, 24);
                adid = adidM.get("adid");
                from = "头条广告";
                break;
            //万汇广告
            case "6":
                WanhuiMixBannerAD wanhuiMixBannerAD = new WanhuiMixBannerAD(container, -1);
                ad = wanhuiMixBannerAD;
                adid = adidM.get("adid");
                from = "万汇广告";
                break;
        }
        // from stays empty when no case matched, and then nothing is logged or shown.
        if(!TextUtils.isEmpty(from)){
            Logger.d("当前返回的广告商为:"+from);
            ToastUtil.toastCSD("书籍详情页当前返回的广告商为:"+from,true);
        }
        // ad is null for types other than "1", "4" and "6", and the caller gets null.
        if (ad != null)
            ad.loadAD(context, adid, lisrener);
        return ad;
    }
}
