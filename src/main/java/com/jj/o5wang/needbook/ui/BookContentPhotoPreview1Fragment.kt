/*
 * Shows one photo in a bottom dialog with delete and continue buttons. Each button runs a callback
 * set by the caller and then dismisses the dialog. The photo string is kept in a field, so photo()
 * can be called before or after init. Before init the string is only stored, and init loads it.
 * After init it is loaded straight into the image view.
 */
package com.jj.o5wang.needbook.ui

import android.view.View
import android.view.ViewGroup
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
import java.lang.ref.WeakReference

class BookContentPhotoPreview1Fragment : BottomFragmentDialog() {


    private var photo: String = ""
    /**
     * Held weakly so the dialog does not keep the image view alive. Once the view is gone, get()
     * yields null and photo() only updates the field.
     */
    private var photoRefs: WeakReference<ImageView>? = null
    private var delete: (() -> Unit)? = null
    private var _continue: (() -> Unit)? = null
    private var _check: ((Boolean) -> Unit)? = null

    fun whenDelete(block: () -> Unit) {
        delete = block
    }

    fun whenContinue(block: () -> Unit) {
        _continue = block
    }

    fun checkChanged(block: (Boolean) -> Unit) {
        _check = block
    }

    fun photo(photo: String) {
        this.photo = photo
        val refs = photoRefs?.get()
        refs?.let {
            Glide.with(it)
                .load(photo)
                .transforms(RoundedCorners(12.px()))
                .into(it)
        }
    }

    override fun init(view: View) {
        val photoRef = view.findViewById<ImageView>(R.id.preview_photo_iv_photo)
        photoRefs = WeakReference(photoRef)


        Glide.with(photoRef).load(photo).transforms(RoundedCorners(12.px())).into(photoRef)


        val width = screenInfo().first
        if (width > 0) {
            val minusX = width - 40.px()
            // The 1f forces float division; with integers, 140 / 104 would give 1. Example: a
            // width of 1080 with 40.px() at 120 gives (1080 - 120) * 1.346 = 1292 px of height.
            val scale = 1f * 140 / 104
            val height = (minusX * scale).toInt()
            photoRef.newHeight(height)
        }


        // The callback runs before dismissal. dismissAllowingStateLoss still closes the dialog
        // when the fragment state has already been saved.
        view.findViewById<TextView>(R.id.preview_photo_tv_delete).onClick {
            delete?.invoke()
            this.dismissAllowingStateLoss()
        }

        view.findViewById<TextView>(R.id.preview_photo_tv_continue).onClick {
            _continue?.invoke()
            this.dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_upload_content_preview_photo1
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onBackPressedDisable(): Boolean {
        return true
    }
}
