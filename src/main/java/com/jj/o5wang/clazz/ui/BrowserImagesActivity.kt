/*
 * Shows a swipeable gallery of images whose URLs arrive as a string list in the intent, opening at
 * a chosen index. init copies the URLs, reads the start index, then builds the ViewPager2 adapter,
 * whose page callback keeps the toolbar's "position/total" indicator current. Each page binds a
 * SubsamplingScaleImageView: Glide downloads the URL to a file, which is shown at a scale worked
 * out from its bounds against the screen.
 */
package com.jj.o5wang.clazz.ui

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.gone
import com.jj.common.utils.screenInfo
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangBrowerImagesBinding
import net.pellazo.camera.inner.ExceptionUtil
import net.pellazo.camera.inner.ToastUtils
import java.io.File

class BrowserImagesActivity : BaseActivity<ActivityO5wangBrowerImagesBinding>() {

    /**
     * Filled once in init; a missing "image_urls" extra leaves it empty, and the pager then has no
     * pages.
     */
    private val imageUrls = mutableListOf<String>()

    private var imageAdapter: ImageAdapter? = null

    private var defaultImageIndex = 0

    override fun viewBind(inflater: LayoutInflater): ActivityO5wangBrowerImagesBinding {
        return ActivityO5wangBrowerImagesBinding.inflate(inflater)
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

        binding.browserImagesToolbarIvBack.setOnClickListener {
            finish()
        }

        intent.getStringArrayListExtra("image_urls")?.let {
            it.forEach {
                imageUrls.add(it)
            }
        }

        defaultImageIndex = intent.getIntExtra("image_index", 0)

        initViewPager()
    }

    /**
     * Turns the zero-based pager position into a one-based count, e.g. position 2 with 5 URLs
     * reads "3/5".
     */
    private fun updateIndicator(index: Int) {
        binding.browserImagesToolbarTvIndicator.text = "${index + 1}/${imageUrls.size}"
    }

    private fun initViewPager() {
        // The first call creates the adapter, attaches it and registers the page callback. Later
        // calls only pass the list again and refresh every page, so the callback is registered
        // just once.
        if (imageAdapter == null) {
            imageAdapter = ImageAdapter().also {
                it.setData(imageUrls)
                binding.browserImagesVp.adapter = it
                binding.browserImagesVp.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        updateIndicator(position)
                    }
                })
            }
        } else {
            imageAdapter?.apply {
                setData(imageUrls)
                notifyDataSetChanged()
            }
        }

        // Index 0 needs no move because the pager starts there. Posting runs the jump on a later
        // pass of the main thread, after the adapter is attached; true animates the scroll.
        if (defaultImageIndex > 0) {
            binding.browserImagesVp.apply {
                post(Runnable { setCurrentItem(defaultImageIndex, true) })
            }
        }
    }

    inner class ImageAdapter : GenericAdapter<String>() {
        override fun getLayoutRes(): Int {
            return R.layout.item_o5wang_rv_browser_image
        }

        override fun bind(holder: GenericViewHolder, data: String, position: Int) {
            val siv = holder.get<SubsamplingScaleImageView>(R.id.brower_image_siv)
            val progressLayout = holder.get<View>(R.id.brower_image_progressLayout)

            // Pages are recycled, so a download started for an earlier URL can finish after this
            // view has been rebound. The tag records the URL the view now belongs to, and the
            // checks below compare against it to drop such late results.
            siv!!.tag = data
            Glide.with(siv)
                .load(data)
                .downloadOnly(object : SimpleTarget<File>() {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        if (siv.tag != data) return
                        val initScale = getInitImageScale(resource)
                        siv.maxScale = initScale + 2

                        siv.setImage(
                            ImageSource.uri(Uri.fromFile(resource)),
                            ImageViewState(initScale, PointF(0f, 0f), 0)
                        )
                        // This listener has no tag check; it reports on whatever image the view is
                        // currently decoding.
                        siv.setOnImageEventListener(object :
                            SubsamplingScaleImageView.DefaultOnImageEventListener() {
                            override fun onImageLoadError(e: Exception) {
                                super.onImageLoadError(e)
                                gone(progressLayout)
                                ToastUtils.showToast("加载失败:${ExceptionUtil.getMessageFromExceptionSafely(e)}")
                            }

                            override fun onImageLoaded() {
                                super.onImageLoaded()
                                gone(progressLayout)
                            }
                        })
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // A failure for a URL this view no longer shows is ignored, so it neither
                        // hides the new page's progress layout nor shows a toast.
                        if (siv.tag != data) return
                        gone(progressLayout)
                        ToastUtils.showToast("加载失败")
                    }
                })
        }

        /**
         * Uses the same rule as the single-image screen: the image width is fitted to the screen
         * width, e.g. 1080/2160 = 0.5 for a 2160-pixel-wide image on a 1080-pixel-wide screen.
         */
        fun getInitImageScale(resource: File): Float {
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
}
