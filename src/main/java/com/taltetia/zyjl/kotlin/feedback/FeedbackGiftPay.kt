/*
 * Starts a paid gift from the feedback screen through either Alipay or WeChat Pay and reports the
 * outcome to an OnRequestListener. Both functions first ask the server for a signed order built
 * from the amount, uid and timuid. The network work runs on the io scheduler, and results are
 * delivered on the main thread. The Alipay path also runs the SDK payment inside the same chain
 * and reports the final payment status. The WeChat path only hands the order to the WeChat app and
 * reports whether that hand-off happened.
 */
package com.taltetia.zyjl.kotlin.feedback

import android.app.Activity
import android.text.TextUtils

import com.alipay.sdk.app.PayTask
import com.google.gson.internal.LinkedTreeMap
import com.fenledex.jj.app.MyApp
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.ExceptionUtil
import com.fenledex.jj.util.AliPayResult
import com.fenledex.jj.util.Logger
import com.taltetia.common.base.utils.Action1
import net.pellazo.camera.inner.GsonUtils
import com.taltetia.common.interf.OnRequestListener
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Errors from the order request, or an exception thrown inside map, reach the second Action1, so
 * the listener then gets onFailure with the exception's message instead of a result.
 */
fun alipayGift(
    uid: String,
    timuid: String,
    amount: Double,
    ctx: Activity,
    listener: OnRequestListener<Any>
) {
    //处理支付宝支付
    HttpManagerNew.getInstance().httpService
        .zfbGivenGift(amount.toString(), uid, timuid)
        .map { objectNewApiBaseEntity ->
            if (objectNewApiBaseEntity.code == 0 && objectNewApiBaseEntity.result != null) {
                Logger.d("Feedback-Gift[zfb] 创建订单成功，开始支付")
                // payV2 blocks until the user leaves the Alipay UI, which is why it runs inside
                // map on the io scheduler rather than on the main thread.
                val alipay = PayTask(ctx)
                // 调用支付接口，获取支付结果
                val result = alipay.payV2(objectNewApiBaseEntity.result.toString(), true)
                Logger.d("Feedback-Gift[zfb] 支付完成，检查支付状态")
                arrayOf<AliPayResult?>(AliPayResult(result))
            } else {
                // The result is wrapped in a one-element array because a map in RxJava 2 may not
                // emit null; a null element here stands for a failed order request.
                arrayOf<AliPayResult?>(null)
            }
        }.subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Action1<Array<AliPayResult?>>() {
            override fun call(aliPayResults: Array<AliPayResult?>?) {
                val aliPayResult = aliPayResults?.get(0)
                if (aliPayResult != null) {
                    // Only a resultStatus of 9000 is treated as success; any other status,
                    // including a missing one, is reported as a failed payment.
                    if (TextUtils.equals(
                            aliPayResult.resultStatus,
                            "9000"
                        )
                    ) {
                        Logger.d("Feedback-Gift[zfb] 支付成功")
                        listener.onSuccess(null)
                    } else {
                        Logger.d("Feedback-Gift[zfb] 支付失败")
                        listener.onFailure("支付失败!")
                    }
                } else {
                    Logger.d("Feedback-Gift[zfb] 创建订单失败")
                    listener.onFailure("支付失败!")
                }
            }
        }, object : Action1<Throwable?>() {
            override fun call(throwable: Throwable?) {
                listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable))
            }
        })
}


/**
 * Unlike alipayGift, the listener here is nullable and no Activity is passed, because the payment
 * is launched through the WeChat SDK api object.
 */
fun wxPayGift(uid: String, timuid: String, amount: Double, listener: OnRequestListener<Any>?) {
    //处理微信支付
    val api: IWXAPI? = MyApp.getAppContext().initWeixinSDK()
    if (api == null) {
        listener?.onFailure("微信支付初始化失败,请重启APP或使用其他方式支付!")
        return
    }
    Logger.d("Feedback-Gift[WX] 获取订单信息")
    val observable = HttpManagerNew.getInstance().httpService.wxGivenGift(amount.toString(), uid, timuid)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    observable.subscribe(object : CommonSubscriber<Any>() {
        override fun error(e: Throwable) {
            listener?.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e))
        }

        override fun success(o: Any?) {
            Logger.d("Feedback-Gift[wx] 创建订单：" + GsonUtils.toJson(o))
            // The untyped response body arrives as Gson's LinkedTreeMap, so each order field is
            // read by its JSON key and cast to a nullable String.
            if (o is LinkedTreeMap<*, *>) {
                val map = o as Map<String, Any>
                Logger.d("Feedback-Gift[wx] 创建订单成功，开始支付")
                val req = PayReq()
                req.appId = map.get("appid") as String?
                req.partnerId = map.get("partnerid") as String?
                req.prepayId = map.get("prepayid") as String?
                req.nonceStr = map.get("noncestr") as String?
                req.timeStamp = map.get("timestamp") as String?
                req.packageValue = "Sign=WXPay"
                req.sign = map.get("sign") as String?
                req.extData = "app data" // optional
                if (api == null) {
                    listener?.onFailure("微信支付初始化失败,请重启APP或使用其他方式支付!")
                    return
                }
                api.sendReq(req)
                Logger.d("Feedback-Gift[wx] 已发送订单信息到微信")

                // onSuccess here only means the request was handed to the SDK; this function does
                // not wait for the payment result from WeChat.
                if (!api.isWXAppInstalled()) {
                    listener?.onFailure("微信支付失败:请先安装微信!")
                } else {
                    listener?.onSuccess(null)
                }
            } else {
                listener?.onFailure("微信支付失败!")
            }
        }
    })
}
