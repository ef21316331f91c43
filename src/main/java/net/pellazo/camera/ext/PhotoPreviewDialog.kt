/*
 * Shows a photo preview in a bottom dialog with retry and continue buttons. The image height is
 * derived from the screen width minus px(104), scaled by 16/9. The photo can be given as a path or
 * a File and reloads into the live view if the dialog is already shown. The continue button's text
 * can be replaced with a name that is passed together with its callback, but only init reads that
 * name.
 */
package net.pellazo.camera.ext

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.fenledex.jj.R
import java.io.File
import java.lang.ref.WeakReference

/**
 * 图片预览：
 * 1. 重新拍摄 + 使用
 * 2. 使用：按钮支持自定义
 */
class PhotoPreviewDialog : BottomFragmentDialog() {

    // region view

    private var photoRefs: WeakReference<ImageView>? = null

    // endregion

    // region data

    private var photo = ""

    /**
     * Holds only the latest block from whenRetry; a null block leaves the button dismissing only.
     */
    private var retry: (() -> Unit)? = null

    /** 继续按钮的 事件回调 */
    private var _continue: (() -> Unit)? = null

    /** 继续按钮的 名称，非空时替换按钮文字 */
    private var btnNameContinue: String = ""

    // endregion

    // region override

    override fun getLayoutId(): Int = R.layout.dialog_o5wang_preview_photo

    override fun canceledOnTouchOutside(): Boolean = false

    override fun onBackPressedDisable(): Boolean = true

    /**
     * -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    override fun getHeight(): Int = -2

    override fun init(view: View) {

        val photoRef = view.findViewById<ImageView>(R.id.preview_photo_iv_photo)
        // The weak reference lets photo() reload into this view later without keeping it alive
        // past the dialog's view.
        photoRefs = WeakReference(photoRef)
        Glide.with(photoRef)
            .load(photo)
            .transforms(RoundedCorners(px(12)))
            .into(photoRef)

        // The first value of screenInfo() is used as the width; a value of zero or less leaves the
        // layout height untouched.
        val screenWith = screenInfo().first.toInt()
        if (screenWith > 0) {
            // Multiplying by 1f makes the division by 9 a float division, truncated only at toInt;
            // for example, width 1080 with px(104) = 312 gives (768 × 16 / 9) = 1365.
            val photoHeight = ((screenWith - px(104)) * 1f * 16 / 9).toInt()
            photoRef.newHeight(photoHeight)
        }

        // Runs the callback first, then dismisses even if state was already saved.
        view.findViewById<TextView>(R.id.preview_photo_tv_retry).onClick {
            retry?.invoke()
            dismissAllowingStateLoss()
        }

        /* 继续按钮 - 可能自定义名称 */
        val btnContinue = view.findViewById<TextView>(R.id.preview_photo_tv_continue)
        // An empty name keeps the layout's own button text.
        if (btnNameContinue.isNotEmpty() && btnContinue != null) {
            btnContinue.text = btnNameContinue
        }
        btnContinue.onClick {
            _continue?.invoke()
            dismissAllowingStateLoss()
        }
    }

    // endregion

    // region dsl

    fun whenRetry(block: (() -> Unit)) {
        // Replaces any earlier retry block.
        retry = block
    }

    /**
     * Sets the block but keeps any name set earlier by the two-argument overload.
     */
    fun whenContinue(block: (() -> Unit)) {
        _continue = block
    }

    /**
     * The name is read only in init, so calling this after the dialog is shown changes the
     * callback but not the visible text; the default empty name also clears an earlier custom
     * name.
     */
    fun whenContinue(btnName: String = "", block: () -> Unit) {
        _continue = block
        btnNameContinue = btnName
    }

    fun photo(photo: String) {
        // Before init, the stored path is what init loads.
        this.photo = photo
        photoRefs?.get()?.let {
            Glide.with(it)
                .load(photo)
                .transforms(RoundedCorners(px(12)))
                .into(it)
        }
    }

    fun photo(photo: File) {
        // The absolute path is stored for init, while a live view is loaded from the File itself.
        this.photo = photo.absolutePath
        photoRefs?.get()?.let {
            Glide.with(it)
                .load(photo)
                .transforms(RoundedCorners(px(12)))
                .into(it)
        }
    }

    // endregion
}
