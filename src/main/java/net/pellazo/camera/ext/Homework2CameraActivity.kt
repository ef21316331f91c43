/*
 * Runs a homework camera screen on top of CommonCameraActivityKt. It reads the class, student,
 * mode, origin, preset photos and hid from the launching Intent, builds an action bar and a photo
 * overlay, and collects photo paths in savedPhotos from the shutter or the album. The mode, kept
 * in actionType as the switcher position plus one, sets the photo limit, the notice icons and
 * where complete() sends the photos: mode 4 goes to UploadContentActivity and the other modes go
 * to MarkWrongQuestionActivity. When hid is above 0, a single path is returned as "homework_path"
 * instead. inRunningAnimation blocks input while a new shot animates, and homeworkPhotoSizeChanged
 * refreshes the count and thumbnail and locks the mode switch.
 */
package net.pellazo.camera.ext

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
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
import com.jj.common.utils.gone
import com.jj.common.utils.invisible
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.recycleSafely
import com.jj.common.utils.screenInfo
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.jj.common.widget.dialog.DialogFactory
import com.jj.kt.utils.ConfigHelper
import com.jj.kt.utils.imagecache.closeSafely
import com.jj.o5wang.add_question.HomeworkCheckNoticeDialog
import com.jj.o5wang.add_question.UploadContentNoticeDialog
import com.jj.o5wang.classroom.ui.MarkWrongQuestionActivity
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.StudentInfo
import com.jj.o5wang.upload_content.UploadContentActivity
import com.jj.o5wang.utils.enableRun
import com.jj.o5wang.utils.runScaleAnimation

import com.fenledex.jj.R

import com.taltetia.image_processor.ImageProcessProxy

import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.pellazo.base.utils.Settings
import net.pellazo.camera.CommonCameraActivityKt
import net.pellazo.camera.component.LayoutHelper
import net.pellazo.camera.inner.FastClickCheckerProxy
import net.pellazo.camera.inner.Function0Adapter

/**
 * 拍照
 */
class Homework2CameraActivity : CommonCameraActivityKt() {

    //提醒弹窗
    private var photoNoticeDialog: PhotoNoticeDialog? = null
    /**
     * The show methods build these dialogs on first use and reuse them on later calls, so their
     * listeners are set only once.
     */
    private var photoNoCompletenessDialog: PhotoNoCompletenessDialog? = null
    private var homeworkCheckNoticeDialog: HomeworkCheckNoticeDialog? = null
    private var uploadContentNoticeDialog: UploadContentNoticeDialog? = null

    /**
     * Applies to every mode but 4. With 9 saved photos the shutter shows an error, and with 6
     * saved the album may pick 3 more.
     */
    private val MAX_PHOTO_SIZE = 9     //最多可以选择的照片数量

    //摄像头按钮
    private var mIvTakePhoto: ImageView? = null
    private var mIvAlbum: ImageView? = null
    private var vPhotos: View? = null
    private var ivPhotoThumb: ImageView? = null
    private var tvPhotoCount: TextView? = null

    //操作开关
    private var fsvAction: FunctionSwitchView? = null
    private var defaultCurrentIsTakingHomework = true

    //拍照完成的动画层
    internal var inRunningAnimation = false
    internal var vContentPhotoRoot: View? = null
    internal var ivContentPhoto: ImageView? = null
    /**
     * Filled from the "photos" extra in initDatas, then copied into savedPhotos when the action
     * layout is built.
     */
    private val defaultPhotos = mutableListOf<String>()//默认选择的照片
    private var student: StudentInfo? = null
    private var clazz: Clazz? = null
    private var ivHomeworkCheckNotice: ImageView? = null
    private var ivUploadContentNotice: ImageView? = null
    /**
     * When above 0, a shot or album pick is returned at once as "homework_path" instead of going
     * through complete(), and the album allows only one photo.
     */
    private var hid: Long = 0
    //提示：提交图片
    var mTvTakePhotoNoticeView: android.view.View? = null
    var mVTakePhotoNoticeView: android.view.View? = null

    /**
     * Adds the photo animation to the base class's own reasons for ignoring touches.
     */
    override fun tempDisableTouchEvent(): Boolean {
        return inRunningAnimation || super.tempDisableTouchEvent()
    }

    /**
     * Reads the compress level from Settings, defaulting to 85. Any value but 100 asks for
     * compression, so 85 gives true and 100 gives false.
     */
    override fun needCompress(): Boolean {
        val compressLevel = Settings.getInt("picture_compress_level", 85) ?: 85
        return compressLevel != 100
    }

    /**
     * Mode number 1 to 4, equal to the switcher position plus one. initDatas replaces this 2 with
     * the "action_type" extra, or 1 if it is absent. Mode 4 hides the switcher and lifts the photo
     * limit.
     */
    private var actionType = 2
    override fun initDatas() {
        super.initDatas()

        enableOrientationSensor(false)
        changePhotoOrientationNotice(false)
        clazz = intent.getParcelableExtra("clazz")
        student = intent.getParcelableExtra("student")
        actionType = intent.getIntExtra("action_type", 1)
        // A PAGE_FROM equal to PAGE_FROM_UPLOAD_CONTENT (1) makes complete() in mode 4 skip
        // starting UploadContentActivity.
        PAGE_FROM = intent.getIntExtra("page_from", 0)
        val photos = intent.getStringArrayListExtra("photos")
        if (!photos.isNullOrEmpty()) {
            defaultPhotos.addAll(photos)
        }
        hid = intent.getLongExtra("hid", 0)
    }

    //作业提交
    private val PAGE_FROM_UPLOAD_CONTENT = 1
    private var PAGE_FROM = 0
    /**
     * addActionLayout reads actionType and defaultPhotos, so its result depends on initDatas
     * having filled them.
     */
    override fun initBeforeCamera() {
        addActionLayout()
        addContentLayout()
    }

    private fun addActionLayout() {
        val actionC = getActionContainer()
        val vSub: View = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_camera_homework2_action, null)
        mIvTakePhoto = vSub.findViewById(R.id.camera_homework2_iv_take_pictures)
        mIvAlbum = vSub.findViewById(R.id.camera_homework2_iv_album)
        vPhotos = vSub.findViewById(R.id.camera_homework2_v_photos)
        ivPhotoThumb = vSub.findViewById(R.id.camera_homework2_iv_photos_thumb)
        tvPhotoCount = vSub.findViewById(R.id.camera_homework2_tv_photo_count)
        val tvCheck: TextView = vSub.findViewById(R.id.camera_homework2_tv_check)
        fsvAction = vSub.findViewById(R.id.camera_homework2_fsv_action)
        // Positions 0 to 3 map to actionType 1 to 4. Only positions 2 and 3 show a notice icon's
        // frame, and each shows its explainer dialog the first time it is picked.
        fsvAction!!.setOnFunctionSelectedListener { pos, item ->

            when (pos) {
                0 -> {
                    (ivHomeworkCheckNotice?.parent as? View).invisible()
                    (ivUploadContentNotice?.parent as? View).invisible()
                }
                1 -> {
                    (ivHomeworkCheckNotice?.parent as? View).invisible()
                    (ivUploadContentNotice?.parent as? View).invisible()
                }
                2 -> {
                    (ivHomeworkCheckNotice?.parent as? View).visible()
                    (ivUploadContentNotice?.parent as? View).invisible()
                    firstTimeShowHomeworkCheckNoticeDialog()
                }
                3 -> {
                    (ivHomeworkCheckNotice?.parent as? View).invisible()
                    (ivUploadContentNotice?.parent as? View).visible()
                    firstTimeShowUploadContentNoticeDialog()
                }
            }

            // Mode 4 leads on to the upload screen, so its button reads "next step"; the other
            // modes preview.
            tvCheck.text = if (pos == 3) "下一步" else "预览"

            actionType = pos + 1
            Logger.d("actionType=$actionType")
        }

        // Preset photos count against the limit. They go through homeworkPhotoSizeChanged, which
        // shows the thumbnail and locks the switcher.
        if (defaultPhotos.isNotEmpty()) {
            savedPhotos.addAll(defaultPhotos)
            homeworkPhotoSizeChanged()
        }

        val p = LayoutHelper.createFrame(MATCH_PARENT, 120f)
        actionC!!.addView(vSub, p)
        fsvAction?.let { fsv ->
            fsv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (fsv.viewTreeObserver.isAlive) {
                        fsv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    val pos = actionType - 1
                    if (pos != 0) {
                        fsv.setSelectedPosition(pos, false, true)
                    }
                }
            })
        }
        mIvTakePhoto!!.setOnClickListener {

            //防止快速操作
            if (FastClickCheckerProxy.check(it)) {
                return@setOnClickListener
            }
            if (inRunningAnimation) {
                return@setOnClickListener
            }
            // Mode 4 has no cap. In other modes a full list (9 - size <= 0) stops the shot.
            if (actionType != 4) {
                if (MAX_PHOTO_SIZE - savedPhotos.size <= 0) {
                    toastCError("一次作业最多${MAX_PHOTO_SIZE}张图片")
                    return@setOnClickListener
                }
            }

            takePhoto()
        }
        mIvAlbum?.onClick {
            if (inRunningAnimation) {
                return@onClick
            }
            // A positive hid limits the album to one photo. Mode 4 asks for up to 99, and other
            // modes ask for the slots left, for example 9 - 7 = 2.
            if (hid > 0) {
                openAlbum(1)
            } else {
                if (actionType != 4) {
                    val photoSize = MAX_PHOTO_SIZE - savedPhotos.size
                    if (photoSize <= 0) {
                        toastCError("一次作业最多${MAX_PHOTO_SIZE}张图片")
                        return@onClick
                    }
                    openAlbum(photoSize)
                } else {
                    openAlbum(99)
                }
            }

        }
        tvCheck.setOnClickListener {

            //防止快速操作
            if (FastClickCheckerProxy.check(it)) {
                return@setOnClickListener
            }
            complete()
        }
        mVBack?.onClick {
            if (inRunningAnimation) {
                return@onClick
            }
            if (inTakingPhoto()) {
                return@onClick
            }
            // Same rule as onBackPressed: mode 1 or an empty list leaves at once; otherwise a
            // confirmation dialog protects the saved photos.
            if (savedPhotos.size > 0 && actionType != 1) {
                showBackDialog()
            } else {
                finish()
            }
        }
        // Hiding the switcher in mode 4 means the mode can't be changed from the bar.
        if (actionType == 4) {
            fsvAction?.gone()
        }
    }

    /**
     * Ignored in mode 4 and refused with a toast once any photo is saved. Otherwise a swipe moves
     * the switcher one step left or right.
     */
    override fun onActionHorizontalDirectionChanged(left: Boolean) {
        if (actionType == 4) {
            return
        }
        if (savedPhotos.isNotEmpty()) {
            toastCError("拍完照片后不允许切换!")
            return
        }
        if (left) {
            fsvAction?.prev()
        } else {
            fsvAction?.next()
        }
    }

    /**
     * An error shows a toast and stops, and an empty list does nothing. Picked paths are appended
     * to savedPhotos with no limit check. With hid above 0, the first entry of savedPhotos is
     * returned as "homework_path"; otherwise complete() runs at once, so album picks skip the
     * preview.
     */
    override fun onReceivedAlbumPhotos(paths: List<String>?, error: String?) {
        if (error != null) {
            toastCError("选择图片失败:$error")
            return
        }
        if (paths.isNullOrEmpty()) {
            return
        }
        for (s in paths) {
            savedPhotos.add(s)
        }
        if (hid > 0) {
            val data = Intent()
            data.putExtra("homework_path", savedPhotos.firstOrNull() ?: "")
            setResult(RESULT_OK, data)
            finish()
        } else {
            complete()
        }
    }

    private fun showUploadContentNoticeDialog() {
        // Created once and reused. The notice icon's click can show it again at any time.
        if (uploadContentNoticeDialog == null) {
            uploadContentNoticeDialog = UploadContentNoticeDialog()
        }
        uploadContentNoticeDialog!!.show(supportFragmentManager, "dialog_upload_content_notice")
    }

    private fun firstTimeShowUploadContentNoticeDialog() {
        // Stores the first-show time under its own key. Any stored value above 0 means the dialog
        // was already shown, so it appears only once while that value stays in the config.
        val firstTimeShowUploadContentNoticeDialog = ConfigHelper.get { decodeLong("firstTimeShowUploadContentNoticeDailog2", 0) } ?: 0L
        if (firstTimeShowUploadContentNoticeDialog > 0) {
            return
        }
        showUploadContentNoticeDialog()
        ConfigHelper.edit { encode("firstTimeShowUploadContentNoticeDailog2", System.currentTimeMillis()) }
    }

    private fun showHomeworkCheckNoticeDialog() {
        if (homeworkCheckNoticeDialog == null) {
            homeworkCheckNoticeDialog = HomeworkCheckNoticeDialog()
        }
        homeworkCheckNoticeDialog!!.show(supportFragmentManager, "dialog_homework_check_notice")
    }

    private fun firstTimeShowHomeworkCheckNoticeDialog() {
        // Same first-show rule as the upload notice, under a separate key.
        val firstTimeShowHomeworkCheckNoticeDialog = ConfigHelper.get { decodeLong("firstTimeShowHomeworkCheckNoticeDailog2", 0) } ?: 0L
        if (firstTimeShowHomeworkCheckNoticeDialog > 0) {
            return
        }
        showHomeworkCheckNoticeDialog()
        ConfigHelper.edit { encode("firstTimeShowHomeworkCheckNoticeDailog2", System.currentTimeMillis()) }
    }

    private fun addContentLayout() {
        val vSub = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_take_photos_content, null)
        vContentPhotoRoot = vSub
        ivContentPhoto = vSub.findViewById(R.id.layout_take_photos_content_iv_photo)

        val vHomeworkCheck = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_homework_check_layout, null)
        ivHomeworkCheckNotice = vHomeworkCheck.findViewById(R.id.layout_take_photos_content_iv_homework_check_notice)
        ivUploadContentNotice = vHomeworkCheck.findViewById(R.id.layout_take_photos_content_iv_upload_content_notice)
        //提示：提交图片
        mVTakePhotoNoticeView = vHomeworkCheck.findViewById(R.id.homework_check_camera_fl_notice)
        mTvTakePhotoNoticeView = vHomeworkCheck.findViewById(R.id.homework_check_camera_fl_notice_orientation_0)
        // Each notice icon is shown and hidden with its word (the frame holding both).
        ivHomeworkCheckNotice?.onClick {
            showHomeworkCheckNoticeDialog()
        }
        ivUploadContentNotice?.onClick {
            showUploadContentNoticeDialog()
        }
        // Fits the photo view to the screen width minus 32dp per side, at a 9:16 ratio. For
        // example, a 1080px width with 192px of margin gives a width of 888 and a height of
        // 1578.67, truncated to 1578. The step is skipped when the width is not above 0.
        val screenWidth = screenInfo(this).first.toInt()
        if (screenWidth > 0) {
            val imageViewWidth = (screenWidth - ScreenUtil.dp2px(64)).toFloat()//左右各预留32dp
            val imageViewHeight = imageViewWidth * 16 / 9
            Logger.d("screenWidth=$screenWidth")
            Logger.d("imageViewWidth=$imageViewWidth")
            Logger.d("imageViewHeight=$imageViewHeight")

            ivContentPhoto.newHeight(imageViewHeight.toInt())

        }
        // The photo overlay goes into level 0 and the notice layer into the top container.
        // runPhotoAnimations shows level 0 and hides it again.
        getLevel0()!!.addView(vContentPhotoRoot, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        getTopContentContainer()?.addView(vHomeworkCheck, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Shows the homework check notice frame when the screen starts in mode 3, which matches
        // switcher position 2.
        if (actionType == 3) {
            (ivHomeworkCheckNotice?.parent as? View).visible()
        }
    }

    /**
     * Ignores the angle and only makes the notice frame visible.
     */
    override fun onOrientationChanged(angle: Int) {
        mVTakePhotoNoticeView?.visible()
    }

    private fun changeTakePhotoNoticeLayoutOrientation(angle: Int) {
        // Turns the notice text by angle degrees; View rotation is clockwise, so 90 gives a
        // quarter turn.
        mTvTakePhotoNoticeView?.rotation = angle.toFloat()
    }

    //完成拍照
    private fun complete() {
        // Finishing needs at least one saved photo.
        if (savedPhotos.isEmpty()) {
            toastCError("请先拍照!")
            return
        }
        // Mode 4 appends the photos to UploadContentActivity. When the screen did not come from
        // there (PAGE_FROM not 1), it also starts that screen, and in both cases this screen then
        // finishes.
        if (actionType == 4) {
            if (PAGE_FROM == PAGE_FROM_UPLOAD_CONTENT) {
                UploadContentActivity.appendNewPhotos(savedPhotos)
            } else {
                UploadContentActivity.appendNewPhotos(savedPhotos)
                startActivity(Intent(this, UploadContentActivity::class.java))
            }
            finish()
            return
        }

        //作业批改
        val intent = Intent(this, MarkWrongQuestionActivity::class.java)
        // Passes a copy of the list, the mode, and the student and class when present. The mode is
        // also saved under "action_type" in ConfigHelper.
        intent.putStringArrayListExtra("photos", ArrayList(savedPhotos))
        student?.let { intent.putExtra("student", it) }
        intent.putExtra("action_type", actionType)
        clazz?.let { intent.putExtra("clazz", it) }
        startActivity(intent)
        ConfigHelper.edit { encode("action_type", actionType) }
        finish()
    }

    override fun onDestroy() {
        // Each block swallows its own errors, so the rest of the cleanup and super.onDestroy still
        // run.
        try {
            ivContentPhoto?.setImageDrawable(null)
            ivPhotoThumb?.setImageDrawable(null)
        } catch (ignore: Throwable) {
        }
        try {
            ivContentPhoto?.clearAnimation()
            ivPhotoThumb?.clearAnimation()
            vContentPhotoRoot?.clearAnimation()
        } catch (ignore: Throwable) {
        }
        super.onDestroy()
    }

    private fun runPhotoAnimations(photo: File) {
        // With hid above 0 the shot is returned at once, skipping the list and the animation.
        if (hid > 0) {
            val data = Intent()
            data.putExtra("homework_path", photo.absolutePath)
            setResult(RESULT_OK, data)
            finish()
            return
        }
        Logger.d("runPhotoAnimations,currentThread=" + Thread.currentThread().name)
        savedPhotos.add(photo.absolutePath)
        Logger.d("photos.add")
        // Blocks touches, the shutter, the album and back until the scale animation's end callback,
        // or a failed load, clears it.
        inRunningAnimation = true
        val root = getLevel0()
        root?.visibility = View.VISIBLE
        ivContentPhoto!!.visibility = View.VISIBLE
        Logger.d("inRunningAnimation = true")

        Logger.d("Glide start")
        // Loads the new file without the memory cache and without hardware bitmaps. Both listener
        // methods return false, so Glide still sets the image on the view.
        val request = Glide.with(this).load(photo).disallowHardwareConfig()
                .skipMemoryCache(true).listener(object : RequestListener<Drawable> {
                    // On failure the photo stays in the list, and the screen unblocks and
                    // refreshes just as it does when the animation ends.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        Logger.d("onLoadFailed")
                        inRunningAnimation = false
                        root?.visibility = View.GONE
                        homeworkPhotoSizeChanged()
                        showPreviewLayout()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {

                        Logger.d("onResourceReady")
                        // enableRun gets the photo view, the thumbnail and 1000 ms. Its run()
                        // calls runScaleAnimation on the overlay, photo view and thumbnail with
                        // 32dp. The end callback clears the Glide image, unblocks input, hides
                        // level 0, refreshes the count and thumbnail, and resumes the preview.
                        enableRun(ivContentPhoto!!, ivPhotoThumb!!, 1000L, object : Function0Adapter() {
                            override fun run() {
                                runScaleAnimation(vContentPhotoRoot!!, ivContentPhoto!!, ivPhotoThumb!!, ScreenUtil.dp2px(32)) {
                                    ivContentPhoto?.let {
                                        Glide.with(it.context).clear(it)
                                    }
                                    Logger.d("runScaleAnimation finish")
                                    inRunningAnimation = false
                                    root?.visibility = View.GONE
                                    homeworkPhotoSizeChanged()
                                    showPreviewLayout()
                                }
                            }
                        })

                        return false
                    }
                })
        request.into(ivContentPhoto!!)
        Logger.d("Glide after")
    }

    /**
     * Continue runs the completeness check: a complete photo resumes the preview and is added to
     * the list, and an incomplete one opens the no-completeness dialog. Retry only resumes the
     * preview and keeps no path. Each show sets the current photo path on the reused dialog.
     */
    private fun showPhotoNoticeDialog(photo: File) {
        if (photoNoticeDialog == null) {
            photoNoticeDialog = PhotoNoticeDialog()
            photoNoticeDialog!!.whenContinue {
                integrityCompletenessCheck(photo) {
                    if (it) {
                        showPreviewLayout()
                        savedPhotos.add(photo.absolutePath)
                        homeworkPhotoSizeChanged()
                    } else {
                        showPhotoNoCompletenessDialog(photo)
                    }
                }
            }
            photoNoticeDialog!!.whenRetry {
                showPreviewLayout()
            }
        }
        photoNoticeDialog!!.photo(photo.absolutePath)
        photoNoticeDialog!!.show(supportFragmentManager, "dialog_photo_notice")
    }

    /**
     * Continue keeps the photo despite the failed check, and retry drops it. Both resume the
     * preview.
     */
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

    private fun integrityCompletenessCheck(photo: Bitmap, result: (Pair<Int, Float>) -> Unit) {
        // Runs the check on the IO dispatcher and calls back on Main. An exception or a null
        // result becomes Pair(0, 0F).
        launch(Dispatchers.IO) {
            val check = try {
                ImageProcessProxy.integrityCompletenessCheck(photo)
            } catch (ex: Throwable) {
                null
            } ?: Pair(0, 0F)
            withContext(Dispatchers.Main) {
                result(check)
            }
        }
    }

    /**
     * Decodes the file at its stored size (inScaled off). It reports true when the check's first
     * value is 0 or less, so Pair(2, 0.4F) gives false. A file that fails to decode counts as
     * complete.
     */
    private fun integrityCompletenessCheck(photo: File, result: (Boolean) -> Unit) {
        val bmp = try {
            val stream = FileInputStream(photo)
            val op = BitmapFactory.Options()
            op.inScaled = false
            val bitmap = BitmapFactory.decodeStream(stream, null, op)
            stream.closeSafely()
            bitmap
        } catch (ex: Throwable) {
            null
        }
        if (bmp != null) {
            integrityCompletenessCheck(bmp) { result(it.first <= 0) }
        } else {
            result(true)
        }
    }

    /**
     * Saves the bytes to camera_photos, named with the current time in ms plus ".jpg", then
     * animates the saved file. Null data or a failed save shows a toast and resumes the preview so
     * shooting can go on.
     */
    override fun onTakePhotoSuccess(data: ByteArray?) {
        super.onTakePhotoSuccess(data)

        if (data != null) {
            //保存图片
            val photosDir = FileManager.externalFileDir("camera_photos")
            val photoName = System.currentTimeMillis().toString() + ".jpg"

            val photo = FileManager.save(photosDir, photoName, data)

            Logger.d("[OpenCV OFF]integrityCompletenessCheck")
            photo?.let { runPhotoAnimations(it) } ?: run {
                toastCError("拍照失败:图片保存失败!")
                showPreviewLayout()
            }
        } else {
            toastCError("拍照失败:图片数据为空!")
            showPreviewLayout()
        }
    }

    /**
     * Recycles the bitmap first, since only the bytes are saved. The file name carries the
     * truncated laplacian, so 42.7 gives "_var42". A value of 50 or less goes to the notice
     * dialog; a higher value goes to the completeness check and then onPhotoIntegrityResult.
     */
    private fun processTakenPhoto(photoBitmap: Bitmap, bytes: ByteArray, activity: Homework2CameraActivity, laplacian: Double) {
        photoBitmap.recycleSafely()
        val photosDir = FileManager.externalFileDir("camera_photos")
        val photoName = System.currentTimeMillis().toString() + "_var" + laplacian.toInt() + ".jpg"
        val photo = FileManager.save(photosDir, photoName, bytes)
        if (laplacian.toInt() <= 50) {
            showPhotoNoticeDialog(photo!!)
        } else {
            Logger.d("[OpenCV ON]integrityCompletenessCheck")
            integrityCompletenessCheck(photo!!) {
                onPhotoIntegrityResult(activity, photo, it)
            }
        }
    }

    /**
     * A failed check opens the no-completeness dialog, and a passed check animates the photo into
     * the list.
     */
    private fun onPhotoIntegrityResult(activity: Homework2CameraActivity, photo: File, b: Boolean) {
        if (!b) {
            activity.showPhotoNoCompletenessDialog(photo)
        } else {
            activity.runPhotoAnimations(photo)
        }
    }

    /**
     * Every shot outcome, whether kept, dropped or failed, ends here by asking the base class to
     * resume the preview.
     */
    internal fun showPreviewLayout() {
        requestForResumingCameraPreview()
    }

    /**
     * Thumbnail side in px. Both thumbnail loads are sized to it.
     */
    private val mThumbWidth = ScreenUtil.dp2px(40)
    /**
     * Paths in the order they were kept. The last one is the thumbnail, and the list size drives
     * the count, the limit, the back dialog and the switch lock.
     */
    private val savedPhotos = mutableListOf<String>()
    internal fun homeworkPhotoSizeChanged() {
        val size = savedPhotos.size
        // An empty list makes the photo stack and count INVISIBLE, so they keep their space, and
        // loads a gray placeholder as the thumbnail.
        vPhotos!!.visibility = if (size > 0) View.VISIBLE else View.INVISIBLE
        tvPhotoCount!!.visibility = if (size == 0) View.INVISIBLE else View.VISIBLE
        tvPhotoCount!!.text = "" + savedPhotos.size
        // The switcher accepts clicks only while no photo is saved, matching the swipe check in
        // onActionHorizontalDirectionChanged.
        val canSwitchAction = size <= 0
        if (size > 0) {
            val path = savedPhotos[size - 1]
            Glide.with(this).load(path).skipMemoryCache(true).disallowHardwareConfig().override(mThumbWidth, mThumbWidth).into(ivPhotoThumb!!)
        } else {
            Glide.with(this).load(R.drawable.o5wang_img_answer_fun_bg_gray).override(mThumbWidth, mThumbWidth).into(ivPhotoThumb!!)
        }
        fsvAction?.enableClickAction(canSwitchAction)
    }

    private fun showBackDialog() {
        // Can't be cancelled from outside. Cancel only closes the dialog (its listener returns
        // true), and commit finishes the screen without passing the photos on.
        DialogFactory.custom()
                .layout(R.layout.dialog_o5wang_camera_backpressed_notice)
                .roundedRadius(12)
                .addListener(R.id.dialog_logout_tv_cancel) { true }
                .addListener(R.id.dialog_logout_tv_commit) {
                    finish()
                    true
                }
                .cancelable(false)
                .backgroundColor(Color.TRANSPARENT)
                .show(this)
    }

    /**
     * Ignored during the animation or while a photo is being taken. Otherwise it follows the same
     * rule as the on-screen back button.
     */
    override fun onBackPressed() {
        if (inRunningAnimation) {
            return
        }
        if (inTakingPhoto()) {
            return
        }
        if (savedPhotos.size > 0 && actionType != 1) {
            showBackDialog()
        } else {
            finish()
        }
    }
}
