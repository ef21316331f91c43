/*
 * Shows one image full-screen with zoom and pan. The intent supplies a string URL or a Uri, Glide
 * downloads it to a local file, and the file is handed to a SubsamplingScaleImageView with a
 * computed starting scale. That scale comes from reading only the image bounds from the file and
 * comparing them with the screen size. Every outcome of the download or of the view's own decoding
 * calls gone on the progress layout, and failures also show a toast.
 */
package com.jj.o5wang.clazz.ui

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.gone
import com.jj.common.utils.screenInfo
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangBrowerImageBinding
import net.pellazo.camera.inner.ExceptionUtil
import net.pellazo.camera.inner.ToastUtils
import java.io.File

class BrowserImageActivity : BaseActivity<ActivityO5wangBrowerImageBinding>() {

    override fun viewBind(inflater: LayoutInflater): ActivityO5wangBrowerImageBinding {
        return ActivityO5wangBrowerImageBinding.inflate(inflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.background_global)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.background_global)
            .fitsSystemWindows(true)
            .init()
    }

    override fun init() {

        binding.browerImageToolbarIvBack.setOnClickListener {
            finish()
        }

        // Both extras are checked independently, so an intent carrying both a URL and a Uri starts
        // two loads into the same view.
        intent.getStringExtra("image_url")?.let { imageUrl ->
            loadImage(imageUrl)
        }

        intent.getParcelableExtra<Uri>("image_uri")?.let { imageUri ->
            loadImage(imageUri)
        }
    }

    /**
     * Takes Any because Glide's load accepts both a String and a Uri. downloadOnly yields the
     * cached file rather than a decoded bitmap, so the view decodes the image from the file
     * itself.
     */
    private fun loadImage(image: Any) {
        Glide.with(this)
            .load(image)
            .downloadOnly(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    val initScale = getInitImageScale(resource)
                    // Allows zooming two units beyond the starting scale, e.g. a starting scale of
                    // 0.5 gives a maximum of 2.5.
                    binding.browerImageSiv.maxScale = initScale + 2

                    // The initial state applies initScale at once, with source point (0,0) and
                    // orientation 0.
                    binding.browerImageSiv.setImage(
                        ImageSource.uri(Uri.fromFile(resource)),
                        ImageViewState(initScale, PointF(0f, 0f), 0)
                    )
                    binding.browerImageSiv.setOnImageEventListener(object :
                        SubsamplingScaleImageView.DefaultOnImageEventListener() {
                        override fun onImageLoadError(e: Exception) {
                            super.onImageLoadError(e)
                            gone(binding.browerImageProgressLayout)
                            ToastUtils.showToast("加载失败:${ExceptionUtil.getMessageFromExceptionSafely(e)}")
                        }

                        override fun onImageLoaded() {
                            super.onImageLoaded()
                            gone(binding.browerImageProgressLayout)
                        }
                    })
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    gone(binding.browerImageProgressLayout)
                    ToastUtils.showToast("加载失败")
                }
            })
    }

    /**
     * inJustDecodeBounds fills only outWidth/outHeight, so no pixels are decoded. Almost every
     * case fits the image width to the screen width, e.g. on a 1080x1920 screen a 2160x4000 image
     * gives 1080/2160 = 0.5 and a 540x960 image gives 2.0.
     */
    private fun getInitImageScale(resource: File): Float {
        val screenInfo = screenInfo()
        val screenWidth = screenInfo.first
        val screenHeight = screenInfo.second
        val imageInfo = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(resource.absolutePath, imageInfo)

        val imageWidth = imageInfo.outWidth
        val imageHeight = imageInfo.outHeight

        val scale = when {
            imageWidth > screenWidth && imageHeight > screenHeight -> {
                screenWidth * 1f / imageWidth
            }
            imageWidth < screenWidth && imageHeight < screenHeight -> {
                screenWidth * 1f / imageWidth
            }
            imageWidth <= screenWidth && imageHeight > screenHeight -> {
                screenWidth * 1f / imageWidth
            }
            imageWidth > screenWidth && imageHeight <= screenHeight -> {
                screenWidth * 1f / imageWidth
            }
            else -> {
                1f
            }
        }
        return scale
    }

}
