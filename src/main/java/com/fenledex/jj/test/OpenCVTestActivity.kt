/*
 * Test screen that runs OpenCV.process on two copies of one drawable and shows the input, the
 * source and the result in three image views. init decodes the drawable directly for the user
 * view, then loads it again through Glide as a bitmap. Only when that load succeeds are both
 * bitmaps handed to process, and its callback puts the result into the third view.
 */
package com.fenledex.jj.test

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityOpenCvtestBinding
import com.fenledex.jj.util.Logger
import com.jj.common.utils.RequestListenerAdapter
import com.taltetia.opencv.OpenCV
import com.taltetia.zyjl.kotlin.KotlinBaseActivity

class OpenCVTestActivity : KotlinBaseActivity<ActivityOpenCvtestBinding>() {
    override fun viewBinding(inflater: LayoutInflater): ActivityOpenCvtestBinding = ActivityOpenCvtestBinding.inflate(inflater)

    override fun init() {
        val userBitmap = BitmapFactory.decodeResource(resources, R.drawable.test_img_book_cover)
        Glide.with(this)
            .load(userBitmap)
            .into(binding.opencvTestIvUser)
        Glide.with(this)
            .asBitmap()
            .load(R.drawable.test_img_book_cover)
            .listener(object : RequestListenerAdapter<Int, Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Int?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean,
                    isFromCache: Boolean
                ): Boolean {
                    if (resource != null) {
                        // Both inputs are copied to immutable ARGB_8888 bitmaps, so the call works
                        // on its own fixed-format copies rather than the bitmaps the views
                        // display.
                        process(userBitmap.copy(Bitmap.Config.ARGB_8888, false), resource.copy(Bitmap.Config.ARGB_8888, false))
                    }
                    // Returning false lets Glide still place the bitmap into the source view.
                    return false
                }

                override fun onException(
                    exception: Exception?,
                    model: Int?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(binding.opencvTestIvSource)
    }

    private fun process(user: Bitmap, source: Bitmap) {
        // A null result leaves the processed view unchanged, and a Throwable thrown from the call
        // is only logged.
        try {
            OpenCV.process(
                this,
                capture = user,
                source = source,
                threshold = 0.01f
            ) { bitmap, _, _ ->
                if (bitmap != null) {
                    Logger.d("OpenCV,Bitmap process success")
                    binding.opencvTestIvProcessed.setImageBitmap(bitmap)
                }
            }
        } catch (t: Throwable) {
            Logger.d("OpenCV,Bitmap process error:${t.message}")
        }
    }
}
