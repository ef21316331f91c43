package com.pribefen.ads.uw.base.rest;

import android.text.TextUtils;

import com.pribefen.ads.uw.base.bean.PMControlBean;
import com.pribefen.ads.uw.common.rest.AdHttpUtils;
import com.pribefen.ads.uw.common.rest.HttpCallbackStringListener;
import com.pribefen.ads.uw.common.saas.bean.AdPlace;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.common.util.JSONUtil;
import com.pribefen.ads.uw.common.util.QuickAppHelper;
import com.pribefen.ads.uw.common.util.ReflectHelper;
import com.pribefen.ads.uw.common.util.YdAppBackgroundUtil;
import com.pribefen.ads.uw.config.utils.AesUtils;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.config.utils.OaidUtils;
import com.pribefen.ads.uw.config.utils.SPUtil;
import com.pribefen.ads.uw.config.utils.net.ThreadPoolManager;
import com.pribefen.ads.uw.dynamic.DynamicManager;
import com.pribefen.ads.uw.progurad.AdErrorInfo;
import com.pribefen.ads.uw.progurad.KeywordAdConfig;
import com.pribefen.ads.uw.progurad.KeywordAdManager;
import com.pribefen.ads.uw.progurad.SensorHelper;
import com.pribefen.ads.uw.report.Reporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {
    /**
     * Sent as "version" and "sdkVersionCode" in every payload built here.
     */
    private static final String SDK_VERSION = "2.9.2";
    private static final String SDK_VERSION_CODE = "29201";

    private static final int REPORT_DISPLAY = 1;
    private static final int REPORT_CLICK = 2;
    private static final int REQUEST_SDK = 8;
    private static final int REQUEST_SHOW = 9;
    private static final int REQUEST_C2S = 10;

    private static final int AD_OLD_MSS_ERROR_CODE = 20412;

    private static final String REPORT_DISPLAY_URL = "https://adtracker.adsvendor.example/log/impress?e=";
    private static final String REPORT_CLICK_URL = "https://adtracker.adsvendor.example/log/click?e=";
    private static final String REPORT_SHOW_URL = "https://adtracker.adsvendor.example/log/trigger_impress?e=";
    private static final String REPORT_CONNECT_URL = "https://adtracker.adsvendor.example/log/bid_response?e=";
    private static final String TRAFFIC_REQUEST_URL = "https://adtracker.adsvendor.example/log/traffic_request?e=";
    private static final String AD_FULL_URL = "https://adtracker.adsvendor.example/log/traffic_response?e=";
    private static final String REPORT_RESPONSE_URL = "https://adtracker.adsvendor.example/log/adv_response_merge_info?e=";
    private static final String REPORT_REQUEST_URL = "https://adtracker.adsvendor.example/log/adv_request_merge_info?e=";
    private static final String REPORT_DP_URL = "https://adtracker.adsvendor.example/log/js_dpurl?e=";
    private static final String DP_EFFECT_URL = "https://adtracker.adsvendor.example/log/dpEffect?e=";
    private static final String REPORT_ERROR_URL = "https://adtracker.adsvendor.example/log/error_response2?e=";
    private static final String REPORT_INIT_URL_NEW = "https://adtracker.adsvendor.example/log/newInitialization?e=";
    private static final String AD_IMPRESS_BACKGROUND_MERGE_URL = "https://adtracker.adsvendor.example/log/adv_impress_background_merge_info?e=";
    private static final String REPORT_BIDDING_URL = "https://adtracker.adsvendor.example/log/s2s_bidding_notice2";
    private static final String REPORT_KEYWORD_URL = "https://adtracker.adsvendor.example/log/ka_rep?e=";

    private static ReportHelper sInstance;

    /**
     * The instance is created lazily on the first call.
     */
    public static ReportHelper getInstance() {
        if (sInstance == null) {
            synchronized (ReportHelper.class) {
                if (sInstance == null) {
                    sInstance = new ReportHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns as soon as the report is queued on the pool. A null source sends nothing.
     */
    private synchronized void doRequest(int type, AdSource adSource) {
        if (adSource == null) {
            return;
        }
        // api-bid ads only report the show request
        if (adSource.isApiBidAd && REQUEST_SHOW != type) {
            return;
        }
        // The URL is built inside the pool task, so every boot-time cost_time is measured when the
        // task runs, not when the report was asked for.
        ThreadPoolManager.getInstance().addTask(() -> {
            // Any type other than the five constants falls through to an empty URL string.
            requestUrl(REPORT_DISPLAY == type ? getDisplayUrl(adSource) :
                    REPORT_CLICK == type ? getClickUrl(adSource) :
                            REQUEST_SDK == type ? getSdkRequestUrl(adSource) :
                                    REQUEST_SHOW == type ? getRequestShowUrl(adSource) :
                                            REQUEST_C2S == type ? getRequestC2SBiddingUrl(adSource) :
                                            ""
            );
        });
    }

    /**
     * Failures are only logged and never retried. Success and redirect responses are ignored.
     */
    private synchronized void requestUrl(final String url) {
        AdHttpUtils.getInstance().doGet(url, new HttpCallbackStringListener() {
            @Override
            public void onError(Exception exception) {
                LogcatUtil.d("YdSDk-doRequest", "上报失败:" + exception.toString());
            }

            @Override
            public void onJump(String url) {

            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }

    /**
     * cost_time is computed at build time for each source, so entries built later show larger
     * values.
     */
    private JSONArray getAdvInfoJsonArray(List<AdSource> listResponse) throws JSONException {
        JSONArray advInfoArray = new JSONArray();
        for (AdSource ad : listResponse) {
            JSONObject adInfoObj = new JSONObject();
            adInfoObj.putOpt("adv_id", ad.adv_id);
            adInfoObj.putOpt("tag_id", ad.tagid);
            adInfoObj.putOpt("time", ad.responseTime);
            adInfoObj.putOpt("cost_time", DeviceUtil.getBootTime() - ad.reqTime);
            // A price of 0 or below falls back to the bid floor. For example, price 0 with
            // bidfloor 120 reports 120, and price 150 reports 150.
            int currPrice = ad.price > 0 ? ad.price : ad.bidfloor;
            adInfoObj.putOpt("price", currPrice);
            adInfoObj.putOpt("uqf", ad.uqf);
            adInfoObj.putOpt("ishs", ad.isHot ? 1 : 0);
            advInfoArray.put(adInfoObj);
        }
        return advInfoArray;
    }

    /**
     * Adds background and click-callback fields plus the experiment ids on top of what the
     * response list carries.
     */
    private JSONArray getShowAdvInfoJsonArray(List<AdSource> listShow) throws JSONException {
        JSONArray advInfoArray = new JSONArray();
        for (AdSource ad : listShow) {
            JSONObject adInfoObj = new JSONObject();
            adInfoObj.putOpt("adv_id", ad.adv_id);
            adInfoObj.putOpt("tag_id", ad.tagid);
            adInfoObj.putOpt("time", ad.responseTime);
            adInfoObj.putOpt("cost_time", DeviceUtil.getBootTime() - ad.reqTime);
            int currPrice = ad.price > 0 ? ad.price : ad.bidfloor;
            adInfoObj.putOpt("price", currPrice);

            adInfoObj.putOpt("uqf", ad.uqf);

            adInfoObj.putOpt("bg_reporting_time_range", ad.distanceFromShowTime);
            adInfoObj.putOpt("click_cb", ad.hasClickCallBack ? 1 : 0);

            adInfoObj.putOpt("test_id", ad.test_id);
            adInfoObj.putOpt("track_id", ad.track_id);
            adInfoObj.putOpt("place_id", ad.place_id);
            adInfoObj.putOpt("group_id", ad.group_id);
            adInfoObj.putOpt("public_ad_pool", ad.adPool);
            // Global ids are added whenever adPool is anything but "0", including when adPool is
            // null.
            if(!"0".equals(ad.adPool)){
                adInfoObj.putOpt("global_place_id", ad.global_place_id);
                adInfoObj.putOpt("global_group_id", ad.global_group_id);
                adInfoObj.putOpt("global_test_id", ad.global_test_id);
            }

            advInfoArray.put(adInfoObj);
        }
        return advInfoArray;
    }

    private String getDisplayUrl(AdSource adSource) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", adSource.req_id);
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            jsonObject.putOpt("place_id", adSource.place_id);
            jsonObject.putOpt("group_id", adSource.group_id);
            jsonObject.putOpt("adv_id", adSource.adv_id);
            jsonObject.putOpt("tagid", adSource.tagid);
            jsonObject.putOpt("test_id", adSource.test_id);
            jsonObject.putOpt("track_id", adSource.track_id);
            jsonObject.putOpt("creative_id", adSource.creative_id);
            jsonObject.putOpt("is_cached", adSource.isCacheAd ? 1 : 0);
            // "price" comes from getAdvPrice(), while "adv_price" below is the raw price with the
            // bid-floor fallback. Both are sent.
            jsonObject.putOpt("price", adSource.getAdvPrice());
            int currPrice = adSource.price > 0 ? adSource.price : adSource.bidfloor;
            jsonObject.putOpt("adv_price", currPrice);

            jsonObject.putOpt("time", adSource.responseTime);

            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());

            jsonObject.putOpt("cost_time", DeviceUtil.getBootTime() - adSource.reqTime);

            jsonObject.putOpt("public_ad_pool", adSource.adPool);
            if(!"0".equals(adSource.adPool)){
                jsonObject.putOpt("global_place_id", adSource.global_place_id);
                jsonObject.putOpt("global_group_id", adSource.global_group_id);
                jsonObject.putOpt("global_test_id", adSource.global_test_id);
            }

            // user_defined is sent only when a custom map has been set.
            if (com.pribefen.ads.uw.config.utils.DeviceUtil.customMap != null) {
                jsonObject.putOpt("user_defined", new JSONObject(DeviceUtil.customMap));
            }
            jsonObject.putOpt("ishs", adSource.isHot ? 1 : 0);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        // The payload travels encrypted in "e", and place_id is repeated unencrypted as a separate
        // query parameter.
        return REPORT_DISPLAY_URL + AesUtils.encrypt(jsonObject.toString()) + "&place_id=" + adSource.place_id;
    }

    private String getClickUrl(AdSource adSource) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", adSource.req_id);
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            jsonObject.putOpt("place_id", adSource.place_id);
            jsonObject.putOpt("group_id", adSource.group_id);
            jsonObject.putOpt("adv_id", adSource.adv_id);
            jsonObject.putOpt("tagid", adSource.tagid);
            jsonObject.putOpt("test_id", adSource.test_id);
            jsonObject.putOpt("track_id", adSource.track_id);
            jsonObject.putOpt("creative_id", adSource.creative_id);

            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());

            jsonObject.putOpt("cost_time", DeviceUtil.getBootTime() - adSource.reqTime);

            jsonObject.putOpt("public_ad_pool", adSource.adPool);
            if(!"0".equals(adSource.adPool)){
                jsonObject.putOpt("global_place_id", adSource.global_place_id);
                jsonObject.putOpt("global_group_id", adSource.global_group_id);
                jsonObject.putOpt("global_test_id", adSource.global_test_id);
            }

            if (com.pribefen.ads.uw.config.utils.DeviceUtil.customMap != null) {
                jsonObject.putOpt("user_defined", new JSONObject(DeviceUtil.customMap));
            }
            jsonObject.putOpt("ishs", adSource.isHot ? 1 : 0);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return REPORT_CLICK_URL + AesUtils.encrypt(jsonObject.toString()) + "&place_id=" + adSource.place_id;
    }

    private String getRequestShowUrl(AdSource adSource) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", adSource.req_id);
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            jsonObject.putOpt("place_id", adSource.place_id);
            jsonObject.putOpt("group_id", adSource.group_id);
            jsonObject.putOpt("adv_id", adSource.adv_id);
            jsonObject.putOpt("tagid", adSource.tagid);
            jsonObject.putOpt("test_id", adSource.test_id);
            jsonObject.putOpt("track_id", adSource.track_id);
            int currPrice = adSource.price > 0 ? adSource.price : adSource.bidfloor;
            jsonObject.putOpt("price", currPrice);
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());

            jsonObject.putOpt("cost_time", DeviceUtil.getBootTime() - adSource.reqTime);

            jsonObject.putOpt("public_ad_pool", adSource.adPool);
            if(!"0".equals(adSource.adPool)){
                jsonObject.putOpt("global_place_id", adSource.global_place_id);
                jsonObject.putOpt("global_group_id", adSource.global_group_id);
                jsonObject.putOpt("global_test_id", adSource.global_test_id);
            }

            jsonObject.putOpt("ishs", adSource.isHot ? 1 : 0);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }

        String url = REPORT_SHOW_URL + AesUtils.encrypt(jsonObject.toString()) + "&place_id=" + adSource.place_id;
        return url;
    }

    private String getRequestC2SBiddingUrl(AdSource adSource) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", adSource.req_id);
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            jsonObject.putOpt("place_id", adSource.place_id);
            jsonObject.putOpt("group_id", adSource.group_id);
            jsonObject.putOpt("adv_id", adSource.adv_id);
            jsonObject.putOpt("tagid", adSource.tagid);
            jsonObject.putOpt("test_id", adSource.test_id);
            jsonObject.putOpt("track_id", adSource.track_id);
            int currPrice = adSource.price > 0 ? adSource.price : adSource.bidfloor;
            jsonObject.putOpt("price", currPrice);
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());

            jsonObject.putOpt("cost_time", DeviceUtil.getBootTime() - adSource.reqTime);
            jsonObject.putOpt("ishs", adSource.isHot ? 1 : 0);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }

        String url = REPORT_CONNECT_URL + AesUtils.encrypt(jsonObject.toString()) + "&place_id=" + adSource.place_id;
        return url;
    }

    private String getSdkRequestUrl(AdSource adSource) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", adSource.req_id);
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            jsonObject.putOpt("place_id", adSource.place_id);
            jsonObject.putOpt("group_id", adSource.group_id);
            jsonObject.putOpt("test_id", adSource.test_id);
            jsonObject.putOpt("track_id", adSource.track_id);
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());
            jsonObject.putOpt("is_proload", adSource.getPreLoadStr());
            // Unlike the other per-ad reports, cost_time here is the value stored on the source,
            // not a boot-time delta.
            jsonObject.putOpt("cost_time", adSource.cost_time);

            jsonObject.putOpt("ishs", adSource.isHot ? 1 : 0);

        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        String url = TRAFFIC_REQUEST_URL + AesUtils.encrypt(jsonObject.toString()) + "&place_id=" + adSource.place_id;
        return url;
    }

    private String getAdFullUrl(AdSource adSource, long second) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", adSource.req_id);
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            jsonObject.putOpt("place_id", adSource.place_id);
            jsonObject.putOpt("group_id", adSource.group_id);
            jsonObject.putOpt("adv_id", adSource.adv_id);
            jsonObject.putOpt("tagid", adSource.tagid);
            jsonObject.putOpt("test_id", adSource.test_id);
            jsonObject.putOpt("track_id", adSource.track_id);
            jsonObject.putOpt("price", adSource.getPrice());
            jsonObject.putOpt("time", adSource.responseTime);
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());

            jsonObject.putOpt("is_proload", adSource.getPreLoadStr());

            jsonObject.putOpt("traffic_resp_time", second);
            // Here "cost_time" carries responseTime. The caller's duration goes into
            // traffic_resp_time instead.
            jsonObject.putOpt("cost_time", adSource.responseTime);

            jsonObject.putOpt("ishs", adSource.isHot ? 1 : 0);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        String url = AD_FULL_URL + AesUtils.encrypt(jsonObject.toString()) + "&place_id=" + adSource.place_id;
        return url;
    }

    /**
     * Only builds the bidding-notice object and sends nothing. Prices are carried as strings.
     */
    public JSONObject reqBidJson(int advId, int isWin, String winPrice, String highPrice, String highAdv, String nurl, String lurl, String tagId, long cost_time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("adv_id", advId);
            jsonObject.putOpt("is_win", isWin);
            jsonObject.putOpt("auction_price", winPrice);
            jsonObject.putOpt("highest_loss_price", highPrice);
            jsonObject.putOpt("win_adv_id", highAdv);
            jsonObject.putOpt("nurl", nurl);
            jsonObject.putOpt("lurl", lurl);
            jsonObject.putOpt("tagid", tagId);
            jsonObject.putOpt("cost_time", cost_time);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return jsonObject;
    }

    private String getResponseUrl(List<AdSource> listResponse, AdPlace adPlace) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            // The adPlace ids take priority. Without an adPlace, the ids come from the first list
            // element, so the list must not be empty.
            if (adPlace != null) {
                jsonObject.putOpt("id", adPlace.req_id);
                jsonObject.putOpt("place_id", adPlace.place_id);
                jsonObject.putOpt("group_id", adPlace.group_id);
                jsonObject.putOpt("test_id", adPlace.test_id);
                jsonObject.putOpt("track_id", adPlace.track_id);
            } else {
                jsonObject.putOpt("id", listResponse.get(0).req_id);
                jsonObject.putOpt("place_id", listResponse.get(0).place_id);
                jsonObject.putOpt("group_id", listResponse.get(0).group_id);
                jsonObject.putOpt("test_id", listResponse.get(0).test_id);
                jsonObject.putOpt("track_id", listResponse.get(0).track_id);
            }
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());
            JSONArray advInfoArray = getAdvInfoJsonArray(listResponse);
            jsonObject.putOpt("adv_info_list", advInfoArray);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        // The clear-text place_id always comes from the first list element, even when the JSON ids
        // came from adPlace. This needs a non-empty list, which reportResponseList ensures.
        return REPORT_RESPONSE_URL + AesUtils.encrypt(jsonObject.toString()) + "&place_id=" + listResponse.get(0).place_id;
    }

    private String getRequestUrl(List<AdSource> listRequest, AdPlace adPlace) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            if (adPlace != null) {
                jsonObject.putOpt("id", adPlace.req_id);
                jsonObject.putOpt("place_id", adPlace.place_id);
                jsonObject.putOpt("group_id", adPlace.group_id);
                jsonObject.putOpt("test_id", adPlace.test_id);
                jsonObject.putOpt("track_id", adPlace.track_id);
            } else {
                jsonObject.putOpt("id", listRequest.get(0).req_id);
                jsonObject.putOpt("place_id", listRequest.get(0).place_id);
                jsonObject.putOpt("group_id", listRequest.get(0).group_id);
                jsonObject.putOpt("test_id", listRequest.get(0).test_id);
                jsonObject.putOpt("track_id", listRequest.get(0).track_id);
            }
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());
            JSONArray adInfoArray;
            adInfoArray = getAdvInfoJsonArray(listRequest);
            jsonObject.putOpt("adv_info_list", adInfoArray);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        // As in getResponseUrl, the query place_id comes from the first request entry whatever
        // adPlace holds.
        return REPORT_REQUEST_URL + AesUtils.encrypt(jsonObject.toString()) + "&place_id=" + listRequest.get(0).place_id;
    }

    private String getReportDpUrl(AdSource adSource, String dpUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", adSource.req_id);
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            jsonObject.putOpt("place_id", adSource.place_id);
            jsonObject.putOpt("group_id", adSource.group_id);
            jsonObject.putOpt("adv_id", adSource.adv_id);
            jsonObject.putOpt("tagid", adSource.tagid);
            jsonObject.putOpt("price", adSource.getPrice());
            // "time" carries the stored cost_time, while "cost_time" below is the delta from
            // reqTime to now.
            jsonObject.putOpt("time", adSource.cost_time);
            jsonObject.putOpt("test_id", adSource.test_id);
            jsonObject.putOpt("track_id", adSource.track_id);

            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());

            jsonObject.putOpt("cost_time", DeviceUtil.getBootTime() - adSource.reqTime);

            jsonObject.putOpt("js_dpurl", dpUrl);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        String url = REPORT_DP_URL + AesUtils.encrypt(jsonObject.toString()) + "&place_id=" + adSource.place_id;
        return url;
    }

    private String getReportDpEffect(AdSource adSource, String isBackGroundSuccess, long backgroundStayTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", adSource.req_id);
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            jsonObject.putOpt("place_id", adSource.place_id);
            jsonObject.putOpt("group_id", adSource.group_id);
            jsonObject.putOpt("adv_id", adSource.adv_id);
            jsonObject.putOpt("tagid", adSource.tagid);
            jsonObject.putOpt("price", adSource.getPrice());
            jsonObject.putOpt("time", adSource.cost_time);
            jsonObject.putOpt("test_id", adSource.test_id);
            jsonObject.putOpt("track_id", adSource.track_id);
            jsonObject.putOpt("creative_id", adSource.creative_id);

            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());

            jsonObject.putOpt("cost_time", DeviceUtil.getBootTime() - adSource.reqTime);

            jsonObject.putOpt("public_ad_pool", adSource.adPool);
            if(!"0".equals(adSource.adPool)){
                jsonObject.putOpt("global_place_id", adSource.global_place_id);
                jsonObject.putOpt("global_group_id", adSource.global_group_id);
                jsonObject.putOpt("global_test_id", adSource.global_test_id);
            }

            jsonObject.putOpt("is_background_switch", isBackGroundSuccess);
            jsonObject.putOpt("background_stay_time", backgroundStayTime);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        String url = DP_EFFECT_URL + AesUtils.encrypt(jsonObject.toString()) + "&place_id=" + adSource.place_id;
        return url;
    }

    private String getErrorUrl(String id, String placeId, String groupId, String testId, List<AdErrorInfo> listAdError, String trackId, long timeClick) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", id);
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            jsonObject.putOpt("place_id", placeId);
            jsonObject.putOpt("group_id", groupId);
            jsonObject.putOpt("test_id", testId);
            jsonObject.putOpt("track_id", trackId);
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());

            JSONArray errorInfoArray = new JSONArray();
            for (AdErrorInfo error : listAdError) {
                JSONObject errorObj = new JSONObject();
                errorObj.putOpt("adv_id", error.advId);
                errorObj.putOpt("tagid", error.tagId);
                int code = error.errorCode;
                // Errors carrying this code are reported under their subErrorCode. The
                // substitution happens first, so any "_reason" suffix is appended to the sub code.
                if (code == AD_OLD_MSS_ERROR_CODE) {
                    code = error.subErrorCode;
                }
                // Only errors from adv_id "1" get this treatment, and only when the message holds
                // both "reason:" and "message:" and "message:" is not at index 0. The text between
                // the two markers is trimmed and parsed as an int. For example, code 5 with
                // "reason: 3 message: timeout" is sent as the string "5_3".
                if ("1".equals(error.advId) && !TextUtils.isEmpty(error.errorMessage) && error.errorMessage.contains("reason:") && error.errorMessage.contains("message:") && error.errorMessage.indexOf("message:") > 0) {
                    final String reason = "reason:";
                    final String msgReason = "message:";
                    int start = error.errorMessage.indexOf(reason);
                    int end = error.errorMessage.indexOf(msgReason);
                    String subCode = error.errorMessage.substring(start + reason.length(), end);
                    try {
                        int codeInt = Integer.parseInt(subCode.trim());
                        String codeStr;
                        if (codeInt != 0) {
                            // When the parsed reason is non-zero, "code" becomes a string such as
                            // "5_3". Otherwise it stays a plain int, so the server sees both types
                            // in the same field.
                            codeStr = code + "_" + codeInt;
                            errorObj.putOpt("code", codeStr);
                        } else {
                            errorObj.putOpt("code", code);
                        }
                    } catch (NumberFormatException nfe) {
                        errorObj.putOpt("code", code);
                    }
                } else {
                    errorObj.putOpt("code", code);
                }

                errorInfoArray.put(errorObj);
            }
            jsonObject.putOpt("error_info",errorInfoArray);
            jsonObject.putOpt("cost_time", timeClick);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        String url = REPORT_ERROR_URL + AesUtils.encrypt(jsonObject.toString()) + "&place_id=" + placeId;
        return url;
    }

    /**
     * Per-key config parsed from the "ucf" section of the init response. It is an inner class, so
     * each instance belongs to a helper instance.
     */
    public class Ucf{
        private String key;
        private List<String> listUbx;
        private int uvr;

        public String getKey() {
            return key;
        }

        public List<String> getListUbx() {
            return listUbx;
        }

        public int getUvr() {
            return uvr;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setListUbx(List<String> listUbx) {
            this.listUbx = listUbx;
        }

        public void setUvr(int uvr) {
            this.uvr = uvr;
        }
    }

    private Map<String,Ucf> mapUcf = new HashMap<>();

    /**
     * Returns null for a null key or for a key the init response never provided.
     */
    public Ucf getUcf(String key){
        if(mapUcf == null || key == null){
            return null;
        }
        return mapUcf.get(key);
    }

    /**
     * Status moves from INIT (0) to ING (1), then to FINISH (2) or FAILED (-1). The constants
     * below are compile-time constants, so using them before their declaration is valid.
     */
    private int INIT_REP_STATUS = INIT_REP_INIT;

    private static final int INIT_REP_INIT = 0;

    private static final int INIT_REP_ING = 1;

    private static final int INIT_REP_FINISH = 2;

    private static final int INIT_REP_FAILED = -1;

    public synchronized void reportSDKInit() {
        // The init report is skipped while one is in progress or has finished. It can run again
        // from the initial state or after a failed attempt.
        if (INIT_REP_ING == INIT_REP_STATUS || INIT_REP_FINISH == INIT_REP_STATUS) {
            return;
        }

        ThreadPoolManager.getInstance().addTask(() -> {
            // The show count is initialised before anything else in the task, even if the init
            // request later fails.
            ConfigHelper.getInstance().initShowCount();

            INIT_REP_STATUS = INIT_REP_ING;
            OaidUtils.init();
            // The sensor is started before the request only when the sensor is already usable. A
            // later server permission can start it in the response handler.
            if(DeviceUtil.isCanUseSensor){
                DeviceUtil.deviceHasAccelerometerSensor = DeviceUtil.checkAccelerometerSensor(DeviceUtil.getContext());
                if (DeviceUtil.deviceHasAccelerometerSensor) {
                    SensorHelper.getInstance().start();
                }
            }

            String url = getSDKInitUrl();

            AdHttpUtils.getInstance().doGet(url, new HttpCallbackStringListener() {
                @Override
                public void onError(Exception exception) {
                    LogcatUtil.d("YdSDk-Preload", "上报失败:" + exception.toString());
                    // Setting FAILED lets the next reportSDKInit call try again.
                    INIT_REP_STATUS = INIT_REP_FAILED;
                }

                @Override
                public void onJump(String url) {

                }

                @Override
                public void onSuccess(String response) {
                    // The status is marked finished before the body is parsed. A malformed or
                    // empty response therefore still counts as a completed init and is not
                    // retried.
                    INIT_REP_STATUS = INIT_REP_FINISH;
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject responseJson = ReflectHelper.parseResponseNew(response);
                            if (responseJson != null) {
                                JSONArray appListJsonArray = responseJson.optJSONArray("app_list");
                                if (appListJsonArray != null) {
                                    DeviceUtil.appList = appListJsonArray;
                                }

                                // Defaults apply when the keys are missing: cache off (0), 30 for
                                // cacheAdTime and 5 for queueNum.
                                int cacheSwitch = responseJson.optInt("cacheSwitch", 0);
                                int cacheAdTime = responseJson.optInt("cacheAdTime", 30);
                                int queueNum = responseJson.optInt("queueNum", 5);
                                ConfigHelper.getInstance().setCacheSwitch(cacheSwitch);
                                ConfigHelper.getInstance().setCacheAdTime(cacheAdTime);
                                ConfigHelper.getInstance().setQueueNum(queueNum);

                                List<String> listAdv = JSONUtil.jsonArrayToList(responseJson.optJSONArray("adv_id_list"), object -> {
                                    if (object instanceof String) {
                                        return (String) object;
                                    } else {
                                        return null;
                                    }
                                });
                                DeviceUtil.setMaterialAdv(listAdv);

                                QuickAppHelper.getInstance().setCollectWebviewWakeup(responseJson.optInt("collect_webview_wakeup", 0));

                                // 设置 quick_app_block_ratio
                                QuickAppHelper.getInstance().setQuickAppBlockRatio(responseJson.optDouble("quick_app_block_ratio", 100.0));

                                // 设置 webview_wakeup_limit
                                QuickAppHelper.getInstance().setWebviewWakeupLimit(responseJson.optInt("webview_wakeup_limit", 0));

                                // 设置 quick_app_interception_type
                                QuickAppHelper.getInstance().setQuickAppInterceptionType(responseJson.optInt("quick_app_interception_type", 1));

                                QuickAppHelper.getInstance().setQuickAppFreqDay(responseJson.optInt("quick_app_freq_day", 0));

                                String whiteListHeadersStr = responseJson.optString("whitelist_headers", "");
                                // Whitelist headers are replaced only when the field is non-empty,
                                // so an absent or empty value keeps the previous list. The split
                                // does no trimming: "a, b" yields "a" and " b".
                                if (!whiteListHeadersStr.isEmpty()) {
                                    List<String> historyHost = Arrays.asList(whiteListHeadersStr.split(","));
                                    QuickAppHelper.getInstance().setWhitelistHeaders(historyHost);
                                }
                                String deviceInfoInitResp = responseJson.optString("device_permisson_info");
                                // "-" is treated the same as an absent value, and the permission
                                // bean is left unchanged.
                                if (!TextUtils.isEmpty(deviceInfoInitResp) && !"-".equals(deviceInfoInitResp)) {
                                    PMControlBean pmControlBean = new PMControlBean();
                                    JSONObject deviceInfoObject = new JSONObject(deviceInfoInitResp);

                                    // Each permission defaults to 1, meaning allowed, when the key
                                    // is missing. Any value other than 1 denies it.
                                    int canGetAndroidIdInt = deviceInfoObject.optInt("androidId", 1);
                                    int canGetMacInt = deviceInfoObject.optInt("mac", 1);
                                    int canGetIEMIInt = deviceInfoObject.optInt("iemi", 1);
                                    int canGetOaidInt = deviceInfoObject.optInt("oaid", 1);
                                    int canGetBootIdInt = deviceInfoObject.optInt("bootId", 1);
                                    int canGetSensorInt = deviceInfoObject.optInt("sensor", 1);

                                    pmControlBean.setCanGetAndroidId(canGetAndroidIdInt == 1);
                                    pmControlBean.setCanGetMac(canGetMacInt == 1);
                                    pmControlBean.setCanGetIMEI(canGetIEMIInt == 1);
                                    pmControlBean.setCanGetOaid(canGetOaidInt == 1);
                                    pmControlBean.setCanGetBootId(canGetBootIdInt == 1);
                                    pmControlBean.setCanGetSensor(canGetSensorInt == 1);
                                    DeviceUtil.controlBean = pmControlBean;
                                    // The sensor is started here only if it was not allowed at
                                    // init time. The block before the request already handled the
                                    // allowed case.
                                    if (!DeviceUtil.isCanUseSensor) {
                                        if (canGetSensorInt == 1) {
                                            DeviceUtil.deviceHasAccelerometerSensor = DeviceUtil.checkAccelerometerSensor(DeviceUtil.getContext());
                                            if (DeviceUtil.deviceHasAccelerometerSensor) {
                                                SensorHelper.getInstance().start();
                                            }
                                        }
                                    }

                                    // OAID is initialised again only when it was not usable before
                                    // and the server now allows it.
                                    if (!OaidUtils.isIsCanUseOAID()) {
                                        if (canGetOaidInt == 1) {
                                            OaidUtils.init();
                                        }
                                    }
                                }

                                // ucf config
                                String ucfStr = responseJson.optString("ucf");
                                if(!TextUtils.isEmpty(ucfStr)){
                                    JSONObject ufcJO = new JSONObject(ucfStr);
                                    // Non-string entries in "ubx" become empty-string keys here,
                                    // whereas the adv_id_list mapper above returns null for them.
                                    List<String> keyList = JSONUtil.jsonArrayToList(ufcJO.optJSONArray("ubx"), object -> {
                                        if (object instanceof String) {
                                            return (String) object;
                                        } else {
                                            return "";
                                        }
                                    });
                                    if(!keyList.isEmpty()){
                                        JSONObject ukmJO = ufcJO.optJSONObject("ukm");
                                        JSONObject uvrJO = ufcJO.optJSONObject("uvr");
                                        for(String key: keyList){
                                            Ucf ucf = new Ucf();
                                            ucf.setKey(key);
                                            if(ukmJO != null){
                                                ucf.setListUbx(JSONUtil.jsonArrayToList(ukmJO.optJSONArray(key), object -> {
                                                    if (object instanceof String) {
                                                        return (String) object;
                                                    } else {
                                                        return "";
                                                    }
                                                }));
                                            }

                                            if(uvrJO != null){
                                                // optInt returns 0 when the key has no entry in
                                                // "uvr".
                                                ucf.setUvr(uvrJO.optInt(key));
                                            }

                                            // Entries are added or overwritten per key and never
                                            // removed. A key missing from a later response keeps
                                            // its old Ucf.
                                            mapUcf.put(key,ucf);
                                        }

                                    }
                                }

                                // keyword ad config
                                if(responseJson.optInt("keyword_ad_sts", 0) == 1) {
                                    KeywordAdConfig kwAdConfig = new KeywordAdConfig();
                                    kwAdConfig.setKeywordUrl(responseJson.optString("keyword_url", ""));
                                    kwAdConfig.setKeywordRegex(responseJson.optString("keyword_regex", ""));
                                    kwAdConfig.setDeviceKeywordFreq(responseJson.optInt("device_keyword_freq", 0));
                                    kwAdConfig.setDeviceKeywordInterval(responseJson.optInt("device_keyword_interval", 0));
                                    kwAdConfig.setKeywordUseTimeRange(responseJson.optInt("keyword_use_time_range", 0));
                                    kwAdConfig.setKcs(responseJson.optString("kcs", ""));

                                    KeywordAdManager.getInstance().setConfig(kwAdConfig);
                                }

                                final int enableDynamic = responseJson.optInt("enable_dynamic", 0);
                                // The flag is persisted first. Init or clear then runs on a
                                // separate pool task, so its failures are swallowed and cannot
                                // abort the rest of this parsing.
                                SPUtil.getInstance().put("enable_dynamic", enableDynamic);
                                ThreadPoolManager.getInstance().addTask(() -> {
                                    try {
                                        if (enableDynamic == 1) {
                                            DynamicManager.getOrCreateInstance(DeviceUtil.getContext()).init();
                                        } else {
                                            DynamicManager.getOrCreateInstance(DeviceUtil.getContext()).clear();
                                        }
                                    } catch (Throwable ignore) {
                                    }
                                });

                                // report config
                                try {
                                    // optString yields an empty string when the key is absent, and
                                    // that empty value is still persisted and parsed. A parse
                                    // failure is caught here so the remaining fields are still
                                    // applied.
                                    String reportConfig = responseJson.optString("report_config");
                                    SPUtil.getInstance().put("report_config", reportConfig);
                                    Reporter.getInstance(DeviceUtil.getContext()).parseConfig(reportConfig);
                                }catch (Throwable e) {
                                    LogcatUtil.debug(e);
                                }

                                // quick app blocked domains
                                final JSONArray quickAppBlockDomainsJA = responseJson.optJSONArray("quickapp_block_domains");
                                List<String> listBlockDomains = JSONUtil.jsonArrayToList(quickAppBlockDomainsJA, object -> {
                                    if (object instanceof String) {
                                        return (String) object;
                                    } else {
                                        return null;
                                    }
                                });
                                // The block list and whitelist are set on every successful init
                                // response, whether or not the arrays are present.
                                AdHttpUtils.getInstance().setBlackList(listBlockDomains);

                                final JSONArray quickappWhitelistDomainsJA = responseJson.optJSONArray("quickapp_whitelist_domains");
                                List<String> listWhitelistDomains = JSONUtil.jsonArrayToList(quickappWhitelistDomainsJA, object -> {
                                    if (object instanceof String) {
                                        return (String) object;
                                    } else {
                                        return null;
                                    }
                                });

                                AdHttpUtils.getInstance().setWhiteList(listWhitelistDomains);

                                DeviceUtil.filling_timing = responseJson.optInt("filling_timing", 0);

                                // Defaults to 0 when the response omits it.
                                final int backgroundTimeRange = responseJson.optInt("bg_reporting_time_range", 0);
                                YdAppBackgroundUtil.getInstance().setBrtr(backgroundTimeRange);
                            }
                        } catch (Throwable e) {
                            LogcatUtil.debug(e);
                        }
                    }
                }
            });
        });
    }

    private String getSDKInitUrl() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("is_applist", DeviceUtil.isAppList());
            jsonObject.putOpt("device_id_info", DeviceUtil.customConfig);
            if (com.pribefen.ads.uw.config.utils.DeviceUtil.customMap != null) {
                jsonObject.putOpt("user_defined", new JSONObject(DeviceUtil.customMap));
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        // Unlike the per-ad reports, the init URL carries no clear-text place_id.
        String url = REPORT_INIT_URL_NEW + AesUtils.encrypt(jsonObject.toString());
        return url;
    }

    public synchronized void reportFillFail(String id, String placeId, String groupId, String testId, List<AdErrorInfo> listAdError, String trackId, long timeClick) {
        // A null or empty error list sends nothing.
        if (listAdError == null || listAdError.size() <= 0) {
            return;
        }
        // Unlike the single-ad reports, this one is not queued on the pool. The URL is built and
        // handed to the HTTP client on the calling thread.
        requestUrl(getErrorUrl(id, placeId, groupId, testId, listAdError, trackId, timeClick));
    }

    public synchronized void reportRequestAd(AdSource adSource) {
        doRequest(REQUEST_SDK, adSource);
    }

    public synchronized void reportRequestShow(AdSource adSource) {
        doRequest(REQUEST_SHOW, adSource);
    }

    public synchronized void reportC2SBiddingAd(AdSource adSource) {
        doRequest(REQUEST_C2S, adSource);
    }

    public synchronized void reportDisplay(AdSource adSource) {
        doRequest(REPORT_DISPLAY, adSource);
    }

    public synchronized void reportClick(AdSource adSource) {
        doRequest(REPORT_CLICK, adSource);
    }

    public synchronized void reportShowAd(List<AdSource> listShow) {
        try {
            if (listShow == null || listShow.isEmpty()) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            JSONArray advInfoArray = getShowAdvInfoJsonArray(listShow);
            jsonObject.putOpt("adv_info_list", advInfoArray);
            // The background-impression report has no "secure" field and no clear-text place_id.
            requestUrl(AD_IMPRESS_BACKGROUND_MERGE_URL + AesUtils.encrypt(jsonObject.toString()));
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    public synchronized void reportFullAd(AdSource adSource, long cost_time) {
        // The argument named cost_time is sent as traffic_resp_time, not as cost_time.
        requestUrl(getAdFullUrl(adSource, cost_time));
    }

    public synchronized void reportSDKBidding(JSONObject content) {
        // The encrypted JSON is the POST body, not an "e" query parameter.
        AdHttpUtils.getInstance().doPost(REPORT_BIDDING_URL, AesUtils.encrypt(content.toString()), new HttpCallbackStringListener() {
            @Override
            public void onError(Exception exception) {
                LogcatUtil.d("YdSDk-doRequest", "s2s上报失败:" + exception.toString());
            }

            @Override
            public void onJump(String url) {

            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }

    public synchronized void addShowAd(AdSource adSource) {
        if (adSource != null) {
            try {
                // The wall-clock show time is stamped when the source is added. The list is
                // created on first use.
                adSource.showTime = System.currentTimeMillis();
                if (listShowAd == null) {
                    listShowAd = new ArrayList<>();
                }
                listShowAd.add(adSource);
            }catch (Throwable t){
                LogcatUtil.debug(t);
            }
        }
    }

    public synchronized void removeShowAd(AdSource adSource) {
        if (adSource != null) {
            try {
                if (listShowAd == null) {
                    listShowAd = new ArrayList<>();
                }
                // Removes only the first element equal to the given source.
                listShowAd.remove(adSource);
            }catch (Throwable t){
                LogcatUtil.debug(t);
            }
        }
    }

    /**
     * Returns the live list, not a copy. It is null until the first add or remove, and this getter
     * is not synchronized.
     */
    public List<AdSource> getShowAd() {
        return listShowAd;
    }

    private List<AdSource> listShowAd;

    public synchronized void reportRequestList(List<AdSource> listRequest, AdPlace adPlace) {
        // An empty or null list sends nothing. The URL builder relies on this because it reads the
        // first element.
        if (listRequest == null || listRequest.isEmpty()) {
            return;
        }
        requestUrl(getRequestUrl(listRequest, adPlace));
    }

    public synchronized void reportResponseList(List<AdSource> listRequest, AdPlace adPlace) {
        if (listRequest == null || listRequest.isEmpty()) {
            return;
        }
        requestUrl(getResponseUrl(listRequest, adPlace));
    }

    public synchronized void reportDpUrl(AdSource adSource, String dpUrl) {
        // Nothing is sent without a source or a non-empty deep-link URL.
        if (adSource == null || TextUtils.isEmpty(dpUrl)) {
            return;
        }
        requestUrl(getReportDpUrl(adSource, dpUrl));
    }

    /**
     * adSource must not be null. Unlike reportDpUrl, this method performs no null or empty check.
     */
    public void reportDpEffect(AdSource adSource, String isBackGroundSuccess, long backgroundStayTime) {
        requestUrl(getReportDpEffect(adSource, isBackGroundSuccess, backgroundStayTime));
    }

    public void reportKeyword(int statusCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request id here comes from DeviceUtil rather than from an ad source.
            jsonObject.putOpt("id", DeviceUtil.getReqID(""));
            jsonObject.putOpt("version", SDK_VERSION);
            jsonObject.putOpt("sdkVersionCode", SDK_VERSION_CODE);
            jsonObject.putOpt("secure", DeviceUtil.isHttpSupported());
            jsonObject.putOpt("app", DeviceUtil.getAppInfo());
            jsonObject.putOpt("device", DeviceUtil.getDeviceInfo());
            jsonObject.putOpt("keyword_url_result", statusCode);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        String url = REPORT_KEYWORD_URL + AesUtils.encrypt(jsonObject.toString());
        requestUrl(url);
    }
}
