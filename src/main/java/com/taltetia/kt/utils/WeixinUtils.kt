/*
 * Sends requests to the WeChat app through the OpenSDK API returned by the application's
 * initWeixinSDK, and binds a WeChat login code on the server. Each launch method runs the same
 * guard chain in order: a null API, then WeChat not installed, then (for the customer-service chat
 * and checkWeixinSDK) a minimum wxAppSupportAPI of 671090490. Only after these checks is a request
 * built and sent. No state is kept between calls, and the API is fetched again each time.
 * bindWeixin is separate: it sends the code to the HTTP service and reports the outcome through
 * callbacks.
 */
package com.taltetia.kt.utils

import android.app.Activity
import android.text.TextUtils
import com.fenledex.jj.app.MyApp
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.ExceptionUtil
import com.fenledex.jj.util.Checker
import com.fenledex.jj.util.ToastUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object WeixinUtils {

    /**
     * Opens a customer-service chat for corpId and url. It returns silently if the activity is
     * already destroyed, or if either argument is null or empty, since TextUtils.isEmpty is true
     * for both.
     */
    fun contact(context: Activity, corpId: String?, url: String?) {
        if (Checker.assertActivityDestroyed(context)) {
            return
        }
        if (!TextUtils.isEmpty(corpId) && !TextUtils.isEmpty(url)) {
            val api = MyApp.getAppContext().initWeixinSDK()
            if (api == null) {
                ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false)
            } else if (!api.isWXAppInstalled) {
                ToastUtil.toastCS("您还未安装微信客户端", false)
            } else if (api.wxAppSupportAPI >= 671090490) {
                val req = WXOpenCustomerServiceChat.Req()
                req.corpId = corpId
                req.url = url
                api.sendReq(req)
            } else {
                ToastUtil.toastCS("当前微信不支持拉起客服会话，请先升级微信版本!", false)
            }
        }
    }

    /**
     * Launches the mini program with the fixed userName, so callers choose only the page path.
     * Unlike contact, there is no version check here.
     */
    fun Activity.openWXMiniProgram(path: String) {
        val api = MyApp.getAppContext().initWeixinSDK()
        if (api == null) {
            ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false)
        } else if (!api.isWXAppInstalled) {
            ToastUtil.toastCS("您还未安装微信客户端", false)
        } else {
            val req = WXLaunchMiniProgram.Req()
            req.userName = "gh_xxxxxxxxxxxx"
            req.path =
                    path // 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"，即可在 wx.getLaunchOptionsSync 接口中的 query 参数获取到 {foo:"bar"}。
            req.miniprogramType = 0 // 可选打开 开发版，体验版和正式版
            api.sendReq(req)
        }
    }

    /**
     * Same as the extension version, but the caller supplies the mini program's userName.
     * miniprogramType is always 0.
     */
    fun openWXMiniProgram(userName: String, path: String) {
        val api = MyApp.getAppContext().initWeixinSDK()
        if (api == null) {
            ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false)
        } else if (!api.isWXAppInstalled) {
            ToastUtil.toastCS("您还未安装微信客户端", false)
        } else {
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.path = path // 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"，即可在 wx.getLaunchOptionsSync 接口中的 query 参数获取到 {foo:"bar"}。
            req.miniprogramType = 0 // 可选打开 开发版，体验版和正式版
            api.sendReq(req)
        }
    }

    /**
     * Runs the same checks and threshold as contact but reports through callbacks instead of
     * toasts. Each call invokes exactly one of pass or error.
     */
    fun checkWeixinSDK(pass: () -> Unit, error: (String) -> Unit) {
        val api = MyApp.getAppContext().initWeixinSDK()
        if (api == null) {
            error("微信SDK未能正常初始化,请尝试重新启动APP!")
        } else if (!api.isWXAppInstalled) {
            error("您还未安装微信客户端")
        } else if (api.wxAppSupportAPI >= 671090490) {
            pass.invoke()
        } else {
            error("当前微信不支持拉起客服会话，请先升级微信版本!")
        }
    }

    /**
     * subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread) lets
     * both callbacks touch the UI. The result body is ignored, so success receives no value.
     */
    fun bindWeixin(code: String, success: () -> Unit, error: (String) -> Unit) {
        HttpManagerNew.getInstance().getHttpService().bindWeixin(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonSubscriber<Any>() {
                    override fun error(e: Throwable) {
                        // The exception is turned into text by ExceptionUtil before reaching the
                        // caller, so error always gets a String and never the Throwable.
                        val message = ExceptionUtil.getMessageFromExceptionSafely(e)
                        error.invoke(message)
                    }

                    override fun success(result: Any) {
                        success.invoke()
                    }
                })
    }

}
