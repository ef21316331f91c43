/*
 * Draws clickable question boxes over a zoomable, tiled image and reports which box the user
 * tapped. Each box stores its rectangle as fractions of the source image size. onDraw scales that
 * rectangle to source pixels and then to view coordinates, while onTouchEvent maps the touch the
 * other way and tests the fractions directly. Stroke width, corner radius and icon size follow the
 * zoom relative to the scale captured in onImageLoaded, so lines grow as the user zooms in.
 * highlightId is shared by drawing, tapping, addBoxes and highlight, and each change to it
 * triggers a redraw.
 */
package com.jj.o5wang.add_question.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.o5wang.http.HomeworkDetailInfo
import com.jj.o5wang.http.TimuPos

class QuestionImageView : SubsamplingScaleImageView {
    /**
     * Question boxes in insertion order; drawing and hit-testing both walk this list, so when
     * boxes overlap, the first one added wins a tap.
     */
    private val boxes = mutableListOf<AnnotationBox>()
    private var clickListener: ((String) -> Unit)? = null
    private var currentEditingBox: AnnotationBox? = null
    private var isInEditMode = false
    /**
     * Id of the box drawn with the selected colors; it is set by addBoxes, highlight and taps.
     */
    private var highlightId:  String = ""
    /**
     * Zoom scale right after the image loads, used as the 1x reference for deltaScale.
     */
    private var initScale: Float = 1f
    private var deltaScale: Float = 1f

    // 基础参数 (以dp为单位)
    private val baseStrokeWidth = 1f       // 基础笔画宽度
    private val baseEditStrokeWidth = 2f   // 编辑模式下基础笔画宽度
    private val baseCornerStrokeWidth = 4f // 角标基础笔画宽度
    private val baseCornerRadius = 4f      // 基础圆角半径
    private val baseIconSize = 16f         // 基础图标大小
    private val baseMinSizeDp = 56f       // 基础最小尺寸(dp)
    private val baseCornerMarkerRadius = 16f // 角标半径 (dp)

    // 当前实际生效的参数
    private var currentStrokeWidth: Float = 0f
    private var currentEditStrokeWidth: Float = 0f
    private var currentCornerStrokeWidth: Float = 0f
    private var currentCornerRadius: Float = 0f
    private var currentIconSize: Float = 0f
    private var currentCornerMarkerRadius: Float = 0f
    private var currentMinSizePx: Float = 0f

    // Paint实例
    private val normalBoxPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = currentStrokeWidth
    }

    private val editModeBoxPaint = Paint().apply {
        color = Color.parseColor("#FF0396FF")
        style = Paint.Style.STROKE
        strokeWidth = currentEditStrokeWidth
    }

    private val normalTextBodySolidColor = Color.parseColor("#0D000000")
    private val normalTextBodyStrokeColor = Color.parseColor("#1A000000")
    private val selectedTextBodySolidColor = Color.parseColor("#0D0396FF")
    private val selectedTextBodyStrokeColor = Color.parseColor("#FF0396FF")

    /**
     * Size stored by initBitmapRect and only read back through bitmapRect; drawing and hit-testing
     * use sWidth and sHeight instead.
     */
    private var bitmapWidth : Int = 0
    private var bitmapHeight : Int = 0

    fun initBitmapRect(width: Int, height: Int){
        bitmapHeight = height
        bitmapWidth = width
    }

    fun bitmapRect() = bitmapWidth to bitmapHeight

    // 扩展dp转px
    private fun Float.dpToPx(): Float = this * resources.displayMetrics.density

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // 初始化当前参数
        updateDrawingParameters()

        highlightId = ""
    }

    // 更新绘制参数
    private fun updateDrawingParameters() {
        // Multiplies each dp size by screen density and zoom ratio, e.g. density 3 and deltaScale
        // 2 make the 1dp stroke 6px; the marker radius and minimum size use density only and
        // ignore zoom.
        currentStrokeWidth = baseStrokeWidth.dpToPx() * deltaScale
        currentEditStrokeWidth = baseEditStrokeWidth.dpToPx() * deltaScale
        currentCornerStrokeWidth = baseCornerStrokeWidth.dpToPx() * deltaScale
        currentCornerRadius = baseCornerRadius.dpToPx()  * deltaScale
        currentIconSize = baseIconSize.dpToPx() * deltaScale
        currentCornerMarkerRadius = baseCornerMarkerRadius.dpToPx()
        currentMinSizePx = baseMinSizeDp.dpToPx()

        // Paints keep their own stroke width, so they are updated here rather than reading the
        // fields at draw time.
        normalBoxPaint.strokeWidth = currentStrokeWidth
        editModeBoxPaint.strokeWidth = currentEditStrokeWidth
    }

    override fun onImageLoaded() {
        super.onImageLoaded()
        // Captured before the listener below is registered, so every later scale change is
        // measured against this loaded scale.
        initScale = scale
        Logger.d("onImageLoaded,initScale=$initScale")

        updateDrawingParameters()

        // Registered here rather than in the constructor so that zoom tracking starts only once
        // initScale is known.
        setOnStateChangedListener(object : DefaultOnStateChangedListener() {
            override fun onScaleChanged(newScale: Float, origin: Int) {
                super.onScaleChanged(newScale, origin)
                this@QuestionImageView.onScaleChanged(newScale, origin)
            }
        })
    }

    private fun onScaleChanged(newScale: Float, origin: Int) {
        // Example: initScale 0.5 and newScale 1.5 give deltaScale 3, which triples stroke widths
        // and radii.
        deltaScale = newScale / initScale
        Logger.d("onScaleChanged,newScale:$newScale,deltaScale:$deltaScale")

        updateDrawingParameters()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Skips box drawing until the image is ready and has a positive source size, since box
        // coordinates are scaled by sWidth and sHeight.
        if (!isReady || sWidth <= 0 || sHeight <= 0) return

        boxes.forEach { annotationBox ->
            val actualRect =
                annotationBox.getActualRect(sWidth, sHeight)
            // Boxes whose corners can't be mapped to view coordinates are skipped.
            getViewRect(actualRect)?.let { viewRect ->
                val isInHighlight = annotationBox.id == highlightId

                //绘制实心
                if(isInHighlight){
                    // One paint is reused for the fill and the outline, so its color and style are
                    // reset before each pass.
                    normalBoxPaint.color = selectedTextBodySolidColor
                }else{
                    normalBoxPaint.color = normalTextBodySolidColor
                }
                normalBoxPaint.style = Paint.Style.FILL
                canvas.drawRoundRect(viewRect, currentCornerRadius,  currentCornerRadius, normalBoxPaint)

                //绘制边框
                if(isInHighlight){
                    normalBoxPaint.color = selectedTextBodyStrokeColor
                }else{
                    normalBoxPaint.color = normalTextBodyStrokeColor
                }
                normalBoxPaint.style = Paint.Style.STROKE
                canvas.drawRoundRect(viewRect, currentCornerRadius,  currentCornerRadius, normalBoxPaint)
            }
        }
    }


    /**
     * Becomes true once any MOVE arrives in the current gesture; even a small drag then turns the
     * release into a pan instead of a tap.
     */
    private var inMoving = false
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 边界检查
        if (!isReady || sWidth <= 0 || sHeight <= 0) {
            return super.onTouchEvent(event)
        }

        // 添加坐标转换的安全检查
        val coord = viewToSourceCoord(event.x, event.y)
        if (coord == null)
            return super.onTouchEvent(event)

        // 相对坐标计算
        val x = coord.x / sWidth
        val y = coord.y / sHeight

        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture starts as a possible tap.
                inMoving = false
            }
            MotionEvent.ACTION_MOVE -> {
                inMoving = true
            }
            // A CANCEL ends the gesture without selecting a box.
            MotionEvent.ACTION_CANCEL -> {
                inMoving = false
            }
            MotionEvent.ACTION_UP -> {
                //不是正在拖动才去判断是否按下了批注框
                if (!inMoving) {
                    // Only an UP without prior movement counts as a tap; the first box in list
                    // order that contains the point is reported, and the event is consumed.
                    for (box in boxes) {
                        if (isPointInAnnotationBox(box, x, y)) {
                            onAnnotationBoxClicked(box)
                            return true // 返回true表示事件已被消费
                        }
                    }
                }
            }
        }

        // Every other event, including taps outside all boxes, goes to the base view so panning
        // and zooming keep working.
        return super.onTouchEvent(event)
    }

    /**
     * Fills boxes only when the list is empty, so later calls keep the existing boxes but still
     * move the highlight back to the first box.
     */
    fun addBoxes(homeworkDetail: HomeworkDetailInfo) {
        if(boxes.isEmpty()){
            for (timuPos in homeworkDetail.timupos) {
                boxes.add(
                    AnnotationBox(
                        timuPos.cuoti_id,
                        timuPos.toRectF()
                    )
                )
            }
        }
        val firstId = boxes.firstOrNull()?.id  ?: ""
        highlightId = firstId
        invalidate()
    }

    /**
     * 点击批注框的回调
     */
    fun onQuestionClicked(listener: (String) -> Unit) {
        this.clickListener = listener
    }

    fun highlight(id: String){
        highlightId = id
        invalidate()
    }

    /**
     * 点击某个批注框
     */
    private fun onAnnotationBoxClicked(box: AnnotationBox) {
        // The listener is called before the highlight changes and the view redraws.
        clickListener?.invoke(box.id)
        highlight(box.id)
    }

    /**
     * Tests against the fractional rectangle, so relX and relY must be fractions of the source
     * size; RectF.contains includes the left and top edges but excludes the right and bottom.
     */
    private fun isPointInAnnotationBox(box: AnnotationBox, relX: Float, relY: Float): Boolean {
        if (isInEditMode) {
            return false // 编辑模式下不响应点击
        }

        val actualRect = box.relativeRect
        Logger.d("actualRect:${json(actualRect)}")
        Logger.d("contains:(${relX},${relY})")

        return actualRect.contains(relX, relY)
    }

    /**
     * Question region with an id and a rectangle in fractions of the image size, so it stays valid
     * at any zoom.
     */
    data class AnnotationBox(
        val id: String = "",
        var relativeRect: RectF = RectF(0.1f, 0.1f, 0.3f, 0.3f) // 相对坐标（百分比）
    ) {
        val minRelativeSize:  Float = 0.05f

        // 获取实际像素坐标
        fun getActualRect(sWidth: Int, sHeight: Int): RectF {
            // Example: the default 0.1–0.3 rectangle on a 1000×2000 source gives (100, 200, 300,
            // 600) in source pixels.
            return RectF(
                relativeRect.left * sWidth,
                relativeRect.top * sHeight,
                relativeRect.right * sWidth,
                relativeRect.bottom * sHeight
            )
        }
    }


    /**
     * Maps the two corners separately through the view's current zoom and pan; if either mapping
     * is null, the whole result is null.
     */
    private fun getViewRect(actualRect: RectF): RectF? {
        val topLeft =
        sourceToViewCoord(PointF(actualRect.left, actualRect.top))
        val bottomRight =
        sourceToViewCoord(PointF(actualRect.right, actualRect.bottom))

        return if (topLeft != null && bottomRight != null) {
            RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
        } else {
            null
        }
    }
}
