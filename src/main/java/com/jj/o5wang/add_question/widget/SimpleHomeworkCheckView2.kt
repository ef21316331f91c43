/*
 * Overlays grading marks on a large zoomable image. Annotation boxes from a Homework are stored as
 * 0–1 relative rects. They are turned into source-pixel rects only when first needed, then mapped
 * to view coordinates each frame, and each box with status 1 or 2 gets an icon. Icon rects are
 * shrunk in pairs until no two overlap by more than a limit that grows with zoom. Then a
 * translucent mask covers the view, with a hole cut over the box chosen by highlightRect. A touch
 * that goes down and up inside the touch slop reports the box under the finger, or the dismiss
 * callback if there is none. All zoom-dependent sizes use the ratio between the current scale and
 * the scale recorded in onImageLoaded.
 */
package com.jj.o5wang.add_question.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.pxFloat
import com.jj.common.utils.sp2pxFloat
import com.jj.o5wang.add_question.Homework
import com.jj.o5wang.http.PigaiRect
import com.fenledex.jj.R
import kotlin.math.abs
import kotlin.math.max

/**
 * Hit tests and drawing use the library's sWidth and sHeight. The width and height passed to
 * initBitmapRect are kept apart from them.
 */
class SimpleHomeworkCheckView2(context: Context, attrs: AttributeSet?) : SubsamplingScaleImageView(context, attrs) {
    private var bitmapHeight = 0

    /**
     * Only stores the size. In this class, only bitmapRect reads it back.
     */
    fun initBitmapRect(width: Int, height: Int) {
        bitmapHeight = height
        bitmapWidth = width
    }

    private var bitmapWidth = 0

    /**
     * Returns the pair as (width, height), the reverse of the order in which they are stored.
     */
    fun bitmapRect(): Pair<Int, Int> = Pair(bitmapWidth, bitmapHeight)

    constructor(context: Context) : this(context, null)


    /**
     * Equality and hashCode use only id. Two boxes with the same id but different rects or
     * statuses therefore match in contains, remove, sets and maps. The generated copy and toString
     * still use every field.
     */
    data class AnnotationBox(
        var id: Int,
        var imgId: Long = 0,
        var relativeRect: RectF = RectF(0.1f, 0.1f, 0.3f, 0.3f),  // 相对位置 0.0-1.0
        var actualRect: RectF = RectF(0f, 0f, 0f, 0f),           // 实际位置（初始化为空）
        var status: Int = 0,//1 = 正确，2 = 错误
        var status_origin: Int = 0,//1 = 正确，2 = 错误
        var del_status: Int = 0,//1 = 已删除
        var rect_change_status: Int = 0
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as AnnotationBox

            return id == other.id
        }

        override fun hashCode(): Int {
            return id
        }
    }

    /**
     * Equal boxes share id and imgId, so they build the same "imgId_id" string and get the same
     * hash, which keeps hashCode consistent with equals.
     */
    data class QuestionBox(
        var id: String,
        var imgId: Long = 0,
        var relativeRect: RectF = RectF(0.1f, 0.1f, 0.3f, 0.3f),  // 相对位置 0.0-1.0
        var actualRect: RectF = RectF(0f, 0f, 0f, 0f),           // 实际位置（初始化为空）
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as QuestionBox

            return id == other.id && imgId == other.imgId
        }

        override fun hashCode(): Int {
            return (imgId.toString() + "_" + id).hashCode()
        }
    }

    /**
     * Acts as a lazy cache. actualRect is filled only while it is empty, and onImageStateChanged
     * is the only place that empties it. Example: relative (0.1, 0.1, 0.3, 0.3) on a 1000×2000
     * source gives (100, 200, 300, 600). RectF.isEmpty is also true for zero-width or inverted
     * rects, so these are recomputed on every call.
     */
    private fun calcActual(box: AnnotationBox, sWidth: Int, sHeight: Int): RectF {
        if (box.actualRect.isEmpty) {
            box.actualRect.set(
                box.relativeRect.left * sWidth,
                box.relativeRect.top * sHeight,
                box.relativeRect.right * sWidth,
                box.relativeRect.bottom * sHeight
            )
        }
        return box.actualRect
    }

    /**
     * Inverse of calcActual: it divides by the source size. It is skipped while actualRect is
     * empty, so a box that was never resolved keeps its original relative values. A zero sWidth or
     * sHeight would produce infinite or NaN values here.
     */
    private fun calcRelative(box: AnnotationBox, sWidth: Int, sHeight: Int) {
        if (!box.actualRect.isEmpty) {
            box.relativeRect.set(
                box.actualRect.left / sWidth,
                box.actualRect.top / sHeight,
                box.actualRect.right / sWidth,
                box.actualRect.bottom / sHeight
            )
        }
    }


    /**
     * Resolves the source rect if it is missing, then rewrites relativeRect from it, so both
     * fields describe the same area.
     */
    private fun finalBox(box: AnnotationBox, sWidth: Int, sHeight: Int) {
        calcActual(box, sWidth, sHeight)
        calcRelative(box, sWidth, sHeight)
    }

    /**
     * Same lazy conversion as the AnnotationBox overload, applied to QuestionBox.
     */
    private fun calcActual(box: QuestionBox, sWidth: Int, sHeight: Int): RectF {
        if (box.actualRect.isEmpty) {
            box.actualRect.set(
                box.relativeRect.left * sWidth,
                box.relativeRect.top * sHeight,
                box.relativeRect.right * sWidth,
                box.relativeRect.bottom * sHeight
            )
        }
        return box.actualRect
    }

    /**
     * Same inverse conversion as the AnnotationBox overload, also skipped while actualRect is
     * empty.
     */
    private fun calcRelative(box: QuestionBox, sWidth: Int, sHeight: Int) {
        if (!box.actualRect.isEmpty) {
            box.relativeRect.set(
                box.actualRect.left / sWidth,
                box.actualRect.top / sHeight,
                box.actualRect.right / sWidth,
                box.actualRect.bottom / sHeight
            )
        }
    }

    /**
     * Read only in onImageLoaded. It has to be set before the image finishes loading to change
     * minScale and maxScale.
     */
    private var enableMaxMinScale = false
    fun enableMaxMinScale(scalable: Boolean) {
        enableMaxMinScale = scalable
    }

    private var initScale = 1f
    /**
     * Holds newScale / initScale. Example: initScale 0.5 and current scale 1.0 give 2, so strokes,
     * text and icons are drawn twice their base size.
     */
    private var deltaScale = 1f  // 相对于初始缩放的变化比例

    // 基础值定义（dp值）
    private val baseStrokeWidth = 0.5f        // 基础矩形框描边宽度(dp)
    private val baseEditStrokeWidth = 0.5f      // 基础可编辑矩形框描边宽度(dp)
    private val baseCornerStrokeWidth = 4f      // 基础角标描边宽度(dp)
    private val baseCornerRadius = 4f           // 基础矩形框圆角半径(dp)
    private val baseIconSize = 32f             // 基础图标大小(dp)
    private val baseMinSizeDp = 24f             // 最小尺寸(dp)
    private var baseTextSizeSp = 10       // 基础文本大小(sp)
    private val baseCornerMarkerRadius = 8f     // 基础角标圆半径(dp)

    // 当前绘制参数（像素值）
    private var currentStrokeWidth = dpToPx(baseStrokeWidth)
    /**
     * These start at deltaScale 1 and are recomputed by updateDrawingParameters whenever the zoom
     * changes.
     */
    private var currentEditStrokeWidth = dpToPx(baseEditStrokeWidth)
    private var currentCornerStrokeWidth = dpToPx(baseCornerStrokeWidth)
    private var currentCornerRadius = dpToPx(baseCornerRadius)
    private var currentIconSize = dpToPx(baseIconSize)
    private var currentCornerMarkerRadius = dpToPx(baseCornerMarkerRadius)
    private var currentMinSizePx = dpToPx(baseMinSizeDp)
    private var currentTextSizePx = baseTextSizeSp.sp2pxFloat()

    /**
     * Multiplies each dp base by deltaScale, so marks grow and shrink with the image. Example:
     * deltaScale 2 makes the overlap limit 24 and the box stroke 1dp. The icon size is not changed
     * here; drawPigai multiplies it by deltaScale at draw time.
     */
    private fun updateDrawingParameters() {
        SCALED_MAX_OVERLAP_ALLOWED = MAX_OVERLAP_ALLOWED * deltaScale

        currentStrokeWidth = dpToPx(baseStrokeWidth * deltaScale)
        currentEditStrokeWidth = dpToPx(baseEditStrokeWidth * deltaScale)
        currentCornerStrokeWidth = dpToPx(baseCornerStrokeWidth * deltaScale)
        currentCornerRadius = dpToPx(baseCornerRadius * deltaScale)
        normalBoxPaint.strokeWidth = currentStrokeWidth
        editModeBoxPaint.strokeWidth = currentEditStrokeWidth
        cornerMarkerPaint.strokeWidth = dpToPx(2 * deltaScale)
        // 更新画笔属性
        drawTextPaint.textSize = (baseTextSizeSp * deltaScale).sp2pxFloat()
    }

    /**
     * A box's position in this list is the index passed to the click listener, highlightRect and
     * targetQuestionBox.
     */
    private val boxes = mutableListOf<AnnotationBox>() //此imageview持有的box框
    /**
     * allBoxes appends these after the live boxes and sets del_status = 1 on each.
     */
    private val removedBoxes = mutableListOf<AnnotationBox>()//此imageview被人工删除了的box框
    private var onQuestionClickListener: ((AnnotationBox, Int) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Set once a gesture passes the touch slop. While it is true, ACTION_UP does not count as a
     * tap. It is reset on up and cancel.
     */
    private var moved = false
    private var moved2 = false
    private var onRectChangingListener: ((Boolean) -> Unit)? = null
    private var touchRect = false
    private var touchCorner = false
    private var downX = 0f
    private var downY = 0f
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var tempClickAnnotationBox: AnnotationBox? = null   // 临时记录点击的框   编辑中的那个
    private var tempClickAnnotationBox2: AnnotationBox? = null   // 临时记录点击的框   编辑中的那个
    /**
     * pendingShowQuestionInfo and its index record the box under the finger on ACTION_DOWN, so
     * ACTION_UP can report it.
     */
    private var pendingAddAnnotationBoxPos: PointF? = null
    private var pendingShowQuestionInfo: AnnotationBox? = null
    private var pendingShowQuestionInfoIndex: Int = -1
    private var touchDeleteIcon = false
    private val STATUS_RIGHT = 1
    private val STATUS_WRONG = 2

    private var prevScale = 1f

    // 拦截双击事件，避免触发原生 DoubleTapZoom
    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // On the second down of a double tap this makes gestureDetector.onTouchEvent return
            // true. onTouchEvent then consumes that event without passing it to the library, so
            // its double-tap zoom never starts.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                Logger.d("QuestionImageView2: Double tap intercepted")
                return true// 禁用原生双击行为
            }

            // Single taps are resolved on ACTION_UP in handleNotInCheckTouchEvent, not here.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return false
            }
        })

    private val normalBoxPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = currentStrokeWidth  // 使用当前值
    }
    private val editModeBoxPaint = Paint().apply {
        color = Color.parseColor("#FF0396FF")
        style = Paint.Style.STROKE
        strokeWidth = currentEditStrokeWidth  // 使用当前值
    }
    private val cornerMarkerPaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(2f)  // 角标线条更粗
    }
    private val cornerFillPaint = Paint().apply {
        color = Color.parseColor("#66FF0000")
        style = Paint.Style.FILL
    }
    private val drawTextBgPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.FILL
    }
    private val drawTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = currentTextSizePx
    }
    private val textBodyStrokeSize = 0.5f
    private val normalTextBodySolidColor = Color.parseColor("#0D0396FF")
    private val normalTextBodyStrokeColor = Color.parseColor("#330396FF")

    /**
     * Both icons are decoded once at construction. inScaled = false keeps the resource's pixel
     * size, and drawBitmap stretches each icon into its destination rect.
     */
    private var stateWrongIcon: Bitmap = createWrongStateIcon()
    private var stateRightIcon: Bitmap = createRightStateIcon()
    private var resizeCorner = -1

    private val drawIconRectF = RectF()

    /**
     * Alpha 96 of 255 gives a partial darkening over the whole view.
     */
    private val maskPaint = Paint().apply {
        color = Color.argb(96, 0, 0, 0)
        style = Paint.Style.FILL
    }
    /**
     * CLEAR erases pixels inside the saved layer, which cuts the highlighted box out of the mask.
     */
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.FILL
    }
    private val dp4 = 4.pxFloat()

    /**
     * Rebuilt on every draw. The two lists must stay the same length, because
     * adjustOverlappingRects throws otherwise.
     */
    private val drawIconRectFs = mutableListOf<RectF>()
    private val drawIconRectFOuterLocations = mutableListOf<Boolean>()
    private val drawBitmapPaint = Paint()

    init {
        // Icons are drawn with this paint, so they appear half transparent.
        drawBitmapPaint.alpha = 128
    }

/**
 * 计算两个矩形是否重叠及重叠量
 * @return 重叠量，如果没有重叠则返回0
 */
    private fun calculateOverlapAmount(rect1: RectF, rect2: RectF): Float {
        // 检查是否有重叠
        if (rect1.right <= rect2.left || rect1.left >= rect2.right ||
            rect1.bottom <= rect2.top || rect1.top >= rect2.bottom) {
            // Touching edges do not count as overlap because the tests use <= and >=.
            return 0f
        }

        // 计算重叠区域的宽度和高度
        val overlapWidth = Math.min(rect1.right, rect2.right) - Math.max(rect1.left, rect2.left)
        val overlapHeight = Math.min(rect1.bottom, rect2.bottom) - Math.max(rect1.top, rect2.top)

        // Example: (0,0,10,10) and (6,2,20,8) overlap 4 wide and 6 high, so the result is 4.
        return if (overlapWidth > 0 && overlapHeight > 0) {
            // 选择重叠量较小的维度作为实际重叠量
            Math.min(overlapWidth, overlapHeight)
        } else {
            0f
        }
    }

    /**
     * 按超出的重叠量缩小两个矩形，各自承担一半
     */
    private fun shrinkRectByAmount(
        rect1: RectF,
        rect2: RectF,
        excessOverlap: Float,
        flag1: Boolean,
        flag2: Boolean,
        aspectRatio1: Float,
        aspectRatio2: Float
    ) {
        // 计算每个矩形需要缩小的量（各自承担一半）
        val shrinkAmount1 = excessOverlap / 2

        // 为两个矩形分别计算缩小量
        shrinkSingleRect(rect1, shrinkAmount1, flag1, aspectRatio1)
        // Both rects receive the same half. Example: an excess of 10 shrinks each one by 5.
        shrinkSingleRect(rect2, shrinkAmount1, flag2, aspectRatio2)
    }

    /**
     * 缩小单个矩形指定的量
     */
    private fun shrinkSingleRect(rect: RectF, shrinkAmount: Float, flag: Boolean, aspectRatio: Float) {
        // Width drops by shrinkAmount with a floor of 1, and height is derived from the aspect
        // ratio passed in, so the rect keeps its starting shape. Example: width 40, ratio 1,
        // shrink 5 gives 35×35. flag true keeps the left edge, false keeps the right edge, and the
        // vertical centre never moves.
        val originalWidth = rect.width()
        val originalHeight = rect.height()

        // 计算新的尺寸
        val newWidth = max(1f, originalWidth - shrinkAmount)
        val newHeight = newWidth / aspectRatio

        // 保持垂直中心，按 flag 固定左边或右边
        if (flag) {
            val centerY = (rect.top + rect.bottom) / 2
            rect.apply {
                right = left + newWidth
                top = centerY - newHeight / 2
                bottom = centerY + newHeight / 2
            }
        } else {
            val centerY = (rect.top + rect.bottom) / 2
            rect.apply {
                left = right - newWidth
                top = centerY - newHeight / 2
                bottom = centerY + newHeight / 2
            }
        }
    }

    /**
     * Works on copies, so the caller's rects are not changed. Each pass checks every pair and
     * shrinks those over the limit. It stops after a pass that finds none, or after 100 passes.
     * Shrinking never moves rects apart, and width is floored at 1, so the pass cap ends the loop
     * if overlap remains.
     */
    fun adjustOverlappingRects(
        rects: List<RectF>,
        flags: List<Boolean>,
    ): List<RectF> {
        if (rects.size != flags.size) {
            throw IllegalArgumentException("rects和flags的大小必须一致")
        }

        val resultRects = rects.map { RectF(it) }.toMutableList()
        val size = resultRects.size
        // Shadows the parameter, so every later read and shrink acts on the copies in resultRects.
        val rects = resultRects
        //计算每个矩形的宽高比
        val aspectRatios = rects.map { it.width() / it.height() }
        // 持续调整直到没有重叠（添加迭代次数限制防止死循环）
        var hasOverlap = true
        var iterationCount = 0
        while (hasOverlap && iterationCount < 100) {
            hasOverlap = false

            // 检查并调整所有重叠的矩形对
            for (i in 0 until size) {
                for (j in i + 1 until size) {
                    val rect1 = rects[i]
                    val rect2 = rects[j]

                    val overlapAmount = calculateOverlapAmount(rect1, rect2)

                    // 使用缩放后的最大允许重叠量进行判断
                    val maxAllowedOverlap = SCALED_MAX_OVERLAP_ALLOWED
                    // Example: at deltaScale 1 the limit is 12. An overlap of 20 gives an excess
                    // of 8, so each rect shrinks by 4 in this pass.
                    if (overlapAmount > maxAllowedOverlap) {
                        hasOverlap = true

                        val anAdjustedAmount = overlapAmount - maxAllowedOverlap // 计算需要调整的量

                        shrinkRectByAmount(rect1, rect2, anAdjustedAmount, flags[i], flags[j], aspectRatios[i], aspectRatios[j])

                    }
                }
            }
            iterationCount++
        }
        return resultRects
    }

    // 记录初始缩放比例
    override fun onImageLoaded() {
        // The scale at load time becomes the baseline for deltaScale. With enableMaxMinScale on
        // and initScale 0.4, zoom is limited to 0.2 through 1.2.
        super.onImageLoaded()
        initScale = scale
        if (enableMaxMinScale) {
            minScale = initScale / 2
            maxScale = initScale * 3
        }
        Logger.d("onImageLoaded,initScale=$initScale")
        updateDrawingParameters()
        // The listener is attached only here, so scale changes before the image loads are not
        // tracked.
        setOnStateChangedListener(object : SubsamplingScaleImageView.DefaultOnStateChangedListener() {
            override fun onScaleChanged(newScale: Float, origin: Int) {
                super.onScaleChanged(newScale, origin)
                this@SimpleHomeworkCheckView2.onScaleChanged(newScale, origin)
            }

            override fun onCenterChanged(newCenter: PointF?, origin: Int) {

            }
        })
    }

    /**
     * Example: initScale 0.5 and newScale 0.75 give deltaScale 1.5, and the view is redrawn with
     * the new sizes.
     */
    private fun onScaleChanged(newScale: Float, origin: Int) {
        this.deltaScale = newScale / initScale
        updateDrawingParameters()

        invalidate()
    }

    /**
     * -1 dims the whole view with no hole. An index outside boxes draws no mask at all, because
     * drawHighlightRect2 returns early.
     */
    private var highlightRectIndex = -1


    // 最大允许重叠量及其按缩放调整后的值
    private val MAX_OVERLAP_ALLOWED = 12f // 默认最大允许重叠量
    /**
     * Stays 8 until updateDrawingParameters first runs from onImageLoaded, and equals 12 ×
     * deltaScale after that.
     */
    private var SCALED_MAX_OVERLAP_ALLOWED = 8f // 根据缩放调整后的实际可用量

    // 绘制批改图标和高亮遮罩
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Source size and coordinate conversion are valid only once the library is ready.
        if (!isReady || sWidth <= 0 || sHeight <= 0) return
        // Icons are drawn before the mask, so icons outside the highlighted box are dimmed too.
        drawPigai(canvas)
        drawHighlightRect2(canvas)
    }

    private fun drawHighlightRect2(canvas: Canvas) {
        // 如果高亮区域索引有效，则绘制高亮区域及其周围的暗色框
        if (highlightRectIndex >= 0) {
            val highlightBox = boxes.getOrNull(highlightRectIndex) ?: return

            // 计算相对和实际坐标
            val relativeRect = highlightBox.relativeRect
            val center = center ?: return
            val zoom = scale

            val sWidth = sWidth
            val sHeight = sHeight
            // Rebuilt from relativeRect on every frame rather than read from the cached
            // actualRect.
            val relativeRect2 = RectF(
                (relativeRect.left.times(sWidth)),
                relativeRect.top.times(sHeight),
                (relativeRect.right.times(sWidth)),
                relativeRect.bottom.times(sHeight)
            )
            val width = width.toFloat()
            val height = height.toFloat()
            // Maps source pixels to view pixels by hand: (source − center) × scale + half the view
            // size. Example: center x 500, zoom 0.5, view 1080 wide turns source x 300 into 440.
            relativeRect2.set(
                (relativeRect2.left - center.x) * zoom + width / 2,
                (relativeRect2.top - center.y) * zoom + height / 2,
                (relativeRect2.right - center.x) * zoom + width / 2,
                (relativeRect2.bottom - center.y) * zoom + height / 2
            )

            // 绘制遮罩，完全排除高亮区域（包括边框）
            val expandedHighlightRect = RectF(relativeRect2)

            // Cuts a hole only if the highlighted box is at least partly on screen. Otherwise the
            // whole view is dimmed.
            if (RectF.intersects(
                    expandedHighlightRect,
                    RectF(0f, 0f, width, height)
                )
            ) {
                // 创建新的图层用于混合模式
                val saveCount = canvas.saveLayer(0f, 0f, width, height, null)

                // 绘制整个屏幕的半透明遮罩
                canvas.drawRect(0f, 0f, width, height, maskPaint)

                // 在高亮区域位置绘制透明矩形（使用RoundRect来保持圆角）
                canvas.drawRoundRect(
                    expandedHighlightRect,
                    dp4,
                    dp4,
                    clearPaint
                )

                // 恢复图层
                canvas.restoreToCount(saveCount)
            } else {
                // The highlighted box is off screen, so the plain mask covers everything.
                canvas.drawRect(0f, 0f, width, height, maskPaint)
            }
        } else {
            // No box is highlighted, so the entire view is dimmed.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        }

    }

    /**
     * The first pass builds an icon square centred on each box, currentIconSize × deltaScale wide.
     * Example: density 2 and deltaScale 1.5 give 96 px. Every flag is true, so shrinking keeps
     * each icon's left edge. The second pass draws the icon for each box into its adjusted rect.
     */
    private fun drawPigai(canvas: Canvas) {
        drawIconRectFs.clear()
        drawIconRectFOuterLocations.clear()
        boxes.forEachIndexed { index, box ->
            calcActual(box, sWidth, sHeight)
            val viewRect = getViewRect(box.actualRect) ?: return@forEachIndexed
            val drawIconRectF = RectF().apply {
                left = viewRect.centerX() - currentIconSize * deltaScale / 2
                right = viewRect.centerX() + currentIconSize * deltaScale / 2
                drawIconRectFOuterLocations.add(true)// 是否超出框外
                top = viewRect.centerY() - currentIconSize * deltaScale / 2
                bottom = viewRect.centerY() + currentIconSize * deltaScale / 2
            }
            drawIconRectFs.add(drawIconRectF)
        }
        // 调整互相重叠的图标位置
        val adjustedRects = adjustOverlappingRects(drawIconRectFs, drawIconRectFOuterLocations)

        boxes.forEachIndexed { index, box ->
            calcActual(box, sWidth, sHeight)
            val viewRect = getViewRect(box.actualRect) ?: return@forEachIndexed

            // 计算 RectF，优先放在右侧，如果超出图片宽度则放在框内
            if (viewRect.right + currentIconSize * deltaScale > sWidth) {
                // 放在框内右侧
                drawIconRectF.right = viewRect.right
                drawIconRectF.left = drawIconRectF.right - currentIconSize * deltaScale
            } else {
                // 放在框外右侧
                drawIconRectF.left = viewRect.right
                drawIconRectF.right = drawIconRectF.left + currentIconSize * deltaScale
            }
            // 纵向与框居中
            drawIconRectF.top = viewRect.centerY() - currentIconSize * deltaScale / 2
            drawIconRectF.bottom = viewRect.centerY() + currentIconSize * deltaScale / 2

            // Status 1 draws the right icon and 2 the wrong icon. Any other status draws nothing.
            val icon = when (box.status) {
                STATUS_RIGHT -> stateRightIcon
                STATUS_WRONG -> stateWrongIcon
                else -> null
            }

            // runCatching swallows any exception from drawBitmap, so one failing icon does not
            // stop the frame.
            icon?.let {
                runCatching {
                    canvas.drawBitmap(it, null, adjustedRects[index], drawBitmapPaint)
                }
            }
        }
    }

    /**
     * Fills actualRect first so the listener can read the box's source-pixel rect.
     */
    private fun showQuestionDetail(box: AnnotationBox, index: Int) {
        calcActual(box, sWidth, sHeight)
        onQuestionClickListener?.invoke(box, index)
    }


    /**
     * 处理点击框查看详情或关闭的触摸事件
     */
    private fun handleNotInCheckTouchEvent(event: MotionEvent): Boolean {
        // DOWN records the box under the finger. MOVE past the touch slop marks the gesture as a
        // drag. UP without a drag reports the pending box or calls the dismiss callback. Every
        // branch still passes the event to the library, so panning and pinching keep working.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                // 记录按下位置所在的框（然后更新pendingShowQuestionInfo）
                for ((index, box) in boxes.withIndex()) {
                    // There is no break, so when boxes overlap, the last matching box in the list
                    // wins.
                    if (isPointInRect(box, event.x, event.y)) {
                        // 点击事件
                        pendingShowQuestionInfo = box
                        pendingShowQuestionInfoIndex = index
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(event.x - downX)
                val deltaY = abs(event.y - downY)

                // Once the slop is passed, the gesture stays a drag until up or cancel.
                if (deltaX >= touchSlop || deltaY >= touchSlop) {
                    moved = true
                    return super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                moved = false
                pendingShowQuestionInfo = null
                pendingShowQuestionInfoIndex = -1
                onRectChangingListener?.invoke(false)
                return super.onTouchEvent(event)
            }

            MotionEvent.ACTION_UP -> {
                // showQuestionDetail returns Unit, which is non-null, so the elvis calls
                // onDismissCallback only when no box was pending.
                if (!moved) {
                    pendingShowQuestionInfo
                        ?.takeIf { pendingShowQuestionInfoIndex >= 0 }
                        ?.let { box ->
                            showQuestionDetail(box, pendingShowQuestionInfoIndex)
                        } ?: onDismissCallback?.invoke()
                }
                moved = false
                pendingShowQuestionInfo = null
                pendingShowQuestionInfoIndex = -1
                // The listener is told false on every up and cancel, whether or not anything
                // changed.
                onRectChangingListener?.invoke(false)
                return super.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)
    }


    /**
     * Every event goes through gestureDetector first. When it consumes the second down of a double
     * tap, the pending box is still recorded, so the following up can open that box's detail.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 首先检查手势检测器是否处理了事件（防止双击触发缩放）
        if (gestureDetector.onTouchEvent(event)) {
            if (event.action == MotionEvent.ACTION_DOWN && isReady && sWidth > 0 && sHeight > 0) {
                downX = event.x
                downY = event.y
                for ((index, box) in boxes.withIndex()) {
                    if (isPointInRect(box, event.x, event.y)) {
                        pendingShowQuestionInfo = box
                        pendingShowQuestionInfoIndex = index
                    }
                }
            }
            return true
        }

        // Until the image is ready, every event goes straight to the library and box hit tests are
        // skipped.
        if (!isReady || sWidth <= 0 || sHeight <= 0) return super.onTouchEvent(event)
        return handleNotInCheckTouchEvent(event)
    }

    private fun createWrongStateIcon(): Bitmap {
        val options = BitmapFactory.Options().apply {
            inScaled = false
        }
        return BitmapFactory.decodeResource(
            resources,
            R.drawable.o5wang_icon_wrong_red_24_v2,
            options
        )
    }

    /**
     * Besides skipping density scaling, this icon asks for ARGB_8888; the wrong icon uses the
     * decoder's default config.
     */
    private fun createRightStateIcon(): Bitmap {
        val options = BitmapFactory.Options().apply {
            inScaled = false  // 禁用屏幕密度缩放
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        return BitmapFactory.decodeResource(
            resources,
            R.drawable.o5wang_icon_correct_green_24_v2,
            options
        )
    }

    // 图片状态改变时清空缓存的实际位置
    fun onImageStateChanged() {
        // Empties the cache so the next calcActual call recomputes from relativeRect with the
        // current sWidth and sHeight.
        boxes.forEach { box ->
            box.actualRect.setEmpty()  // 清空缓存，强制重新计算
        }
    }

    private var boxInited = false
    /**
     * Replaces the live boxes with new ones built from homework.rects2, copying status into
     * status_origin as well. removedBoxes and highlightRectIndex are left unchanged. boxInited
     * becomes true on the first non-empty load and is never reset.
     */
    fun addBoxes(homework: Homework) {
        Logger.d("addBoxes:" + homework.id)
        boxes.clear()
        var any = false
        homework.rects2.forEach { answerRect: PigaiRect ->
            Logger.d("addBoxes id=" + answerRect.id + ",question:" + json(answerRect))
            val annotationBox = AnnotationBox(
                id = answerRect.id,
                imgId = homework.id,
                relativeRect = answerRect.toRectF(),
                status = answerRect.status,
                status_origin = answerRect.status,
                del_status = answerRect.del_status,
                rect_change_status = answerRect.rect_change_status
            )
            boxes.add(
                annotationBox
            )
            any = true
        }
        if (any) boxInited = true
        invalidate()
    }

    /**
     * Syncs each live box's relativeRect from its resolved rect, then returns a new list holding
     * the same box objects. As a side effect it sets del_status = 1 on every removed box.
     */
    fun allBoxes(): List<AnnotationBox> {
        return buildList {
            boxes.forEach {
                calcRelative(it, sWidth, sHeight)
            }
            addAll(boxes)
            removedBoxes.forEach {
                it.del_status = 1
                add(it)
            }
        }
    }

    fun onQuestionClicked(listener: ((AnnotationBox, Int) -> Unit)? = null) {
        this.onQuestionClickListener = listener
    }

    fun onDismiss(callback: (() -> Unit)? = null) {
        this.onDismissCallback = callback
    }

    /**
     * Returns null for an index outside boxes.
     */
    fun targetQuestionBox(index: Int): AnnotationBox? {
        return boxes.getOrNull(index)
    }

    fun currentHighlightIndex(): Int {
        return highlightRectIndex
    }

    /**
     * No range check is done; see highlightRectIndex for how -1 and out-of-range values are drawn.
     */
    fun highlightRect(index: Int) {
        highlightRectIndex = index
        invalidate()
    }

    fun setOnRectChangingListener(listener: ((Boolean) -> Unit)) {
        onRectChangingListener = listener
    }

    /**
     * Converts the view point to source pixels and tests it against the source rect. It returns
     * false while the library cannot convert. RectF.contains includes the left and top edges but
     * not the right and bottom.
     */
    private fun isPointInRect(box: AnnotationBox, relX: Float, relY: Float): Boolean {
        calcActual(box, sWidth, sHeight)
        val actualRect = box.actualRect
        val sourcePoint = viewToSourceCoord(relX, relY) ?: return false
        return actualRect.contains(sourcePoint.x, sourcePoint.y)
    }

    private fun isPointInRect(box: QuestionBox, relX: Float, relY: Float): Boolean {
        calcActual(box, sWidth, sHeight)
        val actualRect = box.actualRect

        // 将屏幕坐标转换为图片源坐标 - 用于与框进行比较
        val sourcePoint = viewToSourceCoord(relX, relY) ?: return false

        return actualRect.contains(sourcePoint.x, sourcePoint.y)
    }

    // 将图片坐标转换为屏幕坐标
    private fun getViewRect(actualRect: RectF): RectF? {
        // 转换左上角和右下角的坐标
        val topLeft = sourceToViewCoord(PointF(actualRect.left, actualRect.top)) ?: return null
        // Only two corners are mapped, and the rect is built directly from them.
        val bottomRight = sourceToViewCoord(PointF(actualRect.right, actualRect.bottom)) ?: return null

        // 创建屏幕坐标系下的矩形
        return RectF(
            topLeft.x,
            topLeft.y,
            bottomRight.x,
            bottomRight.y
        )
    }

    /**
     * Example: at density 2.75, 4dp becomes 11 px.
     */
    private fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }
}
