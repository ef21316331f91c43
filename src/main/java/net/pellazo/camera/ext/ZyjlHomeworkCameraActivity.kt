/*
 * Drives a homework photo camera screen that collects up to nine images, from the camera or the
 * album, and then hands them to a preview screen. Paths gather in savedPhotos, seeded from the
 * "photos" extra. Every camera shot goes through runPhotoAnimations, which saves the path and runs
 * a scale animation into the thumbnail, then calls homeworkPhotoSizeChanged and resumes the
 * preview. The inRunningAnimation flag blocks touches, capture, album and back while the animation
 * runs. complete() is the single exit towards the preview screen and always passes the current
 * actionType with the photos.
 */
package net.pellazo.camera.ext

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jj.common.utils.FileManager
import com.jj.common.utils.Logger
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.screenInfo
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.jj.common.widget.dialog.DialogFactory
import com.jj.kt.utils.imagecache.closeSafely
import com.jj.o5wang.classroom.ui.ZyjlHomeworkCheckRecordActivity
import com.jj.o5wang.classroom.ui.ZyjlHomeworkPreviewActivity
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.utils.enableRun
import com.jj.o5wang.utils.runScaleAnimation
import com.fenledex.jj.R
import com.taltetia.image_processor.ImageProcessProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellazo.base.utils.Settings
import net.pellazo.camera.CommonCameraActivityKt
import net.pellazo.camera.component.LayoutHelper
import net.pellazo.camera.inner.FastClickCheckerProxy
import net.pellazo.camera.inner.Function0Adapter
import java.io.File
import java.io.FileInputStream

class ZyjlHomeworkCameraActivity : CommonCameraActivityKt() {

    /**
     * Upper bound on savedPhotos enforced by both capture buttons; album picks are capped by
     * passing the remaining count to openAlbum.
     */
    private val MAX_PHOTO_SIZE = 9

    private val defaultPhotos = mutableListOf<String>()

    /**
     * Defaults to 4 when the intent has no "action_type"; it is forwarded to the preview screen
     * and picks the switch position as actionType - 1.
     */
    var actionType = 4

    private var mIvAlbum: ImageView? = null
    private var tvPhotoCount: TextView? = null
    private var vPhotos: View? = null
    var ivPhotoThumb: ImageView? = null
    private var mIvTakePhoto:ImageView?=null

    var vContentPhotoRoot: View? = null
    var ivContentPhoto: ImageView? = null
    var mTvHomeworkCheckRecord: View? = null
    var mVTakePhotoNoticeView: View? = null
    var mTvTakePhotoNoticeView: View? = null
    private var fsvAction:ZyjlFunctionSwitchView?=null

    var inRunningAnimation = false

    /**
     * Ordered list of absolute image paths; the last entry is what the thumbnail shows.
     */
    private val savedPhotos = mutableListOf<String>()

    private val mThumbWidth = ScreenUtil.dp2px(40)

    private var photoNoticeDialog: PhotoNoticeDialog? = null

    private var photoNoCompletenessDialog:PhotoNoCompletenessDialog? = null

    override fun initDatas() {
        super.initDatas()
        enableOrientationSensor(false)
        changePhotoOrientationNotice(false)
        // Photos passed in by the caller are only staged here; addActionLayout copies them into
        // savedPhotos once the count views exist.
        actionType = intent.getIntExtra("action_type", 4)
        intent.getStringArrayListExtra("photos")?.let {
            if (it.isNotEmpty()) {
                defaultPhotos.addAll(it)
            }
        }
    }

    override fun tempDisableTouchEvent(): Boolean {
        return inRunningAnimation || super.tempDisableTouchEvent()
    }

    override fun needCompress(): Boolean {
        // Compression is skipped only when the stored level is exactly 100; with no stored value
        // the default 85 means compress.
        val compressLevel = Settings.getInt("picture_compress_level", 85)
        return compressLevel != 100
    }

    override fun initBeforeCamera() {
        addActionLayout()
        addContentLayout()
    }

    private fun addActionLayout() {
        val actionContainer = getActionContainer()
        val actionLayout = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_camera_zyjl_homework_action, null)
        mIvTakePhoto = actionLayout.findViewById(R.id.camera_homework2_iv_take_pictures)
        mIvAlbum = actionLayout.findViewById(R.id.camera_homework2_iv_album)
        vPhotos = actionLayout.findViewById(R.id.camera_homework2_v_photos)
        ivPhotoThumb = actionLayout.findViewById(R.id.camera_homework2_iv_photos_thumb)
        tvPhotoCount = actionLayout.findViewById(R.id.camera_homework2_tv_photo_count)
        val tvCheck: TextView = actionLayout.findViewById(R.id.camera_homework2_tv_check)
        fsvAction = actionLayout.findViewById(R.id.camera_homework2_fsv_action)
        // This must run after the findViewById calls above, because homeworkPhotoSizeChanged
        // dereferences vPhotos, tvPhotoCount and ivPhotoThumb with !!.
        if (defaultPhotos.isNotEmpty()) {
            savedPhotos.addAll(defaultPhotos)
            homeworkPhotoSizeChanged()
        }
        val actionLayoutParams = LayoutHelper.createFrame(-1, 120F)
        actionContainer!!.addView(actionLayout, actionLayoutParams)
        fsvAction?.let {
            // The switch position is set only after the first layout pass, and the listener
            // removes itself so later layouts don't reset the user's choice.
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    it.viewTreeObserver.let {
                        if (it.isAlive) {
                            it.removeOnGlobalLayoutListener(this)
                        }
                    }
                    // Position 0 is never set explicitly; for example, actionType 4 selects
                    // position 3, while actionType 1 leaves the switch as it is.
                    if (actionType - 1 != 0) {
                        it.setSelectedPosition(actionType - 1, false, true)
                    }
                }
            })
        }
        mIvTakePhoto!!.setOnClickListener { view ->
            if (FastClickCheckerProxy.check(view)) return@setOnClickListener
            if (inRunningAnimation) return@setOnClickListener
            // With 7 photos saved this gives 2; at 9 or more the shot is refused with a toast.
            val photoNeedTake = MAX_PHOTO_SIZE - savedPhotos.size
            if (photoNeedTake <= 0) {
                toastCError("一次作业最多${MAX_PHOTO_SIZE}张图片")
                return@setOnClickListener
            }
            takePhoto()
        }
        mIvAlbum?.let {
            it.onClick{
                if (inRunningAnimation) return@onClick
                val photoNeedTake = MAX_PHOTO_SIZE - savedPhotos.size
                if (photoNeedTake <= 0) {
                    toastCError("一次作业最多${MAX_PHOTO_SIZE}张图片")
                    return@onClick
                }
                // The album gets the remaining slot count, for example 9 - 4 = 5 picks.
                openAlbum(photoNeedTake)
            }
        }
        tvCheck.setOnClickListener { view ->
            if (FastClickCheckerProxy.check(view)) return@setOnClickListener
            complete()
        }
        val title = mVBack
        title?.let {
            it.onClick{
                // Back from the title is ignored while the shot animates or a capture is in
                // progress; with no photos it closes at once, otherwise it asks for confirmation.
                if (inRunningAnimation || inTakingPhoto()) return@onClick
                if (savedPhotos.size <= 0) {
                    finish()
                } else {
                    showBackDialog()
                }
            }
        }
    }

    override fun onActionHorizontalDirectionChanged(left: Boolean) {
    }

    override fun onReceivedAlbumPhotos(paths: List<String>?, error: String?) {
        // An error takes precedence over any paths; a null or empty path list with no error does
        // nothing.
        error?.let {
            toastCError("选择图片失败:${error}")
        } ?: run {
            paths?.let {
                if (it.isNotEmpty()) {
                    for (index in 0 until it.size) {
                        val photoPath = paths[index]
                        savedPhotos.add(photoPath)
                    }
                    // Album picks skip the animation and thumbnail refresh and go straight to the
                    // preview screen.
                    complete()
                }
            }
        }
    }

    private fun addContentLayout() {
        val contentLayout = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_take_photos_content, null)
        vContentPhotoRoot = contentLayout
        ivContentPhoto = contentLayout.findViewById(R.id.layout_take_photos_content_iv_photo)
        val topLayout = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_zyjl_homework_check_layout, null)
        mVTakePhotoNoticeView = topLayout.findViewById(R.id.homework_check_camera_fl_notice)
        mTvTakePhotoNoticeView = topLayout.findViewById(R.id.homework_check_camera_fl_notice_orientation_0)
        mTvHomeworkCheckRecord = topLayout.findViewById(R.id.homework_check_camera_tv_check_record)
        mTvHomeworkCheckRecord?.let {
            it.onClick{
                startActivity(Intent(this,ZyjlHomeworkCheckRecordActivity::class.java))
                // Leaving for the record screen closes this camera, dropping any photos collected
                // so far.
                finish()
            }
        }
        val screenInfo = ZyjlHomeworkCameraActivity@this.screenInfo()
        val screenWidth = screenInfo.first.toInt()
        if (screenWidth > 0) {
            // Sizes the photo view at 16:9 of the screen width minus 64dp; e.g. width 1080 with
            // dp2px(64) = 192 gives 888 by 1578.67, stored as 1578.
            val imageViewWidth = (screenWidth - ScreenUtil.dp2px(64)).toFloat()
            val imageViewHeight = 16.toFloat() * imageViewWidth / 9.toFloat()
            Logger.d("screenWidth=${screenWidth}")
            Logger.d("imageViewWidth=${imageViewWidth}")
            Logger.d("imageViewHeight=${imageViewHeight}")
            ivContentPhoto.newHeight(imageViewHeight.toInt())
        }
        val contentContainer = getLevel0()
        val contentLayoutParams = FrameLayout.LayoutParams(-1, -1)
        // The photo layer goes into level 0, which runPhotoAnimations shows during an animation
        // and hides again afterwards.
        contentContainer!!.addView(vContentPhotoRoot, contentLayoutParams)
        val topContentContainer = getTopContentContainer()
        val topLayoutParams = FrameLayout.LayoutParams(-1, -1)
        topContentContainer?.addView(topLayout, topLayoutParams)
    }

    override fun onOrientationChanged(angle: Int) {
        // The notice is shown on every orientation callback; the angle is not used here.
        mVTakePhotoNoticeView?.visible()
    }

    private fun changeTakePhotoNoticeLayoutOrientation(angle: Int) {
        mTvTakePhotoNoticeView?.rotation = angle.toFloat()
    }

    private fun complete() {
        // Guard so the preview screen never receives an empty list.
        if (savedPhotos.isEmpty()) {
            toastCError("请先拍照!")
            return
        }
        val intent = Intent(this, ZyjlHomeworkPreviewActivity::class.java)
        // A copy is passed so later changes to savedPhotos cannot reach the intent.
        intent.putStringArrayListExtra("photos", ArrayList(savedPhotos))
        intent.putExtra("action_type", actionType)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        // Two separate runCatching blocks, so a failure while clearing drawables still lets the
        // animations be cleared, and super.onDestroy always runs.
        runCatching {
            ivContentPhoto?.setImageDrawable(null)
            ivPhotoThumb?.setImageDrawable(null)
        }
        runCatching {
            ivContentPhoto?.clearAnimation()
            ivPhotoThumb?.clearAnimation()
            vContentPhotoRoot?.clearAnimation()
        }
        super.onDestroy()
    }

    /**
     * The path is added to savedPhotos before the animation, but the count and thumbnail only
     * refresh when the scale animation ends or the load fails. inRunningAnimation blocks touches,
     * both capture buttons and back until then.
     */
    private fun runPhotoAnimations(photo: File) {
        Logger.d("runPhotoAnimations,currentThread=" + Thread.currentThread().name)
        // The path is recorded even if the image later fails to load, so the count still includes
        // it.
        savedPhotos.add(photo.absolutePath)
        Logger.d("photos.add")
        inRunningAnimation = true
        val level0: View? = getLevel0()
        level0?.visibility = View.VISIBLE
        ivContentPhoto!!.visibility = View.VISIBLE
        Logger.d("inRunningAnimation = true")
        Logger.d("Glide start")

        // The memory cache is skipped so the fresh file is decoded, and hardware bitmaps are
        // disallowed so the animation works with a software bitmap.
        val glideBuilder = Glide.with(this)
                .load(photo)
                .disallowHardwareConfig()
                .skipMemoryCache(true)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        Logger.d("onLoadFailed")
                        inRunningAnimation = false
                        level0?.visibility = View.GONE
                        homeworkPhotoSizeChanged()
                        showPreviewLayout()
                        // Returning false lets Glide continue its normal failure handling on the
                        // target.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>,
                                                 dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        Logger.d("onResourceReady")
                        // Only once the full-size image is ready does the scale animation from the
                        // content view into the thumbnail begin.
                        enableRun(ivContentPhoto!!, ivPhotoThumb!!, 1000, object : Function0Adapter() {
                            override fun run() {
                                runScaleAnimation(vContentPhotoRoot!!, ivContentPhoto!!, ivPhotoThumb!!, ScreenUtil.dp2px(32))
                                {
                                    ivContentPhoto?.let {
                                        // Releases the full-size image after it has been animated
                                        // away.
                                        Glide.with(it.context).clear(it)
                                    }
                                    Logger.d("runScaleAnimation finish")
                                    inRunningAnimation = false
                                    level0?.visibility = View.GONE
                                    homeworkPhotoSizeChanged()
                                    showPreviewLayout()
                                }
                            }
                        })
                        // Returning false lets Glide set the drawable into ivContentPhoto, which
                        // the animation then scales.
                        return false
                    }
                })
        glideBuilder.into(ivContentPhoto!!)
        Logger.d("Glide after")
    }

    private fun showPhotoNoticeDialog(photo: File) {
        // The dialog and its callbacks are created once and reused; only the photo path is updated
        // on each show.
        if (photoNoticeDialog == null) {
            photoNoticeDialog = PhotoNoticeDialog()
            photoNoticeDialog!!.whenContinue {
                integrityCompletenessCheck(photo){
                    // A passing check saves the photo; a failing one opens the second dialog,
                    // where the user can keep it anyway or retake it.
                    if (it) {
                        showPreviewLayout()
                        savedPhotos.add(photo.absolutePath)
                        homeworkPhotoSizeChanged()
                    } else {
                        showPhotoNoCompletenessDialog(photo)
                    }
                }
            }
            // Retry discards the shot: the preview resumes and nothing is added.
            photoNoticeDialog!!.whenRetry {
                showPreviewLayout()
            }
        }
        photoNoticeDialog!!.photo(photo.absolutePath)
        photoNoticeDialog!!.show(supportFragmentManager, "dialog_photo_notice")
    }

    private fun showPhotoNoCompletenessDialog(photo: File) {
        if (photoNoCompletenessDialog == null) {
            photoNoCompletenessDialog = PhotoNoCompletenessDialog()
            photoNoCompletenessDialog!!.whenContinue {
                showPreviewLayout()
                savedPhotos.add(photo.absolutePath)
                homeworkPhotoSizeChanged()
            }

            photoNoCompletenessDialog!!.whenRetry {
                showPreviewLayout()
            }
        }
        photoNoCompletenessDialog!!.photo(photo.absolutePath)
        photoNoCompletenessDialog!!.show(supportFragmentManager, "dialog_photo_no_completeness")
    }

    private fun integrityCompletenessCheck(bitmap: Bitmap, result: (Pair<Int, Float>) -> Unit) {
        // The image check runs on the IO dispatcher; any exception or null result becomes Pair(0,
        // 0f), and the result is always delivered on the main thread.
        launch(Dispatchers.IO) {
            var pair:Pair<Int, Float>? = null
            runCatching {
                pair = ImageProcessProxy.integrityCompletenessCheck(bitmap)
            }
            val data = pair ?: Pair(0, 0f)
            withContext(Dispatchers.Main) {
                result.invoke(data)
            }
        }
    }


    private fun integrityCompletenessCheck(photo: File, result: (Boolean) -> Unit) {
        var bitmap: Bitmap? = null
        runCatching {
            val fis = FileInputStream(photo)
            val options = BitmapFactory.Options()
            // Decodes at the file's native size without density scaling.
            options.inScaled = false
            bitmap = BitmapFactory.decodeStream(fis, null, options)
            closeSafely(fis)
        }

        bitmap?.let {
            integrityCompletenessCheck(it) {
                // The photo counts as complete when first is zero or negative, so the fallback
                // Pair(0, 0f) passes; a result of 2 would fail.
                result.invoke(it.first <= 0)
            }
        } ?: run {
            // If the file cannot be decoded, the photo is treated as complete rather than blocking
            // the user.
            result.invoke(true)
        }
    }

    override fun onTakePhotoSuccess(data: ByteArray?) {
        super.onTakePhotoSuccess(data)
        data?.run {
            // Saved under "camera_photos" with the capture time in milliseconds as the name.
            val photo = FileManager.save(FileManager.externalFileDir("camera_photos"), "${System.currentTimeMillis()}.jpg", this)
            Logger.d("[OpenCV OFF]integrityCompletenessCheck")
            // On success the preview resumes only when the animation ends or the load fails; both
            // failure branches resume it here at once.
            photo?.let { runPhotoAnimations(it) } ?: run {
                toastCError("拍照失败:图片保存失败!")
                showPreviewLayout()
            }
        } ?: run {
            toastCError("拍照失败:图片数据为空!")
            showPreviewLayout()
        }
    }

    fun showPreviewLayout() {
        requestForResumingCameraPreview()
    }

    fun homeworkPhotoSizeChanged() {
        val count = savedPhotos.size
        // INVISIBLE rather than GONE keeps the thumbnail slot's space in the layout.
        if (count > 0) {
            vPhotos!!.visibility = View.VISIBLE
        } else {
            vPhotos!!.visibility = View.INVISIBLE
        }
        tvPhotoCount!!.visibility = if (count != 0) View.VISIBLE else View.INVISIBLE
        tvPhotoCount!!.text = "${savedPhotos.size}"
        if (count > 0) {
            val lastPhotoPath = savedPhotos[count - 1]
            // Shows the newest photo, decoded at 40dp square to keep the thumbnail light.
            Glide.with(this)
                .load(lastPhotoPath)
                .skipMemoryCache(true)
                .disallowHardwareConfig()
                .override(mThumbWidth, mThumbWidth)
                .into(ivPhotoThumb!!)
        } else {
            Glide.with(this)
                .load(R.drawable.o5wang_img_answer_fun_bg_gray)
                .override(mThumbWidth, mThumbWidth)
                .into(ivPhotoThumb!!)
        }
        fsvAction?.let {
            // Switching the function is allowed only while no photos are held, so one batch keeps
            // a single actionType.
            it.enableClickAction(count <= 0)
        }
    }

    private fun showBackDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_o5wang_camera_backpressed_notice)
                .roundedRadius(12)
                .addListener(R.id.dialog_logout_tv_cancel) { true }
                .addListener(R.id.dialog_logout_tv_commit) {
                    finish()
                    true
                }
                .cancelable(false)
                .backgroundColor(0)
                .show(this)
    }

    override fun onBackPressed() {
        // Same rules as the title back button: ignored during animation or capture, closes
        // directly when empty, otherwise asks first.
        if (inRunningAnimation || inTakingPhoto()) return
        if (savedPhotos.size <= 0) {
            finish()
        } else {
            showBackDialog()
        }
    }
}
