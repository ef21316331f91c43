/*
 * Shows an invite screen for the current organization: it fills in the name, asks the server for
 * an invite code, and draws that code as a QR image with its expiry date. init() sets up the views
 * and starts fetchInviteColleagueInfo(); the response goes through initInviteColleagueInfo() to
 * generateQrCode(). The share button captures a view as a bitmap with snapView() and passes it to
 * shareImage2Wx. The snapshot comes from PixelCopy on Android O and later, and from the view's
 * drawing cache on older versions.
 */
package com.jj.o5wang.clazz.ui

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.px
import com.jj.common.utils.screenWidth
import com.jj.common.utils.toastCError
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.compose.network.PrincipalManage
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.utils.shareImage2Wx
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangInviteColleagueBinding

import net.pellazo.base.utils.msg
import net.pellazo.camera.QRCodeGenerator

/**
 * 邀请同事Activity
 */
class InviteColleagueActivity : BaseActivity<ActivityO5wangInviteColleagueBinding>() {

    /**
     * Shared fallback name that init() uses when the intent carries no organization name.
     */
    companion object {
        //当前机构名称
        var currentOrganizationName = ""
    }

    /**
     * PixelCopy posts its result to this handler, so the snapshot callbacks, and the toasts and
     * sharing they trigger, run on the main thread.
     */
    private val snapHandler = Handler(Looper.getMainLooper())
    private var organizationName: String = ""

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init()
    }

    override fun viewBind(layoutInflater: LayoutInflater) =
        ActivityO5wangInviteColleagueBinding.inflate(layoutInflater)

    override fun init() {

        val organizationNameExtra = intent.getStringExtra("organization_name")
        organizationName = organizationNameExtra ?: ""
        // Both a missing extra and an empty extra fall back to the companion value.
        if (organizationName.isEmpty()) {
            organizationName = currentOrganizationName
        }
        binding.inviteColleagueTvOrganizationName.text = organizationName

        binding.organizationAuthToolbarIvBack.onClick {
            finish()
        }

        //高度和宽度保持一致
        val qrWith = (screenWidth(this) - 136.px)
        // The QR view gets a height equal to this width, so it stays square. For example, on a
        // 1080-wide screen where 136.px comes to 408, both sides are 672.
        binding.inviteColleagueVQr.newHeight(qrWith)

        val descString= "打开作业精灵，选择“<font color = '#0396FF'>托管</font>”页面 → 点击右上角“<font color = '#0396FF'>机构管理</font>”进入管理页面 → 点击右上角“<font color = '#0396FF'>扫一扫</font>” → 加入我的机构"
        // Legacy mode turns the font tags into colored spans, so only the three quoted menu names
        // appear in blue.
        val description: Spanned = Html.fromHtml(descString, Html.FROM_HTML_MODE_LEGACY)
        binding.inviteColleagueTvDescription.text = description


        //获取邀请码相关信息
        fetchInviteColleagueInfo()

        binding.inviteColleagueTvShare.onClick {
            shareToWeixin()
        }

    }

    private fun shareToWeixin() {
        snapView(binding.inviteColleagueVForShare, object : OnRequestListener<Bitmap?> {
            override fun onSuccess(result: Bitmap?) {
                // A null bitmap shows the failure toast and returns from onSuccess without
                // sharing.
                result ?: apply {
                    "图片生成失败!".toastCError()
                    return
                }

                shareImage2Wx(result, true)
            }

            override fun onFailure(error: String?) {
                "图片生成失败!".toastCError()
            }
        })
    }

    private fun snapView(view: View, snapListener: OnRequestListener<Bitmap?>?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The bitmap uses the view's measured size and the 4444 config, which halves the
            // memory of 8888 but lowers color depth.
            val bitmap = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight,
                Bitmap.Config.ARGB_4444
            )
            //获取控件在window中的位置坐标
            val location = Rect()
            // This gives the view's visible area in window coordinates, and PixelCopy copies that
            // part of the window into the bitmap.
            view.getGlobalVisibleRect(location)
            //截取window中的图形信息
            PixelCopy.request(window, location, bitmap, { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    snapListener?.onSuccess(bitmap)
                } else {
                    // Failure carries an empty message, and shareToWeixin ignores it.
                    snapListener?.onFailure("")
                }
            }, snapHandler)
        } else {
            try {
                view.isDrawingCacheEnabled = true
                view.buildDrawingCache()
                // The cache is copied before destroyDrawingCache(), because the cached bitmap is
                // released with the cache. Any Throwable is reported through onFailure with its
                // message.
                val bitmap = view.drawingCache.copy(Bitmap.Config.ARGB_4444, true)
                view.destroyDrawingCache()
                snapListener?.onSuccess(bitmap)
            } catch (e: Throwable) {
                snapListener?.onFailure(e.message)
            }

        }
    }

    private fun snapView(view: View, finished:(Bitmap?)-> Unit){
        view.post {
            try {
                view.destroyDrawingCache()
                view.isDrawingCacheEnabled = true
                val cacheBitmap = view.drawingCache
                val drawingCache = cacheBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                finished.invoke(drawingCache )
                view.isDrawingCacheEnabled = false
            }catch (e:Throwable){
                Logger.d("View.snapView error:" + e.message )
                finished.invoke(null)
            }
        }

    }


    private fun fetchInviteColleagueInfo() {
        showLoading()
        // The request runs off the main thread. Success and error both hide the loading view
        // before handling the result.
        Coroutines.async {
            HttpManager.instance.apiService().inviteCode(emptyMap()).parse()
        }.onSuccess {
            hideLoading()
            initInviteColleagueInfo(it)
        }.onError {
            hideLoading()
            it.msg().toastCError()
        }.start()
    }

    private fun initInviteColleagueInfo(info: PrincipalManage.InviteCodeInfo?) {
        // A null response leaves the expiry text and the QR image unset.
        info ?: return

        binding.inviteColleagueTvExpirationInfo.text = "邀请码有效期至${info.expired_date}"

        //生成邀请二维码
        generateQrCode(info.invite_code)
    }

    /**
     * 显示邀请二维码
     */
    private fun generateQrCode(content: String?) {
        // A null code becomes an empty string. 500 is the requested size of the generated bitmap.
        val qr = QRCodeGenerator.createQRCode(content ?: "", 500)
        binding.inviteColleagueIvQr.setImageBitmap(qr)
    }
}
