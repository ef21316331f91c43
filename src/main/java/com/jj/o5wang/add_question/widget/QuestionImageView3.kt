/*
 * Draws selectable question boxes over a zoomable page image and turns taps on them into selection
 * and montage (grouping) edits. Boxes store their corners as fractions of the source image, which
 * calcActual caches as source pixels and getViewRect maps to view pixels on every draw or hit
 * test. mLayoutType picks the data set: 1 uses boxes and the unsuffixed companion lists, 2 uses
 * boxes2 and the lists ending in 2, and 0 turns drawing and taps off. Selection, groups, snapshots
 * and change flags live in the companion object, so all instances share them. Strokes and text
 * follow zoom through deltaScale.
 */
package com.jj.o5wang.add_question.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.graphics.toColorInt

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.utils.Logger
import com.jj.common.utils.sp2pxFloat
import com.jj.o5wang.add_question.HomeworkQuestionRect
import com.jj.o5wang.add_question.WrongQuestionInfo
import com.jj.o5wang.ev.OnQuestionRectsChangedEvent
import com.fenledex.jj.R

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import okhttp3.internal.toImmutableList

class QuestionImageView3(
    context: Context,
    attrs: AttributeSet?
) : SubsamplingScaleImageView(context, attrs) {

    /**
     * One marked question region. The two ids pair a wrong-question entry with its question, and
     * imgId records which image or homework it belongs to. relativeRect holds the corners as
     * fractions of the source image size, and actualRect caches the same corners in source pixels.
     * An empty actualRect means the pixels are not yet computed, and calcActual refills it.
     */
    data class AnnotationBox(
        // ------一一对应-----
        val incorrect_id: String,      // 这个错题的ID
        val id: String,                // 这道题目的ID
        // ------一一对应-----
        var imgId: Long = 0,                         // 这是第几张图片
        var relativeRect: RectF = RectF(0.1f, 0.1f, 0.3f, 0.3f),     // 左上角和右下角坐标
        var actualRect: RectF = RectF(0f, 0f, 0f, 0f),               // 左上角和右下角坐标
    ) {
        /**
         * Equality uses only id, imgId and incorrect_id and ignores both rectangles. List checks
         * such as currentQuestions.contains(box) therefore match a box after its rect changes, and
         * a fresh box built from the same ids equals the stored one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as AnnotationBox

            return id == other.id && imgId == other.imgId && incorrect_id == other.incorrect_id
        }

        /**
         * Hashes the same three fields that equals compares, joined with underscores. For id "7",
         * incorrect_id "3" and imgId 2 the hashed string is "7_3_2", which keeps hashCode
         * consistent with equals.
         */
        override fun hashCode(): Int {
            return "$id${"_"}$incorrect_id${"_"}$imgId".hashCode()
        }
    }

    /***将dp单位的值换算为跟设备相关的px单位，因为SubsamplingScaleImageView对整个视图进行了缩放*/
    private val baseStrokeWidth = 0.5f
    /**
     * The base sizes below are in dp (text in sp) at the zoom the image first loaded with.
     * updateDrawingParameters multiplies some of them by deltaScale and converts them to pixels.
     */
    private val baseEditStrokeWidth = 0.5f
    private val baseCornerStrokeWidth = 4f
    private val baseCornerRadius = 4f
    private val baseIconSize = 16f
    private val baseMinSizeDp = 32f
    private var baseTextSizeSp = 10
    private val baseCornerMarkerRadius = 10f
    /**
     * These pixel sizes start at deltaScale 1. Only the stroke widths and the corner radius are
     * recomputed on zoom. Icon and marker sizes keep their initial pixel value and are multiplied
     * by deltaScale where they are drawn.
     */
    private var currentStrokeWidth = dpToPx(baseStrokeWidth)                // 普通错题框宽度
    private var currentEditStrokeWidth = dpToPx(baseEditStrokeWidth)        // 编辑状态下的框宽度
    private var currentCornerStrokeWidth = dpToPx(baseCornerStrokeWidth)    // 框拐角宽度
    private var currentCornerRadius = dpToPx(baseCornerRadius)              // 框拐角大小
    private var currentIconSize = dpToPx(baseIconSize)                      // 框内添加功能的图标大小
    private var currentStateIconSize = dpToPx(baseIconSize * 2)             // 状态图标大小
    private var currentCornerMarkerRadius = dpToPx(baseCornerMarkerRadius)  // 调整框拐角点半径大小
    /**
     * boxes holds the boxes shown when mLayoutType is 1, and boxes2 those shown when it is 2.
     * boxes() picks between them. addBoxes, onRemovedImageRectsFetched and onHomeworkRectsChanged
     * fill them.
     */
    private val boxes = mutableListOf<AnnotationBox>()  // 标注框列表
    private val boxes2 = mutableListOf<AnnotationBox>()  // 标注框列表
    private val testBoxes = mutableListOf<AnnotationBox>()  // 状态标注列表
    /**
     * When non-null, this box is drawn by drawCurrentEditingBox after the normal boxes, so it lies
     * on top of them.
     */
    private var currentEditingBox: AnnotationBox? = null // 当前编辑状态下的框
    /**
     * Key into the questionChanges map. It is set by addBoxes and becomes the imgId of boxes
     * created in onRemovedImageRectsFetched.
     */
    private var homeworkId : Long = 0                    // 当前作业
    /**
     * Scale of the base view right after the image loaded. deltaScale is the current scale divided
     * by it, so 1 means the initial zoom and 2 means twice as close.
     */
    private var initScale = 1.0f
    private var prevInitScale = 1.0f
    private var deltaScale = 1.0f
    // 判断触摸是否移动的距离阈值
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    // 画笔相关属性（会根据缩放调整）
    private var currentMinSizePx = dpToPx(baseMinSizeDp) // 最小裁剪框尺寸
    /**
     * Text size in pixels at deltaScale 1. updateDrawingParameters later sets
     * drawTextPaint.textSize straight from baseTextSizeSp times deltaScale.
     */
    private var currentTextSizePx = baseTextSizeSp.sp2pxFloat()
    /**
     * drawNormalBox reassigns this paint's color and style for every box, because it fills and
     * then strokes with this one paint.
     */
    private val normalBoxPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = currentStrokeWidth
    }
    /**
     * Shared by the corner pass and the edge pass in drawCurrentEditingBox, which switch its width
     * and cap between the two passes.
     */
    private val editModeBoxPaint = Paint().apply {
        color = Color.parseColor("#FF2300")
        style = Paint.Style.STROKE
        strokeWidth = currentEditStrokeWidth
    }
    private var touchStartPoint: PointF? = null          // 触摸点
    private val cornerMarkerPaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(2f)
    }
    private val cornerFillPaint = Paint().apply {
        color = Color.parseColor("#66FF0000")  // 半透明红色
        style = Paint.Style.FILL
    }
    /**
     * Background of the group label. Its color is set for each box before use.
     */
    private val drawTextBgPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.FILL
    }
    /**
     * Centered alignment makes the x passed to drawText the middle of the label background.
     */
    private val drawTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // 设置画笔
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = currentTextSizePx
    }
    private val textBodyStrokeSize = 0.5f
    /**
     * Solid colors are box fills and Stroke colors are outlines. The active pair marks boxes in
     * the open montage group while montage mode is on. The inactive pair marks boxes that are
     * selected or in any other group. The normal pair marks boxes in neither.
     */
    private val normalTextBodySolidColor = "#0D000000".toColorInt()
    private val normalTextBodyStrokeColor = "#1A000000".toColorInt()
    private val activeTextBodySolidColor = "#0D0396FF".toColorInt()
    private val activeTextBodyStrokeColor = "#FF0396FF".toColorInt()
    private val inActiveTextBodySolidColor = "#0D0396FF".toColorInt()
    private val inActiveTextBodyStrokeColor = "#FF31E5A8".toColorInt()
    private val testInActiveTextBodySolidColor = "#fff15b6c".toColorInt()

    // 图标资源
    private var addIcon = createAddIcon()
    private var editIcon = createEditIcon()
    private var addedIcon = createAddedIcon()

    // 拖拽状态
    private var isResizing = false
    private var resizeCorner = -1
    /**
     * Scratch rectangle reused for every label background and icon in a draw pass, so each use
     * sets all four sides before drawing.
     */
    private val drawIconRectF = RectF()
    /**
     * Values 1 and 2 select the first and second data sets, and 0 disables drawing and tap
     * handling. It is set only through displayType.
     */
    private var mLayoutType: Int = 0

    /**
     * Constructor for creation from code, with no XML attributes.
     */
    constructor(context: Context) : this(context, null)

    // 添加手势检测器
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {})

    /**
     * Starts true, so an UP with no DOWN seen by this view is not taken as a tap. DOWN, UP and
     * CANCEL reset it to false, and a MOVE past touchSlop sets it to true.
     */
    private var moved = true
    /**
     * Fills actualRect from relativeRect only when actualRect is empty, so once computed it stays
     * fixed until onImageStateChanged or onHomeworkRectsChanged clears it. RectF.isEmpty is true
     * for the default (0, 0, 0, 0). Example: relative (0.1, 0.1, 0.3, 0.3) on a 1000 x 2000 source
     * gives (100, 200, 300, 600).
     */
    private fun calcActual(box: AnnotationBox, sWidth: Int, sHeight: Int): RectF {
        if (box.actualRect.isEmpty) {
            box.actualRect.set(
                box.relativeRect.left * sWidth,
                box.relativeRect.top * sHeight,
                box.relativeRect.right * sWidth,
                box.relativeRect.bottom * sHeight,
            )
        }
        return box.actualRect
    }
    /**
     * Inverse of calcActual: writes the cached source-pixel corners back as fractions. For
     * example, right 300 on a 1000-wide source becomes 0.3. A box whose actualRect is still empty
     * keeps its relativeRect.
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
     * Takes the scale the base view chose after loading as the reference zoom (deltaScale 1) and
     * refreshes the paints. It then replaces any earlier state listener with one that forwards
     * every later zoom change to onScaleChanged.
     */
    override fun onImageLoaded() {
        super.onImageLoaded()
        initScale = scale
        deltaScale = 1.0f
        Logger.d("onImageLoaded,initScale=$initScale")
        updateDrawingParameters()
        this.setOnStateChangedListener(null)
        this.setOnStateChangedListener(object : SubsamplingScaleImageView.DefaultOnStateChangedListener() {
            override fun onScaleChanged(newScale: Float, origin: Int) {
                super.onScaleChanged(newScale, origin)
                this@QuestionImageView3.onScaleChanged(newScale, origin)
            }
        })
    }
    /**
     * Example: if the image loaded at scale 0.5 and the user zooms to 1.0, deltaScale becomes 2. A
     * 0.5 dp stroke is then drawn as 1 dp, which is 3 px on a density-3 screen.
     */
    private fun onScaleChanged(newScale: Float, origin: Int) {
        deltaScale = newScale / initScale
        Logger.d("onScaleChanged,newScale:$newScale,deltaScale:$deltaScale")
        updateDrawingParameters()
        invalidate()
    }

    /**
     * Raises the shared changed flag for this view's data set. mLayoutType 1 sets questionChanged,
     * and any other value sets questionChanged2.
     */
    private fun questionChanged() {
        if (mLayoutType == 1) {
            QuestionImageView3.questionChanged = true
        } else {
            QuestionImageView3.questionChanged2 = true
        }
    }

    /**
     * Per-homework change map for this view's data set, chosen the same way as in questionChanged.
     */
    private fun questionChanges(): MutableMap<Long, Boolean> =
        if (mLayoutType == 1) questionChanges else questionChanges2

    // 相关全局参数
    private val tempRectF = RectF()
    /**
     * Overlap in view pixels at the initial zoom that adjustOverlappingRects tolerates between two
     * rects. updateDrawingParameters scales it into SCALED_MAX_OVERLAP_ALLOWED, so at deltaScale 2
     * a pair may overlap by 24 px.
     */
    private val MAX_OVERLAP_ALLOWED = 12f
    private var SCALED_MAX_OVERLAP_ALLOWED = 8f
    private val drawIconRectFs = mutableListOf<RectF>()
    private val drawIconRectFOuterLocations = mutableListOf<Boolean>()
    /**
     * Recomputes the zoom-dependent sizes from the base dp and sp values and pushes them into the
     * paints. It runs on image load and on every scale change, before invalidate, so the next draw
     * uses the new sizes.
     */
    private fun updateDrawingParameters() {
        SCALED_MAX_OVERLAP_ALLOWED = MAX_OVERLAP_ALLOWED * deltaScale
        // 更新画笔粗细等参数
        currentStrokeWidth = dpToPx(baseStrokeWidth * deltaScale)
        currentEditStrokeWidth = dpToPx(baseEditStrokeWidth * deltaScale)
        currentCornerStrokeWidth = dpToPx(baseCornerStrokeWidth * deltaScale)
        currentCornerRadius = dpToPx(baseCornerRadius * deltaScale)

        normalBoxPaint.strokeWidth = currentStrokeWidth
        editModeBoxPaint.strokeWidth = currentEditStrokeWidth
        // The corner marker width is scaled here directly from 2 dp rather than kept in a field.
        cornerMarkerPaint.strokeWidth = dpToPx(2f * deltaScale)
        drawTextPaint.textSize = (baseTextSizeSp * deltaScale).sp2pxFloat()
    }

    /**
     * Draws the edited box with thick rounded corners and thin edges, then the same group label or
     * selected icon as drawNormalBox, but with no fill. Its lookups (indexOfMontageQuestion,
     * inCurrentMontageQuestion and currentQuestions) pass no type, so they read the type-1 lists.
     */
    private fun drawCurrentEditingBox(canvas: Canvas) {
        currentEditingBox?.let { box ->
            calcActual(box = box, sWidth = sWidth, sHeight = sHeight)
            getViewRect(box.actualRect)?.let { rect ->
                editModeBoxPaint.strokeWidth = currentEditStrokeWidth
                // Corner pass: four times the edge width with round caps. The edge pass then
                // restores butt caps and the base width. Because both passes change the same
                // paint, this order matters.
                editModeBoxPaint.apply {
                    strokeWidth = 4 * currentEditStrokeWidth
                    strokeCap = Paint.Cap.ROUND
                    drawThickCorners(canvas, rect, currentCornerRadius, this)
                }
                editModeBoxPaint.apply {
                    strokeCap = Paint.Cap.BUTT
                    strokeWidth = currentEditStrokeWidth
                    drawNormalEdges(canvas, rect, currentCornerRadius, this)
                }
                val fontMetrics = drawTextPaint.fontMetrics
                val (index1, index2) = indexOfMontageQuestion(box)
                val index3 = inCurrentMontageQuestion(box)
                // Both indices are non-negative only when the box is in a finished group or in the
                // open group (see indexOfMontageQuestion).
                if (index1 >= 0 && index2 >= 0) {
                    if (isMontage) {
                        // The label is group-position, 1-based: the first box of the second group
                        // reads "2-1". Boxes in the open group show the number that group will get
                        // once finished.
                        val text = "${index1 + 1}-${index2 + 1}"
                        val textWidth = drawTextPaint.measureText(text)
                        // The label height is the full font extent from top to bottom, so the
                        // background fits any glyph.
                        val textHeight = fontMetrics.bottom - fontMetrics.top
                        drawIconRectF.left = rect.left
                        drawIconRectF.top = rect.top
                        drawIconRectF.right = drawIconRectF.left + textWidth
                        drawIconRectF.bottom = drawIconRectF.top + textHeight
                        drawTextBgPaint.color = if (index3) {
                            activeTextBodyStrokeColor
                        } else {
                            inActiveTextBodyStrokeColor
                        }
                        canvas.drawRoundRect(
                            drawIconRectF,
                            currentCornerRadius,
                            currentCornerRadius,
                            drawTextBgPaint
                        )
                        // Baseline = centerY + height / 2 - bottom, which equals the background
                        // top minus fontMetrics.top. With top -10 and bottom 3, on a background
                        // spanning y 0 to 13, the baseline is 10, which puts the tallest glyph at
                        // the top edge.
                        canvas.drawText(
                            text,
                            drawIconRectF.centerX(),
                            drawIconRectF.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
                            drawTextPaint
                        )
                    } else {
                        val text = "${index1 + 1}-${index2 + 1}"
                        val textWidth = drawTextPaint.measureText(text)
                        val textHeight = fontMetrics.bottom - fontMetrics.top
                        drawIconRectF.left = rect.left
                        drawIconRectF.top = rect.top
                        drawIconRectF.right = drawIconRectF.left + textWidth
                        drawIconRectF.bottom = drawIconRectF.top + textHeight
                        drawTextBgPaint.color = inActiveTextBodyStrokeColor
                        canvas.drawRoundRect(
                            drawIconRectF,
                            currentCornerRadius,
                            currentCornerRadius,
                            drawTextBgPaint
                        )
                        canvas.drawText(
                            text,
                            drawIconRectF.centerX(),
                            drawIconRectF.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
                            drawTextPaint
                        )

                        // The selected icon is centered in the box and sized currentIconSize times
                        // deltaScale. At 32 px and deltaScale 1.5 it is 48 px wide, from centerX -
                        // 24 to centerX + 24.
                        drawIconRectF.left = rect.centerX() - currentIconSize * deltaScale / 2
                        drawIconRectF.right = rect.centerX() + currentIconSize * deltaScale / 2
                        drawIconRectF.top = rect.centerY() - currentIconSize * deltaScale / 2
                        drawIconRectF.bottom = rect.centerY() + currentIconSize * deltaScale / 2
                        canvas.drawBitmap(addedIcon, null, drawIconRectF, null)
                    }
                } else {
                    // Outside any group, the edited box shows the selected icon only when it is in
                    // the type-1 selection. Otherwise no icon is drawn.
                    if (currentQuestions.contains(box)) {
                        drawIconRectF.left = rect.centerX() - currentIconSize * deltaScale / 2
                        drawIconRectF.right = rect.centerX() + currentIconSize * deltaScale / 2
                        drawIconRectF.top = rect.centerY() - currentIconSize * deltaScale / 2
                        drawIconRectF.bottom = rect.centerY() + currentIconSize * deltaScale / 2
                        canvas.drawBitmap(addedIcon, null, drawIconRectF, null)
                    }
                }
            }
        }
    }
    /**
     * Draws every box of the current data set in list order. Each box gets a filled rounded
     * rectangle, an outline, and then either a group label or a centered add or selected icon.
     * Later boxes paint over earlier ones where they overlap. Nothing is drawn when boxes() is
     * null.
     */
    private fun drawNormalBox(canvas: Canvas) {
        val fontMetrics = drawTextPaint.fontMetrics
        boxes()?.forEach { box ->
            Logger.d("drawNormalBox:${box.id}")
            // Source pixels are computed on the first draw. getViewRect returns null before the
            // view can map coordinates, and such boxes are skipped.
            calcActual(box = box, sWidth = sWidth, sHeight = sHeight)
            getViewRect(box.actualRect)?.let { rect ->
                val (index1, index2) = indexOfMontageQuestion(box, mLayoutType)
                val index3 = inCurrentMontageQuestion(box, mLayoutType)
                // Grouped boxes: in montage mode the open group gets the active colors and
                // finished groups the inactive ones. Outside montage mode every grouped box uses
                // the inactive colors and also gets the selected icon.
                if (index1 >= 0 && index2 >= 0) {
                    if (isMontage) {
                        Logger.d("${"onDraw"} isMontage")
                        normalBoxPaint.color = if (index3) {
                            activeTextBodySolidColor
                        } else {
                            inActiveTextBodySolidColor
                        }
                        // Fill and outline share one paint, so its style and color are set before
                        // each draw rather than carried over from the previous box.
                        normalBoxPaint.style = Paint.Style.FILL
                        canvas.drawRoundRect(
                            rect,
                            currentCornerRadius, currentCornerRadius,
                            normalBoxPaint)
                        normalBoxPaint.style = Paint.Style.STROKE
                        normalBoxPaint.color = if (index3) {
                            activeTextBodyStrokeColor
                        } else {
                            inActiveTextBodyStrokeColor
                        }
                        canvas.drawRoundRect(
                            rect, currentCornerRadius, currentCornerRadius,
                            normalBoxPaint)
                        val text = "${index1 + 1}-${index2 + 1}"
                        val textWidth = drawTextPaint.measureText(text)
                        val textHeight = fontMetrics.bottom - fontMetrics.top
                        drawIconRectF.left = rect.left
                        drawIconRectF.top = rect.top
                        drawIconRectF.right = drawIconRectF.left + textWidth
                        drawIconRectF.bottom = drawIconRectF.top + textHeight
                        drawTextBgPaint.color = if (index3) {
                            activeTextBodyStrokeColor
                        } else {
                            inActiveTextBodyStrokeColor
                        }
                        canvas.drawRoundRect(
                            drawIconRectF,
                            currentCornerRadius,
                            currentCornerRadius,
                            drawTextBgPaint
                        )
                        canvas.drawText(
                            text,
                            drawIconRectF.centerX(),
                            drawIconRectF.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
                            drawTextPaint
                        )
                    } else {
                        normalBoxPaint.color = inActiveTextBodySolidColor
                        normalBoxPaint.style = Paint.Style.FILL
                        canvas.drawRoundRect(
                            rect,
                            currentCornerRadius,
                            currentCornerRadius,
                            normalBoxPaint
                        )
                        normalBoxPaint.color = inActiveTextBodyStrokeColor
                        normalBoxPaint.style = Paint.Style.STROKE
                        canvas.drawRoundRect(
                            rect,
                            currentCornerRadius,
                            currentCornerRadius,
                            normalBoxPaint
                        )
                        val text = "${index1 + 1}-${index2 + 1}"
                        val textWidth = drawTextPaint.measureText(text)
                        val textHeight = fontMetrics.bottom - fontMetrics.top
                        drawIconRectF.left = rect.left
                        drawIconRectF.top = rect.top
                        drawIconRectF.right = drawIconRectF.left + textWidth
                        drawIconRectF.bottom = drawIconRectF.top + textHeight
                        drawTextBgPaint.color = inActiveTextBodyStrokeColor
                        canvas.drawRoundRect(
                            drawIconRectF,
                            currentCornerRadius,
                            currentCornerRadius,
                            drawTextBgPaint
                        )
                        canvas.drawText(
                            text,
                            drawIconRectF.centerX(),
                            drawIconRectF.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
                            drawTextPaint
                        )

                        drawIconRectF.left = rect.centerX() - currentIconSize * deltaScale / 2
                        drawIconRectF.right = rect.centerX() + currentIconSize * deltaScale / 2
                        drawIconRectF.top = rect.centerY() - currentIconSize * deltaScale / 2
                        drawIconRectF.bottom = rect.centerY() + currentIconSize * deltaScale / 2
                        canvas.drawBitmap(addedIcon, null, drawIconRectF, null)
                    }
                } else {
                    // Ungrouped boxes: isAdded checks this data set's selection list through
                    // AnnotationBox.equals, so a match needs equal id, incorrect_id and imgId.
                    // Layout types other than 1 and 2 count as not added.
                    val isAdded = when (mLayoutType) {
                        1 -> currentQuestions.contains(box)
                        2 -> currentQuestions2.contains(box)
                        else -> false
                    }
                    normalBoxPaint.color = if (isAdded) {
                        inActiveTextBodySolidColor
                    } else {
                        normalTextBodySolidColor
                    }
                    normalBoxPaint.style = Paint.Style.FILL
                    canvas.drawRoundRect(
                        rect,
                        currentCornerRadius,
                        currentCornerRadius,
                        normalBoxPaint
                    )
                    normalBoxPaint.style = Paint.Style.STROKE
                    normalBoxPaint.color = if (isAdded) {
                        inActiveTextBodyStrokeColor
                    } else {
                        normalTextBodyStrokeColor
                    }
                    canvas.drawRoundRect(
                        rect, currentCornerRadius, currentCornerRadius,
                        normalBoxPaint
                    )

                    drawIconRectF.left = rect.centerX() - currentIconSize * deltaScale / 2
                    drawIconRectF.right = rect.centerX() + currentIconSize * deltaScale / 2
                    drawIconRectF.top = rect.centerY() - currentIconSize * deltaScale / 2
                    drawIconRectF.bottom = rect.centerY() + currentIconSize * deltaScale / 2
                    // Selected boxes show addedIcon and unselected ones show addIcon, both at the
                    // same centered position.
                    if (isAdded) {
                        canvas.drawBitmap(addedIcon, null, drawIconRectF, null)
                    } else {
                        canvas.drawBitmap(addIcon, null, drawIconRectF, null)
                    }
                }
            }
        }
    }
    /**
     * Draws the base image first, then the boxes. Nothing is overlaid until the image is ready
     * with a positive size, or while mLayoutType is 0. The editing box is drawn last, so it sits
     * on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isReady || sWidth <= 0 || sHeight <= 0) return
        if (mLayoutType == 0) return

        Logger.d("onDraw:currentMontageQuestions.size=${currentMontageQuestions.size}")
        Logger.d("onDraw:currentMontageQuestions2.size=${currentMontageQuestions2.size}")
        Logger.d("onDraw:finishedMontageQuestions.size=${finishedMontageQuestions.size}")
        Logger.d("onDraw:finishedMontageQuestions2.size=${finishedMontageQuestions2.size}")

        drawNormalBox(canvas)
        drawCurrentEditingBox(canvas)
    }
    /**
     * Each corner is a quarter arc of radius cornerRadius plus two straight stubs running from
     * cornerRadius to 4 x cornerRadius along the adjoining edges. With a radius of 8 px, each
     * corner covers 32 px of both edges. The arcs start at 180, 270, 0 and 90 degrees for the
     * top-left, top-right, bottom-right and bottom-left corners.
     */
    private fun drawThickCorners(canvas: Canvas, rect: RectF, cornerRadius: Float, paint: Paint) {
        val diameter = 2 * cornerRadius
        val edgeLength = 4 * cornerRadius
        // 左上角
        canvas.drawArc(
            RectF(rect.left, rect.top, rect.left + diameter, rect.top + diameter),
            180f, 90f, false, paint
        )
        canvas.drawLine(rect.left + cornerRadius, rect.top, rect.left + edgeLength, rect.top, paint)
        canvas.drawLine(rect.left, rect.top + cornerRadius, rect.left, rect.top + edgeLength, paint)
        // 右上角
        canvas.drawArc(
            RectF(rect.right - diameter, rect.top, rect.right, rect.top + diameter),
            270f, 90f, false, paint
        )
        canvas.drawLine(rect.right - cornerRadius, rect.top, rect.right - edgeLength, rect.top, paint)
        canvas.drawLine(rect.right, rect.top + cornerRadius, rect.right, rect.top + edgeLength, paint)
        // 右下角
        canvas.drawArc(
            RectF(rect.right - diameter, rect.bottom - diameter, rect.right, rect.bottom),
            0f, 90f, false, paint
        )
        canvas.drawLine(rect.right, rect.bottom - cornerRadius, rect.right, rect.bottom - edgeLength, paint)
        canvas.drawLine(rect.right - cornerRadius, rect.bottom, rect.right - edgeLength, rect.bottom, paint)
        // 左下角
        canvas.drawArc(
            RectF(rect.left, rect.bottom - diameter, rect.left + diameter, rect.bottom),
            90f, 90f, false, paint
        )
        canvas.drawLine(rect.left + cornerRadius, rect.bottom, rect.left + edgeLength, rect.bottom, paint)
        canvas.drawLine(rect.left, rect.bottom - cornerRadius, rect.left, rect.bottom - edgeLength, paint)
    }
    /**
     * Fills the middle of each side between the 4 x cornerRadius stubs drawn by drawThickCorners.
     * A side too short to have a middle is skipped. For example, a 50 px wide box with radius 8
     * gets no top or bottom segment, because left + 32 is not less than right - 32 (left + 18).
     */
    private fun drawNormalEdges(canvas: Canvas, rect: RectF, cornerRadius: Float, paint: Paint) {
        // 上边
        val t1 = rect.left + 4 * cornerRadius
        val t2 = rect.right - 4 * cornerRadius
        if (t1 < t2) {
            canvas.drawLine(rect.left + 4 * cornerRadius, rect.top, rect.right - 4 * cornerRadius, rect.top, paint)
        }
        // 右边
        val t3 = rect.top + 4 * cornerRadius
        val t4 = rect.bottom - 4 * cornerRadius
        if (t3 < t4) {
            canvas.drawLine(rect.right, rect.top + 4 * cornerRadius, rect.right, rect.bottom - 4 * cornerRadius, paint)
        }
        // 下边
        val t5 = rect.left + 4 * cornerRadius
        val t6 = rect.right - 4 * cornerRadius
        if (t5 < t6) {
            canvas.drawLine(rect.left + 4 * cornerRadius, rect.bottom, rect.right - 4 * cornerRadius, rect.bottom, paint)
        }
        // 左边
        val t7 = rect.top + 4 * cornerRadius
        val t8 = rect.bottom - 4 * cornerRadius
        if (t7 < t8) {
            canvas.drawLine(rect.left, rect.top + 4 * cornerRadius, rect.left, rect.bottom - 4 * cornerRadius, paint)
        }
    }
    private fun drawCornerMarkers(canvas: Canvas, rect: RectF) {
        val corners = arrayOf(
            PointF(rect.left, rect.top),
            PointF(rect.right, rect.top),
            PointF(rect.right, rect.bottom),
            PointF(rect.left, rect.bottom)
        )
        corners.forEach {
            canvas.drawCircle(it.x, it.y, currentCornerMarkerRadius * deltaScale, cornerFillPaint)
            canvas.drawCircle(it.x, it.y, currentCornerMarkerRadius * deltaScale, cornerMarkerPaint)
        }
    }

    /**
     * View coordinates of the last ACTION_DOWN, used as the origin for the slop test in
     * ACTION_MOVE.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Detects a tap on a box and forwards every event to the base view, so panning and zooming
     * keep working. A tap is a DOWN inside some box, followed by an UP with no move of touchSlop
     * or more on either axis since the DOWN. Only then is the box passed to onAddBtnClicked.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mLayoutType == 0) return super.onTouchEvent(event)

        // 优先处理手势识别
        if (gestureDetector.onTouchEvent(event)) return true

        // Before the image is ready, or when the point cannot be mapped to source coordinates, the
        // event goes to the base view unchanged.
        if (!isReady || sWidth <= 0 || sHeight <= 0) return super.onTouchEvent(event)
        val viewX = event.x
        val viewY = event.y
        val sourceCoord = viewToSourceCoord(viewX, viewY) ?: return super.onTouchEvent(event)
        val relX = sourceCoord.x
        val relY = sourceCoord.y
        // boxes() is null for layout types other than 1 and 2.
        val boxes = boxes() ?: return super.onTouchEvent(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moved = false
                addBtnClickedBox = null
                // The hit test checks each box's whole view rectangle, not only its icon, and
                // stops at the first match in list order. Among overlapping boxes, the earliest in
                // the list wins.
                for (box in boxes) {
                    if (isPointInAddIcon(box, event.x, event.y)) {
                        addBtnClickedBox = box
                        break
                    }
                }
                // DOWN is forwarded, so the base view can start any pan or pinch that follows.
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // 更新拖拽状态
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                // Example: with a slop of 24 px, moving 10 px right and 30 px down marks the
                // gesture as moved, so it no longer counts as a tap.
                if (dx >= touchSlop || dy >= touchSlop) {
                    moved = true
                }
                super.onTouchEvent(event)
            }
            // UP and CANCEL both clear the drag state, but only an UP can complete a tap.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchStartPoint = null
                isResizing = false
                // The change flags and this homework's entry are set before the click is applied,
                // so they are set even when the click leaves the lists unchanged.
                if (!moved && event.actionMasked == MotionEvent.ACTION_UP) {
                    addBtnClickedBox?.let {
                        questionChanged()
                        questionChanges()[homeworkId] = true
                        onAddBtnClicked(it)
                    }
                    editBtnClickedBox = null
                    addBtnClickedBox = null
                }
                // Resets moved for the next gesture.
                moved = false
                super.onTouchEvent(event)
            }
            else -> super.onTouchEvent(event)
        }
    }
    /**
     * inScaled = false decodes the resource at its stored pixel size instead of scaling it to the
     * screen density. The bitmap is stretched into a computed rectangle when drawn.
     */
    private fun createAddedIcon(): Bitmap {
        val options = BitmapFactory.Options().apply {
            inScaled = false // 禁用自动缩放
        }
        val bitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.o5wang_icon_complete_green_16,
            options
        )
        return bitmap
    }
    /**
     * Decoded the same way as createAddedIcon, for the unselected-box icon.
     */
    private fun createAddIcon(): Bitmap {
        val options = BitmapFactory.Options().apply {
            inScaled = false // 禁用自动缩放
        }
        val bitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.o5wang_icon_add_blue_16,
            options
        )
        return bitmap
    }
    private fun createEditIcon(): Bitmap {
        val options = BitmapFactory.Options().apply {
            inScaled = false // 禁用自动缩放
        }
        val bitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.o5wang_icon_edit_blue_16,
            options
        )
        return bitmap
    }

    /**
     * Drops the cached source-pixel rects of the current data set and of testBoxes. The next draw
     * or hit test then recomputes them from relativeRect against the current sWidth and sHeight.
     * Only the list of the current layout type is cleared.
     */
    fun onImageStateChanged() {
        boxes()?.forEach {
            it.actualRect.setEmpty()
        }
        testBoxes.forEach {
            it.actualRect.setEmpty()
        }
    }
    /**
     * Rebuilds the type-1 box list from fetched rects. For each rect it reuses the box already in
     * the selection, then one in a finished group, matching by id, so the drawn boxes are the same
     * objects the shared lists hold. Only when neither exists is a new box made from the rect,
     * tagged with homeworkId. A reused box keeps its own rectangles rather than the fetched one.
     */
    fun onRemovedImageRectsFetched(rects: List<HomeworkQuestionRect>) {
        boxes.clear()
        rects.forEach { rect ->
            (currentQuestions.firstOrNull { it.id == rect.id } ?: run {
                var box: AnnotationBox? = null
                // box = box ?: ... keeps the first match across groups, so later groups cannot
                // overwrite it.
                finishedMontageQuestions.forEach {
                    box = box ?: it.firstOrNull { q -> q.id == rect.id }
                }
                box
            } ?: run {
                AnnotationBox(
                    rect.incorrect_id,
                    rect.id,
                    homeworkId,
                    rect.toRectF()
                )
            }).let {
                boxes += it
            }
        }
        // Redraws only when this view shows the type-1 data set, since boxes is drawn only then.
        if (mLayoutType == 1) invalidate()
    }
    /**
     * Loads one homework. It records the id and resets its change entry. It then rebuilds boxes
     * from img_removed_rects against the type-1 lists, and boxes2 from img_match_rects against the
     * type-2 lists, reusing existing box objects as onRemovedImageRectsFetched does. Both lists
     * are rebuilt whichever type this view shows.
     */
    fun addBoxes(homework: WrongQuestionInfo) {
        Logger.d("addBoxes:img_removed_rects.size=${homework.img_removed_rects}")
        Logger.d("addBoxes:img_removed.ids=${homework.img_removed_rects.map { it.id }.joinToString(",")}")
        Logger.d("addBoxes:img_match_rects.size=${homework.img_match_rects}")
        Logger.d("addBoxes:img_match.ids=${homework.img_match_rects.map { it.id }.joinToString(",")}")
        homeworkId = homework.id
        // The change entry is reset before the layout check, so it is also reset when mLayoutType
        // is 0 or below. In that case questionChanges() resolves to questionChanges2.
        questionChanges()[homeworkId] = false

        // With no layout type set, the box lists are left untouched and nothing is redrawn.
        if (mLayoutType <= 0) return

        boxes.clear()
        boxes2.clear()
        homework.img_removed_rects.forEach { removedRect ->
            Logger.d("img_removed_rects[${removedRect.id}],${removedRect.incorrect_id}")
            (currentQuestions.firstOrNull { it.id == removedRect.id }.apply {
                Logger.d("currentQuestions中包含Box?${this?.incorrect_id}")
            } ?: run {
                var box: AnnotationBox? = null
                finishedMontageQuestions.forEach {
                    box = box ?: it.firstOrNull { q ->
                        q.id == removedRect.id
                    }
                    if (box != null) {
                        Logger.d("finishedMontageQuestions中包含Box:${box?.incorrect_id}")
                    }
                }
                box
            } ?: run {
                AnnotationBox(
                    removedRect.incorrect_id,
                    removedRect.id,
                    homework.id,
                    removedRect.toRectF())
            }).let {
                boxes += it
            }
        }
        homework.img_match_rects.forEach { matchRect ->
            Logger.d("img_match_rects[${matchRect.id}],${matchRect.incorrect_id}")
            (currentQuestions2.firstOrNull { it.id == matchRect.id }.apply {
                Logger.d("currentQuestions2?${this?.incorrect_id}")
            } ?: run {
                var box: AnnotationBox? = null
                finishedMontageQuestions2.forEach {
                    box = box ?: it.firstOrNull { q ->
                        q.id == matchRect.id
                    }
                    if (box != null) {
                        Logger.d("finishedMontageQuestions2中包含Box:${box?.incorrect_id}")
                    }
                }
                box
            } ?: run {
                AnnotationBox(
                    matchRect.incorrect_id,
                    matchRect.id,
                    homework.id,
                    matchRect.toRectF())
            }).let {
                boxes2 += it
            }
        }

        // Reports the counts for this view's data set so a listener can refresh, then redraws.
        onQuestionSizeChanged()

        // 显示传入的框
        invalidate()
    }
    /**
     * Passes (selected count, open montage group size, total boxes in finished groups).
     * mLayoutType 1 reports the first data set, and any other value the second. Example: 2
     * selected, 3 in the open group, and finished groups of 2 and 4 give (2, 3, 6).
     */
    private fun onQuestionSizeChanged() {
        if (mLayoutType == 1) {
            onQuestionSizeChangedListener?.invoke(currentQuestions.size, currentMontageQuestions.size, allMontageQuestionSize(1))
        } else {
            onQuestionSizeChangedListener?.invoke(currentQuestions2.size, currentMontageQuestions2.size, allMontageQuestionSize(2))
        }
    }

    /**
     * Receives the three counts from onQuestionSizeChanged. Set through
     * addOnQuestionSizeChangedListener.
     */
    private var onQuestionSizeChangedListener: ((Int, Int, Int) -> Unit)? = null
    /**
     * Invoked when a tap outside montage mode reopens a finished group. Set through
     * autoInMontageModeCallback(callback).
     */
    private var autoInMontageModeCallback: (() -> Unit)? = null
    /**
     * Writes each box's cached source-pixel rect back into relativeRect, then returns a new list
     * holding the same box objects. Boxes whose actualRect is empty keep their relativeRect.
     * Returns an empty list when mLayoutType is neither 1 nor 2.
     */
    fun allBoxes(type: Int = 1): List<AnnotationBox> {
        val result = mutableListOf<AnnotationBox>()
        val boxes = boxes()
        boxes?.forEach { box ->
            calcRelative(box = box, sWidth = sWidth, sHeight = sHeight)
        }
        boxes?.let{
            result.addAll(it)
        }
        return result
    }
    /**
     * Maps mLayoutType to its box list. Any other value gives null, which callers treat as nothing
     * to draw or hit.
     */
    private fun boxes(): MutableList<AnnotationBox>? = if (mLayoutType == 1) {
        boxes
    } else if (mLayoutType == 2) {
        boxes2
    } else {
        null
    }

    /**
     * Applies an edit event to the data set named by ev.photoShowingType (1 for the first, any
     * other value the second), not by mLayoutType. Removed ids leave the box list, the selection,
     * the open group and the finished groups. Edited ids get new rects, and new ids are appended.
     * Changes to the shared lists affect every view.
     */
    fun onHomeworkRectsChanged(ev: OnQuestionRectsChangedEvent) {
        // 增加、删除、修改
        val target = if (ev.photoShowingType == 1) boxes else boxes2
        target.removeIf {
            ev.removedQuestionIds.contains(it.id)
        }
        (if (ev.photoShowingType == 1) currentQuestions else currentQuestions2).removeIf {
            ev.removedQuestionIds.contains(it.id)
        }
        (if (ev.photoShowingType == 1) currentMontageQuestions else currentMontageQuestions2).removeIf {
            ev.removedQuestionIds.contains(it.id)
        }
        (if (ev.photoShowingType == 1) finishedMontageQuestions else finishedMontageQuestions2).removeIf {
            it.removeIf {
                ev.removedQuestionIds.contains(it.id)
            }
        }
        target.forEach { box: AnnotationBox ->
            if (ev.editQuestionIds.contains(box.id)) {
                // Only edited ids that also have a rect in the event change. The cache is cleared
                // first because calcActual fills only an empty actualRect; otherwise the old
                // pixels would stay.
                ev.imgRects.firstOrNull { it.id == box.id }?.let {
                    box.relativeRect.set(it.toRectF())
                    box.actualRect.setEmpty()
                    calcActual(box = box, sWidth = sWidth, sHeight = sHeight)
                }
            }
        }
        // Existing ids are captured before the loop, so a new id that is already present keeps its
        // box. Each added box starts with an empty actualRect, which the next draw computes.
        target.map { it.id }.let { boxIds ->
            ev.newQuestionIds.forEach { id ->
                if (!boxIds.contains(id)) {
                    ev.imgRects.firstOrNull { it.id == id }?.let {
                        target.add(AnnotationBox(
                            incorrect_id = it.incorrect_id,
                            id = it.id,
                            imgId = ev.id,
                            relativeRect = it.toRectF(),
                        ))
                    }
                }
            }
        }
        invalidate()
    }

    /**
     * Shared state for all instances. Lists with no suffix serve mLayoutType 1, and those ending
     * in 2 serve type 2. Selection lists hold single boxes, current montage lists hold the open
     * group, and finished lists hold closed groups in numbering order. The snap lists hold the
     * copy taken by storeSnapQuestionStates for cancelling.
     */
    @Suppress("unused")
    companion object {
        // 编辑/拼接状态中、待编辑/拼接状态中的题目快照
        val snapCurrentQuestions = mutableListOf<AnnotationBox>()
        val snapCurrentQuestions2 = mutableListOf<AnnotationBox>()
        val snapCurrentMontageQuestions = mutableListOf<AnnotationBox>()
        val snapCurrentMontageQuestions2 = mutableListOf<AnnotationBox>()
        val snapFinishedMontageQuestions = mutableListOf<MutableList<AnnotationBox>>()
        val snapFinishedMontageQuestions2 = mutableListOf<MutableList<AnnotationBox>>()
        // 编辑/拼接状态中、待编辑/拼接状态中的题目
        var currentQuestions = mutableListOf<AnnotationBox>()
        var currentQuestions2 = mutableListOf<AnnotationBox>()
        val currentMontageQuestions = mutableListOf<AnnotationBox>()
        val currentMontageQuestions2 = mutableListOf<AnnotationBox>()
        var finishedMontageQuestions = mutableListOf<MutableList<AnnotationBox>>()
        var finishedMontageQuestions2 = mutableListOf<MutableList<AnnotationBox>>()
        // 题目的变更情况
        var questionChanges = mutableMapOf<Long, Boolean>()
        var questionChanges2 = mutableMapOf<Long, Boolean>()
        var isEditing = false
        /**
         * Montage mode flag shared by all views. While it is true, a tap toggles the open group
         * instead of the selection, and the open group is drawn in the active colors.
         */
        var isMontage = false
        // 是否修改过题目
        var questionChanged = false
        var questionChanged2 = false

        /**
         * True when any snapshot list holds anything.
         */
        private fun hasSnapQuestionStates() =
            snapCurrentQuestions.size + snapCurrentQuestions2.size +
            snapCurrentMontageQuestions.size + snapCurrentMontageQuestions2.size +
            snapFinishedMontageQuestions.size + snapFinishedMontageQuestions2.size > 0
        /**
         * Copies the live lists into the snapshot only when the snapshot is empty. The first store
         * after a reset therefore wins, and later calls (such as a tap that reopens a group after
         * startMontage) keep the earlier copy. Finished groups are copied list by list, but the
         * boxes themselves are shared. If every live list is empty, the snapshot stays empty and
         * the next call stores again.
         */
        fun storeSnapQuestionStates() {
            if (hasSnapQuestionStates()) return
            snapCurrentQuestions.addAll(currentQuestions.toImmutableList())
            snapCurrentQuestions2.addAll(currentQuestions2.toImmutableList())
            snapCurrentMontageQuestions.addAll(currentMontageQuestions.toImmutableList())
            snapCurrentMontageQuestions2.addAll(currentMontageQuestions2.toImmutableList())
            snapFinishedMontageQuestions.addAll(finishedMontageQuestions.map { it.toMutableList() })
            snapFinishedMontageQuestions2.addAll(finishedMontageQuestions2.map { it.toMutableList() })
            Logger.d("storeSnapQuestionStates:")
            Logger.d("snapCurrentQuestions.size=${snapCurrentQuestions.size}")
            Logger.d("snapCurrentQuestions2.size=${snapCurrentQuestions2.size}")
            Logger.d("snapCurrentMontageQuestions.size=${snapCurrentMontageQuestions.size}")
            Logger.d("snapCurrentMontageQuestions2.size=${snapCurrentMontageQuestions2.size}")
            Logger.d("snapFinishedMontageQuestions.size=${snapFinishedMontageQuestions.size}")
            Logger.d("snapFinishedMontageQuestions2.size=${snapFinishedMontageQuestions2.size}")
        }
        /**
         * Replaces the live lists' contents with the snapshot's. The snapshot is kept until
         * resetSnapQuestionStates.
         */
        fun restoreSnapQuestionStates() {
            this.currentQuestions.clear()
            this.currentQuestions.addAll(snapCurrentQuestions)
            this.currentQuestions2.clear()
            this.currentQuestions2.addAll(snapCurrentQuestions2)
            this.currentMontageQuestions.clear()
            this.currentMontageQuestions.addAll(snapCurrentMontageQuestions)
            this.currentMontageQuestions2.clear()
            this.currentMontageQuestions2.addAll(snapCurrentMontageQuestions2)
            this.finishedMontageQuestions.clear()
            this.finishedMontageQuestions.addAll(snapFinishedMontageQuestions)
            this.finishedMontageQuestions2.clear()
            this.finishedMontageQuestions2.addAll(snapFinishedMontageQuestions2)
        }
        /**
         * Empties the snapshot, so the next storeSnapQuestionStates records fresh state.
         */
        fun resetSnapQuestionStates() {
            snapCurrentQuestions.clear()
            snapCurrentQuestions2.clear()
            snapCurrentMontageQuestions.clear()
            snapCurrentMontageQuestions2.clear()
            snapFinishedMontageQuestions.clear()
            snapFinishedMontageQuestions2.clear()
        }
        // 已拼接的题目总个数
        fun allMontageQuestionSize(type: Int = 1) = if (type == 1) {
            allMontageQuestionSize1()
        } else {
            allMontageQuestionSize2()
        }
        /**
         * Counts boxes across all finished groups, not groups: groups of 2 and 3 give 5.
         */
        private fun allMontageQuestionSize1() = finishedMontageQuestions.sumOf { it.size }
        private fun allMontageQuestionSize2() = finishedMontageQuestions2.sumOf { it.size }
        /**
         * As in every type dispatcher here, type 1 selects the first data set and any other value
         * the second.
         */
        fun finishMontage(type: Int = 1) = if (type == 1) {
            finishMontage1()
        } else {
            finishMontage2()
        }
        /**
         * Closes the open group: a copy becomes the last finished group, so its number is the old
         * finished count + 1, and the open group is emptied. Nothing happens when the open group
         * is empty. Example: with two finished groups, the closed group is labelled 3.
         */
        fun finishMontage1() {
            if (currentMontageQuestions.isEmpty()) return
            finishedMontageQuestions.add(currentMontageQuestions.toMutableList())
            currentMontageQuestions.clear()
        }
        fun finishMontage2() {
            if (currentMontageQuestions2.isEmpty()) return
            finishedMontageQuestions2.add(currentMontageQuestions2.toMutableList())
            currentMontageQuestions2.clear()
        }
        fun cancelMontage(type: Int = 1) = if (type == 1) {
            cancelMontage1()
        } else {
            cancelMontage2()
        }
        /**
         * Discards the open group without touching the finished groups or the selection.
         */
        fun cancelMontage1() {
            currentMontageQuestions.clear()
        }
        fun cancelMontage2() {
            currentMontageQuestions2.clear()
        }
        fun inCurrentMontageQuestion(question: AnnotationBox, type: Int = 1) = if (type == 1) {
            inCurrentMontageQuestion1(question)
        } else {
            inCurrentMontageQuestion2(question)
        }
        /**
         * Matches by id only, not also by imgId and incorrect_id as equals does. Returns true when
         * any box in the open group has that id.
         */
        fun inCurrentMontageQuestion1(question: AnnotationBox): Boolean {
            var found = -1
            currentMontageQuestions.forEachIndexed { i1, box ->
                if (box.id == question.id) {
                    found = i1
                }
            }
            return found > -1
        }
        fun inCurrentMontageQuestion2(question: AnnotationBox): Boolean {
            var found = -1
            currentMontageQuestions2.forEachIndexed { i1, box ->
                if (box.id == question.id) {
                    found = i1
                }
            }
            return found > -1
        }
        fun indexOfQuestion(question: AnnotationBox, type: Int = 1) = if (type == 1) {
            indexOfQuestion1(question)
        } else {
            indexOfQuestion2(question)
        }
        /**
         * Index of the last selected box with that id, or -1. Matching is by id only.
         */
        fun indexOfQuestion1(question: AnnotationBox): Int {
            var found = -1
            currentQuestions.forEachIndexed { i1, box ->
                if (box.id == question.id) {
                    found = i1
                }
            }
            return found
        }
        fun indexOfQuestion2(question: AnnotationBox): Int {
            var found = -1
            currentQuestions2.forEachIndexed { i1, box ->
                if (box.id == question.id) {
                    found = i1
                }
            }
            return found
        }
        fun indexOfMontageQuestion(question: AnnotationBox?, type: Int = 1) = if (type == 1) {
            indexOfMontageQuestion1(question)
        } else {
            indexOfMontageQuestion2(question)
        }
        /**
         * Returns (group, position) of the question, or (-1, -1). Finished groups are searched
         * first, and the last match wins. Only when none matches is the open group searched, and
         * then the group index is reported as finishedMontageQuestions.size, one past the last
         * finished group. Example: with two finished groups and the question at position 0 of the
         * open group, the result is (2, 0), drawn as "3-1".
         */
        fun indexOfMontageQuestion1(question: AnnotationBox?): Pair<Int, Int> {
            if (question == null) return Pair(-1, -1)
            var found1 = -1
            var found2 = -1
            finishedMontageQuestions.forEachIndexed { i1, boxes ->
                boxes.forEachIndexed { i2, b ->
                    if (question.id == b.id) {
                        found1 = i1
                        found2 = i2
                    }
                }
            }
            // The empty branch keeps a hit in a finished group as it is. Only a miss falls through
            // to the open group.
            if (found1 >= 0 || found2 >= 0) {
            } else {
                currentMontageQuestions.forEachIndexed { i1, box ->
                    if (box.id == question.id) {
                        found2 = i1
                    }
                }
                if (found2 >= 0) {
                    found1 = finishedMontageQuestions.size
                }
            }
            return Pair(found1, found2)
        }
        /**
         * The same search as indexOfMontageQuestion1, on the type-2 lists.
         */
        fun indexOfMontageQuestion2(question: AnnotationBox?): Pair<Int, Int> {
            if (question == null) return Pair(-1, -1)
            var found1 = -1
            var found2 = -1
            finishedMontageQuestions2.forEachIndexed { i1, boxes ->
                boxes.forEachIndexed { i2, b ->
                    if (question.id == b.id) {
                        found1 = i1
                        found2 = i2
                    }
                }
            }
            if (found1 >= 0 || found2 >= 0) {
            } else {
                currentMontageQuestions2.forEachIndexed { i1, box ->
                    if (box.id == question.id) {
                        found2 = i1
                    }
                }
                if (found2 >= 0) {
                    found1 = finishedMontageQuestions2.size
                }
            }
            return Pair(found1, found2)
        }
        fun addMontageQuestion(question: AnnotationBox, type: Int = 1) = if (type == 1) {
            addMontageQuestion1(question)
        } else {
            addMontageQuestion2(question)
        }
        /**
         * Toggles a question in the open group during montage mode. The question is first removed
         * from the selection. If it already sits in a finished group, that whole group is appended
         * to the open group, merging with what the open group held. Otherwise the question is
         * removed from the open group if present, or appended. Example: finished [[A, B]] and open
         * [C]; tapping A gives finished [] and open [C, A, B].
         */
        fun addMontageQuestion1(question: AnnotationBox) {
            Logger.d("addMontageQuestion!")
            var index0 = indexOfQuestion(question = question)
            if (index0 >= 0) {
                currentQuestions.removeIf { question.id == it.id }
            }
            val (index1, index2) = indexOfMontageQuestion(question)
            // index1 equal to the finished count means the question is in the open group. That
            // case takes the toggle branch, which removes it.
            if (index1 >= 0 && index2 >= 0 && index1 != finishedMontageQuestions.size) {
                // 如果已经在已拼接的题目中了，将那道拼接题目的所有题目转移到当前拼接题目列表
                finishedMontageQuestions.removeAt(index1).let { q ->
                    currentMontageQuestions.addAll(q)
                }
            } else {
                // 否则按常规操作，往当前拼接题目列表加入或删除题目
                var index3 = -1
                currentMontageQuestions.forEachIndexed { i, box ->
                    if (question.id == box.id) {
                        index3 = i
                    }
                }
                if (index3 >= 0) {
                    currentMontageQuestions.removeAt(index3)
                } else {
                    Logger.d("addMontageQuestion final")
                    currentMontageQuestions.add(question)
                }
            }
        }
        fun addMontageQuestion2(question: AnnotationBox) {
            Logger.d("addMontageQuestion!")
            var index0 = indexOfQuestion(question = question, type = 2)
            if (index0 >= 0) {
                currentQuestions2.removeIf { question.id == it.id }
            }
            val (index1, index2) = indexOfMontageQuestion(question, type = 2)
            if (index1 >= 0 && index2 >= 0 && index1 != finishedMontageQuestions2.size) {
                // 如果已经在已拼接的题目中了，将那道拼接题目的所有题目转移到当前拼接题目列表
                finishedMontageQuestions2.removeAt(index1).let { q ->
                    currentMontageQuestions2.addAll(q)
                }
            } else {
                // 否则按常规操作，往当前拼接题目列表加入或删除题目
                var index3 = -1
                currentMontageQuestions2.forEachIndexed { i, box ->
                    if (question.id == box.id) {
                        index3 = i
                    }
                }
                if (index3 >= 0) {
                    currentMontageQuestions2.removeAt(index3)
                } else {
                    Logger.d("addMontageQuestion final")
                    currentMontageQuestions2.add(question)
                }
            }
        }
        fun addQuestion(question: AnnotationBox, type: Int = 1) = if (type == 1) {
            addQuestion1(question)
        } else {
            addQuestion2(question)
        }
        /**
         * Toggles selection outside montage mode. It does nothing for a question in any group,
         * finished or open.
         */
        fun addQuestion1(question: AnnotationBox) {
            // 拼接列表中没有才加入选中列表；如果已经加入选中列表，就从选中列表中移除
            Logger.d("addQuestion!")
            var (index1, index2) = indexOfMontageQuestion(question)
            if (index1 >= 0 && index2 >= 0) {
                Logger.d("addQuestion:已在拼接列表中，放弃添加")
            } else {
                var index4 = -1
                currentQuestions.forEachIndexed { i, box ->
                    if (question.id == box.id) {
                        index4 = i
                    }
                }
                if (index4 >= 0) {
                    Logger.d("addQuestion:已在选中列表中，删除")
                    currentQuestions.removeAt(index4)
                } else {
                    Logger.d("addQuestion:添加到列表${question.id}")
                    currentQuestions.add(question)
                }
            }
        }
        fun addQuestion2(question: AnnotationBox) {
            // 拼接列表中没有才加入选中列表；如果已经加入选中列表，就从选中列表中移除
            Logger.d("addQuestion!")
            var (index1, index2) = indexOfMontageQuestion(question, type = 2)
            if (index1 >= 0 && index2 >= 0) {
                Logger.d("addQuestion:已在拼接列表中，放弃添加")
            } else {
                var index4 = -1
                currentQuestions2.forEachIndexed { i, box ->
                    if (question.id == box.id) {
                        index4 = i
                    }
                }
                if (index4 >= 0) {
                    Logger.d("addQuestion:已在选中列表中，删除")
                    currentQuestions2.removeAt(index4)
                } else {
                    Logger.d("addQuestion:添加到列表${question.id}")
                    currentQuestions2.add(question)
                }
            }
        }
        fun deleteEditingQuestion(question: AnnotationBox?, type: Int = 1) = if (type == 1) {
            deleteEditingQuestion1(question)
        } else {
            deleteEditingQuestion2(question)
        }
        /**
         * Removes a question from whichever group holds it and from the selection. A null question
         * does nothing.
         */
        fun deleteEditingQuestion1(question: AnnotationBox?) {
            question ?: return
            val (index1, index2) = indexOfMontageQuestion(question)
            if (index1 >= 0 && index2 >= 0) {
                // index1 equal to the finished count marks the open group, where index2 is the
                // position to remove.
                if (index1 >= 0 && index1 == finishedMontageQuestions.size) {
                    currentMontageQuestions.removeAt(index2)
                } else {
                    finishedMontageQuestions[index1].removeAt(index2)
                    // A finished group left with one box or none is dissolved. A group of two that
                    // loses a member therefore also frees the other box, which then belongs to no
                    // group and is not added back to the selection.
                    if (finishedMontageQuestions[index1].size <= 1) {
                        finishedMontageQuestions.removeAt(index1)
                    }
                }
            }
            indexOfQuestion(question).let { index0 ->
                if (index0 >= 0) {
                    currentQuestions.removeAt(index0)
                }
            }
        }
        fun deleteEditingQuestion2(question: AnnotationBox?) {
            question ?: return
            val (index1, index2) = indexOfMontageQuestion(question, type = 2)
            if (index1 >= 0 && index2 >= 0) {
                if (index1 >= 0 && index1 == finishedMontageQuestions2.size) {
                    currentMontageQuestions2.removeAt(index2)
                } else {
                    finishedMontageQuestions2[index1].removeAt(index2)
                    if (finishedMontageQuestions2[index1].size <= 1) {
                        finishedMontageQuestions2.removeAt(index1)
                    }
                }
            }
            indexOfQuestion(question, type = 2).let { index0 ->
                if (index0 >= 0) {
                    currentQuestions2.removeAt(index0)
                }
            }
        }

        /**
         * Clears the montage and editing flags, and the selection, groups and change tracking of
         * both data sets. Snapshots are left for resetSnapQuestionStates.
         */
        fun reset() {
            isEditing = false
            isMontage = false
            currentQuestions.clear()
            currentQuestions2.clear()
            currentMontageQuestions.clear()
            currentMontageQuestions2.clear()
            finishedMontageQuestions.clear()
            finishedMontageQuestions2.clear()
            QuestionImageView3.questionChanged = false
            QuestionImageView3.questionChanged2 = false
            questionChanges.clear()
            questionChanges2.clear()
        }
    }

    /**
     * Chooses which data set this view draws and edits (0 none, 1 first, 2 second). It does not
     * redraw by itself. addBoxes branches on it, so it must be set first.
     */
    fun displayType(type: Int) {
        mLayoutType = type
    }

    /**
     * Box under the current DOWN, replaced at each DOWN. It is cleared after a completed tap.
     */
    private var addBtnClickedBox: AnnotationBox? = null
    private var editBtnClickedBox: AnnotationBox? = null
    /**
     * Applies a tapped box. In montage mode it toggles the open group. Otherwise a box in a
     * finished group reopens that group for editing, and any other box toggles the selection. The
     * counts are then reported and the view redrawn.
     */
    private fun onAddBtnClicked(clickedBox: AnnotationBox) {
        Logger.d("onAddBtnClicked! type:${mLayoutType}")
        if (isMontage) {
            addMontageQuestion(clickedBox, mLayoutType)
        } else {
            val (index1, index2) = indexOfMontageQuestion(clickedBox, mLayoutType)
            // Before reopening, the state is snapshotted so a later endMotage(cancel = true) can
            // return to it. When the box is only in the open group, getOrNull(finished count) is
            // null and control falls through to addQuestion. addQuestion then leaves the lists
            // alone because the box is grouped.
            if (index1 >= 0 && index2 >= 0) {
                storeQuestionStates()
                val finishedMontageQuestions =
                    if (mLayoutType == 1) QuestionImageView3.finishedMontageQuestions else finishedMontageQuestions2
                val currentMontageQuestions =
                    if (mLayoutType == 1) QuestionImageView3.currentMontageQuestions else currentMontageQuestions2
                // Reopening replaces the open group's contents with the finished group, invokes
                // the callback and returns early. Neither the size listener nor invalidate runs on
                // this path.
                finishedMontageQuestions.getOrNull(index1)?.let { question ->
                    finishedMontageQuestions.remove(question)
                    currentMontageQuestions.clear()
                    currentMontageQuestions.addAll(question)
                    autoInMontageModeCallback?.invoke()
                    return
                }
            }
            addQuestion(clickedBox, mLayoutType)
        }
        onQuestionSizeChanged()
        invalidate()
    }
    /**
     * Snapshots the shared lists, then turns on montage mode, which every view sees.
     */
    fun startMontage() {
        Logger.d("startMontage")
        // 切换到拼接模式
        storeQuestionStates()
        isMontage = true
        invalidate()
    }
    /**
     * Ends montage mode. With cancel, the open group is discarded and, if montage mode was on, the
     * snapshot is restored. Without cancel, the open group is closed into a finished group. Either
     * way the snapshot is then emptied, so the next startMontage records a fresh one.
     */
    fun endMotage(cancel: Boolean = false) {
        Logger.d("endMotage(${cancel})")
        // 清除拼接模式，重置所有状态
        if (cancel) {
            cancelMontage(mLayoutType)
            if (isMontage) {
                restoreQuestionStates()
            }
        } else {
            finishMontage(mLayoutType)
        }
        resetQuestionStates()
        isMontage = false
        invalidate()
    }
    fun currentIsMontage(): Boolean {
        return isMontage
    }
    fun addOnQuestionSizeChangedListener(callback: (Int, Int, Int) -> Unit) {
        onQuestionSizeChangedListener = callback
    }
    fun autoInMontageModeCallback(callback: (() -> Unit)? = null) {
        autoInMontageModeCallback = callback
    }
    // 保存当前题目状态快照
    private fun storeQuestionStates() {
        storeSnapQuestionStates()
    }
    private fun restoreQuestionStates() {
        restoreSnapQuestionStates()
    }
    private fun resetQuestionStates() {
        resetSnapQuestionStates()
    }

    /**
     * Receives view coordinates (event.x, event.y) and tests them against the box's whole view
     * rectangle. Returns false when the view cannot map coordinates yet.
     */
    private fun isPointInAddIcon(box: AnnotationBox, relX: Float, relY: Float): Boolean {
        calcActual(box = box, sWidth = sWidth, sHeight = sHeight)
        getViewRect(box.actualRect)?.let { rect ->
            val point = PointF(relX, relY)
            return rect.contains(point.x, point.y)
        }
        return false
    }

    private fun isPointInBox(box: AnnotationBox, relX: Float, relY: Float): Boolean{
        calcActual(box = box, sWidth = sWidth, sHeight = sHeight)
        getViewRect(box.actualRect)?.let { rect ->
            val point = PointF(relX, relY)
            return rect.contains(point.x, point.y)
        }
        return false
    }

    /**
     * Maps the top-left and bottom-right source corners to view coordinates using the base view's
     * current scale and pan. It returns a new RectF on each call, or null when either point cannot
     * be mapped. Example: at scale 2 with no pan, source (100, 200, 300, 600) becomes (200, 400,
     * 600, 1200).
     */
    private fun getViewRect(actualRect: RectF): RectF? {
        val left = sourceToViewCoord(PointF(actualRect.left, actualRect.top))
        val right = sourceToViewCoord(PointF(actualRect.right, actualRect.bottom))
        return if (left != null && right != null) RectF(left.x, left.y, right.x, right.y) else null
    }

    // 辅助方法
    private fun dpToPx(dp: Float): Float {
        // Multiplies by the display density: 4 dp at density 2.75 gives 11 px.
        return dp * resources.displayMetrics.density
    }
    private fun dpToPx(dp: Int): Float {
        return dp * resources.displayMetrics.density
    }

    private fun xRange(rect: RectF) = "[${tempRectF.left},${tempRectF.right}]"
    private fun yRange(rect: RectF) = "[${tempRectF.top},${tempRectF.bottom}]"

    private fun drawWrongQuestionRect(canvas: Canvas) {
        drawIconRectFs.clear()
        drawIconRectFOuterLocations.clear()

        testBoxes.forEach { box ->
            calcActual(box = box, sWidth = sWidth, sHeight = sHeight)

            getViewRect(box.actualRect)?.let { rect ->
                val iconRect = RectF()
                iconRect.left = rect.centerX() - currentStateIconSize * deltaScale / 2
                iconRect.right = rect.centerX() + currentStateIconSize * deltaScale / 2
                drawIconRectFOuterLocations.add(true)
                iconRect.top = rect.centerY() - currentStateIconSize * deltaScale / 2
                iconRect.bottom = rect.centerY() + currentStateIconSize * deltaScale / 2
                drawIconRectFs.add(iconRect)
            }
        }

        adjustOverlappingRects(
            drawIconRectFs,
            drawIconRectFOuterLocations
        ).forEachIndexed { index, rect ->
            runCatching { canvas.drawBitmap(stateWrongIcon, null, rect, null) }
        }
    }


    private var stateWrongIcon = createWrongStateIcon()

    /**
     * Decoded like the other icons, at the resource's own pixel size.
     */
    private fun createWrongStateIcon(): Bitmap {
        val options = BitmapFactory.Options().apply {
            inScaled = false // 禁用自动缩放
        }
        val bitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.o5wang_icon_wrong_red_24_v2,
            options
        )
        return bitmap
    }

    // 批量调整重叠框
    fun adjustOverlappingRects(rects: List<RectF>, flags: List<Boolean>): List<RectF> {
        // Returns shrunken copies of the input rects and leaves the inputs unchanged. Each pass
        // checks every pair once and shrinks both members of any pair that overlaps by more than
        // SCALED_MAX_OVERLAP_ALLOWED. flags[i] true keeps rect i's left edge, and false keeps its
        // right edge. Mismatched sizes throw IllegalArgumentException, and an empty list returns
        // empty.
        if (rects.size != flags.size) {
            throw IllegalArgumentException("rects和flags的大小必须一致")
        }

        val result = rects.map { RectF(it) }.toMutableList() // 创建返回的新列表和矩形副本
        val size = result.size
        // Aspect ratios are taken from the inputs once, so repeated shrinking keeps each rect's
        // original shape.
        val aspectRatios = rects.map{it.width() / it.height()}

        // 迭代处理重叠问题
        var anyOverlap: Boolean = true
        var loopCount = 0
        // A rect can belong to several pairs, so passes repeat until one finds no excess or 100
        // passes have run. The result after the cap may still overlap more than allowed.
        while (anyOverlap && loopCount < 100) {
            anyOverlap = false
            loopCount++

            for (i in 0 until size) {
                for (j in i + 1 until size) {
                    val rect1 = result[i]
                    val rect2 = result[j]

                    // 检查是否重叠
                    val overlapAmount = calculateOverlapAmount(rect1, rect2)
                    // Only the excess beyond the allowance is removed. Overlap 10 with allowance 6
                    // (12 at deltaScale 0.5) removes 4, which is 2 from each rect.
                    if (overlapAmount > SCALED_MAX_OVERLAP_ALLOWED) {
                        // 需要调整重叠区域
                        shrinkRectByAmount(
                            rect1, rect2,
                            overlapAmount - SCALED_MAX_OVERLAP_ALLOWED,
                            flags[i], flags[j],
                            aspectRatios[i], aspectRatios[j]
                        )
                        anyOverlap = true
                    }
                }
            }
        }
        return result
    }

    /**
     * The overlap is the shorter side of the intersection, or 0 when the rects do not intersect or
     * only touch. Example: (0, 0, 40, 40) and (30, 10, 70, 50) intersect in a 10 x 30 area, giving
     * 10.
     */
    private fun calculateOverlapAmount(rect1: RectF, rect2: RectF): Float {
        // 检查两个RectF是否重叠，并返回重叠区域的最小边长
        val overlapX =
            if (rect1.right > rect2.left && rect1.left < rect2.right)
                min(rect1.right, rect2.right) - max(rect1.left, rect2.left)
            else 0f
        val overlapY =
            if (rect1.bottom > rect2.top && rect1.top < rect2.bottom)
                min(rect1.bottom, rect2.bottom) - max(rect1.top, rect2.top)
            else 0f
        // 当两个矩形重叠时，取最小的重叠边长。即计算方形重叠面积的边长，最终阈值使用该重叠边长与SCALED_MAX_OVERLAP_ALLOWED比较
        return if (overlapX > 0 && overlapY > 0) min(overlapX, overlapY) else 0f
    }

    /**
     * Splits the excess evenly between the two rects.
     */
    private fun shrinkRectByAmount(
        rect1: RectF, rect2: RectF,
        excessOverlap: Float,
        isOuter1: Boolean, isOuter2: Boolean,
        aspectRatio1: Float, aspectRatio2: Float
    ) {
        // 计算每个矩形需要缩小的量（平均分摊）
        val shrinkAmount = excessOverlap / 2
        // 缩小第一个矩形
        shrinkSingleRect(rect1, shrinkAmount, isOuter1, aspectRatio1)
        // 缩小第二个矩形
        shrinkSingleRect(rect2, shrinkAmount, isOuter2, aspectRatio2)
    }

    /**
     * Narrows the rect by shrinkAmount, never below 1 px wide. It recomputes the height from the
     * original aspect ratio and recenters the rect vertically. Example: a 40 x 40 rect from y 0 to
     * 40, shrunk by 2, becomes 38 x 38 from y 1 to 39.
     */
    private fun shrinkSingleRect(
        rect: RectF,
        shrinkAmount: Float,
        isOuter: Boolean,
        aspectRatio: Float
    ) {
        val originalWidth = rect.width()
        val originalHeight = rect.height()

        // 计算新的宽度（确保不小于1像素）
        val newWidth = max(1f, originalWidth - shrinkAmount)

        // 基于原始宽高比计算新高度，以保持原有比例
        // 这里等同于 newHeight = originalHeight * (newWidth / originalWidth)
        // 但我们使用一致的宽高比来简化计算
        val newHeight = newWidth / aspectRatio

        // The side kept fixed decides the direction the rect pulls back. The vertical center never
        // moves.
        if (isOuter) {
            // 外部框：调整宽度，高度按比例调整，以中点高度为基准
            val centerY = (rect.top + rect.bottom) / 2
            rect.right = rect.left + newWidth
            rect.top = centerY - newHeight / 2
            rect.bottom = centerY + newHeight / 2
        } else {
            // 内部框：调整宽度，高度按比例调整，以中点高度为基准
            val centerY = (rect.top + rect.bottom) / 2
            rect.left = rect.right - newWidth
            rect.top = centerY - newHeight / 2
            rect.bottom = centerY + newHeight / 2
        }
    }
}
