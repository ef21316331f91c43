/*
 * Runs a full-screen back-camera screen that collects up to mPhotoLimit homework photos, either
 * shot with CameraX or picked from an album. init reads the "from" extra, which decides whether
 * earlier LearningForestConfig photos are cleared or restored, and then asks for camera
 * permission. Once permission is granted, initializeCamera binds Preview and ImageCapture; the
 * first bind also wires the bottom buttons and lays out the animation view. A shot is saved,
 * center-cropped to the preview's width/height ratio, frozen over the preview, checked with
 * checkImage, and then animated into the thumbnail by PhotoAnimationListener. mPhotoPaths is the
 * shared list, and the inTakingPhoto, mIsScanningNow and inRunningAnimation flags block new input
 * while one step is still running.
 */
package com.taltetia.zyjl.kotlin.learning_forest

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionFilter
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.draravik.kirino.Kirino
import com.fenledex.jj.R
import com.fenledex.jj.app.MyApp
import com.fenledex.jj.databinding.ActivityLearningForestCameraBinding
import com.fenledex.jj.dict_en.util.ListUtils
import com.fenledex.jj.permission.PermissionUtils
import com.fenledex.jj.util.Checker
import com.fenledex.jj.util.FastClickCheckerProxy
import com.fenledex.jj.util.HandlerUtils
import com.fenledex.jj.util.Logger
import com.fenledex.jj.util.ScreenUtil
import com.fenledex.jj.util.TaskManager
import com.fenledex.jj.util.ToastUtil
import com.taltetia.common.base.utils.PermissionManager
import com.taltetia.kt.utils.ViewUtils
import com.taltetia.kt.utils.imagecache.saveToFileV2
import com.taltetia.kt.utils.max
import com.taltetia.kt.utils.screenWidth
import com.taltetia.opencv.checkImage
import com.taltetia.zyjl.kotlin.KotlinBaseActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import net.braberia.camera.ext.PhotoNoticeDialog
import net.braberia.compat.FileManager
import net.braberia.compat.Function0Adapter
import net.braberia.compat.Function1Adapter
import net.braberia.compat.ImagePicker
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.braberia.compat.enableRun
import net.braberia.compat.runScaleAnimation

/**
 * 识字森林 拍照上传作业
 */
class LearningForestCameraActivity : KotlinBaseActivity<ActivityLearningForestCameraBinding>() {
    /**
     * Set by initializeCamera and cleared by pauseCamera and onDestroy. While it is null,
     * toggleTorch refuses and initTorch hides the light button.
     */
    private var camera: Camera? = null
    /**
     * Null between pauseCamera and the next bind; takePhoto returns without capturing while it is
     * null.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Capture callbacks use the main executor, so this executor is only shut down in onDestroy.
     */
    private var cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Set by pauseCamera in onPause; onResume rebinds the camera only when this is true.
     */
    private var isPaused  = false
    /**
     * Measured PreviewView width divided by its height, stored in initializeCamera; for example,
     * 1080x2160 gives 0.5. It stays 0 until the first bind, and both initContentLayout and
     * calculateCropRect divide or multiply by it.
     */
    private var previewRatio: Float = 0f  // 保存预览区域比例
    private var isTorchOn: Boolean = false //散光灯开关状态
    /**
     * Set by the shutter tap and cleared in onError or onPhotoTaken; a second tap in between shows
     * the "processing" toast instead of capturing.
     */
    private var inTakingPhoto: Boolean = false
    private var photoNoticeDialog: PhotoNoticeDialog? = null // 弹窗
    /**
     * Internal so PhotoAnimationListener can use it as the target that the captured photo shrinks
     * into.
     */
    internal var mIvPhotos: ImageView? = null
    private var mCvPhotos: CardView? = null // 已拍照片缩略图的CardView
    private var mIvTakePhoto: ImageView? = null // 拍照按钮
    private var mVTorch: View? = null
    private var mIvTorch: ImageView? = null
    private var mVPhotos: View? = null
    private var mTvPhotoCount: TextView? = null // 已拍照片数量
    private var mVAlbum: View? = null
    private var mIvAlbum: ImageView? = null
    private var mAlbumPhotoLimit: Int = 0 // 相册选取照片数量限制
    /**
     * True while checkImage is running on a fresh shot; both the shutter and the album taps are
     * ignored meanwhile.
     */
    private var mIsScanningNow: Boolean = false
    /**
     * Absolute paths of every accepted photo in the order added; the last one is shown as the
     * thumbnail and the size is compared against mPhotoLimit.
     */
    private val mPhotoPaths = ArrayList<String>()
    private var multiPhoto = true
    private var mPhotoLimit = 5

    override fun initImmersionBar() {
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    /**
     * initDatas must run first, because the buttons set up after the camera binds read `from` to
     * decide whether to restore earlier photos.
     */
    override fun init() {
        initDatas()
        checkCameraPermission()
    }

    /**
     * Stays FROM_HOMEWORK4 when the starting intent carries no "from" extra.
     */
    private var from: Int = FROM_HOMEWORK4
    private fun initDatas() {
        from = intent.getIntExtra("from", FROM_HOMEWORK4)
        if (from == FROM_HOMEWORK_PREVIEW){
            // 重进预览页面，遗留缓存不能清理，否则无法上传图片
        } else {
            cleanCache()
        }
    }

    /**
     * Empties both LearningForestConfig lists as well as the local path list, so a fresh session
     * starts at zero photos.
     */
    private fun cleanCache() {
        LearningForestConfig.cleanFHomeworkInfos()
        LearningForestConfig.cleanHomeworkInfos()
        mPhotoPaths.clear()
    }

    /**
     * Only called from afterCameraInited, which runs after previewRatio has been stored. The
     * animation photo gets height (screenWidth − 64dp) / previewRatio; for example, with a 1080 px
     * screen, 64dp = 192 px and a ratio of 0.5, the height is 888 / 0.5 = 1776.
     */
    private fun initContentLayout(){
        val previewWidth = screenWidth(this)
        val previewHeight: Float = if (previewWidth > 0) {
            val height = (previewWidth - ScreenUtil.dp2px(64)).toFloat() / previewRatio
            with(ViewUtils) { binding.learningForestCameraIvAnimationPhoto.newHeight(height.toInt()) }
            height
        } else 0f
        if ( previewHeight > 0 ){
            // Posted because the root's measuredHeight is only known after a layout pass; the
            // margin centers the view, for example (2340 − 1776) / 2 = 282.
            binding.root.post {
                val marginTop = ((binding.root.measuredHeight - previewHeight)/2).toInt()
                with(ViewUtils) { binding.learningForestCameraIvAnimationPhoto.marginTop(marginTop) }
            }
        }

        // 返回按钮
        with(ViewUtils) { binding.learningForestCameraIvBack.onClick {
            finish()
        } }
    }

    /**
     * Runs once, after the first successful camera bind callback, so none of these buttons respond
     * before the camera provider is ready.
     */
    private fun initBottomActionLayout(){
        mIvTakePhoto = binding.learningForestCameraIvTakePhoto
        mVTorch = binding.learningForestCameraVLight
        mIvTorch = binding.learningForestCameraIvLight
        mVPhotos = binding.learningForestCameraVPhotos
        mCvPhotos = binding.learningForestCameraCvPhotosThumb
        mIvPhotos = binding.learningForestCameraIvPhotosThumb
        mTvPhotoCount = binding.learningForestCameraTvPhotoCount
        mVAlbum = binding.learningForestCameraVAlbum
        mIvAlbum = binding.learningForestCameraIvAlbum

        // 预览按钮-查看已拍照片
        binding.learningForestCameraTvPreview.setOnClickListener {
            // A true result from FastClickCheckerProxy.check drops the tap.
            if (FastClickCheckerProxy.check(it)){
                return@setOnClickListener
            }
            toHomeworkPreviewPage()
        }

        // 拍照按钮
        mIvTakePhoto?.setOnClickListener {
            // A tap is ignored while a scan or the fly-in animation is running, so a new capture
            // never overlaps an unfinished one.
            if (FastClickCheckerProxy.check(it) ||
                mIsScanningNow ||
                inRunningAnimation){ return@setOnClickListener
            }
            val currentSize = mPhotoPaths.size
            val photoLimit = mPhotoLimit
            // With 5 photos already taken and a limit of 5, the sixth tap only shows the toast.
            if ( currentSize >= photoLimit ) {
                ToastUtil.toastCS("一次拍摄不可超过5张！", false)
                return@setOnClickListener
            }
            if (inTakingPhoto){
                ToastUtil.toastCS("处理中，请稍候", false)
                return@setOnClickListener
            }
            // Set before capturing; onError or onPhotoTaken clears it.
            inTakingPhoto = true
            takePhoto()
        }

        // 相册按钮
        mIvAlbum?.setOnClickListener {
            if (FastClickCheckerProxy.check(it) || mIsScanningNow || inRunningAnimation){
                return@setOnClickListener
            }
            val currentSize = mPhotoPaths.size
            val photoLimit = mPhotoLimit
            if ( currentSize >= photoLimit ){
                ToastUtil.toastCS("拍摄不可超过5张！", false)
                return@setOnClickListener
            }
            // The picker is limited to the remaining slots; for example, with 3 photos taken the
            // album may return at most 2.
            openAlbum(photoLimit - currentSize)
        }

        // 进入预览页面的情况 初始化已拍照数据
        if ( from == FROM_HOMEWORK_PREVIEW){
            // initDatas skipped cleanCache in this case, so fHomeworkPhotos still holds the photos
            // from the earlier session, and they reappear here.
            mPhotoPaths.addAll(LearningForestConfig.fHomeworkPhotos)
            onPhotoSizeChanged()
        }

        // 闪光灯开关
        mVTorch?.setOnClickListener { toggleTorch() }
    }

    /**
     * Paths already present in fHomeworkPhotos are skipped, so photos restored from a preview
     * re-entry are not registered twice. This activity then finishes, so returning means starting
     * a new camera page.
     */
    private fun toHomeworkPreviewPage() {
        // cacheCurrentInfos
        mPhotoPaths.forEach {  path->
            if (!LearningForestConfig.fHomeworkPhotos.contains(path)){
                LearningForestConfig.addHomework(0, path)
            }
        }
        // jump to preview page
        startActivity(Intent(this, LearningForestPhotoPreview2Activity::class.java))
        finish()
    }

    /**
     * Set in runPhotoAnimations and cleared by PhotoAnimationListener, either on a failed load or
     * when the scale animation ends.
     */
    internal var inRunningAnimation: Boolean = false // 正在执行动画

    /**
     * The path is added before Glide loads, so the photo counts toward the limit even if the load
     * fails; in that case the listener only hides the animation layer.
     */
    private fun runPhotoAnimations(photo: File, isCamera: Boolean) {
        mPhotoPaths.add(photo.absolutePath)
        inRunningAnimation = true
        binding.learningForestCameraVAnimation.visibility = View.VISIBLE
        binding.learningForestCameraIvAnimationPhoto.visibility = View.VISIBLE
        Glide.with(this)
            .load(photo)
            .listener(PhotoAnimationListener(isCamera, this))
            .into(binding.learningForestCameraIvAnimationPhoto)
    }

    /**
     * Square decode size for the thumbnail, so Glide does not load the full photo into a 40dp
     * view.
     */
    private val mThumbWidth = ScreenUtil.dp2px(40)
    /**
     * The count label is hidden at 0. The last path becomes the thumbnail, and the album entry is
     * hidden whenever at least one photo exists.
     */
    internal fun onPhotoSizeChanged() {
        // Reached from Glide and picker callbacks that can arrive after the activity has gone;
        // Glide.with on a destroyed activity throws, so this returns early.
        if (Checker.assertActivityDestroyed(this)){ return }

        val count = mPhotoPaths.size
        mTvPhotoCount?.visibility = if (count == 0) View.INVISIBLE else View.VISIBLE
        mTvPhotoCount?.text = count.toString()
        if ( count > 0 ) {
            val newPhoto = mPhotoPaths.get(count - 1)
            mVPhotos?.visibility = View.VISIBLE
            mVAlbum?.visibility = View.INVISIBLE
            Glide.with(this)
                .load(newPhoto)
                .override(mThumbWidth, mThumbWidth)
                .into(mIvPhotos!!)
        } else {
            mVPhotos?.visibility = View.INVISIBLE
            mVAlbum?.visibility = View.VISIBLE
        }
    }

    /**
     * The grant posts to the PreviewView so that initializeCamera reads its measured size. Passing
     * cameraProvider == null limits button and layout setup to the first bind; a resume rebinds
     * without wiring listeners again. A denial without the "never" flag does nothing.
     */
    private fun checkCameraPermission() {
        // 请求相机权限
        PermissionManager.requestPermissionV2(
            this,
            object : PermissionManager.PermissionListener {
                override fun onGranted() {
                    // 权限通过，初始化相机
                    binding.learningForestCameraPv.post {
                        initializeCamera(cameraProvider == null)
                    }
                }

                override fun onDenied(never: Boolean) {
                    if ( never ){
                        PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", this@LearningForestCameraActivity)
                    }
                }
            },
            Manifest.permission.CAMERA
        )
    }

    private fun takePhoto() {
        // Fires when the shutter is tapped while the camera is unbound.
        val imageCapture = imageCapture ?: return // exit, when capture is null

        // The pattern includes milliseconds, so two shots within the same second still get
        // distinct file names.
        val name = "IMG_"+SimpleDateFormat(FILENAME_FORMAT, Locale.CHINA)
            .format(System.currentTimeMillis())+".jpg"
        val photoDir = FileManager.externalFileDir("camera_learning_forest")
        if (!photoDir.exists()){
            photoDir.mkdirs()
        }
        val photoFile = File(photoDir, name)
        val photoOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        imageCapture.takePicture(
            photoOptions, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback{
                override fun onError(exception: ImageCaptureException) {
                    ToastUtil.safelyToastCS("拍照失败:" + exception.message, false)
                    // Cleared so the user can tap the shutter again after a failure.
                    inTakingPhoto = false
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // 根据预览区域对拍摄的图片进行裁剪并保持比例
                    cropImageToPreviewRatio(photoFile)
                }
            }
        )
    }


    /**
    * 根据预览区域对拍摄的图片进行裁剪并保持比例
     * @param photoFile 拍摄的图片文件
    * */
    private fun cropImageToPreviewRatio(photoFile: File) {
        // Every fallback path (no size, tiny crop, near-full crop, failed decode, failed save,
        // exception) hands the original saved file to onPhotoTaken instead of dropping the shot.
        try {
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(photoFile.absolutePath, options)
            val originalWidth = options.outWidth
            val originalHeight = options.outHeight
            
            // BitmapFactory reports -1 dimensions when it cannot read the file.
            if (originalWidth <= 0 || originalHeight <= 0) {
                Logger.e("无法获取图片尺寸，返回原图")
                onPhotoTaken(photoFile)
                return
            }
            
            Logger.d("原始图片尺寸: ${originalWidth}x${originalHeight}")
            Logger.d("预览区域比例: ${previewRatio}")
            
            // 1. 用预览区域的比例来裁剪对应的图片比例
            val cropRect = calculateCropRect(originalWidth, originalHeight)
            
            Logger.d("计算裁剪区域: left=${cropRect.left}, top=${cropRect.top}, right=${cropRect.right}, bottom=${cropRect.bottom}")
            
            // 检查裁剪区域有效性
            if (cropRect.width() <= 100 || cropRect.height() <= 100) {
                Logger.e("裁剪区域过小: ${cropRect.width()}x${cropRect.height()}，返回原图")
                onPhotoTaken(photoFile)
                return
            }
            
            // 如果裁剪区域与原尺寸基本相同，直接使用原图
            if (cropRect.width() >= originalWidth * 0.95f && cropRect.height() >= originalHeight * 0.95f) {
                Logger.w("裁剪区域与原始图片几乎相同，返回原图")
                onPhotoTaken(photoFile)
                return
            }
            
            // 使用优化的位图加载和裁剪方法
            val croppedBitmap = loadAndCropBitmap(photoFile, originalWidth, originalHeight, cropRect)
            
            if (croppedBitmap != null) {
                // 保存裁剪后的图片
                val croppedFileName = photoFile.name + "@crop_" + System.currentTimeMillis() + ".jpg"
                val croppedPhotoDir = FileManager.externalFileDir("camera_learning_forest")
                if (!croppedPhotoDir.exists()) {
                    croppedPhotoDir.mkdirs()
                }

                // Re-encoded at quality 80; a null result means the save failed, and the original
                // is used instead.
                val croppedFile = croppedBitmap.saveToFileV2(croppedPhotoDir, croppedFileName, 80)
                croppedBitmap.recycle()
                
                if (croppedFile != null) {
                    onPhotoTaken(croppedFile)
                } else {
                    onPhotoTaken(photoFile) // 保存失败，使用原图
                }
            } else {
                Logger.e("裁剪失败，返回原图")
                onPhotoTaken(photoFile) // 裁剪失败，使用原图
            }
        } catch (e: Exception) {
            Logger.e("图片裁剪过程中发生异常: ${e.message}")
            onPhotoTaken(photoFile) // 异常情况下使用原图
        }
    }

    /**
     * 计算裁剪区域，根据预览区域比例对原始图片进行裁剪
     */
    private fun calculateCropRect(originalWidth: Int, originalHeight: Int): Rect {
        // 预览区域比例 = 宽度/高度
        val previewRatio = previewRatio

        // 判断预览比例是否比原图更窄
        val cropRect = if (previewRatio < originalWidth.toFloat() / originalHeight) { // 原图的宽高比(宽:高)
            // 预览更窄，需要对左右进行裁剪
            val targetWidth = (originalHeight * previewRatio).toInt()
            val left = (originalWidth - targetWidth) / 2
            Rect(left, 0, left + targetWidth, originalHeight)
        } else {
            // 预览更宽，需要对上下进行裁剪
            val targetHeight = (originalWidth / previewRatio).toInt()
            val top = (originalHeight - targetHeight) / 2
            Rect(0, top, originalWidth, top + targetHeight)
        }

        return cropRect
    }

    /**
     * 适用于预览区域更宽的情况：对图片上下进行裁剪（保持宽度，裁剪高度）
     */
    private fun cropTopBottomForNarrowPreview(originalWidth: Int, originalHeight: Int, targetPreviewRatio: Float): Rect {
        // 预览比例更宽，需要裁剪图片的上下部分
        // 保持原始宽度，根据预览比例计算需要的图片高度
        val targetHeight = (originalWidth / targetPreviewRatio).toInt()

        // 限制目标高度不超过原始高度
        val safeTargetHeight = minOf(targetHeight, originalHeight)

        // 计算上下裁剪的起始位置（居中裁剪）
        val top = (originalHeight - safeTargetHeight) / 2
        val bottom = top + safeTargetHeight

        // 保持原始宽度，不进行左右裁剪
        val left = 0
        val right = originalWidth

        return Rect(left, top, right, bottom)
    }

    /**
     * 适用于预览区域更窄的情况：对图片左右进行裁剪（保持高度，裁剪宽度）
     */
    private fun cropSidesForWidePreview(originalWidth: Int, originalHeight: Int, targetPreviewRatio: Float): Rect {
        // 预览比例更窄，需要裁剪图片的左右部分
        // 保持原始高度，根据预览比例计算需要的图片宽度
        val targetWidth = (originalHeight * targetPreviewRatio).toInt()

        // 限制目标宽度不超过原始宽度
        val safeTargetWidth = minOf(targetWidth, originalWidth)

        // 计算左右裁剪的起始位置（居中裁剪）
        val left = (originalWidth - safeTargetWidth) / 2
        val right = left + safeTargetWidth

        // 保持原始高度，不进行上下裁剪
        val top = 0
        val bottom = originalHeight

        return Rect(left, top, right, bottom)
    }

    /**
     * 优化的裁剪方法，先加载小图再裁剪
     */
    private fun loadAndCropBitmap(photoFile: File, originalWidth: Int, originalHeight: Int, cropRect: Rect): Bitmap? {
        // Any exception or decode failure returns null, and the caller then keeps the original
        // photo.
        return try {
            // 首先以较低的抽样率加载原始图片
            val sampleSize = calculateInSampleSize(originalWidth, originalHeight, cropRect.width(), cropRect.height())
            val options = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
            }

            val originalBitmap = BitmapFactory.decodeFile(photoFile.absolutePath, options)
            if (originalBitmap == null) {
                Logger.e("无法加载原始位图")
                return null
            }

            // 调整裁剪区域，按照抽样后的尺寸
            val scaleFactor = originalBitmap.width.toFloat() / originalWidth

            val adjustedCropRect = Rect(
                (cropRect.left * scaleFactor).toInt(),
                (cropRect.top * scaleFactor).toInt(),
                (cropRect.right * scaleFactor).toInt(),
                (cropRect.bottom * scaleFactor).toInt()
            )

            // 验证调整后的裁剪区域
            val safeRect = Rect(
                max(0, adjustedCropRect.left),
                max(0, adjustedCropRect.top),
                minOf(originalBitmap.width, adjustedCropRect.right),
                minOf(originalBitmap.height, adjustedCropRect.bottom)
            )

            // A degenerate rectangle returns null after freeing the decoded bitmap.
            if (safeRect.width() <= 0 || safeRect.height() <= 0) {
                Logger.e("安全裁剪区域无效")
                originalBitmap.recycle()
                return null
            }

            // 执行裁剪
            Bitmap.createBitmap(
                originalBitmap,
                safeRect.left,
                safeRect.top,
                safeRect.width(),
                safeRect.height()
            ).also {
                originalBitmap.recycle()
            }
        } catch (e: Exception) {
            Logger.e("加载裁剪位图失败: ${e.message}")
            null
        }
    }

    /**
     * 计算采样率以优化内存使用
     */
    private fun calculateInSampleSize(origWidth: Int, origHeight: Int, reqWidth: Int, reqHeight: Int): Int {
        // Doubles the divisor while both halved dimensions still meet the request, so the result
        // is 1 or a power of two and the decoded image is never smaller than the crop.
        var inSampleSize = 1

        if (origHeight > reqHeight || origWidth > reqWidth) {
            val halfHeight = origHeight / 2
            val halfWidth = origWidth / 2

            // 计算最大的inSampleSize值，该值是2的幂，且使reqWidth和reqHeight大于或等于请求的宽度和高度
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * 拍照完成回调
     */
    private fun onPhotoTaken(photoFile: File) {
        // The still photo is frozen over the preview before the check starts, so the user sees
        // what was captured. inTakingPhoto is cleared right away, and mIsScanningNow takes over
        // gating the buttons.
        pauseCameraNoCheck(photoFile)
        compressPhotoFile(photoFile)
        inTakingPhoto = false
    }

    /**
     * 压缩并扫描拍摄的照片文件并缓存到磁盘
     */
    private fun compressPhotoFile(photoFile: File?) {
        if (photoFile == null) {
            ToastUtil.toastCS("图片处理异常，请尝试重新拍照!", false)
            resumeCameraNoCheck()
            return
        }
        mIsScanningNow = true
        val photoData = photoFile.readBytes()
        checkImage(this, photoData, object : Function1Adapter<Int>() {
            override fun run(value: Int) {
                mIsScanningNow = false
                if (value == -1 || value > 50) {
                    runPhotoAnimations(photoFile, true)
                    return
                }
                showPhotoNoticeDialog(photoFile) { runPhotoAnimations(photoFile, true) }
            }
        })
    }

    /**
     * 暂停相机
     */
    private fun pauseCameraNoCheck(photoFile: File) {
        // Only overlays the image view; the camera stays bound, and resumeCameraNoCheck simply
        // hides the overlay again.
        Glide.with(this).load(photoFile)
            .into(binding.learningForestCameraIvPausedPhoto)
        binding.learningForestCameraIvPausedPhoto.visibility = View.VISIBLE
    }

    /**
     * 恢复相机
     */
    internal fun resumeCameraNoCheck(){
        // Clearing the bitmap lets Glide's frozen image go, so the next freeze starts blank.
        binding.learningForestCameraIvPausedPhoto.setImageBitmap(null)
        binding.learningForestCameraIvPausedPhoto.visibility = View.INVISIBLE
    }

    /**
     * 弹窗展示 出错照片
     */
    private fun showPhotoNoticeDialog(photoFile: File?, _continue: Runnable) {
        if (photoFile == null) {
            return
        }
        // The dialog is built once and reused. Each call sets its continue action and photo and
        // shows it again. Retry brings back the live preview.
        if (photoNoticeDialog == null) {
            photoNoticeDialog = PhotoNoticeDialog()
            photoNoticeDialog!!.whenRetry(object : Function0Adapter() {
                override fun run() {
                    resumeCameraNoCheck()
                }
            })
        }
        photoNoticeDialog!!.whenContinue(ShowPhotoNoticeDialogContinue(_continue))
        photoNoticeDialog!!.photo(photoFile.absolutePath)
        // Shown under a fixed tag with the activity's fragment manager.
        photoNoticeDialog!!.show(supportFragmentManager, "dialog_photo_notice")
    }

    override fun onResume() {
        super.onResume()
        if (isPaused) {
            resumeCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseCamera()
    }

    /**
     * Unbinding releases the camera while the activity is in the background. Nulling camera and
     * imageCapture makes the shutter and torch inert until the rebind after onResume.
     */
    private fun pauseCamera() {
        isPaused = true
        cameraProvider?.unbindAll()
        camera = null
        imageCapture = null
    }

    /**
     * Rebinding goes through the permission check again, and because cameraProvider is already
     * set, initializeCamera runs with first = false.
     */
    private fun resumeCamera() {
        isPaused = false
        // 重新检查权限并恢复相机
        checkCameraPermission()
    }

    @SuppressLint("RestrictedApi")
    private fun initializeCamera(first: Boolean = true) {
        // The listener runs on the main thread once the process-wide provider is ready, and it
        // reads the PreviewView's measured size there.
        val cameraProviderFeature = ProcessCameraProvider.getInstance(this)

        cameraProviderFeature.addListener({
            val provider = cameraProviderFeature.get()

            val previewWidth = binding.learningForestCameraPv.measuredWidth
            val previewHeight = binding.learningForestCameraPv.measuredHeight

            // 直接使用预览宽高比进行布局
            val previewAspectRatio = previewWidth.toFloat() / previewHeight
            Logger.d("previewWidth:$previewWidth")
            Logger.d("previewHeight:$previewHeight")
            Logger.d("previewAspectRatio:$previewAspectRatio")
            Logger.d("previewWidth:$previewWidth")
            Logger.d("previewHeight:$previewHeight")
            Logger.d("previewAspectRatio:$previewAspectRatio")
            Logger.d("standard4_3:${3f/4}")
            Logger.d("standard16_9:${9f/16}")
            previewRatio = previewAspectRatio

            // 计算实际预览宽高比和标准比例的差异
            val diff16_9 = abs(previewAspectRatio - (9f / 16))
            val diff4_3 = abs(previewAspectRatio - (3f / 4))

            ResolutionSelector.
            Builder().
            setAspectRatioStrategy(AspectRatioStrategy(AspectRatio.RATIO_16_9, AspectRatioStrategy.FALLBACK_RULE_AUTO)).
            setResolutionStrategy(ResolutionStrategy(Size(1080, 1920), ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER)).
            setResolutionFilter(ResolutionFilter{ supportedResolutions, rotationDegrees ->
                supportedResolutions.sortedWith(ResolutionComparator())
            }).
            build()
            val resolutionSelector =
            ResolutionSelector.
            Builder().
            setAspectRatioStrategy(AspectRatioStrategy(AspectRatio.RATIO_16_9, AspectRatioStrategy.FALLBACK_RULE_AUTO)).
            setResolutionStrategy(ResolutionStrategy(Size(1080, 1920), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)).
            build()
            // 按预览宽度设置合适的预览分辨率大小
            val targetResolution = if (previewWidth <= 720){
                Size(720, 1280)
            } else if (previewWidth <= 1080){
                Size(1080, 1920)
            } else {
                Size(1440, 2560)
            }
            val preview = Preview.Builder().
            setTargetResolution(targetResolution).
            build()
            preview.setSurfaceProvider(binding.learningForestCameraPv.surfaceProvider)

            // bind new value
            imageCapture = ImageCapture.Builder()
                .setTargetResolution(Size(1080, 1920))
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // Unbinding first keeps a rebind after resume from stacking a second set of use
                // cases on the lifecycle.
                provider.unbindAll()
                camera = provider.bindToLifecycle(this, cameraSelector,
                    preview, imageCapture!!)
            } catch (e: Throwable) {
                ToastUtil.showToast("相机绑定失败!请尝试重新打开相机")
                // Use case binding failed
            }

            // Stored even when binding failed, so later resumes take the first = false path.
            cameraProvider = provider


            // Runs on the first callback whether or not binding succeeded; with a failed bind,
            // camera is null and initTorch hides the light button.
            if (first){
                afterCameraInited()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * The buttons must exist before initContentLayout, and the torch check is wrapped so that any
     * exception from it cannot stop the screen from being set up.
     */
    private fun afterCameraInited() {

        // step 相机初始化完成之后 初始化底部按钮并设置事件
        initBottomActionLayout()

        // 第二步 初始化页面相关
        initContentLayout()

        // 第四步 检查并设置闪光灯（可能不成功
        kotlin.runCatching {
            initTorch()
        }
    }

    /**
     * The flag is flipped only when a bound camera exists, so the icon and the real torch state
     * stay in step.
     */
    private fun toggleTorch() {
        if (camera?.cameraControl == null){
            ToastUtil.showToast("请等待相机初始化完成后再操作")
            return
        }
        isTorchOn = !isTorchOn
        initTorch()
    }

    private fun initTorch() {
        // Also true when camera is null, because the safe call yields null, which is not true.
        if ( camera?.cameraInfo?.hasFlashUnit() != true){
            // 闪光灯不可用，不显示按钮
            binding.learningForestCameraVLight.visibility = View.INVISIBLE
            return
        } else {
            if (binding.learningForestCameraVLight.visibility != View.VISIBLE){
                binding.learningForestCameraVLight.visibility = View.VISIBLE
            }
        }

        if (isTorchOn) {
            camera?.cameraControl?.enableTorch(true)
            binding.learningForestCameraIvLight.setImageResource(R.drawable.img_learning_forest_camera_light_open)
        } else {

            camera?.cameraControl?.enableTorch(false)
            binding.learningForestCameraIvLight.setImageResource(R.drawable.img_learning_forest_camera_light_close)
        }
    }



    // 确保在销毁时关闭相机资源
    override fun onDestroy() {
        super.onDestroy()
        camera = null

        imageCapture = null

        kotlin.runCatching {
            cameraExecutor.shutdown()
        }
    }


    private fun openAlbum(photoLimit: Int) {
        // Kept in a field so that openAlbumReal reads the same remaining-slot count.
        mAlbumPhotoLimit = photoLimit
        openAlbumReal()
    }

    private fun openAlbumReal() {
        ImagePicker.openAlbumV3Kt(this,mAlbumPhotoLimit) {
            // An empty pick reaches onReceivedAlbumPhotos with no paths and no error, which
            // returns immediately.
            if ( ListUtils.isNotEmpty(it) ) {
                handleImageFromAlbum(it)
            }else{
                onReceivedAlbumPhotos(ArrayList(), null)
            }
        }
    }

    /**
     * Compresses each picked URI to a file at quality 80, one after another on a TaskManager task.
     * A failed item is skipped and sets a single shared error message; for example, with 3 picks
     * and 1 failure, 2 paths come back with one toast. Results are posted back to the main thread
     * through HandlerUtils.
     */
    private fun handleImageFromAlbum(strings: List<String>) {
        TaskManager.getInstance().addTask(Runnable {
            // 压缩图片
            val resultFiles = ArrayList<String>()
            var error: String? = null
            val stringLoop = strings.iterator()
            while (stringLoop.hasNext()){
                val path: String = stringLoop.next()
                try {
                    val compressFile = Kirino.with(MyApp.getAppContext())
                        .load(Uri.parse(path))
                        .asFile()
                        .quality(80)
                        .build()
                        .startSync() as File
                    resultFiles.add(compressFile.absolutePath)
                } catch (e: Throwable) {
                    error = "图片处理失败，请重新选择"
                }
            }
            val errorMsg = error
            HandlerUtils.getInstance().post { onReceivedAlbumPhotos(resultFiles, errorMsg) }
        })
    }

    /**
     * A single photo is animated like a camera shot, but with isCamera false, so the preview is
     * not unfrozen. Several photos are appended at once with no animation and no checkImage pass.
     */
    private fun onReceivedAlbumPhotos(compressedFilePaths: List<String>?, error: String?) {
        if (error != null) {
            ToastUtil.toastCS(error, false)
        }
        if (compressedFilePaths == null || compressedFilePaths.isNullOrEmpty())
            return
        if ( compressedFilePaths.size == 1 ){
            // 直接执行评分分析
            runPhotoAnimations(File(compressedFilePaths[0]), false)
        } else {
            // 更新上传按钮状态
            mPhotoPaths.addAll(compressedFilePaths)
            onPhotoSizeChanged()
        }
    }

    override fun viewBinding(inflater: LayoutInflater): ActivityLearningForestCameraBinding {
        return ActivityLearningForestCameraBinding.inflate(inflater)
    }


    private companion object {

        /**
         * Millisecond timestamp pattern used for capture file names.
         */
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"

        const val  FROM_HOMEWORK4 = 1 // 识字森林 拍照

        const val FROM_HOMEWORK_PREVIEW = 3 // 识字森林 直接进入预览页面，重新上传作业

    }



}

/**
 * Glide listener of the learning-forest camera's capture animation (as in LearningForestCamera2Activity):
 * once the photo is shown it shrinks into the thumbnail, then the animation layer hides, the count and
 * thumbnail refresh, and a camera shot resumes the preview. A failed load hides the animation layer and
 * resumes the preview of a camera shot. Returns false both times so Glide still sets the image.
 */
class PhotoAnimationListener(private val isCamera: Boolean, private val activity: LearningForestCameraActivity) :
    RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        activity.inRunningAnimation = false
        activity.binding.learningForestCameraVAnimation.visibility = View.GONE
        activity.binding.learningForestCameraIvAnimationPhoto.visibility = View.GONE
        if (isCamera) {
            activity.resumeCameraNoCheck()
        }
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>,
                                 dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val ivPhoto = activity.binding.learningForestCameraIvAnimationPhoto
        // Without a thumbnail view the animation cannot run, so Glide just shows the image.
        val ivThumb = activity.mIvPhotos ?: return false
        enableRun(ivPhoto, ivThumb, 1000) {
            runScaleAnimation(activity.binding.learningForestCameraVAnimation, ivPhoto, ivThumb, ScreenUtil.dp2px(32)) {
                activity.inRunningAnimation = false
                activity.binding.learningForestCameraVAnimation.visibility = View.GONE
                // Called only after the shrink finishes, so the count and thumbnail change as the
                // photo lands.
                activity.onPhotoSizeChanged()
                if (isCamera) {
                    activity.resumeCameraNoCheck()
                }
            }
        }
        return false
    }
}
