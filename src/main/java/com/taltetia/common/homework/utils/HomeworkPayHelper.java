/*
 * Fetches purchase details (PurchaseJiexiDetail) and pays for them through one backend order
 * endpoint. Each method builds an RxJava chain from HttpManagerNew's service that runs the request
 * on the io scheduler and delivers to the Android main thread, so listener callbacks happen there.
 * The three pay methods all call payForHomework2 with amount, bookid and timuId and differ in the
 * first string argument and in how they use the reply. One hands an order string to the Alipay
 * PayTask, one builds a WeChat PayReq, and one passes the reply straight through. Each method
 * skips its callbacks when the listener is null.
 */
package com.taltetia.common.homework.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.internal.LinkedTreeMap;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.AliPayResult;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.base.utils.Action1;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.homework.bean.PurchaseJiexiDetail;
import com.taltetia.common.interf.OnRequestListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HomeworkPayHelper {

    /**
     * isSingleTimu is sent as 1 or 0. Errors are turned into a message by ExceptionUtil before
     * they reach the listener.
     */
    public static void fetchPurchaseDetail(String timuid, boolean isSingleTimu, final OnRequestListener<PurchaseJiexiDetail> listener) {
        HttpManagerNew.getInstance().getHttpService()
                .fetchPurchaseJiexiDetail(timuid, isSingleTimu ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<PurchaseJiexiDetail>() {
                    @Override
                    protected void success(PurchaseJiexiDetail o) {
                        if (listener != null) {
                            listener.onSuccess(o);
                        }
                    }

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }
                });
    }

    public static void alipay(int amount, int bookid, String timuId, final Activity ctx, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().payForHomework2("book_jiexi_zhifubao", amount, bookid, timuId)
                .map(new Func1<NewApiBaseEntity<Object>, AliPayResult>() {
                    // This mapping runs on the io scheduler because observeOn comes later in the
                    // chain, so the blocking payV2 call can wait for the user to finish paying
                    // without holding the main thread.
                    @Override
                    public AliPayResult call(NewApiBaseEntity<Object> objectNewApiBaseEntity) {

                        // Only a reply with code 0 and a non-null result counts as a created
                        // order; the result's toString() is used as the order string.
                        if (objectNewApiBaseEntity != null && objectNewApiBaseEntity.code == 0 && objectNewApiBaseEntity.result != null) {
                            Logger.d("HomeworkPayHelper_ALIPAY 创建订单成功，开始支付");

                            PayTask task = new PayTask(ctx);
                            Map<String, String> map = task.payV2(objectNewApiBaseEntity.result.toString(), true);

                            Logger.d("HomeworkPayHelper_ALIPAY 支付完成，检查支付状态");

                            AliPayResult aliPayResult = new AliPayResult(map);

                            return aliPayResult;
                        } else {
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AliPayResult>() {
                    @Override
                    public void call(AliPayResult aliPayResult) {
                        // A null result is taken to mean order creation failed. That is logged
                        // apart from a payment failure, though the listener gets the same message.
                        if (aliPayResult != null) {
                            String resultStatus = aliPayResult.getResultStatus();
                            // Only the exact status string "9000" counts as success; any other
                            // status, null included, reports failure.
                            if (TextUtils.equals(resultStatus, "9000")) {

                                Logger.d("HomeworkPayHelper_ALIPAY 支付成功");

                                if (listener != null) {
                                    listener.onSuccess(null);
                                }

                            } else {

                                Logger.d("HomeworkPayHelper_ALIPAY 支付失败");

                                if (listener != null) {
                                    listener.onFailure("支付失败!");
                                }

                            }
                        } else {

                            Logger.d("HomeworkPayHelper_ALIPAY 创建订单失败");

                            if (listener != null) {
                                listener.onFailure("支付失败!");
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable));
                        }
                    }
                });
    }

    /**
     * Checks the WeChat API before creating any order, so a failed SDK init never sends a request
     * to the server.
     */
    public static void wxPay(int amount, int bookid, final String timuId, final OnRequestListener<Object> listener) {

        final IWXAPI api = MyApp.getAppContext().initWeixinSDK();
        if (api == null) {

            if (listener != null) {
                listener.onFailure("微信支付初始化失败,请重启APP或使用其他方式支付!");
            }

            return;
        }

        HttpManagerNew.getInstance().getHttpService().payForHomework2("book_jiexi_weixin", amount, bookid, timuId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void success(Object result) {

                        // Gson deserializes a JSON object held as Object into a LinkedTreeMap, so
                        // any other reply shape is reported as a failure.
                        if (result instanceof LinkedTreeMap) {
                            LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) result;

                            Logger.d("HomeworkPayHelper_WXPay 创建订单成功，开始支付");

                            PayReq req = new PayReq();
                            // Fields are copied from the reply by lowercase key; a missing key
                            // leaves that field null in the request.
                            req.appId = map.get("appid");
                            req.partnerId = map.get("partnerid");
                            req.prepayId = map.get("prepayid");
                            req.nonceStr = map.get("noncestr");
                            req.timeStamp = map.get("timestamp");
                            req.packageValue = "Sign=WXPay";
                            req.sign = map.get("sign");
                            req.extData = "app data";

                            if (api != null) {

                                api.sendReq(req);

                                Logger.d("HomeworkPayHelper_WXPay 已发送订单信息到微信");

                                // sendReq happens before the install check. onSuccess only means
                                // the request was handed to WeChat; this method does not report
                                // the payment's outcome.
                                if (!api.isWXAppInstalled()) {

                                    if (listener != null) {
                                        listener.onFailure("微信支付失败:请先安装微信!");
                                    }

                                } else {
                                    if (listener != null) {
                                        listener.onSuccess(null);
                                    }
                                }

                            } else {

                                if (listener != null) {
                                    listener.onFailure("微信支付初始化失败,请重启APP或使用其他方式支付!");
                                }

                            }

                        } else {

                            if (listener != null) {
                                listener.onFailure("微信支付失败!");
                            }

                        }

                    }

                    @Override
                    protected void error(Throwable e) {

                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }

                    }
                });

    }


    /**
     * The server reply goes to onSuccess as it is, with no check of its content.
     */
    public static void payWithJindou(int amount, int bookid, String timuId, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService().payForHomework2("book_jiexi_jindou", amount, bookid, timuId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void success(Object newApiBaseEntity) {

                        if (listener != null) {
                            listener.onSuccess(newApiBaseEntity);
                        }

                    }

                    @Override
                    protected void error(Throwable e) {

                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }

                    }

                });
    }

}
