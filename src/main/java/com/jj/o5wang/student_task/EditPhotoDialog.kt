/*
 * Previews a photo in a bottom dialog, lets the user mark a crop rectangle, saves the cropped
 * image and hands both paths to a callback. Call setPhoto first, because it sets the path and
 * aspect ratio and clears the cached preview size. init sizes the crop frame from screen metrics
 * and a trial measurement of the same layout. It then loads the photo through Glide into the crop
 * view and keeps the decoded bitmap. Each button crops that bitmap by the view's crop rectangle,
 * saves it through FileManager and dismisses. One button calls photoCallback and the other calls
 * ocrCallback, each with (original path, cropped path).
 */
package com.jj.o5wang.student_task

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.ktx.navigationBarHeight
import com.gyf.immersionbar.ktx.statusBarHeight
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.FileManager
import com.jj.common.utils.RequestListenerAdapter
import com.jj.common.utils.cropPercentage
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.kt.utils.screenHeight
import com.jj.kt.utils.screenWidth
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.student_task.widget.RectCropImageView
import com.jj.o5wang.utils.SimpleSizeAdjuster
import com.fenledex.jj.R

class EditPhotoDialog:BottomFragmentDialog() {
    private var photo= ""
    private var photoBitmap: Bitmap? = null
    /**
     * Stays -1 until setPhoto is called. The frame is resized only when this is above 0.
     */
    private var photoRatio = -1f   // 图片比例
    /**
     * A value of 0 or less means not yet measured. Once positive, later init calls reuse it
     * without measuring again.
     */
    private var maxCropImageViewHeight:Int = 0     // 预览图最大的高度
    private var maxCropImageViewWidth:Int = 0      // 预览图最大的宽度

    private var photoCallback: ((String, String) -> Unit)? = null
    fun photoCallback(callback:(String,String)->Unit){
        this.photoCallback = callback
    }
    private var ocrCallback: ((String, String) -> Unit)? = null
    fun ocrCallback(callback:(String,String)->Unit){
        this.ocrCallback = callback
    }

    fun setPhoto(photo:String,ratio:Float){
        this.photo = photo
        photoRatio = ratio
        // Clearing the cached height makes the next init remeasure and resize the frame for the
        // new ratio.
        maxCropImageViewHeight = 0
    }

    override fun init(contentView: View?) {
        contentView?:return
        val fl = contentView.findViewById<FrameLayout>(R.id.dialog_student_task_edit_photo_v_crop)
        val rciv = contentView.findViewById<RectCropImageView>(R.id.dialog_student_task_edit_photo_rciv)
        if(maxCropImageViewHeight <= 0) {
            val screenHeight = screenHeight(this)
            val screenWidth = screenWidth(this)
            val navHeight = navigationBarHeight
            val statusHeight = statusBarHeight
            // Height left for the whole dialog: the screen height minus the navigation bar, the
            // status bar and 50dp.
            val maxTempHeight = screenHeight - navHeight - statusHeight - ScreenUtil.dp2px(50)
            // This returns -1 without a context. The cached value then stays 0 or less, so a later
            // init measures again.
            maxCropImageViewHeight = calculateRectCropImageViewMaxHeightDetailed(context, maxTempHeight)
            maxCropImageViewWidth = screenWidth - ScreenUtil.dp2px(32)
            if (photoRatio > 0) {
                // The width passed is the screen width minus 32dp twice (64dp in all). The height
                // limit is the measured maximum.
                SimpleSizeAdjuster.adjustSize(
                    fl, photoRatio,
                    maxCropImageViewWidth - ScreenUtil.dp2px(32),
                    maxCropImageViewHeight
                )
            }
        }
        Glide.with(this).asBitmap().load(photo)
            .addListener(object:RequestListenerAdapter<String, Bitmap>(){
                override fun onException(
                    e: Exception?,
                    model: String?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide. photoBitmap is not set
                    // here, so the buttons report an image error.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: String?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean,
                    isFromMemoryCache: Boolean
                ): Boolean {
                    // 保存加载好的图片，供裁剪使用
                    photoBitmap = resource
                    // Returning false lets Glide still draw the bitmap into rciv while a reference
                    // is kept for cropping.
                    return false
                }

            }).into(rciv)
        contentView.findViewById<View>(R.id.dialog_student_task_edit_photo_tv_photo).onClick {
            // The bitmap is null if this is pressed before the load finished or after it failed.
            // The dialog shows an error and closes without calling back.
            if(photoBitmap == null) {
                toastCError("失败：图片异常!")
                dismissAllowingStateLoss()
                return@onClick
            }
            val rect = rciv.getCropRect()
            // The four edges of the crop view's rectangle are passed straight to cropPercentage on
            // the full decoded bitmap.
            val bitmap = photoBitmap!!.cropPercentage(rect.left,rect.top,rect.right,rect.bottom)
            val outFile = FileManager.saveToOuterFile(bitmap)
            val outPath = outFile?.absolutePath
            // A null file from the save means the crop could not be written. The dialog closes
            // without calling back.
            if(outPath == null){
                toastCError("失败：图片裁剪异常!")
                dismissAllowingStateLoss()
                return@onClick
            }
            // The first argument is the untouched source path, and the second is the newly saved
            // cropped file.
            photoCallback?.invoke(photo,outPath)
            dismissAllowingStateLoss()
        }
        contentView.findViewById<View>(R.id.dialog_student_task_edit_photo_tv_ocr).onClick {
            // This follows the same crop and save steps as the photo button. Only the callback
            // that receives the two paths differs.
            if(photoBitmap == null) {
                toastCError("失败：图片异常!")
                dismissAllowingStateLoss()
                return@onClick
            }
            val rect = rciv.getCropRect()
            val bitmap = photoBitmap!!.cropPercentage(rect.left,rect.top,rect.right,rect.bottom)
            val outFile = FileManager.saveToOuterFile(bitmap)
            val outPath = outFile?.absolutePath
            if(outPath == null){
                toastCError("失败：图片裁剪异常!")
                dismissAllowingStateLoss()
                return@onClick
            }
            ocrCallback?.invoke(photo,outPath)
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_student_task_edit_photo
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * 测量弹窗布局，计算裁剪预览图可用的最大高度
     */
    private fun calculateRectCropImageViewMaxHeightDetailed(
        context: Context?,
        maxAvailableHeight: Int
    ): Int {
        context ?: return -1
        // This detached copy of the dialog layout is inflated only for measuring. The code expects
        // child 0 to be a container and child 1 a LinearLayout whose children 0 and 2 are the
        // header and the buttons. A different layout structure makes these casts or lookups fail.
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_o5wang_student_task_edit_photo, null) as FrameLayout
        val widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth(this), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(maxAvailableHeight, View.MeasureSpec.AT_MOST)
        // Width is exactly the screen width, and height is at most the available height. The
        // measured heights therefore match what the dialog would show.
        rootView.measure(widthSpec, heightSpec)
        val container = rootView.getChildAt(0)
        val containerHeight = container.measuredHeight
        val contentLinear = rootView.getChildAt(1) as LinearLayout
        // 第一部分：标题栏所占用的高度（标题栏的高度 + 标题栏与图片的间距）
        val headerView = contentLinear.getChildAt(0)           // 拿到标题栏布局
        val headerLp = headerView.layoutParams as ViewGroup.MarginLayoutParams
        val titleHeightAndMargins = headerView.measuredHeight + headerLp.topMargin + headerLp.bottomMargin
        // 第二部分：底部按钮组所占用的高度（底部按钮高度 + 其距离上方的间距）
        val buttonsView = contentLinear.getChildAt(2)          // 拿到底部按钮
        val buttonsLp = buttonsView.layoutParams as ViewGroup.MarginLayoutParams
        // The remaining height is the available height minus the container, the header and buttons
        // with their margins, and 8dp above and below. For example, 2000 available, 200 container,
        // 150 header, 180 buttons and 48 for the 16dp gives 1422. Any result below 100dp,
        // including a negative one, is raised to 100dp.
        val bottomHeightAndMargins = buttonsView.measuredHeight + buttonsLp.topMargin + buttonsLp.bottomMargin
        // 剩余高度 = 可用高度 - 第一个子布局 - 标题栏 - 按钮栏 - 上下各 8dp
        val surplusHeight = maxAvailableHeight - containerHeight - titleHeightAndMargins - bottomHeightAndMargins - ScreenUtil.dp2px(8) * 2
        // 保底最低 100dp
        return surplusHeight.coerceAtLeast(ScreenUtil.dp2px(100))
    }
}
