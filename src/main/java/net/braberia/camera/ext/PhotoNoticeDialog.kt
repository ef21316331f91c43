/*
 * A bottom dialog shows a photo with rounded corners under two buttons, retry and continue. Each
 * button runs its stored callback, if one was set, and then dismisses the dialog. photo() can be
 * called before or after the view exists: it stores the path for init() to load, and it reloads
 * the image at once if init() has already run and the view is still alive.
 */
package net.braberia.camera.ext

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenledex.jj.R
import com.fenledex.jj.base.BottomFragmentDialog
import com.fenledex.jj.util.Logger
import com.fenledex.jj.util.ScreenUtil
import com.taltetia.kt.utils.ViewUtils
import com.taltetia.kt.utils.screenWidth

import java.lang.ref.WeakReference

class PhotoNoticeDialog : BottomFragmentDialog() {
    private var retry: (() -> Unit)? = null
    private var _continue: (() -> Unit)? = null

    fun whenRetry(block: () -> Unit) {
        retry = block
    }

    fun whenContinue(block: () -> Unit) {
        _continue = block
    }

    private var photo = ""

    /**
     * This is null until init() runs, so an earlier photo() call only stores the path. The weak
     * reference keeps the view from being held after the dialog's view is gone.
     */
    private var photoRefs: WeakReference<ImageView>? = null
    fun photo(photo: String) {
        this.photo = photo
        val photoIv = photoRefs?.get()
        if (photoIv != null) {
            Glide.with(photoIv)
                .load(photo)
                .transforms(RoundedCorners(ScreenUtil.dp2px(12)))
                .into(photoIv)
        }
    }

    override fun init(view: View) {
        val photoIv = view.findViewById<ImageView>(R.id.preview_photo_iv_photo)
        photoRefs = WeakReference(photoIv)
        Glide.with(photoIv)
            .load(photo)
            .transforms(RoundedCorners(ScreenUtil.dp2px(12)))
            .into(photoIv)
        //图片高度设置为 (屏幕宽度 - 72dp) 的 3/2
        val w = screenWidth(this)
        // If the width is not positive, the height set by the layout is kept.
        if (w > 0) {
            // The 1f makes the division floating point, and toInt truncates the result. For
            // example, with w = 1080 px and 72dp = 216 px, h = (1080 − 216) × 1.5 = 1296.
            val h = ((w - ScreenUtil.dp2px(72)) * 1f * 3 / 2).toInt()
            Logger.d("photoHeight:$h")
            with(ViewUtils) {
                photoIv.newHeight(h)
            }
        }
        val dialog = this
        with(ViewUtils) {
            view.findViewById<TextView>(R.id.preview_photo_tv_retry).onClick {
                dialog.retry?.invoke()
                // The dialog is dismissed even if its state has already been saved, so a tap late
                // in the lifecycle does not throw.
                dialog.dismissAllowingStateLoss()
            }
            view.findViewById<TextView>(R.id.preview_photo_tv_continue).onClick {
                dialog._continue?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getLayoutId(): Int = R.layout.dialog_upload_book_camera_photo_notice
    /**
     * Touching outside does not cancel the dialog.
     */
    override fun canceledOnTouchOutside(): Boolean = false
    override fun onBackPressedDisable(): Boolean = true
}
