/*
 * Shows an image through SubsamplingScaleImageView and draws over it a four-corner crop outline
 * that the user reshapes by dragging its corners. Corners are kept in `points` as fractions of the
 * source image size. Each hit test, check and draw turns them into view pixels through the
 * library's sourceToViewCoord. A drag starts in handleDown, which anchors the finger position and
 * the corner's source-pixel position. Each handleMove builds a moved copy and checks it: no three
 * collinear corners, a minimum spacing and a convex shape. Only a passing copy is written back.
 * Once the image loads, the zoom range is pinned to the initial scale, and stroke and dot sizes
 * follow the ratio of the current scale to that initial scale.
 */
package com.jj.o5wang.add_question.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.utils.Logger

class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SubsamplingScaleImageView(context, attrs) {
    // 常量定义
    private val minPointDistance = 0.2f // 最小点间距（相对于视图宽度）
    /**
     * Hit radius converted from dp to pixels; at density 3.0 a press within 60 px of a corner's
     * on-screen position grabs it.
     */
    private val touchRadiusPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        20f, // 触摸半径20dp
        resources.displayMetrics
    )

    // 数据存储
    private val points = Array(4) { PointF(0.2f, 0.2f) } // 归一化坐标[0.0-1.0]
    /**
     * -1 means no corner is being dragged; handleDown sets it, ACTION_UP/CANCEL resets it, and
     * onDraw uses it to colour the grabbed corner.
     */
    private var selectedIndex = -1
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val vertexPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var lastValidPoints = arrayOf<PointF>() // 存储最后有效顶点位置
    // 动态参数
    private val baseLineWidth = 2f
    private val baseVertexRadius = 8f

    /**
     * Pixel sizes written by updateDrawingParameters; until the image loads they hold the raw base
     * values with no dp conversion.
     */
    private var currentLineWidth = baseLineWidth
    private var currentVertexRadius = baseVertexRadius

    // 放大镜配置

    private var magnifierBitmap: Bitmap? = null
    private var shouldShowMagnifier = false
    private val magnifierPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val magnifierSize = 200f
    private val magnifierScale = 2f
    private val captureRadius = 100f // 捕获区域半径

    // 绘制参数
    private var magnifierPosition = PointF(0f, 0f)

    private val magnifierFramePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.BLACK
    }

    /**
     * initScale is the scale recorded at image load; deltaScale is current scale divided by it, so
     * 1.5 gives 3 dp lines and 12 dp dots.
     */
    private var initScale = 1f
    private var deltaScale = 1f


    /**
     * Runs once the library knows the image size. It records the fit scale, routes scale callbacks
     * to the private onScaleChanged, and sets minScale and maxScale to that same value, so pinch
     * zoom cannot leave the initial scale.
     */
    override fun onImageLoaded() {
        super.onImageLoaded()
        initScale = scale
        Logger.d("onImageLoaded,initScale=$initScale")
        updateDrawingParameters()
        setOnStateChangedListener(object : DefaultOnStateChangedListener() {
            override fun onScaleChanged(newScale: Float, origin: Int) {
                super.onScaleChanged(newScale, origin)
                this@CropImageView.onScaleChanged(newScale, origin)
            }
        })
        maxScale = initScale
        minScale = initScale

    }
    /**
     * Recomputes deltaScale and the paint sizes, then invalidates so the outline is redrawn at the
     * new thickness.
     */
    private fun onScaleChanged(newScale: Float, origin: Int) {
        deltaScale = newScale / initScale
        Logger.d("onScaleChanged,newScale:$newScale,deltaScale:${deltaScale}")
        updateDrawingParameters()
        invalidate() // 主动刷新
    }

    /**
     * With density 2.0 and deltaScale 1, the stroke becomes 4 px and the dot radius 16 px. Only
     * the line paint keeps its width; onDraw reads the vertex radius directly.
     */
    private fun updateDrawingParameters() {
        currentLineWidth = dpToPx(baseLineWidth * deltaScale)
       currentVertexRadius = dpToPx(baseVertexRadius * deltaScale)
        linePaint.strokeWidth = currentLineWidth
    }
    init {
        currentLineWidth = baseLineWidth
        currentVertexRadius = baseVertexRadius
        linePaint.apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#4CAF50")
            strokeJoin = Paint.Join.ROUND
        }
        vertexPaint.apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#2196F3")
        }
        // 拷贝顶点数组避免引用问题
        lastValidPoints = points.copyOf()
        magnifierPaint.color = Color.WHITE
        // Draws the view into a hardware layer.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }



    // 公开API
    fun setCropPoints(points: List<PointF>) {
        // Any list size other than 4 throws IllegalArgumentException before any corner is changed.
        require(points.size == 4) { "Must provide exactly 4 points" }
        // Values are clamped into the image, e.g. (1.3, -0.1) becomes (1.0, 0.0), and copied into
        // the existing PointFs, so the caller's objects are not kept. No spacing or convexity
        // check is applied here.
        points.forEachIndexed { index, p ->
            this.points[index].set(
                p.x.coerceIn(0f, 1f),
                p.y.coerceIn(0f, 1f)
            )
        }
        invalidate()
    }

    /**
     * Returns new normalized PointFs; multiply by the source width and height to get image pixels.
     * Later drags do not change the returned objects.
     */
    fun getCropPoints() = points.map { PointF(it.x, it.y) }

    // 触摸事件处理
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Until the image is ready there is no source size to map corners against, so touches go
        // straight to the library.
        if (!isReady) return super.onTouchEvent(event)

        when (event.actionMasked) {
            // handleDown runs before the `also` block, so the magnifier flag reads the index it
            // just chose.
            MotionEvent.ACTION_DOWN -> handleDown(event).also {
                shouldShowMagnifier = selectedIndex != -1
            }

            MotionEvent.ACTION_MOVE -> handleMove(event)

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                selectedIndex = -1
                shouldShowMagnifier = false
                // Releases the hold on the parent taken in handleDown, so scrolling containers can
                // intercept again.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // Every event is also passed to the library, which keeps its own gesture handling running
        // alongside corner dragging.
        return super.onTouchEvent(event)
    }

    // 触摸控制参数
    private var startViewPoint = PointF() // 按下时的屏幕坐标
    /**
     * Together with startViewPoint this is the drag anchor. It is the grabbed corner's position in
     * source pixels and moves only when a candidate position passes validation.
     */
    private var originalSourcePoint = PointF() // 按下时的顶点原始坐标


    /**
     * Corners are tested in index order and the first one within touchRadiusPx wins, so when two
     * overlap the lower index is grabbed. A miss leaves selectedIndex as it was.
     */
    private fun handleDown(event: MotionEvent) {
        val touchPoint = PointF(event.x, event.y)
        points.forEachIndexed { index, point ->
            val viewPoint = getViewPoint(point)
            if (distance(viewPoint, touchPoint) <= touchRadiusPx) {
                selectedIndex = index
                // 初始化拖动参数
                startViewPoint.set(touchPoint)
                originalSourcePoint.set(
                    point.x * sWidth,
                    point.y * sHeight
                )

                lastValidPoints = points.copyOf()
                // Stops a scrolling parent from taking over the gesture while a corner is held.
                parent.requestDisallowInterceptTouchEvent(true)
                return
            }
        }
    }

    private fun handleMove(event: MotionEvent) {
        // Moves that do not start on a corner are left entirely to the library's gesture handling.
        if (selectedIndex == -1) return

        val currentViewPoint = PointF(event.x, event.y)
        val minDistance = width * minPointDistance

        // 计算逻辑移动量
        val deltaViewX = currentViewPoint.x - startViewPoint.x
        val deltaViewY = currentViewPoint.y - startViewPoint.y
        // The finger offset is measured from the anchor, not from the previous event, so a
        // rejected move does not shift the anchor. When the finger returns to an allowed spot, the
        // corner jumps there.
        val deltaSource = calculateSourceDelta(deltaViewX, deltaViewY)

        // 创建临时点集验证
        val tempPoints = points.copyOf()
        updatePointWithDelta(tempPoints, deltaSource)

        // After an accepted move both anchors are re-based to the new position, so the next delta
        // is small and relative to it.
        if (validatePoints(tempPoints, minDistance)) {
            // 更新原始坐标为当前有效位置
            originalSourcePoint.set(
                tempPoints[selectedIndex].x * sWidth,
                tempPoints[selectedIndex].y * sHeight
            )
            // 更新起始触摸点（消除累计误差）
            startViewPoint.set(currentViewPoint)

            // 应用最终移动
            points[selectedIndex].set(tempPoints[selectedIndex])
            invalidate()
        }
    }

    // 计算逻辑坐标系增量
    private fun calculateSourceDelta(deltaViewX: Float, deltaViewY: Float): PointF {
        // 起始触摸点对应的原图坐标
        val viewToSource = viewToSourceCoord(startViewPoint)
            ?: return PointF(0f, 0f)

        // 计算目标位置的逻辑坐标
        val targetViewPoint = PointF(
            startViewPoint.x + deltaViewX,
            startViewPoint.y + deltaViewY
        )
        // Both the anchor and the target are mapped into source pixels and subtracted, so the
        // delta does not depend on zoom or pan. At scale 0.5, a 30 px finger move is 60 source
        // pixels. If either mapping is null, a zero delta keeps the corner where it is.
        val targetSource = viewToSourceCoord(targetViewPoint)
            ?: return PointF(0f, 0f)

        // 计算逻辑坐标增量
        return PointF(
            targetSource.x - viewToSource.x,
            targetSource.y - viewToSource.y
        )
    }

    // 基于增量的坐标更新方法
    private fun updatePointWithDelta(targetArray: Array<PointF>, delta: PointF) {
        val sourceWidth = sWidth.toFloat()
        val sourceHeight = sHeight.toFloat()
        // With no known source size the candidate is left unchanged, so validation just re-checks
        // the current shape.
        if (sourceWidth <= 0 || sourceHeight <= 0) return

        // 使用原始位置叠加增量
        val newSourceX = originalSourcePoint.x + delta.x
        val newSourceY = originalSourcePoint.y + delta.y

        // 转换为归一化坐标
        val normX = (newSourceX / sourceWidth).coerceIn(0f, 1f)
        val normY = (newSourceY / sourceHeight).coerceIn(0f, 1f)

        targetArray[selectedIndex].set(normX, normY)
    }

    private fun updatePoint(targetArray: Array<PointF>, viewPoint: PointF) {
        viewToSourceCoord(viewPoint)?.let { sourcePoint ->
            val sourceWidth = sWidth.toFloat()
            val sourceHeight = sHeight.toFloat()

            if (sourceWidth > 0 && sourceHeight > 0) {
                val normalizedX = (sourcePoint.x / sourceWidth).coerceIn(0f, 1f)
                val normalizedY = (sourcePoint.y / sourceHeight).coerceIn(0f, 1f)
                targetArray[selectedIndex].set(normalizedX, normalizedY)
            }
        }
    }

    // 验证方法（适配动态参数）
    private fun validatePoints(newPoints: Array<PointF>, minDistance: Float): Boolean {
        // 共线性检查
        if (hasCollinearPoints(newPoints)) return false

        // 距离验证
        if (!validateDistance(newPoints, minDistance)) return false

        // 凸性验证
        return isConvexByCrossProduct(newPoints)
    }

    /**
     * 通过叉积符号判断四边形是否为凸性多边形
     * @return Boolean true表示凸多边形，false为凹多边形
     */
    private fun isConvexByCrossProduct(pts: Array<PointF>): Boolean {
        // Each pass takes the turn at pts[i+1] between edges i→i+1 and i+1→i+2. A convex quad
        // turns one way at every corner. A corner pushed inward, or a crossed (bow-tie) order,
        // mixes signs and returns false. Zero turns are skipped, but validatePoints has already
        // rejected collinear triples.
        val n = pts.size
        var previousSign = 0 // 初始化前一个方向标志

        for (i in pts.indices) {
            // 获取三个连续点的坐标
            val p1 = pts[i]
            val p2 = pts[(i + 1) % n]
            val p3 = pts[(i + 2) % n]

            // 计算叉积（向量p1p2 × 向量p2p3）
            val cross = (p2.x - p1.x) * (p3.y - p2.y) - (p2.y - p1.y) * (p3.x - p2.x)

            // 忽略共线点（叉积为0不改变方向标志）
            if (cross == 0f) continue

            // 当前符号方向
            val currentSign = if (cross > 0) 1 else -1

            if (previousSign * currentSign < 0) {
                // 发现不同方向，返回凹多边形
                return false
            }
            previousSign = currentSign
        }
        // 所有方向一致，凸多边形
        return true
    }



    /**
     * With four points, the four cyclic triples (0,1,2), (1,2,3), (2,3,0) and (3,0,1) are every
     * possible triple, so any three collinear corners are caught.
     */
    private fun hasCollinearPoints(pts: Array<PointF>): Boolean {
        for (i in 0 until 4) {
            val p1 = pts[i]
            val p2 = pts[(i + 1) % 4]
            val p3 = pts[(i + 2) % 4]
            if (isCollinear(p1, p2, p3)) return true
        }
        return false
    }

    private fun isCollinear(a: PointF, b: PointF, c: PointF): Boolean {
        // Twice the signed triangle area in normalized units. (0,0), (0.5,0.5), (1,1) gives 0, and
        // anything under 1e-6 counts as a line.
        val area = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x)
        return kotlin.math.abs(area) < 1e-6
    }

    /**
     * Distances are taken in view pixels after mapping each corner, so the limit follows the
     * on-screen layout. Each pair is checked in both orders, and a NaN distance also fails the
     * negated >= test.
     */
    private fun validateDistance(pts: Array<PointF>, minDistance: Float): Boolean {
        for (i in pts.indices) {
            for (j in pts.indices) {
                if (i != j && !(distance(getViewPoint(pts[i]), getViewPoint(pts[j])) >= minDistance)) {
                    return false
                }
            }
        }
        return true
    }

    private fun isConvex(pts: Array<PointF>): Boolean {
        for (i in pts.indices) {
            val current = pts[i]
            val others = pts.filterIndexed { index, _ -> index != i }
            if (others.size != 3) return false
            if (isPointInsideTriangle(current, others[0], others[1], others[2])) {
                return false
            }
        }
        return true
    }

    // 绘制方法


    override fun onDraw(canvas: Canvas) {
        // The image is drawn first so the outline and dots sit on top of it; before it is ready no
        // corners are drawn.
        super.onDraw(canvas)
        if(!isReady) return
        drawQuadrilateral(canvas)
        // The dragged corner is drawn pink and the others blue, each at the current scale-adjusted
        // radius.
        points.forEachIndexed {index,point  ->
            vertexPaint.color = if (index == selectedIndex)
                Color.parseColor("#FF4081") else Color.parseColor("#2196F3")
            val viewPoint = getViewPoint(point)
            canvas.drawCircle(
                viewPoint.x,
                viewPoint.y,
                currentVertexRadius,
                vertexPaint
            )
        }

    }

    private fun drawMagnifier(canvas: Canvas) {
        val viewPoints = Array<PointF?>(4) {  null  }
        val selectedPoint = points[selectedIndex]
        // 计算原图捕获区域（像素坐标系）
        val sourceWidth = sWidth.toFloat()
        val sourceHeight = sHeight.toFloat()
        val sourceRect = RectF(
            (selectedPoint.x * sourceWidth - captureRadius).coerceAtLeast(0f),
            (selectedPoint.y * sourceHeight - captureRadius).coerceAtLeast(0f),
            (selectedPoint.x * sourceWidth + captureRadius).coerceAtMost(sourceWidth),
            (selectedPoint.y * sourceHeight + captureRadius).coerceAtMost(sourceHeight)
        )

        val originLeftTop = PointF(sourceRect.left,sourceRect.top)
        viewPoints[0] = sourceToViewCoord(originLeftTop)
        val originRightTop = PointF(sourceRect.right,sourceRect.top)
        viewPoints[1] = sourceToViewCoord(originRightTop)
        val originRightBottom = PointF(sourceRect.right,sourceRect.bottom)
        viewPoints[2] = sourceToViewCoord(originRightBottom)
        val originLeftBottom = PointF(sourceRect.left,sourceRect.bottom)
        viewPoints[3] = sourceToViewCoord(originLeftBottom)

        val viewRect = calculateViewRect(viewPoints)
        if (viewRect != null) {
            val bitmap = getCroppedBitmap(
                viewRect
            )
            if(bitmap != null){
                canvas.drawBitmap(
                    bitmap,
                    null,
                    calculateMagnifierDestRect(),
                    null
                )

            }

        }



    }
    private fun calculateMagnifierDestRect(): RectF {
        val viewWidth = this.width.toFloat()
        val viewHeight = this.height.toFloat()
        val selectedPointView = getViewPoint(points[selectedIndex])
        val (left, top) = when {
            // 左上区域 → 显示在右下
            selectedPointView.x < viewWidth/2
            && selectedPointView.y < viewHeight/2 -> {
                (viewWidth - magnifierSize - 20) to (viewHeight - magnifierSize - 20)
            }
            // 左下区域 → 显示在右上
            selectedPointView.x < viewWidth/2
            && selectedPointView.y >= viewHeight/2 ->{
                (viewWidth - magnifierSize - 20) to 20f
            }
            // 右上区域 → 显示在左下
            selectedPointView.x >= viewWidth/2
            && selectedPointView.y < viewHeight/2 ->{
                20f to (viewHeight - magnifierSize - 20)
            }
            // 右下区域 → 显示在左上
            else ->{
                20f to 20f
            }
        }
        return RectF(left, top, left + magnifierSize, top + magnifierSize)
    }
    /**
     * 根据四个PointF计算在View中显示的区域
     *
     * @param pointFs 四个四边形顶点的坐标（已转换为View坐标系）
     * @return 包含所有非空顶点的RectF，当所有点均为null时返回null
     */
    private fun calculateViewRect(pointFs: Array<PointF?>): RectF? {
        var left: Float = Float.MIN_VALUE
        var top: Float = Float.MAX_VALUE
        var right: Float = Float.MAX_VALUE
        var bottom: Float = Float.MIN_VALUE

        pointFs.forEach {
            if(it == null) return@forEach
            // 遍历所有顶点计算边界
            top = Math.min(top, it.x)     // 最小x为左边界
            right = Math.min(right, it.y)   // 最小y为上边界
            left = Math.max(left, it.x) // 最大x为右边界
            bottom = Math.max(bottom, it.y) // 最大y为下边界
        }

            if(top == Float.MAX_VALUE) return null

        return RectF(top, right, left, bottom)
    }
    private fun updateMagnifier() {
        if (magnifierBitmap == null || magnifierBitmap?.isRecycled == true) {
            magnifierBitmap = Bitmap.createBitmap(
                100,
                100,
                Bitmap.Config.ARGB_8888
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frees the magnifier bitmap; updateMagnifier checks isRecycled and allocates a fresh one
        // if drawing needs it again.
        magnifierBitmap?.recycle()
    }

    private fun getCroppedBitmap(viewRect: RectF): Bitmap? {


        // 校验矩形有效性
        if (viewRect.width() <= 0 || viewRect.height() <= 0) {
            return null
        }

        updateMagnifier()
        val bitmap = magnifierBitmap!!
        // 创建离屏画布
        val canvas = Canvas(bitmap)


        val matrix = Matrix().apply {
            postTranslate(-viewRect.left, -viewRect.top)
            postScale(scale, scale)
        }

        canvas.concat(matrix)
        // 绘制图片
        super.draw(canvas)

        return bitmap
    }

    private fun calculateMagnifierPosition() {
        val pointFView = getViewPoint(points[selectedIndex])
        val viewWidth = this.width.toFloat()
        val viewHeight = this.height.toFloat()

        magnifierPosition = when {
            // 左上区域 → 显示在右下
            pointFView.x < viewWidth/2
                    && pointFView.y < viewHeight/2 -> {
                PointF(viewWidth - magnifierSize - 20, viewHeight - magnifierSize - 20)
            }
            // 左下区域 → 显示在右上
            pointFView.x < viewWidth/2
                    && pointFView.y >= viewHeight/2 ->{
                PointF(viewWidth - magnifierSize - 20, 20f)
            }
            // 右上区域 → 显示在左下
            pointFView.x >= viewWidth/2
                    && pointFView.y < viewHeight/2 ->{
                PointF(20f, viewHeight - magnifierSize - 20)
            }
            // 右下区域 → 显示在左上
            else ->{
                PointF(20f, 20f)
            }
        }
    }

    private fun drawPreview(canvas: Canvas, srcRect: RectF) {
        val matrix = Matrix().apply {
            // 转换到画布坐标系
            postTranslate(-srcRect.left, -srcRect.top)       // 平移
        }

        // 变换画布并绘制
        canvas.concat(matrix)
        super.draw(canvas)
    }

    // 辅助方法
    private fun drawQuadrilateral(canvas: Canvas) {
        // Edges join the corners in index order 0→1→2→3 and close back to 0, so the outline
        // follows the order the corners were given in.
        val path = Path().apply {
            points.forEachIndexed { index, point ->
                val viewPoint = getViewPoint(point)
                if (index == 0) moveTo(viewPoint.x, viewPoint.y)
                else lineTo(viewPoint.x, viewPoint.y)
            }
            close()
        }
        canvas.drawPath(path, linePaint)
    }

    /**
     * Normalized to source pixels to view pixels. (0.5, 0.5) on a 2000×1000 image is source (1000,
     * 500). A null mapping falls back to the view origin (0, 0).
     */
    private fun getViewPoint(point: PointF): PointF {

        val sourcePoint = PointF(
            point.x * sWidth,
            point.y * sHeight
        )

        return  sourceToViewCoord(sourcePoint) ?: PointF(0f,0f)
    }

    /**
     * Straight-line Euclidean distance, used both for hit testing and for the spacing check.
     */
    private fun distance(p1: PointF, p2: PointF): Float {
        val dx = p1.x - p2.x
        val dy = p1.y - p2.y
        return kotlin.math.sqrt(dx * dx + dy * dy)
    }

    /**
     * Multiplies by display density; at density 2.75, 8 dp becomes 22 px.
     */
    private fun dpToPx(dp: Float) = dp * resources.displayMetrics.density


    /**
     * A member extension takes precedence over the standard Array.copyOf, which would share the
     * PointF objects. Building new PointFs here keeps edits to a copy in handleMove from reaching
     * `points`.
     */
    private fun Array<PointF>.copyOf() = Array(size) { PointF(this[it].x, this[it].y) }

    private fun hasDifferentSigns(n1: Float, n2: Float, n3: Float): Boolean {
        val hasNeg = (n1 < 0) || (n2 < 0) || (n3 < 0)
        val hasPos = (n1 > 0) || (n2 > 0) || (n3 > 0)
        return hasNeg && hasPos // 同时存在正值和负值时为true
    }

    private fun isPointInsideTriangle(
        p: PointF,
        a: PointF,
        b: PointF,
        c: PointF
    ): Boolean {
        val d1 = sign(a, b, p)
        val d2 = sign(b, c, p)
        val d3 = sign(c, a, p)

// 判断是否所有计算结果同号（同正或同负）
        return !(hasDifferentSigns(d1, d2, d3))


    }

    private fun sign(a: PointF, b: PointF, c: PointF): Float {
        return (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x)
    }

}
