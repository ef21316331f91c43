/*
 * Holds the remote app configuration in a lazily created singleton. fetchConfig either returns the
 * cached Config or requests a new one with the screen size. A successful fetch stores the Config,
 * saves it as JSON in MMKV, and initializes the ad, age-detection, app-lock and message managers
 * from it. loadConfigFromFile restores a saved Config from the same MMKV key and initializes the
 * ad, app-lock and message managers again. The ad id getters read the current Config on each call,
 * so they return empty strings until one of the two load paths has set it.
 */
package com.fenledex.jj.provider;

import com.google.gson.reflect.TypeToken;
import com.jj.common.utils.JsonExtKt;
import com.jj.o5wang.utils.CrashLogUploader;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.event.OnConfigFetchedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.HumanAgeDetector;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.home.utils.MessageManager;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.homework.utils.TemplateHtmlFetcher;
import com.taltetia.common.other.AppLockManager;
import com.taltetia.kt.utils.ConfigHelper;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import net.braberia.compat.Function1Adapter;

import org.greenrobot.eventbus.EventBus;

public class ConfigProvider {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ConfigProvider INSTANCE;

    private Config config;
    private int screenWidth;
    private int screenHeight;

    /**
     * The screen size is read once here. fetchConfig reads it again if either value is still 0.
     */
    private ConfigProvider(){
        screenWidth = ScreenUtil.getScreenWidth();
        screenHeight = ScreenUtil.getScreenHeight();
    }

    public static ConfigProvider getInstance(){
        if(INSTANCE == null){
            synchronized(ConfigProvider.class){
                if(INSTANCE == null){
                    INSTANCE = new ConfigProvider();
                }
            }
        }
        return INSTANCE;
    }

    private List<OnRequestListener<Config>> mListenerInfo = new ArrayList<>();
    private synchronized void addCallback(OnRequestListener<Config> listener){
        if(!mListenerInfo.contains(listener)){
            mListenerInfo.add(listener);
        }
    }

    private synchronized void dispatchResult(Config config, boolean success, String errMsg){
        if(success){
            for(OnRequestListener<Config> listener : mListenerInfo){
                listener.onSuccess(config, false);
            }
        }else{
            for(OnRequestListener<Config> listener : mListenerInfo){
                listener.onFailure(errMsg, false);
            }
        }
        mListenerInfo.clear();
    }

    public Config getConfigInternal(){
        return config;
    }

    /**
     * True only when splashAdId returns a non-empty id. A matching entry whose adid is missing or
     * empty still counts as disabled.
     */
    public boolean enableSplashAd() {
        return !splashAdId().isEmpty();
    }

    /**
     * Scans params_ad_hot_screen and keeps the adid of the last entry whose type is "6". For
     * example, entries {type "6", adid "a"} and {type "6", adid "b"} give "b". With no match, or a
     * null or empty list, it returns "".
     */
    public String hostSplashAdId() {
        String adId = "";
        if (config != null && config.params_ad_hot_screen != null && config.params_ad_hot_screen.size() > 0) {
            for (int i = 0; i < config.params_ad_hot_screen.size(); i++) {
                Map<String, String> paramsAdHotScreenItem = config.params_ad_hot_screen.get(i);
                String type = paramsAdHotScreenItem.get("type");
                String id = paramsAdHotScreenItem.get("adid");
                // Missing keys become "", so the equals call below cannot throw and the result is
                // never null.
                if (type == null) {
                    type = "";
                }
                if (id == null) {
                    id = "";
                }
                if (type.equals("6")) {
                    adId = id;
                }
            }
        }
        return adId;
    }

    /**
     * Applies the same last-match rule to params_ad_screen.
     */
    public String splashAdId() {
        String adId = "";
        if (config != null && config.params_ad_screen != null && config.params_ad_screen.size() > 0) {
            for (int i = 0; i < config.params_ad_screen.size(); i++) {
                Map<String, String> paramsAdScreenItem= config.params_ad_screen.get(i);
                String type = paramsAdScreenItem.get("type");
                String id = paramsAdScreenItem.get("adid");
                if (type == null) {
                    type = "";
                }
                if (id == null) {
                    id = "";
                }
                if (type.equals("6")) {
                    adId = id;
                }
            }
        }
        return adId;
    }

    public boolean enableHotSplashAd() {
        return !hostSplashAdId().isEmpty();
    }

    /**
     * 获取配置
     * @param listener
     */
    public void fetchConfig(final boolean enableCache, final OnRequestListener<Config> listener) {
        // With caching enabled and a Config already loaded, the listener is called at once on the
        // caller's thread and no request is made.
        if(enableCache && (config != null)) {
            if(listener != null){
                listener.onSuccess(config, false);
            }
        }else{
            // A 0 means the size was not available when the singleton was built. It is read again
            // so the request does not send 0 as a dimension.
            if(screenWidth == 0){
                screenWidth = ScreenUtil.getScreenWidth();
            }

            if(screenHeight == 0){
                screenHeight = ScreenUtil.getScreenHeight();
            }

            // The request runs on an IO thread and the callbacks run on the main thread, so
            // listeners may update UI directly.
            HttpManagerNew.getInstance().getHttpService()
                    .getProperties(screenWidth, screenHeight)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<Config>() {
                        @Override
                        protected void error(Throwable e) {
                            // On failure the stored config is left unchanged.
                            if(listener != null) {
                                listener.onFailure(e.getMessage(), false);
                            }
                        }

                        @Override
                        protected void success(Config confg) {
                            // The field is assigned before saving because saveConfig2File
                            // serializes this field, not the argument.
                            config = confg;
                            saveConfig2File();

                            AdFactoryManager.getInstance().init(config);

                            HumanAgeDetector.init(confg.ap);

                            AppLockManager.getInstance().init(confg.app_lock);
                            MessageManager.getInstance().init(confg.system_message_count);

                            // The listener is called only after the managers are initialized, so
                            // it can rely on them. The template download, crash log upload and
                            // event post start after it returns.
                            if(listener != null) {
                                listener.onSuccess(ConfigProvider.this.config, false);
                            }
                            TemplateHtmlFetcher.preDownloadTmp();
                            CrashLogUploader.INSTANCE.pendingUploadCrashLog();
                            EventBus.getDefault().post(new OnConfigFetchedEvent());
                        }
                    });
        }
    }

    /**
     * Writes under "config_json", the key that loadConfigFromFile reads back.
     */
    public void saveConfig2File(){
        ConfigHelper.INSTANCE.edit(new Function1Adapter<MMKV>() {
            @Override
            protected void run(MMKV mmkv) {
                mmkv.encode("config_json", GsonUtils.toJson(config));
            }
        });
    }

    public void loadConfigFromFile(){
        String source = ConfigHelper.INSTANCE.get(new Function1<MMKV, String>() {
            @Override
            public String invoke(MMKV mmkv) {
                return mmkv.decodeString("config_json", "");
            }
        });
        // When nothing has been saved, it returns without touching the current config.
        if(source == null || source.isEmpty()) return;
        // Parse errors and manager init errors are caught and ignored. If parsing fails, the
        // config set before this call stays in place.
        try{
            Config c = JsonExtKt.parse(source, new TypeToken<Config>() {}.getType());
            if(c != null){
                config = c;
                AdFactoryManager.getInstance().init(config);
                AppLockManager.getInstance().init(config.app_lock);
                MessageManager.getInstance().init(config.system_message_count);
            }
        }catch(Throwable t){}
    }
}
