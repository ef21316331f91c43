/*
 * Bottom dialog that previews a photo with 12dp rounded corners and offers retry or continue. Each
 * button runs its callback and then dismisses the dialog. Callers set the photo and both
 * callbacks, and the photo may be set either before or after the view exists.
 */
package com.taltetia.common.help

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
import com.taltetia.kt.utils.ViewUtils.onClick
import com.taltetia.kt.utils.screenWidth
import java.lang.ref.WeakReference

class PhotoNoCompletenessDialog : BottomFragmentDialog() {
    private var photo = ""
    /**
     * Held weakly so the dialog does not keep a destroyed view alive; init sets it.
     */
    private var photoRefs: WeakReference<ImageView>? = null
    private var retry: (() -> Unit)? = null
    private var _continue: (() -> Unit)? = null

    fun whenRetry(block: () -> Unit) {
        retry = block
    }

    fun whenContinue(block: () -> Unit) {
        _continue = block
    }

    fun photo(photo: String) {
        this.photo = photo
        // Before init the reference is null, so the URL is only stored and init loads it; after
        // init the image reloads at once.
        photoRefs?.apply {
            get()?.apply {
                Glide.with(this)
                    .load(photo)
                    .transforms(RoundedCorners(ScreenUtil.dp2px(12)))
                    .into(this)
            }
        }
    }

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onBackPressedDisable(): Boolean = true

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_homework2_camera_photo_notice_no_completeness
    }

    override fun init(view: View) {
        val photoView = view.findViewById<ImageView>(R.id.preview_photo_iv_photo)
        photoRefs = WeakReference(photoView)
        Glide.with(photoView)
            .load(photo)
            .transforms(RoundedCorners(ScreenUtil.dp2px(12)))
            .into(photoView)
        val screenWidth = screenWidth(this)
        if (screenWidth > 0) {
            // Takes the width minus 104dp and scales it by 16/9. For example, 1080px at 3x density
            // gives (1080-312)*16/9 = 1365.
            val photoHeight = ((screenWidth - ScreenUtil.dp2px(104)) * 1f * 16 / 9).toInt()
            Logger.d("photoHeight:$photoHeight")
        }
        view.findViewById<TextView>(R.id.preview_photo_tv_retry).onClick {
            retry?.invoke()
            // With no callback set, the button only dismisses; dismissing with state loss avoids
            // an exception once the state has been saved.
            dismissAllowingStateLoss()
        }
        view.findViewById<TextView>(R.id.preview_photo_tv_continue).onClick {
            _continue?.invoke()
            dismissAllowingStateLoss()
        }
    }
}
