package com.jj.o5wang.add_question

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jj.common.utils.FileManager
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.newHeight
import com.jj.common.utils.px
import com.jj.common.utils.toastCError
import com.jj.o5wang.add_question.widget.HomeworkCheckBottomSheetBehavior
import com.jj.o5wang.add_question.widget.WrapLinearLayout
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.visible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import okhttp3.internal.toImmutableList

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {

    private var currentQuestionIndex :Int = 0
    internal val questionRectImages : MutableMap<String, String> = mutableMapOf()
    private val questionDetailMaps: MutableMap<String, QuestionDetailInfo> = mutableMapOf()
    
    private var COLOR_WRONG_QUESTION_ADD: Int = 0
    private var COLOR_WRONG_QUESTION_ADDED: Int = 0
    private var bottomSheetBehavior: HomeworkCheckBottomSheetBehavior<WrapLinearLayout>? = null
    private fun showQuestionBottomSheet() {
        bottomSheetBehavior?.expand(binding.homeworkCheckVQuestionDetail)
    }

    private fun hideQuestionBottomSheet() {
        bottomSheetBehavior?.collapse(binding.homeworkCheckVQuestionDetail)
    }

    private var homeworkPagerAdapter: QuestionAdapter? = null
    private var currentHomework : Homework? = null
    private val homeworks : MutableList<Homework> = mutableListOf()
    private var wrongBitmap : Bitmap? = null
    private var rightBitmap : Bitmap? = null
    private fun onQuestionSourceChanged() {
        val currentIndex = binding.homeworkCheckVp.currentItem
        // A missing homework yields id 0 and an empty list. loadQuestionRectImages then clears
        // every cached crop path.
        currentHomework = homeworks.getOrNull(currentIndex)
        val questionIds = currentHomework?.rects?.toImmutableList() ?: emptyList()
        loadQuestionRectImages(currentHomework?.id?:0L,questionIds)
        initQuestionRectIndicator(questionIds)
    }

    private fun onQuestionIndexChanged() {
        val questionId=currentHomework?.rects?.getOrNull(currentQuestionIndex)?.id

        val isAdded = questionId?.let {
            // A question whose detail has not been fetched counts as not added. Only has_add equal
            // to the string "1" counts as added.
            val questionDetailInfo = questionDetailMaps[it]
            questionDetailInfo?.has_add == "1"
        }?:false

        if (isAdded) {
            binding.homeworkCheckIvAddQuestion2.setImageResource(R.drawable.o5wang_icon_add_grey24)
            binding.homeworkCheckTvAddQuestion2.text="已添加"
            binding.homeworkCheckTvAddQuestion2.setTextColor(COLOR_WRONG_QUESTION_ADDED)
        } else {
            binding.homeworkCheckIvAddQuestion2.setImageResource(R.drawable.o5wang_icon_add_blue_24)
            binding.homeworkCheckTvAddQuestion2.text="加错题本"
            binding.homeworkCheckTvAddQuestion2.setTextColor(COLOR_WRONG_QUESTION_ADD)
        }
    }

    private fun initQuestionRectIndicator(questionIds: List<HomeworkQuestionRect>) {

        binding.homeworkCheckVQuestionDetailIndicator.let { vIndicator ->

            vIndicator.setBackgroundColor(Color.WHITE)

            val navigator = CommonNavigator(this)
            navigator.setTitleMargins(0,ScreenUtil.dp2px(8),0,0)
            navigator.setScrollPivotX(0.35f)
            navigator.isFollowTouch = true
            navigator.adapter = object : CommonNavigatorAdapter() {
                private val defaultLeft = 3
                private val defaultRight = 3
                private val indicatorMinWidth = ScreenUtil.dp2px(55)

                override fun getCount(): Int {
                    return questionIds.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                    return object : View(context),IPagerTitleView, IMeasurablePagerTitleView {
                        var text = "${index + 1}"
                        private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

                        override fun getContentLeft(): Int {
                            // Content is a fixed indicatorMinWidth band centered in the title.
                            // With a 100px title and a 55dp band of 165px, contentLeft is 32px
                            // left of the view's left edge.
                            return left+(width-indicatorMinWidth)/2
                        }

                        override fun getContentRight(): Int {
                            return contentLeft+indicatorMinWidth
                        }

                        init {
                            paint.textAlign = Paint.Align.CENTER
                            paint.textSize = ScreenUtil.sp2px(10f).toFloat()
                        }

                        override fun onSelected(index: Int, totalCount: Int) {
                            paint.style = Paint.Style.FILL_AND_STROKE
                            paint.color = Color.WHITE
                            invalidate()
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            paint.style = Paint.Style.STROKE
                            paint.color = Color.BLACK
                            invalidate()
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {

                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {

                        }

                        override fun onDraw(canvas: Canvas?) {
                            canvas?.let { canvas ->
                                val contentBounds = Rect(
                                    contentLeft,
                                    top,
                                    contentRight,
                                    bottom
                                )
                                val offset = contentBounds.height() * 0.4f
                                val top = contentBounds.top + offset
                                val fontMetric = paint.fontMetrics
                                val textHeight = fontMetric.bottom - fontMetric.top
                                // This baseline puts the vertical middle of the text's font box at
                                // 40% of the content height, whatever the font size.
                                val baselineY = top + textHeight / 2 - fontMetric.bottom

                                canvas.drawText(
                                    text,
                                    (contentBounds.width() / 2).toFloat(),
                                    baselineY,
                                    paint
                                )
                            }
                        }

                        override fun getContentBottom(): Int {
                            return bottom
                        }

                        override fun getContentTop(): Int {
                            return top
                        }

                        override fun needPagerSelectedAnimator(): Boolean {
                            return false
                        }

                        override fun notifyAttach() {

                        }

                    }

                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    var length = 1
                    val minLineWidth = ScreenUtil.dp2px(14f)
                    val maxLineWidth = minLineWidth*2
                    val indicator = object : View(context),IPagerIndicator {

                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                            // The line grows from minLineWidth to maxLineWidth as the page offset
                            // goes from 0 to 1. With min 42px and max 84px, offset 0.5 gives 63px.
                            // When position equals length, it shrinks the other way.
                            val indicatorLength = if (position == length) {
                                val offset = maxLineWidth -minLineWidth
                                offset-offset*positionOffset+minLineWidth
                            } else {
                                val offset = maxLineWidth -minLineWidth
                                offset*positionOffset+minLineWidth
                            }.toInt()
                            if (indicatorLength==minLineWidth) {
                                binding.homeworkCheckVQuestionDetailIndicator.setPadding(defaultLeft,0,defaultRight,0)
                            } else {
                                // Half the extra width is added to each side's padding to keep the
                                // line centered. For example, 63px against 42px adds 10px left and
                                // right.
                                val addWidth = (indicatorLength-minLineWidth)/2
                                binding.homeworkCheckVQuestionDetailIndicator.setPadding(defaultLeft+addWidth,0,defaultRight+addWidth,0)
                            }
                            val lp = layoutParams
                            lp.width = indicatorLength
                            layoutParams = lp
                            requestLayout()
                            invalidate()
                        }
                        override fun onPageSelected(position: Int) {
                        }
                        override fun onPageScrollStateChanged(state: Int) {
                        }

                        override fun getLineWidth(): Float {
                            // The count-specific branches use integer division by the count. For
                            // example, with min 42px and max 84px, 9 items give 42+8*(84/9=9) =
                            // 114. 4 items give 42+3*21+42 = 147.
                            val lineWidth = if (length == 1) {
                                 minLineWidth
                            } else if (length == 9){
                                 minLineWidth+(length-1)*(maxLineWidth/9)
                            }else{
                                (minLineWidth+(length-1)*(maxLineWidth/length)).toInt()+minLineWidth
                            }
                            return lineWidth.toFloat()
                        }

                        override fun getLineHeight(): Float {
                            return ScreenUtil.dp2px(3f).toFloat()
                        }

                        override fun onPositionDataProvide(dataList: List<PositionData?>?) {
                            // A null list counts as one item, so length is never 0 here.
                            val size = dataList?.size ?: 1
                            dataList?.let {
                                it.forEach {
                                    Logger.d("PositionData:"+it)
                                }
                            }
                            if (size!=length ) {
                                length = size
                            }
                        }
                        override fun draw(canvas: Canvas?) {
                            super.draw(canvas)
                        }
                    }
                    indicator.setBackgroundColor(Color.TRANSPARENT)
                    return indicator
                }
            }
            vIndicator.navigator = navigator

        }
    }

    private fun showQuestionLayout() {
        binding.homeworkCheckVQuestionDetailRoot.visible()
    }

    private fun createWrongStateIcon() {
        // Decoded once and kept for the activity's life. Later calls reuse the same bitmap.
        if (wrongBitmap != null) return
        val options = BitmapFactory.Options()
        options.inScaled = false // 禁止系统根据像素密度来进行缩放，默认是允许的
        wrongBitmap  = BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_wrong_red_24_v2,options)
    }

    private fun createRightStateIcon() {
        if (rightBitmap != null) return
        val options = BitmapFactory.Options()
        options.inScaled = false // 禁止系统根据像素密度来进行缩放，默认是允许的
        rightBitmap  = BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_correct_green_24_v2,options)
    }

    internal fun loadQuestionRectImage(questionIndex: Int) {
        // The added-to-wrong-book notice is only hidden when moving to a different question, not
        // when the same one is redrawn.
        if (currentQuestionIndex!=questionIndex) {
            binding.homeworkCheckVAddedWrongQuestionNotice.gone()
        }
        currentQuestionIndex = questionIndex
        val questionRect = currentHomework?.rects?.getOrNull(questionIndex)
        var currentHomeworkImageIndex = binding.homeworkCheckVp.currentItem
        val annotationBoxes = homeworkPagerAdapter?.targetViewHolder(currentHomeworkImageIndex)?.pv?.allBoxes()
        val questionRectId = questionRect?.id ?: ""
        createWrongStateIcon()
        createRightStateIcon()
        // Icons from the previous question are removed first. Without this, marks from several
        // questions would stack up.
        binding.homeworkCheckVQuestionDetailFlQuestion.removeAllViews()
        val croppedImage: String? = questionRectImages[questionRectId]
        Logger.d("croppedImage:${croppedImage}")
        if (!croppedImage.isNullOrEmpty()) {
            var width = currentHomework!!.imgWidth
            var height = currentHomework!!.imgHeight
            binding.homeworkCheckVQuestionDetailVQuestion.visible()
            var imageHeight = 0f
            var imageWidth = 0f
            try {
                if (questionRect != null) {
                    // 计算宽高比
                    val aspectRatio = questionRect.h * 1.0f * height / (questionRect.w * width)
                    imageWidth = (ScreenUtil.screenWidth - ScreenUtil.dp2px(40)).toFloat()
                    imageHeight = aspectRatio * imageWidth
                    binding.homeworkCheckVQuestionDetailVQuestion.newHeight(imageHeight.toInt())
                }
            } catch (e: Throwable) {

            }
            Glide
                .with(binding.homeworkCheckVQuestionDetailIvQuestion)
                .load(croppedImage!!)
                .transforms(
                    RoundedCorners(8.px())
                )
                .disallowHardwareConfig()
                .skipMemoryCache(true)
                .into(binding.homeworkCheckVQuestionDetailIvQuestion)

            val wrongStateIconSize = ScreenUtil.dp2px(24)
             // Only marks not flagged deleted (del_status 0) whose center falls inside this rect
             // get an icon. status 1 shows the right icon, anything else the wrong icon.
             annotationBoxes?.filter {
                    (it.del_status==0 && (questionRect?.toRectF()?.contains(it.relativeRect.centerX(),it.relativeRect.centerY()) ?:false))
                }?.forEach {  // 圈选区域相对于文件原始尺寸的坐标
                val annotationRelativeRect = it.relativeRect

                // 圈选区域的中心点
                val annotationRelativeX = annotationRelativeRect.centerX()
                val annotationRelativeY = annotationRelativeRect.centerY()
                // 圈选区域的中心点相对于作业区域的比例坐标
                val questionRateX = (annotationRelativeX-(questionRect!!.x))/questionRect.w
                val questionRateY =  (annotationRelativeY-(questionRect.y))/questionRect.h
                // 计算出最终相对父view的坐标
                val wrongStateIconView = ImageView(binding.homeworkCheckVQuestionDetailFlQuestion.context)
                wrongStateIconView.setImageBitmap(if (it.status == 1) rightBitmap!! else wrongBitmap!!)
                val layoutParams = FrameLayout.LayoutParams(wrongStateIconSize, wrongStateIconSize)
                layoutParams.leftMargin = (questionRateX*imageWidth - wrongStateIconSize/2f).toInt()
                layoutParams.topMargin = (questionRateY*imageHeight - wrongStateIconSize/2f).toInt()
                binding.homeworkCheckVQuestionDetailFlQuestion.addView(wrongStateIconView,layoutParams)
            }
        } else {
            binding.homeworkCheckVQuestionDetailVQuestion.gone()
        }
    }

    private fun fetchQuestionInfoV2(questionIndex: Int) {
        val homeworkId = currentHomework?.id
        val questionRectId = currentHomework?.rects?.getOrNull(questionIndex)?.id
        Logger.d("fetchQuestionInfoV2,imgId=$homeworkId,questionRectId=$questionRectId")
        // Returns early when there is no current homework or the index is out of range.
        if (homeworkId == null || questionRectId==null) {
            return
        }
        val questionInfo = questionDetailMaps[questionRectId]
    }

    internal fun fetchQuestionInfo(questionIndex: Int) {
        val homeworkId = currentHomework?.id
        val questionRectId = currentHomework?.rects?.getOrNull(questionIndex)?.id
        if (homeworkId != null && questionRectId!=null) {
            // displayQuestionInfo reads questionDetailMaps, so it shows nothing unless that map
            // holds this id. The add button is refreshed after the detail arrives, so it reflects
            // has_add.
            fetchQuestionDetail(homeworkId, questionRectId) { info,errMsg ->
                if (info != null) {
                    displayQuestionInfo(homeworkId ,questionRectId)
                    onQuestionIndexChanged()
                } else {
                    errMsg.toastCError()
                }
            }
        }
    }

    private fun displayQuestionInfo(homeworkId: Long, questionId: String) {
        // The detail text goes into a script call string, so json() output must form a valid
        // JavaScript argument.
        val questionDetailInfo = questionDetailMaps[questionId] ?: return
        binding.homeworkCheckVQuestionDetailWebview.evaluateJavascript(
            "javascript:setData(${questionDetailInfo.html_data.json()})"
        ) {  }
    }

    private fun loadQuestionRectImages(imgId: Long, questionIds: List<HomeworkQuestionRect>) {
        // With no rects, all crop paths are dropped, including those of other homeworks.
        if (questionIds.isEmpty()) {
            questionRectImages.clear()
            return
        }
        val externalFileDir = FileManager.externalFileDir("homework_check_question_rects")
        if (!externalFileDir.exists()) {
            externalFileDir.mkdir()
        }
        val firstCroppedImage = File(externalFileDir, "${imgId}_${questionIds.first().id}.jpg")
        val hasCropped = questionRectImages.containsKey(firstCroppedImage.absolutePath)
        if (hasCropped) {
            Logger.d("[内存]已经裁剪过了，直接返回")
            return
        }
        // This only restores crops already on disk. It never creates them, because that needs the
        // page bitmap passed to cropQuestionRectImages.
        if (firstCroppedImage.exists()) {
            // 已经裁剪过了，直接返回
            Logger.d("[硬盘]已经裁剪过了，直接返回")
            questionIds.forEach {
                val croppedImage = File(externalFileDir, "${imgId}_${it.id}.jpg")
                if (croppedImage.exists()) {
                    questionRectImages[it.id] = croppedImage.absolutePath
                }
            }
            return
        }
    }
    internal fun cropQuestionRectImages(imgId: Long, questionIds: List<HomeworkQuestionRect>, bitmap: Bitmap) {
        // If any rect id is 10 characters long and starts with "2000", nothing in the list is
        // cropped and the map is left unchanged.
        val isPointMode = questionIds.filter {
            it.id.length == 10 && it.id.startsWith("2000")
        }.isNotEmpty()
        if (questionIds.isNotEmpty() && !isPointMode) {
            val externalFileDir = FileManager.externalFileDir("homework_check_question_rects")
            if (!externalFileDir.exists()) {
                externalFileDir.mkdir()
            }
            val firstCroppedImage = File(externalFileDir, "${imgId}_${questionIds.first().id}.jpg")
            val hasCropped = questionRectImages.containsKey(firstCroppedImage.absolutePath)
            if (hasCropped) {
                Logger.d("[内存]已经裁剪过了，直接返回")
                return
            }
            // The first rect's file is taken as the sign that this image was cropped before. Only
            // ids whose files exist are put in the map, and nothing is cropped again.
            if (firstCroppedImage.exists()) {
                // 已经裁剪过了，直接返回
                Logger.d("[硬盘]已经裁剪过了，直接返回")
                questionIds.forEach {
                    val croppedImage = File(externalFileDir, "${imgId}_${it.id}.jpg")
                    if (croppedImage.exists()) {
                        questionRectImages[it.id] = croppedImage.absolutePath
                    }
                }
                return
            }
            launch(Dispatchers.IO) {
                val startTimeMillis = System.currentTimeMillis()
                questionIds.forEach {
                    val croppedImage = File(externalFileDir, "${imgId}_${it.id}.jpg")
                    if (croppedImage.exists()) {
                        questionRectImages[it.id] = croppedImage.absolutePath
                        return@forEach
                    }

                    val left = it.x
                    val top = it.y

                    // A crop that throws yields null here. The loop keeps going, so one bad rect
                    // does not stop the rest.
                    val croppedImagePath = runCatching {
                        bitmap.cropBit(
                            left,
                            top,
                            it.w,
                            it.h,
                            croppedImage.absolutePath
                        )
                    }.getOrNull()
                    if (croppedImagePath != null) {
                        // The rotated result overwrites the crop at the same path, so map entries
                        // always point at the final file.
                        val degrees = bitmap.getRotateAngle(croppedImagePath)
                        if (degrees != 0) {
                            val srcBitmap = BitmapFactory.decodeFile(croppedImagePath)
                            val rotatedBitmap = Bitmap.createBitmap(
                                srcBitmap, 0, 0, srcBitmap.width,
                                srcBitmap.height, Matrix().apply {
                                    postRotate(degrees.toFloat())
                                }, true
                            )
                            rotatedBitmap.saveToPath(croppedImage.absolutePath, Bitmap.CompressFormat.JPEG)
                            questionRectImages[it.id] = croppedImage.absolutePath
                            srcBitmap.recycle()
                            rotatedBitmap.recycle()
                        } else {
                            questionRectImages[it.id] = croppedImage.absolutePath
                        }
                    } else {
                        questionRectImages[it.id] = croppedImage.absolutePath
                    }
                }
                // The caller hands over the bitmap: it is recycled once every rect has been
                // cropped, so it must not be drawn or reused afterwards.
                bitmap.recycle()
                // The user may have paged to another homework while cropping ran. The detail view
                // is only redrawn if the image just cropped is still the current one.
                launch(Dispatchers.Main) {
                    val currentHomeworkId = currentHomework?.id ?: 0L
                    if (currentHomeworkId == imgId) {
                        loadQuestionRectImage(binding.homeworkCheckVp.currentItem)
                    }
                }
                Logger.d("裁剪耗时：${System.currentTimeMillis() - startTimeMillis}ms")
            }
        }
    }
}
