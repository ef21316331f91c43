/*
 * Runs one ad request for a placement as a tiered waterfall, alongside client-side (C2S), API and
 * SDK bidding and a fallback (bottom) tier, then picks one ad to show and sends win or loss
 * notices to the bidders. load() sends every request through the AdRequester and arms timers on a
 * main-looper Handler. Outside callers hand loaded adapters back through addWaterfallAd, addC2SAd,
 * addBottomAd and addExtraBidAd. Timeouts, level completion and failures all lead into
 * selectAdShow(), which waits until every enabled bidding path has finished or timed out and the
 * waterfall is done, and then calls fillCallback() at most once per load. Nearly all state lives
 * in mutable fields shared by the handler and the public methods; clear() and resetLoadState()
 * reset different subsets of it between loads.
 */
package com.pribefen.ads.uw.progurad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.bidding.BiddingResult;
import com.pribefen.ads.uw.base.interfaces.AdChangeCacheData;
import com.pribefen.ads.uw.base.interfaces.MixNativeCycleDataListener;
import com.pribefen.ads.uw.base.interfaces.PreloadDoneCallback;
import com.pribefen.ads.uw.base.rest.ConfigHelper;
import com.pribefen.ads.uw.base.rest.ReportHelper;
import com.pribefen.ads.uw.common.saas.bean.AdPlace;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.common.util.RandomUtils;
import com.pribefen.ads.uw.common.util.feature.Function;
import com.pribefen.ads.uw.common.util.feature.Optional;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.config.utils.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 瀑布流管理
 */
public class WaterfallAdManager {
    /**
     * 加载广告
     */
    private final AdRequester requester;
    /**
     * 请求位置当前广告对象
     */
    protected AdPlace currentPlace;
    /**
     * 请求位置当前广告适配器对象
     */
    public AdapterAPI currentAdapter;
    /**
     * 瀑布流结束
     */
    public boolean waterfallDone = false;
    /**
     * 广告的级别
     */
    public int hierarchyIndex = 0;
    /**
     * 瀑布流广告，下一次加载时会清空
     */
    public Map<AdSource, AdapterAPI> waterfallAdapters = new ConcurrentHashMap<>();
    public Map<AdSource, AdapterAPI> pendingAdapters = new ConcurrentHashMap<>();
    /**
     * 兜底广告
     */
    public Map<AdSource, AdapterAPI> bottomAdapters = new ConcurrentHashMap<>();
    /**
     * 竞价广告
     */
    public Map<AdSource, AdapterAPI> c2sAdapters = new ConcurrentHashMap<>();
    /**
     * 其他竞价广告，仅回传竞价结果
     */
    public Map<AdSource, AdapterAPI> extraBidAdapters = new ConcurrentHashMap<>();
    /**
     * 级别状态
     */
    public Map<Integer, LevelState> levelStates = new ConcurrentHashMap<>();
    /**
     * 最高价C2S广告
     */
    public List<AdSource> cachedSources = new ArrayList<>();
    /**
     * Running second price sent in bid notices: getMaxPrice sets it to the price of a demoted C2S
     * leader, selectAdShow raises it to a beaten waterfall bidfloor, and fillCallback moves it
     * toward and caps it at the winning price.
     */
    private int maxBidPrice = 0;
    /**
     * Advertiser id sent together with maxBidPrice in bid notices; it changes whenever maxBidPrice
     * does.
     */
    private int maxBidAdvId = 0;
    /**
     * Fixed at construction: 10 turns on the native rotation (isCycleEnabled, cycleController) and
     * 3 turns on the black/white-list switch (isVerifyRefresh, switchBlack).
     */
    private final int placeType;
    /**
     * Buffered fill failures, flushed and emptied by mergeReportMessage and searched by
     * isContainRequest.
     */
    private final List<AdErrorInfo> fillFailRecords = new ArrayList<>();
    /**
     * Timed sources queued by addAdReport and sent through reportResponseList on the next flush.
     */
    private final List<AdSource> responseSources = new ArrayList<>();
    /**
     * Timed sources queued by addResponse and sent through reportRequestList on the next flush.
     */
    private final List<AdSource> requestSources = new ArrayList<>();
    /**
     * Set on selectAdShow's first pass beyond all its waits, so no later timeout or callback can
     * pick a second ad; reset per load.
     */
    public boolean callbackDone = false;
    /**
     * True when place.request_logic is 0, meaning levels are requested one after another; load
     * also forces it true in parallel mode when neither C2S nor API bidding runs.
     */
    private boolean serialRequest = true;
    /**
     * Set once a waterfall level has been requested, which stops continueWaterfall from running
     * again until the next load.
     */
    private boolean levelRequesting = false;
    /**
     * Set by getCurrentLevelAds once the last slice of ad_sources has been handed out; it gates
     * the fallback request in requestFirstLevel and nextRequestSdkAd. Only clear() resets it.
     */
    private boolean allSourcesRequested = false;
    /**
     * 兜底广告请求超时
     */
    public boolean bottomTimedOut = false;
    /**
     * 等待兜底广告展示
     */
    public boolean bottomReady = false;
    /**
     * Guards showBottomAd so the fallback pick runs once per load.
     */
    public boolean bottomShowing = false;
    /**
     * C2S竞价
     */
    public boolean c2sEnabled = false;
    /**
     * Set by message 3, by the overall timeout and by bottomSelected; until then selectAdShow
     * returns early whenever c2sEnabled is true.
     */
    public boolean c2sTimedOut = false;
    /**
     * API竞价广告
     */
    public boolean apiBidEnabled = false;
    /**
     * Set by message 7, the overall timeout or bottomSelected; selectAdShow waits on it only while
     * apiBidEnabled is true.
     */
    public boolean apiBidTimedOut = false;
    /**
     * Tag id copied onto the AdSource built for the API bid; eCpmC2SLoad must be called before
     * load for it to be sent.
     */
    public String bidTagId;
    /**
     * SDK竞价广告
     */
    public boolean sdkBidEnabled = false;
    /**
     * Set by message 6, the overall timeout, onSdkBidFailed and bottomSelected; selectAdShow waits
     * on it only while sdkBidEnabled is true.
     */
    public boolean sdkBidTimedOut = false;
    /**
     * Set in load for a bidding placement that has no waterfall sources and no API or C2S bidding;
     * onSdkBidFailed then treats an SDK-bid failure as the failure of the whole load.
     */
    public boolean bidFailNotify = false;
    /**
     * Set once fallback sources have been requested; onNoFill and the empty-list branch of
     * selectAdShow then turn to the fallback tier instead of failing.
     */
    public boolean bottomRequested = false;
    /**
     * Lowest positive bidfloor among the waterfall sources requested so far (see setMaxPrice);
     * nextRequestSdkAd stops descending once a held ad is priced at or above it.
     */
    private int priceThreshold = 0;
    /**
     * Makes sure only the first source handed out in a load is marked isTop.
     */
    private boolean topFlagSet = false;
    private boolean failCallbackDone = false;
    /**
     * Level at which nextRequestSdkAd stopped because of a high-priced ad, or -1;
     * cyclicQueryController ends the waterfall at that level even when the level itself has no
     * fill.
     */
    private int queryLevel = -1;
    /**
     * While true, fillCallback neither shows the ad nor caches it, and preloadCallback is told
     * when the load ends by timeout, no fill or selection.
     */
    public boolean preloading = false;
    private PreloadDoneCallback preloadCallback;
    /**
     * Lets bottomSelected() run once; only clear() resets it.
     */
    private boolean bottomSelected = false;
    /**
     * 剩余刷新次数
     */
    private int refreshRemaining = 0;
    /**
     * 首次请求
     */
    private boolean firstRequest = true;
    /**
     * True after a refresh() that used up one unit of the budget, and false again once refresh()
     * finds none left.
     */
    private boolean refreshing = false;
    private boolean bidSent = false;
    private boolean adShown = false;
    private int sdkBidCount = 0;
    /**
     * 请求唯一标识
     */
    private String placeKey;
    /**
     * 请求时间
     */
    public long requestStartTime;
    /**
     * Keeps fillCallback to one run per load; selectAdShow and showBottomAd both go through it.
     */
    public boolean fillCallbackDone = false;
    /**
     * 兜底匹配数量
     */
    public int bottomFilledCount;
    /**
     * Not counted in this class apart from being zeroed by clear(); bottomLoaded compares
     * bottomFilledCount plus this value with the number of fallback sources.
     */
    public int bottomUnfilledCount;
    public int loadedCount;
    public int failedCount;
    /**
     * 瀑布流层数
     */
    public int levelCount;
    /**
     * 下一级待处理广告
     */
    public AdPlace pendingPlace;
    /**
     * Runs all delayed messages on the main thread. Message codes: 0 level timeout (arg1 = level),
     * 1 overall timeout, 2 fallback timeout, 3 C2S timeout, 4 immediate finish, 5 level interval
     * reached (arg1 = level), 6 SDK-bid timeout, 7 API-bid timeout, 8 report flush. destroy() sets
     * this field to null, which is why every other use in this class checks for null first.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            //C2S超时处理
            if (3 == msg.what) {
                LogcatUtil.d("YdSDK-Manager", "C2S竞价广告时间结束");
                // Marking the C2S timeout lets selectAdShow stop waiting on C2S; only the C2S ads
                // added by now take part in the comparison.
                c2sTimedOut = true;
                selectAdShow();
            }

            if (6 == msg.what) {
                LogcatUtil.d("YdSDK-Adapter", "sdkBidTimeHandler");

                // The flag check stops a late or repeated message from running selection a second
                // time.
                if (!sdkBidTimedOut) {
                    sdkBidTimedOut = true;
                    selectAdShow();
                }
            }

            if (7 == msg.what) {
                LogcatUtil.d("YdSDK-Adapter", "apiBidTimeHandler");

                // Ignored unless API bidding was started for this load.
                if (apiBidEnabled && !apiBidTimedOut) {
                    apiBidTimedOut = true;
                    selectAdShow();
                }
            }

            //兜底请求超时
            if (2 == msg.what) {
                LogcatUtil.d("YdSDK-Manager", "兜底广告时间结束:" + bottomReady);
                // From now on checkBottomAd fails the load if no fallback ad has loaded. It runs
                // here only if no-fill handling already set bottomReady; otherwise the next bottom
                // check sees the flag.
                bottomTimedOut = true;

                if (bottomReady) {
                    checkBottomAd();
                }
            }

            //到达单层请求间隔
            if (5 == msg.what && !levelStates.get(msg.arg1).isAllCallback() && !waterfallDone) {
                // The interval ran out while this level still has callbacks outstanding, so the
                // next level is requested without waiting; nextRequestSdkAd may instead stop if a
                // high-priced ad is already held.
                LogcatUtil.d("YdSDK-Manager", msg.arg1 + "层到达请求间隔时间,未完全全部回调。");
                levelStates.get(msg.arg1).setIntervalReached(true);
                nextRequestSdkAd();
            }

            //单层超时
            if (msg.what == 0) {
                LogcatUtil.d("YdSDK-Manager", "单层超时统计,超时层为:" + msg.arg1);

                // Level timeouts are ignored once a pick has been made.
                if (!callbackDone) {
                    LogcatUtil.d("YdSDK-Manager", msg.arg1 + "层超时，判断广告选择逻辑");
                    if (null != levelStates.get(msg.arg1)) {
                        levelStates.get(msg.arg1).setTimedOut(true);

                        // A timed-out level with no fill ends in no-fill handling only when it is
                        // the last level (levelCount - 1); otherwise cyclicQueryController
                        // decides, so a fill from an earlier level still wins.
                        if (!levelStates.get(msg.arg1).hasFill()) {
                            if (msg.arg1 == levelCount - 1) {
                                onNoFill();
                            } else {
                                cyclicQueryController(msg.arg1);
                            }
                        } else {
                            cyclicQueryController(msg.arg1);
                        }
                    }
                } else {
                    LogcatUtil.d("YdSDK-Manager", msg.arg1 + "层超时，已经给过回调不再处理");
                }
            }

            if (4 == msg.what) {
                // Finishes at once: selection runs over the held waterfall ads, or no-fill
                // handling runs when none are held.
                if (null != waterfallAdapters && waterfallAdapters.size() > 0) {
                    waterfallDone = true;
                    selectAdShow();
                } else {
                    onNoFill();
                }
            }

            //广告加载全部超时
            if (1 == msg.what) {
                // Overall deadline. A waiting preload is released first, whatever the outcome.
                if (preloading && null != preloadCallback) {
                    preloadCallback.preloadDone();
                }

                // Marking every bidding path as timed out lets selectAdShow get past all its waits
                // and choose among what has arrived. When no waterfall ad is held, the load fails
                // with 20408 even if C2S ads are held.
                if (null != waterfallAdapters && waterfallAdapters.size() > 0) {
                    LogcatUtil.d("YdSDK-Manager", "request time out,AD fill");
                    waterfallDone = true;
                    c2sTimedOut = true;
                    sdkBidTimedOut = true;
                    apiBidTimedOut = true;
                    selectAdShow();
                } else {
                    requester.onLoadFailed(new YdError(20408, "request time out"));
                    LogcatUtil.d("YdSDK-Manager", "request time out");
                }
            }

            // Posted 30 seconds after load so that report records arriving after the first flush
            // are still sent.
            if (8 == msg.what) {
                mergeReportMessage();
            }
        }
    };

    public WaterfallAdManager(AdRequester requester, int placeType) {
        this.requester = requester;
        this.placeType = placeType;
    }

    public AdPlace getPlace() {
        return currentPlace;
    }

    public AdapterAPI getCurrentAdapter() {
        return currentAdapter;
    }

    /**
     * 设置同时sdk竞价源
     */
    public void setSdkBidEnabled() {
        // Must be set before selection for selectAdShow to wait on the SDK bid; resetLoadState
        // leaves the flag as it is, while clear() turns it off.
        this.sdkBidEnabled = true;
    }

    /**
     * 是否处于刷新
     *
     * @return
     */
    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 广告刷新
     *
     * @return
     */
    public boolean refresh() {
        // Uses one unit of the refresh budget, which load reads from place.refresh_num on the
        // first load only, and wipes all state including pending messages so the caller can load
        // again. Example: with refresh_num 2, two calls return true and the third returns false.
        if (refreshRemaining > 0) {
            refreshRemaining--;
            clear();
            refreshing = true;
            return true;
        }
        refreshRemaining = 0;
        refreshing = false;
        return false;
    }

    /**
     * 全部清空
     */
    private void clear() {
        // Full reset used between refreshes. Unlike resetLoadState it also drops level states, all
        // bidding flags, counters, the price threshold, queryLevel and the report buffers.
        waterfallDone = false;
        callbackDone = false;
        allSourcesRequested = false;
        bottomTimedOut = false;
        bottomReady = false;
        bottomShowing = false;
        c2sEnabled = false;
        c2sTimedOut = false;
        apiBidEnabled = false;
        apiBidTimedOut = false;
        sdkBidEnabled = false;
        sdkBidTimedOut = false;
        bidFailNotify = false;
        bottomRequested = false;
        topFlagSet = false;
        failCallbackDone = false;
        preloading = false;
        bottomSelected = false;
        adShown = false;
        bidSent = false;
        fillCallbackDone = false;
        sdkBidCount = 0;

        bottomFilledCount = 0;
        bottomUnfilledCount = 0;
        loadedCount = 0;
        failedCount = 0;

        hierarchyIndex = 0;
        levelCount = 0;
        maxBidPrice = 0;
        priceThreshold = 0;
        queryLevel = -1;
        waterfallAdapters.clear();
        pendingAdapters.clear();
        bottomAdapters.clear();
        c2sAdapters.clear();
        extraBidAdapters.clear();
        levelStates.clear();
        cachedSources.clear();
        fillFailRecords.clear();
        responseSources.clear();
        requestSources.clear();

        if (handler == null) {
            return;
        }
        // Removes every pending message, including the 30-second report flush, so nothing queued
        // for the old load acts on the new state.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 每次加载前清空瀑布流状态
     */
    private void resetLoadState() {
        // Per-load reset done at the start of load. It leaves sdkBidEnabled, apiBidEnabled,
        // levelStates, priceThreshold, queryLevel, the fallback flags and pending messages
        // untouched; apiBidEnabled is recomputed by requestApiBidAd during load.
        hierarchyIndex = 0;
        topFlagSet = false;
        waterfallDone = false;
        callbackDone = false;
        fillCallbackDone = false;
        levelRequesting = false;
        c2sEnabled = false;
        c2sTimedOut = false;
        apiBidTimedOut = false;
        sdkBidTimedOut = false;
        waterfallAdapters.clear();
        pendingAdapters.clear();
        bottomAdapters.clear();
        extraBidAdapters.clear();
        c2sAdapters.clear();
    }

    /**
     * 取消超时
     *
     * @param nType
     */
    public void removeTimeOutMsgByType(int nType) {
        // Does nothing after destroy() has set the handler to null.
        if (handler == null) {
            return;
        }
        handler.removeMessages(nType);
    }

    /**
     * 延时发送消息
     */
    public void sendDelayedMessage(int what, long delay) {
        if (handler == null) {
            return;
        }
        // arg1 stays 0, so a level message (0 or 5) sent this way always refers to level 0.
        Message msg = new Message();
        msg.what = what;
        handler.sendMessageDelayed(msg, delay);
    }

    public void onLoadFailed(YdError error) {
        requester.onLoadFailed(error);
    }

    /**
     * 加载广告
     *
     * @param place
     */
    public void load(AdPlace place) {
        // Starts a load: resets per-load state, computes the level count, starts API and C2S
        // bidding, and either requests the first waterfall level (serial mode) or leaves the
        // waterfall until the bids settle (parallel mode with bidding). Any Throwable, for example
        // an ArithmeticException from a request_num of 0, is reported as error 20400.
        try {
            // Built from the place, group and test ids; it is only stored here.
            placeKey = place.place_id + place.group_id + place.test_id;

            if (null != handler) {
                // 30秒后合并上报
                handler.sendEmptyMessageDelayed(8, 30 * 1000L);
            }

            // Boot-time start of the load, used for the latencies in the SDK-bid and fill-failure
            // reports.
            requestStartTime = DeviceUtil.getBootTime();
            resetLoadState();
            currentPlace = place;

            if (place.request_logic == 0) {
                serialRequest = true;
            } else {
                serialRequest = false;
            }

            // The refresh budget comes from the first placement only; later loads keep the count
            // that refresh() decremented.
            if (firstRequest) {
                firstRequest = false;
                refreshRemaining = place.refresh_num;
            }

            // While refreshes remain, the placement is switched to cache mode with enhanceTarget 2
            // before any request is sent.
            if (refreshRemaining > 0) {
                place.isOpenCache = true;
                place.enhanceTarget = 2;
            }

            int listSize = place.ad_sources.size();
            int requestNum = place.request_num;
            // Level count = ceil(sources / request_num). Example: 5 sources with request_num 2
            // give 5 % 2 = 1, so (5 - 1) / 2 + 1 = 3 levels of 2, 2 and 1 sources; 4 sources give
            // exactly 2; an empty list gives 0.
            levelCount = listSize % requestNum == 0 ? (listSize - (listSize % requestNum)) / requestNum :
                    ((listSize - (listSize % requestNum)) / requestNum + 1);

            // No waterfall sources: the waterfall counts as done at once, and only C2S, fallback
            // and API-bid requests can produce an ad.
            if (null == place.ad_sources || place.ad_sources.isEmpty()) {
                waterfallDone = true;

                // Every C2S source is requested together and told how many C2S sources there are.
                if (null != place.c2s_bid_ad_sources && place.c2s_bid_ad_sources.size() > 0) {
                    c2sEnabled = true;

                    for (AdSource adSource : place.c2s_bid_ad_sources) {
                        adSource.isC2SBidAd = true;
                        adSource.c2sSumNum = place.c2s_bid_ad_sources.size();
                        loadAd(adSource);
                    }
                }

                // pendingPlace has to be set before requestBottomAd, which reads its timeout.
                if (null != place.bottom_ad_sources && place.bottom_ad_sources.size() > 0) {
                    bottomRequested = true;
                    pendingPlace = place;
                    requestBottomAd(place.bottom_ad_sources);
                }

                if (place.isBidding()) {
                    pendingPlace = place;
                    // Only when no API or C2S bidding runs can an SDK-bid failure fail the load
                    // (see onSdkBidFailed).
                    bidFailNotify = !apiBidEnabled && !c2sEnabled;
                }

                // Starts API bidding if the placement has it, arming message 7 with api_timeout.
                requestApiBidAd(place);

                if (null != handler) {
                    if (c2sEnabled) {
                        handler.sendEmptyMessageDelayed(3, place.client_timeout);
                    }

                    // Overall deadline; message 1 then either selects from held waterfall ads or
                    // fails the load.
                    handler.sendEmptyMessageDelayed(1, place.all_time);
                }

                // Once any asynchronous path has started, the result arrives later through
                // timeouts or adapter callbacks that reach selectAdShow.
                if (c2sEnabled || bottomRequested || apiBidEnabled) {
                    //异步关系，有异步逻辑处理
                    return;
                }

                // A placement with bid_ad_sources also leaves the outcome to later callbacks.
                if (null != place.bid_ad_sources && place.bid_ad_sources.size() > 0) {
                    //异步关系，有异步逻辑处理
                    return;
                }

                // If waterfall ads are already held, selection runs now; otherwise the load fails
                // with 20400.
                if (null != waterfallAdapters && !waterfallAdapters.isEmpty()) {
                    selectAdShow();
                    return;
                }

                requester.onLoadFailed(new YdError(20400, "ad list is null"));
            } else {
                // API-bid and C2S requests go out before the waterfall, so they run alongside its
                // first level.
                requestApiBidAd(place);

                if (null != place.c2s_bid_ad_sources && place.c2s_bid_ad_sources.size() > 0) {
                    c2sEnabled = true;

                    for (AdSource adSource : place.c2s_bid_ad_sources) {
                        adSource.isC2SBidAd = true;
                        adSource.c2sSumNum = place.c2s_bid_ad_sources.size();
                        loadAd(adSource);
                    }
                }

                // Serial mode: level 0 is requested now, together with its timeout (message 0) and
                // interval (message 5), both tagged with level 0.
                if (serialRequest) {
                    requestFirstLevel();

                    if (null != handler) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = hierarchyIndex;
                        handler.sendMessageDelayed(msg, place.timeout);

                        msg = new Message();
                        msg.what = 5;
                        msg.arg1 = hierarchyIndex;
                        handler.sendMessageDelayed(msg, place.requestInterval);

                        if (c2sEnabled) {
                            handler.sendEmptyMessageDelayed(3, place.client_timeout);
                        }

                        // pendingPlace was set by getCurrentLevelAds inside requestFirstLevel, so
                        // this line must come after that call.
                        handler.sendEmptyMessageDelayed(1, pendingPlace.all_time);
                    }
                } else if (!c2sEnabled && !apiBidEnabled) {
                    serialRequest = true;
                    requestFirstLevel();

                    if (null != handler) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = hierarchyIndex;
                        handler.sendMessageDelayed(msg, place.timeout);

                        msg = new Message();
                        msg.what = 5;
                        msg.arg1 = hierarchyIndex;
                        handler.sendMessageDelayed(msg, place.requestInterval);

                        if (c2sEnabled) {
                            handler.sendEmptyMessageDelayed(3, place.client_timeout);
                        }

                        handler.sendEmptyMessageDelayed(1, pendingPlace.all_time);
                    }
                } else {
                    // Parallel mode with bidding: only the bid and overall timers start now. Once
                    // the bids settle, selectAdShow calls continueWaterfall, which requests only
                    // the sources priced above the best bid.
                    if (null != handler) {
                        if (c2sEnabled) {
                            handler.sendEmptyMessageDelayed(3, place.client_timeout);
                        }

                        handler.sendEmptyMessageDelayed(1, place.all_time);
                    }
                }
            }

            // Flushes any buffered records right away; message 8 flushes again 30 seconds later.
            mergeReportMessage();
        } catch (Throwable e) {
            LogcatUtil.debug(e);

            if (null != requester) {
                requester.onLoadFailed(new YdError(20400, "ad list is null"));
            }
        }
    }

    /**
     * 设置API竞价广告的tagid
     *
     * @param bidTagId
     */
    public void eCpmC2SLoad(String bidTagId) {
        // Must be called before load so that requestApiBidAd puts this tag id on the API-bid
        // source.
        this.bidTagId = bidTagId;
    }

    /***C2S竞价结果，如果处理竞价类广告，需要调用这个函数，否则无竞价效果
     * isWin: 是否竞价胜出，true代表胜出，false表示失败
     * ecpm：是自己的ecpm
     * firstEcpm：竞价失败时，第一名的ecpm，竞价胜出时此字段可忽略
     */
    public void eCpmC2SBiddingResult(boolean isWin, int ecpm, int firstEcpm) {
        // Passes a bidding result received from outside to the adapter chosen now; the
        // advertiser-id argument is always 0 here. Does nothing before an ad is chosen or if that
        // adapter does not accept bidding results.
        if (null != currentAdapter && currentAdapter instanceof BiddingResult) {
            BiddingResult biddingResult = (BiddingResult) currentAdapter;
            biddingResult.biddingResult(isWin, ecpm, firstEcpm, 0);
        }
    }

    /**
     * 填充回调，展示选中的广告并回传竞价结果
     *
     * @param adSource
     */
    private void fillCallback(AdSource adSource) {
        // Shows the chosen adapter and moves maxBidPrice as the second price. It then sends win,
        // rotation or loss notices to the API-bid, C2S, extra-bid and pop-cache sources and
        // reports the fill to the requester. The caller must first set currentAdapter to the
        // adapter of adSource; a waterfall source with a priority strategy can still take its
        // place.
        AdSource fillSource = adSource;
        LogcatUtil.d("YdSDK-Manager", "填充回调执行:" + adSource.adv_id);
        String logMsg;

        // Once the requester has reported a failed load, the fill is dropped and only logged.
        if (requester.hasLoadFailed() && !failCallbackDone) {
            logMsg = "已经执行过失败回调,不进行填充";
        } else {
            // Runs at most once per load; clear() and resetLoadState() reset fillCallbackDone.
            if (!fillCallbackDone) {
                fillCallbackDone = true;

                // Skipped during a preload: the ad is not shown, but second-price tracking, bid
                // notices and onAdFilled below still run.
                if (!failCallbackDone && !preloading) {
                    Function<Integer, Integer> priorityStrategy = adSource.getPriorityStrategy();
                    AdSource strategySource = fillSource;

                    // When the winner has no priority strategy, the first waterfall source in map
                    // iteration order that has one becomes both the shown adapter and the source
                    // whose price is rewritten.
                    if (priorityStrategy == null) {
                        for (Map.Entry<AdSource, AdapterAPI> entry : waterfallAdapters.entrySet()) {
                            priorityStrategy = entry.getKey().getPriorityStrategy();

                            if (priorityStrategy != null) {
                                currentAdapter = entry.getValue();
                                strategySource = entry.getKey();
                                break;
                            }
                        }
                    }

                    LogcatUtil.d("YdSDK-Manager", "Ad show:"
                            + (currentAdapter == null ? "null" : (Object) currentAdapter.getAdSource()));

                    // The strategy maps the winner's price to a new price on strategySource, and
                    // that source is used as the winner for the rest of this method.
                    if (priorityStrategy != null) {
                        strategySource.price = priorityStrategy.apply(adSource.getPrice()).intValue();
                    }

                    // Moves this request's ids and track id onto the shown source before it is
                    // published and shown.
                    if (currentAdapter != null && currentPlace != null) {
                        changeCacheData(currentAdapter, currentPlace.track_id);
                    }

                    updateConfigSource();
                    setRefreshInfo(currentAdapter);

                    // Type 10 builds the native rotation from the other loaded ads; type 3
                    // registers an ad from the other black/white list.
                    if (placeType == 10) {
                        cycleController(strategySource.getAdvPrice());
                    } else if (placeType == 3) {
                        switchBlack();
                    }

                    // showAd is posted to the UI thread and skipped if currentAdapter is null by
                    // then.
                    DeviceUtil.postUI(() -> Optional.ofNullable(currentAdapter).ifPresent(AdapterAPI::showAd));
                    updateImpressFreq();
                    fillSource = strategySource;
                }

                // A random integer from 86 to 95 inclusive, because nextInt(10) returns 0 to 9.
                int ratio = new Random().nextInt(10) + 86;
                AdPlace place = currentPlace;
                double floatingRatio = place.floatingRatio;

                // A floatingRatio of 1.0 or less, or NaN, is treated as 1.0, so loss prices are
                // never scaled down.
                if (!(floatingRatio > 1.0)) {
                    floatingRatio = 1.0;
                }

                // 记录第二高价
                int price = fillSource.price;

                // maxBidPrice moves toward the winning price only when the gap is over 100, and
                // then by ratio percent of the gap. Example: maxBidPrice 200, price 500, ratio 90:
                // the gap is 300, so the new value is 200 + 300 * 90 / 100 = 470. A gap of 100 or
                // less leaves it unchanged.
                if (price > 0 && price > maxBidPrice) {
                    int diff = price - maxBidPrice;

                    if (diff > 100) {
                        maxBidPrice = maxBidPrice + diff * ratio / 100;
                        maxBidAdvId = fillSource.adv_id;
                    }
                } else {
                    // With no positive price above maxBidPrice, the winner's bidfloor is used by
                    // the same rule.
                    int bidfloor = fillSource.bidfloor;

                    if (bidfloor > 0 && bidfloor > maxBidPrice) {
                        int diff = bidfloor - maxBidPrice;

                        if (diff > 100) {
                            maxBidPrice = maxBidPrice + diff * ratio / 100;
                            maxBidAdvId = fillSource.adv_id;
                        }
                    }
                }

                if (!preloading) {
                    if (place.isOpenCache) {
                        if (!failCallbackDone) {
                            saveCache(fillSource);
                        } else {
                            saveCache(null);
                        }
                    }
                } else {
                    saveCache(null);
                }

                // Each API-bid waterfall source that is not a cached ad gets one notice. The
                // winner gets a win only when bid_notice_type is not 1; when the winner is a
                // rotation ad the others also get a win with a lowered second price; in all other
                // cases they get a loss at the winning price times floatingRatio. The winner is
                // matched by hashCode.
                if (apiBidEnabled) {
                    for (AdSource bidSource : waterfallAdapters.keySet()) {
                        if (bidSource.isCacheAd || !bidSource.isApiBidAd) {
                            continue;
                        }

                        AdapterAPI api = waterfallAdapters.get(bidSource);

                        if (api instanceof BiddingResult) {
                            if (fillSource.hashCode() == bidSource.hashCode()) {
                                if (isAvoidNoticeBid()) {
                                    ((BiddingResult) api).biddingResult(true, fillSource.bidfloor, maxBidPrice,
                                            maxBidAdvId);
                                }
                                continue;
                            }

                            if (fillSource.is_cycle) {
                                // Second price = winner's bidfloor minus
                                // RandomUtils.getRandomInt(200); a negative result sends 0 with
                                // advertiser id 0.
                                int secondPrice = fillSource.bidfloor - RandomUtils.getRandomInt(200);
                                int secondAdvId = maxBidAdvId;

                                if (secondPrice < 0) {
                                    secondPrice = 0;
                                    secondAdvId = 0;
                                }
                                ((BiddingResult) api).biddingResult(true, fillSource.bidfloor, secondPrice,
                                        secondAdvId);
                                continue;
                            }

                            ((BiddingResult) api).biddingResult(false, (int) (fillSource.getPrice() * floatingRatio),
                                    maxBidPrice, fillSource.adv_id);
                        }
                    }
                }

                // C2S notices go out only when C2S bidding ran and at least one C2S ad arrived.
                if (c2sEnabled && !c2sAdapters.isEmpty()) {
                    int winPrice = fillSource.getPrice();

                    // The second price is capped at what the winner pays. Example: maxBidPrice 470
                    // with a winning price of 400 becomes 400.
                    if (winPrice < maxBidPrice) {
                        maxBidPrice = winPrice;
                        maxBidAdvId = fillSource.adv_id;
                    }

                    for (AdSource bidSource : c2sAdapters.keySet()) {
                        if (bidSource.isCacheAd) {
                            continue;
                        }

                        AdapterAPI api = c2sAdapters.get(bidSource);

                        if (api instanceof BiddingResult) {
                            if (fillSource.hashCode() == bidSource.hashCode()) {
                                if (isAvoidNoticeBid()) {
                                    ((BiddingResult) api).biddingResult(true, winPrice, maxBidPrice, maxBidAdvId);
                                }
                                continue;
                            }

                            if (fillSource.is_cycle) {
                                int secondPrice = fillSource.bidfloor - RandomUtils.getRandomInt(20);
                                int secondAdvId = maxBidAdvId;

                                if (secondPrice < 0) {
                                    secondPrice = 0;
                                    secondAdvId = 0;
                                }
                                ((BiddingResult) api).biddingResult(true, fillSource.bidfloor, secondPrice,
                                        secondAdvId);
                                continue;
                            }

                            // Loss price = winning price times floatingRatio, raised by the
                            // loser's floating_value percent if still below the loser's own price.
                            // Example: win 1000, ratio 1.0, loser price 1200, floating_value 10:
                            // 1000 < 1200, so 1000 * 110 / 100 = 1100.
                            int lossPrice = (int) (winPrice * floatingRatio);
                            AdSource lossSource = api.getAdSource();

                            if (lossPrice < lossSource.price) {
                                lossPrice = (int) (lossPrice * (lossSource.floating_value + 100.0) / 100.0);
                            }
                            ((BiddingResult) api).biddingResult(false, lossPrice, maxBidPrice, fillSource.adv_id);
                        }
                    }

                    // Extra bidders only ever get loss notices, with the loss price worked out in
                    // the same way.
                    for (AdSource bidSource : extraBidAdapters.keySet()) {
                        AdapterAPI api = extraBidAdapters.get(bidSource);

                        if (api instanceof BiddingResult) {
                            int lossPrice = (int) (winPrice * floatingRatio);
                            AdSource lossSource = api.getAdSource();

                            if (lossPrice < lossSource.price) {
                                lossPrice = (int) (lossPrice * (lossSource.floating_value + 100.0) / 100.0);
                            }
                            ((BiddingResult) api).biddingResult(false, lossPrice, maxBidPrice, fillSource.adv_id);
                        }
                    }
                }

                // In the cached-eCPM-first mode, pop-cache waterfall sources get the same win,
                // rotation and loss notices as the C2S bidders, with the second price capped the
                // same way.
                if (currentPlace.isCachedECPMFirst()) {
                    int winPrice = fillSource.getPrice();

                    if (winPrice < maxBidPrice) {
                        maxBidPrice = winPrice;
                        maxBidAdvId = fillSource.adv_id;
                    }

                    for (AdSource bidSource : waterfallAdapters.keySet()) {
                        if (bidSource.isPopCacheAd) {
                            LogcatUtil.d("YdSDK-Manager", "缓存模式2,竞价广告回传");
                            AdapterAPI api = waterfallAdapters.get(bidSource);

                            if (api instanceof BiddingResult) {
                                if (fillSource.hashCode() == bidSource.hashCode()) {
                                    if (isAvoidNoticeBid()) {
                                        ((BiddingResult) api).biddingResult(true, winPrice, maxBidPrice,
                                                maxBidAdvId);
                                    }
                                    continue;
                                }

                                if (fillSource.is_cycle) {
                                    int secondPrice = fillSource.bidfloor - RandomUtils.getRandomInt(20);
                                    int secondAdvId = maxBidAdvId;

                                    if (secondPrice < 0) {
                                        secondPrice = 0;
                                        secondAdvId = 0;
                                    }
                                    ((BiddingResult) api).biddingResult(true, fillSource.bidfloor, secondPrice,
                                            secondAdvId);
                                    continue;
                                }

                                int lossPrice = (int) (winPrice * floatingRatio);
                                AdSource lossSource = api.getAdSource();

                                if (lossPrice < lossSource.price) {
                                    lossPrice = (int) (lossPrice * (lossSource.floating_value + 100.0) / 100.0);
                                }
                                ((BiddingResult) api).biddingResult(false, lossPrice, maxBidPrice,
                                        fillSource.adv_id);
                            }
                        }
                    }
                }

                // onAdFilled gets currentAdapter's source, which is not adSource when a priority
                // strategy changed the shown adapter.
                if (!failCallbackDone && currentAdapter != null) {
                    requester.onAdFilled(currentAdapter.getAdSource());
                }

                // Runs even during a preload; it does nothing unless SDK bidding is still enabled.
                notifySDKBid(fillSource);
                return;
            }

            logMsg = "已经执行过填充回调";
        }

        LogcatUtil.d("YdSDK-Manager", logMsg);
    }

    /**
     * 缓存填充的广告源（空实现）
     */
    private void saveCache(AdSource adSource) {
    }

    /**
     * 设置刷新配置
     */
    private void setRefreshInfo(AdapterAPI adapter) {
        // Copies the placement's refresh settings onto the source of the shown ad.
        if (adapter != null && currentPlace != null) {
            adapter.getAdSource().refresh = currentPlace.refresh;
            adapter.getAdSource().refresh_time = currentPlace.refresh_time;
        }
    }

    /**
     * 替换为当前请求的分组信息，并通知缓存数据
     */
    private void changeCacheData(AdapterAPI adapter, String trackId) {
        // Saves the source's own place, group and test ids into the global_ fields, then
        // overwrites them with the current placement's ids and the given track id. Adapters
        // implementing AdChangeCacheData are also given the updated source.
        if (adapter != null) {
            AdSource adSource = adapter.getAdSource();
            adSource.global_group_id = adSource.group_id;
            adSource.global_place_id = adSource.place_id;
            adSource.global_test_id = adSource.test_id;
            adSource.track_id = trackId;

            if (currentPlace != null) {
                adSource.group_id = currentPlace.group_id;
                adSource.place_id = currentPlace.place_id;
                adSource.test_id = currentPlace.test_id;
            }

            if (adapter instanceof AdChangeCacheData) {
                ((AdChangeCacheData) adapter).setCacheData(trackId, adSource);
            }
        }
    }

    /**
     * Publishes the selected source on the ConfigHelper singleton.
     */
    private void updateConfigSource() {
        if (currentAdapter != null) {
            ConfigHelper.getInstance().adSource = currentAdapter.getAdSource();
        }
    }

    /**
     * 自动更新PV
     */
    private void updateImpressFreq() {
        // Updates the per-place show counters in SPUtil under keys made of place_id plus a suffix.
        // It keeps a one-hour window, a calendar-day window and the last show time in seconds, and
        // stores the placement's frequency limits beside them.
        if (null == currentPlace) {
            return;
        }
        LogcatUtil.d("YdSDK-Manager", "updateImpressFreq");
        String targetLastShowDay = currentPlace.place_id + "lastShowDay";
        String targetLastDayShowNumber = currentPlace.place_id + "lastDayShowNumber";
        String targetLastShowHour = currentPlace.place_id + "lastShowHour";
        String targetLastHourShowNumber = currentPlace.place_id + "lastHourShowNumber";
        String targetLastShowSec = currentPlace.place_id + "lastShowSec";

        String targetImpressFreqDay = currentPlace.place_id + "impressFreqDay";
        String targetImpressFreqHour = currentPlace.place_id + "impressFreqHour";
        String targetImpressFreqInterval = currentPlace.place_id + "impressFreqInterval";

        String lastShowDay = SPUtil.getInstance().getString(targetLastShowDay);
        int lastShowNumber = SPUtil.getInstance().getInt(targetLastDayShowNumber);
        long lastShowHour = SPUtil.getInstance().getLong(targetLastShowHour);
        int lastHourShowNumber = SPUtil.getInstance().getInt(targetLastHourShowNumber);

        long lastShowSec = System.currentTimeMillis() / 1000;
        String currentDay = DeviceUtil.getDate();

        SPUtil.getInstance().putLong(targetLastShowSec, lastShowSec);

        // The hour window restarts when more than 3600 seconds have passed since it began.
        // Example: window start 1000 and now 4000 gives 3000 <= 3600, so the hour count is
        // incremented; at 4601 the window restarts with count 1.
        if ((lastShowSec - lastShowHour) > 3600) {
            SPUtil.getInstance().putLong(targetLastShowHour, lastShowSec);
            SPUtil.getInstance().putInt(targetLastHourShowNumber, 1);
        } else {
            SPUtil.getInstance().putInt(targetLastHourShowNumber, lastHourShowNumber + 1);
        }

        // A change in the DeviceUtil.getDate() string starts a new day count at 1.
        if (!currentDay.equals(lastShowDay)) {
            SPUtil.getInstance().putString(targetLastShowDay, currentDay);
            SPUtil.getInstance().putInt(targetLastDayShowNumber, 1);
        } else {
            SPUtil.getInstance().putInt(targetLastDayShowNumber, lastShowNumber + 1);
        }

        // The placement's current limits overwrite any values stored earlier.
        SPUtil.getInstance().putInt(targetImpressFreqDay, currentPlace.impress_freq_day);
        SPUtil.getInstance().putInt(targetImpressFreqHour, currentPlace.impress_freq_hour);
        SPUtil.getInstance().putInt(targetImpressFreqInterval, currentPlace.impress_interval);
    }

    /**
     * 获取最高竞价价格
     */
    public int getMaxPrice() {
        // Finds the highest getBidPriceTemp among C2S sources and leaves every source with that
        // price in cachedSources; selectAdShow shows cachedSources.get(0) when C2S wins. Returns
        // -1 when C2S is off, no C2S ad arrived or all were skipped. Clearing the list first keeps
        // an earlier call's winners from remaining.
        cachedSources.clear();

        if (c2sEnabled && c2sAdapters.size() > 0) {
            int bidEcpm = -1;

            for (AdSource adSource : c2sAdapters.keySet()) {
                // With rotation on, black-listed sources are kept out of the main pick, the same
                // way selectAdShow does it.
                if (isCycleEnabled() && adSource.is_black == 1) {
                    continue;
                }

                if (bidEcpm == -1) {
                    bidEcpm = adSource.getBidPriceTemp();
                } else if (bidEcpm != adSource.getBidPriceTemp()) {
                    // A new leader demotes the old one, whose price becomes maxBidPrice. Example
                    // in iteration order 300, 500, 400: 300 leads, 500 replaces it and sets
                    // maxBidPrice to 300, and 400 is skipped; the result is 500.
                    if (adSource.getBidPriceTemp() > bidEcpm) {
                        maxBidPrice = bidEcpm;
                        maxBidAdvId = cachedSources.get(0).adv_id;
                        bidEcpm = adSource.getBidPriceTemp();
                        cachedSources.clear();
                    } else {
                        continue;
                    }
                }
                // cachedSources is cleared at the start of each call and when a higher price turns
                // up, so the caller's cachedSources.get(0) depends on this list.
                cachedSources.add(adSource);
            }

            if (cachedSources.size() > 0) {
                return cachedSources.get(0).getBidPriceTemp();
            }
        }

        return -1;
    }

    /**
     * 设置价格阈值,用于轮询
     */
    private void setMaxPrice(int sPrice) {
        // Keeps the smallest positive value. Example, starting from 0: the inputs 300, 200, 500
        // and 0 leave 300, 200, 200 and 200.
        if (sPrice > 0 && (priceThreshold <= 0 || priceThreshold > sPrice)) {
            priceThreshold = sPrice;
        }
    }

    /**
     * 竞价展示避免通知
     *
     * @return
     */
    private boolean isAvoidNoticeBid() {
        // Win notices are sent unless bid_notice_type is 1; with no placement they are sent.
        if (currentPlace != null) {
            return currentPlace.bid_notice_type != 1;
        } else {
            return true;
        }
    }

    /**
     * 通知
     */
    private void notifySDKBid(AdSource bidSource) {
        // Reports the auction outcome for SDK bidding, and only while SDK bidding is enabled. The
        // price string is the winner's price, or its bidfloor when the price is not positive.
        if (!sdkBidEnabled) {
            return;
        }

        String sBidPrice = "";

        if (bidSource.price > 0) {
            sBidPrice = bidSource.price + "";
        } else {
            sBidPrice = bidSource.bidfloor + "";
        }
        String sMaxPrice = maxBidPrice + "";

        // When the winner is itself an SDK-bid source, it reports its own win (flag 1) with its
        // nurl, lurl and tagid.
        if (bidSource.isSDKBidAd) {
            long receiveTime = DeviceUtil.getBootTime();
            ReportHelper.getInstance().reportSDKBidding(ReportHelper.getInstance().reqBidJson(
                    bidSource.adv_id, 1, sBidPrice, sMaxPrice, bidSource.adv_id + "", bidSource.nurl,
                    bidSource.lurl, bidSource.tagid, receiveTime - requestStartTime));
        } else {
            AdSource mSource = null;

            // Otherwise a loss (flag 0) is reported for an SDK-bid source in waterfallAdapters,
            // carrying the winner's advertiser id. With several such sources the last one in
            // iteration order is used; with none, nothing is sent.
            for (AdSource adSource : waterfallAdapters.keySet()) {
                if (adSource.isSDKBidAd) {
                    mSource = adSource;
                }
            }

            if (null == mSource) {
                return;
            }

            long receiveTime = DeviceUtil.getBootTime();
            ReportHelper.getInstance().reportSDKBidding(ReportHelper.getInstance().reqBidJson(
                    mSource.adv_id, 0, sBidPrice, sMaxPrice, bidSource.adv_id + "", mSource.nurl,
                    mSource.lurl, mSource.tagid, receiveTime - requestStartTime));
        }
    }

    /**
     * 加载广告,获取广告的请求参数
     */
    private void loadAd(AdSource adSource) {
        // Copies placement-level settings onto the source before handing it to the requester; with
        // a null placement or source the copy is skipped but requestAd is still called.
        if (null != currentPlace && null != adSource) {
            adSource.post_click_strategy = currentPlace.post_click_strategy;
            adSource.bdt = currentPlace.bdt;
            adSource.group_id = currentPlace.group_id;
            adSource.test_id = currentPlace.test_id;
            adSource.is_contrast = currentPlace.is_contrast;
            adSource.isHot = currentPlace.isHot;
        }

        requester.requestAd(adSource);
    }

    /**
     * 请求API竞价广告
     */
    private void requestApiBidAd(AdPlace place) {
        // Builds a new AdSource for the API bid that carries this request's ids and bidTagId.
        // pendingPlace is set first because the timeout below reads api_timeout from it.
        apiBidEnabled = place.has_api_bid;

        if (apiBidEnabled) {
            pendingPlace = place;
            AdSource adSource = new AdSource();
            adSource.tagid = bidTagId;
            adSource.isApiBidAd = true;
            adSource.group_id = place.group_id;
            adSource.test_id = place.test_id;
            adSource.place_id = place.place_id;
            adSource.req_id = place.req_id;
            adSource.track_id = place.track_id;
            adSource.is_need_header = place.is_need_header;
            loadAd(adSource);

            if (null != handler) {
                handler.sendEmptyMessageDelayed(7, pendingPlace.api_timeout);
            }
        }
    }

    /**
     * 获取某级待加载广告,广告数量大于瀑布流请求数量，则取其中一部分
     *
     * @return
     */
    public synchronized List<AdSource> getCurrentLevelAds(AdPlace place) {
        // Takes the next slice of place.ad_sources in list order and removes it from the
        // placement, so each call returns the next level and calls after the last level return
        // empty lists. A null placement gives an empty list.
        if (place == null) {
            return new ArrayList<>();
        }

        // The rest fits in one level: all of it is taken, allSourcesRequested is set and sumNum is
        // the size of the rest. Example: 1 source left with request_num 2 gives a level of 1.
        if (place.ad_sources.size() <= place.request_num) {
            allSourcesRequested = true;
            List<AdSource> list = new ArrayList<>();
            for (int i = 0; i < place.ad_sources.size(); i++) {
                if (i == 0 && !topFlagSet) {
                    place.ad_sources.get(i).isTop = true;
                    topFlagSet = true;
                }
                place.ad_sources.get(i).sumNum = place.ad_sources.size();
                setMaxPrice(place.ad_sources.get(i).bidfloor);
                list.add(place.ad_sources.get(i));
            }
            place.ad_sources.clear();
            pendingPlace = place;
            return list;
        } else {
            // Otherwise exactly request_num sources are taken from the head of the list, each with
            // sumNum = request_num.
            List<AdSource> list = new ArrayList<>();
            for (int i = 0; i < place.request_num; i++) {
                if (i == 0 && !topFlagSet) {
                    place.ad_sources.get(i).isTop = true;
                    topFlagSet = true;
                }
                // Each taken source's bidfloor feeds the stop threshold used by nextRequestSdkAd.
                setMaxPrice(place.ad_sources.get(0).bidfloor);
                place.ad_sources.get(0).sumNum = place.request_num;
                list.add(place.ad_sources.get(0));
                place.ad_sources.remove(0);
            }
            pendingPlace = place;
            return list;
        }
    }

    /**
     * 轮询控制
     */
    private void cycleController(int price) {
        // Rotation for placement type 10. It gathers every loaded adapter (waterfall, filled
        // levels, C2S) and sorts them by price, highest first. Up to lbsx - 1 other native ads
        // priced within highest_bid_difference of the shown ad are handed to the shown adapter
        // with the interval lbjg. Runs only when the shown adapter implements
        // MixNativeCycleDataListener.
        if (!isCycleEnabled()) {
            return;
        }

        if (currentAdapter instanceof MixNativeCycleDataListener) {
            Map<AdSource, AdapterAPI> mTotalDatapts = new HashMap<>();
            mTotalDatapts.putAll(waterfallAdapters);

            for (int i : levelStates.keySet()) {
                LevelState levelState = levelStates.get(i);

                if (levelState.hasFill()) {
                    mTotalDatapts.putAll(levelState.adapters);
                }
            }

            mTotalDatapts.putAll(c2sAdapters);

            if (mTotalDatapts.isEmpty()) {
                return;
            }

            List<AdSource> adSourceList = new ArrayList<>(mTotalDatapts.keySet());
            Collections.sort(adSourceList, (adSource1, adSource2) -> Integer.compare(adSource2.getPrice(),
                    adSource1.getPrice()));

            if (null == currentPlace) {
                return;
            }
            // 轮播个数
            int cycleCount = currentPlace.lbsx - 1;
            // 参与轮播的最低价格
            int standardCount = price - currentPlace.highest_bid_difference;
            // Example: price 1000 and highest_bid_difference 200 admit ads priced 800 or more, and
            // lbsx 3 allows 2 of them.
            List<NativeAd> adsList = new ArrayList<>();

            for (int i = 0; i < adSourceList.size(); i++) {
                AdSource adSource = adSourceList.get(i);

                if (currentAdapter.getAdSource() == adSource) {
                    continue;
                }

                if (adSource.getAdvPrice() < standardCount) {
                    continue;
                }

                AdapterAPI mTotalAdapt = mTotalDatapts.get(adSource);

                if (mTotalAdapt instanceof MixNativeCycleDataListener) {
                    // Black-listed ads are put at the front of the rotation list.
                    if (adSource.is_black == 1) {
                        adsList.add(0, ((MixNativeCycleDataListener) mTotalAdapt).getCycleNativeAd());
                    } else {
                        adsList.add(((MixNativeCycleDataListener) mTotalAdapt).getCycleNativeAd());
                    }

                    // is_cycle is the flag fillCallback checks when this source is the one filled.
                    mTotalAdapt.getAdSource().is_cycle = true;
                    // The size check comes after the add, so one ad is still passed when lbsx is 1
                    // or less.
                    if (adsList.size() >= cycleCount) {
                        break;
                    }
                }
            }

            if (!adsList.isEmpty()) {
                ((MixNativeCycleDataListener) currentAdapter).setCycleNativeAd(adsList, currentPlace.lbjg);
            }
        }
    }

    /**
     * 黑白名单切换，选出另一类名单中价格最高的广告
     */
    private void switchBlack() {
        // For placement type 3 with verify_ad_refresh 1. From the waterfall and C2S ads it picks
        // the one with the highest bidfloor from the other list: non-black if the shown ad is
        // black-listed, black otherwise. That ad is registered with AdapterHolder together with
        // the shown ad's price, maxBidPrice and advertiser id. Only bidfloors above 0 count, and
        // the shown source is left out.
        if (isVerifyRefresh()) {
            if (null != currentAdapter) {
                if (currentAdapter.getAdSource().is_black == 1) {
                    double tempPrice = 0;
                    AdapterAPI adapter = null;

                    for (AdSource adSource : waterfallAdapters.keySet()) {
                        if (adSource.is_black == 1) {
                            continue;
                        }

                        if (currentAdapter.getAdSource() == adSource) {
                            continue;
                        }

                        if (adSource.bidfloor > tempPrice) {
                            tempPrice = adSource.bidfloor;
                            adapter = waterfallAdapters.get(adSource);
                        }
                    }

                    for (AdSource adSource : c2sAdapters.keySet()) {
                        if (adSource.is_black == 1) {
                            continue;
                        }

                        if (currentAdapter.getAdSource() == adSource) {
                            continue;
                        }

                        if (adSource.bidfloor > tempPrice) {
                            tempPrice = adSource.bidfloor;
                            adapter = c2sAdapters.get(adSource);
                        }
                    }

                    if (null != adapter) {
                        AdapterHolder.getInstance().set(adapter, currentAdapter.getAdSource().getPrice(),
                                maxBidPrice, currentAdapter.getAdSource().adv_id);
                        adapter.getAdSource().is_cycle = true;
                        adapter.getAdSource();
                    }
                } else {
                    double tempPrice = 0;
                    AdapterAPI adapter = null;

                    for (AdSource adSource : waterfallAdapters.keySet()) {
                        if (adSource.is_black != 1) {
                            continue;
                        }
                        if (currentAdapter.getAdSource() == adSource) {
                            continue;
                        }

                        if (adSource.bidfloor > tempPrice) {
                            tempPrice = adSource.bidfloor;
                            adapter = waterfallAdapters.get(adSource);
                        }
                    }

                    for (AdSource adSource : c2sAdapters.keySet()) {
                        if (adSource.is_black != 1) {
                            continue;
                        }
                        if (currentAdapter.getAdSource() == adSource) {
                            continue;
                        }

                        if (adSource.bidfloor > tempPrice) {
                            tempPrice = adSource.bidfloor;
                            adapter = c2sAdapters.get(adSource);
                        }
                    }

                    if (null != adapter) {
                        AdapterHolder.getInstance().set(adapter, currentAdapter.getAdSource().getPrice(),
                                maxBidPrice, currentAdapter.getAdSource().adv_id);
                        adapter.getAdSource().is_cycle = true;
                        adapter.getAdSource();
                    }
                }
            }
        }
    }

    private boolean isCycleEnabled() {
        if (placeType == 10) {
            // Rotation needs placement type 10 and a placement that reports rotation as open.
            return currentPlace != null && currentPlace.isOpenCycle();
        }
        return false;
    }

    private boolean isVerifyRefresh() {
        return placeType == 3 && currentPlace != null && currentPlace.verify_ad_refresh == 1;
    }

    /**
     * 并行请求时继续请求高于已填充价格的瀑布流广告
     */
    private void continueWaterfall() {
        // Runs only in parallel mode and only once per load, since levelRequesting stays set
        // until the next load.
        if (serialRequest || levelRequesting) {
            return;
        }

        // The bar is the highest getAdvPrice among the C2S and waterfall ads already held, and the
        // remaining sources must beat it strictly. Example: a best bid of 500 keeps a source
        // priced 600 and drops ones priced 500 and 400.
        if (currentPlace != null) {
            int maxPrice = -1;

            if (c2sAdapters != null && !c2sAdapters.isEmpty()) {
                for (AdSource adSource : c2sAdapters.keySet()) {
                    if (maxPrice == -1 || adSource.getAdvPrice() > maxPrice) {
                        maxPrice = adSource.getAdvPrice();
                    }
                }
            }

            if (waterfallAdapters != null && !waterfallAdapters.isEmpty()) {
                for (AdSource adSource : waterfallAdapters.keySet()) {
                    if (maxPrice == -1 || adSource.getAdvPrice() > maxPrice) {
                        maxPrice = adSource.getAdvPrice();
                    }
                }
            }

            // With no positive bar, the list is left unfiltered.
            if (maxPrice > 0 && currentPlace.ad_sources != null && !currentPlace.ad_sources.isEmpty()) {
                List<AdSource> list = new ArrayList<>();

                for (AdSource adSource : currentPlace.ad_sources) {
                    if (adSource.getAdvPrice() > maxPrice) {
                        list.add(adSource);
                    }
                }
                // Replaces the placement's list, so the dropped sources are gone for the rest of
                // the load.
                currentPlace.ad_sources = list;
            }

            // Starts a level at the current hierarchyIndex with its timeout and interval; if
            // nothing is left, the waterfall ends and selection runs.
            if (currentPlace.ad_sources != null && !currentPlace.ad_sources.isEmpty()) {
                requestFirstLevel();

                if (null != handler) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = hierarchyIndex;
                    handler.sendMessageDelayed(msg, currentPlace.timeout);

                    msg = new Message();
                    msg.what = 5;
                    msg.arg1 = hierarchyIndex;
                    handler.sendMessageDelayed(msg, currentPlace.requestInterval);
                }
                return;
            }
        }

        waterfallDone = true;
        selectAdShow();
    }

    /**
     * 请求瀑布流第一层广告
     */
    private void requestFirstLevel() {
        // Requests the level at hierarchyIndex (0 after resetLoadState), registering its
        // LevelState before any source is requested so callbacks can find it. Sets
        // levelRequesting, which stops continueWaterfall from running again in this load. When
        // this level took the last waterfall sources, the fallback tier is requested at the same
        // time.
        if (currentPlace == null) {
            waterfallDone = true;
            return;
        }

        levelRequesting = true;
        List<AdSource> adSources = getCurrentLevelAds(currentPlace);
        LevelState levelState = new LevelState();
        levelState.level = hierarchyIndex;
        levelState.count = adSources.size();
        levelStates.put(hierarchyIndex, levelState);

        for (AdSource adSource : adSources) {
            adSource.adHierarchy = hierarchyIndex;
            loadAd(adSource);
        }

        if (allSourcesRequested && null != pendingPlace && null != pendingPlace.bottom_ad_sources
                && !pendingPlace.bottom_ad_sources.isEmpty()) {
            bottomRequested = true;
            requestBottomAd(currentPlace.bottom_ad_sources);
        }
    }

    /**
     * 对请求的广告记录耗时
     *
     * @param adSource
     */
    public synchronized void addResponse(AdSource adSource) {
        // Stamps cost_time as boot time minus reqTime and queues the source for reportRequestList;
        // API-bid sources are skipped.
        if (adSource.isApiBidAd) {
            return;
        }

        adSource.cost_time = DeviceUtil.getBootTime() - adSource.reqTime;
        requestSources.add(adSource);
    }

    /**
     * 将获取广告的时间
     *
     * @param adSource
     */
    public synchronized void addAdReport(AdSource adSource) {
        // Same timing as addResponse, but the source is queued for reportResponseList.
        if (adSource.isApiBidAd) {
            return;
        }

        adSource.cost_time = DeviceUtil.getBootTime() - adSource.reqTime;
        responseSources.add(adSource);
    }

    /**
     * 请求瀑布流下一层广告
     */
    public synchronized void nextRequestSdkAd() {
        // Moves to the next level unless every enabled bidding path has finished and an ad priced
        // at or above priceThreshold is already held. In that case it stops at the current level
        // and leaves the decision to cyclicQueryController.
        LogcatUtil.d("YdSDK-Manager", "nextRequestSdkAd，下一层开始请求");
        // 判断上一层广告是否有填充高价广告
        boolean isHighPrice = false;
        boolean c2sOver = !c2sEnabled || (c2sEnabled && c2sTimedOut);
        boolean sdkOver = !sdkBidEnabled || (sdkBidEnabled && sdkBidTimedOut);
        boolean apiOver = !apiBidEnabled || (apiBidEnabled && apiBidTimedOut);

        // Example: priceThreshold 200 (the lowest bidfloor requested so far) and a held waterfall
        // ad priced 250 stop the descent; while any bidding path is still pending, the descent
        // goes on whatever the prices.
        if (priceThreshold > 0 && c2sOver && sdkOver && apiOver) {
            boolean tempHigh = false;

            if (c2sAdapters.size() > 0) {
                for (AdSource adSource : c2sAdapters.keySet()) {
                    if (adSource.price >= priceThreshold) {
                        tempHigh = true;
                        break;
                    }
                }
            }

            if (waterfallAdapters.size() > 0) {
                for (AdSource adSource : waterfallAdapters.keySet()) {
                    if (adSource.price >= priceThreshold) {
                        tempHigh = true;
                        break;
                    }
                }
            }

            isHighPrice = tempHigh;
        }

        if (isHighPrice) {
            LogcatUtil.d("YdSDK-Manager", "有高价格广告填充,瀑布流停止请求");
            queryLevel = hierarchyIndex;
            cyclicQueryController(queryLevel);
        } else {
            // hierarchyIndex goes up even when no sources are left; then no level is created and
            // no timers are set.
            hierarchyIndex++;
            List<AdSource> adSources = getCurrentLevelAds(pendingPlace);

            if (null != adSources && adSources.size() > 0) {
                LevelState levelState = new LevelState();
                levelState.level = hierarchyIndex;
                levelState.count = adSources.size();
                levelStates.put(hierarchyIndex, levelState);

                for (AdSource adSource : adSources) {
                    adSource.adHierarchy = hierarchyIndex;
                    loadAd(adSource);
                }

                // Once the last waterfall sources are out, the fallback tier is requested
                // alongside them.
                if (allSourcesRequested && null != pendingPlace && null != pendingPlace.bottom_ad_sources
                        && pendingPlace.bottom_ad_sources.size() > 0) {
                    bottomRequested = true;
                    requestBottomAd(pendingPlace.bottom_ad_sources);
                }

                // The new level gets its own timeout (0) and interval (5) messages tagged with its
                // index.
                if (null != handler) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = hierarchyIndex;
                    handler.sendMessageDelayed(msg, pendingPlace.timeout);

                    msg = new Message();
                    msg.arg1 = hierarchyIndex;
                    msg.what = 5;
                    handler.sendMessageDelayed(msg, pendingPlace.requestInterval);
                }
            }
        }
    }

    /**
     * 广告竞价性能日志，合并上报
     */
    private synchronized void mergeReportMessage() {
        // Sends the buffered fill failures, responses and requests to ReportHelper and empties the
        // buffers, so each record goes out once. Fill failures need a current placement; the other
        // two lists are sent even when it is null.
        LogcatUtil.d("YdSDK-Manager", "mergeReportMessagelistResponseInfo:" + responseSources.size() + "listRequestInfo:"
                + requestSources.size());

        if (null != currentPlace) {
            long receiveTime = DeviceUtil.getBootTime();
            ReportHelper.getInstance().reportFillFail(currentPlace.req_id, currentPlace.place_id, currentPlace.group_id, currentPlace.test_id,
                    fillFailRecords, currentPlace.track_id, receiveTime - requestStartTime);
            fillFailRecords.clear();
        }

        ReportHelper.getInstance().reportResponseList(responseSources, currentPlace);
        responseSources.clear();
        ReportHelper.getInstance().reportRequestList(requestSources, currentPlace);
        requestSources.clear();
    }

    /**
     * 广告填充失败记录
     */
    public synchronized void addFailRecord(AdErrorInfo adSource) {
        fillFailRecords.add(adSource);
    }

    /**
     * 判断是否该次请求已经该次层级请求了该广告源，一般在目标广告为不同代码的时候可能存在该问题
     *
     * @param adSource
     * @return true 己经该次层级请求了该广告源
     */
    public synchronized boolean isContainRequest(AdErrorInfo adSource) {
        // Matches on both requestId and sourceId. Any exception during the scan, such as a record
        // with a null requestId, gives false.
        try {
            for (AdErrorInfo adErrorInfo : fillFailRecords) {
                if (adErrorInfo.requestId.equals(adSource.requestId)
                        && adErrorInfo.sourceId.equals(adSource.sourceId)) {
                    return true;
                }
            }

            return false;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * 添加广告
     */
    public synchronized void addWaterfallAd(AdSource adSource, AdapterAPI adAPI) {
        waterfallAdapters.put(adSource, adAPI);
    }

    /**
     * 广告竞价
     *
     * @param adSource
     * @param adAPI
     */
    public synchronized void addC2SAd(AdSource adSource, AdapterAPI adAPI) {
        // C2S candidates are compared with the waterfall through getMaxPrice in selectAdShow.
        c2sAdapters.put(adSource, adAPI);
    }

    /**
     * 其他竞价广告，仅回传竞价结果
     *
     * @param adSource
     * @param adAPI
     */
    public synchronized void addExtraBidAd(AdSource adSource, AdapterAPI adAPI) {
        // These adapters are never shown; fillCallback only sends them loss notices.
        extraBidAdapters.put(adSource, adAPI);
    }

    /**
     * 兜底广告缓存
     */
    public synchronized void addBottomAd(AdSource adSource, AdapterAPI adAPI) {
        // Used only by showBottomAd and never in the main pick.
        bottomAdapters.put(adSource, adAPI);
    }

    /**
     * 排队广告处理
     *
     * @param position
     */
    public synchronized void cyclicQueryController(int position) {
        // Walks the levels from 0 up to position in order and stops at the first level that is
        // missing or not complete. A fill in a lower level is therefore used only after every
        // level above it has completed without fill. The first complete level with fill has its
        // adapters merged into waterfallAdapters, and selection runs.
        LogcatUtil.d("YdSDK-Manager", "cyclicQueryController:" + position);

        int i = 0;
        while (i <= position) {
            LevelState state = levelStates.get(i);

            if (state == null || !state.isComplete()) {
                break;
            }

            // A complete level without fill ends the waterfall here if it is the level where
            // nextRequestSdkAd stopped, if there is only one level, or if position is the last
            // level; otherwise the walk moves on. Repeated selectAdShow calls after a pick do
            // nothing because of callbackDone.
            if (!state.isComplete() || !state.hasFill()) {
                if (i == position) {
                    if ((queryLevel != -1) && queryLevel == position) {
                        LogcatUtil.d("YdSDK-Manager", "轮询到第" + i + "层广告,瀑布流有高价填充");
                        waterfallDone = true;
                        selectAdShow();
                    }
                }

                if (levelCount == 1) {
                    waterfallDone = true;
                    selectAdShow();
                }

                if (levelCount - 1 == position) {
                    waterfallDone = true;
                    selectAdShow();
                }
                i++;
                continue;
            }

            LogcatUtil.d("YdSDK-Manager", "轮询到第" + i + "层广告完成");
            waterfallDone = true;
            waterfallAdapters.putAll(state.adapters);
            selectAdShow();
            break;
        }
    }

    /**
     * SDK竞价请求失败
     */
    public void onSdkBidFailed(YdError error) {
        // Treats the failure as the SDK-bid timeout, turns SDK bidding off and runs selection
        // again.
        LogcatUtil.d("YdSDK-Manager", "reqSDKBid onFailed:" + error);

        // bottomReady lets the fallback timeout or bottomLoaded show a fallback ad.
        if (bidFailNotify) {
            bottomReady = true;
        }

        sdkBidTimedOut = true;
        sdkBidEnabled = false;
        selectAdShow();

        // The failure reaches the requester only when the waterfall is already done and
        // bidFailNotify is set.
        if (waterfallDone && bidFailNotify) {
            requester.onLoadFailed(error);
        }
    }

    /**
     * 无填充处理
     */
    private void onNoFill() {
        // With no bidding path on, the load ends. The fallback tier is used if it was requested
        // (shown now if loaded, otherwise awaited until its timeout or bottomLoaded). Without it,
        // the level and overall timers are cancelled, a waiting preload is released and the load
        // fails with 20401. With any bidding on, the waterfall is only marked done so selectAdShow
        // can choose a bid.
        if (!apiBidEnabled && !sdkBidEnabled && !c2sEnabled) {
            if (bottomRequested) {
                bottomReady = true;
                checkBottomAd();
                return;
            }

            LogcatUtil.d("YdSDK-Manager", "ad no fill");

            if (null != handler) {
                handler.removeMessages(0);
                handler.removeMessages(1);
            }

            if (preloading && null != preloadCallback) {
                preloadCallback.preloadDone();
            }

            requester.onLoadFailed(new YdError(20401, "ad no fill"));
            mergeReportMessage();
            return;
        }

        waterfallDone = true;
        selectAdShow();
    }

    /**
     * 广告竞价逻辑，两两比价，留下价格高的
     * 最后一层加载回调的时候判断是否已给过回调
     **/
    public synchronized void selectAdShow() {
        // Reached from every timeout and callback. Each early return leaves callbackDone unset so
        // a later call can try again. It waits, in this order, for C2S, SDK-bid and API-bid
        // results, then for the waterfall (calling continueWaterfall, which starts it in parallel
        // mode), and then picks once.
        try {
            LogcatUtil.d("YdSDK-Manager", "selectAdShow");

            if (c2sEnabled && !c2sTimedOut) {
                LogcatUtil.d("YdSDK-Manager", "Wait for c2s bidding results");
                return;
            }

            if (sdkBidEnabled && !sdkBidTimedOut) {
                LogcatUtil.d("YdSDK-Manager", "Wait for s2s bidding results");
                return;
            }

            if (apiBidEnabled && !apiBidTimedOut) {
                LogcatUtil.d("YdSDK-Manager", "Wait for api bidding results");
                return;
            }

            if (!waterfallDone) {
                LogcatUtil.d("YdSDK-Manager", "Wait for waterfall flow results");
                continueWaterfall();
                return;
            }

            if (callbackDone) {
                LogcatUtil.d("YdSDK-Manager", "It's already been called back");
                return;
            }

            callbackDone = true;
            mergeReportMessage();

            // Stops the level, C2S and overall timers so none of them can start a second pick or a
            // timeout failure.
            if (null != handler) {
                handler.removeMessages(0);
                handler.removeMessages(3);
                handler.removeMessages(1);
            }

            // Keeps only the waterfall ads with the highest bidfloor: a higher one resets the
            // list, lower ones are skipped, equal ones are added, and API-bid ads with an equal
            // bidfloor go to the front. Example: bidfloors 300, 500, 500 leave the two 500 ads.
            List<AdSource> adSourceList = new ArrayList<>();
            int bidEcpm = -1;

            for (AdSource adSource : waterfallAdapters.keySet()) {
                if (isCycleEnabled() && adSource.is_black == 1) {
                    continue;
                }

                if (bidEcpm == -1) {
                    bidEcpm = adSource.bidfloor;
                } else if (bidEcpm != adSource.bidfloor) {
                    if (adSource.bidfloor > bidEcpm) {
                        adSourceList.clear();
                        adSourceList.add(adSource);
                        bidEcpm = adSource.bidfloor;
                    }
                    continue;
                } else if (adSource.isApiBidAd) {
                    //插入到第一位，进行对比该返回结果
                    adSourceList.add(0, adSource);
                    continue;
                }

                adSourceList.add(adSource);
            }

            LogcatUtil.d("YdSDK-Manager", "Ads广告数量:" + adSourceList.size());
            // Best C2S price or -1; the call also fills cachedSources and may change maxBidPrice.
            int nC2SEcpm = getMaxPrice();

            // A single top waterfall ad wins ties with C2S. Otherwise the C2S leader is shown, and
            // the waterfall bidfloor becomes the second price if it is higher. Example: waterfall
            // 500 against C2S 600 shows the C2S ad and raises maxBidPrice to 500 if it was lower.
            if (adSourceList.size() == 1) {
                if (adSourceList.get(0).bidfloor >= nC2SEcpm) {
                    currentAdapter = waterfallAdapters.get(adSourceList.get(0));
                    fillCallback(adSourceList.get(0));
                } else {
                    if (adSourceList.get(0).bidfloor > maxBidPrice) {
                        maxBidPrice = adSourceList.get(0).bidfloor;
                        maxBidAdvId = adSourceList.get(0).adv_id;
                    }

                    currentAdapter = c2sAdapters.get(cachedSources.get(0));
                    fillCallback(cachedSources.get(0));
                }
            } else if (adSourceList.size() > 1) {
                // Several ads share the top bidfloor, so the one with the smallest sequence wins.
                // A sequence of 10000 or more is never chosen, and when none is below 10000 the
                // load fails.
                int sequenceNumber = 10000;
                AdSource adSource = null;

                for (AdSource source : adSourceList) {
                    if (sequenceNumber > source.sequence) {
                        adSource = source;
                        sequenceNumber = source.sequence;
                    }
                }

                if (adSource != null) {
                    if (adSource.bidfloor < nC2SEcpm) {
                        if (adSource.bidfloor > maxBidPrice) {
                            maxBidPrice = adSource.bidfloor;
                            maxBidAdvId = adSource.adv_id;
                        }

                        currentAdapter = c2sAdapters.get(cachedSources.get(0));
                        fillCallback(cachedSources.get(0));
                    } else {
                        currentAdapter = waterfallAdapters.get(adSource);
                        fillCallback(adSource);
                    }
                } else {
                    requester.onLoadFailed(new YdError(20401, "No available ads found"));
                }
            } else {
                // No waterfall ad: a positive C2S price wins first, then the fallback tier, then,
                // with rotation on, the best black-listed ad that the main pick skipped.
                if (nC2SEcpm > 0) {
                    currentAdapter = c2sAdapters.get(cachedSources.get(0));
                    fillCallback(cachedSources.get(0));
                    return;
                }

                if (bottomRequested) {
                    bottomReady = true;
                    checkBottomAd();
                    return;
                }

                if (isCycleEnabled()) {
                    double tempPrice = 0;
                    AdapterAPI adapter = null;
                    AdSource rAdSource = null;

                    // Only bidfloors above 0 count; the shown adapter's source is left out.
                    for (AdSource adSource : waterfallAdapters.keySet()) {
                        if (adSource.is_black != 1) {
                            continue;
                        }

                        if (currentAdapter != null && currentAdapter.getAdSource() == adSource) {
                            continue;
                        }

                        if (adSource.bidfloor > tempPrice) {
                            tempPrice = adSource.bidfloor;
                            adapter = waterfallAdapters.get(adSource);
                            rAdSource = adSource;
                        }
                    }

                    for (AdSource adSource : c2sAdapters.keySet()) {
                        if (adSource.is_black != 1) {
                            continue;
                        }

                        if (currentAdapter != null && currentAdapter.getAdSource() == adSource) {
                            continue;
                        }

                        if (adSource.bidfloor > tempPrice) {
                            tempPrice = adSource.bidfloor;
                            adapter = c2sAdapters.get(adSource);
                            rAdSource = adSource;
                        }
                    }

                    if (null != adapter) {
                        currentAdapter = adapter;
                        fillCallback(rAdSource);
                        return;
                    }
                }

                // No failure is reported during a preload.
                if (!failCallbackDone && !preloading) {
                    requester.onLoadFailed(new YdError(20401, "load ad list is null"));
                }
            }

            if (preloading && null != preloadCallback) {
                preloadCallback.preloadDone();
            }
        } catch (Throwable e) {
            // Any exception fails the load with 20401.
            LogcatUtil.debug(e);
            requester.onLoadFailed(new YdError(20401, "load ad list is null"));
        }
    }

    /**
     * 检查兜底广告，有则展示
     */
    private void checkBottomAd() {
        // Shows a fallback ad once one has loaded. Before the fallback timeout, an empty fallback
        // list just waits; after it, the load fails with 20401.
        if (bottomTimedOut) {
            if (bottomAdapters.size() <= 0) {
                requester.onLoadFailed(new YdError(20401, "bottom ad list is null"));
                return;
            }
        } else if (bottomAdapters.size() <= 0) {
            return;
        }

        showBottomAd();
    }

    /**
     * 显示兜底广告
     */
    private void showBottomAd() {
        // The fallback pick runs only once per load.
        if (bottomShowing) {
            LogcatUtil.d("YdSDK-Manager", "showBottomAd 2");
            return;
        }

        bottomShowing = true;

        // Cancels the fallback and overall timers so neither can fail a load that is now being
        // filled.
        if (null != handler) {
            handler.removeMessages(2);
            handler.removeMessages(1);
        }

        // Same top-bidfloor and lowest-sequence rules as selectAdShow, but with no C2S comparison.
        List<AdSource> adSourceList = new ArrayList<>();
        int bidEcpm = -1;
        for (AdSource source : bottomAdapters.keySet()) {
            if (bidEcpm == -1) {
                bidEcpm = source.bidfloor;
            } else if (bidEcpm != source.bidfloor) {
                if ((source.bidfloor > bidEcpm)) {
                    adSourceList.clear();
                    adSourceList.add(source);
                    bidEcpm = source.bidfloor;
                }
                continue;
            } else if (source.isApiBidAd) {
                // API竞价广告放在首位
                adSourceList.add(0, source);
                continue;
            }
            adSourceList.add(source);
        }

        LogcatUtil.d("YdSDK-Manager", "Bottom Ads广告数量:" + adSourceList.size());

        if (adSourceList.size() == 1) {
            currentAdapter = bottomAdapters.get(adSourceList.get(0));
            fillCallback(adSourceList.get(0));
        } else if (adSourceList.size() > 1) {
            // 按照排列顺序
            int sequenceNumber = 10000;
            AdSource adSource = null;

            for (AdSource source : adSourceList) {
                if (sequenceNumber > source.sequence) {
                    sequenceNumber = source.sequence;
                    adSource = source;
                }
            }
            if (adSource != null) {
                currentAdapter = bottomAdapters.get(adSource);
                fillCallback(adSource);
            } else {
                requester.onLoadFailed(new YdError(20401, "No available ads found in bottom ad"));
            }
        } else {
            requester.onLoadFailed(new YdError(20401, "bottom ad list is null"));
        }
    }

    /**
     * 兜底广告请求，在等待中可以进行兜底
     *
     * @param result
     */
    private void requestBottomAd(List<AdSource> result) {
        LogcatUtil.d("YdSDK-Manager", "requestBottomAd");

        // Each fallback source is marked as a fallback ad and told how many fallback sources there
        // are.
        for (AdSource ad : result) {
            ad.isBottomAd = true;
            ad.sumNum = result.size();
            loadAd(ad);
        }

        // pendingPlace must be set before this call; its level timeout is also used as the
        // fallback timeout.
        if (null != handler) {
            handler.sendEmptyMessageDelayed(2, pendingPlace.timeout);
        }
    }

    /**
     * 兜底广告全部返回
     */
    public void bottomLoaded() {
        if (null != pendingPlace && bottomRequested) {
            // When filled plus unfilled fallback counts equal the number of fallback sources,
            // nothing more can arrive, so this acts as the fallback timeout and shows a fallback
            // ad if one is already awaited.
            if (bottomFilledCount + bottomUnfilledCount == pendingPlace.bottom_ad_sources.size()) {
                LogcatUtil.d("YdSDK-Manager", "兜底广告全部返回结果," + bottomReady);
                bottomTimedOut = true;

                if (bottomReady) {
                    checkBottomAd();
                }
            }
        }
    }

    /**
     * 兜底广告选择，主动选择
     */
    public synchronized void bottomSelected() {
        LogcatUtil.d("YdSDK-Adapter", "selectBottomAdapter");

        // Ends every wait and runs selection, so held waterfall or C2S ads still come before the
        // fallback tier. Runs once until clear().
        if (!bottomSelected) {
            bottomSelected = true;
            waterfallDone = true;
            c2sTimedOut = true;
            sdkBidTimedOut = true;
            apiBidTimedOut = true;
            selectAdShow();
        }
    }

    /**
     * 销毁全部广告并取消超时
     */
    public void destroy() {
        // Destroys the waterfall, C2S and fallback adapters, cancels all messages, drops the
        // handler and then flushes reports. Exceptions are only logged.
        try {
            for (Map.Entry<AdSource, AdapterAPI> entry : waterfallAdapters.entrySet()) {
                entry.getValue().destroy();
            }

            for (Map.Entry<AdSource, AdapterAPI> entry : c2sAdapters.entrySet()) {
                entry.getValue().destroy();
            }

            for (Map.Entry<AdSource, AdapterAPI> entry : bottomAdapters.entrySet()) {
                entry.getValue().destroy();
            }

            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
                // After this, every handler use in the class is skipped by its null check, so no
                // timeout can fire on a destroyed manager.
                handler = null;
            }

            mergeReportMessage();
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }
}
