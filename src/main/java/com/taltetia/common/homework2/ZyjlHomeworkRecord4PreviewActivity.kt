/*
 * Shows the photo paths passed in the "photos" extra in a pager, works out how each photo should
 * be processed, and hands the results to ZyjlHomeworkRecord4TempUploader for upload. Per-photo
 * state lives in PhotoRect entries in the companion map, keyed by path, which init, the processing
 * steps, the adapter and commit all read and change. After init, preProcessImage either enhances
 * the unprocessed photos through ImageEnhanceManager (type 2) or skips that step; processImage
 * then finds corners for the photos still at type 0, marks them type 1 and builds the pager.
 * Corners edited on a page are written back when the page is destroyed, and commit turns each
 * photo into an upload path according to its type.
 */
package com.taltetia.common.homework2

import android.annotation.SuppressLint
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
import com.jj.o5wang.add_question.ZyjlHomeworkRecord4TempUploader
import com.jj.o5wang.add_question.widget.CropImageView2
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.helper.applyPerspectiveTransform
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangZyjlHomeworkRecord4PreviewBinding
import com.taltetia.image_processor.ImageProcessProxy
import com.taltetia.kt.utils.ImageEnhanceManager
import com.taltetia.kt.utils.base64ToImageFile
import com.taltetia.kt.utils.max
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.msg
import net.pellazo.camera.ext.ZyjlHomeworkCameraActivity

/**
 * 作业预览,处理后上传
 */
class ZyjlHomeworkRecord4PreviewActivity :
    BaseActivity<ActivityO5wangZyjlHomeworkRecord4PreviewBinding>() {

    /**
     * Ordered photo paths; an index here matches the pager position and the adapter's SparseArray
     * keys, and processImage may replace an entry with the path of a rotated copy.
     */
    var photos: MutableList<String> = ArrayList()

    /** 当前展示的页码，从0开始 */
    internal var currentIndex: Int = 0

    /** 作业类型 */
    private var taskType = 2

    /**
     * Stays null until initViewPager runs after processing, so a commit before then finds no crop
     * views and uses the stored PhotoRect corners.
     */
    private var photoPagerAdapter: HomeworkPreviewPagerAdapter? = null

    /** ViewPager当前宽高 */
    private var viewPagerWidth = 0
    /**
     * Both sizes are measured inside the post block of initViewPager and stay 0 until then;
     * instantiateItem uses them to fit each image into the pager.
     */
    private var viewPagerHeight = 0
    private var photoSizeChanged: Boolean = false
    /**
     * Blocks a second commit while the IO preparation is running; it is cleared on the main thread
     * just before the upload starts.
     */
    private var committing: Boolean = false

    override fun viewBind(layoutInflater: LayoutInflater) =
        ActivityO5wangZyjlHomeworkRecord4PreviewBinding.inflate(layoutInflater)

    /**
     * The steps run in order: load the paths, wire the buttons, show the count, start processing,
     * then enable or disable the commit button.
     */
    override fun init() {
        //初始化数据
        photos.clear()
        (intent.getStringArrayListExtra("photos"))?.run {
            // Calling getPhotoRectInfo here registers a PhotoRect for every path up front; an
            // entry that already exists in the shared map is reused with its earlier type and
            // corners.
            if (this.isNotEmpty()) {
                photos.addAll(this)
                photos.forEach {
                    getPhotoRectInfo(it)
                }
            }
        }

        binding.markWrongQuestionIvDelete.onClick {
            deletePhoto()
        }

        initTaskTypeLayout()

        // Sends the current list back to the camera screen so the photos are kept, then closes
        // this screen.
        binding.markWrongQuestionTvTakePhoto2.onClick {
            // 继续拍摄
            Intent(this, ZyjlHomeworkCameraActivity::class.java).apply {
                if (photos.isNotEmpty()) {
                    putStringArrayListExtra("photos", ArrayList(photos))
                }
            }.run(::startActivity)
            finish()
        }

        binding.markWrongQuestionTvCommit.onClick {
            //提交
            commit(true)
        }
        initIndicator()
        preProcessImage()
        checkForCommitBtnState()
    }

    private fun initTaskTypeLayout() {

        taskType = 2
        taskTypeStateChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun taskTypeStateChanged() {
        binding.markWrongQuestionToolbarTvTitle.text = "作业预览"
        binding.markWrongQuestionTvCommit.text = "上传作业"
        binding.markWrongQuestionIvHelp.gone()
    }

    /**
     * The commit button is enabled only while at least one photo remains; deleting the last photo
     * disables it.
     */
    private fun checkForCommitBtnState() {
        // 至少保留一张图片
        val enable = photos.isNotEmpty()
        binding.markWrongQuestionTvCommit.isEnabled = enable
    }

    /**
     * The crop points are read from the adapter's views before switching to IO. Only pages that
     * are alive have views (the current page and up to one on each side), so other indices get
     * null and fall back to the corners saved in PhotoRect.
     */
    private fun commit(isNextCommit: Boolean) {
        if (photos.isNotEmpty()) {
            // 有图片信息
        } else {
            toastCError("请先拍点错题吧!")
            return
        }
        if (committing) return
        committing = true
        // The uploader's pending lists are cleared first so that a second commit does not add
        // paths from the first one again.
        ZyjlHomeworkRecord4TempUploader.resetPendingUploadInfo()
        val commitPhotos = ArrayList(photos)
        // One entry per photo, in the same order as commitPhotos; with 5 photos and page 2
        // showing, entries 1 to 3 can hold points and entries 0 and 4 are null.
        val cropPoints = commitPhotos.indices.map { index ->
            photoPagerAdapter?.cornerImageViews?.get(index)
                ?.takeIf { it.cropPointsValid() }?.getCropPoints()
        }
        launch(Dispatchers.IO) {
            commitPhotos.forEachIndexed { index, url ->
                val photoInfo = getPhotoRectInfo(url)
                // The type chooses what is uploaded: 2 uploads the enhanced file, 1 uploads a
                // perspective-corrected copy, and any other value uploads the original file.
                when (photoInfo.processType) {
                    2 -> {
                        // 第三方处理成功

                        ZyjlHomeworkRecord4TempUploader.imgs.add(photoInfo.newPhotoPath)
                        ZyjlHomeworkRecord4TempUploader.uploadImgs[photoInfo.newPhotoPath] = ""
                        ZyjlHomeworkRecord4TempUploader.thirdImages.add(photoInfo.newPhotoPath)
                    }
                    // The corners come from the live crop view, or from PhotoRect if there is
                    // none. A transform is tried only when there are exactly 4 corners.
                    1 -> {
                        // 本地模型处理
                        var cornors = cropPoints[index]
                        if (cornors == null) {
                            cornors = photoInfo.corner
                        }
                        Logger.d("commit photoPagerAdapter.cornors:${cornors.json()}")
                        var tempPhotoPath = ""
                        if (cornors != null && cornors.size == 4) {
                            val inputStream = FileInputStream(File(url))
                            val bitmapResult = runCatching {
                                val bitmapOptions = BitmapFactory.Options()
                                // Turning off scaling decodes the file at its own pixel size, with
                                // no density scaling, before the transform is applied.
                                bitmapOptions.inScaled = false
                                BitmapFactory.decodeStream(inputStream, null, bitmapOptions)
                            }
                            val bitmap = bitmapResult.getOrNull()
                            inputStream.closeSafely()
                            Logger.d("commit decodeStream,bitmap == null?${bitmap == null},error?${bitmapResult.exceptionOrNull()?.msg()}")
                            if (bitmap != null) {
                                val result =
                                    applyPerspectiveTransform(bitmap, cornors)
                                Logger.d("commit applyPerspectiveTransform,result != null?${result != null}")
                                val newFile =
                                    FileManager.saveToOuterFile(result)
                                if (newFile != null && newFile.exists()) {
                                    tempPhotoPath = newFile.absolutePath
                                }
                                bitmap.recycleSafely()
                            }
                        }
                        // If decoding, the transform or saving failed, the original file is
                        // uploaded instead.
                        if (tempPhotoPath.isEmpty()) {
                            tempPhotoPath = url
                        }
                        ZyjlHomeworkRecord4TempUploader.imgs.add(tempPhotoPath)
                        ZyjlHomeworkRecord4TempUploader.uploadImgs[tempPhotoPath] = ""
                        // 转换后的路径和原始路径一样, 说明操作失败,加到failedImages
                        if (tempPhotoPath == url) {
                            ZyjlHomeworkRecord4TempUploader.failedImages[tempPhotoPath] = cornors
                        }
                    }
                    else -> {
                        // 原始处理
                        ZyjlHomeworkRecord4TempUploader.imgs.add(url)
                        // These photos never got corners, so they are recorded with null corners.
                        ZyjlHomeworkRecord4TempUploader.uploadImgs[url] = ""
                        // 没有先检测角点的都可重试
                        ZyjlHomeworkRecord4TempUploader.failedImages[url] = null
                    }
                }
            }
            // The flag is reset and the upload is started on the main thread, because the upload
            // shows loading UI.
            withContext(Dispatchers.Main) {
                committing = false
                uploadTempHomeworks()
            }
        }
    }

    /**
     * 所有图片转换处理完成后提交
     */
    internal fun uploadTempHomeworks() {
        // On success the screen moves on and closes. On failure only the loading view is hidden,
        // and because committing is already false the user can press commit again.
        ZyjlHomeworkRecord4TempUploader.init(this) { success, failedPhotos, failedTimes ->
            hideLoading()
            if (success) {
                // 上传成功,完成后跳转
                toZyjlHomeworkRecord4Page()
                finish()
            } else {
                // 上传失败
            }
        }
        // Each progress report replaces the loading text, e.g. "上传进度:2/5".
        ZyjlHomeworkRecord4TempUploader.addUploadingCallback { cur, total, photoTotal ->
            Logger.d("正在上传:$cur/$total,总图片数:$photoTotal")
            showLoading("上传进度:$cur/$total")
        }
        showLoading("上传中...")
        ZyjlHomeworkRecord4TempUploader.uploadHomeworkInfo()
    }

    /**
     * The branch is chosen before removal. At index 0 the next photo moves into slot 0. At the
     * last index the index steps back by one. In the middle the index stays and the next photo
     * slides into it. With a single photo the first branch empties the list, the indicator shows
     * "0" and commit is disabled.
     */
    private fun deletePhoto() {
        if (photos.isNotEmpty()) {
            photoSizeChanged = true
            if (currentIndex == 0) {
                // 是第一张
                photos.removeAt(currentIndex)

                photoPagerAdapter?.notifyDataSetChanged()
                initIndicator()
            } else if (currentIndex == photos.size - 1) {
                // 是最后一张
                photos.removeAt(currentIndex)
                --currentIndex

                photoPagerAdapter?.notifyDataSetChanged()
                initIndicator()

                // The pager is moved 200 ms later so that the page rebuild started by
                // notifyDataSetChanged can finish first.
                globalPostDelayed(200) {
                    binding.markWrongQuestionVp.setCurrentItem(currentIndex)
                }
            } else {
                // 第一张和最后一张的中间
                photos.removeAt(currentIndex)

                photoPagerAdapter?.notifyDataSetChanged()
                initIndicator()

                globalPostDelayed(200) {
                    binding.markWrongQuestionVp.setCurrentItem(currentIndex)
                }
            }
        } else {
            toastCError("暂无图片!")
        }
        checkForCommitBtnState()
    }

    /**
     * Loading stays on screen until processImage hides it, whichever route the callback takes.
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
     * Enhances all type-0 photos at the same time. A photo whose enhancement fails, comes back
     * empty or cannot be saved gives null and stays type 0, so processImage then finds corners for
     * it.
     */
    private fun _3rdProcessImage() {

        launch {
            val results = withContext(Dispatchers.IO) {
                coroutineScope {
                    // Only type-0 photos are sent, so photos already enhanced or processed in an
                    // earlier visit (the map is shared) are not sent again.
                    photos.filter { url ->
                        getPhotoRectInfo(url).processType == 0
                    }.map { url ->
                        async {
                            runCatching {
                                ImageEnhanceManager.enhanceImage(File(url)).run {
                                    exceptionOrNull()?.run {
                                        Logger.d("ImageEnhanceManager处理失败:${this.message}")
                                    }
                                    getOrNull()
                                }?.takeIf {
                                    it.isNotEmpty()
                                }?.run {

                                    // The time plus a random UUID gives every saved file a new
                                    // name, even for photos saved in the same millisecond.
                                    val photoScanDir =
                                        FileManager.externalFileDir("photo_scan")
                                    val saveFile = File(
                                        photoScanDir,
                                        "photoScan@${System.currentTimeMillis()}_${UUID.randomUUID()}.jpg"
                                    )
                                    if (base64ToImageFile(this, saveFile)) {
                                        url to saveFile.absolutePath
                                    } else {
                                        null
                                    }
                                }
                            }.getOrNull()
                        }
                    }.awaitAll()
                }
            }
            // Each result pairs the original path with the saved file; the PhotoRect stays keyed
            // by the original path and only records the new path and type 2.
            results.forEach {
                it?.run {
                    getPhotoRectInfo(first).run {
                        newPhotoPath = second
                        processType = 2
                    }
                }
            }
            // Runs in every case; type-2 photos are left out of its corner step by the type-0
            // filter.
            processImage()
        }
    }

    /**
     * First reads the size of every photo, then finds corners for type-0 photos, then applies any
     * rotations to photos and to the map, and finally builds the pager on the main thread.
     */
    private fun processImage() {
        showLoading("处理中")
        launch(Dispatchers.IO) {
            photos.forEach { url ->
                val photoInfo = getPhotoRectInfo(url)
                val newPhotoUrl = photoInfo.realPhotoPath()

                // 获取原始图片大小，以便根据原始图片大小，计算ViewPager中图片
                // 最合适的大小
                kotlin.runCatching {
                    Logger.d("photoInfo:${photoInfo.json()}")
                    Logger.d("newPhotoUrl:$newPhotoUrl")
                    val bitmapOptions = BitmapFactory.Options()
                    bitmapOptions.inJustDecodeBounds = true
                    FileInputStream(File(newPhotoUrl)).use {
                        BitmapFactory.decodeStream(it, null, bitmapOptions)
                    }
                    // The size is stored under the original path but read from the file that will
                    // be shown. A failed bounds decode reports -1, which is clamped to 0 here, and
                    // instantiateItem then skips resizing the view.
                    photoSize[url] = max(bitmapOptions.outWidth, 0) to max(bitmapOptions.outHeight, 0)
                }
            }
            // Rotations are collected first and applied after the loop so that photos is not
            // changed while it is being filtered and iterated.
            val indexRotate = mutableMapOf<Int, String>()
            val rotateUrl = mutableMapOf<String, String>()
            photos.filter {
                getPhotoRectInfo(it).processType == 0
            }.forEach { url ->
                var bitmap: Bitmap? = null
                val result = runCatching {
                    val bitmapOptions = BitmapFactory.Options()
                    bitmapOptions.inScaled = false
                    FileInputStream(File(url)).use {
                        BitmapFactory.decodeStream(it, null, bitmapOptions)
                    }
                }
                bitmap = result.getOrNull()
                // Corners are chosen as follows: a failed decode or no detection gives the default
                // box; if the rotation step gives no path or no corners, the detected corners are
                // widened; a different path means the rotated corners are used and the swap is
                // recorded; the same path keeps the detected corners.
                var cornerPoints: MutableList<PointF>
                if (bitmap != null) {
                    val detectedCorners = ImageProcessProxy.detectCorner(bitmap)
                    bitmap.recycleSafely()
                    if (detectedCorners.isNullOrEmpty()) {
                        cornerPoints = defaultCorners()
                    } else {
                        val rCorner = ArrayList<PointF>()
                        // 图片如果旋转则使用针对性更高的方法
                        val rotateResult = runCatching {
                            ImageProcessProxy.rotateHomeworkPhotosV3(
                                url,
                                detectedCorners,
                                rCorner
                            )
                        }.getOrNull()
                        if (rotateResult.isNullOrEmpty() || rCorner.isEmpty()) {
                            cornerPoints = detectedCorners.toMutableList().apply {
                                ImageProcessProxy.expandCornerPointsHorizontally(this)
                            }
                        } else {
                            // 如果旋转了则替换角点和次序
                            if (rotateResult != url) {
                                indexRotate[photos.indexOf(url)] = rotateResult
                                rotateUrl[url] = rotateResult

                                cornerPoints = rCorner.apply {
                                    ImageProcessProxy.expandCornerPointsHorizontally(this)
                                }
                            } else {
                                cornerPoints = detectedCorners.toMutableList().apply {
                                    ImageProcessProxy.expandCornerPointsHorizontally(this)
                                }
                            }
                        }
                    }
                } else {
                    cornerPoints = defaultCorners()
                }
                Logger.d("points:${cornerPoints.json()}")
                // A photo that does not have exactly 4 corners still becomes type 1 but gets no
                // stored corners, so instantiateItem detects them again when its page is shown.
                if (cornerPoints.size != 4) {
                    getPhotoRectInfo(url).processType = 1
                } else {
                    getPhotoRectInfo(url).run {
                        corner = cornerPoints.toMutableList()
                        processType = 1
                    }
                }
            }
            // Each rotated photo takes the old photo's place in the list. Its size is read again
            // under the new path, because instantiateItem looks up sizes by the path in photos.
            indexRotate.forEach { (t, u) ->
                photos[t] = u
                kotlin.runCatching {
                    val bitmapOptions = BitmapFactory.Options()
                    bitmapOptions.inJustDecodeBounds = true
                    FileInputStream(File(u)).use {
                        BitmapFactory.decodeStream(it, null, bitmapOptions)
                    }
                    photoSize[u] = bitmapOptions.outWidth to bitmapOptions.outHeight
                }
            }
            // The PhotoRect is moved to the rotated path so later lookups by that path find its
            // corners and type 1.
            rotateUrl.forEach { (t, u) ->
                photoRectInfo.remove(t)?.run {
                    photoPath = u
                    photoRectInfo[u] = this
                }
            }
            withContext(Dispatchers.Main) {
                hideLoading()
                initViewPager()
            }
        }
    }

    /**
     * Four points listed clockwise from the top-left, each 2.5% in from the edges, with values
     * between 0 and 1.
     */
    private fun defaultCorners(): MutableList<PointF> {
        return mutableListOf(
            PointF(0.025f, 0.025f),
            PointF(0.975f, 0.025f),
            PointF(0.975f, 0.975f),
            PointF(0.025f, 0.975f)
        )
    }

    /** 图片与其原始宽高的映射 */
    private var photoSize: MutableMap<String, Pair<Int, Int>> = mutableMapOf()

    /**
     * 初始化ViewPager
     */
    internal fun initViewPager() {
        // Posting waits for layout, so the measured sizes are real; the adapter is created only
        // here, after processing.
        binding.markWrongQuestionVp.post {
            viewPagerWidth = binding.markWrongQuestionVp.measuredWidth
            viewPagerHeight = binding.markWrongQuestionVp.measuredHeight
            photoPagerAdapter = HomeworkPreviewPagerAdapter()
            // One page on each side is kept alive, so at most three pages have crop views
            // registered in the adapter.
            binding.markWrongQuestionVp.offscreenPageLimit = 1
            binding.markWrongQuestionVp.addOnPageChangeListener(
                object : LazyViewPager.SimpleOnPageChangeListener() {

                    override fun onPageSelected(position: Int) {
                        currentIndex = position
                        onIndicatorChanged()
                    }
                })
            binding.markWrongQuestionVp.adapter = photoPagerAdapter
        }
    }

    private fun initIndicator() {
        // Shows the total, e.g. "/5"; the current number is set next to it.
        binding.markWrongQuestionTvPhotoCount.text = "/${photos.size}"
        onIndicatorChanged()
    }

    /**
     * Shows a 1-based number, e.g. index 2 shows "3"; an empty list shows "0".
     */
    internal fun onIndicatorChanged() {
        binding.markWrongQuestionTvIndicator.text =
            if (photos.size > 0) {
                (currentIndex + 1).toString()
            } else {
                "0"
            }
    }

    /**
     * 上传成功后的跳转，当前为空实现
     */
    private fun toZyjlHomeworkRecord4Page() {
    }

    /**
     * Keeps each page's views by position so commit and destroyItem can reach them. Each page is
     * tagged with its path so destroyItem finds the right PhotoRect.
     */
    inner class HomeworkPreviewPagerAdapter : PagerAdapter() {
        val photoViews: SparseArray<PhotoView> = SparseArray()
        val cornerImageViews: SparseArray<CropImageView2> = SparseArray()

        override fun getCount(): Int {
            return photos.size
        }

        @SuppressLint("SetTextI18n")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemLayout: View = LayoutInflater.from(container.context).inflate(
                R.layout.zyjl_vp_o5wang_item_mark_wrong_question, null
            )
            val photoView =
                itemLayout.findViewById<PhotoView>(R.id.rv_item_mark_wrong_question_pv)
            val cornerImageView =
                itemLayout.findViewById<CropImageView2>(R.id.rv_item_mark_wrong_question_civ)
            val tvPhotoType =
                itemLayout.findViewById<TextView>(R.id.rv_item_mark_wrong_question_tv_photo_type)
            cornerImageView.addOnStateChangedListener {
            }
            photoViews.put(position, photoView)
            // The tag is the photo path, which destroyItem uses to find the PhotoRect for this
            // page.
            itemLayout.tag = photos.getOrNull(position)

            cornerImageViews.put(position, cornerImageView)

            photoView.scaleType = ImageView.ScaleType.FIT_CENTER
            photoView.setOnMatrixChangeListener {
            }

            // Shows a label for the photo type. The size is taken from photoSize, or read from the
            // file's bounds if missing, and the view is sized to fit the pager.
            photos.getOrNull(position)?.run {
                val photoInfo = getPhotoRectInfo(this)
                val newPhotoUrl = photoInfo.realPhotoPath()
                tvPhotoType.text = when (photoInfo.processType) {
                    0 -> {
                        "未处理"
                    }
                    1 -> {
                        "本地模型"
                    }
                    2 -> {
                        "夸克"
                    }
                    else -> {
                        "未知"
                    }
                }
                Logger.d("instantiateItem url:$this")
                var imageWidth = 0
                var imageHeight = 0
                photoSize[this]?.run {
                    imageWidth = first
                    imageHeight = second
                } ?: kotlin.run {
                    kotlin.runCatching {
                        // 计算ViewPager中图片的宽高
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        FileInputStream(File(newPhotoUrl)).use {
                            BitmapFactory.decodeStream(it, null, options)
                        }?.recycleSafely()
                        imageWidth = options.outWidth
                        imageHeight = options.outHeight
                    }
                }


                if (imageWidth > 0 && imageHeight > 0) {
                    val imageWidthF = imageWidth.toFloat()
                    val imageHeightF = imageHeight.toFloat()
                    // The smaller ratio keeps the whole image inside the pager; a 1080x1600 pager
                    // and a 3000x4000 image give min(0.36, 0.4) = 0.36, so the view is 1080x1440.
                    val scale = min(viewPagerWidth / imageWidthF, viewPagerHeight / imageHeightF)
                    cornerImageView.newWH(
                        (imageWidthF * scale).toInt(),
                        (imageHeightF * scale).toInt()
                    )
                }

                Glide.with(cornerImageView).load(newPhotoUrl).disallowHardwareConfig()
                    .skipMemoryCache(true)
                    .into(cornerImageView)
                // Only type-1 photos show editable crop points; other types get an empty list.
                if (photoInfo.processType != 1) {
                    cornerImageView.setCropPoints(listOf())
                } else {
                    val corner = photoInfo.corner
                    // 判断有无保存有效数据
                    if (corner.isNullOrEmpty() || corner.size != 4) {
                        Logger.d("instantiateItem[${position}]不存在corners，需检测")
                        launch(Dispatchers.IO) {
                            val bitmapResult = runCatching {
                                val bitmapOptions = BitmapFactory.Options()
                                bitmapOptions.inScaled = false
                                FileInputStream(File(this@run)).use {
                                    BitmapFactory.decodeStream(it, null, bitmapOptions)
                                }
                            }
                            val bitmap = bitmapResult.getOrNull()
                            val points = if (bitmap != null) {
                                Logger.d("[markWrongQuestionActivity] bitmap info ................... start")
                                Logger.d("width=${bitmap.width}")
                                Logger.d("height=${bitmap.height}")
                                Logger.d("byteCount=${bitmap.byteCount}")
                                Logger.d("allocationByteCount=${bitmap.allocationByteCount}")
                                Logger.d("[markWrongQuestionActivity] bitmap info ................... end")
                                runCatching { ImageProcessProxy.detectCorner(bitmap) }.getOrNull()
                                    ?: defaultCorners()
                            } else {
                                defaultCorners()
                            }
                            bitmap.recycleSafely()
                            Logger.d("points=${points.json()}")

                            withContext(Dispatchers.Main) {
                                // A detection result that does not have exactly 4 points is
                                // replaced with the default box, so a type-1 photo that has been
                                // shown always ends up with 4 stored corners.
                                if (points.size == 4) {
                                    photoInfo.corner = points.toMutableList()
                                    cornerImageView.setCropPoints(points)
                                } else {
                                    val defaultPoints = defaultCorners()
                                    photoInfo.corner = defaultPoints
                                    cornerImageView.setCropPoints(defaultPoints)
                                }
                            }
                        }
                    } else {
                        Logger.d("instantiateItem[${position}]已存在corners，无需重复检测")
                        cornerImageView.setCropPoints(corner)
                    }
                }
            }

            container.addView(itemLayout)
            return itemLayout
        }

        /**
         * Before the page is dropped, valid points edited on its crop view are copied into the
         * stored corner list in place, so they survive leaving the page and commit can use them
         * after the view is gone.
         */
        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            photoViews.remove(position)
            val view = cornerImageViews.get(position)
            val photoInfo =
                ((any as View).tag as? String)?.run { getPhotoRectInfo(this) }
            // 退出时角点改变的,再角点保存
            if (photoInfo != null) {
                if (photoInfo.processType == 1) {
                    // 已经处理过
                    val corners = photoInfo.corner
                    if (view != null && view.cropPointsValid()) {
                        corners!!.clear()
                        corners.addAll(view.getCropPoints())
                    }
                }
            }

            cornerImageViews.remove(position)

            container.removeView(any as View)
        }

        /**
         * Returning POSITION_NONE makes every page rebuild after notifyDataSetChanged, which
         * deletePhoto needs because positions shift after a removal.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * instantiateItem returns the inflated layout itself, so comparing the view to that object
         * is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }
    }

    /**
     * The map belongs to the class, not to an instance, so entries outlive this screen; returning
     * from the camera with the same paths reuses their types and corners.
     */
    companion object {
        /** url to photoRect */
        val photoRectInfo: MutableMap<String, PhotoRect> = mutableMapOf()

        /**
         * Returns the entry for the path, and on first use creates one with only photoPath set and
         * stores it in the map.
         */
        fun getPhotoRectInfo(photoPath: String): PhotoRect {
            return photoRectInfo[photoPath] ?: run {
                PhotoRect().apply {
                    this.photoPath = photoPath
                }.apply {
                    photoRectInfo[photoPath] = this
                }
            }
        }
    }
}
