/*
 * Fetches, caches and parses per-placement ad configuration from a remote server, and posts
 * server-bidding and reward-verification requests. requestConfig reads any cached config for the
 * placement to choose a timeout, then startReq posts the encrypted body from requestParam. The
 * server reply, a network error and a main-thread timeout each end in handleData or parseConfig,
 * which build an AdPlace holding AdSource lists and fall back to the record stored under
 * "<place_id>_config". A fresh reply is written back there as four comma-joined fields. A single
 * instance holds state shared by all placements: the show count, the latest ad type and hot-start
 * flag, the mute flags, the sub-thread adv ids and the installed list, and each later request
 * overwrites the last three kinds of value.
 */
package com.pribefen.ads.uw.base.rest;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pribefen.ads.uw.base.bean.YdCustomRequestData;
import com.pribefen.ads.uw.common.rest.AdHttpUtils;
import com.pribefen.ads.uw.common.rest.HttpCallbackStringListener;
import com.pribefen.ads.uw.common.saas.bean.AdPlace;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.common.util.QuickAppHelper;
import com.pribefen.ads.uw.common.util.ReflectHelper;
import com.pribefen.ads.uw.common.util.YdAppBackgroundUtil;
import com.pribefen.ads.uw.config.utils.AesUtils;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.config.utils.SPUtil;
import com.pribefen.ads.uw.progurad.QuickAppMatchRule;
import com.pribefen.ads.uw.progurad.ConfigResultListener;
import com.pribefen.ads.uw.progurad.BidRequestListener;
import com.pribefen.ads.uw.progurad.WakeUpParams;
import com.pribefen.ads.uw.ydsdk.manager.YdConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位配置信息
 */
public class ConfigHelper {
    private static final String TAG = "YdSDK-API";
    /**
     * Sent as "version" in both the config request and the bid request, alongside SDK_VERSION_CODE
     * as "sdkVersionCode".
     */
    private static final String SDK_VERSION = "2.9.2";
    private static final String SDK_VERSION_CODE = "29201";
    /**
     * Base for all three endpoints posted to below: new config, server bidding and server verify.
     */
    private static final String HTTP_URL = "https://adserver.example";

    /**
     * volatile is required by the double-checked locking in getInstance, so that a thread cannot
     * see a reference to an instance whose constructor has not finished.
     */
    private static volatile ConfigHelper sInstance;

    private int queueNum;

    /**
     * 缓存时长
     */
    private int cacheAdTime;


    /**
     * 是否开启缓存
     */
    private int cacheSwitch;

    public AdSource adSource;

    /**
     * Filled by handleData from "support_sub_threads" and read by canThreadInit; it is shared by
     * all placements, so the latest config that lists any ids decides it.
     */
    private List<Integer> mThreadAdvIds;

    /**
     * Keyed by placement id; the value is true when the config's video_mute_playback was 1, and
     * getVideoSoundEnable inverts it.
     */
    private Map<String, Boolean> videoMutePlay;//true、false

    /**
     * Restored by initShowCount, raised and persisted by addShowCount, and sent to the server as
     * "cycle_limit" in every config request.
     */
    private long showCount;

    /**
     * Set by each requestConfig call and read by handleData to pick the splash or interstitial
     * wake-up slot; any other value skips wake-up setup.
     */
    private int mAdType;//1、开屏 3、插屏

    /**
     * Bundles from the device app list that checkApkExist confirmed; the list is created and
     * cleared only when app-list access is disabled, otherwise bundles are appended to any list
     * already present.
     */
    private List<String> installeds;

    /**
     * Copied from the latest requestConfig call into every traffic report built by sdkTrafficReq.
     */
    private boolean mIsHot = false;

    public List<String> getInstalleds() {
        return installeds;
    }

    /**
     * Returns false while no config has been parsed yet. Once the map exists, an unknown placement
     * gives true, because get returns null and null is not TRUE; a placement with
     * video_mute_playback 1 gives false, and one with 0 gives true.
     */
    public boolean getVideoSoundEnable(String place_id) {
        if (videoMutePlay != null) {
            return !Boolean.TRUE.equals(videoMutePlay.get(place_id));
        }

        return false;
    }

    /**
     * synchronized so concurrent increments are not lost; the new total is written under
     * "showCount", the key initShowCount reads back on the next start.
     */
    public synchronized void addShowCount() {
        showCount++;
        SPUtil.getInstance().putLong("showCount", showCount);
    }

    /**
     * False until some parsed config has supplied a non-empty "support_sub_threads" array; after
     * that, membership in the shared list decides.
     */
    public boolean canThreadInit(Integer advId) {
        if (mThreadAdvIds != null) {
            return mThreadAdvIds.contains(advId);
        }

        return false;
    }

    /**
     * In-memory form of the persisted record: key is the placement id that names the stored key
     * "<key>_config", and the other four fields are saved comma-joined in the order groupId,
     * testId, time, config.
     */
    public class ConfigSaveBean {
        private String key;
        private String groupId;
        private String testId;
        private long time;
        private String config;

        public String getConfig() {
            return config;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getKey() {
            return key;
        }

        public String getTestId() {
            return testId;
        }

        public long getTime() {
            return time;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * The first check skips locking once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from each creating an instance.
     */
    public static ConfigHelper getInstance() {
        if (sInstance == null) {
            synchronized (ConfigHelper.class) {
                if (sInstance == null) {
                    sInstance = new ConfigHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Call before the first addShowCount; otherwise showCount starts at 0 and the first increment
     * overwrites the stored total with 1.
     */
    public void initShowCount() {
        showCount = SPUtil.getInstance().getLong("showCount", 0);
    }

    /**
     * Builds the config request body. Each field is added in turn, and any exception is only
     * logged, so a partly filled object can still be returned and sent.
     */
    private JSONObject requestParam(String place_id, String req_id, YdCustomRequestData requestData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", req_id);
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            jsonObject.putOpt("app_id", DeviceUtil.appId);
            jsonObject.putOpt("place_id", place_id);

            // Values sent when no well-formed record is cached: empty group and test ids and an
            // update time of 0.
            Object group_id = "";
            Object test_id = "";
            Object update_time = 0;
            // Returning the cached group, test and update time lets the server compare them with
            // its current settings for this placement.
            ConfigSaveBean configSaveBean = getConfigBean(place_id);
            if (configSaveBean != null) {
                group_id = configSaveBean.getGroupId();
                test_id = configSaveBean.getTestId();
                // If the stored time could not be parsed, getConfigBean left it at 0, so 0 is sent
                // here.
                update_time = configSaveBean.getTime();
                LogcatUtil.d(TAG, "req update_time: " + update_time);
            } else {
                LogcatUtil.d(TAG, "req update_time: 0");
            }
            jsonObject.putOpt("group_id", group_id);
            jsonObject.putOpt("test_id", test_id);
            jsonObject.putOpt("update_time", update_time);

            jsonObject.putOpt("app", DeviceUtil.getAppInfo());
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());

            if (DeviceUtil.customMap != null) {
                // Custom key-value pairs from DeviceUtil are sent as one nested object only when
                // the map has been set.
                jsonObject.putOpt("user_defined", new JSONObject(DeviceUtil.customMap));
            }
            JSONArray appList = DeviceUtil.appList;
            // This block runs only while DeviceUtil holds a non-empty app list, and it nulls that
            // list at the end, so the list is sent once until DeviceUtil fills it again.
            if (appList != null && appList.length() > 0) {
                if (YdConfig.getInstance().hasDisableAppListAccess()) {
                    if (installeds == null) {
                        installeds = new ArrayList<>();
                    }
                    installeds.clear();
                }

                JSONArray tmpAppList = new JSONArray();
                // Only bundle names that checkApkExist confirms are sent; entries that are not
                // objects are skipped, and "app_list" is omitted when nothing passes.
                for (int i = 0; i < DeviceUtil.appList.length(); i++) {
                    JSONObject app = DeviceUtil.appList.optJSONObject(i);
                    if (app != null) {
                        String bundle = app.optString("bundle");
                        if (DeviceUtil.checkApkExist(bundle)) {
                            if (installeds != null) {
                                installeds.add(bundle);
                            }
                            tmpAppList.put(bundle);
                        }
                    }
                }
                if (tmpAppList.length() > 0) {
                    jsonObject.putOpt("app_list", tmpAppList);
                }
                // Records when the list was uploaded; the date is taken from DeviceUtil.getDate.
                SPUtil.getInstance().put(SPUtil.UPLOAD_DATE, DeviceUtil.getDate());
                DeviceUtil.appList = null;
            }


            //上传频次数据
            jsonObject.putOpt("cycle_limit", showCount);

            // The encrypted timestamp and AES key are added only when the caller supplies request
            // data.
            if (requestData != null) {
                jsonObject.putOpt("timestamp_encrypted", requestData.getTimestamp());
                jsonObject.putOpt("aes_key_encrypted", requestData.getAesKey());
            }
        } catch (JSONException jsonException) {
            LogcatUtil.debug(jsonException);
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }

        return jsonObject;
    }

    /**
     * 上报服务端，服务端验证激励视频回调
     */
    private JSONObject requestServerVerifyParam(String userId, String customParameters,
                                                String appId, String placeId, String transactionId,
                                                String rewardEcpm) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("user_id", userId);
            jsonObject.putOpt("custom_parameters", customParameters);
            jsonObject.putOpt("app_id", appId);
            jsonObject.putOpt("place_id", placeId);
            jsonObject.putOpt("transaction_id", transactionId);
            jsonObject.putOpt("reward_ecpm", rewardEcpm);
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
        return jsonObject;
    }

    /**
     * 转化为适合上传的格式
     */
    private JSONObject requestSdkBidParam(List<AdSource> list, String placeId,
                                          String reqId, int tmax) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("place_id", placeId);

            String group_id = "";
            String test_id = "";

            JSONArray imp = new JSONArray();
            for (AdSource adSource : list) {
                group_id = adSource.group_id;
                test_id = adSource.test_id;
                JSONObject jsonObjectItem = new JSONObject();
                jsonObjectItem.putOpt("bidfloor", adSource.bidfloor);
                jsonObjectItem.putOpt("bidfloorcur", "CNY");

                JSONObject video = new JSONObject();
                video.putOpt("h", 1920);
                video.putOpt("w", 1080);
                video.putOpt("minduration", 5);
                video.putOpt("maxduration", 60);
                jsonObjectItem.putOpt("video", video);
                jsonObjectItem.putOpt("app_id", adSource.app_id);
                jsonObjectItem.putOpt("tagid", adSource.tagid);
                jsonObjectItem.putOpt("adv_id", adSource.adv_id);
                jsonObjectItem.putOpt("slot_id", adSource.slot_id);
                jsonObjectItem.putOpt("buyer_id", adSource.buyer_id);
                jsonObjectItem.putOpt("support_h265", true);
                jsonObjectItem.putOpt("support_splash_zoomout", false);
                jsonObjectItem.putOpt("sdk_info", adSource.sdk_info);
                jsonObjectItem.putOpt("opensdk_ver", adSource.opensdk_ver);
                jsonObjectItem.putOpt("h", adSource.adSizeH);
                jsonObjectItem.putOpt("w", adSource.adSizeW);
                imp.put(jsonObjectItem);

            }
            jsonObject.putOpt("imp", imp);
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            JSONArray cur = new JSONArray();
            cur.put("CNY");
            jsonObject.putOpt("cur", cur);

            // tmax is passed through as the server's bidding timeout.
            jsonObject.putOpt("api_timeout", tmax);

            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());

            jsonObject.putOpt("group_id", group_id);
            jsonObject.putOpt("test_id", test_id);
            jsonObject.putOpt("id", reqId);

        } catch (JSONException jsonException) {
            LogcatUtil.debug(jsonException);
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }

        return jsonObject;
    }

    /**
     * 发起请求
     */
    private void startReq(final String place_id, YdCustomRequestData requestData,
                          final ConfigResultListener apiListener, int timeOut,
                          final long startTime) {

        // Generated once and used by the timeout path and the response path, so reports from
        // either path carry the same id.
        final String req_id = DeviceUtil.getReqID(place_id);
        // isReqDone and isTimeout belong to this request, so a second placement's request neither
        // resets nor sets them.
        final boolean[] isTimeout = {false};
        final boolean[] isReqDone = {false};
        // Only a positive timeout arms the timer: for example, with config_timeout 800 the cached
        // policy is delivered if no reply has come within 800 ms. requestConfig passes -1 when
        // nothing is cached.
        if (timeOut > 0) {
            Handler timeOutHandler = new Handler(Looper.getMainLooper());
            timeOutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isReqDone[0]) {
                        LogcatUtil.d(TAG, "Configure timeout and use the local policy");
                        String config = getConfig(place_id);
                        if (!TextUtils.isEmpty(config)) {
                            JSONObject jsonObject = ReflectHelper.parseResponseNew(config);
                            if (jsonObject != null) {
                                JSONObject adPlaceData = jsonObject.optJSONObject("adplace");
                                AdPlace adPlace = handleData(adPlaceData, req_id, place_id);
                                if (adPlace != null) {
                                    // isTimeout is set only after a usable AdPlace has been built,
                                    // so if the cached text fails to parse, the network callbacks
                                    // still report to the listener.
                                    isTimeout[0] = true;
                                    LogcatUtil.d(TAG, "超时使用缓存策略成功");
                                    // Cost is measured from the caller's startTime, not from when
                                    // this request was posted.
                                    long cost_time = System.currentTimeMillis() - startTime;
                                    apiListener.onSuccess(adPlace);
                                    sdkTrafficReq(adPlace.req_id, place_id, adPlace.group_id,
                                            adPlace.test_id, adPlace.track_id, false,
                                            cost_time);
                                }

                            }
                        }
                    }
                }
            }, timeOut);
        }

        // The body is the requestParam JSON encrypted by AesUtils; replies, including cached ones,
        // are decoded with ReflectHelper.parseResponseNew.
        AdHttpUtils.getInstance().doPost(HTTP_URL + "/server/newConfig",
                AesUtils.encrypt(requestParam(place_id, req_id, requestData).toString()),
                new HttpCallbackStringListener() {
                    @Override
                    public void onError(Exception e) {
                        // Marked before any other work so that a timer running after this point
                        // does not deliver the cache a second time.
                        isReqDone[0] = true;
                        LogcatUtil.d(TAG, "req onError: " + e.getMessage());
                        long cost_time = System.currentTimeMillis() - startTime;
                        String config = getConfig(place_id);
                        if (!TextUtils.isEmpty(config)) {
                            JSONObject jsonObject = ReflectHelper.parseResponseNew(config);
                            // On a network error the cached text is reused with saving off, so it
                            // is not written back; if it decodes to null, parseConfig reports the
                            // failure.
                            parseConfig(false, "", req_id, jsonObject, place_id, apiListener
                                    , cost_time, isTimeout);

                        } else {
                            // With neither a reply nor a cache, a traffic report with empty ids is
                            // sent and the listener fails.
                            sdkTrafficReq(req_id, place_id, "", "", "",
                                    false, cost_time);
                            apiListener.onFailed("config response error:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        isReqDone[0] = true;
                        LogcatUtil.d(TAG, "ResponseData: " + response);
                        long cost_time = System.currentTimeMillis() - startTime;
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject jsonObject = ReflectHelper.parseResponseNew(response);
                            // A reply whose code is 0 but which has no "adplace" falls back to the
                            // cached policy; any other decoded reply, or a null decode, goes to
                            // parseConfig with saving on.
                            if (jsonObject != null && jsonObject.has("code") &&
                                    jsonObject.optInt("code", -1)
                                            == 0 && !jsonObject.has("adplace")) {
                                // 未返回广告位配置时使用本地缓存策略
                                String config = getConfig(place_id);
                                if (!TextUtils.isEmpty(config)) {
                                    JSONObject configObject = ReflectHelper.parseResponseNew(config);
                                    parseConfig(false, "", req_id, configObject, place_id, apiListener,
                                            cost_time, isTimeout);
                                } else {
                                    sdkTrafficReq(req_id, place_id, "", "", "",
                                            false, cost_time);
                                    apiListener.onFailed("Incorrect configuration information");
                                }
                            } else {
                                // The raw response string, not the decoded object, is what gets
                                // saved, which is why cached text is decoded again with
                                // parseResponseNew when it is read.
                                parseConfig(true, response, req_id, jsonObject,
                                        place_id, apiListener, cost_time, isTimeout);
                            }

                        } else {
                            // An empty response body is handled like a network error: cached
                            // policy if present, failure otherwise.
                            String config = getConfig(place_id);
                            if (!TextUtils.isEmpty(config)) {
                                JSONObject jsonObject = ReflectHelper.parseResponseNew(config);
                                parseConfig(false, "", req_id, jsonObject,
                                        place_id, apiListener, cost_time, isTimeout);
                            } else {
                                sdkTrafficReq(req_id, place_id, "", "", "",
                                        false, cost_time);
                                apiListener.onFailed("Incorrect configuration information");
                            }
                        }

                    }

                    @Override
                    public void onJump(String url) {
                    }
                });
    }

    /**
     * Returns the fourth field of the stored record, or "" for an empty placement id, a missing
     * record, or a value that does not split into exactly four comma-separated parts. Example:
     * "g1,t1,42,abc" gives "abc".
     */
    private String getConfig(String place_id) {
        if (!TextUtils.isEmpty(place_id)) {
            String sp = SPUtil.getInstance().getString(place_id + "_config");
            if (!TextUtils.isEmpty(sp)) {
                String[] t = sp.split(",");
                if (t.length == 4) {
                    return t[3];
                }
            }
        }

        return "";
    }

    /**
     * Parses the same stored record as getConfig into a bean, or returns null under the same
     * conditions. A time that is not a number is logged and left at 0, but the bean is still
     * returned.
     */
    private ConfigSaveBean getConfigBean(String place_id) {
        if (!TextUtils.isEmpty(place_id)) {
            String sp = SPUtil.getInstance().getString(place_id + "_config");
            if (!TextUtils.isEmpty(sp)) {
                String[] t = sp.split(",");
                if (t.length == 4) {
                    ConfigSaveBean configSaveBean = new ConfigSaveBean();
                    configSaveBean.setGroupId(t[0]);
                    configSaveBean.setTestId(t[1]);
                    try {
                        long time = Long.parseLong(t[2]);
                        configSaveBean.setTime(time);
                    } catch (Throwable throwable) {
                        LogcatUtil.debug(throwable);
                    }
                    configSaveBean.setConfig(t[3]);
                    return configSaveBean;
                }
            }
        }

        return null;
    }

    /**
     * 保存策略信息
     */
    private void saveConfigToSP(ConfigSaveBean configSaveBean) {
        if (configSaveBean != null) {
            SPUtil.getInstance()
                    .putString(configSaveBean.getKey() + "_config", configSaveBean.getGroupId() + ","
                            + configSaveBean.getTestId() + "," + configSaveBean.getTime() + "," +
                            configSaveBean.getConfig());
        }
    }

    /**
     * Turns the JSON array stored under key into AdSource objects in server order, with sequence
     * set to each one's index. It returns an empty list, never null, when the key is missing or
     * the array is empty. A non-object element makes optJSONObject return null, and the next read
     * throws, which handleData's catch turns into a null AdPlace.
     */
    private synchronized List<AdSource> buildAdSourceList(String req_id, JSONObject responseData,
                                             String key, String track_id) {
        JSONArray ad_sources = responseData.optJSONArray(key);
        List<AdSource> bid_ad_sources = new ArrayList<>();
        if (ad_sources != null && ad_sources.length() != 0) {
            for (int i = 0; i < ad_sources.length(); i++) {
                AdSource adSource = new AdSource();
                JSONObject ad_source = ad_sources.optJSONObject(i);
                adSource.adv_id = ad_source.optInt("adv_id");
                adSource.mAdv_id = ad_source.optInt("adv_id");
                adSource.app_id = ad_source.optString("app_id");
                adSource.app_key = ad_source.optString("app_key");
                adSource.slot_id = ad_source.optString("slot_id");
                adSource.bidfloor = ad_source.optInt("bidfloor");
                // Defaults here and below apply when the server leaves a field out, for example a
                // 5-second count-down and a button size and sensitivity of 50.
                adSource.bidfloor_filter_sts = ad_source.optString("bidfloor_filter_sts", "S");
                adSource.tagid = ad_source.optString("tagid");
                adSource.mTagid = ad_source.optString("tagid");
                adSource.price = ad_source.optInt("price");
                adSource.skip = ad_source.optString("skip", "S");
                adSource.is_download = ad_source.optString("is_download", "S");
                String close_button_type = ad_source.optString("close_button_type", "A");
                adSource.setCloseButtonShow(close_button_type);
                adSource.count_down = ad_source.optInt("count_down", 5);
                adSource.button_size = ad_source.optInt("button_size", 50);
                adSource.sensitivity = ad_source.optInt("sensitivity", 50);
                adSource.sequence = i;
                adSource.advName = ad_source.optString("adv_name", "广告");
                adSource.req_id = req_id;
                // Group, placement and test ids come from the enclosing adplace object, so every
                // source in one list shares them.
                adSource.group_id = responseData.optString("group_id");
                adSource.place_id = responseData.optString("place_id");
                adSource.test_id = responseData.optString("test_id");
                adSource.parseJson(ad_source);
                adSource.track_id = track_id;
                //保存新增的字段
                adSource.customClassName = ad_source.optString("adapter_class");
                adSource.customParameJson = ad_source.optString("ext");
                bid_ad_sources.add(adSource);
            }
            return bid_ad_sources;
        } else {
            return bid_ad_sources;
        }

    }

    /**
     * Builds an AdPlace from the "adplace" object and, along the way, updates shared state:
     * quick-app rules, per-placement mute flags, wake-up parameters and sub-thread adv ids. Any
     * exception, including a null jsonObject when the reply had no "adplace", is logged and gives
     * null.
     */
    public AdPlace handleData(JSONObject jsonObject, String req_id, String place_id) {
        try {
            AdPlace adPlace = new AdPlace();
            // A fresh track id is drawn on every call, so the cached policy used after a timeout
            // and a later live reply get different track ids.
            String track_id = DeviceUtil.getReqID(place_id);
            adPlace.all_time = jsonObject.optInt("all_time");
            adPlace.group_id = jsonObject.optString("group_id");
            adPlace.place_id = jsonObject.optString("place_id");
            // An empty req_id is replaced with a newly generated one so the AdPlace always carries
            // an id.
            adPlace.req_id = TextUtils.isEmpty(req_id) ? DeviceUtil.getReqID(place_id) : req_id;
            adPlace.test_id = jsonObject.optString("test_id");
            adPlace.request_num = jsonObject.optInt("request_num", 1);
            adPlace.timeout = jsonObject.optInt("timeout");
            adPlace.requestInterval = jsonObject.optInt("request_interval", 500);
            adPlace.has_api_bid = jsonObject.optBoolean("has_api_bid");
            adPlace.api_timeout = jsonObject.optInt("api_timeout", 3000);
            adPlace.client_timeout = jsonObject.optInt("client_timeout", 5000);
            adPlace.server_verify = jsonObject.optBoolean("server_verify", false);
            adPlace.server_verify_time = jsonObject.optInt("server_verify_time", 0);
            //缓存策略
            String advCache = jsonObject.optString("adv_cache_sts", "S");
            // Only the value "A" turns caching on; the default "S" or any other value leaves it
            // off.
            if ("A".equals(advCache)) {
                adPlace.isOpenCache = true;
            }
            adPlace.enhanceTarget = jsonObject.optInt("enhance_target", 0);
            int cacheTime = jsonObject.optInt("adv_cache_time", 30);//30 分钟
            // Minutes to milliseconds, with a long factor so the product does not overflow int:
            // the default of 30 gives 1,800,000 ms.
            adPlace.cacheValidTime = cacheTime * 60 * 1000L;
            adPlace.floatingRatio = jsonObject.optDouble("floating_ratio", 1.0D);
            JSONArray advCacheabled_list = jsonObject.optJSONArray("adv_cacheabled_list");
            if (advCacheabled_list != null && advCacheabled_list.length() > 0) {
                adPlace.advCacheabledList = new ArrayList<>();
                for (int i = 0; i < advCacheabled_list.length(); i++) {
                    adPlace.advCacheabledList.add(advCacheabled_list.optInt(i));
                }
            }
            adPlace.track_id = track_id;

            adPlace.refresh_num = jsonObject.optInt("refresh_num", 0);
            adPlace.bid_notice_type = jsonObject.optInt("bid_notice_type", 0);
            adPlace.impress_freq_hour = jsonObject.optInt("impress_freq_hour", 0);
            adPlace.impress_freq_day = jsonObject.optInt("impress_freq_day", 0);
            adPlace.impress_interval = jsonObject.optInt("impress_interval", 0);
            adPlace.update_time = jsonObject.optLong("update_time", 0);
            adPlace.cache_queue_length = jsonObject.optInt("cache_queue_length", 1);
            adPlace.use_public_adplace = jsonObject.optInt("use_public_adplace", 1);
            adPlace.rela_public_adplace = jsonObject.optInt("rela_public_adplace", 0);
            adPlace.is_contrast = jsonObject.optInt("is_contrast", 0);
            adPlace.lbs = jsonObject.optInt("lbs", 0);
            adPlace.lbjg = jsonObject.optInt("lbjg", 5);
            adPlace.lbsx = jsonObject.optInt("lbsx", 3);
            adPlace.highest_bid_difference = jsonObject.optInt("highest_bid_difference", 0);
            adPlace.refresh = jsonObject.optInt("refresh", 0);
            adPlace.refresh_time = jsonObject.optInt("refresh_time", 30);
            adPlace.verify_ad_refresh = jsonObject.optInt("verify_ad_refresh", 0);
            adPlace.fill_price = jsonObject.optInt("fill_price", 1);
            adPlace.is_need_header = jsonObject.optInt("is_need_header", 0);
            adPlace.bdt = jsonObject.optInt("bdt", 0);
            adPlace.post_click_strategy = jsonObject.optInt("post_click_strategy", 0);
            int quick_enable = jsonObject.optInt("enable_quick_app", 1);
            // Keyed by the place_id found in the config, not by the caller's argument; enabled (1)
            // by default.
            QuickAppHelper.getInstance().setEnableQuickApp(adPlace.place_id, quick_enable);
            // Kept in its own try so a malformed quick-app list is only logged and does not stop
            // the AdPlace from being built.
            try {
                JSONArray quick_app_list = jsonObject.optJSONArray("quick_app_list");
                if (quick_app_list != null && quick_app_list.length() > 0) {
                    List<String> tmpKeys = new ArrayList<>();
                    for (int i = 0; i < quick_app_list.length(); i++) {
                        tmpKeys.add(quick_app_list.optString(i));
                    }
                    QuickAppHelper.getInstance().addListQuickKey(tmpKeys);
                }
                JSONArray quickapp_match_rule_list = jsonObject.optJSONArray("quickapp_match_rule_list");
                if (quickapp_match_rule_list != null && quickapp_match_rule_list.length() > 0) {
                    List<QuickAppMatchRule> matchRules = new ArrayList<>();
                    for (int i = 0; i < quickapp_match_rule_list.length(); i++) {
                        JSONObject quickapp_match_rule = quickapp_match_rule_list.optJSONObject(i);
                        if (quickapp_match_rule != null) {
                            QuickAppMatchRule matchRule = new QuickAppMatchRule();
                            matchRule.setPrefix(quickapp_match_rule.optString("prefix"));
                            matchRule.setContainsStr(quickapp_match_rule.optString("contains_str"));
                            matchRules.add(matchRule);
                        }
                    }
                    QuickAppHelper.getInstance().addListQuickMatch(matchRules);
                }

            } catch (Throwable throwable) {
                LogcatUtil.debug(throwable);
            }
            // Defaults to 1, so a placement is muted unless the server sends another value.
            int video_mute_playback = jsonObject.optInt("video_mute_playback", 1);
            setVideoMutePlay(adPlace.place_id, video_mute_playback == 1);

            int tiger = jsonObject.optInt("bg_wake_up", 0);
            int wakeUpTime = jsonObject.optInt("bg_wake_up_time", 300);
            // Wake-up is set only when bg_wake_up is 1 and the delay is positive; seconds become
            // milliseconds, so the default of 300 gives 300,000 ms. The slot follows the ad type
            // of the most recent requestConfig call.
            if (tiger == 1 && wakeUpTime > 0) {
                WakeUpParams wakeUpParams = new WakeUpParams(wakeUpTime * 1000L, adPlace.place_id);
                if (mAdType == 1) {
                    YdAppBackgroundUtil.getInstance().setWakeUpParamsSpread(wakeUpParams);
                } else if (mAdType == 3) {
                    YdAppBackgroundUtil.getInstance().setWakeUpParamsInterstitial(wakeUpParams);
                }
            }

            // Four lists are read from four keys; "client_bid_ad_sources" fills
            // c2s_bid_ad_sources. Missing keys give empty lists.
            adPlace.ad_sources = buildAdSourceList(req_id, jsonObject, "ad_sources", track_id);
            adPlace.bid_ad_sources = buildAdSourceList
                    (req_id, jsonObject, "bid_ad_sources", track_id);
            adPlace.bottom_ad_sources = buildAdSourceList
                    (req_id, jsonObject, "bottom_ad_sources", track_id);
            adPlace.c2s_bid_ad_sources = buildAdSourceList
                    (req_id, jsonObject, "client_bid_ad_sources", track_id);

            // Entries that are not numbers become 0. The shared list is replaced only when the
            // array is non-empty, so a config without it keeps an earlier placement's ids.
            JSONArray threadAdvArray = jsonObject.optJSONArray("support_sub_threads");
            if (threadAdvArray != null && threadAdvArray.length() > 0) {
                List<Integer> threadAdvIds = new ArrayList<>();
                for (int i = 0; i < threadAdvArray.length(); i++) {
                    threadAdvIds.add(threadAdvArray.optInt(i, 0));
                }
                if (!threadAdvIds.isEmpty()) {
                    mThreadAdvIds = threadAdvIds;
                }
            }
            return adPlace;
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
        return null;
    }

    /**
     * Packs the request outcome into a throwaway AdSource for ReportHelper; failures pass empty
     * ids. isHot comes from the latest requestConfig call.
     */
    public void sdkTrafficReq(final String req_id, final String place_id,
                              final String group_id, final String test_id, final String track_id,
                              final boolean isPreload, final long cost_time) {
        AdSource adSource1 = new AdSource();
        adSource1.req_id = req_id;
        adSource1.place_id = place_id;
        adSource1.group_id = group_id;
        adSource1.test_id = test_id;
        adSource1.isPreload = isPreload;
        adSource1.track_id = track_id;
        adSource1.cost_time = cost_time;
        adSource1.isHot = mIsHot;
        ReportHelper.getInstance().reportRequestAd(adSource1);
    }

    /**
     * Creates the map on first use; a later config for the same placement overwrites its flag.
     */
    private void setVideoMutePlay(String placeId, boolean videoMutePlay1) {
        if (videoMutePlay == null) {
            videoMutePlay = new HashMap<>();
        }

        videoMutePlay.put(placeId, videoMutePlay1);
    }

    /**
     * Handles a decoded config in three ways: null, a "code" other than -1, or any other object.
     * isTimeout stops the listener and traffic report from running a second time after the timeout
     * already served the cache, but saving still happens. Example: {"code":0,"adplace":{...}}
     * succeeds; {"code":1} without adplace fails because handleData returns null; {"msg":"x"}
     * fails and reports msg x.
     */
    private void parseConfig(boolean isSaveSP, String sourceData, String req_id,
                             JSONObject responseData,
                             String place_id,
                             ConfigResultListener apiListener, long cost_time,
                             boolean[] isTimeout) {
        if (responseData == null) {
            if (!isTimeout[0]) {
                sdkTrafficReq("", place_id, "", "", "",
                        false, cost_time);
                apiListener.onFailed("Incorrect configuration information,check config");
            }
        } else if (responseData.has("code")
                && responseData.optInt("code", -1) != -1) {
            JSONObject jsonObject = responseData.optJSONObject("adplace");
            AdPlace adPlace = handleData(jsonObject, req_id, place_id);
            if (adPlace != null) {
                // request_logic is read from the top level of the reply, not from adplace, and
                // defaults to 0.
                int request_logic = responseData.optInt("request_logic", 0);
                adPlace.request_logic = request_logic;
                LogcatUtil.d(TAG, "请求策略成功");
                if (!isTimeout[0]) {
                    apiListener.onSuccess(adPlace);
                    sdkTrafficReq(adPlace.req_id, place_id, adPlace.group_id,
                            adPlace.test_id, adPlace.track_id, false,
                            cost_time);
                }
                // Only fresh server replies are saved. The stored update_time is sent back as
                // "update_time" by the next requestParam.
                if (isSaveSP) {
                    ConfigSaveBean configSaveBean = new ConfigSaveBean();
                    configSaveBean.setKey(place_id);
                    configSaveBean.setGroupId(adPlace.group_id);
                    configSaveBean.setTestId(adPlace.test_id);
                    configSaveBean.setTime(adPlace.update_time);
                    configSaveBean.setConfig(sourceData);
                    saveConfigToSP(configSaveBean);
                    LogcatUtil.d(TAG, "保存策略成功");
                }
            } else if (!isTimeout[0]) {
                sdkTrafficReq("", place_id, "", "", "",
                        false, cost_time);
                apiListener.onFailed("Incorrect configuration information");
            }
            handleCrashReport(responseData);
        } else {
            if (!isTimeout[0]) {
                sdkTrafficReq("", place_id, "", "", "", false,
                        cost_time);
                apiListener.onFailed(responseData.has("msg") ? "Incorrect configuration " +
                        "information. msg:" + responseData.optString("msg") :
                        "Incorrect configuration information.");
            }
            // A reply without a usable code is still saved, with "default" ids and time 0, so
            // later requests send update_time 0 and cached fallbacks reuse this text.
            if (isSaveSP) {
                ConfigSaveBean configSaveBean = new ConfigSaveBean();
                configSaveBean.setKey(place_id);
                configSaveBean.setGroupId("default");
                configSaveBean.setTestId("default");
                configSaveBean.setTime(0);
                configSaveBean.setConfig(sourceData);
                saveConfigToSP(configSaveBean);
                LogcatUtil.d(TAG, "保存策略成功");
            }
        }
    }

    private void handleCrashReport(JSONObject responseData) {
        String crash_logs_sts = responseData.optString("crash_log_sts", "S");
    }

    /**
     * @param isHot        是否热启动
     * @param adType       广告类型
     * @param place_id     资源位id
     * @param responseData 请求的数据
     * @param apiListener  请求结果回调
     * @param startTime    开始时间
     */
    public void requestConfig(boolean isHot, int adType, final String place_id,
                              YdCustomRequestData responseData,
                              final ConfigResultListener apiListener,
                              final long startTime) {
        try {
            mIsHot = isHot;
            mAdType = adType;
            String string = getConfig(place_id);
            if (!TextUtils.isEmpty(string)) {
                JSONObject jsonObject = ReflectHelper.parseResponseNew(string);
                JSONObject jsonObject1 = jsonObject.optJSONObject("adplace");
                if (jsonObject1 != null) {
                    int config_timeout = jsonObject1.optInt("config_timeout");
                    startReq(place_id, responseData, apiListener, config_timeout, startTime);
                    return;
                }
            }

            startReq(place_id, responseData, apiListener, -1, startTime);
        } catch (Throwable throwable) {
            startReq(place_id, responseData, apiListener, -1, startTime);
        }
    }

    /**
     * Posts the encrypted requestSdkBidParam body to the server-bidding endpoint and hands the
     * decoded JSON to the listener. A reply that decodes to null is reported as a failure, and a
     * transport error passes on its message.
     */
    public void reqSDKBid(final List<AdSource> list, String placeId, final String reqId,
                          int tmax, final BidRequestListener listener) {
        AdHttpUtils.getInstance().doPost(HTTP_URL +
                        "/api/server_bidding",
                AesUtils.encrypt(requestSdkBidParam(list, placeId,
                        reqId, tmax).toString()),
                new HttpCallbackStringListener() {
                    @Override
                    public void onError(Exception e) {
                        LogcatUtil.d(TAG, "req onError: " + e.getMessage());
                        listener.onFailed("config response error:" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogcatUtil.d(TAG, "ResponseData: " + response);
                        JSONObject jsonObject = ReflectHelper
                                .parseResponseNew(response);
                        if (jsonObject != null) {
                            listener.onSuccess(jsonObject);
                        } else {
                            listener.onFailed("config response is null");
                        }
                    }

                    @Override
                    public void onJump(String url) {
                    }
                });
    }

    /**
     * Fire-and-forget report for server-side reward verification: a transport error is ignored and
     * a reply is only logged, so callers get no result.
     */
    public void reqVideoVerify(String userId, String customParameters, String appId,
                               String placeId, String transactionId, String rewardEcpm) {
        AdHttpUtils.getInstance().doPost(HTTP_URL +
                        "/server/serverVerify",
                AesUtils.encrypt(requestServerVerifyParam(userId, customParameters,
                        appId, placeId, transactionId, rewardEcpm).toString()),
                new HttpCallbackStringListener() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogcatUtil.d(TAG, "VideoVerify:" + response);
                    }

                    @Override
                    public void onJump(String url) {
                    }
                });
    }

    /**
     * 队列的数量
     */
    public void setQueueNum(int queueNum) {
        this.queueNum = queueNum;
    }

    /**
     * 获取队列数量
     */
    public int getQueueNum() {
        return this.queueNum;
    }


    /**
     * 设置缓存开关
     */
    public void setCacheSwitch(int cacheSwitch) {
        this.cacheSwitch = cacheSwitch;
    }


    /**
     * 获取缓存开关
     */
    public int getCacheSwitch() {
        return this.cacheSwitch;
    }


    /**
     * 设置缓存时长
     */
    public void setCacheAdTime(int cacheAdTime) {
        // Held as given. handleData derives AdPlace.cacheValidTime from the server's
        // adv_cache_time, not from this value.
        this.cacheAdTime = cacheAdTime;
    }


    /**
     * 获取缓存时长
     */
    public int getCacheAdTime() {
        return this.cacheAdTime;
    }

}
