/*
 * Shows a pager of captured homework photos, lets the user delete pages or adjust a four-point
 * crop on each page, and submits the result for upload. Each path from the intent gets a PhotoRect
 * record in the companion map. preProcessImage then tries ImageEnhanceManager and continues with
 * local corner detection and rotation in processImage, and only after that is the ViewPager built.
 * The adapter reads and writes each record's corners, and commit turns every record into
 * ZyjlTempUploader entries by its processType (0 raw, 1 local corners, 2 enhanced) before
 * uploadTempHomeworks starts the upload. The photos list, photoSize and the companion map are
 * shared between main-thread UI code and IO coroutines.
 */
package com.jj.o5wang.classroom.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.jj.common.utils.FileManager
import com.jj.common.utils.Logger
import com.jj.common.utils.globalPostDelayed
import com.jj.common.utils.json
import com.jj.common.utils.newWH
import com.jj.common.utils.onClick
import com.jj.common.utils.recycleSafely
import com.jj.common.utils.toastCError
import com.jj.kt.utils.imagecache.closeSafely
import com.jj.o5wang.add_question.ZyjlHomeworkCheckActivity
import com.jj.o5wang.add_question.ZyjlTempUploader
import com.jj.o5wang.add_question.widget.CropImageView2
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.helper.applyPerspectiveTransform
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangZyjlHomeworkPreviewBinding
import com.taltetia.image_processor.ImageProcessProxy
import com.taltetia.kt.utils.ImageEnhanceManager
import com.taltetia.kt.utils.base64ToImageFile
import com.taltetia.kt.utils.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.msg
import net.pellazo.camera.ext.ZyjlHomeworkCameraActivity
import java.io.File

/**
 * launch is called on the activity itself, so every background step below runs in coroutines
 * started from this screen.
 */
class ZyjlHomeworkPreviewActivity : BaseActivity<ActivityO5wangZyjlHomeworkPreviewBinding>() {
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangZyjlHomeworkPreviewBinding {
        return ActivityO5wangZyjlHomeworkPreviewBinding.inflate(layoutInflater)
    }

    /**
     * Zero-based index of the shown page, updated by onPageSelected and by deletePhoto, and read
     * by the indicator and by deletion.
     */
    var currentIndex = 0
    /**
     * Entries are file paths; processImage may replace an entry with the path of a rotated copy,
     * and the same string is the key into photoSize and the companion map.
     */
    val photos = mutableListOf<String>()//页面上展示的图片(未旋转过和旋转过的合并在一起展示)
    /**
     * Stays null until the block posted in initViewPager runs, so a commit before that uses only
     * the corners stored in each PhotoRect.
     */
    private var photoPagerAdapter: HomeworkPreviewPagerAdapter? = null

    private var photoSizeChanged = false

    /**
     * Order matters: records are created for the incoming paths first, then buttons are wired,
     * then preprocessing starts, which ends by building the pager. Because the record map lives in
     * the companion object, a path seen earlier keeps its earlier processType and corners.
     */
    override fun init() {
        photos.clear()
        intent.getStringArrayListExtra("photos")?.let {
            if (it.isNotEmpty()) {
                photos.addAll(it)
                // getPhotoRectInfo is called only for its get-or-create side effect here.
                photos.forEach { photo ->
                    getPhotoRectInfo(photo)
                }
            }
        }

        // Falls back to 4 when the extra is missing; commit copies this value into
        // ZyjlTempUploader.task_type, and "4" is the value that makes uploadTempHomeworks open the
        // check page.
        actionType = intent.getIntExtra("action_type", 4)

        binding.markWrongQuestionIvDelete.onClick {
            deletePhoto()
        }
        initTaskTypeLayout()
        // Retake: hands the current paths, which may already be rotated copies, and the action
        // type to the camera screen, then closes this screen. The list is not sent when it is
        // empty.
        binding.markWrongQuestionTvTakePhoto2.onClick {
            val intent = Intent(this@ZyjlHomeworkPreviewActivity, ZyjlHomeworkCameraActivity::class.java)
            intent.putExtra("action_type", actionType)
            if (photos.isNotEmpty()) {
                intent.putStringArrayListExtra("photos", ArrayList(photos))
            }
            startActivity(intent)
            finish()
        }
        binding.markWrongQuestionTvCommit.onClick { commit(true) }
        initIndicator()
        preProcessImage()
        checkForCommitBtnState()
    }

    /**
     * taskType is fixed at 2 here, and taskTypeStateChanged sets the same title, button text and
     * hidden help icon regardless of it.
     */
    private fun initTaskTypeLayout() {
        taskType = 2
        taskTypeStateChanged()
    }

    /**
     * 切换任务类型的布局变化
     */
    private fun taskTypeStateChanged() {
        binding.markWrongQuestionToolbarTvTitle.text = "作业预览"
        binding.markWrongQuestionTvCommit.text = "提交作业"
        binding.markWrongQuestionIvHelp.gone()
    }

    /**
     * The submit button is enabled only while at least one photo remains; this runs after init and
     * after every delete.
     */
    private fun checkForCommitBtnState() {
        binding.markWrongQuestionTvCommit.isEnabled = photos.isNotEmpty()
    }

    /**
     * Width and height per path, from bounds-only decoding in processImage. instantiateItem uses
     * it to size the crop view and decodes bounds itself only when a path has no entry.
     */
    private var photoSize = mutableMapOf<String, Pair<Int, Int>>()
    /**
     * Rejects an empty list, prepares ZyjlTempUploader, then on an IO thread adds one image per
     * photo in list order and finally starts the upload on the main thread.
     */
    private fun commit(next: Boolean) {
        if (photos.isEmpty()) {
            toastCError("请先拍点错题吧!")
            return
        }
        // Runs before anything is added to the uploader's collections below.
        ZyjlTempUploader.resetPendingUploadInfo()
        ZyjlTempUploader.task_type = actionType.toString()
        launch(Dispatchers.IO) {
            // The index is also the pager position, because the adapter maps position n to
            // photos[n].
            photos.forEachIndexed { index, photo ->
                val photoRect = getPhotoRectInfo(photo)
                when (photoRect.processType) {
                    2 -> {//第三方已处理过，直接使用处理后的图片
                        ZyjlTempUploader.imgs.add(photoRect.newPhotoPath)
                        ZyjlTempUploader.uploadImgs[photoRect.newPhotoPath] = ""
                        ZyjlTempUploader.thirdImages.add(photoRect.newPhotoPath)
                    }

                    1 -> {//本地处理过的，按角点做透视变换后加到提交图片中去
                        // cornerImageViews holds only pages that currently exist; with
                        // offscreenPageLimit 1 that is the shown page and its neighbours. For
                        // example, with five photos on page 0, pages 0 and 1 use the live crop
                        // view and page 3 uses photoRect.corner.
                        var cornerPoints: List<PointF>? = photoPagerAdapter?.cornerImageViews?.get(index)?.getCropPoints()
                        val isCornerPointsValid = photoPagerAdapter?.cornerImageViews?.get(index)?.cropPointsValid() == true
                        // Live points are used only when the crop view reports them valid;
                        // otherwise the stored corners are used.
                        if (cornerPoints == null || !isCornerPointsValid) cornerPoints = photoRect.corner
                        Logger.d("commit photoPagerAdapter.cornors:${json(cornerPoints)}")
                        var retImg = ""
                        // The warp runs only with exactly four points; any other count leaves
                        // retImg empty, so the original file is uploaded.
                        if (cornerPoints?.size == 4) {
                            val stream = File(photo).inputStream()
                            var bitmap: Bitmap? = null
                            var error: String? = null
                            // Decodes at full resolution (inScaled false); a decoding exception is
                            // kept in error only for the log line.
                            runCatching {
                                val options = BitmapFactory.Options()
                                options.inScaled = false
                                bitmap = BitmapFactory.decodeStream(stream, null, options)
                            }.onFailure {
                                error = it.msg()
                            }
                            // The stream is closed whether or not decoding succeeded.
                            closeSafely(stream)
                            Logger.d("commit decodeStream,bitmap == null?${bitmap == null},error?${error}")
                            if (bitmap != null) {
                                val result = applyPerspectiveTransform(bitmap!!, cornerPoints)
                                Logger.d("commit applyPerspectiveTransform,result != null?${result != null}")
                                // The warped bitmap is written to a new file, and its path
                                // replaces the original only if that file exists.
                                val resultFile = FileManager.saveToOuterFile(result)
                                if (resultFile != null && resultFile.exists()) {
                                    retImg = resultFile.absolutePath
                                }
                                recycleSafely(bitmap)
                            }
                        }
                        // Example: if decoding fails or the save returns null, retImg stays empty,
                        // the original path is uploaded, and it is also recorded in failedImages
                        // together with the corners that were tried.
                        if (retImg.isEmpty()) retImg = photo
                        ZyjlTempUploader.imgs.add(retImg)
                        ZyjlTempUploader.uploadImgs[retImg] = ""
                        if (retImg == photo) ZyjlTempUploader.failedImages[retImg] = cornerPoints
                    }

                    else -> {//未处理的使用原图
                        ZyjlTempUploader.imgs.add(photo)
                        ZyjlTempUploader.uploadImgs[photo] = ""
                        // Unprocessed photos go into failedImages with no corners.
                        ZyjlTempUploader.failedImages[photo] = emptyList()
                    }
                }
            }
            // Switches to the main thread because uploadTempHomeworks shows loading dialogs and
            // may start an activity.
            withContext(Dispatchers.Main) {
                uploadTempHomeworks()
            }
        }
    }

    /**
     * Registers a completion callback and a progress callback, shows a loading dialog, then starts
     * the upload. On success with task_type "4" it opens the check page, and on any success it
     * closes this screen. On failure it only hides the dialog, so the user stays here.
     */
    fun uploadTempHomeworks() {
        ZyjlTempUploader.init(this) { success, hid, waitFor ->
            hideLoading()
            if (success) {
                if (ZyjlTempUploader.task_type == "4") {
                    toZyjlHomeworkPigaiPage(hid, waitFor)
                }
                finish()
            }
        }
        ZyjlTempUploader.addUploadingCallback { successSize, totalSize, imageListSize ->
            Logger.d("正在上传:${successSize}/${totalSize},总图片数:${imageListSize}")
            showLoading("上传进度:${successSize}/${totalSize}")
        }
        showLoading("上传中...")
        ZyjlTempUploader.uploadHomeworkInfo()
    }

    /**
     * Passes hid, waitFor and the last image path queued in ZyjlTempUploader.imgs, or an empty
     * string when none was queued.
     */
    private fun toZyjlHomeworkPigaiPage(hid: Long, waitFor: Int) {//去批改打卡页
        val intent = Intent(this@ZyjlHomeworkPreviewActivity, ZyjlHomeworkCheckActivity::class.java)
        intent.putExtra("waitfor", waitFor)
        intent.putExtra("hid", hid)
        val lastUploadImg = ZyjlTempUploader.imgs.lastOrNull()
        intent.putExtra("animation_photo_file", lastUploadImg ?: "")
        startActivity(intent)
    }

    /**
     * Removes the shown photo and refreshes the pager; getItemPosition returning POSITION_NONE
     * makes every page rebuild against the shortened list. The PhotoRect of the removed path stays
     * in the companion map.
     */
    private fun deletePhoto() {
        if (photos.isNotEmpty()) {
            photoSizeChanged = true
            when (currentIndex) {
                // Deleting the first page needs no repositioning, because index 0 now shows the
                // former second photo. With a single photo this branch also runs and leaves the
                // list empty.
                0 -> {
                    photos.removeAt(currentIndex)
                    photoPagerAdapter?.notifyDataSetChanged()
                    initIndicator()
                }

                // Example: three photos, viewing index 2: the photo is removed, currentIndex
                // becomes 1, and 200 ms later the pager is moved to page 1.
                photos.size - 1 -> {
                    photos.removeAt(currentIndex)
                    currentIndex -= 1
                    photoPagerAdapter?.notifyDataSetChanged()
                    initIndicator()
                    globalPostDelayed(200) { binding.markWrongQuestionVp.currentItem = currentIndex }
                }

                else -> {
                    photos.removeAt(currentIndex)
                    photoPagerAdapter?.notifyDataSetChanged()
                    initIndicator()
                    globalPostDelayed(200) { binding.markWrongQuestionVp.currentItem = currentIndex }
                }
            }
        } else toastCError("暂无图片!")

        checkForCommitBtnState()
    }

    /**
     * The loading dialog shown here is hidden only at the end of processImage, which both branches
     * reach.
     */
    private fun preProcessImage() {
        showLoading("图片处理中")
        ImageEnhanceManager.preInit(this) { success ->
            if (success && ImageEnhanceManager.canProcess()) {
                _3rdProcessImage()
            } else {
                processImage()
            }
        }
    }

    /**
     * Sends each not-yet-processed photo to ImageEnhanceManager at the same time on IO. Each job
     * yields an original-path to new-path pair, or null on any failure, because the whole body is
     * wrapped in runCatching and so one failure does not cancel the other jobs. Successful photos
     * become processType 2, and the rest go through local processing.
     */
    private fun _3rdProcessImage() {
        launch {
            val result = withContext(Dispatchers.IO) {
                coroutineScope {
                    // Only records with processType 0 are sent, so photos already handled in a
                    // previous run are skipped.
                    photos
                        .filter { getPhotoRectInfo(it).processType == 0 }
                        .map { photo ->
                            async {
                                runCatching {
                                    val result = ImageEnhanceManager.enhanceImage(File(photo))
                                        .onFailure {
                                            Logger.d("ImageEnhanceManager处理失败:${it.message}")
                                        }
                                        .getOrNull()
                                    // A null or empty enhancement result counts as a failure and
                                    // leaves that photo at processType 0.
                                    if (result.isNullOrEmpty()) null
                                    else {
                                        val photoScanFolder = FileManager.externalFileDir("photo_scan")
                                        val retFile = File(photoScanFolder, "photoScan@${System.currentTimeMillis()}.jpg")
                                        val retImgSuccess = base64ToImageFile(result, retFile)
                                        if (retImgSuccess) photo to retFile.absolutePath else null
                                    }
                                }.getOrNull()
                            }
                        }.awaitAll()
                }
            }
            // awaitAll keeps the order of the filtered list; null entries are skipped, so those
            // photos fall through to processImage's local path.
            result.forEach {
                if (it != null) {
                    var photoInfo = getPhotoRectInfo(it.first)
                    photoInfo.newPhotoPath = it.second
                    photoInfo.processType = 2
                }
            }
            // processImage runs even if every enhancement failed, and it skips photos marked 2
            // here.
            processImage()
        }
    }

    /**
     * Runs three passes on IO: it records the size of every displayed image, detects corners and
     * may rotate each unprocessed photo, then swaps rotated paths into photos and the record map.
     * After that it builds the pager on the main thread.
     */
    private fun processImage() {
        showLoading("处理中")
        launch(Dispatchers.IO) {
            photos.forEach { photo ->
                val realPhoto = getPhotoRectInfo(photo).realPhotoPath()
                runCatching {
                    val stream = File(realPhoto).inputStream()
                    val options = BitmapFactory.Options()
                    // inJustDecodeBounds fills outWidth and outHeight without allocating pixels;
                    // BitmapFactory reports -1 when it cannot read the file, and max(..., 0) turns
                    // that into 0 so instantiateItem skips sizing.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeStream(stream, null, options)
                    photoSize[photo] = max(options.outWidth, 0) to max(options.outHeight, 0)
                    closeSafely(stream)
                }
            }
            //相对于原始的图片，进行了旋转之后的图片写到下面的两个地方
            val newPhotoIndex = mutableMapOf<Int, String>()//新照片的索引
            val newPhotoMap = mutableMapOf<String, String>()//key:原始图片，value是新图片
            // Only photos still at processType 0 are handled here, meaning those the enhancer did
            // not replace.
            photos.filter { getPhotoRectInfo(it).processType == 0 }
                .forEach { photo ->
                    val bitmap = runCatching {
                        val stream = File(photo).inputStream()
                        val options = BitmapFactory.Options()
                        options.inScaled = false//不要对原图进行缩放
                        val bitmap = BitmapFactory.decodeStream(stream, null, options)
                        closeSafely(stream)
                        bitmap
                    }.getOrNull()
                    var points: MutableList<PointF>
                    if (bitmap != null) {
                        // Corners are detected on the full-resolution bitmap, which is recycled
                        // right away because rotation works from the file path.
                        val detectPoints = ImageProcessProxy.detectCorner(bitmap)
                        recycleSafely(bitmap)
                        // With no detected corners, a fixed inset quad from 0.025 to 0.975 on each
                        // axis is used.
                        if (detectPoints.isNullOrEmpty()) {
                            points = mutableListOf(
                                PointF(0.025f, 0.025f),
                                PointF(0.975f, 0.025f),
                                PointF(0.975f, 0.975f),
                                PointF(0.025f, 0.975f)
                            )
                        } else {
                            points = mutableListOf()
                            // rotateHomeworkPhotosV3 returns a path and fills points as an output
                            // list; an exception, an empty path or no output points all fall back
                            // to the detected corners.
                            val newPhoto = runCatching {
                                ImageProcessProxy.rotateHomeworkPhotosV3(photo, detectPoints, points)
                            }.getOrNull()
                            if (newPhoto.isNullOrEmpty() || points.isEmpty()) {
                                points = mutableListOf()
                                points.addAll(detectPoints)
                                ImageProcessProxy.expandCornerPointsHorizontally(points)
                            } else {
                                // A different returned path means a rotated copy was written, so
                                // it is queued for the swap by index and by old path, and the
                                // corners it produced are kept.
                                if (newPhoto != photo) {
                                    newPhotoIndex[photos.indexOf(photo)] = newPhoto
                                    newPhotoMap[photo] = newPhoto
                                    ImageProcessProxy.expandCornerPointsHorizontally(points)
                                } else {
                                    points = mutableListOf()
                                    points.addAll(detectPoints)
                                    ImageProcessProxy.expandCornerPointsHorizontally(points)
                                }
                            }
                        }
                    } else {
                        points = mutableListOf(
                            PointF(0.025f, 0.025f),
                            PointF(0.975f, 0.025f),
                            PointF(0.975f, 0.975f),
                            PointF(0.025f, 0.975f)
                        )
                    }
                    Logger.d("points:${json(points)}")
                    // Both branches mark the photo as locally processed. Only a set of exactly
                    // four points is stored; otherwise corner keeps its previous value, and
                    // instantiateItem detects again when it does not hold four points.
                    if (points.size == 4) {
                        getPhotoRectInfo(photo).corner = points.toMutableList()
                        getPhotoRectInfo(photo).processType = 1
                    } else {
                        val photoRect = getPhotoRectInfo(photo)
                        photoRect.processType = 1//已经处理过的照片
                    }
                }

            // Rotated paths replace the originals only after the loop. New sizes are stored under
            // the new path, so instantiateItem finds them by the list entry.
            newPhotoIndex.forEach { (index, newPhoto) ->
                photos[index] = newPhoto
                //读取新图片的宽高
                runCatching {
                    val stream = File(newPhoto).inputStream()
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeStream(stream, null, options)
                    photoSize[newPhoto] = options.outWidth to options.outHeight
                    closeSafely(stream)
                }
            }
            // Moves each record to its new key and updates photoPath, so processType 1 and the
            // corners follow the rotated file. The old key no longer resolves to this record.
            newPhotoMap.forEach { (oldPhoto, newPhoto) ->
                val photoRect = getPhotoRectInfo().remove(oldPhoto)
                if (photoRect != null) {
                    photoRect.photoPath = newPhoto
                    getPhotoRectInfo()[newPhoto] = photoRect
                }
            }

            // The pager is built only here, so the adapter never sees records that are still being
            // processed.
            withContext(Dispatchers.Main) {
                hideLoading()
                // 所有图片预处理完成后才初始化 ViewPager
                initViewPager()
            }
        }
    }

    /**
     * Measured pager size, filled in initViewPager and used in instantiateItem to fit each image.
     */
    private var viewPagerWidth = 0
    private var viewPagerHeight = 0

    /**
     * The size is read inside post, on a later main-thread turn, before the adapter is created, so
     * instantiateItem has the size when it scales pages.
     */
    fun initViewPager() {
        binding.markWrongQuestionVp.post {
            viewPagerWidth = binding.markWrongQuestionVp.measuredWidth
            viewPagerHeight = binding.markWrongQuestionVp.measuredHeight

            photoPagerAdapter = HomeworkPreviewPagerAdapter()
            // Keeps the shown page and one page on each side alive, which is what commit reads
            // through cornerImageViews.
            binding.markWrongQuestionVp.offscreenPageLimit = 1
            binding.markWrongQuestionVp.addOnPageChangeListener(object : LazyViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    currentIndex = position
                    onIndicatorChanged()
                }
            })
            binding.markWrongQuestionVp.adapter = photoPagerAdapter
        }

    }

    /**
     * Builds one page per photo path, each holding a PhotoView and a CropImageView2. It tracks the
     * views by position so commit can read live crop points, and destroyItem writes edited corners
     * back into the photo's record.
     */
    inner class HomeworkPreviewPagerAdapter : PagerAdapter() {
        val photoViews = SparseArray<PhotoView>()
        val cornerImageViews = SparseArray<CropImageView2>()

        override fun getCount(): Int = photos.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without a parent; the view is attached below with addView.
            val view = LayoutInflater.from(container.context).inflate(R.layout.zyjl_vp_o5wang_item_mark_wrong_question, null)
            val pv = view.findViewById<PhotoView>(R.id.rv_item_mark_wrong_question_pv)
            val civ = view.findViewById<CropImageView2>(R.id.rv_item_mark_wrong_question_civ)
            val photoTypePhotoPathTV = view.findViewById<TextView>(R.id.rv_item_mark_wrong_question_tv_photo_type)
            civ.addOnStateChangedListener { }
            photoViews.put(position, pv)
            cornerImageViews.put(position, civ)
            pv.scaleType = ImageView.ScaleType.FIT_CENTER
            pv.setOnMatrixChangeListener {}

            // getOrNull guards positions that no longer exist after a deletion.
            val url = photos.getOrNull(position)
            // The path is stored on the view so destroyItem can find the record even after
            // positions have shifted.
            view.tag = url
            if (url != null) {
                val photoRect = getPhotoRectInfo(url)
                val displayPhoto = photoRect.realPhotoPath()//用于展示的照片：可能是原照片，可能是本地处理过后的照片，可能是第三方处理过的照片
                photoTypePhotoPathTV.text = when (photoRect.processType) {
                    0 -> "未处理"
                    1 -> "本地模型"
                    2 -> "夸克"
                    else -> "未知"
                }
                Logger.d("instantiateItem url:${url}")
                var width = 0
                var height = 0
                val widthHeight = photoSize[url]
                if (widthHeight != null) {
                    width = widthHeight.first
                    height = widthHeight.second
                } else {
                    runCatching {
                        val stream = File(displayPhoto).inputStream()
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        val bitmap = BitmapFactory.decodeStream(stream, null, options)
                        closeSafely(stream)
                        width = options.outWidth
                        height = options.outHeight
                        bitmap?.run {
                            width = options.outWidth
                            height = options.outHeight
                            recycleSafely(bitmap)
                        }
                    }
                }
                // Fits the image inside the pager while keeping its aspect ratio. Example: pager
                // 1080x1600 and image 3000x4000 give scale min(0.36, 0.4) = 0.36, so the crop view
                // becomes 1080x1440.
                if (width > 0 && height > 0) {
                    val h = viewPagerHeight
                    val w = viewPagerWidth
                    val scale = Math.min(w / width.toFloat(), h / height.toFloat())
                    val ideaWidth = (width * scale).toInt()
                    val ideaHeight = (height * scale).toInt()
                    civ.newWH(ideaWidth, ideaHeight)
                }
                // Loads a software bitmap and bypasses Glide's memory cache for the displayed
                // file.
                Glide.with(civ).load(displayPhoto).disallowHardwareConfig().skipMemoryCache(true).into(civ)
                // Only processType 1 gets crop points. Stored four-point corners are reused;
                // otherwise they are detected on IO from the list path and applied on the main
                // thread.
                if (photoRect.processType == 1) {//本地处理过的照片
                    val corners = photoRect.corner
                    if (corners?.size == 4) {
                        Logger.d("instantiateItem[${position}]已存在corners，无需重复检测")
                        civ.setCropPoints(corners)
                    } else {
                        Logger.d("instantiateItem[${position}]不存在corners，需检测")
                        launch(Dispatchers.IO) {
                            val bitmap = runCatching {
                                val stream = File(url).inputStream()
                                val options = BitmapFactory.Options()
                                options.inScaled = false//不要对原图进行缩放
                                val bitmap = BitmapFactory.decodeStream(stream, null, options)
                                closeSafely(stream)
                                bitmap
                            }.getOrNull()
                            val points = if (bitmap != null) {
                                Logger.d("[markWrongQuestionActivity] bitmap info ................... start")
                                Logger.d("width=${bitmap.width}")
                                Logger.d("height=${bitmap.height}")
                                Logger.d("byteCount=${bitmap.byteCount}")
                                Logger.d("allocationByteCount=${bitmap.allocationByteCount}")
                                Logger.d("[markWrongQuestionActivity] bitmap info ................... end")
                                // A detection exception or a null result falls back to the same
                                // inset quad.
                                runCatching { ImageProcessProxy.detectCorner(bitmap) }.getOrNull() ?: mutableListOf(
                                    PointF(0.025f, 0.025f),
                                    PointF(0.975f, 0.025f),
                                    PointF(0.975f, 0.975f),
                                    PointF(0.025f, 0.975f)
                                )
                            } else {
                                mutableListOf(
                                    PointF(0.025f, 0.025f),
                                    PointF(0.975f, 0.025f),
                                    PointF(0.975f, 0.975f),
                                    PointF(0.025f, 0.975f)
                                )
                            }
                            recycleSafely(bitmap)
                            Logger.d("points=${json(points)}")

                            // The record and the view are updated together on the main thread, so
                            // the next instantiateItem reuses these corners.
                            if (points.size == 4) {
                                withContext(Dispatchers.Main) {
                                    photoRect.corner = points.toMutableList()
                                    civ.setCropPoints(points)
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    val points = mutableListOf(
                                        PointF(0.025f, 0.025f),
                                        PointF(0.975f, 0.025f),
                                        PointF(0.975f, 0.975f),
                                        PointF(0.025f, 0.975f)
                                    )//默认给全部
                                    photoRect.corner = points
                                    civ.setCropPoints(points)
                                }
                            }

                        }
                    }
                } else {
                    // 未经本地处理的照片，不显示裁剪框
                    civ.setCropPoints(emptyList())
                }
            }
            container.addView(view)
            return view
        }

        /**
         * Before the page goes away, valid crop points from the view are copied into the record's
         * existing corner list with clear and addAll. A page rebuilt later, or a commit after the
         * page is gone, then sees the user's edits. Invalid points leave the stored corners
         * unchanged.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            photoViews.remove(position)
            val civ = (obj as View).findViewById<CropImageView2>(R.id.rv_item_mark_wrong_question_civ)
            val url = obj.tag as? String
            val photoRect = when (url) {
                null -> null
                else -> getPhotoRectInfo(url)
            }
            if (photoRect != null && photoRect.processType == 1) {//本地处理过的照片
                val corners = photoRect.corner
                if (civ?.cropPointsValid() == true) {
                    corners?.clear()
                    corners?.addAll(civ.getCropPoints())
                }
            }

            // Removal from cornerImageViews follows the write-back, so commit never reads a
            // detached view for this position.
            cornerImageViews.remove(position)
            container.removeView(obj as View)
        }

        /**
         * Reporting every page as changed makes notifyDataSetChanged destroy and recreate all live
         * pages, which rebinds them to the shifted paths after a deletion.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE//千万不要删除这一行，刷新viewpager需要用到

        /**
         * Pages are identified by the inflated root view returned from instantiateItem.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj
    }

    /**
     * Shows the one-based page number, for example "3" for index 2 next to "/5", and "0" when the
     * list is empty.
     */
    fun onIndicatorChanged() {
        binding.markWrongQuestionTvIndicator.text = if (photos.size > 0) (currentIndex + 1).toString() else "0"
    }

    private var taskType = 2//作业类型

    /**
     * The default is overwritten in init from the intent.
     */
    private var actionType = 4//动作类型

    /**
     * Writes the total count, then refreshes the current-page number.
     */
    private fun initIndicator() {
        binding.markWrongQuestionTvPhotoCount.text = ("/${photos.size}")
        onIndicatorChanged()
    }

    companion object {
        /**
         * Lives in the companion object, so records keyed by path outlive this activity. In this
         * code only the rename step in processImage removes entries.
         */
        private val photoRectInfo = mutableMapOf<String, PhotoRect>()

        fun getPhotoRectInfo(): MutableMap<String, PhotoRect> = photoRectInfo
        /**
         * Get-or-create: an unknown path gets a new PhotoRect whose photoPath is that path; the
         * record is stored and then returned.
         */
        fun getPhotoRectInfo(photoPath: String): PhotoRect {
            var photoRect = getPhotoRectInfo()[photoPath]
            if(photoRect == null){
                photoRect = PhotoRect().apply { this.photoPath = photoPath }
                getPhotoRectInfo()[photoPath] = photoRect
            }
            return photoRect
        }
    }
}
