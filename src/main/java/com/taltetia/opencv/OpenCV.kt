/*
 * Wraps the native ImageProcessProxy. It records once whether it initialised and offers process
 * overloads. Some overloads compare a capture with a source image against a threshold; another
 * scores how sharp one bitmap is. Overloads that take a URL or bytes first decode that input
 * through Glide with memory and disk caching off, and they report a load failure with their own
 * flag. The native work runs in a TaskManager task through runOnBackgroundThread, and results come
 * back through HandlerUtils via runOnUiThread.
 */
package com.taltetia.opencv

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fenledex.jj.app.MyApp
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.glide.GlideUrlTransfer
import com.fenledex.jj.util.Checker
import com.fenledex.jj.util.HandlerUtils
import com.fenledex.jj.util.Logger
import com.fenledex.jj.util.TaskManager
import com.taltetia.image_processor.ImageProcessProxy

/**
 * opencv加载
 */
object OpenCV {


    const val CODE_OPENCV_DISABLE = 10
    /**
     * Sent when processInner throws; the other flag values come straight from the result of
     * processV2.
     */
    const val FLAG_PROCESS_ERROR = 3

    /**
     * 加载相机图片错误
     */
    const val FLAG_LOAD_CAMERA_DATA_ERROR = 4

    /**
     * 加载目标图片或url错误
     */
    const val FLAG_LOAD_SOURCE_IMAGE_ERROR = 5

    private var openCVEnable: Boolean = false

    /**
     * Runs when the object is first accessed, so the first call to enable or process triggers
     * native init. Any Throwable is swallowed and leaves openCVEnable false.
     */
    init {
        openCVEnable = try {
            ImageProcessProxy.init(MyApp.getAppContext().assets)
        } catch (e: Throwable) {
            false
        }
    }

    private fun postErrorLog(e: Throwable) {
        try {
            val content = "[new2] api=${Build.VERSION.SDK_INT},error=${e.message}"
            runOnBackgroundThread {
                HttpManagerNew.getInstance().httpService.savelog(content)
                    .subscribe(object : CommonSubscriber<Any>() {
                        override fun error(e: Throwable) {
                            Logger.d("error")
                        }

                        override fun success(result: Any) {
                            Logger.d("success")
                        }
                    })
            }
        } catch (e: Throwable) {
            Logger.d("error")
        }
    }

    /**
     * Only reports the init outcome; none of the process methods check it before calling into
     * ImageProcessProxy.
     */
    fun enable(): Boolean {
        return openCVEnable
    }

    /**
     * 内部会在子线程中处理，block回调在主线程
     */
    fun process(
            ctx: Activity?,
            capture: Bitmap,
            url: String,
            threshold: Float,
            block: (Bitmap?, Int, Boolean) -> Unit
    ) {
        // A destroyed or null activity makes this overload, like the others, return without ever
        // invoking block.
        if (Checker.assertActivityDestroyed(ctx)) return
        ctx ?: return
        // The URL is fetched fresh each time because both caches are skipped; the loaded bitmap
        // takes the source role and the given capture keeps the capture role.
        Glide.with(ctx).asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(GlideUrlTransfer.transfer(url))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                    ) {
                        runOnBackgroundThread {
                            processInner(capture, resource, threshold, block)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // Delivered directly from Glide's target callback rather than through
                        // runOnUiThread.
                        block.invoke(null, FLAG_LOAD_SOURCE_IMAGE_ERROR, false)
                    }
                })
    }

    /**
     * 内部会在子线程中处理，block回调在主线程
     */
    fun process(
            ctx: Activity?,
            capture: Bitmap,
            source: Bitmap,
            threshold: Float,
            block: (Bitmap?, Int, Boolean) -> Unit
    ) {
        if (Checker.assertActivityDestroyed(ctx)) return
        // Both bitmaps are already decoded, so processing is queued at once without a Glide step.
        runOnBackgroundThread {
            processInner(capture, source, threshold, block)
        }
    }

    /**
     * 内部会在子线程中处理，block回调在主线程
     */
    fun process(
            ctx: Activity?,
            capture: ByteArray,
            source: Bitmap,
            threshold: Float,
            block: (Bitmap?, Int, Boolean) -> Unit
    ) {
        if (Checker.assertActivityDestroyed(ctx)) return
        ctx ?: return
        // Here Glide decodes the capture bytes, and that decoded bitmap takes the capture role in
        // processInner.
        Glide.with(ctx).asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(capture)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                    ) {
                        runOnBackgroundThread {
                            Logger.d("OpenCV开始在子线程中运行")
                            processInner(resource, source, threshold, block)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        block.invoke(null, FLAG_LOAD_CAMERA_DATA_ERROR, false)
                    }
                })
    }


    /**
     * 内部会在子线程中处理，callback回调在主线程
     */
    fun process(
            ctx: Activity?,
            capture: Bitmap,
            callback: (Double) -> Unit
    ) {
        // This overload checks isDestroyed directly instead of going through Checker.
        if (ctx == null || ctx.isDestroyed) return
        runOnBackgroundThread {
            processInnerV2(capture, callback)
        }
    }

    private fun processInnerV2(capture: Bitmap, callback: (Double) -> Unit) {
        try {
            // Any Throwable from sharpness turns into -1.0, so that value marks a failure rather
            // than a score.
            val result = ImageProcessProxy.sharpness(capture)
            Logger.d("OpenCV.processInnerV2,result=${result}")
            runOnUiThread {
                callback.invoke(result)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            runOnUiThread {
                callback.invoke(-1.0)
            }
        }
    }

    private fun processInner(
            capture: Bitmap,
            source: Bitmap,
            threshold: Float,
            callback: (Bitmap?, Int, Boolean) -> Unit
    ) {
        Logger.d("process inner")
        try {
            // processV2 takes the source first and the capture second, the reverse of this
            // method's parameter order.
            val openCVResults = ImageProcessProxy.processV2(source, capture, threshold)
            // Index 0 becomes null unless it is a Bitmap. Index 1 is parsed from its string form
            // and defaults to 2 if that is not an integer. Index 2 is true only for the string
            // "true" in any letter case. For example, [bmp, 7, "True"] gives (bmp, 7, true) and
            // [null, "x", 1] gives (null, 2, false).
            val resultBitmap = openCVResults[0] as? Bitmap
            val flag = openCVResults[1].toString().toIntOrNull() ?: 2
            val adjust = openCVResults[2].toString().toBoolean()
            runOnUiThread {
                callback.invoke(resultBitmap, flag, adjust)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            runOnUiThread {
                callback.invoke(null, FLAG_PROCESS_ERROR, false)
            }
        }
    }

    private fun runOnUiThread(block: () -> Unit) {
        HandlerUtils.getInstance().post {
            block.invoke()
        }
    }

    internal fun runOnBackgroundThread(block: () -> Unit) {
        TaskManager.getInstance().addTask {
            block.invoke()
        }
    }
}
