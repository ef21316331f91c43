/*
 * Shows an image with a draggable four-corner crop shape whose corners are stored as fractions of
 * the view's measured width and height, so they follow the view's size. Callers set and read the
 * corners through setCropPoints and getCropPoints. Drawing dims everything outside the shape,
 * outlines it and draws a ring at each corner. A touch down near a corner selects it and stops the
 * parent from intercepting. Each move puts a trial position into a copied array and keeps it only
 * if the shape stays non-degenerate, well spaced and convex, and up or cancel clears the selection
 * and reports false to the state listener.
 */
package com.jj.o5wang.add_question.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.toColorInt
import com.jj.common.utils.Logger
import com.jj.common.utils.sp2pxFloat
import kotlin.math.abs
import kotlin.math.sqrt

class CropImageView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var disableTouchEvent = false

    private var skipDraw = false
    private var stateChangedListener: ((isTouchEvent: Boolean) -> Unit)? = null
    /**
     * Corners in normalized coordinates, each component in 0..1, and the index order sets the
     * edges 0-1-2-3-0 used for drawing and validation; all four start at the same spot (0.2, 0.2)
     * until setCropPoints replaces them.
     */
    private val points = Array(4) { PointF(0.2f, 0.2f) }
    /**
     * Index of the corner being dragged, or -1 when none; it decides whether touch events are
     * consumed.
     */
    private var selectedIndex = -1
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val vertexPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lastValidPoints = emptyArray<PointF>()

    // 基于缩放比例的动态绘制参数
    private val baseLineWidth = 2f // 基准线宽(dp)
    private val baseVertexRadius = 6f // 基准半径(dp)
    private var currentLineWidth = baseLineWidth
    private var currentVertexRadius = baseVertexRadius
    /**
     * Hit radius for picking a corner, 40dp in pixels, e.g. 120px at density 3.
     */
    private val touchRadiusPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics
    )

    // 拖动相关变量
    private var initScale = 1f
    private var deltaScale = 1f
    /**
     * Finger position in view pixels at the last accepted move; handleMove measures finger travel
     * from here.
     */
    private var startViewPoint = PointF()  // 触摸开始时的视图坐标
    /**
     * Pixel position of the selected corner at the last accepted move, the base that finger travel
     * is added to.
     */
    private var originalSourcePoint = PointF()  // 接触点的初始源坐标
    private val paint = Paint()
    private val path = Path()

    init {
        linePaint.style = Paint.Style.STROKE
        linePaint.color = "#206AEB".toColorInt()
        linePaint.strokeJoin = Paint.Join.ROUND

        textPaint.color = Color.RED
        textPaint.textSize = 14.sp2pxFloat()

        vertexPaint.style = Paint.Style.FILL
        vertexPaint.color = "#206AEB".toColorInt()
        // 初始化lastValidPoints
        lastValidPoints = points.copyOf()
        initScale = 1.0f
        deltaScale = 1f

        startViewPoint = PointF()
        originalSourcePoint = PointF()
        updateDrawingParameters()
    }

    // 根据缩放比例计算线宽和顶点半径
    private fun updateDrawingParameters() {
        // Example: deltaScale 1 at density 3 gives a 6px line and an 18px vertex radius; only the
        // line width goes into a paint, and onDraw reads the radius.
        currentLineWidth = dpToPx(baseLineWidth * deltaScale)
        currentVertexRadius = dpToPx(baseVertexRadius * deltaScale)
        Logger.d("currentLineWidth:${currentLineWidth}")
        Logger.d("currentVertexRadius:${currentVertexRadius}")
        linePaint.strokeWidth = currentLineWidth
    }

    // 设置裁切点
    fun setCropPoints(points: List<PointF>) {
        // An empty list hides the whole overlay and leaves the stored corners as they were.
        if (points.isEmpty()) {
            skipDraw = true
            invalidate()
            return
        }
        skipDraw = false
        if (points.size != 4) {
            throw IllegalArgumentException("Must provide exactly 4 points")
        }

        // Values are copied into the existing PointF objects and clamped into 0..1, e.g. (1.3,
        // -0.1) becomes (1, 0).
        points.forEachIndexed { i, p ->
            this.points[i].set(p.x.coerceIn(0f, 1f), p.y.coerceIn(0f, 1f))
        }
        invalidate()
    }

    fun disableTouchEvent() {
        this.disableTouchEvent = true
    }

    // 获取裁切点
    fun getCropPoints(): List<PointF> = points.map { PointF(it.x, it.y) }

    /**
     * Keeps replacing the reference while it has a zero x or y, so the first corner with both
     * nonzero becomes the reference, then counts later corners exactly equal to it; true when at
     * most one matches, e.g. four corners at (0.2, 0.2) give a count of 3, so false.
     */
    fun cropPointsValid(): Boolean {
        var lastX = 0f
        var lastY = 0f
        var sameCount = 0
        points.forEach {
            if (lastX == 0f || lastY == 0f) {
                lastX = it.x
                lastY = it.y
            } else {
                if (lastX == it.x && lastY == it.y) sameCount++
            }
        }
        return sameCount <= 1
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When disabled, every event goes to the ImageView's default handling and corners cannot
        // be dragged.
        if (disableTouchEvent) {
            return super.onTouchEvent(event)
        }
        val action = event.actionMasked

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                handleDown(event)
                // Events are consumed only once a corner is hit, so touches elsewhere fall through
                // to super and the parent.
                if (selectedIndex >= 0) {
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                handleMove(event)
                if (selectedIndex >= 0) {
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val consume = selectedIndex >= 0
                selectedIndex = -1
                // Fired with false on every up or cancel, even when no corner was selected.
                stateChangedListener?.invoke(false)
                // 释放父容器的触摸事件拦截
                parent.requestDisallowInterceptTouchEvent(false)
                if (consume) return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun addOnStateChangedListener(listener: (isTouchEvent: Boolean) -> Unit) {
        stateChangedListener = listener
    }

    private fun handleDown(event: MotionEvent) {
        val touchPoint = PointF(event.x, event.y)
        // Corners are tested in index order and the first one within touchRadiusPx wins, which
        // decides the pick when corners overlap.
        points.forEachIndexed { index, point ->
            val viewPoint = getViewPoint(point)
            if (distance(viewPoint, touchPoint) <= touchRadiusPx) {
                stateChangedListener?.invoke(true)
                selectedIndex = index
                startViewPoint.set(touchPoint)
                originalSourcePoint.set(
                    point.x * measuredWidth,
                    point.y * measuredHeight
                )

                lastValidPoints = points.copyOf()  // 保存当前状态副本
                // Keeps a scrolling parent from taking the gesture mid-drag; the block is lifted
                // again on up or cancel.
                parent.requestDisallowInterceptTouchEvent(true) // 阻止父容器拦截
                return
            }
        }
    }

    private fun handleMove(event: MotionEvent) {
        if (selectedIndex == -1) return

        val currentViewPoint = PointF(event.x, event.y)
        // Minimum pixel gap between any two corners, e.g. 200px in a 1000px-wide view; it is based
        // on width even for vertical spacing.
        val minDistance = width * 0.2f
        val deltaSource = calculateSourceDelta(
            deltaViewX = currentViewPoint.x - startViewPoint.x,
            deltaViewY = currentViewPoint.y - startViewPoint.y
        )

        // The trial position goes into a copy with new PointF objects, so a rejected move leaves
        // points untouched.
        val tempPoints = points.copyOf()
        updatePointWithDelta(tempPoints, deltaSource)

        // On rejection neither base is updated, so the next move is measured from the last
        // accepted finger position and the corner catches up once the shape is valid again.
        if (validatePoints(tempPoints, minDistance)) {
            // 更新原始坐标基准
            originalSourcePoint.set(
                tempPoints[selectedIndex].x * measuredWidth,
                tempPoints[selectedIndex].y * measuredHeight
            )
            startViewPoint.set(currentViewPoint)
            // 应用新位置
            this.points[selectedIndex].set(tempPoints[selectedIndex])
            invalidate()
        }
    }

    // 计算真实的坐标差
    private fun calculateSourceDelta(deltaViewX: Float, deltaViewY: Float): PointF {
        // 将触摸坐标转换为源坐标系
        val currentX = startViewPoint.x + deltaViewX
        val currentY = startViewPoint.y + deltaViewY

        // Adding and then subtracting startViewPoint leaves the result equal to the view delta, so
        // one pixel of finger travel moves the corner one pixel.
        return PointF(
            currentX - startViewPoint.x,
            currentY - startViewPoint.y
        )
    }

    // 基于原始坐标和偏移量更新选中点
    private fun updatePointWithDelta(target: Array<PointF>, delta: PointF) {
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()
        // Before measurement the sizes are zero; returning here avoids dividing by zero and leaves
        // the trial corner as it was.
        if (w <= 0 || h <= 0) return

        // 基于原始坐标计算新位置
        val newX = (originalSourcePoint.x + delta.x) / w
        val newY = (originalSourcePoint.y + delta.y) / h
        // Converts back to fractions and clamps, e.g. base 400 plus delta 700 in an 800px-wide
        // view gives 1.375, clamped to 1, so corners stay inside the view.
        target[selectedIndex].set(
            newX.coerceIn(0f, 1f),
            newY.coerceIn(0f, 1f)
        )
    }

    private fun validatePoints(points: Array<PointF>, minDistance: Float): Boolean {
        // All three must pass: no three consecutive corners on one line, every pair at least
        // minDistance pixels apart, and one turn direction all the way round.
        return !hasCollinearPoints(points) &&
                validateDistance(points, minDistance) &&
                isConvexByCrossProduct(points)
    }

    private fun isConvexByCrossProduct(points: Array<PointF>): Boolean {
        var sign = 0
        val count = points.size

        for (i in points.indices) {
            val a = points[i]
            val b = points[(i + 1) % count]
            val c = points[(i + 2) % count]

            // z-component of the cross product of edge a→b and edge b→c; its sign tells whether
            // the outline turns left or right at b.
            val cross = (b.x - a.x) * (c.y - b.y) - (b.y - a.y) * (c.x - b.x)

            // Zero turns are skipped, the first nonzero sign is adopted, and any later opposite
            // sign rejects the shape, which also rejects a crossed bow-tie order; either winding
            // direction passes.
            if (cross != 0f) {
                val newSign = if (cross > 0) 1 else -1
                if (sign * newSign < 0) return false // 方向不一致
                sign = newSign
            }
        }
        return true
    }

    private fun hasCollinearPoints(points: Array<PointF>): Boolean {
        // Wraps with % 4, so the triples (0,1,2), (1,2,3), (2,3,0) and (3,0,1) are all checked;
        // this assumes exactly four points.
        for (i in 0 until 4) {
            val p1 = points[i]
            val p2 = points[(i + 1) % 4]
            val p3 = points[(i + 2) % 4]
            if (isCollinear(p1, p2, p3)) {
                return true
            }
        }
        return false
    }

    private fun isCollinear(a: PointF, b: PointF, c: PointF): Boolean {
        val area = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x)
        // area is twice the triangle's area in normalized units; below 1e-6 the three corners
        // count as one line.
        return abs(area) < 1e-6
    }

    private fun validateDistance(points: Array<PointF>, minDistance: Float): Boolean {
        // Checks every ordered pair, diagonals as well as edges, so each distance is computed
        // twice.
        return points.indices.all { i ->
            points.indices.all { j ->
                if (i == j) return@all true
                val d = distance(getViewPoint(points[i]), getViewPoint(points[j]))
                d >= minDistance
            }
        }
    }

    private fun isConvex(points: Array<PointF>): Boolean {
        for (i in points.indices) {
            val p = points[i]
            val o = points.filterIndexed { index, _ -> index != i }
            if (o.size != 3) return false
            if (isPointInsideTriangle(p, o[0], o[1], o[2])) return false
        }
        return true
    }

    private fun isPointInsideTriangle(p: PointF, a: PointF, b: PointF, c: PointF): Boolean {
        val d1 = sign(a, b, p)
        val d2 = sign(b, c, p)
        val d3 = sign(c, a, p)

        return !hasDifferentSigns(d1, d2, d3)
    }

    private fun sign(a: PointF, b: PointF, c: PointF): Float {
        return (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x)
    }

    // 绘制蒙层
    private fun drawMask(canvas: Canvas) {

        // 创建临时图层
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // 绘制全屏半透明黑色
        paint.color = Color.parseColor("#80000000")
        // This fill lands in the offscreen layer from saveLayer, so the CLEAR below erases only
        // the dim fill and not the image drawn by super.onDraw.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // 绘制四边形区域（使用挖空模式）
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // CLEAR makes the shape's pixels fully transparent inside the layer, leaving a hole the
        // image shows through once the layer is composited by restoreToCount.
        path.reset()
        val first = getViewPoint(points[0])
        path.moveTo(first.x, first.y)
        for (i in 1 until points.size) {
            val p = getViewPoint(points[i])
            path.lineTo(p.x, p.y)
        }
        path.close()
        canvas.drawPath(path, paint)

        // 恢复混合模式并合并图层
        paint.xfermode = null
        // The xfermode is reset first because paint is shared and is used again for the layer and
        // the fill on the next frame.
        canvas.restoreToCount(saveCount)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // skipDraw hides the mask, outline and corners, but super has already drawn the image.
        if (skipDraw) return
        drawMask(canvas)
        // 绘制四边形
        drawQuadrilateral(canvas)
        // 绘制控制点
        val fontMetrics = textPaint.fontMetrics
        points.forEachIndexed { index, point ->

            val viewPoint = getViewPoint(point)

            // 绘制控制点
            vertexPaint.color = Color.WHITE
            vertexPaint.color = "#206AEB".toColorInt()
            // A filled blue circle with a white circle of half the radius on top draws each corner
            // as a ring.
            canvas.drawCircle(
                viewPoint.x,
                viewPoint.y,
                currentVertexRadius,
                vertexPaint
            )

            vertexPaint.color = Color.WHITE
            canvas.drawCircle(
                viewPoint.x,
                viewPoint.y,
                currentVertexRadius / 2,
                vertexPaint
            )

            // 测量序号文本
            val label = "$index"
            val textWidth = textPaint.measureText(label)
        }
    }

    private fun drawQuadrilateral(canvas: Canvas) {
        // Edges join corners in index order, so the caller's point order sets the outline; a new
        // Path is built every frame.
        val path = Path()
        points.forEachIndexed { index, point ->
            val viewPoint = getViewPoint(point)
            if (index == 0) {
                path.moveTo(viewPoint.x, viewPoint.y)
            } else {
                path.lineTo(viewPoint.x, viewPoint.y)
            }
        }
        path.close()
        canvas.drawPath(path, linePaint)
    }

    private fun getViewPoint(point: PointF): PointF {
        // Example: (0.5, 0.25) in an 800x600 view maps to (400, 150); before measurement every
        // corner maps to (0, 0).
        return PointF(
            point.x * measuredWidth,
            point.y * measuredHeight
        )
    }

    private fun distance(p1: PointF, p2: PointF): Float {
        val dx = p1.x - p2.x
        val dy = p1.y - p2.y
        return sqrt(dx * dx + dy * dy)
    }

    private fun dpToPx(dp: Float): Float {
        // Example: 2dp at density 2.75 gives 5.5px.
        return dp * resources.displayMetrics.density
    }

    // 工具方法：复制数组
    private fun Array<PointF>.copyOf(): Array<PointF> = Array(size) { i -> PointF(this[i].x, this[i].y) }

    // 检查符号变化的方法
    private fun hasDifferentSigns(n1: Float, n2: Float, n3: Float): Boolean {
        val hasNeg = (n1 < 0f) || (n2 < 0f) || (n3 < 0f)
        val hasPos = (n1 > 0f) || (n2 > 0f) || (n3 > 0f)
        return hasNeg && hasPos
    }
}
