package com.fenledex.jj.ad.factory;

import android.app.Activity;
import android.text.TextUtils;

import com.fenledex.jj.ad.HotPopLoader;
import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AdListenerAdapter;
import com.fenledex.jj.ad.inner.wanhui.YFInterstitialListenerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.pribefen.android.core.inter.YFAdInterstitialAds;
import com.pribefen.android.model.YFAdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePopADSFactory {

    // 当前对应的下标
    private int index = 0;
    // 所有广告集合
    private List<Map<String, String>> mAdids;
    // 记录支持的广告商
    private List<String> mSupportTpye;
    // 广告数据
    private HomePopADSFactory.ADState mAdState;
    // 插屏广告
    private WeakReference<YFAdInterstitialAds> adRef;

    private HomePopADSFactory() {
        // This is the same preference key as HomePopADFactory, so both move one shared rotation
        // position.
        index = (int) SpUtil.get(MyApp.getAppContext(), "home_pop_ad_index", 0, "file_simple_data");
        mSupportTpye = new ArrayList<>();
        initSupportType();
    }

    public void init(List<Map<String, String>> adids) {
        if (adids != null && adids.size() > 0) {
            Logger.d("首页有插屏广告返回:size=" + adids.size());
        } else {
            Logger.d("首页无插屏广告返回!");
        }
        this.mAdids = handle(adids);
    }

    private List<Map<String, String>> handle(List<Map<String, String>> adids) {
        if (adids != null && adids.size() != 0) {
            mAdids = new ArrayList<>();
            for (Map<String, String> map : adids) {
                if (mSupportTpye.contains(map.get("type"))) {
                    mAdids.add(map);
                }
            }
            return mAdids;
        }
        return adids;
    }

    /**
     * 轮流读取广告id值
     * @return 当前轮到的广告配置
     */
    private Map<String, String> getAdid() {
        int i = index % mAdids.size();
        index++;

        SpUtil.put(MyApp.getAppContext(), "home_pop_ad_index", index, "file_simple_data");

        return mAdids.get(i);
    }

    /**
     * 判断是否支持该广告类型
     */
    public boolean isSupportType(String type) {
        boolean isSupport = false;
        if (mAdids != null && mAdids.size() > 0) {
            for (Map<String, String> map : mAdids) {
                if (map.containsValue(type)) {
                    isSupport = true;
                    break;
                }
            }
        }
        return isSupport;
    }

    /**
     * 当前不支持的广告商存储起来
     */
    public void unsupportType(String type) {
        if (mSupportTpye != null) {
            mSupportTpye.remove(type);
        }
    }

    private void initSupportType() {
        mSupportTpye.add("0");
        mSupportTpye.add("4");
        mSupportTpye.add("6");
    }

    /**
     * 预加载插屏广告
     */
    public void prefetch(Activity activity) {
        Logger.d("HomePopADSFactory prefetch");
        if (mAdids == null || mAdids.size() == 0) {
            onAdFailed("无广告");
            return;
        }
        Map<String, String> adidM = getAdid();
        if (adidM == null || adidM.size() == 0 || !adidM.containsKey("type")) {
            onAdFailed("不支持广告");
            return;
        }

        String adId = adidM.get("adid");
        String type = adidM.get("type");

        // Only type "6" is loaded here. Any other type has still used up its rotation turn in
        // getAdid.
        if (!TextUtils.equals(type, "6")) {
            onAdFailed("首页插屏广告只支持万汇");
            return;
        }

        // One ADState is reused. The previous ad and context are released first, while the
        // listener set by loadAd is kept.
        if (mAdState == null) {
            mAdState = new ADState();
        } else {
            if (mAdState.ctx != null) {
                mAdState.ctx.clear();
                mAdState.ctx = null;
            }
            if (mAdState.ad != null) {
                try {
                    mAdState.ad.destroy();
                } catch (Throwable t) {
                }
                mAdState.ad = null;
            }
        }
        mAdState.adId = adId;
        // A new prefetch needs a fresh loadAd before it may show.
        mAdState.canLoad = false;

        if (!AdFactoryManager.getInstance().canLoadAD(type)) {
            mAdState.state = -1;
            onAdFailed("无法加载");
            return;
        }

        // A null activity falls back to the app's current activity, which must still pass
        // ctxValid.
        if (activity == null)
            activity = MyApp.getAppContext().getCurrentActivity();

        if (!ctxValid(activity)) {
            onAdFailed("当前页面无法加载!");
            return;
        }

        YFAdInterstitialAds ad = new YFAdInterstitialAds(activity, new YFInterstitialListenerAdapter(activity, true) {
            @Override
            public void onAdSuccess() {
                HomePopADSFactory.this.mAdState.state = -1;
                if (adRef != null && adRef.get() != null)
                    HomePopADSFactory.this.onAdRendered(adRef.get());
            }

            @Override
            public void onAdExposure() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                HomePopADSFactory.this.mAdState.state = 0;
                HomePopADSFactory.this.onAdClosed();
            }

            @Override
            public void onAdFailed(YFAdError yfAdError) {
                HomePopADSFactory.this.mAdState.state = -3;
                HomePopADSFactory.this.onAdFailed("加载失败");
            }

            @Override
            public void onAdRenderFailed() {
                HomePopADSFactory.this.mAdState.state = -2;
                HomePopADSFactory.this.onAdFailed("渲染失败");
            }
        });
        // The ad is held weakly here. mAdState.ad takes the strong reference once onAdRendered
        // runs.
        adRef = new WeakReference<>(ad);
        // This loads without showing. Showing is left to onAdRendered.
        ad.loadOnly(adId);
    }

    private boolean ctxValid(Activity ctx) {
        return ctx != null &&
                !Checker.assertActivityDestroyed(ctx)
                && !ctx.getClass().getSimpleName().contains("SplashNewActivity");
    }

    private void onAdRendered(YFAdInterstitialAds ad) {
        Logger.d("HomePopADSFactory onAdRendered");
        if(mAdState != null){
            mAdState.ad = ad;
            // The ad is shown only after loadAd has asked for it. A prefetch on its own just keeps
            // the rendered ad in mAdState.ad.
            if(mAdState.canLoad == true){
                // The foreground activity is preferred. If it is invalid, such as the splash
                // screen, the one given to loadAd is used instead.
                Activity currentActivity = MyApp.getAppContext().getCurrentActivity();
                if(!ctxValid(currentActivity)){
                    if(mAdState.ctx != null && mAdState.ctx.get() != null)
                        currentActivity = mAdState.ctx.get();
                }
                if(Checker.assertActivityDestroyed(currentActivity))return;
                if(mAdState.ad != null){
                    Logger.d("HomePopADSFactory showInteractionExpressAd currentActivity="+currentActivity.getClass().getSimpleName());
                    // The pop is marked as showing before showAds. onAdFailed and onAdClosed clear
                    // the flag.
                    HotPopLoader.getInstance().currentShowingPopAd(true);
                    mAdState.ad.showAds(currentActivity);
                }
            }
        }
    }

    /**
     * True only when there is a config, the user is not VIP, config.code is not above the
     * installed versionCode, and it is not the case that show_pop_chooserole > 0 with a non-empty
     * ap. For example, show_pop_chooserole 1 with an empty ap does not block.
     */
    public boolean enableHomePopAD(){
        Config config = ConfigProvider.getInstance().getConfigInternal();
        int versionCode = AppInfoProvider.getInstance().versionCode();
        int show_pop_chooserole = config != null ? config.show_pop_chooserole : 0;
        String APConfig = config != null ? config.ap : null;
        boolean isEmptyAdIdsTxt = TextUtils.isEmpty(APConfig);
        return config != null && !(show_pop_chooserole > 0 && !isEmptyAdIdsTxt) &&
                config.is_vip <= 0 && (config.code <= versionCode);
    }

    /**
     * The listener is cleared, so later ad callbacks notify nobody. mAdids and the rotation index
     * are kept.
     */
    public void destroy() {
        if (mAdState != null) {
            mAdState.listener = null;
            mAdState.state = 0;
            if (mAdState.ctx != null) {
                mAdState.ctx.clear();
                mAdState.ctx = null;
            }
            mAdState.canLoad = false;
            if (mAdState.ad != null) {
                try {
                    mAdState.ad.destroy();
                } catch (Throwable t) {
                }
                mAdState.ad = null;
            }
            mAdState.adId = null;
        }
    }

    private void onAdFailed(String msg) {
        Logger.d("HomePopADSFactory onAdFailed:"+msg);
        // The flag is cleared even when nothing was shown, so a failed load never leaves the pop
        // marked as showing.
        HotPopLoader.getInstance().currentShowingPopAd(false);
        if (mAdState != null && mAdState.listener != null) mAdState.listener.onAdLoadFailed(msg);
    }

    private void onAdClosed() {
        Logger.d("HomePopADSFactory onAdClosed");
        HotPopLoader.getInstance().currentShowingPopAd(false);
        if (mAdState != null && mAdState.listener != null) mAdState.listener.onAdClosed();
    }

    public void onActivityResult(int requestCode, int resultCode) {
        try {
            if (mAdState != null && mAdState.ad != null) {
            }
        } catch (Throwable t) {
        }
    }

    /**
     * The show can happen in either order. If prefetch has already rendered the ad, it is shown
     * here at once. Otherwise canLoad is armed and onAdSuccess shows the ad when rendering
     * finishes. Without an earlier prefetch the listener fails at once.
     */
    public void loadAd(Activity context, AdListenerAdapter listener) {
        Logger.d("HomePopADSFactory loadAd");
        if (mAdState != null) {
            mAdState.listener = listener;
            mAdState.canLoad = true;
            if (mAdState.ad != null) {
                // The fallback activity is only recorded when the ad is already ready. In the
                // other order, onAdRendered has no fallback activity.
                mAdState.ctx = new WeakReference<>(context);
                onAdRendered(mAdState.ad);
            }
        } else if (listener != null) {
            listener.onAdLoadFailed("未知错误");
        }
    }

    // 广告状态
    public static class ADState {
        public WeakReference<Activity> ctx;
        public YFAdInterstitialAds ad;
        public int state = 0;//0=未加载或已关闭;-1=加载成功或无法加载;-2=渲染失败;-3=加载失败
        public String adId;
        public ADListener listener;
        public boolean canLoad = false;
    }

    private static class HomePopADSFactoryHolder {
        /**
         * Built on the first getInstance call. Class initialization makes this single creation
         * thread-safe.
         */
        private static HomePopADSFactory INSTANCE = new HomePopADSFactory();
    }

    // 静态内部类单例
    public static HomePopADSFactory getInstance() {
        return HomePopADSFactoryHolder.INSTANCE;
    }

}
