/*
 * Default ADListener for callers to subclass. The plain callbacks do nothing, apart from logging
 * load failures. Each three-string variant sends one Baidu Mobile Stats event through
 * StatService.onEvent, with a count of 1 and a "type" attribute whose suffix tells the outcome.
 * onAdClosed makes sure toVipPage runs on the main thread.
 */
package com.fenledex.jj.ad.inner;

import android.os.Looper;

import com.baidu.mobstat.StatService;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdListenerAdapter implements ADListener {
    /**
     * These suffixes are appended to the ad type, so one event id can separate the outcomes: type
     * "splash" with a load success is reported as "splash_real".
     */
    public final static String REAL = "_real";
    public final static String FAILURE = "_failure";
    public final static String EXPOSURE = "_exposure";
    public final static String CLICK = "_click";

    @Override
    public void onAdFetched() {

    }

    @Override
    public <T> void onAdFetched(List<T> ads) {

    }

    @Override
    public void onAdLoadSuccess() {

    }

    @Override
    public void onAdLoadFailed(String msg) {
        Logger.d("onAdLoadFailed:" + msg);
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onAdClicked() {

    }

    /**
     * Runs toVipPage directly on the main thread, or posts it through HandlerUtils from any other
     * thread.
     */
    @Override
    public void onAdClosed() {
        // 判断是否是主线程
        Looper looper = Looper.getMainLooper();
        Thread thread = looper.getThread();
        if (Thread.currentThread() == thread) {
            toVipPage();
        } else {
            HandlerUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    toVipPage();
                }
            });
        }
    }

    private void toVipPage(){
    }

    @Override
    public void onAdLoadSuccess(String event, String umengEventId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + REAL);
        // umengEventId is passed as the event id and event as its label, counted once, with the
        // suffixed type as an attribute.
        StatService.onEvent(MyApp.getAppContext(), umengEventId, event, 1, map);
        Logger.d("提交统计,onAdLoadSuccess:" + event + "," + map.toString());
    }

    @Override
    public void onAdLoadFailed(String event, String umengEventId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + FAILURE);
        StatService.onEvent(MyApp.getAppContext(), umengEventId, event, 1, map);
        Logger.d("提交统计,onAdLoadFailed:" + event + "," + map.toString());
    }

    @Override
    public void onADExposure(String event, String umengEventId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + EXPOSURE);
        StatService.onEvent(MyApp.getAppContext(), umengEventId, event, 1, map);
        Logger.d("提交统计,onADExposure:" + event + "," + map.toString());
    }

    @Override
    public void onAdClicked(String event, String umengEventId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + CLICK);
        StatService.onEvent(MyApp.getAppContext(), umengEventId, event, 1, map);
        Logger.d("提交统计,onAdClicked:" + event + "," + map.toString());
    }

    @Override
    public void onAdRendered(Object adView) {

    }

    @Override
    public void onStartLoadAD(String event, String umengEventId, String type) {
        Map<String, String> map = new HashMap<>();
        // Start events carry the type with no suffix, which keeps them apart from the outcome
        // events above.
        map.put("type", type);
        StatService.onEvent(MyApp.getAppContext(), umengEventId, event, 1, map);
        Logger.d("提交统计,onStartLoadAD:" + event + "," + map.toString());
    }
}
