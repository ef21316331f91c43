/*
 * Shows one photo in a bottom dialog with delete and continue buttons, which run callbacks set by
 * the caller and then dismiss the dialog. It can also show a check toggle. fromContentPage and
 * check are read only in init, so they must be set before the dialog's view is built. The toggle
 * appears only when fromContentPage is true. photo() stores the string and, once the view exists,
 * reloads the image through a weak reference; before that, init loads the stored value.
 */
package com.jj.o5wang.needbook.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.gone
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.jj.common.utils.visible
import com.fenledex.jj.R
import java.lang.ref.WeakReference

class BookContentPhotoPreviewFragment : BottomFragmentDialog() {

    /**
     * False by default, which hides the check area.
     */
    private var fromContentPage = false
    private var checked = false
    private var photo: String = ""
    private var photoRefs: WeakReference<ImageView>? = null
    private var delete: (() -> Unit)? = null
    private var _continue: (() -> Unit)? = null
    private var _check: ((Boolean) -> Unit)? = null

    fun fromContentPage(contentPage: Boolean) {
        fromContentPage = contentPage
    }

    fun check(check: Boolean) {
        checked = check
    }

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
        val check = view.findViewById<View>(R.id.preview_photo_v_check)
        val photoRef = view.findViewById<ImageView>(R.id.preview_photo_iv_photo)
        photoRefs = WeakReference(photoRef)

        if (fromContentPage) {
            check.visible()
            val iv = view.findViewById<ImageView>(R.id.preview_photo_iv_check)
            if (checked) {
                iv.setImageResource(R.drawable.o5wang_icon_opt_selected_blue_16)
            } else {
                iv.setImageResource(R.drawable.o5wang_icon_opt_normal_grey_16)
            }
            // The icon is swapped based on the old value before the flag flips. The callback then
            // receives the new value, so each click reports the state now shown.
            check.onClick {
                if (checked) {
                    iv.setImageResource(R.drawable.o5wang_icon_opt_normal_grey_16)
                } else {
                    iv.setImageResource(R.drawable.o5wang_icon_opt_selected_blue_16)
                }
                checked = !checked
                _check?.invoke(checked)
            }
        } else {
            check.gone()
        }



        Glide.with(photoRef).load(photo).transforms(RoundedCorners(12.px())).into(photoRef)


        val width = screenInfo().first
        if (width > 0) {
            val minusX = width - 40.px()
            // Float division is needed here, because 140 / 104 as integers would be 1. Example: a
            // width of 720 with 40.px() at 80 gives (720 - 80) * 1.346 = 861 px.
            val scale = 1f * 140 / 104
            val height = (minusX * scale).toInt()
            photoRef.newHeight(height)
        }


        // The callback runs first. dismissAllowingStateLoss then closes the dialog even after the
        // fragment state has been saved.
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
        return R.layout.dialog_o5wang_upload_content_preview_photo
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
