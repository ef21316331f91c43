/*
 * Keeps a per-child cache of VIP card info fetched from the server, and starts card purchases
 * through Alipay, WeChat Pay or the vip_jindou channel. Cache entries are keyed by the current
 * child's bid and gradeid. The synchronous getters read them, and the network fetches fill them;
 * those fetch callbacks run on the main thread. Each pay method records the paying child's bid
 * and, once it reports success, drops that child's entries so the next fetch goes to the server.
 * invalidate later refetches only if the selected child is that same payer. Results reach callers
 * through OnRequestListener callbacks and EventBus events, and purchase records are paged with a
 * cursor kept in the instance.
 */
package com.taltetia.common.user.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.internal.LinkedTreeMap;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.AliPayResult;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.event.EveningNurseryVipInfoValidatedEvent;
import com.taltetia.common.base.event.RefreshEveningNurseryVipInfoEvent;
import com.taltetia.common.base.utils.Action1;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.bean.VipPlan;
import com.taltetia.common.user.bean.VipPurchaseRecord;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/** 学习卡工具类 */
public class EveningNurseryCardHelper {
    /**
     * Private so the only instance is the one built in the holder class and returned by
     * getInstance.
     */
    private EveningNurseryCardHelper(){}

    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed "bid_gradeid" of the child, e.g. bid 42 in grade 3 gives "42_3"; one child can have
     * several entries, one per grade.
     */
    private Map<String, VipInfo> mVipInfos = new HashMap<>();
    /**
     * True while fetchInfo2 has a request in flight; only fetchInfo2 and its callbacks set or
     * clear it.
     */
    private boolean mFetching = false;
    /**
     * Plan handed in through vipPlan; logout resets it to null.
     */
    private VipPlan mTemp;
    /**
     * Bid of the child in the most recent pay call, 0 until one starts; invalidate compares it
     * with the selected child.
     */
    private int mCurrentPayChildBid = 0;

    public void vipPlan(VipPlan plan){
        mTemp = plan;
    }

    //登出
    public void logout(){
        // Only the plan and the cache are cleared; mCurrentPayChildBid, mFetching and the record
        // page keep their values.
        mTemp = null;
        mVipInfos.clear();
    }

    /**
     * Synchronous cache read with no network call: null when no child is selected or nothing is
     * cached for its key.
     */
    public List<VipPlan> fetchPlans(){
        VipInfo info = loadVipInfo();
        return info == null ? null : info.vipPlan;
    }

    public void fetchPlans(OnRequestListener<List<VipPlan>> listener){
        // Answers at once from the cache when possible; otherwise it delegates to fetchInfo
        // without invalidation, which also stores the response.
        VipInfo info = loadVipInfo();
        if(info != null){
            if(listener != null){
                listener.onSuccess(info.vipPlan);
            }
            return ;
        }

        fetchInfo(new OnRequestListener<VipInfo>() {
            @Override
            public void onSuccess(VipInfo result) {
                if(listener != null){
                    listener.onSuccess(result.vipPlan);
                }
            }

            @Override
            public void onFailure(String desc) {
                if(listener != null){
                    listener.onFailure(desc);
                }

            }
        }, false);
    }

    //使vipInfo 无效
    public void invalidate(){
        // Refetches only when the selected child is the one that last started a payment; otherwise
        // it returns without posting anything.
        if(mCurrentPayChildBid != UserManager.getInstance().getBid()){
            return;
        }
        Logger.d("invalidate 学习卡 info");
        // Passing true forces the server call even when an entry is cached.
        fetchInfo(new OnRequestListener<VipInfo>() {
            @Override
            public void onSuccess(VipInfo result) {
                Logger.d("invalidate 学习卡 info success");
                // The same event is posted on success and on failure, so subscribers learn the
                // refresh ended either way.
                EventBus.getDefault().post(new EveningNurseryVipInfoValidatedEvent());
            }

            @Override
            public void onFailure(String desc) {
                Logger.d("invalidate 学习卡 info failure");
                EventBus.getDefault().post(new EveningNurseryVipInfoValidatedEvent());
            }
        }, true);
    }

    //加载学习卡
    private VipInfo loadVipInfo(){
        // Returns null without a selected child, so every getter built on this reports no info in
        // that case.
        Child child = UserManager.getInstance().getChild();
        if(child != null){
            String key = String.valueOf(child.bid) + "_" + child.gradeid;
            return mVipInfos.get(key);
        }

        return null;
    }

    private void saveVipInfo(VipInfo vipInfo){
        Child child = UserManager.getInstance().getChild();
        // The key comes from the child selected when this runs, i.e. when the response arrives,
        // not when the request was sent; with no child the result is dropped.
        if(child != null){
            String key = String.valueOf(child.bid) + "_" + child.gradeid;
            mVipInfos.put(key, vipInfo);
        }
    }

    private void removeVipInfo(int bid){
        // Keys are collected first and removed afterwards, because removing inside the keySet loop
        // would throw ConcurrentModificationException.
        List<String> intermediate = new ArrayList<>();
        for(String key : mVipInfos.keySet()){
            // The trailing underscore keeps the prefix exact: for bid 42 it matches "42_3" but not
            // "420_3".
            if(key.startsWith(bid + "_")){
                intermediate.add(key);
            }
        }
        for(String key : intermediate){
            mVipInfos.remove(key);
        }
    }

    //是否需要显示学习卡
    public boolean needShow(){
        // False when the config or its vip_cards list is absent; otherwise true only if the list
        // holds 1.
        Config config = ConfigProvider.getInstance().getConfigInternal();
        if(config == null || config.vip_cards == null){
            return false;
        }

        return config.vip_cards.contains(1);
    }

    public void fetchInfo2(final OnRequestListener<VipInfo> listener, boolean invalidate){
        Logger.d("fetchInfo2");
        //return previous value
        VipInfo vipInfo = loadVipInfo();
        // A cache hit answers synchronously and never touches the mFetching gate.
        if(!invalidate && vipInfo != null){
            Logger.d("fetchInfo2 fetched(cached)");
            if(listener != null){
                listener.onSuccess(vipInfo);
            }
            return;
        }

        Logger.d("mFetching:" + String.valueOf(mFetching));

        // While a request is in flight a second caller returns with no callback at all: two
        // back-to-back calls with an empty cache send one request, and only the first listener
        // hears back.
        if(mFetching){
            return;
        }

        mFetching = true;

        fetchInfo(new OnRequestListener<VipInfo>() {
            @Override
            public void onSuccess(VipInfo result) {
                // Cleared in both outcomes so a later fetchInfo2 can start a new request.
                mFetching = false;
                if(listener != null){
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String desc) {
                mFetching = false;
                if(listener != null){
                    listener.onFailure(desc);
                }
            }
        }, invalidate);
    }

    /**
     * Same as loadVipInfo: the cached value or null, no network.
     */
    public VipInfo fetchInfo(){
        return loadVipInfo();
    }

    @SuppressLint("CheckResult")
    public void fetchInfo(final OnRequestListener<VipInfo> listener, boolean invalidate){
        Logger.d("fetchInfo");
        VipInfo vipInfo = loadVipInfo();
        // Without invalidate a cached entry is returned synchronously on the caller's thread;
        // everything after this point is asynchronous.
        if(!invalidate && vipInfo != null){
            Logger.d("fetchInfo from cache success");
            if(listener != null){
                listener.onSuccess(vipInfo);
            }
            return ;
        }
        //查询学习卡信息
        HttpManagerNew.getInstance().getHttpService()
                .fetchVipInfos(1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<VipInfo>() {
                    // observeOn delivers error and success on the main thread; a failure leaves
                    // any existing cached entry untouched.
                    @Override
                    protected void error(Throwable e) {
                        Logger.d("fetchVipInfos error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        Logger.d("fetchInfo from server failure");
                        if(listener != null){
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }

                    }

                    @Override
                    protected void success(VipInfo vipInfo) {
                        Logger.d("fetchInfo from server success");
                        // Stored before the listener runs, so the listener and later synchronous
                        // getters see the new value.
                        saveVipInfo(vipInfo);
                        if(listener != null){
                            listener.onSuccess(vipInfo);
                        }

                    }
                });
    }

    /**
     * Always goes to the server with no listener; failures are only logged, and on success the
     * validated event is posted only when notify is true.
     */
    public void fetchInfo(boolean notify){
        //查询学习卡信息
        HttpManagerNew.getInstance().getHttpService()
                .fetchVipInfos(1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<VipInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        Logger.d("fetchInfo from server failure");
                    }

                    @Override
                    protected void success(VipInfo vipInfo) {
                        Logger.d("fetchInfo from server success");
                        saveVipInfo(vipInfo);
                        if(notify){
                            EventBus.getDefault().post(new EveningNurseryVipInfoValidatedEvent());
                        }
                    }
                });
    }

    //alipay
    @SuppressLint("CheckResult")
    public void alipay(final int bid, int id, int fee, final Activity ctx, final OnRequestListener<Object> listener){
        //call alipay
        mCurrentPayChildBid = bid;
        // The order request, the map step and payV2 all run on the io scheduler set by
        // subscribeOn, which keeps the blocking payV2 call off the main thread; results come back
        // on the main thread.
        HttpManagerNew.getInstance().getHttpService()
                .payForEveningNursery("vip_zhifubao", fee, bid, id)
                .map(new Func1<NewApiBaseEntity<Object>, AliPayResult>() {
                    @Override
                    public AliPayResult call(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                        // An order counts as created only with code 0 and a non-null result, whose
                        // toString is passed to payV2 as the order string.
                        if (objectNewApiBaseEntity != null && objectNewApiBaseEntity.code == 0 && objectNewApiBaseEntity.result != null) {
                            Logger.d("学习卡_ALIPAY 创建订单成功，开始支付");
                            Map<String, String> resultMap = new PayTask(ctx).payV2(objectNewApiBaseEntity.result.toString(), true);
                            Logger.d("学习卡_ALIPAY 支付完成，检查支付状态");
                            return new AliPayResult(resultMap);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AliPayResult>() {
                    @Override
                    public void call(AliPayResult aliPayResult) {
                        if(aliPayResult != null){
                            // Only the status string "9000" is treated as paid; any other status
                            // goes to onFailure with a fixed message.
                            if (TextUtils.equals(aliPayResult.getResultStatus(), "9000")) {
                                Logger.d("学习卡_ALIPAY 支付成功");
                                // Dropping every cached grade of the paying child makes the next
                                // fetch reach the server.
                                removeVipInfo(bid);
                                if (listener != null) {
                                    listener.onSuccess(null);
                                }
                            } else {
                                Logger.d("学习卡_ALIPAY 支付失败");
                                if (listener != null) {
                                    listener.onFailure("支付失败!");
                                }
                            }
                        }else{
                            Logger.d("学习卡_ALIPAY 创建订单失败");
                            if (listener != null) {
                                listener.onFailure("支付失败!");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Exceptions from the request or the map step end here, reported with
                        // their message.
                        if(listener != null){
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable));
                        }
                    }
                });
    }
    //微信支付
    public void wxPay(final int bid, int id, int fee, final OnRequestListener<Object> listener){
        // The payer is recorded even when SDK setup fails just below.
        mCurrentPayChildBid = bid;
        final IWXAPI msgApi = MyApp.getAppContext().initWeixinSDK();
        if(msgApi == null) {
            if (listener != null) {
                listener.onFailure("微信支付初始化失败,请重启APP或使用其他方式支付!");
            }
            return;
        }
        Logger.d("学习卡_WXPay 获取订单信息");
        HttpManagerNew.getInstance().getHttpService()
                .payForEveningNursery("vip_weixin", fee, bid, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }

                    }

                    @Override
                    protected void success(Object object) {
                        // The untyped JSON body arrives as Gson's LinkedTreeMap; any other shape
                        // is reported as a failure.
                        if (object instanceof LinkedTreeMap) {
                            LinkedTreeMap<String, Object> param = (LinkedTreeMap<String, Object>) object;
                            Logger.d("学习卡_WXPay 创建订单成功，开始支付");
                            PayReq request = new PayReq();
                            // Each field is cast to String, so the server must send these as JSON
                            // strings; Gson parses an untyped JSON number as Double, which would
                            // throw ClassCastException here.
                            request.appId = (String) param.get("appid");
                            request.partnerId = (String) param.get("partnerid");
                            request.prepayId = (String) param.get("prepayid");
                            request.nonceStr = (String) param.get("noncestr");
                            request.timeStamp = (String) param.get("timestamp");
                            request.packageValue = "Sign=WXPay";
                            request.sign = (String) param.get("sign");
                            request.extData = "app data"; // optional
                            if(msgApi == null) {
                                if (listener != null) {
                                    listener.onFailure("微信支付初始化失败,请重启APP或使用其他方式支付!");
                                }
                                return;
                            }
                            // The request is sent before the install check. Success below only
                            // means it was handed to the SDK; this method does not wait for the
                            // payment outcome.
                            msgApi.sendReq(request);
                            Logger.d("学习卡_WXPay 已发送订单信息到微信");

                            if(!msgApi.isWXAppInstalled()){
                                if(listener != null){
                                    listener.onFailure("微信支付失败:请先安装微信!");
                                }
                            }else {
                                // The payer's cache entries are cleared right after sending, so a
                                // later fetch reloads them from the server.
                                removeVipInfo(bid);
                                if (listener != null) {
                                    listener.onSuccess(null);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure("微信支付失败!");
                            }
                        }
                    }
                });
    }

    //金豆支付
    public void jindouPay(final int bid, int id, int fee, final OnRequestListener<Object> listener) {
        // No client SDK step here: a successful server response is treated as a completed payment.
        mCurrentPayChildBid = bid;
        HttpManagerNew.getInstance().getHttpService()
                .payForEveningNursery("vip_jindou", fee, bid, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if(listener != null){
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }

                    }

                    @Override
                    protected void success(Object object) {
                        removeVipInfo(bid);
                        // Posts a refresh event besides clearing the cache, and does so before the
                        // listener runs.
                        EventBus.getDefault().post(new RefreshEveningNurseryVipInfoEvent());
                        if(listener != null){
                            listener.onSuccess(object);
                        }

                    }
                });
    }

    /**
     * Next page to request; starts at 1, and only getPurchaseRecords changes it.
     */
    private int mPurchaseRecordPage = 1;

    //获取支付记录
    public void getPurchaseRecords(final boolean refresh, final com.fenledex.jj.interf.OnRequestListener<List<VipPurchaseRecord>> listener){
        // refresh restarts from page 1, and the flag is echoed to the listener so the caller can
        // tell a reload from a next-page load.
        if(refresh){
            mPurchaseRecordPage = 1;
        }
        HttpManagerNew.getInstance().getHttpService()
                .fetchVipPurchaseRecords(mPurchaseRecordPage, 1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<VipPurchaseRecord>>() {
                    @Override
                    protected void error(Throwable e) {
                        if(listener != null){
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), refresh);
                        }

                    }

                    @Override
                    protected void success(List<VipPurchaseRecord> vipPurchaseRecords) {
                        // The page advances only on a non-empty result. Refresh loads page 1, and
                        // ten records move the cursor to 2. An empty page 2 then leaves it at 2
                        // for the next call.
                        if(!ListUtils.isEmpty(vipPurchaseRecords)){
                            mPurchaseRecordPage++;
                        }
                        if(listener != null){
                            listener.onSuccess(vipPurchaseRecords, refresh);
                        }
                    }
                });
    }

    //判断是否是vip, true:vip
    public boolean isVip(){
        // False whenever nothing is cached for the current child; otherwise true when is_vip is
        // positive.
        VipInfo info = loadVipInfo();
        return info != null && info.is_vip > 0;
    }

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * creates sHelper exactly once.
     */
    private static class EveningNurseryCardHelperHolder{
        private final static EveningNurseryCardHelper sHelper = new EveningNurseryCardHelper();
    }

    public static EveningNurseryCardHelper getInstance(){
        return EveningNurseryCardHelperHolder.sHelper;
    }

    /**
     * 打开小程序
     * username为小程序原始id，path为小程序页面路径
     */
    public void openWXMiniProgram(String username, String path) {
        // Each failure is shown as a toast and stops before any request is sent.
        IWXAPI api = MyApp.getAppContext().initWeixinSDK();
        if(api == null){
            ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        if (!api.isWXAppInstalled()) {
            ToastUtil.toastCS("您还未安装微信客户端", false);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username; // 填小程序原始id
        req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        // Always opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
