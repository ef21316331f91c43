/*
 * Overlays a zoomable homework image with three layers: filled frames for the questions, grading
 * boxes marked with right, wrong or undo icons, and freehand doodle strokes. Box and stroke
 * geometry is stored as fractions of the source image size and is converted to source pixels
 * through sWidth and sHeight. It is then converted to screen positions with sourceToViewCoord on
 * every draw, so panning and zooming never rewrite the stored data. onTouchEvent picks a handler
 * from the shared HomeworkCheckView flags, inCheckMode and the current Mode: tapping wrong boxes,
 * drawing strokes, or selecting, moving, toggling and adding boxes. Each edit is pushed as a
 * command object onto a capped undo/redo stack, and updateIds settles box ids and change flags
 * after results are posted. The companion object keeps per-homework doodle fingerprints that every
 * instance shares, and these are used to detect unsaved stroke changes.
 */
package com.jj.o5wang.add_question.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.px
import com.jj.common.utils.sp2pxFloat
import com.jj.common.utils.toStringWithZero
import com.jj.o5wang.add_question.Homework
import com.jj.o5wang.add_question.HomeworkQuestionRect
import com.jj.o5wang.http.PigaiResultId
import com.fenledex.jj.R
import kotlin.math.max
import kotlin.math.min

class HomeworkCheckView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SubsamplingScaleImageView(context, attrs) {

    /**
     * The companion state belongs to the class, not to a view, so the fingerprints outlive any
     * single view and persist across homeworks until reset() clears them all.
     */
    companion object {

        /**
         * key homework id
         */
        var initDoodleHashes = LongSparseArray<String>()

        /**
         * Stores a baseline only when none exists yet for this homework, so repeated calls keep
         * the first value. An empty fingerprint counts as missing, so the baseline of a homework
         * with no strokes is computed again on the next call.
         */
        fun initDoodleHash(homeworkId: Long, doodles: List<DoodlePath>) {
            // The stored value is read only when indexOfKey finds the key; otherwise originHash is
            // null and a new baseline is written.
            val originHash = initDoodleHashes.indexOfKey(homeworkId).takeIf { it >= 0 }?.let {
                initDoodleHashes[homeworkId]
            }
            if (originHash.isNullOrEmpty()) {
                val hash = calcHash(doodles)
                initDoodleHashes.put(homeworkId, hash)
            }
        }

        /**
         * Unlike initDoodleHash, this always overwrites the baseline, so later comparisons measure
         * against the strokes passed here.
         */
        fun initDoodleHashForced(homeworkId: Long, doodles: List<DoodlePath>) {
            val hash = calcHash(doodles)
            initDoodleHashes.put(homeworkId, hash)
        }

        /**
         * If no baseline was stored for this id, the lookup yields null, and a String never equals
         * null, so the result is true.
         */
        fun doodleChanged(homeworkId: Long, doodles: List<DoodlePath>): Boolean {
            val currentHash = calcHash(doodles)
            val originHash = initDoodleHashes[homeworkId]
            Logger.d("doodleChanged:originDoodleHash=$originHash,currentDoodleHash=$currentHash")
            return currentHash != initDoodleHashes[homeworkId]
        }

        /**
         * The fingerprint is the concatenation of toStringWithZero of each stroke's point count,
         * in list order. It reflects only how many strokes there are and how many points each has,
         * not where they lie or whether they are valid, so two different drawings with the same
         * counts give equal fingerprints.
         */
        private fun calcHash(doodles: List<DoodlePath>): String {
            // An empty list yields an empty fingerprint, which initDoodleHash then treats as no
            // baseline.
            val str = if (doodles.isEmpty()) "" else {
                val temp = StringBuilder()
                doodles.forEach { doodle ->
                    temp.append(doodle.relativePoints.size.toStringWithZero())
                }
                temp.toString()
            }
            Logger.d("calcHash:$str")
            return str
        }

        fun reset() {
            initDoodleHashes.clear()
        }
    }

    /**
     * Leaving DOODLE clears isDoodling without saving, so a stroke in progress stops being drawn
     * because drawDoodles shows live points only while isDoodling is true. Its points stay in
     * currentDoodlePoints until the next ACTION_DOWN clears them.
     */
    fun setMode(mode: Mode) {
        currentMode = mode

        if (mode == Mode.DOODLE) {
            // 涂鸦模式下保持当前涂鸦状态
        } else if (mode == Mode.MARKING) {
            // 标记模式下结束当前涂鸦
            isDoodling = false
        } else if (mode == Mode.NONE) {
            // 不在编辑模式时，结束当前涂鸦
            isDoodling = false
        }
        invalidate()
    }

    /**
     * 获取所有涂鸦笔记
     */
    fun allDoodlesV2(): List<DoodlePath> {
        // Returns the backing list itself, including strokes whose valid flag is false, so callers
        // see every later change to it.
        return doodlePaths
    }

    /**
     * 获取所有涂鸦笔记
     */
    fun allDoodles(): List<DoodlePath> {
        // The new list holds the same DoodlePath objects, so changing valid on an element also
        // changes it in the view.
        val result = mutableListOf<DoodlePath>()
        doodlePaths.forEach { path ->
            result.add(path)
        }
        return result.toList()
    }

    /**
     * Baseline for the instance-level check below; it starts empty, so the first call after any
     * valid stroke exists reports a change.
     */
    private var prevDoodleHashCode: String = ""
    /**
     * Unlike the companion check, this one counts only valid strokes and moves its baseline
     * forward on every call. For example, after one 10-point stroke the first call returns true
     * and an immediate second call returns false.
     */
    fun doodleChanged(): Boolean {
        var changed = false
        val builder = StringBuilder()
        doodlePaths.forEach {
            if (it.valid) builder.append(it.relativePoints.size.toStringWithZero())
        }
        val hashCode = builder.toString()
        if (hashCode != prevDoodleHashCode) {
            changed = true
        }
        prevDoodleHashCode = hashCode
        return changed
    }

    /**
     * 设置涂鸦数据
     */
    fun setDoodles(doodles: List<DoodlePath>, record: Boolean = false) {
        // The history stack is not cleared here, so commands recorded earlier remain and can still
        // be undone or redone against the new list.
        doodlePaths.clear()
        currentDoodlePoints.clear()
        doodles.forEach {
            doodlePaths.add(it)
            // With record set, each stroke gets an AddStrokeCommand, so these strokes can be
            // undone one by one like hand-drawn ones.
            if (record) {
                recordAddStroke(it)
            }
        }
        invalidate()
    }

    /**
     * 设置是否显示所有内容
     */
    fun setShowAllContent(showAll: Boolean) {
        // Stored and redrawn; none of the drawing code shown reads this flag.
        showAllContentFlag = showAll
        invalidate()
    }

    /**
     * 当前是否显示所有内容
     */
    fun isShowAllContent(): Boolean {
        return showAllContentFlag
    }

    /**
     * 清空所有涂鸦
     */
    fun clearDoodles() {
        // This clearing is not pushed to the history stack and does not reset it.
        doodlePaths.clear()
        currentDoodlePoints.clear()
        lastTouchPoint = null
        isDoodling = false
        invalidate()
    }

    /**
     * This only notifies the listener; it is called after each finished or interrupted stroke.
     */
    private fun trimDoodlePaths() {
        doodleChangedListener?.invoke()
    }

    /**
     * Also fired by addBoxV2 and pigaiDataPosted, so it reports more than stroke changes.
     */
    private var doodleChangedListener:(() -> Unit)? = null

    /**
     * Holds one listener; a new call replaces the previous one, and passing null removes it.
     */
    fun onDoodleStateChanged(listener:(() -> Unit)? = null) {
        doodleChangedListener = listener
    }

    // 涂鸦相关属性
    private var showAllContentFlag = false
    /**
     * New views start in MARKING, so box editing rather than doodling is active until setMode is
     * called.
     */
    private var currentMode = Mode.MARKING
    private var isDoodling = false
    /**
     * Points of the stroke being drawn, each stored as a fraction of the image width and height.
     */
    private val currentDoodlePoints = mutableListOf<PointF>()
    /**
     * Finished strokes in drawing order. Deleted strokes stay here with valid set to false, so
     * undo can restore them by flipping the flag.
     */
    private val doodlePaths = mutableListOf<DoodlePath>()
    /**
     * Base widths in dp; updateDrawingParameters scales them by deltaScale into the current*
     * fields, and drawDoodles strokes with currentDoodleThin.
     */
    private val baseDoodleThin = 1.5f
    private val baseDoodleStandard = 3f
    private val baseDoodleBold = 6f
    /**
     * These stay 0 until updateDrawingParameters first runs in onImageLoaded.
     */
    private var currentDoodleThin = 0f
    private var currentDoodleStandard = 0f
    private var currentDoodleBold = 0f
    /**
     * Last kept touch in source pixels, unlike the fractional points, and used for the
     * minimum-distance filter in ACTION_MOVE.
     */
    private var lastTouchPoint: PointF? = null

    // 涂鸦绘制用的临时对象
    private val tempPoint1 = PointF()
    /**
     * These objects are reused for every stroke on every draw, so drawing strokes creates no new
     * points or paths.
     */
    private val tempPoint2 = PointF()
    private val tempPath = Path()
    private val tempDoodlePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.parseColor("#FFFE5656")
        isAntiAlias = true
    }

    /**
     * 绘制涂鸦
     */
    private fun drawDoodles(canvas: Canvas) {
        // For each point, its fraction is multiplied by sWidth and sHeight to get source pixels,
        // and sourceToViewCoord then maps that to the screen. The path uses quadTo with the
        // previous point as the control point and the midpoint as the end point. For view points
        // (0,0), (10,0), (20,10) this gives moveTo(0,0), quadTo(0,0,5,0) and quadTo(10,0,15,5), so
        // the curve stops at the last midpoint.
        doodlePaths.forEach { path ->
            if (path.valid) {
                // Strokes with fewer than two points cannot form a segment and are skipped, and
                // invalid strokes were already skipped by the check above.
                if (path.relativePoints.size < 2) return@forEach
                tempPath.reset()
                val firstPoint = path.relativePoints[0]
                sourceToViewCoord(firstPoint.x * sWidth, firstPoint.y * sHeight, tempPoint1)
                tempPath.moveTo(tempPoint1.x, tempPoint1.y)
                // prevPoint is the same object as tempPoint1, so the assignments below overwrite
                // tempPoint1; each stroke sets it again through sourceToViewCoord before use.
                var prevPoint = tempPoint1
                for (i in 1 until path.relativePoints.size) {
                    val point = path.relativePoints[i]
                    sourceToViewCoord(point.x * sWidth, point.y * sHeight, tempPoint2)
                    tempPath.quadTo(
                        prevPoint.x, prevPoint.y,
                        (prevPoint.x + tempPoint2.x) / 2,
                        (prevPoint.y + tempPoint2.y) / 2
                    )
                    prevPoint.x = tempPoint2.x
                    prevPoint.y = tempPoint2.y
                }
                // 绘制涂鸦
                tempDoodlePaint.strokeWidth = currentDoodleThin
                // Every stroke uses the thin width, which updateDrawingParameters scales with
                // zoom, so the line thickens as the image is zoomed in.
                canvas.drawPath(tempPath, tempDoodlePaint)
            }
        }
        // 绘制当前正在绘制的涂鸦
        if (isDoodling && currentDoodlePoints.size >= 2) {
            tempPath.reset()
            val firstPoint = currentDoodlePoints[0]
            sourceToViewCoord(firstPoint.x * sWidth, firstPoint.y * sHeight, tempPoint1)
            tempPath.moveTo(tempPoint1.x, tempPoint1.y)
            var prevPoint = tempPoint1
            for (i in 1 until currentDoodlePoints.size) {
                val point = currentDoodlePoints[i]
                sourceToViewCoord(point.x * sWidth, point.y * sHeight, tempPoint2)
                tempPath.quadTo(
                    prevPoint.x, prevPoint.y,
                    (prevPoint.x + tempPoint2.x) / 2,
                    (prevPoint.y + tempPoint2.y) / 2
                )
                prevPoint.x = tempPoint2.x
                prevPoint.y = tempPoint2.y
            }
            tempDoodlePaint.strokeWidth = currentDoodleThin
            canvas.drawPath(tempPath, tempDoodlePaint)
        }
    }

    /**
     * 处理涂鸦触摸事件
     * 1. 单指抬起/取消后，结束当前笔迹
     * 2. 出现多指时，先保存当前笔迹，再交给父类处理缩放
     */
    private var isMultiTouchActive = false
    /**
     * Set when multi-touch begins; the value is a wall-clock time in milliseconds.
     */
    private var multiTouchStartTime = 0L

    /**
     * When a second finger comes down, the stroke in progress is saved first, so the pinch never
     * adds points to it. isMultiTouchActive then stays set until the final ACTION_UP or a cancel. This keeps
     * the finger left on screen after a pinch from starting a new stroke, and those moves go to
     * the parent for pan and zoom.
     */
    private fun handleDoodleTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val pointerCount = event.pointerCount

        // 检测多指按下（第二个手指按下）
        if (action == MotionEvent.ACTION_POINTER_DOWN && pointerCount >= 2) {
            // The stroke is saved before super sees the event, so the pinch's pointer moves never
            // reach handleSingleTouchForDoodle.
            isMultiTouchActive = true
            multiTouchStartTime = System.currentTimeMillis()

            // 如果正在绘制，先结束当前笔迹
            if (isDoodling) {
                saveCurrentDoodle()
            }

            // 调用父类处理缩放事件
            return super.onTouchEvent(event)
        }

        // 检测多指抬起（所有手指都抬起）
        if (isMultiTouchActive && action == MotionEvent.ACTION_UP && pointerCount == 1) {
            isMultiTouchActive = false
            return true
        }

        // 手势取消处理
        if (isMultiTouchActive && action == MotionEvent.ACTION_CANCEL) {
            isMultiTouchActive = false
            return super.onTouchEvent(event)
        }

        // 多指状态下，调用父类处理缩放
        if (isMultiTouchActive) {
            return super.onTouchEvent(event)
        }

        // 单指滑动但检测到多指状态（超时保护，超时时间1000毫秒）
        if (isMultiTouchActive && System.currentTimeMillis() - multiTouchStartTime > 1000L) {
            isMultiTouchActive = false
        }

        // 检测是否为多指操作（第一个点击就是多指）
        if (pointerCount >= 2) {
            isMultiTouchActive = true
            multiTouchStartTime = System.currentTimeMillis()

            // 如果正在绘制，先结束当前笔迹
            if (isDoodling) {
                saveCurrentDoodle()
            }

            // 调用父类处理
            return super.onTouchEvent(event)
        }

        // 单指绘制模式
        if (!isMultiTouchActive) {
            // Only a gesture that has stayed single-finger reaches the stroke handler.
            return handleSingleTouchForDoodle(event)
        }

        // 默认处理
        return true
    }

    /**
     * 保存当前正在绘制的涂鸦
     */
    private fun saveCurrentDoodle() {
        // 如果当前有正在绘制的涂鸦点，保存为一个笔记
        if (currentDoodlePoints.size >= 2) {
            // A list of one point is dropped here, but the listener, state reset and redraw below
            // still run.
            val path = DoodlePath(currentDoodlePoints.toList())
            doodlePaths.add(path)
            recordAddStroke(path)
        }
        // The listener fires whether or not a stroke was saved.
        trimDoodlePaths()
        isDoodling = false
        currentDoodlePoints.clear()
        lastTouchPoint = null
        invalidate()
    }

    /**
     * 处理单指涂鸦
     */
    private fun handleSingleTouchForDoodle(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val viewPoint = PointF(event.x, event.y)
        // viewToSourceCoord gives null when the image cannot map the point, and the event is then
        // left unhandled.
        val imagePoint = viewToSourceCoord(viewPoint.x, viewPoint.y) ?: return false

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // 开始新的涂鸦
                isDoodling = true
                currentDoodlePoints.clear()
                // 存储图片绘制区域的相对比例
                val relX = imagePoint.x / sWidth.toFloat()
                val relY = imagePoint.y / sHeight.toFloat()
                currentDoodlePoints.add(PointF(relX, relY))
                lastTouchPoint = PointF(imagePoint.x, imagePoint.y)
                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDoodling) {
                    // 添加新的点（去重）
                    val dx = imagePoint.x - (lastTouchPoint?.x ?: 0f)
                    val dy = imagePoint.y - (lastTouchPoint?.y ?: 0f)
                    val distance = kotlin.math.sqrt(dx * dx + dy * dy).toFloat()
                    if (distance >= 2f) {
                        val relX = imagePoint.x / sWidth.toFloat()
                        val relY = imagePoint.y / sHeight.toFloat()
                        currentDoodlePoints.add(PointF(relX, relY))
                        lastTouchPoint?.set(imagePoint.x, imagePoint.y)
                        invalidate()
                    }
                    return true
                }
                return false
            }

            // The end point is added without the distance filter, so a plain tap (one DOWN point
            // plus this one) reaches two points and is saved as a stroke.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDoodling) {
                    // 结束当前笔记
                    val relX = imagePoint.x / sWidth.toFloat()
                    val relY = imagePoint.y / sHeight.toFloat()
                    currentDoodlePoints.add(PointF(relX, relY))

                    if (currentDoodlePoints.size >= 2) {
                        // The points are copied with toList, so the clear below does not empty the
                        // saved stroke.
                        val path = DoodlePath(currentDoodlePoints.toList())
                        doodlePaths.add(path)
                        recordAddStroke(path)
                    }
                    isDoodling = false
                    currentDoodlePoints.clear()
                    lastTouchPoint = null
                    // The listener is notified after the stroke is added, so it sees the new
                    // stroke in doodlePaths.
                    trimDoodlePaths()
                    invalidate()
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * 数据类：表示一个画笔笔记（即Canvas.drawPath绘制的线）
     * @param relativePoints 相对坐标列表，格式为[PointF(x0, y0), PointF(x1, y1), ...]
     *                   其中x,y为相对于图片宽高的比例坐标
     */
    data class DoodlePath(
        val relativePoints: List<PointF> = mutableListOf(),
        var valid: Boolean = true
    )

    /**
     * 图片缩放系数
     */
    private var initScale = 1f
    /**
     * Current zoom divided by initScale; overlay sizes are multiplied by it so they keep their
     * size relative to the image.
     */
    private var deltaScale = 1f

    /**
     * 矩形框描边的宽度
     */
    private val baseStrokeWidth = 0.5f
    private val baseEditStrokeWidth = 0.5f

    /**
     * 四个拐角circle的描边width
     */
    private val baseCornerStrokeWidth = 4f

    /**
     * 4个拐角的圆角半径
     */
    private val baseCornerRadius = 4f

    /**
     * 图标的大小
     */
    private val baseIconSize = 32f

    /**
     * 矩形框的最小尺寸
     */
    private val baseMinSizeDp = 24f

    /**
     * 拐角标记的半径
     */
    private val baseCornerMarkerRadius = 8f

    /**
     * Base label size in sp, which updateDrawingParameters scales by deltaScale into
     * drawTextPaint.
     */
    private var baseTextSizeSp = 10

    /**
     * Computed once at construction from the base values; updateDrawingParameters recalculates
     * only the stroke widths and corner radius.
     */
    private var currentStrokeWidth = dpToPx(baseStrokeWidth)
    private var currentEditStrokeWidth = dpToPx(baseEditStrokeWidth)
    private var currentCornerStrokeWidth = dpToPx(baseCornerStrokeWidth)
    private var currentCornerRadius = dpToPx(baseCornerRadius)
    /**
     * Icon size, marker radius and minimum size are not rescaled, so drawing code multiplies
     * currentIconSize and currentCornerMarkerRadius by deltaScale itself.
     */
    private var currentIconSize = dpToPx(baseIconSize)
    private var currentCornerMarkerRadius = dpToPx(baseCornerMarkerRadius)
    /**
     * Computed in screen pixels but used as a size in source pixels by addBox and the resize
     * clamps.
     */
    private var currentMinSizePx = dpToPx(baseMinSizeDp)
    private var currentTextSizePx = baseTextSizeSp.sp2pxFloat()

    /**
     * 题目矩形列表
     */
    private val questionBoxes = mutableListOf<QuestionBox>()

    /**
     * 批改AnnotationBox列表
     */
    private val boxes = mutableListOf<AnnotationBox>()

    /**
     * 移除的boxes
     */
    private val removedBoxes = mutableListOf<AnnotationBox>()

    /**
     * 当前编辑的矩形
     */
    private var currentEditingBox: AnnotationBox? = null

    /**
     * 矩形绘制默认的paint
     */
    private val normalBoxPaint = Paint().apply {
        // drawQuestionRects overwrites this color and style on each draw, so the blue set here is
        // replaced after the first frame.
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = currentStrokeWidth
    }

    /**
     * 编辑中矩形框的paint
     */
    private val editModeBoxPaint = Paint().apply {
        color = Color.parseColor("#FF0396FF")
        style = Paint.Style.STROKE
        strokeWidth = currentEditStrokeWidth
    }

    /**
     * 拐角标记的paint
     */
    private val cornerMarkerPaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(2f)
    }

    /**
     * 拐角填充的paint
     */
    private val cornerFillPaint = Paint().apply {
        color = Color.parseColor("#66FF0000")
        style = Paint.Style.FILL
    }

    /**
     * 矩形选中时标题背景的paint
     */
    private val drawTextBgPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.FILL
    }

    /**
     * 矩形选中时拐角标题的paint
     */
    private val drawTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = currentTextSizePx
    }

    private val textBodyStrokeSize = 0.5f
    /**
     * Fill and outline colors for the question frames drawn by drawQuestionRects.
     */
    private val normalTextBodySolidColor = Color.parseColor("#0D0396FF")
    private val normalTextBodyStrokeColor = Color.parseColor("#330396FF")

    /**
     * Icons are decoded once per view at construction and drawn into computed rectangles, so their
     * on-screen size comes from the rectangle, not from the bitmap.
     */
    private var deleteIcon = createDeleteIcon()
    private var scaleIcon = createScaleIcon()

    private var stateWrongIcon = createWrongStateIcon()
    private var stateRightIcon = createRightStateIcon()
    private var stateUndoIcon = createUndoStateIcon()

    /**
     * View coordinates of the last ACTION_DOWN, used for the touch-slop test and as the position
     * of a new box.
     */
    private var downX = 0f
    private var downY = 0f
    private var touchDeleteIcon = false
    private var touchCorner = false
    private var touchRect = false
    /**
     * The platform's scaled touch slop in screen pixels; a gesture that stays within it counts as
     * a tap.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Set once a gesture passes the slop; while set, ACTION_UP skips all tap actions. It is reset
     * on UP and CANCEL.
     */
    private var moved = false
    private var moved2 = false
    private var touchStartPoint: PointF? = null
    /**
     * Corner numbering in the MOVE handler: 0 top-left, 1 top-right, 2 bottom-right, 3
     * bottom-left.
     */
    private var resizeCorner = -1
    private var isResizing = false
    /**
     * A box other than the selected one that was hit on ACTION_DOWN; it becomes selected on a
     * tap-up.
     */
    private var tempClickAnnotationBox: AnnotationBox? = null
    private var tempClickAnnotationBox2: AnnotationBox? = null
    /**
     * Set on ACTION_DOWN in empty space when adding is enabled, and turned into a new box on a
     * tap-up.
     */
    private var pendingAddAnnotationBoxPos: PointF? = null

    private val drawIconRectF = RectF()
    /**
     * Icon rectangles rebuilt on every draw, one per box whose view rectangle could be computed,
     * and passed to adjustOverlappingRects.
     */
    private val drawIconRectFs: MutableList<RectF> = mutableListOf()
    /**
     * Paired by index with drawIconRectFs; each entry added here is true, so every icon shrinks
     * toward its left edge.
     */
    private val drawIconRectFOuterLocations: MutableList<Boolean> = mutableListOf()
    /**
     * Alpha 128 draws icons at about half opacity.
     */
    private val drawBitmapPaint = Paint().apply {
        alpha = 128
    }

    private fun createScaleIcon(): Bitmap {
        // inScaled false keeps the resource's pixel size instead of scaling it by screen density
        // on decode.
        val options = BitmapFactory.Options().apply { inScaled = false }
        return BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_scale_black_20, options)
    }

    private fun createDeleteIcon(): Bitmap {
        val options = BitmapFactory.Options().apply { inScaled = false }
        return BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_delete_grey_20, options)
    }

    private fun createWrongStateIcon(): Bitmap {
        val options = BitmapFactory.Options().apply { inScaled = false }
        return BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_wrong_red_24_v2, options)
    }

    private fun createRightStateIcon(): Bitmap {
        val options = BitmapFactory.Options().apply {
            inScaled = false
            inPreferredConfig = Bitmap.Config.ARGB_8888  // 使用 ARGB_8888
        }
        return BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_correct_green_24_v2, options)
    }

    private fun createUndoStateIcon(): Bitmap {
        val options = BitmapFactory.Options().apply {
            inScaled = false
            inPreferredConfig = Bitmap.Config.ARGB_8888  // 使用 ARGB_8888
        }
        return BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_circle_red_24, options)
    }

    /**
     * With the default SimpleOnGestureListener every callback returns false, so the check at the
     * top of onTouchEvent does not consume events.
     */
    private val gestureDetector: GestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        })

    /**
     * 当前批改图片的id
     */
    private var currentImgId = 0L


    /**
     * 点击后待显示详情的矩形框
     */
    private var pendingShowQuestionInfo: QuestionBox? = null
    /**
     * Set on ACTION_DOWN outside grading mode for a wrong box under the finger, and shown on a
     * tap-up.
     */
    private var pendingShowQuestionInfo2: AnnotationBox? = null

    /**
     * 待显示问题信息的下标位置
     */
    private var pendingShowQuestionInfoIndex = -1
    /**
     * The index of that box in boxes, passed to the click listener; -1 means none.
     */
    private var pendingShowQuestionInfoIndex2 = -1

    private val tempRectF = RectF()

    /**
     * Each setter keeps one listener and replaces the previous one.
     */
    private var onQuestionClickListener: ((QuestionBox, Int) -> Unit)? = null
    private var onQuestionClickListener2: ((AnnotationBox, Int) -> Unit)? = null

    /**
     * 当前是否用于截图，截图时不显示题目框
     */
    private var forSnap = false

    /**
     * 当前是否支持最大最小缩放
     */
    private var enableMaxMinScale = false

    /**
     * 当前是否已初始化server端的box信息
     */
    private var boxInited = false

    /**
     * 矩形框移动或修改时的回调监听器
     */
    private var onRectChangingListener: ((Boolean) -> Unit)? = null

    /**
     * 当前是否处于批改状态
     */
    private var inCheckMode = false
    private var innerCheckStartListener: (() -> Unit) ?= null

    /**
     * 进入截图前的缩放比例
     */
    private var prevScale = 1f


    /**
     * Icon overlap allowed at the initial zoom. The scaled value is recomputed as 12 times
     * deltaScale, so at twice the initial zoom it is 24; it holds 8 until the first update.
     */
    private val MAX_OVERLAP_ALLOWED = 12f
    private var SCALED_MAX_OVERLAP_ALLOWED = 8f  // 允许的最大重叠阈值（像素）

    /**
     * The number of commands kept; pushHistory drops the oldest command beyond this.
     */
    private val maxHistorySteps = 50

    // 撤销/重做历史栈
    private val historyStack = mutableListOf<HistoryCommand>()
    /**
     * Points at the last applied command; entries above it are the redo tail, and pushHistory
     * discards them.
     */
    private var historyIndex = -1 // 当前索引，-1表示空栈


    fun initBitmapRect(width: Int, height: Int) {
        // These values are stored for bitmapRect only and are separate from the library's sWidth
        // and sHeight.
        bitmapHeight = height
        bitmapWidth = width
    }

    private var bitmapHeight = 0
    private var bitmapWidth = 0
    fun bitmapRect() = Pair(bitmapWidth, bitmapHeight)

    private var inSnaping = false
    fun inSnaping(snap: Boolean) {
        // The zoom centers on the middle of the image, in source coordinates.
        val center = PointF(sWidth / 2f, sHeight / 2f)
        if (snap) {
            // The current zoom is saved before resetting to initScale, so leaving snapshot mode
            // restores it.
            prevScale = scale
            setScaleAndCenter(initScale, center)
        } else {
            setScaleAndCenter(prevScale, center)
        }
        inSnaping = snap
        // deltaScale is recomputed from initScale in both branches, so overlay sizes match the
        // initial zoom here, and origin 1 is passed.
        onScaleChanged(initScale, 1)
        invalidate()
    }

    fun inSnaping2(snap: Boolean) {
        // Only sets the flag, which hides the question frames and the selection outline, without
        // changing zoom or center.
        inSnaping = snap
    }

    // 将相对坐标转换为实际坐标
    private fun calcActual(
        box: AnnotationBox,
        sWidth: Int,
        sHeight: Int
    ): RectF {
        // The rectangle is cached: it is computed only while actualRect is empty. For example,
        // relative (0.1, 0.2, 0.3, 0.4) on a 1000 by 2000 image becomes (100, 400, 300, 800).
        // onImageStateChanged and MoveBoxCommand empty it to force a recompute, and a zero-width
        // relative rectangle stays empty and is recomputed on each call.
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

    // 将实际坐标转换为相对坐标
    private fun calcRelative(
        box: AnnotationBox,
        sWidth: Int,
        sHeight: Int
    ) {
        // The inverse of calcActual. For example, actual (100, 400, 300, 800) on 1000 by 2000
        // becomes (0.1, 0.2, 0.3, 0.4); an empty actualRect leaves relativeRect unchanged.
        if (!box.actualRect.isEmpty) {
            box.relativeRect.set(
                box.actualRect.left / sWidth,
                box.actualRect.top / sHeight,
                box.actualRect.right / sWidth,
                box.actualRect.bottom / sHeight
            )
        }
    }

    private fun finalBox(
        box: AnnotationBox,
        sWidth: Int,
        sHeight: Int
    ) {
        // Fills actualRect if empty, then writes the fractions back, so relativeRect ends up
        // matching the cached pixel rectangle.
        calcActual(box, sWidth, sHeight)
        calcRelative(box, sWidth, sHeight)
    }

    /**
     * 将相对坐标转换为实际坐标
     */
    private fun calcActual(
        box: QuestionBox,
        sWidth: Int,
        sHeight: Int
    ): RectF {
        // Same caching as the AnnotationBox version: once filled, actualRect does not follow later
        // changes to sWidth or sHeight.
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
     * 将实际坐标转换为相对坐标
     */
    private fun calcRelative(
        box: QuestionBox,
        sWidth: Int,
        sHeight: Int
    ) {
        if (!box.actualRect.isEmpty) {
            box.relativeRect.set(
                box.actualRect.left / sWidth,
                box.actualRect.top / sHeight,
                box.actualRect.right / sWidth,
                box.actualRect.bottom / sHeight
            )
        }
    }

    fun currentImgId(imgId: Long) {
        currentImgId = imgId
    }

    /**
     * 是否开启最大最小缩放
     */
    fun enableMaxMinScale(scalable: Boolean) {
        enableMaxMinScale = scalable
    }

    override fun onImageLoaded() {
        // scale holds the fitted zoom the library chose on load, and it becomes the reference for
        // deltaScale.
        super.onImageLoaded()
        // 记录初始的缩放比例
        initScale = scale

        // The allowed zoom range becomes half to three times the initial zoom; for example,
        // initScale 0.5 gives minScale 0.25 and maxScale 1.5.
        if (enableMaxMinScale) {
            minScale = initScale / 2
            maxScale = initScale * 3
        }
        Logger.d("onImageLoaded,initScale=$initScale")
        updateDrawingParameters()
        // Zoom changes are forwarded to onScaleChanged below; center changes are ignored because
        // overlay positions are recomputed from source coordinates on each draw.
        setOnStateChangedListener(object :
            SubsamplingScaleImageView.DefaultOnStateChangedListener() {
            override fun onScaleChanged(newScale: Float, origin: Int) {
                super.onScaleChanged(newScale, origin)
                this@HomeworkCheckView2.onScaleChanged(newScale, origin)
            }

            override fun onCenterChanged(newCenter: PointF?, origin: Int) {
            }
        })
    }

    private fun onScaleChanged(newScale: Float, origin: Int) {
        // For example, a new scale of 1.0 with initScale 0.5 gives deltaScale 2, which doubles
        // every scaled stroke width and the overlap threshold.
        deltaScale = newScale / initScale
        updateDrawingParameters()
        invalidate()
    }


    private fun updateDrawingParameters() {
        // Every size is a dp value times deltaScale, converted to pixels, so the overlays grow and
        // shrink with the image.
        SCALED_MAX_OVERLAP_ALLOWED = MAX_OVERLAP_ALLOWED * deltaScale
        currentStrokeWidth = dpToPx(baseStrokeWidth * deltaScale)
        currentEditStrokeWidth = dpToPx(baseEditStrokeWidth * deltaScale)
        currentCornerStrokeWidth = dpToPx(baseCornerStrokeWidth * deltaScale)
        currentCornerRadius = dpToPx(baseCornerRadius * deltaScale)

        normalBoxPaint.strokeWidth = currentStrokeWidth
        editModeBoxPaint.strokeWidth = currentEditStrokeWidth
        cornerMarkerPaint.strokeWidth = dpToPx(2 * deltaScale)
        drawTextPaint.textSize = (baseTextSizeSp * deltaScale).sp2pxFloat()
        currentDoodleThin = dpToPx(baseDoodleThin * deltaScale)
        currentDoodleStandard = dpToPx(baseDoodleStandard * deltaScale)
        currentDoodleBold = dpToPx(baseDoodleBold * deltaScale)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without dimensions or readiness the coordinate conversions cannot map points, so drawing
        // stops after the base image.
        if (!isReady || sWidth <= 0 || sHeight <= 0) return
        // 绘制题目框
        drawQuestionRects(canvas)
        // 标记模式下先绘制涂鸦，再绘制批改
        // 其他模式下：先绘制批改（让批改在底层），再绘制涂鸦（让涂鸦可以覆盖批改）
        if (currentMode == Mode.MARKING) {
            drawDoodles(canvas)
            drawPigai(canvas)
        } else {
            drawPigai(canvas)
            drawDoodles(canvas)
        }
    }

    /**
     * 绘制问题矩形
     */
    private fun drawQuestionRects(canvas: Canvas) {
        // 截图或显示批改功能时不显示题目框
        if (forSnap || HomeworkCheckView.currentIsShowingPigaiFunction) return

        // The same normalBoxPaint draws the fill and then the outline; it ends each frame in
        // STROKE style with the outline color.
        questionBoxes.forEach { box ->
            val rect = calcActual(box, sWidth, sHeight)
            // A frame whose corners cannot be mapped to the view is skipped.
            val viewRect = getViewRect(rect) ?: return@forEach
            // 先填充再描边圆角矩形
            if (!inSnaping) {
                val paint = normalBoxPaint
                paint.color = normalTextBodySolidColor  // "0D0396FF" 颜色（透明度约5%）
                paint.style = Paint.Style.FILL
                canvas.drawRoundRect(
                    viewRect,
                    currentCornerRadius,
                    currentCornerRadius,
                    paint
                )
                paint.style = Paint.Style.STROKE   // 恢复描边模式
                paint.color = normalTextBodyStrokeColor  // 设置描边色
                // 绘制圆角矩形
                canvas.drawRoundRect(
                    viewRect,
                    currentCornerRadius,
                    currentCornerRadius,
                    paint
                )
            }
        }
    }

    /**
     * Same icon layout as drawPigai, but with no selection outline; status icons are drawn with a
     * null paint at full opacity, while the undo icon uses the half-transparent paint.
     */
    private fun drawPigaiInDoodleMode(canvas: Canvas) {

        drawIconRectFs.clear()
        drawIconRectFOuterLocations.clear()

        boxes.forEach { box ->
            val annotationBoxRect = calcActual(box, sWidth, sHeight)
            val viewRect = getViewRect(annotationBoxRect) ?: return@forEach
            val iconRect = RectF().apply {
                // The icon is a square of currentIconSize times deltaScale centered on the box.
                left = viewRect.centerX() - currentIconSize * deltaScale / 2
                right = viewRect.centerX() + currentIconSize * deltaScale / 2

                val isOuterLocation = true
                drawIconRectFOuterLocations.add(isOuterLocation)

                top = viewRect.centerY() - currentIconSize * deltaScale / 2
                bottom = viewRect.centerY() + currentIconSize * deltaScale / 2
            }
            drawIconRectFs.add(iconRect)
        }

        // adjustedRects has one entry per icon collected above and is read by box index below.
        val adjustedRects = adjustOverlappingRects(drawIconRectFs, drawIconRectFOuterLocations)

        boxes.forEachIndexed { index, box ->
            val annotationBoxRect = calcActual(box, sWidth, sHeight)
            val status = box.status
            // 1:正确 2:错误
            val iconBitmap = when (status) {
                1 -> stateRightIcon
                2 -> stateWrongIcon
                else -> null
            }
            iconBitmap?.let {
                // Status 1 and 2 draw their icon in its adjusted rectangle; other statuses draw no
                // icon here.
                canvas.drawBitmap(it, null, adjustedRects[index], null)
            }

            val viewRect = getViewRect(annotationBoxRect) ?: return@forEachIndexed
            // 状态为3时绘制undo图标
            if (status == 3) {
                // The undo icon is stretched over the whole box rectangle instead of using the
                // icon rectangle.
                canvas.drawBitmap(stateUndoIcon, null, viewRect, drawBitmapPaint)
            }
        }
    }

    /**
     * 绘制批改结果
     */
    private fun drawPigai(canvas: Canvas) {
        // DOODLE mode uses the simpler drawing without the selection outline and returns early.
        if (currentMode == Mode.DOODLE) {
            drawPigaiInDoodleMode(canvas)
            return
        }

        // 第一遍：收集所有矩形和标识
        drawIconRectFs.clear()
        drawIconRectFOuterLocations.clear()
        px(12)

        // First pass: one icon square centered on each box, collected so overlaps can be resolved
        // across all boxes before drawing.
        boxes.forEach { box ->
            val annotationBoxRect = calcActual(box, sWidth, sHeight)
            val viewRect = getViewRect(annotationBoxRect) ?: return@forEach

            // 图标位置以矩形中心为准
            val iconRect = RectF().apply {
                left = viewRect.centerX() - currentIconSize * deltaScale / 2
                right = viewRect.centerX() + currentIconSize * deltaScale / 2

                val isOuterLocation = true
                drawIconRectFOuterLocations.add(isOuterLocation)

                top = viewRect.centerY() - currentIconSize * deltaScale / 2
                bottom = viewRect.centerY() + currentIconSize * deltaScale / 2
            }

            drawIconRectFs.add(iconRect)
        }

        // 调整所有图标位置以避免重叠
        val adjustedRects = adjustOverlappingRects(drawIconRectFs, drawIconRectFOuterLocations)

        // 第二遍：使用调整后的位置绘制图标
        boxes.forEachIndexed { index, box ->
            val annotationBoxRect = calcActual(box, sWidth, sHeight)
            val viewRect = getViewRect(annotationBoxRect) ?: return@forEachIndexed

            // 选中inner boxes
            if (!inSnaping && inCheckMode && currentEditingBox != null && currentEditingBox!!.id == box.id) {
                val paint = editModeBoxPaint
                paint.strokeWidth = currentEditStrokeWidth * 3
                // 绘制圆角矩形
                canvas.drawRoundRect(
                    viewRect,
                    currentCornerRadius,
                    currentCornerRadius,
                    paint
                )
                if (currentMode == Mode.MARKING) {
                    // 右下角标记区域
                    drawIconRectF.left =
                        viewRect.right - currentCornerMarkerRadius * deltaScale
                    drawIconRectF.right =
                        viewRect.right + currentCornerMarkerRadius * deltaScale
                    drawIconRectF.top =
                        viewRect.bottom - currentCornerMarkerRadius * deltaScale
                    drawIconRectF.bottom =
                        viewRect.bottom + currentCornerMarkerRadius * deltaScale
                }

            }

            // 批改icon绘制上下左右逻辑
            if (viewRect.right + currentIconSize * deltaScale > sWidth) {
                // 右侧放不下，显示在矩形内部
                drawIconRectF.right = viewRect.right
                drawIconRectF.left =
                    drawIconRectF.right - currentIconSize * deltaScale
            } else {
                // 显示在矩形右边
                drawIconRectF.left = viewRect.right
                drawIconRectF.right =
                    drawIconRectF.left + currentIconSize * deltaScale
            }
            // 垂直居中
            drawIconRectF.top =
                viewRect.centerY() - currentIconSize * deltaScale / 2
            drawIconRectF.bottom =
                viewRect.centerY() + currentIconSize * deltaScale / 2

            // 1:正确 2:错误
            val status = box.status
            // Only status 1 (right) and 2 (wrong) map to an icon; status 0 draws none.
            val iconBitmap = when (status) {
                1 -> stateRightIcon
                2 -> stateWrongIcon
                else -> null
            }
            iconBitmap?.let {
                // 使用安全的绘制方法
                runCatching {
                    canvas.drawBitmap(it, null, adjustedRects[index], drawBitmapPaint)
                }
            }

            // 状态为3时绘制undo图标
            if (status == 3) {
                // Status 3 boxes get the half-transparent undo icon stretched over their whole
                // rectangle.
                canvas.drawBitmap(stateUndoIcon, null, viewRect, drawBitmapPaint)
            }
        }
    }

    fun onImageStateChanged() {
        // Emptying the cache makes the next calcActual rebuild each pixel rectangle from the
        // fractions, which is needed once the source size changes; question frames are not reset.
        boxes.forEach {
            it.actualRect.setEmpty()
        }

    }

    /**
     * 添加矩形框
     */
    fun addBoxes(homework: Homework) {
        // Both lists are replaced, so boxes added by hand and question frames from an earlier
        // homework are discarded.
        Logger.d("addBoxes:${homework.id}")
        // 清空所有矩形框
        boxes.clear()
        questionBoxes.clear()

        var isInit = false
        // 是否从 [homework.rects2] 列表中显示矩形
        if (boxes.isEmpty()) {
            // Each rects2 entry becomes a grading box whose status_origin equals its status, so
            // stateChanged starts out false unless del_status or rect_change_status is already
            // set.
            homework.rects2.forEach {
                Logger.d("addBoxes id=${it.id},question:${json(it)}")
                // 保存原始的框状态
                boxes.add(AnnotationBox(
                    id = it.id,
                    imgId = homework.id,
                    relativeRect = it.toRectF(),
                    status = it.status,
                    status_origin = it.status,
                    del_status = it.del_status,
                    rect_change_status = it.rect_change_status
                ))
                isInit = true
            }

            val rects = mutableListOf<HomeworkQuestionRect>().apply {
                homework.rects.forEach {
                    // An id of exactly 10 characters starting with "2000" is left out of the
                    // question frames; for example, "2000000123" is skipped while "123" is kept.
                    val invalidId = it.id.length == 10 && it.id.startsWith("2000")
                    if (!invalidId) {
                        add(it)
                    }
                }
            }
            // 显示原始问题框
            rects.forEach {
                questionBoxes.add(
                    QuestionBox(
                    it.id,
                    homework.id,
                    it.toRectF()
                ))
            }
        }
        // boxInited is only ever set to true here, so a later homework without rects2 leaves it
        // true.
        if (isInit) {
            boxInited = true
        }

        invalidate()
    }

    /**
     * 清空boxes列表，然后加入未删除且状态大于0的框
     */
    fun addBoxes(_boxes: List<AnnotationBox>) {
        // Only boxes with del_status of 0 or less and a status above 0 are kept. For example, a
        // status 1 box that is not deleted stays, while a status 0 box or a box with del_status 1
        // is dropped.
        boxes.clear()
        // 将标记删除的状态不显示在boxes中
        _boxes.forEach {
            if (it.del_status <= 0 && it.status > 0) {
                boxes.add(it)
            }
        }
        // Setting forSnap hides the question frames from then on.
        forSnap = true
        invalidate()
    }

    fun boxInited():Boolean {
        return boxInited
    }


    /**
     * 获取当前所有AnnotationBox列表
     */
    fun allBoxesV2():List<AnnotationBox> {
        // Returns the live list, without the removed boxes and without syncing relativeRect first.
        return boxes
    }

    /**
     * 获取当前所有AnnotationBox列表
     */
    fun allBoxes(): List<AnnotationBox> {
        val result = mutableListOf<AnnotationBox>()
        // The fractions are synced from the pixel rectangles first, so a drag shows up in
        // relativeRect.
        boxes.forEach { box ->
            calcRelative(box, sWidth, sHeight)
        }
        result.addAll(boxes)
        removedBoxes.forEach {
            // del_status is forced to 1 on the removed objects themselves, not on copies.
            it.del_status = 1
            result.add(it)
        }
        return result
    }

    /**
     * x and y are view coordinates. The square's side is in source pixels: currentMinSizePx, or
     * twice that when imgId is given. For example, with a 72-pixel minimum and an imgId, a tap
     * mapping to (500, 600) on a 1000 by 1200 image gives (428, 528, 572, 672), which is stored as
     * (0.428, 0.44, 0.572, 0.56). No clamping is applied, so near an edge the fractions can fall
     * below 0 or above 1.
     */
    fun addBox(x: Float, y: Float, imgId: Long? = null) {
        // 指定图片id时，新框大小为最小尺寸的2倍
        val unitSize = (if (imgId == null) currentMinSizePx else currentMinSizePx * 2).toFloat()

        val imgCoord = viewToSourceCoord(x, y)
        val relativeRect = if (imgCoord != null) {
            // 以触摸点为中心创建新框
            val left = imgCoord.x - unitSize / 2
            val top = imgCoord.y - unitSize / 2
            val right = imgCoord.x + unitSize / 2
            val bottom = imgCoord.y + unitSize / 2

            val actual = RectF(left, top, right, bottom)
            // 转换为相对坐标
            RectF(
                actual.left / sWidth,
                actual.top / sHeight,
                actual.right / sWidth,
                actual.bottom / sHeight
            )
        } else {
            // This fixed rectangle in fractions is used when the tap cannot be mapped to the
            // image.
            RectF(0.2f, 0.4f, 0.8f, 0.6f)
        }

        val newBox = AnnotationBox(
            id = HomeworkCheckView.nextQuestionId,
            imgId = imgId  ?: currentImgId,
            relativeRect = relativeRect
        )

        // 根据当前选项自动设置状态
        // 0 待批阅中 1:正确 2:错误
        newBox.status_origin = when (HomeworkCheckView.currentAnswerIsRightState) {
            -1 -> 2
            1 -> 1
            else -> 0
        }
        newBox.status = newBox.status_origin

        // The box is appended and recorded for undo, then the shared id counter is advanced, so
        // the next new box gets a different id; the new box also becomes the selected one.
        boxes.add(newBox)
        recordAddBox(newBox)
        HomeworkCheckView.nextQuestionId ++

        onEditBtnClicked(boxes.last())
        invalidate()
    }

    private fun showQuestionDetail2(box: AnnotationBox, index: Int) {
        // index is the box's position in boxes when it was hit.
        onQuestionClickListener2?.invoke(box, index)
    }

    fun onQuestionClicked2(listener: ((AnnotationBox, Int) -> Unit)? = null) {
        onQuestionClickListener2 = listener
    }

    private fun showQuestionDetail(box: QuestionBox, index: Int) {
        onQuestionClickListener?.invoke(box, index)
    }

    fun onQuestionClicked(listener: ((QuestionBox, Int) -> Unit)? = null) {
        onQuestionClickListener = listener
    }


    // 在视图中心位置添加矩形框
    fun addBox(imgId: Long) {
        // When the view center can be mapped, the work is handed to addBox(x, y, imgId) and this
        // method returns; the code below runs only when the mapping fails.
        val imgCoord = viewToSourceCoord(
            measuredWidth / 2f,
            measuredHeight / 2f
        )
        val relativeRect = if (imgCoord != null) {
            // The view centre is passed in view coordinates, and addBox(x, y, imgId) converts it
            // with viewToSourceCoord.
            addBox(measuredWidth / 2f, measuredHeight / 2f, imgId)
            return
        } else {
            RectF(0.2f, 0.4f, 0.8f, 0.6f)
        }

        val newBox = AnnotationBox(
            id = HomeworkCheckView.nextQuestionId,
            imgId = imgId,
            relativeRect = relativeRect
        )

        // 根据当前选项自动设置状态
        // 0 待批阅中 1:正确 2:错误
        newBox.status_origin = when (HomeworkCheckView.currentAnswerIsRightState) {
            -1 -> 2
            1 -> 1
            else -> 0
        }
        newBox.status = newBox.status_origin

        boxes.add(newBox)
        recordAddBox(newBox)
        HomeworkCheckView.nextQuestionId ++

        onEditBtnClicked(boxes.last())
        invalidate()
    }

    private fun addBoxV2(x: Float, y: Float) {
        // Called for a tap in empty space. status_origin is forced to 0 on the new, now selected
        // box, so a box created as right or wrong counts as changed in stateChanged; the listener
        // is then notified.
        addBox(x, y, currentImgId)
        currentEditingBox?.status_origin = 0
        doodleChangedListener?.invoke()
    }

    /**
     * 删除当前正在编辑的矩形框
     * @return true操作成功，false操作失败
     */
    fun deleteBox(): Boolean {
        // Returns false without changes when nothing is selected.
        if(currentEditingBox == null) {
            return false
        }
        deleteEditingQuestion()
        return true
    }

    fun startCheck() {
        // startCheck and startCheckV2 set the same two flags and do not redraw.
        inCheckMode = true
        showAllContentFlag = false
    }

    fun startCheckV2() {
        inCheckMode = true
        showAllContentFlag = false
    }

    fun addOnInnerCheckStartListener(listener:() -> Unit) {
        innerCheckStartListener = listener
    }

    fun startCheckSilently(invalidate:Boolean = false) {
        // Unlike the other start methods, this leaves showAllContentFlag unchanged.
        inCheckMode = true
        if (invalidate) invalidate()
    }

    fun endCheck() {
        inCheckMode = false
        showAllContentFlag = true
        // Selection is kept; only the selected box's fractions are synced from its pixel
        // rectangle.
        commitEditingQuestion()
    }

    private fun enterEditMode(box: AnnotationBox) {
        currentEditingBox = box
        invalidate()
    }


    fun currentInCheck():Boolean {
        return inCheckMode
    }

    // 设置当前编辑框的批改状态，仅当图片id与当前图片一致时生效
    fun pigaiStatusChanged(imgId: Long, status: Int): Boolean {
        var result = false
        // The status is written without a history record, so undo does not revert it, unlike a tap
        // toggle in onTouchEvent. The result is true only when the image id matches and a box is
        // selected.
        if (imgId == currentImgId) {
            val prevStatus = currentEditingBox?.status
            currentEditingBox?.status = status
            invalidate()
            if (currentEditingBox != null) {
                result = true
            }
        }
        return result
    }

    /**
     * 将当前选中的矩形框置空
     */
    fun resetBoxSelectionState() {
        // Box data is not changed; only the selection is dropped.
        currentEditingBox = null
        invalidate()
    }

    /**
     * 当矩形框移动或者修改尺寸状态变化时回调
     */
    fun setOnRectChangingListener(listener: (Boolean) -> Unit) {
        onRectChangingListener = listener
    }

    private fun onEditBtnClicked(box: AnnotationBox) {
        enterEditMode(box)
    }

    /**
     * 按钮点击：切换当前正在编辑的矩形框
     */
    fun onEditBtnClicked(boxId: Int) {
        // An unknown id is ignored.
        boxes.firstOrNull { it.id == boxId }?.let {
            onEditBtnClicked(it)
        }
    }

    /**
     * 按钮点击：删除当前正在编辑的矩形框
     */
    fun deleteEditingQuestion() {
        // With nothing selected, nothing is changed or recorded.
        if (currentEditingBox == null) return
        var removeIndex = -1

        // 标记删除，提交时通过[updateIds]方法处理
        boxes.forEachIndexed { index, annotationBox ->
            if (currentEditingBox!!.id == annotationBox.id) {
                annotationBox.del_status = 1
                removeIndex = index
            }
        }
        // The index is recorded so undo puts the box back at the same position; the box moves to
        // removedBoxes so allBoxes can report it.
        if (removeIndex >= 0) {
            val removedObj = boxes.removeAt(removeIndex)
            removedBoxes.add(removedObj)
            recordDeleteBox(removedObj, removeIndex)
        }

        currentEditingBox = null
        // The shared change flag is set whether or not a matching box was found.
        HomeworkCheckView.boxChanged = true
        invalidate()
    }

    /**
     * 保存问题编辑状态
     */
    fun commitEditingQuestion() {
        // 将当前编辑框的actualRect同步到relativeRect
        currentEditingBox?.let {
            // Skipped by calcRelative when actualRect is empty, so an undrawn box keeps its
            // fractions.
            calcRelative(it, sWidth, sHeight)
        }
        invalidate()
    }

    /**
     * 判断点是否在指定区域
     */
    private fun isPointInRect(
        box: AnnotationBox,
        relX: Float,
        relY: Float
    ): Boolean {
        // relX and relY go through viewToSourceCoord, so callers pass view coordinates such as
        // event.x and event.y; the test runs in source pixels.
        calcActual(box, sWidth, sHeight)
        val rect = box.actualRect
        val sourceCoord = viewToSourceCoord(relX, relY) ?: return false
        val imageX = sourceCoord.x
        val imageY = sourceCoord.y
        return rect.contains(imageX, imageY)
    }

    private fun isPointInRect(
        box: QuestionBox,
        relX: Float,
        relY: Float
    ): Boolean {
        // Same test as above, but for question frames.
        val rect = calcActual(box, sWidth, sHeight)
        val sourceCoord = viewToSourceCoord(relX, relY) ?: return false
        val imageX = sourceCoord.x
        val imageY = sourceCoord.y
        return rect.contains(imageX, imageY)
    }

    // 坐标转换方法
    private fun getViewRect(actualRect: RectF): RectF? {
        // Returns null when either corner cannot be mapped; a new RectF is allocated on each call.
        val leftTop = sourceToViewCoord(PointF(actualRect.left, actualRect.top))
        val rightBottom = sourceToViewCoord(PointF(actualRect.right, actualRect.bottom))
        if (leftTop == null || rightBottom == null) return null
        return RectF(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y)
    }

    private fun dpToPx(dp: Float): Float {
        // Multiplies by the screen density, e.g. 4 dp becomes 12 pixels at density 3.
        return dp * resources.displayMetrics.density
    }

    /**
     * 更新当前用户手动添加的新题目的服务端响应的id
     */
    fun updateIds(pigaiIds: List<PigaiResultId>) {
        // Boxes are sorted by added(). Added boxes marked deleted are dropped; added boxes with
        // changes get their baselines reset; other boxes that are not deleted become candidates
        // for an id update. Returning early when pigaiIds is empty skips the id matching and
        // leaves removedBoxes in place.
        val removeList = mutableListOf<AnnotationBox>()
        // 用于修改状态和原始状态消除
        val handleList = mutableListOf<AnnotationBox>()
        val updateList = mutableListOf<AnnotationBox>()
        // 收集 删除 和 改变状态的新增的框
        boxes.forEach {
            if (it.added()) {
                if (it.del_status > 0) {
                    removeList.add(it)
                } else if (it.stateChanged()) {
                    handleList.add(it)
                }
            } else {
                if (it.del_status <= 0) {
                    updateList.add(it)
                }
            }
        }
        // 进行 删除 和 改变状态的新增的框
        removeList.forEach {
            // remove uses AnnotationBox.equals, which compares only id, so it removes the first
            // box with that id.
            boxes.remove(it)
        }
        handleList.forEach {
            // 取消改变状态
            it.rect_change_status = 0
            // Resetting the baseline makes stateChanged false until the box is edited again.
            it.status_origin = it.status
            it.del_status = 0
        }

        if (pigaiIds.isEmpty()) return

        // 更新现有的
        updateList.forEach { annotation ->
            pigaiIds.forEach { pigai ->
                if(pigai.fakeId == annotation.id) {
                    // A candidate whose id equals a result's fakeId takes boxid as its new id and
                    // has its change flags reset; non-matching boxes keep their ids.
                    annotation.id = pigai.boxid
                    annotation.rect_change_status = 0
                    annotation.status_origin = annotation.status
                    annotation.del_status = 0
                }
            }
        }

        // Cleared only when pigaiIds is non-empty, so removed boxes are reported again by allBoxes
        // until then.
        removedBoxes.clear()
        invalidate()
    }

    /**
     * -1 means no box is selected.
     */
    fun currentEditingBoxStatus():Int {
        return currentEditingBox?.status ?: -1
    }

    /**
     * 调整重叠的 RectF 尺寸
     * @param rects 需要处理的矩形列表
     * @param flags 每个矩形对应的标志位（true 时以左边为基准缩小，false 时以右边为基准缩小）
     * @return 调整后的矩形列表
     */
    fun adjustOverlappingRects(rects: List<RectF>, flags: List<Boolean>): List<RectF> {
        // Mismatched sizes throw IllegalArgumentException instead of pairing wrongly.
        if (rects.size != flags.size) {
            throw IllegalArgumentException("rects和flags的大小必须一致")
        }

        // 创建结果列表（深拷贝避免直接修改原列表）
        val result = rects.map { RectF(it) }.toMutableList()
        val n = result.size
        // 创建宽高比列表（提前计算避免重复计算）
        val aspectRatios = rects.map { it.width() / it.height() }

        // 循环直到没有重叠或达到最大迭代次数
        var iterations = 0
        var hasOverlap = true
        // Each pass checks every pair, and any pair whose overlap exceeds the scaled threshold is
        // shrunk; passes repeat until none exceed it or 100 passes have run. For two 48-pixel
        // icons that overlap by 30 horizontally with a threshold of 12, the excess of 18 is split
        // 9 and 9, leaving an overlap of 21. The excess halves with each pass, so such a layout
        // can run up to the pass cap.
        while (hasOverlap && iterations < 100) {
            iterations++
            hasOverlap = false

            // 检查所有矩形对
            for (i in 0 until n) {
                for (j in i + 1 until n) {
                    val rect1 = result[i]
                    val rect2 = result[j]

                    // 计算重叠量
                    val overlap = calculateOverlapAmount(rect1, rect2)

                    // 如果重叠量超过允许的最大值，则缩小矩形
                    if (overlap > SCALED_MAX_OVERLAP_ALLOWED) {
                        // 缩小两个矩形以减少重叠
                        shrinkRectByAmount(
                            rect1, rect2,
                            overlap - SCALED_MAX_OVERLAP_ALLOWED,
                            flags[i], flags[j],
                            aspectRatios[i], aspectRatios[j]
                        )
                        hasOverlap = true
                    }
                }
            }
        }

        return result
    }

    /**
     * 计算两个矩形的重叠量（像素）
     * 返回正值表示重叠，0表示未重叠
     */
    private fun calculateOverlapAmount(rect1: RectF, rect2: RectF): Float {
        // 计算水平方向的重叠
        val overlapX = if (rect1.right > rect2.left && rect1.left < rect2.right) {
            // For example, spans 0..48 and 18..66 give min(48, 66) minus max(0, 18), which is 30.
            min(rect1.right, rect2.right) - max(rect1.left, rect2.left)
        } else {
            0f
        }

        // 计算垂直方向的重叠
        val overlapY = if (rect1.bottom > rect2.top && rect1.top < rect2.bottom) {
            min(rect1.bottom, rect2.bottom) - max(rect1.top, rect2.top)
        } else {
            0f
        }

        // 只有在x和y方向都重叠时才认为是真正重叠
        return if (overlapX > 0 && overlapY > 0) {
            // 返回较小的重叠量（像素）
            min(overlapX, overlapY)
        } else {
            0f
        }
    }

    fun pigaiDataPosted() {
        // Clearing the history stops undo from reverting edits that were already posted.
        historyStack.clear()
        historyIndex = -1
        doodleChangedListener?.invoke()
    }

    /**
     * 通过缩小矩形来减少重叠
     */
    private fun shrinkRectByAmount(
        rect1: RectF, rect2: RectF,
        excessOverlap: Float,
        useLeft1: Boolean, useLeft2: Boolean,
        aspectRatio1: Float, aspectRatio2: Float // 宽高比参数
    ) {
        // 计算每个矩形需要减少的重叠量
        val reductionPerRect = excessOverlap / 2

        // 缩小第一个矩形
        shrinkSingleRect(rect1, reductionPerRect, useLeft1, aspectRatio1)

        // 缩小第二个矩形
        shrinkSingleRect(rect2, reductionPerRect, useLeft2, aspectRatio2)
    }

    /**
     * 缩小单个矩形（同时保持垂直中心不变）
     */
    private fun shrinkSingleRect(
        rect: RectF,
        shrinkAmount: Float,
        useLeft: Boolean,
        aspectRatio: Float
    ) {
        // The width is reduced by shrinkAmount but kept at least 1, and the height follows from
        // the stored aspect ratio around the same vertical center. For example, a 48 by 48 square
        // shrunk by 9 with useLeft keeps its left edge and becomes 39 by 39, centered at the same
        // y.
        val originalWidth = rect.width()
        val originalHeight = rect.height()

        // 计算缩小后的新尺寸
        val newWidth = originalWidth - shrinkAmount
        val safeNewWidth = max(1f, newWidth)
        // 计算新高度应该是多少才能保持宽高比
        val newHeight = safeNewWidth / aspectRatio

        if (useLeft) {
            // 使用左边为参考点
            // 计算中心点
            val centerY = (rect.top + rect.bottom) / 2

            rect.right = rect.left + safeNewWidth

            // 计算上下边位置以保持宽高比
            rect.top = centerY - newHeight / 2
            rect.bottom = centerY + newHeight / 2
        } else {
            // 使用右边为参考点
            // 计算中心点
            val centerY = (rect.top + rect.bottom) / 2

            rect.left = rect.right - safeNewWidth

            // 计算上下边位置以保持宽高比
            rect.top = centerY - newHeight / 2
            rect.bottom = centerY + newHeight / 2
        }
    }

    // 命令类
    private abstract class HistoryCommand {
        /**
         * Commands are pushed after their change has already been applied, so execute runs only as
         * a redo.
         */
        abstract fun execute()
        abstract fun undo()
    }

    // 矩形框添加命令
    private class AddBoxCommand(
        private val view: HomeworkCheckView2,
        private val box: AnnotationBox
    ) : HistoryCommand() {
        /**
         * Redo adds the recorded instance at the end of the list, not at its old position.
         * Undo's removeAll matches it by id.
         */
        override fun execute() {
            // Adds the stored object, so edits made to the box after it was recorded are kept when
            // the box comes back.
            view.boxes.add(box)
        }

        override fun undo() {
            // Removes every box with this id, whatever its position.
            view.boxes.removeAll { it.id == box.id }
        }
    }

    // 矩形框状态切换命令
    private class ToggleStatusCommand(
        private val box: AnnotationBox,
        private val prevStatus: Int,
        private val newStatus: Int
    ) : HistoryCommand() {
        override fun execute() {
            // A redo sets the status recorded when the toggle happened, not the result of toggling
            // again.
            box.status = newStatus
        }

        override fun undo() {
            box.status = prevStatus
        }
    }

    // 矩形框移动命令
    private class MoveBoxCommand(
        private val box: AnnotationBox,
        private val beforeRect: RectF,
        private val afterRect: RectF
    ) : HistoryCommand() {
        override fun execute() {
            // Only the fractions are restored; emptying actualRect makes calcActual rebuild the
            // pixel rectangle on the next draw or hit test.
            box.relativeRect.set(afterRect)
            box.actualRect.setEmpty()
        }

        override fun undo() {
            box.relativeRect.set(beforeRect)
            box.actualRect.setEmpty()
        }
    }

    // 矩形框删除命令（逻辑删除）
    private class DeleteBoxCommand(
        private val view: HomeworkCheckView2,
        private val box: AnnotationBox,
        private val position: Int
    ) : HistoryCommand() {
        override fun execute() {
            // A redo removes by the recorded index when it is in range, which assumes the list
            // order has not changed since; otherwise it removes by id.
            if (position in 0 until view.boxes.size) {
                view.boxes.removeAt(position)
            } else {
                view.boxes.removeAll { it.id == box.id }
            }
            // del_status is not set here; allBoxes sets it to 1 for every entry in removedBoxes.
            view.removedBoxes.add(box)
        }

        override fun undo() {
            view.removedBoxes.removeAll { it.id == box.id }
            box.del_status = 0
            // coerceIn appends the box at the end if the list has become shorter than the recorded
            // position.
            view.boxes.add(position.coerceIn(0, view.boxes.size), box)
        }
    }

    // 涂鸦笔记操作命令
    private class AddStrokeCommand(
        private val view: HomeworkCheckView2,
        private val stroke: DoodlePath
    ) : HistoryCommand() {
        override fun execute() {
            // Redo adds the recorded stroke itself, which a later delete command also holds.
            view.doodlePaths.add(stroke)
        }

        override fun undo() {
            // The last stroke is removed only when its point count equals the recorded stroke's;
            // otherwise nothing changes.
            if (view.doodlePaths.isNotEmpty() &&
                view.doodlePaths.last().relativePoints.size == stroke.relativePoints.size) {
                view.doodlePaths.removeAt(view.doodlePaths.lastIndex)
            }
        }
    }

    // 涂鸦笔记删除命令
    private class DeleteStrokeCommand(
        private val stroke: DoodlePath
    ) : HistoryCommand() {
        override fun execute() {
            // Deleting is a flag change, so the stroke keeps its place in doodlePaths.
            if(stroke.valid) stroke.valid = false
        }

        override fun undo() {
            stroke.valid = true
        }
    }

    // 记录方法
    private fun pushHistory(command: HistoryCommand) {
        // 移除当前位置之后的所有命令
        if (historyIndex < historyStack.lastIndex) {
            // A new command discards the redo tail. For example, with 5 entries and an index of 2,
            // entries 3 and 4 are cleared before the new one goes in at index 3.
            historyStack.subList(historyIndex + 1, historyStack.size).clear()
        }

        // 确保索引有效范围
        if (historyIndex >= historyStack.size) {
            historyIndex = historyStack.lastIndex
        }

        // 限制历史记录最大数量
        if (historyStack.size >= maxHistorySteps) {
            // At the limit the oldest command is dropped and the index shifts down. With 50
            // entries and an index of 49, the index becomes 48 and then 49 again after the add.
            historyStack.removeAt(0)
            historyIndex--
        }

        historyStack.add(command)
        historyIndex++
    }

    // 添加命令时记录
    private fun recordAddBox(box: AnnotationBox) {
        pushHistory(AddBoxCommand(this, box))
        invalidate()
    }

    // 删除命令时记录
    private fun recordDeleteBox(box: AnnotationBox, position: Int) {
        pushHistory(DeleteBoxCommand(this, box, position))
        invalidate()
    }

    // 状态切换时记录
    private fun recordToggleStatus(box: AnnotationBox, prevStatus: Int) {
        pushHistory(ToggleStatusCommand(box, prevStatus, box.status))
        invalidate()
    }

    // 涂鸦笔记添加时记录
    private fun recordAddStroke(stroke: DoodlePath) {
        pushHistory(AddStrokeCommand(this, stroke))
        invalidate()
    }

    // 涂鸦笔记删除时记录
    private fun recordDeleteStroke(stroke: DoodlePath) {
        // No redraw here; deleteLatestValidStroke redraws after flipping the flag.
        pushHistory(DeleteStrokeCommand(stroke))
    }

    // 撤销操作
    fun undo(): Boolean {
        // An index of -1 means nothing is left to undo.
        if (historyIndex < 0) return false

        val command = historyStack[historyIndex]
        command.undo()
        historyIndex--

        // 确保索引有效范围
        if (historyIndex < -1) historyIndex = -1
        invalidate()
        return true
    }

    // 重做操作
    fun redo(): Boolean {
        // The index is clamped first; redo is possible only when commands exist above the current
        // index.
        if (historyIndex >= historyStack.size) historyIndex = historyStack.lastIndex
        if (historyIndex >= historyStack.lastIndex) return false

        historyIndex++
        historyStack[historyIndex].execute()
        invalidate()
        return true
    }

    // 删除最后一条有效笔画
    fun deleteLatestValidStroke(): Boolean {
        // 从后向前找到第一个有效的笔画
        val targetStroke = doodlePaths.lastOrNull { it.valid }

        targetStroke?.let {
            recordDeleteStroke(it)
            it.valid = false
            invalidate()
            return true
        }

        return false
    }

    // 检查是否可以撤销
    fun canUndo(): Boolean = historyIndex >= 0

    // 检查是否可以重做
    fun canRedo(): Boolean = historyIndex < historyStack.lastIndex

    // 获取历史记录大小
    fun getHistorySize(): Int = historyStack.size

    /**
     * 获取当前矩形框列表
     */
    fun getCurrentBoxes(): List<AnnotationBox> = boxes.filter { it.del_status == 0 }.map {
        // Only boxes with del_status 0 are copied, each with new RectF objects, so callers can
        // change the copies without moving the live boxes.
        it.copy(
            relativeRect = RectF(it.relativeRect),
            actualRect = RectF(it.actualRect),
        )
    }

    /**
     * 获取当前涂鸦笔记列表
     */
    fun getCurrentStrokes(): List<DoodlePath> = doodlePaths.filter { it.valid }.map {
        // Each point is copied into a new PointF, so the snapshot is separate from the live
        // strokes.
        it.copy(
            relativePoints = it.relativePoints.map { point -> PointF(point.x, point.y) },
        )
    }

    // 重置方法（用于完全重置撤销历史）
    fun resetHistory() {
        // Clears box, stroke and history data together; question frames and the companion
        // fingerprints are left as they are.
        boxes.clear()
        removedBoxes.clear()
        doodlePaths.clear()
        currentDoodlePoints.clear()
        historyStack.clear()
        historyIndex = -1
        currentEditingBox = null
        invalidate()
    }

    private var moveBoxBeforeRect: RectF? = null
    private var moveBoxTarget: AnnotationBox? = null

    // 标记移动开始
    fun markMoveStart(box: AnnotationBox) {
        // A copy is taken so later changes to relativeRect during the drag do not alter the before
        // state.
        moveBoxBeforeRect = RectF(box.relativeRect)
        moveBoxTarget = box
    }

    // 提交移动命令（移动结束时调用）
    fun recordMoveBoxEnd() {
        // Nothing is recorded unless markMoveStart ran first.
        val before = moveBoxBeforeRect ?: return
        val target = moveBoxTarget ?: return // 确保是同一框体
        val after = RectF(target.relativeRect)

        // RectF equality compares the four coordinates, so a drag that ends where it began adds no
        // history entry.
        if (before != after) {
            pushHistory(MoveBoxCommand(target, before, after))
            invalidate()
        }

        moveBoxBeforeRect = null
        moveBoxTarget = null
    }

    fun undoDoodleOnly(): Boolean {
        // Finds the newest stroke command at or below the index, then undoes every command above
        // it, box commands included, before undoing that command. For example, with [AddStroke,
        // AddBox, ToggleStatus] at index 2, the status, the box and then the stroke are undone.
        for (i in historyIndex downTo 0) {
            when (historyStack[i]) {
                is AddStrokeCommand, is DeleteStrokeCommand -> {
                    // 撤销到该命令之后
                    while (historyIndex > i) undo()
                    undo() // 再撤销本身
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断点是否在拐角区域
     * 当前不支持拐角拉伸，始终返回-1
     */
    private fun isPointInCorner(
        box: AnnotationBox,
        relX: Float,
        relY: Float
    ): Int {
      // Because this returns -1, onTouchEvent never enters its corner branches, and a touch inside
      // the selected box always starts a move.
      return  -1
    }

    private fun isPointInDeleteIcon(
        box: AnnotationBox,
        relX: Float,
        relY: Float
    ): Boolean {
        // Returning false leaves touchDeleteIcon unset, so ACTION_UP never deletes through an icon
        // tap.
        return false
    }

    private fun handleNotInCheckTouchEvent(event: MotionEvent): Boolean {
        // event.action is not masked, so secondary-pointer events match none of these branches and
        // go straight to the parent.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Only wrong boxes, status 2, respond to taps; when several overlap, the last one
                // in list order wins.
                boxes.forEachIndexed { index, box ->
                    // 2:错误
                    if (box.status == 2 && isPointInRect(
                            box,
                            event.x,
                            event.y
                        )
                    ) {
                        pendingShowQuestionInfo2 = box
                        pendingShowQuestionInfoIndex2 = index
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // 判断是否移动超过阈值
                if (Math.abs(event.x - downX) >= touchSlop || Math.abs(event.y - downY) >= touchSlop) {
                    moved = true
                }
            }

            MotionEvent.ACTION_UP -> {
                // A tap is a gesture that never passed the slop, and only then is the recorded
                // wrong box reported.
                if (!moved) {
                    pendingShowQuestionInfo2?.let { pendingInfo ->
                        if (pendingShowQuestionInfoIndex2  >= 0) {
                            showQuestionDetail2(pendingInfo, pendingShowQuestionInfoIndex2)
                        }
                    }
                }
                moved = false
                pendingShowQuestionInfo = null
                pendingShowQuestionInfoIndex = -1
                pendingShowQuestionInfo2 = null
                pendingShowQuestionInfoIndex2 = -1
                onRectChangingListener?.invoke(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                moved = false
                pendingShowQuestionInfo = null
                pendingShowQuestionInfoIndex = -1
                pendingShowQuestionInfo2 = null
                pendingShowQuestionInfoIndex2 = -1
                onRectChangingListener?.invoke(false)
            }
        }
        // Every event also reaches the parent, so panning and zooming keep working in this mode.
        return super.onTouchEvent(event)
    }

    // 重写onTouchEvent方法
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // If the detector ever reports an event as handled, the checks below are skipped.
        if (gestureDetector.onTouchEvent(event)) {
            return true // 手势已处理，不再继续传递
        }
        // 图片未加载完成时直接交给父类处理，防止越界
        if (!isReady || sWidth <= 0 || sHeight <= 0) return super.onTouchEvent(event)

        // 未打开批改功能时，只处理点击错题框
        if (!HomeworkCheckView.currentIsShowingPigaiFunction) {
            // With the grading feature off, the only interaction is tapping wrong boxes.
            return handleNotInCheckTouchEvent(event)
        }

        // 检查是否启用批改功能
        if (!HomeworkCheckView.currentIsShowingPigaiFunction) {
            return super.onTouchEvent(event)
        }

        // 处理涂鸦模式的触摸事件（优先级最高）
        if (currentMode == Mode.DOODLE && inCheckMode) {
            // Doodle touches require grading mode as well; DOODLE outside grading mode falls to
            // the check below and reaches the parent.
            return handleDoodleTouchEvent(event)
        }

        // 不处于标记模式直接交给父类
        if (currentMode != Mode.MARKING) return super.onTouchEvent(event)

        val coordinate =
            viewToSourceCoord(event.x, event.y) ?: return super.onTouchEvent(event)
        val currentX = coordinate.x
        val currentY = coordinate.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // On DOWN, the selected box is hit-tested first (start a move), then the other
                // boxes (select on tap-up), then empty space (add a box on tap-up). A hit returns
                // true without calling super, so the parent does not begin a pan for that gesture.
                downX = event.x
                downY = event.y

                // 优先检测现有框
                currentEditingBox?.let { editingBox ->
                    if (currentMode == Mode.NONE) return@let
                    calcActual(editingBox, sWidth, sHeight)
                    if (isPointInDeleteIcon(editingBox, event.x, event.y)) {
                        touchDeleteIcon = true
                        Logger.d("落在当前编辑框删除按钮上")
                        return true
                    }

                    val cornerIndex = isPointInCorner(editingBox, event.x, event.y)
                    if (cornerIndex != -1) {
                        if (cornerIndex == 2) {
                            resizeCorner = cornerIndex
                            isResizing = true
                            touchCorner = true
                            Logger.d("落在当前编辑框缩放上")
                        } else {
                            isResizing = false
                            touchRect = true
                            Logger.d("落在当前编辑框左下或者右上点")
                        }
                        onRectChangingListener?.invoke(true)
                        touchStartPoint = PointF(currentX, currentY)
                        return true
                    } else if (editingBox.actualRect.contains(currentX, currentY)) {
                        isResizing = false
                        touchRect = true
                        touchStartPoint = PointF(currentX, currentY)
                        Logger.d("落在当前编辑框内")
                        onRectChangingListener?.invoke(true)
                        // 记录移动前状态
                        markMoveStart(editingBox)
                        return true
                    }
                }

                // 检测其他现有框
                boxes.forEach { box ->
                    if (isPointInRect(box, event.x, event.y) && currentMode != Mode.NONE) {
                        tempClickAnnotationBox = box
                        Logger.d("落在其他答题框内")
                        return true
                    }
                }
                // A new box is added only when the shared flag allows it.
                if (HomeworkCheckView.enableAddNewQuestion) {
                    pendingAddAnnotationBoxPos = PointF(downX, downY)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // 判断是否移动超过阈值
                if (Math.abs(event.x - downX) >= touchSlop ||
                    Math.abs(event.y - downY) >= touchSlop
                ) {
                    // The slop is measured in view pixels from the DOWN point, while the movement
                    // below is applied in source pixels.
                    moved = true
                    // 框编辑处理
                    currentEditingBox?.let { editingBox ->
                        // 状态为3的框不可移动
                        if(editingBox.status == 3) {
                            return@let
                        }
                        // Without a start point from a DOWN inside the selected box, the gesture
                        // falls through to the parent as a pan.
                        val startPoint = touchStartPoint ?: return@let

                        val dx = currentX - startPoint.x
                        val dy = currentY - startPoint.y
                        val rect = editingBox.actualRect

                        if (isResizing) {
                            // -- 记录原始位置
                            val originalRect = RectF(rect)

                            // 根据拐角索引调整坐标
                            when (resizeCorner) {
                                0 -> {
                                    rect.left += dx
                                    rect.top += dy
                                }     // 左上
                                1 -> {
                                    rect.right += dx
                                    rect.top += dy
                                }    // 右上
                                2 -> {
                                    rect.right += dx
                                    rect.bottom += dy
                                }  // 右下
                                3 -> {
                                    rect.left += dx
                                    rect.bottom += dy
                                } // 左下
                            }

                            // 确保最小尺寸
                            val minSize = currentMinSizePx
                            // When the size drops below the minimum, the moved edge is pushed
                            // back; the fixed edge stays in place.
                            if (rect.width() < minSize) {
                                when (resizeCorner) {
                                    0, 3 -> rect.left =
                                        rect.right - minSize

                                    1, 2 -> rect.right =
                                        rect.left + minSize
                                }
                            }
                            if (rect.height() < minSize) {
                                when (resizeCorner) {
                                    0, 1 -> rect.top =
                                        rect.bottom - minSize

                                    2, 3 -> rect.bottom =
                                        rect.top + minSize
                                }
                            }

                            // 强制边界检查
                            rect.left = rect.left.coerceIn(0f, sWidth - minSize)
                            rect.top = rect.top.coerceIn(0f, sHeight - minSize)
                            rect.right = rect.right.coerceIn(minSize, sWidth.toFloat())
                            rect.bottom = rect.bottom.coerceIn(minSize, sHeight.toFloat())

                            // 禁止反向缩放
                            if (rect.left >= rect.right || rect.top >= rect.bottom) {
                                rect.set(originalRect)
                            }
                        } else {
                            val newLeft = rect.left + dx
                            val newTop = rect.top + dy
                            val newRight = rect.right + dx
                            val newBottom = rect.bottom + dy
                            // Each axis is checked on its own, so a move is blocked only along the
                            // axis that would leave the image. For example, with left at 5 and dx
                            // of -10, newLeft would be -5, so only the vertical part is applied.
                            val moveX = newLeft >= 0 && newRight <= sWidth   // 左右两边都在边界内才水平移动
                            val moveY = newTop >= 0 && newBottom <= sHeight
                            // 移动矩形框（需要加边界检测）
                            if (moveX || moveY) {
                                val moveXx = if (moveX) {
                                    dx
                                } else {
                                    0f
                                }
                                val moveYy = if (moveY) {
                                    dy
                                } else {
                                    0f
                                }
                                rect.offset(moveXx, moveYy)
                            }
                        }
                        // 强制边界检查
                        rect.left = rect.left.coerceIn(0f, sWidth.toFloat())
                        rect.top = rect.top.coerceIn(0f, sHeight.toFloat())
                        rect.right = rect.right.coerceIn(0f, sWidth.toFloat())
                        rect.bottom = rect.bottom.coerceIn(0f, sHeight.toFloat())
                        // Resetting the start point makes each dx and dy relative to the previous
                        // event instead of to the DOWN.
                        startPoint.set(currentX, currentY)
                        // Marks the box as moved, which stateChanged and updateIds read.
                        editingBox.rect_change_status = 1
                        // 将actualRect的更改实时的设置到relativeRect上
                        calcRelative(editingBox, sWidth, sHeight)
                        onRectChangingListener?.invoke(true)
                        HomeworkCheckView.boxChanged = true
                        invalidate()
                        // Consuming the move stops the parent from panning while a box is being
                        // dragged.
                        return true
                    }
                }

            }

            MotionEvent.ACTION_UP -> {
                touchStartPoint = null
                isResizing = false

                // Tap actions run in this order: delete, toggle the selected box, select another
                // box, add a new box. DOWN returns after any hit, so at most one of the last three
                // is set up per gesture.
                if (!moved) {
                    // 删除逻辑
                    if (touchDeleteIcon) {
                        deleteEditingQuestion()
                    }
                    // 编辑框点击（切换状态）
                    if (touchRect && currentMode != Mode.NONE) {
                        currentEditingBox?.let { box ->
                            if(box.status != 3) {
                                // changeStatus turns 1 into 2 and any other status into 1, and the
                                // previous value is recorded so undo can restore it.
                                val prevStatus = box.status
                                box.changeStatus()
                                recordToggleStatus(box, prevStatus)
                                HomeworkCheckView.boxChanged = true
                                Logger.d("修改当前答题框状态")
                                invalidate()
                            }
                        }
                    }
                    // 点击了其他矩形框，切换为编辑该框
                    tempClickAnnotationBox?.let { box ->
                        if (currentMode == Mode.NONE) return@let
                        onEditBtnClicked(box)
                    }
                    // 生成新框
                    pendingAddAnnotationBoxPos?.let { pos ->
                        if(currentMode != Mode.NONE) {
                            addBoxV2(pos.x, pos.y)
                            HomeworkCheckView.boxChanged = true
                        }
                    }
                }
                // The move pairs markMoveStart from DOWN with recordMoveBoxEnd here, so a whole
                // drag becomes one undo step.
                currentEditingBox?.let { box ->
                    // 收集所有移动/缩放操作
                    if (moved && touchRect && box.status != 3) recordMoveBoxEnd()
                }

                // Per-gesture flags are cleared so the next DOWN starts fresh.
                touchDeleteIcon = false
                touchCorner = false
                touchRect = false
                moved = false
                tempClickAnnotationBox = null
                pendingAddAnnotationBoxPos = null
                onRectChangingListener?.invoke(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled drag records no move command, and the box keeps its dragged
                // position.
                touchStartPoint = null
                isResizing = false
                touchDeleteIcon = false
                touchCorner = false
                touchRect = false
                moved = false
                tempClickAnnotationBox = null
                pendingAddAnnotationBoxPos = null
                onRectChangingListener?.invoke(false)
            }
        }

        // Events that the branches above do not consume still reach the parent, for example a tap
        // or drag in empty space.
        return super.onTouchEvent(event)
    }

    /**
     * onTouchEvent handles box edits only in MARKING, handles strokes only in DOODLE, and passes
     * everything to the parent in NONE.
     */
    enum class Mode {
        NONE,    // 无模式
        MARKING, // 标记模式 - 只能编辑框，不能涂鸦
        DOODLE    // 涂鸦模式 - 只能编辑涂鸦，不能操作框
    }

    /**
     * 矩形框数据类
     * @param id 矩形id
     * @param imgId 所属的图片的id值
     * @param relativeRect 相对坐标（0-1范围）
     * @param status 矩形框状态0待批阅中 1:正确 2:错误
     * @param del_status 标记删除功能，前端删除操作，会将变量设置为1
     * @param rect_change_status
     * @param actualRect 实际坐标（基于原始图片大小）
     */
    data class AnnotationBox(
        var id: Int,
        var imgId: Long = 0L,
        var relativeRect: RectF = RectF(0.1f, 0.1f, 0.3f, 0.3f),
        var actualRect: RectF = RectF(0f, 0f, 0f, 0f),
        var status: Int = 0,
        /**
         * 原始状态
         */
        var status_origin: Int = 0,
        var del_status: Int = 0,
        // 标记移动前后结果，0标识不移动，1标识移动修改
        var rect_change_status: Int = 0
    ) {

        /**
         * 是否是手动添加的结果（id < 2000000000）
         */
        fun added() :Boolean {
            return id < 2000000000
        }

        /**
         * 是否有效
         * 有些已回答的item，rect是无效的
         */
        fun valid() :Boolean {
            // Both left and top must be strictly positive, so a box touching the image's left or
            // top edge counts as invalid; for example, (0, 0.2, 0.5, 0.6) fails.
            return relativeRect.left > 0 && relativeRect.top > 0f
                    && (relativeRect.right - relativeRect.left) > 0
                    && (relativeRect.bottom - relativeRect.top) > 0
        }

        fun stateChanged() :Boolean {
            // 状态变化或者已删除的
            return rect_change_status > 0 || status_origin != status || del_status > 0
        }

        fun changeStatus() {
            // 1:正确 2:错误 之间切换
            status = if (status == 1)
                2
            else
                1
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as AnnotationBox
            // Equality uses id only, so boxes from different images with the same id are equal;
            // list remove relies on this.
            return id == other.id
        }

        /**
         * The hash is the id, which matches the id-only equality.
         */
        override fun hashCode(): Int = id
    }

    /**
     * 矩形框数据类
     * @param id 矩形id
     * @param imgId 所属的图片的id值
     * @param relativeRect 相对坐标（0-1范围）
     * @param actualRect 实际坐标（基于原始图片大小）
     */
    data class QuestionBox(
        var id: String,
        var imgId: Long = 0L,
        var relativeRect: RectF = RectF(0.1f, 0.1f, 0.3f, 0.3f),
        var actualRect: RectF = RectF(0f, 0f, 0f, 0f)
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as QuestionBox
            // Unlike AnnotationBox, equality also needs the same image id.
            return id == other.id && imgId == other.imgId
        }

        /**
         * The hash is built from the same two fields that equals compares, so equal frames hash
         * the same.
         */
        override fun hashCode(): Int = "${imgId}_$id".hashCode()
    }
}
