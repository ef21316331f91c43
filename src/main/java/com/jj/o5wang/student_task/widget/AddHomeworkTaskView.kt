/*
 * Lets the user mark, select and edit rectangular question regions drawn over a zoomable page
 * image. Each box keeps its position as fractions of the image size and as source-image pixels.
 * The source-pixel rect is filled lazily and is turned into view coordinates through the base
 * class for drawing and hit tests. Outside edit mode, a tap on a box's top-right icon starts
 * editing that box, and a tap elsewhere inside a box toggles it in the companion's shared
 * selection list. In edit mode, drags move or resize only the box being edited until
 * commitEditingQuestion or deleteEditingQuestion ends the mode. Listeners report changes to the
 * edit state and to the number of selected boxes. Companion state is shared by every instance and
 * keeps its values until reset() runs.
 */
package com.jj.o5wang.student_task.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.sp2pxFloat
import com.jj.o5wang.student_task.HomeworkTask
import com.fenledex.jj.R

import kotlin.math.abs

class AddHomeworkTaskView : SubsamplingScaleImageView {

    // 类常量
    companion object {
        /**
         * commitEditingQuestion treats a box as one created by addBox only when its id parses to
         * an Int at or above this value.
         */
        const val BASE_QUESTION_ID = 2000_000_000

        // 静态数据
        var nextQuestionId = BASE_QUESTION_ID
        var isEditing: Boolean = false
        /**
         * Selected boxes, held in the companion so every instance sees the same list. onDraw
         * checks membership with equals, which for this data class compares the id and both rects.
         * addQuestion and deleteEditingQuestion match by id only.
         */
        var currentQuestions = mutableListOf<AnnotationBox>()

        /** 添加/移除题目 */
        fun addQuestion(question: AnnotationBox) {
            Logger.d("addQuestion!")
            // The fold keeps overwriting the accumulator on each match, so the result is the index
            // of the last box with this id, or -1 when no box has it.
            val removeIndex = currentQuestions.foldIndexed(-1) { index, acc, box ->
                if (question.id == box.id) index
                else acc
            }
            // Works as a toggle. An id that is already present is removed, otherwise the box is
            // appended. For example, [A,B] with addQuestion(B) gives [A], and calling it again
            // gives [A,B].
            if (removeIndex >= 0) {
                currentQuestions.removeAt(removeIndex)
            } else {
                currentQuestions.add(question)
            }
        }

        /**
         * Returns the shared companion fields to their starting values. Without this call they
         * carry over to the next instance of the view.
         */
        fun reset() {
            isEditing = false
            currentQuestions.clear()
            nextQuestionId = BASE_QUESTION_ID
        }
    }

    /**
     * relativeRect holds fractions of the image width and height, and defaults to the 10%–30%
     * square. actualRect holds source-image pixels and counts as unset while it is empty (zero
     * width or height). calcActual relies on that to decide whether to recompute it.
     */
    data class AnnotationBox(
        val id: String,
        var relativeRect: RectF = RectF(0.1f, 0.1f, 0.3f, 0.3f),
        var actualRect: RectF = RectF(0f, 0f, 0f, 0f)
    )

    // 相对坐标与实际坐标互相换算
    private fun calcActual(box: AnnotationBox, sWidth: Int, sHeight: Int) = run {
        /**
         * Fills actualRect only while it is empty, so changes made in source pixels during a drag
         * survive later redraws. For example, relative (0.2,0.4,0.8,0.6) on a 1000x2000 image
         * gives (200,800,800,1200). The same RectF instance is returned.
         */
        if (box.actualRect.isEmpty) {
            box.actualRect.set(
                box.relativeRect.left * sWidth,
                box.relativeRect.top * sHeight,
                box.relativeRect.right * sWidth,
                box.relativeRect.bottom * sHeight
            )
        }

        box.actualRect
    }

    private fun calcRelative(box: AnnotationBox, sWidth: Int, sHeight: Int) = run {
        // Skipped while actualRect is empty, so an unset box keeps its stored fractions. For
        // example, (200,800,800,1200) on a 1000x2000 image gives back (0.2,0.4,0.8,0.6). The
        // division is Float by Int, so it does not truncate.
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
     * Round trip: first makes sure the pixel rect exists, then rewrites the fractions from it, so
     * both rects agree afterwards.
     */
    private fun finalBox(box: AnnotationBox, sWidth: Int, sHeight: Int) = run {
        calcActual(box, sWidth, sHeight)
        calcRelative(box, sWidth, sHeight)
    }

    /**
     * All boxes for the current image, in insertion order. addBox appends, so a newly created box
     * is the last entry, and commitEditingQuestion checks for exactly that.
     */
    private val boxes = mutableListOf<AnnotationBox>() // 存储框
    private val testBoxes = mutableListOf<AnnotationBox>() // 存储框

    /**
     * Set in the constructor from ViewConfiguration. ACTION_MOVE ignores a pointer that stays
     * closer than this to the ACTION_DOWN position.
     */
    private var touchSlop: Int = 0
    /**
     * Source-pixel point of the previous drag step. Each MOVE measures its delta from here and
     * then overwrites it, so every delta is incremental.
     */
    private var touchStartPoint: PointF? = null
    private var isInEditMode = false
    private var isResizing = false
    /**
     * The index order matches the corner order returned by isPointInCorner.
     */
    private var resizeCorner = -1 // 0:左上, 1:右上, 2:右下, 3:左下
    /**
     * Set once a MOVE passes the slop. ACTION_UP then skips the icon clicks recorded at
     * ACTION_DOWN, and the flag is cleared at the end of the gesture.
     */
    private var moved = false

    //图片加载完成时的缩放比例
    private var initScale = 1f

    //当前缩放比例scale和初始化时比例initScale的比值
    private var deltaScale = 1f

    //基础属性
    private val baseStrokeWidth: Float = 0.5f
    private val baseEditStrokeWidth: Float = 0.5f

    private val baseCornerStrokeWidth: Float = 4f
    private val baseCornerRadius: Float = 4f
    private val baseIconSize: Float = 16f
    /**
     * Converted once into currentMinSizePx. The resize code compares that value with box widths
     * and heights in source-image pixels.
     */
    private val baseMinSizeDp: Float = 32f
    private var baseTextSizeSp: Int = 10
    private val baseCornerMarkerRadius: Float = 10f

    //当前属性
    private var currentStrokeWidth: Float = dpToPx(baseStrokeWidth)
    private var currentEditStrokeWidth: Float = dpToPx(baseEditStrokeWidth)

    private var currentCornerStrokeWidth: Float = dpToPx(baseCornerStrokeWidth)
    private var currentCornerRadius: Float = dpToPx(baseCornerRadius)
    /**
     * The icon size and the corner-marker radius are set only here. Drawing and hit tests multiply
     * them by deltaScale instead of updateDrawingParameters changing them.
     */
    private var currentIconSize = dpToPx(baseIconSize)
    private var currentCornerMarkerRadius = dpToPx(baseCornerMarkerRadius)
    private var currentMinSizePx = dpToPx(baseMinSizeDp)
    private var currentTextSizePx = baseTextSizeSp.sp2pxFloat()

    // 画笔和图标
    private val normalBoxPaint: Paint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = currentStrokeWidth
    }
    private val editModeBoxPaint: Paint = Paint().apply {
        // The hex literal exceeds Int range and is typed as Long, so toInt() is needed to get the
        // ARGB Int that Paint expects.
        color = 0xFF0396FF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = currentEditStrokeWidth
    }
    private val cornerMarkerPaint: Paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(2f)
    }
    private val cornerFillPaint: Paint = Paint().apply {
        color = 0x66FF0000.toInt()
        style = Paint.Style.FILL
    }
    private val drawTextBgPaint: Paint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.FILL
    }
    private val drawTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = currentTextSizePx
    }

    private val textBodyStrokeSize = 0.5f
    private val normalTextBodySolidColor = 0x0D000000
    private val normalTextBodyStrokeColor = 0x1A000000
    private val activeTextBodySolidColor = 0x0D0396FF
    private val activeTextBodyStrokeColor = 0xFF0396FF.toInt()
    /**
     * onDraw uses this pair for boxes that are in currentQuestions, and the normal pair for all
     * other boxes.
     */
    private val inActiveTextBodySolidColor = 0x0D0396FF
    private val inActiveTextBodyStrokeColor = 0xFF31E5A8.toInt()

    private val testInActiveTextBodySolidColor = 0xfff15b6c.toInt()

    /**
     * The icon targets are recorded at ACTION_DOWN and acted on at ACTION_UP only if the pointer
     * did not move. Both are cleared at the end of every gesture.
     */
    private var editBtnClickedBox: AnnotationBox? = null
    private var addBtnClickedBox: AnnotationBox? = null

    /**
     * Decoded once at construction. Each one is drawn into a square of currentIconSize*deltaScale,
     * so it is scaled at draw time.
     */
    private var addIcon: Bitmap = createAddIcon()
    private var editIcon: Bitmap = createEditIcon()
    private var addedIcon: Bitmap = createAddedIcon()

    // 临时对象
    private val drawIconRectF = RectF()
    /**
     * Reused for the corner hit squares so that a touch does not allocate a new rect per corner.
     */
    private val tempRectF = RectF()

    /**
     * Non-null only between enterEditMode and commitEditingQuestion or deleteEditingQuestion.
     */
    private var currentEditingBox: AnnotationBox? = null

    /**
     * True from addBox until commit or delete. It marks the box being edited as newly drawn, so a
     * commit selects it.
     */
    private var currentIsAddingBox = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The single-argument constructor delegates here with null attrs, so both paths set the
        // slop.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onImageLoaded() {
        // initScale records the scale the base class picked when it loaded the image, so
        // deltaScale is 1 at that fit. The scale listener is registered only from this point on.
        super.onImageLoaded()
        //自动计算时的缩放倍数
        initScale = scale
        Logger.d("onImageLoaded,initScale=$initScale")
        //重新计算基础参数
        updateDrawingParameters()

        // 监听缩放变化
        setOnStateChangedListener(object : SubsamplingScaleImageView.DefaultOnStateChangedListener() {
            override fun onScaleChanged(newScale: Float, origin: Int) {
                super.onScaleChanged(newScale, origin)
                this@AddHomeworkTaskView.onScaleChanged(newScale, origin)
            }
        })
    }

    private fun onScaleChanged(newScale: Float, origin: Int) {
        //当前缩放值与最初比值
        deltaScale = newScale / initScale
        Logger.d("onScaleChanged,newScale:$newScale,deltaScale:$deltaScale")
        //重新计算基础参数
        updateDrawingParameters()

        invalidate() // 重新绘制
    }

    /**
     * Scales the base dp or sp values by deltaScale and then converts them to screen pixels. For
     * example, a 0.5dp stroke at deltaScale 2 becomes 1dp, times the display density. The icon
     * size and marker radius are not touched here.
     */
    private fun updateDrawingParameters() {
        //重新计算基础参数
        currentStrokeWidth = dpToPx(baseStrokeWidth * deltaScale)
        currentEditStrokeWidth = dpToPx(baseEditStrokeWidth * deltaScale)

        currentCornerStrokeWidth = dpToPx(baseCornerStrokeWidth * deltaScale)
        currentCornerRadius = dpToPx(baseCornerRadius * deltaScale)

        normalBoxPaint.strokeWidth = currentStrokeWidth
        editModeBoxPaint.strokeWidth = currentEditStrokeWidth

        cornerMarkerPaint.strokeWidth = dpToPx(2 * deltaScale)
        drawTextPaint.textSize = (baseTextSizeSp * deltaScale).sp2pxFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Logger.d("onDraw")

        // Without a loaded image and known source dimensions, the coordinate conversions that
        // drawing depends on are unavailable.
        if (!isReady || sWidth <= 0 || sHeight <= 0) return

        // In edit mode only the box being edited is drawn, and every other box is hidden until the
        // mode ends.
        if (isInEditMode) {
            Logger.d("onDraw isInEditMode")
            // 编辑模式：只绘制当前编辑的框
            currentEditingBox?.let { box ->
                calcActual(box, sWidth, sHeight)
                val viewRect = getViewRect(box.actualRect)
                // Returns from onDraw itself when the view coordinates cannot be computed.
                viewRect ?: return
                // 绘制大的圆角矩形框
                editModeBoxPaint.strokeWidth = currentEditStrokeWidth
                editModeBoxPaint.apply {
                    // The corners use four times the edit stroke with round caps. Because the
                    // paint is shared, it has to be restored before the edges are drawn.
                    strokeWidth = currentEditStrokeWidth * 2 * 2
                    strokeCap = Paint.Cap.ROUND
                }
                drawThickCorners(canvas, viewRect, currentCornerRadius, editModeBoxPaint)
                // Resets the cap and width so the edges, and the next frame's corner setup, start
                // from the thin butt-capped stroke.
                editModeBoxPaint.apply {
                    strokeCap = Paint.Cap.BUTT
                    strokeWidth = currentEditStrokeWidth
                }
                drawNormalEdges(canvas, viewRect, currentCornerRadius, editModeBoxPaint)
            }
        } else {
            Logger.d("onDraw not isInEditMode")
            val faceMetrics = drawTextPaint.fontMetrics
            // Each box is filled and then stroked with the same paint, switching its style and
            // color in between. Selected boxes use the inActive color pair.
            for (box in boxes) {
                calcActual(box, sWidth, sHeight)
                val viewRect = getViewRect(box.actualRect)
                viewRect ?: continue

                val isInActiveBox = currentQuestions.contains(box)

                normalBoxPaint.apply {
                    color = if (isInActiveBox) inActiveTextBodySolidColor else normalTextBodySolidColor
                    style = Paint.Style.FILL
                }
                canvas.drawRoundRect(viewRect, currentCornerRadius, currentCornerRadius, normalBoxPaint)

                normalBoxPaint.apply {
                    style = Paint.Style.STROKE
                    color = if (isInActiveBox) inActiveTextBodyStrokeColor else normalTextBodyStrokeColor
                }

                canvas.drawRoundRect(viewRect, currentCornerRadius, currentCornerRadius, normalBoxPaint)

                // The centre icon is a square of side currentIconSize*deltaScale. For example,
                // 16dp at density 2 is 32px, and at deltaScale 1.5 it becomes 48px, centred on the
                // box.
                drawIconRectF.left = viewRect.centerX() - currentIconSize * deltaScale / 2
                drawIconRectF.right = viewRect.centerX() + currentIconSize * deltaScale / 2
                drawIconRectF.top = viewRect.centerY() - currentIconSize * deltaScale / 2
                drawIconRectF.bottom = viewRect.centerY() + currentIconSize * deltaScale / 2

                // Selected boxes show the added icon, and all other boxes show the add icon.
                if (isInActiveBox) {
                    canvas.drawBitmap(addedIcon, null, drawIconRectF, null)
                } else {
                    canvas.drawBitmap(addIcon, null, drawIconRectF, null)
                }

                // The edit icon sits inside the top-right corner at the same size.
                // isPointInEditIcon uses the same geometry, so the tap area matches the drawn
                // icon.
                drawIconRectF.right = viewRect.right
                drawIconRectF.left = drawIconRectF.right - currentIconSize * deltaScale
                drawIconRectF.top = viewRect.top
                drawIconRectF.bottom = drawIconRectF.top + currentIconSize * deltaScale
                canvas.drawBitmap(editIcon, null, drawIconRectF, null)
            }
        }
    }

    // 绘制加粗的圆角矩形
    private fun drawThickCorners(canvas: Canvas, viewRect: RectF, radius: Float, paint: Paint) {
        // 左上角
        canvas.drawArc(
            RectF(viewRect.left, viewRect.top, viewRect.left + 2 * radius, viewRect.top + 2 * radius),
            180f, 90f, false, paint
        )
        // Each corner is a quarter arc inside a 2·radius square plus two straight legs that run
        // from radius to 4·radius along each side. drawNormalEdges continues from 4·radius, so the
        // two pieces join.
        canvas.drawLine(viewRect.left + radius, viewRect.top, viewRect.left + 4 * radius, viewRect.top, paint)
        canvas.drawLine(viewRect.left, viewRect.top + radius, viewRect.left, viewRect.top + 4 * radius, paint)

        // 右上角
        canvas.drawArc(
            RectF(viewRect.right - 2 * radius, viewRect.top, viewRect.right, viewRect.top + 2 * radius),
            270f, 90f, false, paint
        )
        canvas.drawLine(viewRect.right - radius, viewRect.top, viewRect.right - 4 * radius, viewRect.top, paint)
        canvas.drawLine(viewRect.right, viewRect.top + radius, viewRect.right, viewRect.top + 4 * radius, paint)

        // 右下角
        canvas.drawArc(
            RectF(viewRect.right - 2 * radius, viewRect.bottom - 2 * radius, viewRect.right, viewRect.bottom),
            0f, 90f, false, paint
        )
        canvas.drawLine(viewRect.right, viewRect.bottom - radius, viewRect.right, viewRect.bottom - 4 * radius, paint)
        canvas.drawLine(viewRect.right - radius, viewRect.bottom, viewRect.right - 4 * radius, viewRect.bottom, paint)

        // 左下角
        canvas.drawArc(
            RectF(viewRect.left, viewRect.bottom - 2 * radius, viewRect.left + 2 * radius, viewRect.bottom),
            90f, 90f, false, paint
        )
        canvas.drawLine(viewRect.left + radius, viewRect.bottom, viewRect.left + 4 * radius, viewRect.bottom, paint)
        canvas.drawLine(viewRect.left, viewRect.bottom - radius, viewRect.left, viewRect.bottom - 4 * radius, paint)
    }

    // 绘制普通的边
    private fun drawNormalEdges(canvas: Canvas, viewRect: RectF, radius: Float, paint: Paint) {
        // 顶部
        if (viewRect.left + 4 * radius < viewRect.right - 4 * radius) {
            // A side gets its middle line only when it is longer than 8·radius. For example, with
            // radius 8px, a 60px-wide box fails the check (left+32 < right-32 is false) and shows
            // only the thick corner pieces.
            canvas.drawLine(viewRect.left + 4 * radius, viewRect.top, viewRect.right - 4 * radius, viewRect.top, paint)
        }

        // 右边
        if (viewRect.top + 4 * radius < viewRect.bottom - 4 * radius) {
            canvas.drawLine(viewRect.right, viewRect.top + 4 * radius, viewRect.right, viewRect.bottom - 4 * radius, paint)
        }

        // 底部
        if (viewRect.left + 4 * radius < viewRect.right - 4 * radius) {
            canvas.drawLine(viewRect.left + 4 * radius, viewRect.bottom, viewRect.right - 4 * radius, viewRect.bottom, paint)
        }

        // 左边
        if (viewRect.top + 4 * radius < viewRect.bottom - 4 * radius) {
            canvas.drawLine(viewRect.left, viewRect.top + 4 * radius, viewRect.left, viewRect.bottom - 4 * radius, paint)
        }
    }

    /**
     * Draws a filled circle and then an outlined circle at each corner, in the same corner order
     * as resizeCorner. The radius equals the half-side of the hit squares in isPointInCorner.
     */
    private fun drawCornerMarkers(canvas: Canvas, rect: RectF) {
        val corners = arrayOf(
            PointF(rect.left, rect.top),
            PointF(rect.right, rect.top),
            PointF(rect.right, rect.bottom),
            PointF(rect.left, rect.bottom)
        )

        corners.forEachIndexed { index, point ->
            canvas.drawCircle(point.x, point.y, currentCornerMarkerRadius * deltaScale, cornerFillPaint)
            canvas.drawCircle(point.x, point.y, currentCornerMarkerRadius * deltaScale, cornerMarkerPaint)
        }
    }

    /**
     * View-pixel position of ACTION_DOWN. The slop test is measured in view pixels from here,
     * while drag deltas are in source pixels.
     */
    private var downX = 0F
    private var downY = 0F

    /**
     * Events handled in edit mode return true without reaching super. All other events go on to
     * super, so the base class can still pan and zoom.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        Logger.d("QuestionImageView2.onTouchEvent: isReady=$isReady,sWitch=$sWidth sHeight=$sHeight")
        //未就绪则交给缩放控件处理
        if (!isReady || sWidth <= 0 || sHeight <= 0) return super.onTouchEvent(event)

        // 将触控坐标转换为原始图片坐标
        val sourceCoord = viewToSourceCoord(event.x, event.y) ?: return super.onTouchEvent(event)
        // relX and relY are source-image pixels. The icon and corner hit tests use event.x and
        // event.y in view pixels instead.
        val relX = sourceCoord.x
        val relY = sourceCoord.y

        Logger.d("onTouchEvent: x=${event.x},y=${event.y}")
        Logger.d("onTouchEvent: relX=$relX,relY=$relY")
        Logger.d("onTouchEvent: action=${event.actionMasked}")

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                if (isInEditMode) {
                    currentEditingBox?.let { box ->
                        calcActual(box, sWidth, sHeight)

                        //消息传递调试
                        Logger.d("sourceCoord:$relX,$relY")
                        Logger.d("box.actualRect Range,x:${xRange(box.actualRect)},y:${yRange(box.actualRect)}")
                        Logger.d("currentCornerMarkerRadius:$currentCornerMarkerRadius")
                        // Corners are tested before the body, so a touch near a corner resizes the
                        // box instead of moving it.
                        val pointInCorner = isPointInCorner(box, event.x, event.y)
                        Logger.d("touch Corner:${pointInCorner >= 0}")

                        if (pointInCorner != -1) {
                            resizeCorner = pointInCorner
                            isResizing = true
                            touchStartPoint = PointF(relX, relY)
                            return true
                        }

                        // A touch inside the box starts a move. A touch outside it in edit mode
                        // falls through to super, which may pan the image.
                        if (box.actualRect.contains(relX, relY)) {
                            isResizing = false
                            touchStartPoint = PointF(relX, relY)
                            return true
                        }
                    }
                } else {
                    // 非编辑模式，检查是否点击了任何框的修改图标
                    for (box in boxes) {
                        // The edit icon lies inside the box, and the add test covers the whole
                        // box, so the edit icon has to be checked first. The first box in list
                        // order that matches wins.
                        if (isPointInEditIcon(box, event.x, event.y)) {
                            Logger.d("isPointInEditIcon!")
                            editBtnClickedBox = box
                            break
                        } else if (isPointInAddIcon(box, event.x, event.y)) {
                            Logger.d("isPointInAddIcon!")
                            addBtnClickedBox = box
                            break
                        }
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(event.x - downX)
                val deltaY = abs(event.y - downY)
                // The distance is measured from the DOWN point. Once a pointer has passed the
                // slop, every later MOVE in the gesture counts, including small ones.
                val isValidMove = deltaX >= touchSlop || deltaY >= touchSlop
                Logger.d("ACTION_MOVE:deltaX=$deltaX,deltaY=$deltaY,touchSlop=$touchSlop")

                if (isValidMove) {
                    if (isInEditMode) {
                        currentEditingBox?.let { box ->
                            touchStartPoint?.let { startPoint ->
                                val dx = relX - startPoint.x
                                val dy = relY - startPoint.y

                                // dx and dy are source pixels since the previous step. For
                                // example, a start of (100,100) and a move to (110,95) give dx 10
                                // and dy -5.
                                if (isResizing) {
                                    // 调整大小 - 使用图片坐标计算
                                    val originalRect = RectF(box.actualRect)

                                    // 根据拖动的角调整矩形
                                    when (resizeCorner) {
                                        // Only the two edges that meet at the dragged corner
                                        // change. The opposite edges stay fixed.
                                        0 -> { // 左上
                                            box.actualRect.left += dx
                                            box.actualRect.top += dy
                                        }

                                        1 -> { // 右上
                                            box.actualRect.right += dx
                                            box.actualRect.top += dy
                                        }

                                        2 -> { // 右下
                                            box.actualRect.right += dx
                                            box.actualRect.bottom += dy
                                        }

                                        3 -> { // 左下
                                            box.actualRect.left += dx
                                            box.actualRect.bottom += dy
                                        }
                                    }

                                    // 确保不小于最小尺寸
                                    if (box.actualRect.width() < currentMinSizePx) {
                                        // Pushes back the dragged edge so the width is exactly the
                                        // minimum. For example, with a minimum of 64 and right at
                                        // 300, a left edge dragged to 260 becomes 236.
                                        when (resizeCorner) {
                                            0 -> box.actualRect.left = box.actualRect.right - currentMinSizePx
                                            1 -> box.actualRect.right = box.actualRect.left + currentMinSizePx
                                            2 -> box.actualRect.right = box.actualRect.left + currentMinSizePx
                                            3 -> box.actualRect.left = box.actualRect.right - currentMinSizePx
                                        }
                                    }

                                    if (box.actualRect.height() < currentMinSizePx) {
                                        when (resizeCorner) {
                                            0 -> box.actualRect.top = box.actualRect.bottom - currentMinSizePx
                                            1 -> box.actualRect.top = box.actualRect.bottom - currentMinSizePx
                                            2 -> box.actualRect.bottom = box.actualRect.top + currentMinSizePx
                                            3 -> box.actualRect.bottom = box.actualRect.top + currentMinSizePx
                                        }
                                    }

                                    // 限制在图片边界内
                                    box.actualRect.left = box.actualRect.left.coerceIn(0f, sWidth - currentMinSizePx)
                                    // Keeps at least currentMinSizePx between left/top and the far
                                    // image edge, and between right/bottom and the origin.
                                    // coerceIn throws when the image side is smaller than
                                    // currentMinSizePx, because that range is empty.
                                    box.actualRect.top = box.actualRect.top.coerceIn(0f, sHeight - currentMinSizePx)
                                    box.actualRect.right = box.actualRect.right.coerceIn(currentMinSizePx, sWidth.toFloat())
                                    box.actualRect.bottom = box.actualRect.bottom.coerceIn(currentMinSizePx, sHeight.toFloat())

                                    // 确保left < right, top < bottom
                                    if (box.actualRect.left >= box.actualRect.right || box.actualRect.top >= box.actualRect.bottom) {
                                        // If clamping inverted the rect, the whole step is undone
                                        // to the copy taken before the corner moved.
                                        box.actualRect.set(originalRect)
                                    }
                                } else {
                                    // 移动
                                    val newLeft = box.actualRect.left + dx
                                    val newTop = box.actualRect.top + dy
                                    val newRight = box.actualRect.right + dx
                                    val newBottom = box.actualRect.bottom + dy

                                    // 独立边界检测 - 分别处理水平和垂直方向
                                    val canMoveHorizontally = if (newLeft < 0f && newRight > sWidth) {
                                        // 同时超出左右边界，不调整
                                        false
                                    } else if (newLeft < 0f || newRight > sWidth) {
                                        // 超出一个边界，也不移动
                                        false
                                    } else {
                                        true
                                    }

                                    val canMoveVertically = if (newTop < 0f && newBottom > sHeight) {
                                        // 同时超出上下边界，不调整
                                        false
                                    } else if (newTop < 0f || newBottom > sHeight) {
                                        // 超出一个边界，也不移动
                                        false
                                    } else {
                                        true
                                    }

                                    // Each axis moves only if the shifted box stays fully inside
                                    // the image, so a blocked axis lets the box slide along an
                                    // edge. For example, on a 1000px-wide image a box at left 5
                                    // moved by dx -10 keeps x but still applies dy.
                                    if (canMoveHorizontally || canMoveVertically) {
                                        box.actualRect.offset(if (canMoveHorizontally) dx else 0f, if (canMoveVertically) dy else 0f)
                                    }
                                }

                                // 确保矩形在图片边界内
                                box.actualRect.left = box.actualRect.left.coerceIn(0f, sWidth.toFloat())
                                // Final clamp to the image bounds, applied after both the resize
                                // branch and the move branch.
                                box.actualRect.top = box.actualRect.top.coerceIn(0f, sHeight.toFloat())
                                box.actualRect.right = box.actualRect.right.coerceIn(0f, sWidth.toFloat())
                                box.actualRect.bottom = box.actualRect.bottom.coerceIn(0f, sHeight.toFloat())

                                // Sets the next delta's origin to this point and redraws the
                                // edited box.
                                touchStartPoint?.set(relX, relY)
                                invalidate()
                                return true
                            }
                        }
                    }
                    // 非编辑模式不需要特别处理点击事件，留待ACTION_UP处理
                    moved = true
                    // Marks the gesture as a drag, so ACTION_UP will not fire the icon clicks
                    // recorded at ACTION_DOWN.
                    return super.onTouchEvent(event)
                }
                // Below the slop, the event passes to super unchanged and moved stays false.
                return super.onTouchEvent(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 只有 action up 且未移动时才处理按钮点击
                touchStartPoint = null
                isResizing = false
                Logger.d("ACTION_UP/ACTION_CANCEL,moved=$moved")
                // Clicks fire only on ACTION_UP without movement, and the edit icon takes
                // precedence over the add area. ACTION_CANCEL only clears the state.
                if (!moved && event.actionMasked == MotionEvent.ACTION_UP) {
                    val currentEditBtnBox = editBtnClickedBox
                    val currentAddBtnBox = addBtnClickedBox
                    if (currentEditBtnBox != null) {
                        Logger.d("ACTION_UP/ACTION_CANCEL,perform:onEditBtnClicked()")
                        onEditBtnClicked(currentEditBtnBox)
                    } else if (currentAddBtnBox != null) {
                        Logger.d("ACTION_UP/ACTION_CANCEL,perform:onAddBtnClicked()")
                        onAddBtnClicked(currentAddBtnBox)
                    }
                }
                // Cleared on both UP and CANCEL so that a target from this gesture cannot fire on
                // the next one.
                editBtnClickedBox = null
                addBtnClickedBox = null
                moved = false
            }
        }

        return super.onTouchEvent(event)
    }

    private fun createAddedIcon(): Bitmap {
        // inScaled = false decodes the bitmap at the file's own pixel size instead of scaling it
        // for screen density.
        val options = BitmapFactory.Options().apply { inScaled = false }
        return BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_complete_green_16, options)
    }

    private fun createAddIcon(): Bitmap {
        val options = BitmapFactory.Options().apply { inScaled = false }
        return BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_add_blue_16, options)
    }

    private fun createEditIcon(): Bitmap {
        val options = BitmapFactory.Options().apply { inScaled = false }
        return BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_edit_blue_16, options)
    }

    /**
     * Empties every pixel rect so the next calcActual rebuilds it from relativeRect. Any pixel
     * change not yet copied back by calcRelative is replaced by the stored fractions.
     */
    fun onImageStateChanged() {
        boxes.forEach {
            it.actualRect.setEmpty()
        }
    }

    /**
     * Loads tasks only while the list is empty, so a later call just redraws. Each task's
     * toRectF() result becomes the box's relative rect. Selected tasks pass through the
     * addQuestion toggle, so an id already in currentQuestions is removed rather than added.
     */
    fun addBoxes(tasks: List<HomeworkTask.TaskBox>) {
        // 不应重复添加
        if (boxes.isEmpty()) {
            // 转换任务坐标为题目框坐标
            tasks.forEach { task ->
                AnnotationBox(
                    task.id,
                    task.toRectF()
                ).also {
                    this.boxes.add(it)
                    if (task.selected) {
                        addQuestion(it)
                    }
                }
            }
            // Reports the selection count once, after all tasks are loaded.
            onQuestionSizeChangedListener?.invoke(currentQuestions.size)
        }
        invalidate()
    }

    // 获取所有标注框（相对坐标）
    fun allBoxes(): List<AnnotationBox> {
        // Refreshes the fractions of every box first. The returned list is new, but it holds the
        // same box objects, so changing them changes the view's boxes.
        val boxes = mutableListOf<AnnotationBox>()
        this.boxes.forEach { box ->
            calcRelative(box, sWidth, sHeight) // 确保相对坐标是最新的
        }
        boxes.addAll(this.boxes)
        return boxes
    }

    /**
     * Ignored while a box is being edited. Otherwise it appends a box spanning the middle 60% of
     * the width and 40%–60% of the height, and opens it for editing at once.
     */
    fun addBox() {
        if (isInEditMode) {
            return
        }
        currentIsAddingBox = true
        // 创建新框
        val newBox = AnnotationBox(
            nextQuestionId.toString(),
            RectF(0.2f, 0.4f, 0.8f, 0.6f)
        )

        boxes.add(newBox)

        // The counter lives in the companion, so ids keep increasing across instances until
        // reset().
        nextQuestionId++

        // 立即进入编辑模式
        onEditBtnClicked(boxes.last())

        invalidate()
    }

    private fun enterEditMode(box: AnnotationBox) {
        // The flag and the editing box are set together, and both onDraw and onTouchEvent read
        // this pair.
        isInEditMode = true
        currentEditingBox = box
        invalidate()
    }

    fun currentIsEditing(): Boolean {
        return isInEditMode
    }

    /**
     * Each listener has a single slot, so adding a listener replaces the previous one.
     */
    private var onEditStateChangedListener: ((Boolean) -> Unit)? = null
    fun addOnEditStateChangedListener(callback: (Boolean) -> Unit) {
        onEditStateChangedListener = callback
    }

    private var onQuestionSizeChangedListener: ((Int) -> Unit)? = null
    fun addOnQuestionSizeChangedListener(callback: (Int) -> Unit) {
        onQuestionSizeChangedListener = callback
    }

    private fun onEditBtnClicked(box: AnnotationBox) {
        enterEditMode(box)
        // The edit-state listener is told only after the mode is already on.
        onEditStateChangedListener?.invoke(true)
    }

    private fun onAddBtnClicked(box: AnnotationBox) {
        Logger.d("onAddBtnClicked!")
        // Toggles the box's selection and reports the new count.
        addQuestion(box)
        onQuestionSizeChangedListener?.invoke(currentQuestions.size)
        invalidate()
    }

    /**
     * The box is removed from the boxes list and from currentQuestions.
     */
    fun deleteEditingQuestion() {
        // Does nothing outside edit mode. Otherwise it removes the last box with the editing id
        // from boxes and every entry with that id from currentQuestions, then leaves edit mode and
        // reports the count and the edit state in that order.
        currentEditingBox ?: return
        val removeIndex = boxes.foldIndexed(-1) { index, acc, box ->
            if (currentEditingBox!!.id == box.id) index
            else acc
        }
        if (removeIndex >= 0) {
            boxes.removeAt(removeIndex)
        }
        currentQuestions.removeAll { it.id == currentEditingBox!!.id }
        currentEditingBox = null
        onQuestionSizeChangedListener?.invoke(currentQuestions.size)
        isInEditMode = false
        onEditStateChangedListener?.invoke(false)
        currentIsAddingBox = false
        invalidate()
    }

    fun commitEditingQuestion() {
        // Leaves edit mode and writes the edited pixel rect back into fractions before the
        // selection check.
        isInEditMode = false
        //重新计算框的相对坐标
        currentEditingBox?.let { calcRelative(it, sWidth, sHeight) }

        // The !! means this has to be called only while a box is being edited.
        val serialQuestionId = currentEditingBox!!.id.toIntOrNull()
        // Auto-selects only a box that addBox has just created: it is last in the list, has a
        // numeric id at or above the base, and the adding flag is set. Edits to existing boxes
        // leave their selection unchanged.
        currentEditingBox?.let {
            // 是否为新增编辑
            if (it.id == boxes.lastOrNull()?.id && serialQuestionId != null && serialQuestionId >= BASE_QUESTION_ID && currentIsAddingBox) {
                addQuestion(it)
            }
        }

        // The count is reported even when the selection did not change, and the adding flag and
        // editing box are then cleared.
        onQuestionSizeChangedListener?.invoke(currentQuestions.size)
        currentIsAddingBox = false
        currentEditingBox = null
        onEditStateChangedListener?.invoke(false)

        invalidate()
    }

    /**
     * relX and relY here are view pixels (event.x and event.y). Always false in edit mode.
     */
    private fun isPointInEditIcon(box: AnnotationBox, relX: Float, relY: Float): Boolean {
        if (isInEditMode) {
            return false
        }
        // 计算修改图标的位置
        calcActual(box, sWidth, sHeight)
        val viewRect = getViewRect(box.actualRect) ?: return false
        val viewPoint = PointF(relX, relY)

        // The square at the top-right corner with side currentIconSize*deltaScale, the same one
        // onDraw uses. Both ranges include their end points.
        val left = viewRect.right - currentIconSize * deltaScale
        val top = viewRect.top
        val right = left + currentIconSize * deltaScale
        val bottom = top + currentIconSize * deltaScale

        // 检查触控点是否在图标区域内
        return viewPoint.x in left..right && viewPoint.y in top..bottom
    }

    /**
     * The hit area is the whole box in view coordinates, not just the centre icon, so a tap
     * anywhere inside a box outside its edit icon toggles selection.
     */
    private fun isPointInAddIcon(box: AnnotationBox, relX: Float, relY: Float): Boolean {
        if (isInEditMode) {
            return false
        }
        // 计算框在视图中的位置
        calcActual(box, sWidth, sHeight)
        val viewRect = getViewRect(box.actualRect) ?: return false
        Logger.d("isPointInAddIcon viewRect=${json(viewRect)}")
        val viewPoint = PointF(relX, relY)
        Logger.d("isPointInAddIcon viewPoint=${json(viewPoint)}")
        // 检查触控点是否在框区域内
        return viewRect.contains(viewPoint.x, viewPoint.y)
    }

    /**
     * Returns 0 to 3 in the order top-left, top-right, bottom-right, bottom-left, matching
     * resizeCorner, or -1 when no corner is near.
     */
    private fun isPointInCorner(box: AnnotationBox, relX: Float, relY: Float): Int {
        // 计算四个角点在视图坐标系中的位置
        calcActual(box, sWidth, sHeight)
        val corners = arrayOfNulls<PointF>(4).apply {
            val rect = box.actualRect
            this[0] = sourceToViewCoord(PointF(rect.left, rect.top))
            this[1] = sourceToViewCoord(PointF(rect.right, rect.top))
            this[2] = sourceToViewCoord(PointF(rect.right, rect.bottom))
            this[3] = sourceToViewCoord(PointF(rect.left, rect.bottom))
        }

        // 检查触控点是否在任意角点附近
        val sourceCornerMarkerRadius = currentCornerMarkerRadius * deltaScale
        // Each corner gets a square of half-side currentCornerMarkerRadius*deltaScale in view
        // pixels, for example 20px at density 2 and deltaScale 1. The first match wins, so on
        // small boxes with overlapping squares the lower index is chosen.
        corners.forEachIndexed { index, point ->
            point ?: return@forEachIndexed
            tempRectF.set(
                point.x - sourceCornerMarkerRadius,
                point.y - sourceCornerMarkerRadius,
                point.x + sourceCornerMarkerRadius,
                point.y + sourceCornerMarkerRadius
            )
            Logger.d("corner Rect Range,x:${xRange(tempRectF)},y:${yRange(tempRectF)}")
            // A corner that could not be converted to view coordinates is skipped rather than
            // matched.
            if (tempRectF.contains(relX, relY)) {
                return index
            }
        }
        return -1
    }

    /**
     * Maps only the two opposite corners through the base class and returns null when either
     * conversion fails, which callers treat as nothing to draw or hit.
     */
    private fun getViewRect(actualRect: RectF): RectF? {
        val leftTop = sourceToViewCoord(PointF(actualRect.left, actualRect.top))
        val rightBottom = sourceToViewCoord(PointF(actualRect.right, actualRect.bottom))
        if (leftTop == null || rightBottom == null) {
            return null
        }
        return RectF(
            leftTop.x,
            leftTop.y,
            rightBottom.x,
            rightBottom.y
        )
    }
    // 工具方法：dp转px
    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    // 工具方法：dp转px
    private fun dpToPx(dp: Int): Float = dp * resources.displayMetrics.density

    // 工具方法：[x轴范围]
    private fun xRange(rect: RectF): String {
        return "[${rect.left},${rect.right}]"
    }
    private fun yRange(rect: RectF): String {
        return "[${rect.top},${rect.bottom}]"
    }
}
