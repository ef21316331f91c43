/*
 * Bottom dialog that shows a photo with rounded corners and two buttons, retry and continue. Each
 * button runs its registered callback and then dismisses the dialog. photo() can be called before
 * or after the view exists: it always stores the source, and it loads it at once only if init has
 * already kept a reference to the image view. The dialog returns false for canceledOnTouchOutside
 * and true for onBackPressedDisable, and its height wraps the content.
 */
package net.pellazo.camera.ext

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.fenledex.jj.R
import java.lang.ref.WeakReference

class PhotoNoCompletenessDialog: BottomFragmentDialog() {
    /**
     * Weak, so this dialog does not keep the image view alive after its view is gone; it stays
     * null until init runs.
     */
    private var photoRefs: WeakReference<ImageView>? = null
    private var retry: (() -> Unit)? = null
    private var _continue: (() -> Unit)? = null
    /**
     * init loads whatever is stored here, so a photo set before the view exists is still shown.
     */
    private var photo: String = ""


    fun whenRetry(block: () -> Unit) {
        retry = block
    }

    fun whenContinue(block: () -> Unit) {
        _continue = block
    }

    fun photo(photo: String) {
        this.photo = photo
        // Before init there is no view yet, so the source is only stored.
        val photoRefs = this.photoRefs?.get() ?: return
        photoRefs.run {
            Glide.with(this)
            .load(photo)
            .transforms(RoundedCorners(px(12)))
            .into(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_homework2_camera_photo_notice_no_completeness
    }

    override fun init(view: View) {
        val ivPhoto = view.findViewById<ImageView>(R.id.preview_photo_iv_photo)
        photoRefs = WeakReference(ivPhoto)
        Glide.with(ivPhoto)
            .load(photo)
            .transforms(RoundedCorners(px(12)))
            .into(ivPhoto)
        val screenHeight = screenInfo(this).first.toInt()
        if (screenHeight > 0) {
            val photoHeight = ((screenHeight - px(104)) * 1.0f * 16 / 9).toInt()
            Logger.d("photoHeight:$photoHeight")
            
        }
        //retry
        view.findViewById<TextView>(R.id.preview_photo_tv_retry).onClick {
            // The callback runs before dismissing; if none was registered, the button only
            // dismisses.
            retry?.invoke()
            dismissAllowingStateLoss()
        }
        //go on
        view.findViewById<TextView>(R.id.preview_photo_tv_continue).onClick {
            _continue?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onBackPressedDisable(): Boolean {
        return true
    }


}
