/*
 * Picks the home-screen interstitial ad by rotating through ad configurations from the server,
 * keeping only entries whose "type" is in a supported list, and builds the matching interstitial
 * view. The singleton from create() restores its own rotation index from SharedPreferences and
 * sets up the supported types. init() filters the list through handle(). Each loadAD() call takes
 * the next entry from getAdid(), which saves the advanced index. For the interstitial types,
 * homeAd() is called on the new view before loadAD starts the request with the entry's adid.
 * loadAD returns null when the list is empty, the entry lacks a "type" or no view is built.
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
import java.util.List;
import java.util.Map;

//1、确定广告商
//2、针对广告商创建不同实现并加载
public class HomePopADFactory {
    private static HomePopADFactory sInstance;

    /**
     * 当前对应的下标
     */
    private int index = 0;

    /**
     * 所有广告集合
     */
    private List<Map<String, String>> mAdids;

    /**
     * 后台返回的对应广告id列表
     */
    List<String> currentAdids = new ArrayList<>();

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
                // containsValue looks at every value in the map, not just "type".
                if (map.containsValue(type)) {
                    isSupport = true;
                    break;
                }
            }
        }
        return isSupport;
    }

    /**
     * These codes decide which entries handle() keeps.
     */
    private void initSupportType() {
        mSupportTpye.add("0");
        mSupportTpye.add("4");
        mSupportTpye.add("6");
    }

    public void init(List<Map<String, String>> adids) {
        if (adids != null && adids.size() > 0) {
            Logger.d("首页有插屏广告返回:size=" + adids.size());
        } else {
            Logger.d("首页无插屏广告返回!");
        }
        // handle() both assigns mAdids and returns it, and null or empty input passes through
        // unchanged.
        this.mAdids = handle(adids);
    }

    /**
     * 当前不支持的广告商存储起来
     */
    public void unsupportType(String type) {
        // This only affects later init() calls, not the list that is already filtered.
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
                // Entries with no "type" give null and are filtered out.
                if (mSupportTpye.contains(map.get("type"))) {
                    mAdids.add(map);
                }
            }

            return mAdids;
        }
        return adids;
    }

    private HomePopADFactory() {
        //读取SharedPreferences中记录的广告idnex值
        index = (int) SpUtil.get(MyApp.getAppContext(), "home_pop_ad_index", 0, "file_simple_data");
        mSupportTpye = new ArrayList<>();
        // The list must be allocated before initSupportType() fills it.
        initSupportType();
    }

    /**
     * HomepopAdFactory 单例创建
     * 双重检查锁单例模式
     *
     **/
    public static HomePopADFactory create() {
        // The null check is repeated inside the lock so two threads cannot both construct an
        // instance.
        if (sInstance == null) {
            synchronized (HomePopADFactory.class) {
                if (sInstance == null) {
                    sInstance = new HomePopADFactory();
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
        // This divides by the list size, so the list must be non-empty, as loadAD checks. Example:
        // with 2 entries and index 5, 5 % 2 = 1 picks the second entry, and 6 is persisted.
        int i = index % mAdids.size();
        index++;

        SpUtil.put(MyApp.getAppContext(), "home_pop_ad_index", index, "file_simple_data");

        return mAdids.get(i);
    }

    AbstractADView loadAD(final Activity context
            , final FrameLayout container, final ADListener listener) {

        if (mAdids == null || mAdids.size() == 0) {
            Logger.d("HomePopADFactory-loadAD:mAdids=null");
            return null;

        }
        Map<String, String> adidM = getAdid();
        // The switch below needs the "type" key.
        if (adidM == null || adidM.size() == 0 || !adidM.containsKey("type")) {
            return null;

        }
        Logger.d("当前需要展示首页的插屏广告:"+adidM.toString());

        AbstractADView ad = null;
        String adid = "";
        String from = "";
        // Only "4" and "6" assign ad here, so every other type makes loadAD return null.
        switch (adidM.get("type")) {
            case "4":
                ToutiaoInterstitialAD interstticialAD = new ToutiaoInterstitialAD(container);
                ad = interstticialAD;
                ToutiaoInterstitialAD toutiaoInterstitialAd = (ToutiaoInterstitialAD) ad;
                //是首页广告还是首页(小icon)
                interstticialAD.homeAd();
                adid = adidM.get("adid");
                from = "头条广告";
                break;
            case "6":
                WanhuiInterstitialAD wanhuiInterstitialAd = new WanhuiInterstitialAD(container);
                ad = wanhuiInterstitialAd;
                WanhuiInterstitialAD wanhuiADState = (WanhuiInterstitialAD) ad;
                //是首页广告还是首页(小icon)
                wanhuiADState.homeAd();
                adid = adidM.get("adid");
                from = "万汇广告";
                break;
            //h5广告:不创建广告视图
            case "1":
                String url = adidM.get("url");
                String img = adidM.get("img");
                if(!TextUtils.isEmpty(url) || !TextUtils.isEmpty(url)){
                }
                from = "Testin广告";
                break;
        }
        // The log and toast appear only when a case set from.
        if(!TextUtils.isEmpty(from)){
            Logger.d("当前返回的插屏广告商为:"+from);
        ToastUtil.toastCSD("首页当前返回的插屏广告商为:"+from,true);
        }
        // The ad request starts only after homeAd() has configured the view.
        if (ad != null)
            ad.loadAD(context, adid, listener);
        return ad;
    }
}
