/*
 * Runs a WeChat login round trip. On the first resume it checks that WeChat is installed and
 * recent enough, then sends a SendAuth request with a fixed scope and state. On the response it
 * posts the auth code through EventBus and finishes. The companion flags persist across instances
 * and mark an outstanding request, so a later resume closes the screen instead of sending again.
 */
package com.jj.o5wang.wxapi

import android.content.Intent
import android.os.AsyncTask
import android.view.LayoutInflater
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.databinding.ActivityO5wangWxentryBinding
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * @description 微信授权Activity
 */
class WXEntryActivity : BaseActivity<ActivityO5wangWxentryBinding>(), IWXAPIEventHandler {

    private var api: IWXAPI? = null
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangWxentryBinding {
        return ActivityO5wangWxentryBinding.inflate(layoutInflater)
    }

    override fun init() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false)
        api!!.registerApp("YOUR_WEIXIN_APP_ID")
        api!!.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (null != api) {
            api!!.handleIntent(intent, this)
        }
    }

    override fun onResume() {
        Logger.d("WXEntryActivity.onResume")
        super.onResume()
        // These flags are set once the request is sent, so the resume after returning from WeChat
        // finishes the activity after a 500 ms background sleep; istransaction skips that close.
        if (isin || isresp) {
            if (istransaction) return
            // Close shortly after returning from WeChat
            object : AsyncTask<String, Int, String>() {
                override fun doInBackground(vararg params: String): String {
                    try {
                        Thread.sleep(500)
                    } catch (e: Exception) {
                    }
                    return ""
                }

                override fun onPostExecute(result: String) {
                    this@WXEntryActivity.finish()
                }
            }.execute("")
            return
        }
        if (!api!!.isWXAppInstalled) {
            toastCError("请先安装微信应用")
            finish()
            return
        }

        if (api!!.wxAppSupportAPI < 570425345) {
            toastCError("请先更新微信应用")
            finish()
            return
        }

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "jj_login"
        //向微信发送请求
        api!!.sendReq(req)
        isin = true
        isresp = true
    }

    override fun onDestroy() {
        // Clearing the shared flags lets the next instance send a fresh auth request.
        isin = false
        isresp = false
        super.onDestroy()
    }

    override fun onReq(baseReq: BaseReq?) {
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        isin = false
        isresp = false
        var code: String? = ""
        // For type 2 the flags are raised again and it returns without finishing or posting an
        // event.
        if (baseResp.errCode == 0) {
            if (2 == baseResp.type) {
                isin = true
                isresp = true
                doWithTransaction(baseResp.type)
                return
            }

            // Any other successful response is cast to SendAuth.Resp, and its code is taken only
            // when the state matches the one sent.
            val authResp = baseResp as SendAuth.Resp
            if (authResp.state == "jj_login") {
                code = authResp.code
            }

        }
        val data = Intent()

        // code starts as an empty string, so a failed or mismatched response still posts an event;
        // only a null authResp.code skips it.
        if (null != code) {
            data.putExtra("code", code)
            EventBus.getDefault().post(WeixinAuthorizedEvent(code))
        }

        finish()

    }

    private fun doWithTransaction(transaction: Int) {
    }

    companion object {
        var isin: Boolean = false
        var isresp: Boolean = false
        var istransaction = false
    }
}
