/*
 * Shows a photo with 12px rounded corners in a bottom dialog with two buttons, retry and continue.
 * Each button runs its stored callback and then dismisses the dialog. The photo path and callbacks
 * are set through the setters below, either before init or after it. If photo() is called after
 * init, it reloads the image through the weak reference that init stored.
 */
package net.pellazo.camera.ext

import android.view.View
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

class PhotoNoticeDialog : BottomFragmentDialog() {

    // region view

    private var photoRefs: WeakReference<ImageView>? = null

    // endregion

    // region data

    private var photo = ""

    /**
     * Holds only the latest block passed to whenRetry; if it is null, the retry button just
     * dismisses.
     */
    private var retry: (() -> Unit)? = null

    private var _continue: (() -> Unit)? = null

    // endregion

    // region override

    override fun getLayoutId(): Int = R.layout.dialog_o5wang_homework2_camera_photo_notice

    override fun canceledOnTouchOutside(): Boolean = false

    override fun onBackPressedDisable(): Boolean = true

    /**
     * -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    override fun getHeight(): Int = -2

    override fun init(view: View) {

        val photoRef = view.findViewById<ImageView>(R.id.preview_photo_iv_photo)
        // Stored weakly so photo() can reach the view after init without keeping it alive past the
        // dialog's view.
        photoRefs = WeakReference(photoRef)
        // Loads whatever photo holds at this point, so a path set before showing the dialog
        // appears here.
        Glide.with(photoRef)
            .load(photo)
            .transforms(RoundedCorners(px(12)))
            .into(photoRef)

        val screenWith = screenInfo().first.toInt()
        if (screenWith > 0) {
            val photoHeight = ((screenWith - px(104)) * 1f * 16 / 9).toInt()
            Logger.d("photoHeight:$photoHeight")
        }

        // The callback runs before dismissAllowingStateLoss, and that call dismisses even after
        // state has been saved.
        view.findViewById<TextView>(R.id.preview_photo_tv_retry).onClick {
            retry?.invoke()
            dismissAllowingStateLoss()
        }

        view.findViewById<TextView>(R.id.preview_photo_tv_continue).onClick {
            _continue?.invoke()
            dismissAllowingStateLoss()
        }
    }

    // endregion

    // region dsl

    fun whenRetry(block: (() -> Unit)) {
        // Replaces any earlier block, so only the last registration is invoked.
        retry = block
    }

    fun whenContinue(block: (() -> Unit)) {
        _continue = block
    }

    fun photo(photo: String) {
        this.photo = photo
        // Before init there is no reference yet, so the stored path waits for init to load it.
        photoRefs?.get()?.let {
            Glide.with(it)
                .load(photo)
                .transforms(RoundedCorners(px(12)))
                .into(it)
        }
    }

    // endregion
}
