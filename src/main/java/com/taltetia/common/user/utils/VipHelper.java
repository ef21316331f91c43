/*
 * Keeps the signed-in user's VIP state in one process-wide instance and wraps the server calls
 * around it. Those calls fetch VIP info and plans, pay for VIP or for the payForJindou top-up
 * through Alipay, WeChat or the in-app balance, page through purchase records and fetch CoInfo.
 * Every request runs on the RxJava io scheduler and reports back on the Android main thread
 * through an OnRequestListener. The cached VipInfo, the derived mIsVip flag and the pending plan
 * mTemp are shared by all methods. A caller stores a plan with vipPlan before paying, and
 * invalidate later extends the cached expiry from it and refetches. Changes to VIP state are
 * announced by posting VipInfoValidatedEvent on the default EventBus.
 */
package com.taltetia.common.user.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.internal.LinkedTreeMap;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.AliPayResult;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.base.event.VipInfoValidatedEvent;
import com.taltetia.common.base.utils.Action1;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.bean.VipPlan;
import com.taltetia.common.user.bean.VipPurchasable;
import com.taltetia.common.user.bean.VipPurchaseRecord;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VipHelper {

    /**
     * Plan picked before payment; invalidate consumes it to extend the cached expiry by its month
     * count and then clears it. It is also cleared by resetVipPlan, logout and rollback.
     */
    private VipPlan mTemp;
    /**
     * Last VipInfo returned by the server, or null before the first successful fetch and after
     * logout. When it is set, fetchVipInfo(listener, false) and fetchVipInfo2 serve it instead of
     * calling the server.
     */
    private VipInfo mVipInfo;
    /**
     * Handler bound to the main looper, created together with the instance.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True while a fetch started by fetchVipInfo2 is in flight, so later callers only queue their
     * listener instead of sending another request.
     */
    private boolean mFetching = false;
    /**
     * Listeners waiting for the fetch started by fetchVipInfo2; dispatchEvent calls each one once
     * and then empties the list.
     */
    private List<OnRequestListener<VipInfo>> listeners = new ArrayList<>();
    /**
     * Set true by alipay and wxPay and false by chargeByAlipay and chargeByWxPay, so chargeForVip
     * tells which kind of payment was started last.
     */
    private boolean mChargeForVip = false;
    /**
     * Only stored by chargeLocation and read back by getChargeLocation; no other method here reads
     * it.
     */
    private boolean mChargeForVipInHomePage = false;
    /**
     * Next page to request in getVipPurchaseRecords, starting at 1 and reset to 1 when the caller
     * passes reset.
     */
    private int mVipPurchaseRecordPage = 1;
    /**
     * Cached VIP flag returned by isVip. A server fetch sets it from is_vip alone, while
     * checkVipState also takes the expiry into account.
     */
    private boolean mIsVip = false;

    private VipHelper() {
    }

    /**
     * Holder idiom: INSTANCE is built when the JVM first initializes this nested class, which
     * happens on the first getInstance call, so the private constructor runs once.
     */
    private static class VipHelperHolder {
        private static final VipHelper INSTANCE = new VipHelper();
    }

    public static VipHelper getInstance() {
        return VipHelperHolder.INSTANCE;
    }

    /**
     * Stores the plan being bought so that invalidate can apply it locally once payment succeeds;
     * call it before starting a payment.
     */
    public void vipPlan(VipPlan plan) {
        mTemp = plan;
    }

    /**
     * Drops the pending plan without touching the cached info, so a later invalidate only
     * refetches.
     */
    public void resetVipPlan() {
        mTemp = null;
    }

    /**
     * Drops the cached info, the pending plan and the VIP flag, so the next fetchVipInfo(listener,
     * false) goes to the server.
     */
    public void logout() {
        mTemp = null;
        mVipInfo = null;
        mIsVip = false;
    }

    /**
     * Unlike logout, keeps the cached VipInfo object but marks it as non-VIP with zero expiry. It
     * then posts VipInfoValidatedEvent so subscribers re-read the state.
     */
    public void rollback() {
        mTemp = null;
        mIsVip = false;
        if (mVipInfo != null) {
            mVipInfo.is_vip = 0;
            mVipInfo.expire_time = 0;
        }
        EventBus.getDefault().post(new VipInfoValidatedEvent());
    }

    /**
     * Returns null, not an empty list, until VipInfo has been fetched.
     */
    public List<VipPlan> fetchVipPlans() {
        return mVipInfo == null ? null : mVipInfo.vipPlan;
    }

    /**
     * Answers from the cache when VipInfo is present. Otherwise it fetches without forcing a
     * refresh and passes on only the vipPlan list, or the error text.
     */
    public void fetchVipPlans(final OnRequestListener<List<VipPlan>> listener) {
        if (mVipInfo != null) {
            if (listener != null) {
                listener.onSuccess(mVipInfo.vipPlan);
            }
        } else {
            fetchVipInfo(new OnRequestListener<VipInfo>() {
                @Override
                public void onSuccess(VipInfo result) {
                    if (null != listener) {
                        listener.onSuccess(result.vipPlan);
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (null != listener)
                        listener.onFailure(error);
                }
            }, false);
        }
    }

    /**
     * Applies the pending plan to the cached info first, so VIP status can be shown at once. It
     * then always refetches from the server and posts VipInfoValidatedEvent whether that fetch
     * succeeds or fails. On success the server result replaces the locally extended info.
     */
    public void invalidate() {
        Logger.d("invalidate vip info");
        if (mTemp != null && mVipInfo != null) {
            Logger.d("invalidate vip info cache");
            // A zero expiry means no running membership, so the extension starts from the current
            // time in epoch seconds.
            if (mVipInfo.expire_time == 0) {
                mVipInfo.expire_time = System.currentTimeMillis() / 1000l;
            }
            // Each month counts as 30 days of seconds. For example, month = 3 gives 3 * 30 * 24 *
            // 3600 = 7,776,000 seconds added; the long literal makes the last multiplication long.
            mVipInfo.expire_time += mTemp.month * 30 * 24 * 3600l;
            mIsVip = true;
            mVipInfo.is_vip = 1;
            mTemp = null;
        }
        // cleanCache true forces the network request even though mVipInfo is set.
        fetchVipInfo(new OnRequestListener<VipInfo>() {
            @Override
            public void onSuccess(VipInfo result) {
                Logger.d("invalidate vip info success");
                EventBus.getDefault().post(new VipInfoValidatedEvent());
            }

            @Override
            public void onFailure(String error) {
                Logger.d("invalidate vip info failure");
                EventBus.getDefault().post(new VipInfoValidatedEvent());
            }
        }, true);
    }

    /**
     * Returns the cache only and never triggers a request, so it is null until a fetch has
     * succeeded.
     */
    public VipInfo fetchVipInfo() {
        return mVipInfo;
    }

    /**
     * addListener, removeListener and dispatchEvent all synchronize on this instance, so the list
     * is not changed from another thread while it is being walked.
     */
    private synchronized void addListener(OnRequestListener<VipInfo> listener) {
        Logger.d("addListener");
        listeners.add(listener);
    }

    private synchronized void removeListener(OnRequestListener<VipInfo> listener) {
        listeners.remove(listener);
    }

    /**
     * Calls every queued listener with the same result, then clears the list so each listener
     * fires once per fetch.
     */
    private synchronized void dispatchEvent(VipInfo info) {
        Logger.d("dispatchEvent");
        for (OnRequestListener<VipInfo> listener : listeners) {
            listener.onSuccess(info);
        }
        listeners.clear();
    }

    /**
     * Coalesces concurrent requests: each caller's listener is queued, but only the caller that
     * finds mFetching false starts a fetch. The others return at once and are served by
     * dispatchEvent when that fetch succeeds. With a cached value and cleancache false, the
     * listener is answered directly.
     */
    public void fetchVipInfo2(OnRequestListener<VipInfo> listener, boolean cleancache) {
        if (cleancache || mVipInfo == null) {
            addListener(listener);

            if (mFetching) {
                return;
            }
            mFetching = true;
            fetchVipInfo(new OnRequestListener<VipInfo>() {
                @Override
                public void onSuccess(VipInfo result) {
                    dispatchEvent(result);
                    mFetching = false;
                }

                @Override
                public void onFailure(String error) {
                    // On failure the queued listeners are not called; they stay in the list and
                    // are answered by the next successful fetch started here.
                    mFetching = false;
                }
            }, cleancache);
        } else {
            Logger.d("fetchVipInfo2 fetched");
            if (null != listener)
                listener.onSuccess(mVipInfo);
        }
    }

    /**
     * @param cleanCache 清理缓存
     */
    public void fetchVipInfo(final OnRequestListener<VipInfo> listener, boolean cleanCache) {
        // The request is skipped only when the caller allows the cache and a cached value is
        // present.
        if (cleanCache || mVipInfo == null) {
            // fetchVipInfos(0) runs on the io scheduler, and observeOn moves both callbacks to the
            // main thread, so listeners may update views.
            HttpManagerNew.getInstance()
                    .getHttpService()
                    .fetchVipInfos(0)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<VipInfo>() {

                        @Override
                        protected void error(Throwable e) {
                            Logger.d("fetchVipInfo from server failure");
                            if (null != listener)
                                listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }

                        @Override
                        protected void success(VipInfo vipInfo) {
                            Logger.d("fetchVipInfo from server success");
                            // Replaces the whole cached object, which discards any local extension
                            // made by invalidate. mIsVip is derived from is_vip without looking at
                            // expire_time.
                            mVipInfo = vipInfo;
                            mIsVip = vipInfo.is_vip > 0;
                            if (null != listener) {
                                listener.onSuccess(mVipInfo);
                            }
                        }
                    });
        } else {
            Logger.d("fetchVipInfo from cache success");
            if (null != listener)
                listener.onSuccess(mVipInfo);
        }

    }

    /**
     * Fire-and-forget refresh: there is no listener, errors are only logged and the cache is
     * always bypassed. With notify true, a successful fetch posts VipInfoValidatedEvent.
     */
    public void fetchVipInfo(boolean notify) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchVipInfos(0)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<VipInfo>() {

                    @Override
                    protected void error(Throwable e) {
                        Logger.d("fetchVipInfo from server failure");
                    }

                    @Override
                    protected void success(VipInfo vipInfo) {
                        Logger.d("fetchVipInfo from server success");
                        mVipInfo = vipInfo;
                        mIsVip = vipInfo.is_vip > 0;
                        if (notify) {
                            EventBus.getDefault().post(new VipInfoValidatedEvent());
                        }
                    }
                });
    }

    /**
     * Tells whether the last payment started here was for VIP (alipay or wxPay) rather than a
     * top-up.
     */
    public boolean chargeForVip() {
        return mChargeForVip;
    }

    /**
     * Creates a VIP order on the server for plan id at price, then runs the Alipay client with the
     * returned order string. mChargeForVip is set before the request starts.
     */
    public void alipay(final int id, int price, final Activity ctx, final OnRequestListener<Object> listener) {
        mChargeForVip = true;
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .payForVip("vip_zhifubao", price, id)
                .map(new Func1<NewApiBaseEntity<Object>, AliPayResult>() {
                    @Override
                    public AliPayResult call(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                        // An order counts as created only when the response exists, code is 0 and
                        // result is non-null; otherwise no AliPayResult is produced.
                        if (objectNewApiBaseEntity != null && objectNewApiBaseEntity.code == 0 && objectNewApiBaseEntity.result != null) {
                            Logger.d("VIP_ALIPAY 创建订单成功，开始支付");
                            PayTask alipay = new PayTask(ctx);
                            Map<String, String> info = alipay.payV2(objectNewApiBaseEntity.result.toString(), true);
                            Logger.d("VIP_ALIPAY 支付完成，检查支付状态");
                            return new AliPayResult(info);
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
                                   // The consumer treats a missing AliPayResult as a failed order
                                   // and reports the generic failure text.
                                   if (aliPayResult != null) {
                                       String resultStatus = aliPayResult.getResultStatus();
                                       // Only the status string "9000" is reported as success; any
                                       // other status becomes the generic failure message.
                                       if (TextUtils.equals(resultStatus, "9000")) {
                                           Logger.d("VIP_ALIPAY 支付成功");
                                           if (null != listener)
                                               listener.onSuccess(null);
                                       } else {
                                           Logger.d("VIP_ALIPAY 支付失败");
                                           if (null != listener)
                                               listener.onFailure("支付失败!");
                                       }
                                   } else {
                                       Logger.d("VIP_ALIPAY 创建订单失败");
                                       if (null != listener)
                                           listener.onFailure("支付失败!");
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (null != listener)
                                    listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable));
                            }
                        });
    }

    /**
     * Records where the purchase flow was opened; the value is only read back by
     * getChargeLocation.
     */
    public void chargeLocation(boolean inHomePage) {
        mChargeForVipInHomePage = inHomePage;
    }

    public boolean getChargeLocation() {
        return mChargeForVipInHomePage;
    }

    /**
     * Follows the same flow as alipay, but the server returns prepay fields that are sent to
     * WeChat through the SDK.
     */
    public void wxPay(final int id, final int price, final OnRequestListener<Object> listener) {
        final IWXAPI msgApi = MyApp.getAppContext().initWeixinSDK();
        // When the SDK is not initialized, no order is created and mChargeForVip is left
        // unchanged.
        if (msgApi == null) {
            if (null != listener)
                listener.onFailure("微信支付初始化失败,请重启APP或使用其他方式支付!");
            return;
        }
        Logger.d("VIP_WXPay 获取订单信息");
        mChargeForVip = true;
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .payForVip("vip_weixin", price, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (null != listener)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(Object o) {
                        // Gson maps an untyped JSON object to LinkedTreeMap, so any other shape,
                        // including a null body, is treated as a failed order.
                        if (o instanceof LinkedTreeMap) {
                            LinkedTreeMap reponse = (LinkedTreeMap) o;
                            //创建订单信息成功，开始支付
                            Logger.d("VIP_WXPay 创建订单成功，开始支付");
                            PayReq request = new PayReq();
                            // Each field is cast to String, so the server must send these values
                            // as JSON strings.
                            request.appId = (String) reponse.get("appid");
                            request.partnerId = (String) reponse.get("partnerid");
                            request.prepayId = (String) reponse.get("prepayid");
                            request.nonceStr = (String) reponse.get("noncestr");
                            request.timeStamp = (String) reponse.get("timestamp");
                            // packageValue is a fixed value rather than one taken from the
                            // response.
                            request.packageValue = "Sign=WXPay";
                            request.sign = (String) reponse.get("sign");
                            request.extData = "app data";

                            if (msgApi == null) {
                                if (null != listener)
                                    listener.onFailure("微信支付初始化失败,请重启APP或使用其他方式支付!");
                                return;
                            }

                            // sendReq only hands the request to WeChat; the onSuccess below means
                            // the request was sent and carries no payment result.
                            msgApi.sendReq(request);
                            Logger.d("VIP_WXPay 已发送订单信息到微信");

                            if (!msgApi.isWXAppInstalled()) {
                                if (null != listener)
                                    listener.onFailure("微信支付失败:请先安装微信!");
                            } else {
                                if (null != listener)
                                    listener.onSuccess(null);
                            }
                        } else {
                            if (null != listener)
                                listener.onFailure("微信支付失败!");
                        }
                    }
                });
    }

    /**
     * Pages through purchase records of the given type. reset restarts at page 1 and is passed
     * back to the listener with either result. This listener is the com.fenledex.jj.interf
     * variant, whose callbacks take that extra flag.
     */
    public void getVipPurchaseRecords(int type, final boolean reset, final com.fenledex.jj.interf.OnRequestListener<List<VipPurchaseRecord>> listener) {
        if (reset)
            mVipPurchaseRecordPage = 1;

        HttpManagerNew.getInstance().getHttpService()
                .fetchVipPurchaseRecords(mVipPurchaseRecordPage, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<VipPurchaseRecord>>() {
                    @Override
                    protected void error(Throwable e) {
                        if (null != listener)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), reset);
                    }

                    @Override
                    protected void success(List<VipPurchaseRecord> vipPurchaseRecords) {
                        // The page advances only when a non-empty page arrives, so after an empty
                        // page the next call asks for the same page again. For example, if pages 1
                        // and 2 return records and page 3 is empty, the counter stays at 3.
                        if (!ListUtils.isEmpty(vipPurchaseRecords))
                            mVipPurchaseRecordPage++;
                        if (null != listener)
                            listener.onSuccess(vipPurchaseRecords, reset);
                    }
                });
    }

    /**
     * Top-up through payForJindou with Alipay; it clears mChargeForVip so chargeForVip reports a
     * non-VIP payment. Otherwise it follows the same order-then-payV2 flow as alipay, including
     * the "9000" status check.
     */
    public void chargeByAlipay(String amount, final Activity ctx, final OnRequestListener<Object> listener) {
        mChargeForVip = false;
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .payForJindou("jindou_zhifubao", amount)
                .map(new Func1<NewApiBaseEntity<Object>, AliPayResult>() {
                    @Override
                    public AliPayResult call(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                        if (objectNewApiBaseEntity != null && objectNewApiBaseEntity.code == 0 && objectNewApiBaseEntity.result != null) {
                            Logger.d("charge_ALIPAY 创建订单成功，开始支付");
                            PayTask alipay = new PayTask(ctx);
                            Map<String, String> info = alipay.payV2(objectNewApiBaseEntity.result.toString(), true);
                            Logger.d("charge_ALIPAY 支付完成，检查支付状态");
                            return new AliPayResult(info);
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
                                   if (aliPayResult != null) {
                                       String resultStatus = aliPayResult.getResultStatus();
                                       if (TextUtils.equals(resultStatus, "9000")) {
                                           Logger.d("charge_ALIPAY 支付成功");
                                           if (null != listener)
                                               listener.onSuccess(null);
                                       } else {
                                           // The failing status is logged here, which alipay does
                                           // not do.
                                           Logger.d("charge_ALIPAY 支付失败:" + resultStatus);
                                           if (null != listener)
                                               listener.onFailure("支付失败!");
                                       }
                                   } else {
                                       Logger.d("charge_ALIPAY 创建订单失败");
                                       if (null != listener)
                                           listener.onFailure("支付失败!");
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (null != listener)
                                    listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable));
                            }
                        });
    }

    /**
     * WeChat counterpart of chargeByAlipay: it takes the same steps as wxPay against payForJindou.
     * mChargeForVip is cleared only after the SDK check passes.
     */
    public void chargeByWxPay(String amount, final OnRequestListener<Object> listener) {
        final IWXAPI msgApi = MyApp.getAppContext().initWeixinSDK();
        if (msgApi == null) {
            if (null != listener)
                listener.onFailure("微信支付初始化失败,请重启APP或使用其他方式支付!");
            return;
        }
        Logger.d("charge_WXPay 获取订单信息");
        mChargeForVip = false;
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .payForJindou("jindou_weixin", amount)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (null != listener)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(Object o) {
                        if (o instanceof LinkedTreeMap) {
                            LinkedTreeMap reponse = (LinkedTreeMap) o;
                            //创建订单信息成功，开始支付
                            Logger.d("charge_WXPay 创建订单成功，开始支付");
                            PayReq request = new PayReq();
                            request.appId = (String) reponse.get("appid");
                            request.partnerId = (String) reponse.get("partnerid");
                            request.prepayId = (String) reponse.get("prepayid");
                            request.nonceStr = (String) reponse.get("noncestr");
                            request.timeStamp = (String) reponse.get("timestamp");
                            request.packageValue = "Sign=WXPay";
                            request.sign = (String) reponse.get("sign");
                            request.extData = "app data";

                            if (msgApi == null) {
                                if (null != listener)
                                    listener.onFailure("微信支付初始化失败,请重启APP或使用其他方式支付!");
                                return;
                            }

                            msgApi.sendReq(request);
                            Logger.d("charge_WXPay 已发送订单信息到微信");

                            if (!msgApi.isWXAppInstalled()) {
                                if (null != listener)
                                    listener.onFailure("微信支付失败:请先安装微信!");
                            } else {
                                if (null != listener)
                                    listener.onSuccess(null);
                            }
                        } else {
                            if (null != listener)
                                listener.onFailure("微信支付失败!");
                        }
                    }
                });
    }

    /**
     * Asks the server whether VIP can be bought and passes the VipPurchasable result through
     * unchanged.
     */
    public void canBuyVip(final OnRequestListener<VipPurchasable> listener) {
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .canBuyVip()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<VipPurchasable>() {
                    @Override
                    protected void error(Throwable e) {
                        if (null != listener)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(VipPurchasable o) {
                        if (null != listener)
                            listener.onSuccess(o);
                    }
                });
    }


    /**
     * Pays for VIP plan vid from the in-app balance through the vip_jindou channel. No external
     * SDK is involved, so the server reply is the only result.
     */
    public void payWithJindou(int vid, int price, final OnRequestListener<Object> listener) {
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .payForVip("vip_jindou", price, vid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (null != listener)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(Object o) {
                        // invalidate runs before the listener, so the cached state is already
                        // extended from mTemp (when vipPlan was called) by the time the caller
                        // reacts. It also starts a refetch.
                        invalidate();
                        if (null != listener)
                            listener.onSuccess(o);
                    }
                });
    }

    /**
     * Returns the cached flag without rechecking expiry; call checkVipState first for an answer
     * that depends on the current time.
     */
    public boolean isVip() {
        return mIsVip;
    }

    public void checkVipState() {
        if (mVipInfo != null) {
            // expire_time is in epoch seconds and is scaled to milliseconds for the comparison.
            // For example, expire_time = 1,000,000 becomes 1,000,000,000 ms, and VIP stays true
            // while is_vip is positive and the current time is at or below that.
            mIsVip = mVipInfo.is_vip > 0 && System.currentTimeMillis() <= mVipInfo.expire_time * 1000l;
        } else {
            mIsVip = false;
        }
    }

    /**
     * 获取默认企业微信
     */
    public void fetchQywx(final OnRequestListener<CoInfo> listener) {
        // Passes the fetchQywx result straight to the listener; no state in this class is touched.
        HttpManagerNew.getInstance().getHttpService()
                .fetchQywx()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<CoInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        if (null != listener)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(CoInfo qywx) {
                        if (null != listener)
                            listener.onSuccess(qywx);
                    }
                });
    }

    /**接口版本V2 获取默认企业微信
     */
    public void fetchQywx(String role_check,final OnRequestListener<CoInfo> listener) {
        // Same as the overload above, but calls fetchQywxV2 with role_check as a string.
        HttpManagerNew.getInstance().getHttpService()
                .fetchQywxV2(role_check)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<CoInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        if (null != listener)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(CoInfo qywx) {
                        if (null != listener)
                            listener.onSuccess(qywx);
                    }
                });
    }

    /**接口版本V2 获取default 企业微信
     */
    public void fetchQywx(int role_check,final OnRequestListener<CoInfo> listener) {
        // The int overload of the V2 call; the argument goes to fetchQywxV2 as an int, with the
        // same pass-through handling.
        HttpManagerNew.getInstance().getHttpService()
                .fetchQywxV2(role_check)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<CoInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        if (null != listener)
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(CoInfo qywx) {
                        if (null != listener)
                            listener.onSuccess(qywx);
                    }
                });
    }

}
