/*
 * Gates WeChat actions on the SDK instance from App.initWeixinSDK. The instance must be non-null,
 * the WeChat app must be installed, and its supported API level must reach a fixed threshold.
 * checkWeixinSDK reports the outcome through callbacks. contact also sends an
 * open-customer-service-chat request and shows toasts on failure.
 */
package com.jj.o5wang.utils

import android.app.Activity
import android.text.TextUtils
import com.jj.common.utils.Logger
import com.jj.common.utils.destroyed
import com.jj.o5wang.app.App
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat

object WeixinUtils {


    fun checkWeixinSDK(pass: () -> Unit, error: (msg: String) -> Unit) {
        val iwxapi = App.initWeixinSDK()
        if (iwxapi == null) {
            error("微信SDK未能正常初始化,请尝试重新启动APP!")
            return
        }
        if (!iwxapi.isWXAppInstalled) {
            error("您还未安装微信客户端")
            return
        }
        // Each failed check calls error once and returns, so a single call gets either error or
        // pass, never both.
        if (iwxapi.wxAppSupportAPI >= 671090490) {
            pass()
        } else {

            error("当前微信不支持拉起客服会话，请先升级微信版本!")
        }
    }

    fun contact(context: Activity?, corpId: String?, url: String?) {
        if (destroyed(context)) return
        // A blank corpId or url returns silently, before any logging or toast.
        if (TextUtils.isEmpty(corpId) || TextUtils.isEmpty(url)) return
        Logger.d("Weixin.contact,corpId:$corpId,url:$url")

        val iwxapi = App.initWeixinSDK()

        if (iwxapi == null) {
            ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false)
            return
        }
        if (!iwxapi.isWXAppInstalled) {
            ToastUtil.toastCS("您还未安装微信客户端", false)
            return
        }
        if (iwxapi.wxAppSupportAPI >= 671090490) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = corpId
            req.url = url
            iwxapi.sendReq(req)

        } else {
            ToastUtil.toastCS("当前微信不支持拉起客服会话，请先升级微信版本!", false)
        }
    }
}
