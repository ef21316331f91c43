/*
 * Lets the user crop a photo whose file path arrives in the "photo" intent extra. It first reads
 * only the image bounds to get the aspect ratio, sizes the crop view once it is laid out, and then
 * loads the photo into that view with Glide. A mutable copy of the loaded bitmap is kept for
 * cropping. Commit crops that copy by the view's crop rectangle, saves the result to a file, posts
 * a PhotoCroppedEvent with the path and finishes. If the bitmap has not loaded yet, commit only
 * shows an error.
 */
package com.jj.o5wang.clazz.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.FileManager
import com.jj.common.utils.RequestListenerAdapter
import com.jj.common.utils.cropPercentage
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.ev.PhotoCroppedEvent
import com.jj.o5wang.utils.SimpleSizeAdjuster
import com.fenledex.jj.databinding.ActivityO5wangCropImageBinding

class CropImageActivity : BaseActivity<ActivityO5wangCropImageBinding>() {

    private var photo: String? = null

    private var photoBitmap: Bitmap? = null

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangCropImageBinding =
        ActivityO5wangCropImageBinding.inflate(layoutInflater)

    override fun init() {
        photo = intent.getStringExtra("photo")

        val activity = this@CropImageActivity

        binding.cropImageToolbarIvBack.onClick {
            activity.finish()
        }

        binding.cropImageTvCommit.onClick {
            activity.cropImage()
        }

        // Decoding bounds only reads the dimensions without allocating pixels; an unreadable file
        // leaves non-positive sizes, which the check below skips.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(photo, options)
        val outWidth = options.outWidth
        val outHeight = options.outHeight

        // Posting waits until the view has been measured, so w and h are real; e.g. a 4000x3000
        // photo passes ratio 1.333f. The image loads even when no resize was done.
        binding.cropImageRciv.post {
            val w = binding.cropImageRciv.measuredWidth
            val h = binding.cropImageRciv.measuredHeight
            if (outHeight > 0 && outWidth > 0) {
                SimpleSizeAdjuster.adjustSize(binding.cropImageRciv, outWidth * 1f / outHeight, w, h)
            }
            activity.loadImage()
        }
    }

    private fun loadImage() {
        Glide.with(this@CropImageActivity)
            .asBitmap()
            .load(photo)
            .listener(object : RequestListenerAdapter<String, Bitmap>() {
                override fun onResourceReady(
                    t: Bitmap?,
                    obj: String?,
                    target: Target<Bitmap>?,
                    isFromMemoryCache: Boolean,
                    isFirstResource: Boolean
                ): Boolean {
                    t?.let {
                        // A separate mutable ARGB_8888 copy is cropped, not the bitmap Glide shows
                        // in the view.
                        photoBitmap = it.copy(Bitmap.Config.ARGB_8888, true)
                    }

                    // Returning false lets Glide still put the bitmap into the view.
                    return false
                }

                override fun onException(
                    exc: Exception?,
                    obj: String?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure photoBitmap stays null, so a later commit hits the error toast in
                    // cropImage().
                    return false
                }
            })
            .into(binding.cropImageRciv)
    }

    private fun cropImage() {
        if (photoBitmap == null) {
            toastCError("关键数据错误!请重新打开裁剪页面")
            return
        }
        val rect = binding.cropImageRciv.cropRect
        val cropped: Bitmap? = photoBitmap!!.cropPercentage(rect.left, rect.top, rect.right, rect.bottom)
        // A failed save gives a null file and so a null path, which shows the error and keeps the
        // screen open.
        val file = FileManager.saveToOuterFile(cropped)
        val path = file?.absolutePath
        if (path == null) {
            toastCError("失败：图片裁剪异常!")
            return
        }
        EventBusHelper.send(PhotoCroppedEvent(path))
        finish()
    }

}
