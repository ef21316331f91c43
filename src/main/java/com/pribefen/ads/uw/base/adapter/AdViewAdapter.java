/*
 * Base adapter that reports one ad source's load outcome to a WaterfallAdManager and drives the
 * manager's decision. setAdViewManager and biddingRestAdSource must be called first; onFailed and
 * onSuccess return early while either value is null. An outcome is routed by the source's flags,
 * checked in the order SDK bid, API bid, bottom, C2S, then plain waterfall, so a source with
 * several flags takes the first matching path. Each path updates counters, timeout flags or
 * candidate maps on the manager and calls tryShowResult once its group is settled. Plain waterfall
 * sources go through processAdResults, which keeps per-level counts in a LevelState.
 */
package com.pribefen.ads.uw.base.adapter;

import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.interfaces.AdGetWinInfo;
import com.pribefen.ads.uw.base.rest.ReportHelper;
import com.pribefen.ads.uw.base.widget.WinAdInfo;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.progurad.AdErrorInfo;
import com.pribefen.ads.uw.progurad.LevelState;
import com.pribefen.ads.uw.progurad.WaterfallAdManager;

/**
 * 平台基类
 */
public class AdViewAdapter {

    /**
     * Counters, timeout flags and candidate maps changed below live on this manager, so adapters
     * holding the same manager see the same state.
     */
    private WaterfallAdManager adViewManager;
    /**
     * Selects the result path through isSDKBidAd, isApiBidAd, isBottomAd, isC2SBidAd and isTop,
     * and the LevelState through adHierarchy.
     */
    private AdSource adSource;

    public void setAdViewManager(WaterfallAdManager adViewManager) {
        this.adViewManager = adViewManager;
    }

    /**
     * 参数初始化
     */
    public void biddingRestAdSource(AdSource adSource) {
        this.adSource = adSource;
    }

    /**
     * 加载广告
     */
    public void sendRequestMsg() {
        // adSource is passed on as is, even if biddingRestAdSource was never called.
        if (adViewManager != null) {
            adViewManager.addRequestSource(adSource);
        }
    }

    /**
     * 加载失败，返回错误码/信息
     */
    public void onFailed(AdapterAPI adapterAPI, AdErrorInfo errorInfo) {
        if (adViewManager != null && adSource != null) {
            // When the manager reports this errorInfo as already recorded, the callback stops
            // here, before any counter or flag changes.
            if (adViewManager.hasFillFailRecord(errorInfo)) {
                return;
            }
            LogcatUtil.d("YdSDK-Adapter", adSource + "广告加载失败:" + errorInfo.code + "___" + errorInfo.detail);
            if (adSource.isApiBidAd) {
                LogcatUtil.d("YdSDK-Adapter", "isApiBidAd");
            }
            if (adSource.isSDKBidAd) {
                LogcatUtil.d("YdSDK-Adapter", "isS2SBidAd");
            }
            if (adSource.isC2SBidAd) {
                LogcatUtil.d("YdSDK-Adapter", "isC2SBidAd");
            }
            // 如果在展示位置上是胜出的则报错
            if (adViewManager.currentAdapter != null && hashCode() == adViewManager.currentAdapter.hashCode()) {
                YdError error = new YdError(errorInfo.code, errorInfo.message, errorInfo.detail);
                adViewManager.notifyLoadFailed(error);
                return;
            }
            // Recorded only for adapters other than the current one, so the check above can reject
            // a repeat.
            adViewManager.addFillFailRecord(errorInfo);
            if (adSource.isSDKBidAd) {
                LogcatUtil.d("YdSDK-Adapter", "sdk bid失败");
                // With no pendingPlace the failure stays recorded but triggers no decision.
                if (adViewManager == null || adViewManager.pendingPlace == null) {
                    return;
                }
                // The flag lets only the first SDK bid outcome, success or failure, settle the
                // group; once it is set a failure changes nothing more.
                if (!adViewManager.sdkBidTimedOut) {
                    // 删除超时message，sdk bid"超时"
                    adViewManager.removeMessages(6);
                    // 标记为sdk bid超时(失败也是超时)
                    adViewManager.sdkBidTimedOut = true;
                    // 判断是否决策结果
                    adViewManager.tryShowResult();
                }
                return;
            }
            if (adSource.isApiBidAd) {
                LogcatUtil.d("YdSDK-Adapter", "api bid失败");
                if (adViewManager == null || adViewManager.pendingPlace == null) {
                    return;
                }
                // Same first-outcome rule as the SDK bid path, but no timeout message is removed
                // here.
                if (!adViewManager.apiBidTimedOut) {
                    // 标记为api bid超时(失败也是超时)
                    adViewManager.apiBidTimedOut = true;
                    // 判断是否决策结果
                    adViewManager.tryShowResult();
                }
                return;
            }
            if (adSource.isBottomAd) {
                // A failed bottom source increments bottomFilledCount, while a bottom success in
                // onSuccess increments bottomUnfilledCount; checkBottomAllReturned is called after
                // each return.
                adViewManager.bottomFilledCount++;
                adViewManager.checkBottomAllReturned();
                return;
            }
            if (adSource.isC2SBidAd) {
                LogcatUtil.d("YdSDK-Adapter", "c2s bid失败");
                // A C2S failure increments loadedCount and a C2S success increments failedCount,
                // matching how the log lines label them; the failed adapter is still stored
                // through putExtraBidAdapter.
                adViewManager.loadedCount++;
                adViewManager.putExtraBidAdapter(adSource, adapterAPI);
                LogcatUtil.d("YdSDK-Adapter", "c2s成功数量:" + adViewManager.failedCount + "///c2s失败数量:" + adViewManager.loadedCount);
                // Completion needs the sum to equal c2sSumNum exactly: with c2sSumNum 3, two
                // successes and this failure give 2 + 1 = 3, so c2sTimedOut is set and the
                // decision runs; a sum past 3 would not trigger it again.
                if (adViewManager.loadedCount + adViewManager.failedCount == adSource.c2sSumNum) {
                    LogcatUtil.d("YdSDK-Adapter", "本次请失败，C2S请求全部完成");
                    adViewManager.c2sTimedOut = true;
                    adViewManager.tryShowResult();
                }
                return;
            }
            // Only sources with none of the four flags reach the per-level waterfall bookkeeping.
            processAdResults(adapterAPI, false);
        }
    }

    /**
     * 加载成功
     */
    public void onSuccess(AdapterAPI adapterAPI) {
        LogcatUtil.d("YdSDK-Adapter", "广告加载成功:" + adSource);
        // The success is logged before this check, so a missing manager or source still shows up
        // in the log.
        if (adViewManager == null || adSource == null) {
            return;
        }
        if (adSource.isApiBidAd) {
            LogcatUtil.d("YdSDK-Adapter", "isApiBidAd");
        }
        if (adSource.isSDKBidAd) {
            LogcatUtil.d("YdSDK-Adapter", "isS2SBidAd:");
        }
        if (adSource.isC2SBidAd) {
            LogcatUtil.d("YdSDK-Adapter", "isC2SBidAd:");
        }
        // Every success is registered as a response before routing, including late bid results
        // that are then ignored.
        adViewManager.addResponseSource(adSource);
        if (adSource.isSDKBidAd) {
            // A bid result arriving after the flag is set, by timeout or by an earlier outcome, is
            // not made a candidate.
            if (adViewManager.sdkBidTimedOut) {// sdk bid已经超时
                return;
            }
            adViewManager.removeMessages(6);
            adViewManager.sdkBidTimedOut = true;
            // The bid joins the waterfall candidates through putWaterfallAdapter before the
            // decision is tried.
            adViewManager.putWaterfallAdapter(adSource, adapterAPI);
            adViewManager.tryShowResult();
            return;
        }
        if (adSource.isApiBidAd) {
            if (adViewManager.apiBidTimedOut) {// api bid已经超时
                return;
            }
            adViewManager.apiBidTimedOut = true;
            adViewManager.putWaterfallAdapter(adSource, adapterAPI);
            adViewManager.tryShowResult();
            return;
        }
        if (adSource.isBottomAd) {
            adViewManager.bottomUnfilledCount++;
            adViewManager.putBottomAdapter(adSource, adapterAPI);
            adViewManager.checkBottomAllReturned();
            return;
        }
        if (adSource.isC2SBidAd) {
            LogcatUtil.d("YdSDK-Adapter", "c2s bid return");
            // Each C2S success is reported before it is counted, ahead of any decision.
            ReportHelper.getInstance().reportC2SBiddingAd(adSource);
            adViewManager.failedCount++;
            adViewManager.putC2sAdapter(adSource, adapterAPI);
            LogcatUtil.d("YdSDK-Adapter", "c2s成功数量:" + adViewManager.failedCount);
            LogcatUtil.d("YdSDK-Adapter", "c2s失败数量:" + adViewManager.loadedCount);
            LogcatUtil.d("YdSDK-Adapter", "adSource.c2sSumNum:" + adSource.c2sSumNum);
            // Same completion rule as in onFailed.
            if (adViewManager.loadedCount + adViewManager.failedCount == adSource.c2sSumNum) {
                LogcatUtil.d("YdSDK-Adapter", "本次请成功，C2S请求全部完成");
                adViewManager.c2sTimedOut = true;
                adViewManager.tryShowResult();
            }
            return;
        }
        processAdResults(adapterAPI, true);
    }

    /**
     * 获取获胜平台的信息
     */
    public WinAdInfo getWinInfo() {
        // Returns null without a manager or when the current adapter does not implement
        // AdGetWinInfo, which includes no adapter chosen yet, since instanceof is false for null.
        if (adViewManager != null && adViewManager.getCurrentAdapter() instanceof AdGetWinInfo) {
            return ((AdGetWinInfo) adViewManager.getCurrentAdapter()).getWinAdInfo();
        }
        return null;
    }

    /**
     * True while the manager is refreshing; false without a manager.
     */
    public boolean isReRequest() {
        if (adViewManager != null) {
            return adViewManager.isRefreshing();
        }
        return false;
    }


    /**
     * With no manager or current place the ecpm counts as usable; otherwise only when the place's
     * fill_price is 1.
     */
    public boolean canUseEcpm() {
        if (adViewManager == null || adViewManager.getCurrentPlace() == null) {
            return true;
        }
        return adViewManager.getCurrentPlace().fill_price == 1;
    }

    /**
     * Hands the refresh attempt to the manager and returns its result; false without a manager.
     */
    public boolean changeReRequestCount() {
        if (adViewManager != null) {
            return adViewManager.tryRefresh();
        }
        return false;
    }

    /**
     * synchronized locks this adapter only, so it orders calls through the same adapter but not
     * calls from other adapters that update the same manager and LevelState.
     */
    private synchronized void processAdResults(AdapterAPI adapterAPI, boolean isSuccess) {
        LevelState levelState = adViewManager.levelStates.get(adSource.adHierarchy);
        // A source whose adHierarchy has no LevelState is dropped without being counted.
        if (levelState == null) {
            LogcatUtil.d("YdSDK-Adapter", "未获取到对应的层级控制器");
            return;
        }

        if (isSuccess) {
            levelState.successCount++;
            // A success is stored both in the level and directly in the manager's
            // waterfallAdapters.
            levelState.addAdapter(adSource, adapterAPI);
            adViewManager.waterfallAdapters.put(adSource, adapterAPI);
            LogcatUtil.d("YdSDK-Adapter", "Waterfall第" + adSource.adHierarchy + "层成功数量:" +
                    levelState.successCount);
            LogcatUtil.d("YdSDK-Adapter", "Waterfall第" + adSource.adHierarchy + "层,请求成功,失败数量:" +
                    levelState.failCount);
            // A top source decides the waterfall at once, without waiting for the rest of its
            // level.
            if (adSource.isTop) {
                adViewManager.putWaterfallAdapter(adSource, adapterAPI);
                adViewManager.waterfallDone = true;
                adViewManager.tryShowResult();
                return;
            }
            // A disabled level keeps the count but takes no further step.
            if (!levelState.isEnabled()) {
                return;
            }
            // For a cycling level a success does not end the waterfall: after cycleQueryLevel, the
            // next level is requested only when nothing is pending and no decision has been made,
            // with markWaiting(true) set first.
            if ((levelState.cycleLevel != 0)) {//循环询价不填充走循环询价逻辑
                adViewManager.cycleQueryLevel(levelState.cycleLevel);
                if (!levelState.hasPending() && !adViewManager.waterfallDone) {
                    levelState.markWaiting(true);
                    adViewManager.requestNextLevel();
                }
                return;
            }
            // Example: with requestCount 3, one success and one failure give 2 < 3, so it waits;
            // the third answer makes 3 and the decision below runs.
            if (levelState.successCount + levelState.failCount < levelState.requestCount) {
                return;
            }
            LogcatUtil.d("YdSDK-Adapter", "请求成功，top层请求全部完成，有填充，选择单价高的展示");
            // For a non-cycling level with a fill, every filled source of the level joins the
            // candidates and the decision runs once every source of the level has answered.
            adViewManager.waterfallAdapters.putAll(levelState.adSources);
            adViewManager.waterfallDone = true;
            adViewManager.tryShowResult();
            return;
        }

        // The failure is counted before the enabled check, so a disabled level still accumulates
        // it.
        levelState.failCount++;
        LogcatUtil.d("YdSDK-Adapter", "Waterfall第" + adSource.adHierarchy + "层失败回调,失败数量:" +
                levelState.failCount);
        LogcatUtil.d("YdSDK-Adapter", "Waterfall第" + adSource.adHierarchy + "层失败回调,成功数量:" +
                levelState.successCount);
        LogcatUtil.d("YdSDK-Adapter", "Waterfall第" + adSource.adHierarchy + "层需要请求个数:" +
                levelState.requestCount);
        if (!levelState.isEnabled()) {
            return;
        }
        // 循环询价或本层尚无成功时继续走层级逻辑
        if (levelState.cycleLevel != 0 || levelState.successCount <= 0) {
            adViewManager.cycleQueryLevel(levelState.cycleLevel);
            //没有待请求 且决策结果未发生
            if (!levelState.hasPending() && !adViewManager.waterfallDone) {
                // 标记为等待
                levelState.markWaiting(true);
                adViewManager.requestNextLevel();
            }
            return;
        }
        // Reached only for a non-cycling level that already has a fill: one success then this
        // failure gives 1 + 1 = 2 against requestCount 2, so the level's filled sources become the
        // candidates.
        if (levelState.successCount + levelState.failCount < levelState.requestCount) {
            return;
        }
        LogcatUtil.d("YdSDK-Adapter", "请求成功，top层请求全部完成，有填充，选择单价高的展示");
        adViewManager.waterfallAdapters.putAll(levelState.adSources);
        adViewManager.waterfallDone = true;
        adViewManager.tryShowResult();
    }
}
