/*
 * Overlays grading marks on a zoomable homework photo: answer boxes that can be selected, dragged,
 * resized, toggled right or wrong, added and deleted; read-only question boxes that report taps;
 * and freehand doodle strokes with undo and redo. Box and doodle positions are kept as fractions
 * of the source image. They are turned into source pixels with sWidth/sHeight and then into view
 * pixels through sourceToViewCoord on every draw, so the marks follow zoom and pan. onTouchEvent
 * routes each event by inCheckMode, the shared companion flags and currentMode to the doodle,
 * marking or viewing handler, and hands anything unclaimed to the base view's pan and zoom
 * gestures. onImageLoaded records initScale and installs a scale listener whose ratio, deltaScale,
 * resizes strokes, text and icons. Callers load boxes with addBoxes, switch modes with
 * startCheck/endCheck, read results with allBoxes/allDoodles and swap temporary ids through
 * updateIds.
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
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.graphics.toColorInt
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.utils.Logger
import com.jj.common.utils.sp2pxFloat
import com.jj.common.utils.toStringWithZero
import com.jj.o5wang.add_question.Homework
import com.jj.o5wang.http.PigaiResultId
import com.fenledex.jj.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Draws three layers after the base image in onDraw: question boxes, answer-box icons and doodles.
 * Much of its touch state is spread over fields set on ACTION_DOWN and consumed on ACTION_UP. The
 * companion flags are shared by every instance in the process, so setting them for one view
 * changes routing and defaults for all of them.
 */
class HomeworkCheckView : SubsamplingScaleImageView {
    // 题框编辑功能点击事件
    private var currentEditingBox: AnnotationBox? = null
    // 题框编辑功能点击事件-结束

    // 新增题框事件
    private var tempClickAnnotationBox: AnnotationBox? = null
    /**
     * Read only by startCheckV2, which selects this box in preference to anything else and then
     * clears it, so it takes effect once.
     */
    private var tempClickAnnotationBox2: AnnotationBox? = null
    /**
     * View coordinates of an ACTION_DOWN on empty space in marking mode, recorded only when
     * enableAddNewQuestion is set; on an ACTION_UP without movement a new box is created centred
     * there through addBoxV2.
     */
    private var pendingAddAnnotationBoxPos: PointF? = null
    // 新增题框事件-结束

    // 原始图片尺寸
    private var bitmapWidth: Int = 0
    /**
     * Stored by initBitmapRect and handed back by bitmapRect; drawing and hit-testing use the
     * view's sWidth/sHeight instead of these.
     */
    private var bitmapHeight: Int = 0

    /**
     * When false, onTouchEvent sends every event to handleNotInCheckTouchEvent, and drawPigai
     * draws no selection outline.
     */
    private var inCheckMode: Boolean = false /*标记当前处于批改编辑模式*/
    /**
     * Written by setShowAllContent, cleared by startCheck/startCheckV2 and set by endCheck; only
     * isShowAllContent reads it, so it does not change what onDraw paints.
     */
    private var showAllContentFlag: Boolean = false

    /**
     * Starts in MARKING, so boxes respond to touch until setMode chooses another mode.
     */
    private var currentMode: Mode = Mode.MARKING
    /**
     * Only this thin width is applied to strokes in drawDoodles; the standard and bold widths are
     * recomputed on each scale change but are not read when drawing.
     */
    private var currentDoodleThin = 0f      // 细笔刷（实际值在updateDrawingParameters中更新）
    private var currentDoodleStandard = 0f  // 标准笔刷（实际值在updateDrawingParameters中更新）
    private var currentDoodleBold = 0f      // 粗笔刷（实际值在updateDrawingParameters中更新）

    /**
     * While true, drawQuestionRects skips every question box and drawPigai draws no selection
     * outline, so the captured image shows only marks.
     */
    private var inSnaping: Boolean = false/*该变量表示当前的截图状态*/
    /**
     * Set by the list form of addBoxes and not cleared anywhere in this class; once set,
     * drawQuestionRects returns at once for the rest of the view's life.
     */
    private var forSnap: Boolean = false /*标记当前正在生成答案截图，此阶段不显示题目区域框*/

    //---------------------------------- 新增涂鸦相关变量 ----------------------------------
    enum class Mode { NONE, MARKING, DOODLE }/*模式枚举（无操作/标记模式/涂鸦模式）*/
    /**
     * One finished stroke. Points are fractions of the source width and height, so the stroke
     * stays on the same spot of the page at any zoom. valid=false means the stroke is undone but
     * kept so redoDoodle can bring it back.
     */
    data class DoodlePath(
        val relativePoints: List<PointF> = ArrayList(),
        var valid: Boolean = true
    )/*涂鸦路径数据类*/

    /**
     * Holds finished strokes in the order they were drawn; undone strokes stay in place with
     * valid=false, and this order is what undo and redo search.
     */
    private val doodlePaths = mutableListOf<DoodlePath>()/*存储所有涂鸦路径*/
    /**
     * Points of the stroke under the finger, as fractions of the image size; it becomes a
     * DoodlePath when the finger lifts or a second finger lands.
     */
    private val currentDoodlePoints = mutableListOf<PointF>()/*存储当前正在绘制的涂鸦点（为了方便后续操作，这里要求一定是相对坐标）*/
    /**
     * Multiplied by deltaScale and converted from dp in updateDrawingParameters; for example, 1.5
     * at deltaScale 2 on a density-2 screen gives a 6px stroke.
     */
    private val baseDoodleThin: Float = 1.5f/*细笔刷基准宽度（形状绘制的基准值是逻辑分辨率下的数值，在实际测量绘制时再根据scale动态转换到物理分辨率下的数值）*/
    private val baseDoodleStandard: Float = 3f/*标准笔刷基准宽度（形状绘制的基准值是逻辑分辨率下的数值，在实际测量绘制时再根据scale动态转换到物理分辨率下的数值）*/
    private val baseDoodleBold: Float = 6f/*粗笔刷基准宽度（形状绘制的基准值是逻辑分辨率下的数值，在实际测量绘制时再根据scale动态转换到物理分辨率下的数值）*/

    // 预分配临时对象
    private val tempPoint1 = PointF()/*创建临时原始图像的坐标的点信息*/
    /**
     * Scratch points reused for every coordinate conversion in drawDoodles, so drawing a stroke
     * does not allocate a PointF per vertex.
     */
    private val tempPoint2 = PointF()/*创建临时计算原始图像坐标系与显示图像坐标系的变换关系的点信息*/
    /**
     * One Path rebuilt for each stroke in turn; reset is called before each stroke so earlier
     * strokes are not drawn again.
     */
    private val tempPath = Path()/*创建临时路径信息*/
    /**
     * Round caps and joins soften the ends and corners of the short quadratic segments; only
     * strokeWidth is changed while drawing.
     */
    private val tempDoodlePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = "#FFFE5656".toColorInt()/*定义涂鸦默认颜色*/
        isAntiAlias = true
    }/*涂鸦默认样式*/

    /**
     * Kept in source pixels rather than fractions, so the 2-pixel spacing test in ACTION_MOVE is
     * measured on the image itself.
     */
    private var lastTouchPoint: PointF? = null // 上一个涂鸦触点（原始图像坐标）
    /**
     * Set when a second finger lands during doodling and cleared on CANCEL or on the UP that lifts
     * the last finger; while set, every event goes to the base view's pinch and pan handling.
     */
    private var isMultiTouchActive = false
    /**
     * Time the two-finger gesture began, as given by System.currentTimeMillis.
     */
    private var multiTouchStartTime = 0L

    //---------------------------------- 状态标记 ----------------------------------
    private var isDoodling = false// 当前是否正在绘制涂鸦
    /**
     * Summary of the stroke list from the previous doodleChanged call, compared against a fresh
     * summary to detect a change.
     */
    private var prevDoodleHashCode: String = ""// 记录上一次绘制的hash值，用以标记涂鸦改变与否

    // 涂鸦状态变化监听器
    private var doodleChangedListener: (() -> Unit)? = null
    /**
     * Holds a single listener, replacing any earlier one; it is called through trimDoodlePaths
     * each time a stroke ends, even when the stroke was too short to keep.
     */
    fun onDoodleStateChanged(listener: (() -> Unit)? = null) {
        doodleChangedListener = listener
    }

    // 切换模式方法
    fun setMode(mode: Mode){
        // Only MARKING and NONE stop a stroke in progress. They do not save it: the points stay in
        // currentDoodlePoints but are not drawn, because drawDoodles needs isDoodling, and the
        // next ACTION_DOWN clears them.
        currentMode = mode
        when (mode) {
            Mode.DOODLE -> { /* 涂鸦模式 */
            }
            Mode.MARKING -> { /* 标记模式 */
                isDoodling = false
            }
            Mode.NONE -> {
                isDoodling = false // 关闭当前涂鸦状态
            }
        }
        invalidate()
    }

    /**
     * Returns a new list that holds the same DoodlePath objects, undone ones included, so a caller
     * that flips valid on an entry changes this view's strokes too.
     */
    fun allDoodles(): List<DoodlePath> {
        val currentDoodles = mutableListOf<DoodlePath>()
        doodlePaths.forEach {
            currentDoodles.add(it)
        }
        return currentDoodles.toList()
    }

    // 根据涂鸦状态摘要判断涂鸦是否改变
    fun doodleChanged(): Boolean{
        // The summary joins, for each stroke, its point count passed through toStringWithZero and
        // its valid flag. A new stroke, an undo or a redo changes it. Because the stored summary
        // is replaced on every call, a second call with no edits in between returns false.
        var hashedStr = StringBuilder()
        doodlePaths.forEach {
            hashedStr.append(it.relativePoints.size.toStringWithZero()).append(it.valid)
        }
        val newStr = hashedStr.toString()
        val result = newStr != prevDoodleHashCode
        prevDoodleHashCode = newStr
        return result
    }

    // 辅助方法：设置涂鸦路径
    fun setDoodles(doodles: List<DoodlePath>) {
        // Stores the caller's DoodlePath objects themselves, so later undo and redo here set valid
        // on the caller's objects. Any stroke in progress is dropped.
        doodlePaths.clear()
        currentDoodlePoints.clear()
        doodles.forEach { doodlePaths.add(it) }
        invalidate()
    }

    // 辅助方法：设置答案之星、题框等内容是否可显示
    fun setShowAllContent(showAll: Boolean){
        // Changes only the flag read by isShowAllContent, then redraws.
        showAllContentFlag = showAll
        invalidate()
    }

    // 辅助方法：答案之星、题框是否可显示
    fun isShowAllContent(): Boolean = showAllContentFlag

    /**
     * Resets the stroke state without calling the change listener, and drops undone strokes too,
     * so redo has nothing left.
     */
    fun clearDoodles() {
        doodlePaths.clear()
        currentDoodlePoints.clear()
        lastTouchPoint = null
        isDoodling = false
        invalidate()
    }

    //region undo、redo标记
    fun undoDoodle() {
        // Works only in DOODLE mode. The stroke is hidden rather than removed, so redoDoodle can
        // restore it.
        if (currentMode != Mode.DOODLE) return
        Logger.d("undoDoodle:doodlePaths.size=${doodlePaths.size}")
        if (doodlePaths.isNotEmpty()) {
            // Searches from the end, so repeated undos hide strokes from newest to oldest; with no
            // valid stroke left nothing happens.
            val lastValid = doodlePaths.findLast { it.valid }
            // 撤销：将最后一条有效涂鸦标记为无效
            lastValid?.apply {
                valid = false
                invalidate()
            }
        }
    }

    /**
     * Only calls the change listener; saveCurrentDoodle and the single-finger UP/CANCEL path call
     * it after each stroke ends.
     */
    private fun trimDoodlePaths() {
        doodleChangedListener?.invoke() // 通知状态变化
    }

    /**
     * True while at least one stroke is still shown.
     */
    fun doodleUndoable(): Boolean{
        return doodlePaths.findLast {
            it.valid
        } != null
    }

    /**
     * True while at least one hidden stroke is kept.
     */
    fun doodleRedoable(): Boolean {
        return doodlePaths.findLast {
            !it.valid
        } != null
    }

    /**
     * Restores the earliest hidden stroke in list order. With strokes A, B and C, two undos hide C
     * and then B; the first redo shows B again and the second shows C, which reverses the undos.
     */
    fun redoDoodle() {
        if (currentMode != Mode.DOODLE) return

        if (doodlePaths.isNotEmpty()) {
            // find scans from the front of the list, which picks the stroke hidden last when undos
            // have hidden a run at the end.
            val lastInvalid = doodlePaths.find{ !it.valid}
            // 重做：将第一条无效涂鸦恢复为有效
            lastInvalid?.apply {
                valid = true
                invalidate()
            }
        }
    }
    //endregion

    /**
     * 绘制涂鸦内容
     * @param canvas 画布对象
     */
    private fun drawDoodles(canvas: Canvas) {
        // 绘制历史涂鸦
        doodlePaths.forEach { path ->
            if (path.valid && path.relativePoints.size >= 2) {/*判断当前涂鸦是否符合绘制要求*/
                // 转换相对坐标到绝对坐标
                val pointA = path.relativePoints[0]
                // Turns the first fraction pair into source pixels and then view pixels; for
                // example (0.5, 0.25) on a 2000×4000 image is source (1000, 1000) before
                // sourceToViewCoord maps it to the screen.
                sourceToViewCoord(pointA.x * sWidth, pointA.y * sHeight, tempPoint1)
                tempPath.reset()

                // 创建贝塞尔路径
                tempPath.moveTo(tempPoint1.x, tempPoint1.y)
                // Refers to the same object as tempPoint1, so copying tempPoint2 into it at the
                // end of each pass makes the current vertex the start of the next segment.
                val tempPointStart = tempPoint1
                for (i in 1 until path.relativePoints.size) {/*关键数据点*/
                    val pointI = path.relativePoints[i]/*控制点*/
                    sourceToViewCoord(pointI.x * sWidth, pointI.y * sHeight, tempPoint2)/*结束点*/

                    // Each segment uses the previous vertex as the control point and ends halfway
                    // to the next one, which rounds the corners. For P0, P1, P2 this gives
                    // quadTo(P0, mid(P0,P1)) then quadTo(P1, mid(P1,P2)), so the drawn curve stops
                    // at the midpoint of the last two vertices.
                    tempPath.quadTo(
                        tempPointStart.x,
                        tempPointStart.y,
                        (tempPoint2.x + tempPointStart.x) / 2,
                        (tempPoint2.y + tempPointStart.y) / 2
                    )
                    tempPointStart.x = tempPoint2.x
                    tempPointStart.y = tempPoint2.y
                }
                // 动态设置当前笔刷的粗细，其他圆角等样式与笔刷粗细无关
                tempDoodlePaint.strokeWidth = currentDoodleThin
                canvas.drawPath(tempPath, tempDoodlePaint)
            }
        }

        // 绘制当前正在绘制的路径
        if (isDoodling && currentDoodlePoints.size >= 2) {
            // Draws the live stroke from currentDoodlePoints with the same midpoint smoothing, so
            // the line shows under the finger before it is saved.
            tempPath.reset()
            val lastDoodle = currentDoodlePoints[0]
            // 转换到view坐标系
            sourceToViewCoord(lastDoodle.x * sWidth, lastDoodle.y * sHeight, tempPoint1)
            tempPath.moveTo(tempPoint1.x, tempPoint1.y)

            val tempPointStart = tempPoint1
            for(i in 1 until currentDoodlePoints.size){
                val pointI = currentDoodlePoints[i]
                sourceToViewCoord(pointI.x * sWidth, pointI.y * sHeight, tempPoint2)/*结束点*/

                tempPath.quadTo(
                    tempPointStart.x,
                    tempPointStart.y,
                    (tempPoint2.x + tempPointStart.x) / 2,
                    (tempPoint2.y + tempPointStart.y) / 2
                )
                tempPointStart.x = tempPoint2.x
                tempPointStart.y = tempPoint2.y
            }
            // 动态设置当前笔刷的粗细
            val strokeWidth = when(currentDoodleThin) {
                else -> currentDoodleThin
            }
            // Every branch of the when above gives currentDoodleThin, so the live stroke matches
            // the saved ones.
            tempDoodlePaint.strokeWidth = strokeWidth
            canvas.drawPath(tempPath, tempDoodlePaint)
        }
    }

    /**
     * A question region loaded from homework.rects. equals and hashCode use only id and imgId, so
     * two boxes with the same ids count as equal even with different rectangles.
     */
    data class QuestionBox(
        var id:String,
        var imgId:Long = 0L,
        var relativeRect:RectF = RectF(0.1f,0.1f,0.3f,0.3f),
        var actualRect:RectF = RectF(0f,0f,0f,0f)
    ){
        /**
         * Compares id and imgId only; the rectangles are left out, so list lookups match by
         * identity of the question rather than by position.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as QuestionBox

            if (id != other.id) return false
            if (imgId != other.imgId) return false

            return true
        }

        /**
         * Built from the same two fields as equals, so equal boxes always hash alike.
         */
        override fun hashCode(): Int {
            return "${imgId}_${id}".hashCode()
        }

        override fun toString(): String {
            return "QuestionBox(id=$id, imgId=$imgId, relativeRect=$relativeRect, actualRect=$actualRect)"
        }
    }

    /**
     * 触摸事件处理：处理涂鸦绘制和常规手势
     */
    private fun handleDoodleTouchEvent(event: MotionEvent): Boolean {
        // 处理多指触摸逻辑（无论是否在涂鸦模式都需要处理）
        val actionMasked = event.actionMasked
        // Every two-finger case below hands the event to the base view, so a pinch zooms and pans
        // the page instead of drawing.
        val pointerCount = event.pointerCount

        // 双指触摸开始时处理
        if (actionMasked == MotionEvent.ACTION_POINTER_DOWN && pointerCount >= 2) {
            // A second finger landing ends any stroke in progress, saving it if it already has two
            // points, so the pinch does not add points to it.
            Logger.d("TouchDebug", "Multi-touch started")
            isMultiTouchActive = true
            multiTouchStartTime = System.currentTimeMillis()

            // 保存涂鸦并委派给父类处理
            if (isDoodling) {
                saveCurrentDoodle()
            }
            return super.onTouchEvent(event)
        }

        // 双指操作期间处理
        if (isMultiTouchActive) {
            // 手势取消处理
            if (actionMasked == MotionEvent.ACTION_CANCEL) {
                Logger.d("TouchDebug", "Multi-touch ended with ACTION_CANCEL")
                isMultiTouchActive = false
                // A cancelled gesture clears the two-finger flag, so the next single touch can
                // draw again.
                return super.onTouchEvent(event)
            }
            // 双指结束处理
            if (actionMasked == MotionEvent.ACTION_UP && pointerCount == 1) {
                Logger.d("TouchDebug", "Multi-touch ended with ACTION_UP")
                isMultiTouchActive = false
                // The last finger lifting after a pinch is consumed here and is not passed on to
                // the base view or to the single-finger drawing handler.
                return true // 关键：消费这个UP事件
            }

            // 所有双指事件委派给父类
            Logger.d("TouchDebug", "Delegating multi-touch event to parent")
            // While the flag is set, even one-finger moves left over from the pinch go to the base
            // view, so no stray line is drawn.
            return super.onTouchEvent(event)
        }

        // 超时检测（防止手势状态卡死）
        if (isMultiTouchActive && System.currentTimeMillis() - multiTouchStartTime > 1000) {
            Logger.d("TouchDebug", "Clearing stale multi-touch flag")
            isMultiTouchActive = false
        }

        // 双指开始时立即处理
        return if (pointerCount >= 2) {
            // Covers events that already carry two pointers without a prior ACTION_POINTER_DOWN
            // reaching this view; they start the two-finger state in the same way.
            Logger.d("TouchDebug", "Entering multi-touch mode")
            isMultiTouchActive = true
            multiTouchStartTime = System.currentTimeMillis()

            // 保存当前涂鸦并委派给父类
            if (isDoodling) {
                saveCurrentDoodle()
            }
            super.onTouchEvent(event)
        } else {
            // 单指事件处理（仅在非双指操作状态下）
            if (isMultiTouchActive) {
                Logger.d("TouchDebug", "Ignoring single touch while multi-touch active")
                return true // 忽略单指事件
            }
            // A single finger with no pinch under way draws.
            handleSingleTouchForDoodle(event)
        }
    }

    // 保存当前涂鸦的辅助方法
    private fun saveCurrentDoodle() {
        // A stroke with fewer than two points is dropped, since it cannot be drawn. The listener
        // is still called and the live state is reset either way.
        if (currentDoodlePoints.size >= 2) {
            doodlePaths.add(DoodlePath(
                relativePoints = currentDoodlePoints.toList()
            ))
        }
        // 通知涂鸦状态变化
        trimDoodlePaths()
        // 重置状态
        isDoodling = false
        currentDoodlePoints.clear()
        lastTouchPoint = null
        invalidate()
    }

    /**
     * 处理单指涂鸦操作。
     *
     * @param event 触摸事件。
     * @return 是否已消费事件。
     */
    private fun handleSingleTouchForDoodle(event: MotionEvent): Boolean {
        // actionMasked strips the pointer index, so the when below sees plain DOWN, MOVE, UP and
        // CANCEL codes.
        val action = event.actionMasked
        val viewX = event.x
        val viewY = event.y
        Logger.d("Action: ${
            when(action) {
                MotionEvent.ACTION_DOWN -> "DOWN"
                MotionEvent.ACTION_MOVE -> "MOVE (historySize=${event.historySize})"
                MotionEvent.ACTION_UP -> "UP"
                MotionEvent.ACTION_CANCEL -> "CANCEL"
                else -> "OTHER"
            }
        }")
        // 转换为原始图像坐标
        val sourceCoord = viewToSourceCoord(viewX, viewY)
            ?: run {
                // When the touch cannot be mapped onto the image the event is not consumed and no
                // point is recorded.
                Logger.e("DoodleTouch", "Coordinate conversion failed: x=$viewX, y=$viewY")
                Logger.e("DoodleTouch", "sWidth=$sWidth, sHeight=$sHeight, scale=$scale") // 输出关键变量
                return false
            }

        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Each ACTION_DOWN begins a fresh stroke whose first point is stored as a fraction
                // of the image size.
                isDoodling = true
                currentDoodlePoints.clear()
                currentDoodlePoints.add(
                    PointF(
                        /*涂鸦数据采集*/
                        sourceCoord.x / sWidth,   // 原始图像的x方向相对坐标
                        sourceCoord.y / sHeight   // 原始图像的y方向相对坐标
                    )
                )
                // A separate copy in source pixels, used as the reference for the spacing test on
                // the next move.
                lastTouchPoint = PointF(sourceCoord.x, sourceCoord.y)
                invalidate()
                true
            }

            MotionEvent.ACTION_MOVE -> {
                // 仅处理有效移动
                if (isDoodling) {
                    // Distance is in source pixels. At a view scale of 0.5, the 2-pixel minimum
                    // equals 1 screen pixel, so zooming out records proportionally more source
                    // distance per point.
                    val deltaX = sourceCoord.x - (lastTouchPoint?.x ?: 0f)
                    val deltaY = sourceCoord.y - (lastTouchPoint?.y ?: 0f)
                    val distance = sqrt(deltaX * deltaX + deltaY * deltaY)

                    // 仅当移动距离足够时记录新点
                    if (distance >= 2f) {
                        // Only points at least 2 source pixels from the last kept point are
                        // recorded, which thins out jitter; lastTouchPoint then moves to this
                        // point.
                        currentDoodlePoints.add(
                            PointF(
                                sourceCoord.x / sWidth,
                                sourceCoord.y / sHeight
                            )
                        )
                        lastTouchPoint?.set(sourceCoord.x, sourceCoord.y)
                        invalidate()
                    }
                    true
                } else {
                    false
                }
            }

            // The lift position is always added, whatever its distance, so a plain tap yields two
            // points and is kept as a very short stroke.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDoodling) {
                    //添加最后一个点
                    currentDoodlePoints.add(
                        PointF(
                            /*涂鸦数据采集*/
                            sourceCoord.x / sWidth,   // 原始图像的x方向相对坐标
                            sourceCoord.y / sHeight   // 原始图像的y方向相对坐标
                        )
                    )
                    //将涂鸦数据进行打包标记，并添加到已有涂鸦数据队列中
                    if (currentDoodlePoints.size >= 2) {
                        // toList copies the points, so clearing currentDoodlePoints next does not
                        // empty the saved stroke.
                        val newPath = DoodlePath(currentDoodlePoints.toList())
                        doodlePaths.add(newPath)
                    }
                    isDoodling = false
                    currentDoodlePoints.clear() //当前涂鸦数据点队列清空处理
                    lastTouchPoint = null
                    trimDoodlePaths()  // 通知涂鸦状态变化
                    invalidate()

                    true
                } else {
                    false
                }
            }

            else -> false
        }
    }

    /**
     * Both constructors go through the base view's (Context, AttributeSet?) constructor; the field
     * initialisers below then run, decoding the icons and reading touchSlop and display density.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Passes a null AttributeSet.
     */
    constructor(context: Context) : this (context, null) /*构造函数二*/

    /**
     * Image id given to boxes created by a tap or by startCheck, and the id pigaiStatusChanged
     * must match before it edits the selected box.
     */
    private var currentImgId : Long = 0L
    /**
     * Read once in onImageLoaded; setting it after the image has loaded leaves the zoom limits
     * unchanged.
     */
    private var enableMaxMinScale : Boolean = false
    /**
     * Read-only question regions; they are hit-tested for taps and drawn as shaded rounded
     * rectangles.
     */
    private val questionBoxes: MutableList<QuestionBox> = mutableListOf()
    /**
     * Answer boxes that are on screen and editable; deleted ones are moved to removedBoxes.
     */
    private val boxes: MutableList<AnnotationBox> = mutableListOf()
    /**
     * Boxes deleted by the user, kept so allBoxes can report them with del_status 1 until
     * updateIds clears the list.
     */
    private val removedBoxes: MutableList<AnnotationBox> = mutableListOf()
    /**
     * Scale the base view chose when the image first loaded; deltaScale and the snapshot zoom are
     * measured against it.
     */
    private var initScale = 1f
    /**
     * Set by the Homework form of addBoxes even when its loading step is skipped because boxes
     * already exist.
     */
    private var boxInited = false

    /**
     * Companion members are shared by all instances, so the id counter and the flags below act
     * across every HomeworkCheckView in the process.
     */
    companion object {
        /**
         * Start of the id range handed out locally; AnnotationBox.added treats ids below it as
         * ones that did not come from this counter.
         */
        const val BASE_QUESTION_ID = 2000000000
        // 自动分配唯一id,[2000000000,)之间为自动分配的独立id
        var nextQuestionId: Int = BASE_QUESTION_ID /*自动生成的题框id基于2000000000*/
        /**
         * Must be true for touches in check mode to reach the doodle and marking handlers;
         * otherwise they go straight to the base view.
         */
        var currentIsShowingPigaiFunction = false /*标记当前view是否显示批改结果*/
        /**
         * Chooses the status of new boxes: -1 gives 2 (wrong), 1 gives 1 (right), anything else
         * gives 0.
         */
        var currentAnswerIsRightState = 0 /*标记新增答题框默认状态：1为正确，-1为错误，其他为未设置*/
        var isEditing = false
        var boxChanged = false
        var enableShowQuestionRect = false/*显示题目区域范围*/
        var enableAddNewQuestion = false/*允许新增题框*/
        var pigaiFinished = false/*标记批改是否完成*/

        /**
         * Clears only isEditing, the id counter and boxChanged; the other shared flags keep their
         * values.
         */
        fun reset() {
            isEditing = false
            nextQuestionId = BASE_QUESTION_ID
            boxChanged = false
        }
    }

    private var moved = false
    private var moved2 = false
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Read once from the view's context; a move counts as a drag once it passes this many view
     * pixels on either axis.
     */
    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Question box hit on ACTION_DOWN, with its index in questionBoxes; both are reported on
     * ACTION_UP only when the finger did not move.
     */
    private var pendingShowQuestionInfo: QuestionBox? = null
    private var pendingShowQuestionInfoIndex = -1
    /**
     * Receives the tapped question box and its position in questionBoxes.
     */
    private var onQuestionClickListener: ((QuestionBox, Int) -> Unit)? = null
    /**
     * Called with true while a box is being pressed or changed and with false at the end of each
     * gesture.
     */
    private var onRectChangingListener: ((Boolean) -> Unit)? = null

    // 触摸状态
    private var resizeCorner: Int = -1
    /**
     * Source-pixel position of the last processed touch while editing a box; it is updated after
     * each move, so every delta is measured from the previous event and not from the ACTION_DOWN.
     */
    private var touchStartPoint: PointF? = null

    // 缩放比例记录
    private var prevScale: Float = 1f
    /**
     * Ratio of the current scale to initScale, starting at 1; every scaled size is its base value
     * times this ratio.
     */
    private var deltaScale: Float = 1f

    // Paint对象
    private val baseStrokeWidth = 0.5f                // 原始图像层面的批改题框边框线条宽度，最终绘制到view层面会根据缩放比例动态变化
    private val baseEditStrokeWidth = 0.5f            // 原始图像层面的批改题框处于编辑模式下的边框线条宽度，最终绘制到view层面会根据缩放比例动态变化
    private val baseCornerStrokeWidth = 4f            // 原始图像层面的四个角标线条宽度，最终绘制到view层面会根据缩放比例动态变化
    private val baseCornerRadius = 4f                 // 原始图像层面的题框背景圆角半径，最终绘制到view层面会根据缩放比例动态变化
    /**
     * Its pixel value in currentIconSize is set once at construction; deltaScale is applied later,
     * in the drawing code.
     */
    private val baseIconSize = 32f                    // 原始图像层面的删除/对错图标尺寸，最终绘制到view层面会根据缩放比例动态变化
    /**
     * Used as a minimum box side in the resize code, where it is compared against source-pixel
     * widths and heights.
     */
    private val baseMinSizeDp = 24f                   // 原始图像层面的批改题框允许的最小宽高元素，与题框尺寸直接相关，最终绘制到view层面会根据缩放比例动态变化
    private var baseTextSizeSp = 10                   // 原始图像层面的批改题框默认文字大小，最终绘制到view层面会根据缩放比例动态变化
    private val baseCornerMarkerRadius = 8f           // 原始图像层面的批改题框四个角标的尺寸，最终绘制到view层面会根据缩放比例动态变化

    /**
     * These start from deltaScale 1. updateDrawingParameters rescales the stroke widths and corner
     * radius, while currentIconSize, currentCornerMarkerRadius and currentMinSizePx keep their
     * starting values.
     */
    private var currentStrokeWidth = dpToPx(baseStrokeWidth)
    private var currentEditStrokeWidth = dpToPx(baseEditStrokeWidth)
    private var currentCornerStrokeWidth = dpToPx(baseCornerStrokeWidth)
    private var currentCornerRadius = dpToPx(baseCornerRadius)
    private var currentIconSize = dpToPx(baseIconSize)
    private var currentCornerMarkerRadius = dpToPx(baseCornerMarkerRadius)
    /**
     * Also doubled as the side of a box created by a tap or centred add; see addBox.
     */
    private var currentMinSizePx = dpToPx(baseMinSizeDp) // 当前最小尺寸

    // 当前文字大小
    private var currentTextSizePx = baseTextSizeSp.sp2pxFloat() // 初始大小为10sp

    /**
     * Shared with drawQuestionRects, which sets its colour and style for each question box, so
     * whatever set them last carries into the next draw.
     */
    private val normalBoxPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        strokeWidth = currentStrokeWidth
    } /*控制批改题框默认绘制样式*/
    /**
     * Its stroke width is set to three times currentEditStrokeWidth each time the selected box is
     * outlined.
     */
    private val editModeBoxPaint = Paint().apply {
        color = "#FF0396FF".toColorInt()
        style = Paint.Style.STROKE
        strokeWidth = currentEditStrokeWidth
    }/*控制批改题框编辑模式框样式*/
    /**
     * Starts at 2dp; updateDrawingParameters sets it to 2dp times deltaScale.
     */
    private val cornerMarkerPaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(2f)
    }/*控制批改题框角标样式：描边*/
    /**
     * Fill style with a partly transparent colour.
     */
    private val cornerFillPaint = Paint().apply {
        color = "#66FF0000".toColorInt()
        style = Paint.Style.FILL
    }/*控制批改题框角标样式：填充*/
    /**
     * Fill style, in blue.
     */
    private val drawTextBgPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.FILL
    }
    /**
     * Centred text; its size is recomputed from baseTextSizeSp and deltaScale on every scale
     * change.
     */
    private val drawTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = currentTextSizePx

    }

    /**
     * Fill and stroke colours used for every question box in drawQuestionRects.
     */
    private val textBodyStrokeSize = 0.5f /*文字边框宽度*/
    private val normalTextBodySolidColor = "#0D000000".toColorInt() /*文字实心默认颜色*/
    private val normalTextBodyStrokeColor = "#1A000000".toColorInt() /*文字边框默认颜色*/
    // 绘图资源
    private var deleteIcon = createDeleteIcon()
    /**
     * Each icon is decoded once, when the view is built; inScaled=false keeps the resource's own
     * pixel size, and drawBitmap stretches it to the target rectangle anyway.
     */
    private var scaleIcon = createScaleIcon()
    private var stateWrongIcon = createWrongStateIcon()
    private var stateRightIcon = createRightStateIcon()

    /**
     * Scratch rectangle reused by the drawing code to avoid allocating while drawing.
     */
    private val drawIconRectF = RectF()
    /**
     * One icon rectangle per drawable box, rebuilt on every drawPigai call and passed to
     * adjustOverlappingRects.
     */
    private val drawIconRectFs = mutableListOf<RectF>()
    /**
     * Parallel to drawIconRectFs; drawPigai adds true for every entry, so shrinking always keeps
     * each icon's left edge.
     */
    private val drawIconRectFOuterLocations = mutableListOf<Boolean>()

    // 临时变量
    private val tempRectF = RectF()

    // 新增重叠控制变量
    private val MAX_OVERLAP_ALLOWED = 12f  // 允许的最大重叠像素
    /**
     * Replaced by 12 × deltaScale in updateDrawingParameters; the starting value of 8 holds until
     * the first update.
     */
    private var SCALED_MAX_OVERLAP_ALLOWED = 8f  // 允许的最大重叠像素

    // 非批改模式下的触摸事件
    private fun handleNotInCheckTouchEvent(event: MotionEvent): Boolean{
        // Compares event.action without masking, so ACTION_POINTER_DOWN and ACTION_POINTER_UP fall
        // to the else branch and go straight to the base view.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                Logger.d("handleNotInCheckTouchEvent,MotionEvent.ACTION_DOWN:downX=$downX,downY=$downY")
                // The loop does not stop at a match, so when question boxes overlap, the last
                // matching one in the list is reported.
                if (enableShowQuestionRect){
                    // 检查是否点击了题目信息框
                    questionBoxes.forEachIndexed { index, box ->
                        if (isPointInRect(box, event.x, event.y)) {
                            Logger.d("handleNotInCheckTouchEvent,MotionEvent.ACTION_DOWN:找到了题框$index")
                            pendingShowQuestionInfo = box
                            pendingShowQuestionInfoIndex = index
                        }
                    }
                }
                // The base view still gets the event, so panning and zooming work alongside tap
                // detection.
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // 检测是否超过滑动阈值
                val deltaX = abs(event.x - downX)
                val deltaY = abs(event.y - downY)
                // Once a move passes touchSlop, the gesture counts as a drag and the question tap
                // is dropped on ACTION_UP.
                val isMovedBeyondTouchSlop = deltaX >= touchSlop || deltaY >= touchSlop
                Logger.d("ACTION_MOVE:deltaX=${deltaX},deltaY=${deltaY},touchSlop=${touchSlop}")
                if (isMovedBeyondTouchSlop) {
                    moved = true
                }
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                // A dragged gesture reports nothing; only a still tap on a question box reaches
                // showQuestionDetail.
                if (moved){
                }else if (pendingShowQuestionInfo != null && pendingShowQuestionInfoIndex >= 0){
                    showQuestionDetail(pendingShowQuestionInfo!!, pendingShowQuestionInfoIndex) /*处理题框点击事件*/
                }
                moved = false
                pendingShowQuestionInfo = null
                pendingShowQuestionInfoIndex = -1
                // Pending state is cleared on every ACTION_UP, whether or not a tap fired.
                onRectChangingListener?.invoke(false)
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                moved = false

                pendingShowQuestionInfo = null
                pendingShowQuestionInfoIndex = -1
                onRectChangingListener?.invoke(false)
                super.onTouchEvent(event)
            }
            else -> super.onTouchEvent(event)

        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Until the image has loaded and has a size, all touches go to the base view, since no
        // source mapping is possible.
        if (!isReady() || sWidth <= 0 || sHeight <= 0) {
            return super.onTouchEvent(event)
        }
        // Routing order: viewing mode first, then the shared switch, then doodling, and only after
        // that box editing in MARKING mode; NONE passes events through untouched.
        if (!inCheckMode) return handleNotInCheckTouchEvent(event)
        if (!currentIsShowingPigaiFunction) return super.onTouchEvent(event)
        if(currentMode == Mode.DOODLE && inCheckMode) return handleDoodleTouchEvent(event)
        if(currentMode != Mode.MARKING) return super.onTouchEvent(event)
        // From here on x and y are source pixels; a touch that cannot be mapped onto the image
        // goes to the base view.
        val sourceCoord: PointF = viewToSourceCoord(event.x,event.y) ?: return super.onTouchEvent(event)/*由view层面的点坐标映射到原始图像的点坐标*/
        var x = sourceCoord.x
        var y = sourceCoord.y

        return when (event.action) {
            // ACTION_DOWN records what was hit; the matching action (toggle, select, add, show
            // question) happens on ACTION_UP only if the finger did not move.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // 处理现有编辑框
                if (currentEditingBox != null && currentMode != Mode.NONE ) {
                    // calcActual rebuilds the source rectangle from relativeRect if
                    // onImageStateChanged emptied it. The hit order is the delete icon, then the
                    // corner handles, then the body of the box.
                    currentEditingBox?.let { box ->
                        calcActual(box, sWidth, sHeight)
                        // 删除按钮
                        if (isPointInDeleteIcon(box, event.x, event.y)) {
                            touchDeleteIcon = true
                            Logger.d("落在当前编辑框删除按钮上")
                            return true
                        }
                        // 检查缩放手柄
                        val corner = isPointInCorner(box, event.x, event.y)
                        Logger.d("touch Corner:${corner >= 0}")
                        // Corner 2 (bottom-right) starts a resize; any other corner is treated
                        // like a press on the box body, which moves the box or toggles it.
                        if(corner != -1){
                            when (corner) {
                                2 -> {
                                    resizeCorner = corner
                                    isResizing = true
                                    touchCorner = true
                                    Logger.d("落在当前编辑框缩放上")
                                }
                                else -> {
                                    isResizing = false
                                    touchRect = true
                                    Logger.d("落在当前编辑框左下或者右上点")
                                }
                            }
                            onRectChangingListener?.invoke(true)
                            // The drag starts from this source position; each later move adds the
                            // change since the previous event.
                            touchStartPoint = PointF(x, y)
                            return true
                        }
                        // 检查题框
                        if (box.actualRect.contains(x, y)) {
                            // A press inside the selected box: a drag moves it, and a still tap
                            // toggles its right/wrong status on ACTION_UP.
                            isResizing = false
                            touchRect = true
                            touchStartPoint = PointF(x,y)
                            Logger.d("落在当前编辑框内")
                            onRectChangingListener?.invoke(true)
                            return true
                        }
                    }
                }

                // 查找下一个可编辑框
                for (box in boxes) {
                    // The first box in list order under the finger is remembered and selected on
                    // ACTION_UP; the base view does not see this ACTION_DOWN.
                    if (isPointInRect(box, event.x, event.y)) {
                        if (currentMode != Mode.NONE){
                            tempClickAnnotationBox = box
                            Logger.d("落在其他答题框内")
                            return true
                        }

                    }
                }

                // A question-box hit returns through the base view, so a drag from it still pans
                // the page.
                if(enableShowQuestionRect){
                    // 检查是否点击了题目信息框
                    questionBoxes.forEachIndexed { index, box ->
                        if (isPointInRect(box, event.x, event.y)) {
                            pendingShowQuestionInfo = box
                            pendingShowQuestionInfoIndex = index
                            Logger.d("落在某个题框内")
                            return super.onTouchEvent(event)
                        }
                    }
                }

                // Reached only when no box was hit, so the position is a place for a new box.
                if (enableAddNewQuestion){
                    pendingAddAnnotationBoxPos = PointF(downX,downY)
                }
                // Nothing claimed the press, so the base view may start panning.
                super.onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // 检测是否超过滑动阈值
                val deltaX = abs(event.x - downX)
                val deltaY = abs(event.y - downY)
                // Below touchSlop the event is ignored here, so small finger jitter neither moves
                // a box nor cancels a tap.
                val isMovedBeyondTouchSlop = deltaX >= touchSlop || deltaY >= touchSlop
                Logger.d("ACTION_MOVE:deltaX=${deltaX},deltaY=${deltaY},touchSlop=${touchSlop}")
                if (isMovedBeyondTouchSlop) {
                    moved = true
                    // A selected box is changed only while touchStartPoint is set, that is, when
                    // the press started on it; otherwise the move pans the page.
                    currentEditingBox?.let { box ->
                        if (touchStartPoint == null) return super.onTouchEvent(event)
                        // The change since the previous event, in source pixels.
                        val deltaX = x - touchStartPoint!!.x
                        val deltaY = y - touchStartPoint!!.y

                        if (isResizing) {
                            // 缩放模式
                            val newRect = RectF(box.actualRect)
                            // Each corner moves its two sides. For corner 2, a change of (10, -5)
                            // moves right by +10 and bottom by -5.
                            when (resizeCorner) {
                                0 -> { // left-top
                                    box.actualRect.left += deltaX
                                    box.actualRect.top += deltaY
                                }
                                1 -> { // right-top
                                    box.actualRect.right += deltaX
                                    box.actualRect.top += deltaY
                                }
                                2 -> { // right-bottom
                                    box.actualRect.right += deltaX
                                    box.actualRect.bottom += deltaY
                                }
                                3 -> { // left-bottom
                                    box.actualRect.left += deltaX
                                    box.actualRect.bottom += deltaY
                                }
                            }
                            // 应用最小尺寸限制
                            if (box.actualRect.width() < currentMinSizePx) {
                                // Too narrow a box is restored by moving the dragged side. With
                                // left 100, right 110 and a minimum of 48, right becomes 148.
                                when (resizeCorner) {
                                    0 -> box.actualRect.left = box.actualRect.right - currentMinSizePx // 左边
                                    1, 2 -> box.actualRect.right = box.actualRect.left + currentMinSizePx // 右边
                                    3 -> box.actualRect.left = box.actualRect.right - currentMinSizePx // 左边
                                }
                            }

                            // The same rule holds for height: a top-corner drag moves top, a
                            // bottom-corner drag moves bottom.
                            if (box.actualRect.height() < currentMinSizePx) {
                                when (resizeCorner) {
                                    0, 1 -> box.actualRect.top = box.actualRect.bottom - currentMinSizePx // 上边
                                    2, 3 -> box.actualRect.bottom = box.actualRect.top + currentMinSizePx // 底部固定
                                }
                            }

                            // 确保不越界
                            box.actualRect.left = box.actualRect.left.coerceIn(0f, sWidth - currentMinSizePx)
                            // Keeps a resized box inside the image and at least the minimum size.
                            // coerceIn throws when its upper bound is below its lower bound, so
                            // the image must be at least currentMinSizePx on each side.
                            box.actualRect.top = box.actualRect.top.coerceIn(0f, sHeight - currentMinSizePx)
                            box.actualRect.right = box.actualRect.right.coerceIn(currentMinSizePx, sWidth.toFloat())
                            box.actualRect.bottom = box.actualRect.bottom.coerceIn(currentMinSizePx, sHeight.toFloat())

                            // 确保矩形有效
                            if (box.actualRect.left >= box.actualRect.right ||
                                box.actualRect.top >= box.actualRect.bottom) {
                                // If clamping still produced an inverted or empty rectangle, the
                                // rectangle from before this move is restored.
                                box.actualRect.set(newRect)
                            }
                        } else {
                            // 移动模式
                            val newLeft = box.actualRect.left + deltaX
                            val newTop = box.actualRect.top + deltaY

                            val newRight = box.actualRect.right + deltaX
                            val newBottom = box.actualRect.bottom + deltaY

                            // In move mode an axis whose offset would push the box past an image
                            // edge is frozen while the other axis still moves. A box with top 5
                            // dragged by dy -10 would reach -5, so only the horizontal part of the
                            // drag is applied.
                            val isWholeHeightInserted = (newTop < 0f && newBottom > sHeight) /*题框上下边线皆超出view范围*/
                            val isTopHeightInserted = newTop < 0f && !isWholeHeightInserted /*题框上边线超出view范围*/
                            val isBottomHeightInside = newBottom > sHeight && !isWholeHeightInserted /*题框下边线超出view范围*/

                            val isWholeWidthInserted = (newLeft < 0f && newRight > sWidth) /*题框左右边线皆超出view范围*/
                            val isLeftWidthInserted = newLeft < 0f && !isWholeWidthInserted /*题框左边线超出view范围*/
                            val isRightWidthInside = newRight > sWidth && !isWholeWidthInserted /*题框右边线超出view范围*/

                            // The vertical offset is applied only when neither the top nor the
                            // bottom edge would leave the image.
                            if (!isTopHeightInserted && !isBottomHeightInside && !isWholeHeightInserted){
                                // Both axes are within bounds: move freely.
                                if (!isWholeWidthInserted && !isLeftWidthInserted && !isRightWidthInside){
                                    box.actualRect.offset(
                                        deltaX,
                                        deltaY
                                    )
                                }else{
                                    box.actualRect.offset(
                                        0f,
                                        deltaY
                                    )
                                }
                            }else{
                                if (!isWholeWidthInserted && !isLeftWidthInserted && !isRightWidthInside){
                                    box.actualRect.offset(
                                        deltaX,
                                        0f
                                    )
                                }
                            }
                        }
                        // A final clamp to the image for both modes; it can squeeze a box that
                        // already touched an edge.
                        box.actualRect.left = box.actualRect.left.coerceIn(0f,sWidth.toFloat())
                        box.actualRect.top = box.actualRect.top.coerceIn(0f,sHeight.toFloat())
                        box.actualRect.right = box.actualRect.right.coerceIn(0f,sWidth.toFloat())
                        box.actualRect.bottom = box.actualRect.bottom.coerceIn(0f,sHeight.toFloat())
                        touchStartPoint?.set(x, y)
                        // Marks the box as moved or resized so stateChanged reports it, and keeps
                        // relativeRect in step so a later re-layout keeps the edit.
                        box.rect_change_status = 1
                        calcRelative(box,sWidth,sHeight)
                        onRectChangingListener?.invoke(true)
                        // Shared change flag.
                        boxChanged = true
                        invalidate()
                        return true
                    }
                }
                // No selected box, or the move has not passed touchSlop: the base view handles it.
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                // 确保在操作完成后清除当前编辑状态
                touchStartPoint = null
                isResizing = false
                // A dragged gesture triggers none of the tap actions below.
                if (moved){

                }else {
                    // Deletes the selected box when the press began on its delete icon.
                    if (touchDeleteIcon){
                        deleteEditingQuestion()
                    }
                    // Flips the selected box between right and wrong; a box still at 0 becomes
                    // right (1).
                    if (touchRect && currentMode != Mode.NONE){
                        currentEditingBox?.changeStatus()
                        boxChanged = true
                        Logger.d("修改当前答题框状态")
                        invalidate() // 重绘界面
                    }
                    // Selects the box pressed on ACTION_DOWN.
                    if (tempClickAnnotationBox != null && currentMode != Mode.NONE){
                        onEditBtnClicked(tempClickAnnotationBox!!)
                    }
                    // Adds a box at the pressed view position with the current image id, which
                    // makes it twice the minimum size.
                    if (pendingAddAnnotationBoxPos != null && currentMode != Mode.NONE){
                        addBoxV2(pendingAddAnnotationBoxPos!!.x,pendingAddAnnotationBoxPos!!.y)
                        boxChanged = true
                    }
                    // Reports the pressed question box to the click listener.
                    if (pendingShowQuestionInfo != null && pendingShowQuestionInfoIndex >= 0){
                        showQuestionDetail(pendingShowQuestionInfo!!, pendingShowQuestionInfoIndex) /*处理题框点击事件*/
                    }
                }
                // All per-gesture state is cleared after every ACTION_UP, so the next gesture
                // starts clean.
                touchDeleteIcon = false
                touchCorner = false
                touchRect = false
                moved = false
                tempClickAnnotationBox = null
                pendingAddAnnotationBoxPos = null
                pendingShowQuestionInfo = null
                pendingShowQuestionInfoIndex = -1
                onRectChangingListener?.invoke(false)
                super.onTouchEvent(event)
            }
            // A cancelled gesture clears the same state as ACTION_UP without performing any tap
            // action.
            MotionEvent.ACTION_CANCEL -> {
                // 确保在操作完成后清除当前编辑状态
                touchStartPoint = null
                isResizing = false
                touchDeleteIcon = false
                touchCorner = false
                touchRect = false
                moved = false
                tempClickAnnotationBox = null
                pendingAddAnnotationBoxPos = null
                pendingShowQuestionInfo = null
                pendingShowQuestionInfoIndex = -1
                onRectChangingListener?.invoke(false)
                super.onTouchEvent(event)
            }
            else -> super.onTouchEvent(event)
        }
    }

    /**
     * These three flags record what the current ACTION_DOWN hit and are reset at the end of each
     * gesture.
     */
    private var touchDeleteIcon = false
    private var touchCorner = false
    private var touchRect = false

    private fun createScaleIcon(): Bitmap {
        var options = BitmapFactory.Options().apply {
            inScaled = false
        }
        return BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_scale_black_20, options)
    }
    private fun createDeleteIcon(): Bitmap {
        var options = BitmapFactory.Options().apply { inScaled = false }
        return BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_delete_grey_20, options)
    }
    private fun createWrongStateIcon(): Bitmap {
        var options = BitmapFactory.Options().apply { inScaled = false }
        return BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_wrong_red_24_v2,options)
    }
    private fun createRightStateIcon(): Bitmap {
        var options = BitmapFactory.Options().apply { inScaled = false }
        return BitmapFactory.decodeResource(resources, R.drawable.o5wang_icon_correct_green_24_v2,options)
    }

    // 清空题框实际坐标，下次使用时重新计算
    fun onImageStateChanged(){
        // Emptying actualRect makes calcActual rebuild it from relativeRect on next use, for
        // example after the image size changes. Question boxes are left as they are.
        boxes.forEach {
            it.actualRect.setEmpty()
        }
    }

    /**
     * Only stores the numbers for bitmapRect.
     */
    fun initBitmapRect(width:Int,height:Int) {
        this.bitmapWidth = width
        this.bitmapHeight = height
    }

    fun bitmapRect(): Pair<Int,Int> {
        return Pair(bitmapWidth,bitmapHeight)
    }

    /**
     * Snapshot toggle. On entry it remembers the current scale and zooms back to initScale around
     * the image centre. On exit it restores that scale, still centred, so the earlier pan position
     * is not kept.
     */
    fun inSnaping(snap: Boolean) {
        val center = PointF(sWidth/2.0f,sHeight/2.0f)
        if (snap){
            prevScale = scale
            setScaleAndCenter(initScale,center)
        }else{
            setScaleAndCenter(prevScale,center)
        }
        // Updates sizes and deltaScale at once for the target scale, instead of waiting for the
        // base view's scale callback.
        onScaleChanged(if (snap) initScale else prevScale,ORIGIN_ANIM)
        this.inSnaping = snap
        invalidate()
    }

    fun inSnaping2(snap: Boolean) {
        // Sets the flag alone, without changing the zoom.
        this.inSnaping = snap
    }

    /**
     * Loads only while no answer boxes exist, so a second call keeps the current edits. Question
     * ids of 10 characters that begin with "2000", the same shape as the ids counted up from
     * BASE_QUESTION_ID, are left out.
     */
    fun addBoxes(homework: Homework){
        if (boxes.isEmpty()){
            boxes.addAll(homework.rects2.map {
                AnnotationBox(
                    id=it.id,
                    imgId = homework.id,
                    relativeRect = it.toRectF(),
                    status = it.status,
                    status_origin = it.status,
                    del_status = it.del_status,
                    rect_change_status = it.rect_change_status
                )
            })
            questionBoxes.addAll(homework.rects.filter {
                if (it.id.length==10)
                    !it.id.startsWith("2000")
                else
                    true
            }.map {
                QuestionBox(it.id,homework.id,it.toRectF())
            })
        }
        boxInited = true
        invalidate()
    }
    /**
     * Replaces the boxes with those not deleted and marked right or wrong (status > 0), and sets
     * forSnap so question boxes stay hidden from then on.
     */
    fun addBoxes(_boxes: List<AnnotationBox>){
        this.boxes.clear()
        this.boxes.addAll(_boxes.filter {
            it.del_status <= 0 && it.status > 0
        })
        forSnap = true
        invalidate()
    }

    fun boxInited() = boxInited

    /**
     * Refreshes relativeRect from each laid-out box, then appends the deleted boxes marked with
     * del_status 1. The returned list holds the live objects, not copies.
     */
    fun allBoxes(): List<AnnotationBox> {
        val currentBoxes = mutableListOf<AnnotationBox>()
        // 添加当前箱子
        boxes.forEach {
            calcRelative(it,sWidth,sHeight)
        }
        currentBoxes.addAll(boxes)
        // 添加被删除的箱子
        removedBoxes.forEach {
            it.del_status = 1
            currentBoxes.add(it)
        }
        return currentBoxes
    }



    /**
     * x and y are view coordinates. The new box is a square of currentMinSizePx, doubled when
     * imgId is given. With a minimum of 48, a tap at source (500, 1000) on a 1000×2000 image gives
     * (452, 952, 548, 1048), that is (0.452, 0.476, 0.548, 0.524) as fractions; these are not
     * clamped to the image.
     */
    fun addBox(x: Float, y: Float, imgId: Long? = null) {
        val sourceCoord: PointF? = viewToSourceCoord(x,y)
        val minSizePx = imgId?.let {
            2*currentMinSizePx
        }?:currentMinSizePx
        // If the point cannot be mapped, a wide band across the middle of the image is used
        // instead.
        val relativeRect = sourceCoord?.let {
            val tempRectF = RectF(
                it.x - minSizePx / 2,
                it.y - minSizePx / 2,
                it.x + minSizePx / 2,
                it.y + minSizePx / 2
            )
            RectF(
                tempRectF.left/sWidth,
                tempRectF.top/sHeight,
                tempRectF.right/sWidth,
                tempRectF.bottom/sHeight
            )
        } ?: RectF(0.2f, 0.4f, 0.8f, 0.6f)
        // status_origin equals the starting status, so a new box counts as changed only through a
        // later edit.
        val box = AnnotationBox(
            id = nextQuestionId,
            imgId = imgId ?: currentImgId,
            relativeRect = relativeRect/*相对原始图像的坐标*/
        ).apply {
            status = when(currentAnswerIsRightState) {
                -1 -> 2
                1 -> 1
                else -> 0
            }
            status_origin = status
        }
        boxes.add(box)
        // The counter is shared across instances, so ids stay unique in the process until reset is
        // called.
        nextQuestionId++
        onEditBtnClicked(boxes.last())
        invalidate()
    }

    private fun showQuestionDetail(questionBox: QuestionBox, index: Int) {

        // Passes the box and its position in questionBoxes to the listener, if one is set.
        onQuestionClickListener?.invoke(questionBox,index)
    }

    /**
     * Holds a single listener, replacing any earlier one.
     */
    fun onQuestionClicked(listener:((QuestionBox, Int) -> Unit)? = null){
        onQuestionClickListener = listener
    }

    // 在视图中心新增题框
    fun addBox(imgId: Long) {
        // Tries the centre of the view first; when it maps onto the image, the three-argument
        // addBox builds the box there at double the minimum size.
        val sourceCoord: PointF? = viewToSourceCoord((measuredWidth/2.0f),(measuredHeight/2.0f))
        if (sourceCoord != null){
            addBox(measuredWidth/2.0f, measuredHeight/2.0f, imgId)
        }else{
            // Fallback when the centre cannot be mapped: the same middle band used by the other
            // addBox.
            val relativeRect = RectF(0.2f, 0.4f, 0.8f, 0.6f)
            val box = AnnotationBox(
                id = nextQuestionId,
                imgId = imgId,
                relativeRect = relativeRect
            ).apply {
                status = when(currentAnswerIsRightState) {
                    -1 -> 2
                    1 -> 1
                    else -> 0
                }
                status_origin = status
            }
            boxes.add(box)
            nextQuestionId++
            onEditBtnClicked(boxes.last())
            invalidate()
        }
    }

    /**
     * Passing currentImgId (never null) means boxes added by tapping are always twice the minimum
     * size.
     */
    private fun addBoxV2(x: Float, y: Float){
        addBox(x,y, currentImgId)
    }

    /**
     * Returns false when no box is selected.
     */
    fun deleteBox(): Boolean{
        if (currentEditingBox == null) return false
        deleteEditingQuestion()
        return true
    }

    /**
     * Entering check mode always leaves a box selected: the first existing one, or a newly created
     * one centred in the view.
     */
    fun startCheck() {
        inCheckMode = true
        showAllContentFlag = false
        if (boxes.isNotEmpty()) {
            onEditBtnClicked(boxes.first())
        } else {
            addBox(currentImgId)
        }
    }

    /**
     * Selection priority: the one-off tempClickAnnotationBox2, then the box already selected, then
     * the first box, and finally a new centred box.
     */
    fun startCheckV2() {
        inCheckMode = true
        showAllContentFlag = false
        if (tempClickAnnotationBox2 != null) {
            onEditBtnClicked(tempClickAnnotationBox2!!)
            tempClickAnnotationBox2 = null
        } else {
            if (currentEditingBox != null) {
                onEditBtnClicked(currentEditingBox!!)
            } else {
                if (boxes.isNotEmpty()) {
                    onEditBtnClicked(boxes.first())
                } else {
                    addBox(currentImgId)
                }
            }
        }
    }

    private var innerCheckStartListener:(() -> Unit)? = null
    /**
     * Holds a single listener, replacing any earlier one.
     */
    fun addOnInnerCheckStartListener(listener: () -> Unit) {
        innerCheckStartListener = listener
    }

    /**
     * Enters check mode without selecting a box or changing showAllContentFlag; it redraws only
     * when asked.
     */
    fun startCheckSilently(invalidate: Boolean = false) {
        inCheckMode = true
        if (invalidate){
            invalidate()
        }
    }

    /**
     * Syncs the selected box's fractions from its source rectangle; the selection itself is kept.
     */
    fun endCheck() {
        inCheckMode = false
        showAllContentFlag = true
        commitEditingQuestion()
    }

    /**
     * Selection only changes which box is outlined and which one touches edit.
     */
    private fun enterEditMode(box: AnnotationBox) {
        currentEditingBox = box
        invalidate()
    }

    fun currentInCheck(): Boolean = inCheckMode

    /**
     * Sets the status of the selected box when imgId matches the current image; it returns true
     * only when a box was selected.
     */
    fun pigaiStatusChanged(imgId: Long, status: Int): Boolean {
        if (imgId == currentImgId) {
            currentEditingBox?.status
            currentEditingBox?.status = status
            invalidate()
            if (currentEditingBox != null) {
                return true
            }
        }
        return false
    }

    /**
     * Clears the selection, so no box is outlined and touches on boxes must select again.
     */
    fun resetBoxSelectionState() {
        currentEditingBox = null
        invalidate()
    }

    /**
     * An answer region. equals and hashCode use only id, so list remove and find match boxes by id
     * even across images.
     */
    data class AnnotationBox(
        var id: Int, // 仅用以标记数据库中的题框id
        var imgId: Long = 0, // 仅用以标记数据库中的图片id
        var relativeRect: RectF = RectF(0.1f, 0.1f, 0.3f, 0.3f), // 本质是纯粹的数据，用以记录题框在原始图像中的相对位置
        var actualRect: RectF = RectF(0f,0f,0f,0f), // 题框在原始图像坐标系下的实际位置，该数据会发生动态变化
        var status: Int = 0, // 表示当前题框状态，0：默认状态，1：正确题框样式，2：错误题框样式
        var status_origin: Int = 0, // 表示初始题框状态，0：默认状态，1：正确，2：错误
        var del_status: Int = 0, // 表示当前题框否被删除，0：未被删除，1：已删除
        var rect_change_status: Int = 0, // 表示当前题框大小位置是否发生了改变，0：未修改，1：已修改
    ) {
        /**
         * True for ids below BASE_QUESTION_ID, which did not come from this view's counter.
         */
        fun added() = id < BASE_QUESTION_ID
        /**
         * Left and top must be strictly above zero, so a box touching the image's top or left edge
         * fails.
         */
        fun valid() = relativeRect.left > 0 &&
                      relativeRect.top > 0 &&
                      relativeRect.width() > 0 &&
                      relativeRect.height() > 0

        /**
         * True after a move or resize, a deletion, or any status change. With status_origin 0 and
         * status 1 it is true; with both at 1 and no rectangle change it is false.
         */
        fun stateChanged(): Boolean {
            Logger.d("stateChanged?rect_change_status=$rect_change_status,status_origin=$status_origin,status=$status,del_status=$del_status")
            return (rect_change_status > 0 || status_origin==0 && status > 0 || del_status > 0 || (status != status_origin))
        }

        /**
         * Toggles between right (1) and wrong (2); any other status becomes right.
         */
        fun changeStatus() {
            status = if (status == 1) 2 else 1
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as AnnotationBox

            if (id != other.id) return false

            return true
        }

        /**
         * Same field as equals, so equal boxes hash alike.
         */
        override fun hashCode(): Int {
            return id
        }

        override fun toString(): String {
            return "AnnotationBox(id=$id, imgId=$imgId, relativeRect=$relativeRect, actualRect=$actualRect, status=$status, status_origin=$status_origin, del_status=$del_status, rect_change_status=$rect_change_status)"
        }
    }

    /**
     * True only while a bottom-right corner drag is under way; ACTION_UP and ACTION_CANCEL clear
     * it.
     */
    private var isResizing = false


    /**
     * Fills actualRect only when it is empty and then reuses it. Relative (0.1, 0.1, 0.3, 0.3) on
     * a 1000×2000 image gives (100, 200, 300, 600). A zero-area rectangle counts as empty, so it
     * is rebuilt on every call.
     */
    private fun calcActual(box: AnnotationBox, sWidth: Int, sHeight: Int) : RectF{
        if (box.actualRect.isEmpty){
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
     * The reverse of calcActual; it does nothing while actualRect is empty, so a box never laid
     * out keeps its loaded fractions.
     */
    private fun calcRelative(box: AnnotationBox, sWidth: Int, sHeight: Int) {
        if (!box.actualRect.isEmpty){
            box.relativeRect.set(
                box.actualRect.left/sWidth,
                box.actualRect.top/sHeight,
                box.actualRect.right/sWidth,
                box.actualRect.bottom/sHeight
            )
        }
    }

    /**
     * Lays the box out if needed and then writes the fractions back.
     */
    private fun finalBox(box: AnnotationBox, sWidth: Int, sHeight: Int) {
        calcActual(box,sWidth,sHeight)
        calcRelative(box,sWidth,sHeight)
    }

    /**
     * The question-box versions behave the same; onImageStateChanged never empties these
     * rectangles.
     */
    private fun calcActual(box: QuestionBox, sWidth: Int, sHeight: Int) : RectF{
        if (box.actualRect.isEmpty){
            box.actualRect.set(
                box.relativeRect.left * sWidth,
                box.relativeRect.top * sHeight,
                box.relativeRect.right * sWidth,
                box.relativeRect.bottom * sHeight
            )
        }
        return box.actualRect
    }

    private fun calcRelative(box: QuestionBox, sWidth: Int, sHeight: Int) {
        if (!box.actualRect.isEmpty){
            box.relativeRect.set(
                box.actualRect.left/sWidth,
                box.actualRect.top/sHeight,
                box.actualRect.right/sWidth,
                box.actualRect.bottom/sHeight
            )
        }
    }

    /**
     * Used for boxes created by taps or startCheck, and for matching in pigaiStatusChanged.
     */
    fun currentImgId(imgId:Long){
        currentImgId = imgId
    }

    /**
     * Must be set before the image loads to have any effect.
     */
    fun enableMaxMinScale(scalable:Boolean){
        enableMaxMinScale = scalable
    }

    // 初始化缩放参数
    override fun onImageLoaded() {
        super.onImageLoaded()
        // The base view's scale right after loading is stored as the reference for deltaScale and
        // for snapshots.
        initScale = scale
        if (enableMaxMinScale){
            // Limits zoom to half and triple the initial fit; for an initial scale of 0.4 that is
            // 0.2 to 1.2.
            setMinScale(initScale/2)
            setMaxScale(initScale*3)
        }
        Logger.d("onImageLoaded,initScale=${initScale}")
        // Applies the current deltaScale, which is 1 until the first scale change, so the sizes
        // match the first frame.
        updateDrawingParameters()

        // 设置缩放监听
        setOnStateChangedListener(object : SubsamplingScaleImageView.DefaultOnStateChangedListener() {
            // Forwards each zoom change so line widths and icons grow and shrink with the page.
            override fun onScaleChanged(newScale: Float, origin: Int) {
                super.onScaleChanged(newScale, origin)
                this@HomeworkCheckView.onScaleChanged(newScale, origin)
            }

            // Pan changes need no handling, since every mark is mapped again on each draw.
            override fun onCenterChanged(newCenter: PointF?, origin: Int) {
            }
        })
    }

    // 缩放变化时更新参数
    private fun onScaleChanged(newScale: Float, origin: Int) {
        // With initScale 0.4 and newScale 0.8, deltaScale is 2 and the scaled sizes double.
        deltaScale = newScale / initScale
        Logger.d("onScaleChanged,newScale:${newScale},deltaScale:${deltaScale}")
        updateDrawingParameters()
        invalidate()
    }

    // 更新绘制参数
    private fun updateDrawingParameters() {
        // The allowed icon overlap grows with the zoom: 12 × 2 = 24 pixels at deltaScale 2.
        SCALED_MAX_OVERLAP_ALLOWED = MAX_OVERLAP_ALLOWED * deltaScale
        // 更新尺寸
        currentStrokeWidth = dpToPx(baseStrokeWidth * deltaScale)
        currentEditStrokeWidth = dpToPx(baseEditStrokeWidth * deltaScale)
        currentCornerStrokeWidth = dpToPx(baseCornerStrokeWidth * deltaScale)
        currentCornerRadius = dpToPx(baseCornerRadius * deltaScale)
        normalBoxPaint.strokeWidth = currentStrokeWidth
        editModeBoxPaint.strokeWidth = currentEditStrokeWidth
        cornerMarkerPaint.strokeWidth = dpToPx(2*deltaScale)

        // Text size goes through sp2pxFloat after scaling, so it follows the user's font scale as
        // well as the zoom.
        drawTextPaint.textSize = (baseTextSizeSp*deltaScale).sp2pxFloat()

        // 动态更新涂鸦线宽
        currentDoodleThin = dpToPx(baseDoodleThin * deltaScale)
        currentDoodleStandard = dpToPx(baseDoodleStandard * deltaScale)
        currentDoodleBold = dpToPx(baseDoodleBold * deltaScale)
    }

    override fun onDraw(canvas: Canvas) {
        // The base view draws the image first; the marks are painted over it.
        super.onDraw(canvas)
        if (!isReady() || sWidth <= 0 || sHeight <= 0) return
        drawQuestionRects(canvas)
        // In MARKING mode doodles sit under the box icons so the boxes stay visible; in other
        // modes the icons go first and doodles are drawn over them.
        if(currentMode == Mode.MARKING) {
            drawDoodles(canvas)
            drawPigai(canvas)
        }else{
            drawPigai(canvas)
            drawDoodles(canvas)
        }

    }

    private fun drawQuestionRects(canvas: Canvas) {
        // 绘制题目信息框
        if (forSnap) return /*forSnap状态，则表示界面正用以截图，则不显示题框内容*/
        // Question boxes show only while this shared flag is on.
        if (!enableShowQuestionRect) return
        questionBoxes.forEach { box ->
            val actualRect: RectF = calcActual(box, sWidth, sHeight)
            // A box whose corners cannot be mapped into view coordinates is skipped.
            val viewRect = getViewRect(actualRect) ?: return@forEach
            // Hidden during snapshots and while doodling, so they neither cover the strokes nor
            // show in the captured image.
            if (inSnaping || currentMode == Mode.DOODLE) return@forEach
            // Fills with the light body colour, then strokes the outline with the same paint,
            // leaving normalBoxPaint in stroke style.
            normalBoxPaint.apply {
                color = normalTextBodySolidColor
                style = Paint.Style.FILL
                canvas.drawRoundRect(
                    viewRect,
                    currentCornerRadius,
                    currentCornerRadius,
                    this
                )
                style = Paint.Style.STROKE
                color = normalTextBodyStrokeColor
                canvas.drawRoundRect(
                    viewRect,
                    currentCornerRadius,
                    currentCornerRadius,
                    this
                )
            }

        }
    }

    /**
     * While doodling only the right/wrong icon is drawn, centred on each box, with no outline or
     * overlap handling. At density 2 and deltaScale 1.5, the 64px icon is drawn 96px wide.
     */
    private fun drawPigaiInDoodleMode(canvas: Canvas){
        boxes.forEach { box ->
            val actualRect: RectF = calcActual(box,sWidth,sHeight)
            val viewRect = getViewRect(actualRect) ?: return@forEach
            drawIconRectF.left = viewRect.centerX() - currentIconSize*deltaScale/2
            drawIconRectF.right = viewRect.centerX() + currentIconSize*deltaScale/2
            drawIconRectF.top = viewRect.centerY() - currentIconSize*deltaScale/2
            drawIconRectF.bottom = viewRect.centerY() + currentIconSize*deltaScale/2

            // 根据题框状态选择对应图标，绘制在题框中心
            val iconToDraw = when (box.status) {
                1 -> stateRightIcon
                2 -> stateWrongIcon
                else -> null
            }
            iconToDraw?.let { bitmap ->
                canvas.drawBitmap(bitmap, null, drawIconRectF, null)
            }
        }
    }

    private fun drawPigai(canvas: Canvas) {
        // In DOODLE mode the simpler icon pass replaces everything below.
        if (currentMode == Mode.DOODLE){
            drawPigaiInDoodleMode(canvas)
            return
        }

        drawIconRectFs.clear()
        drawIconRectFOuterLocations.clear()
        val currentScale = scale
        //region 预处理IconRects
        boxes.forEach { box ->/*该循环仅用以计算最优移动点信息*/
            val actualRect = calcActual(box,sWidth,sHeight)
            val viewRect = getViewRect(actualRect) ?: return@forEach
            // First pass: one icon square centred on each box, used only to measure and resolve
            // overlaps.
            RectF().apply {
                left = viewRect.centerX() - currentIconSize*deltaScale/2
                right = viewRect.centerX() + currentIconSize*deltaScale/2
                drawIconRectFOuterLocations.add(true)
                top = viewRect.centerY() - currentIconSize*deltaScale/2
                bottom = viewRect.centerY() + currentIconSize*deltaScale/2
                drawIconRectFs.add(this)
            }
        }
        // Returns shrunken copies; the second pass picks icons from this list by box index.
        val processedIconRects = adjustOverlappingRects(drawIconRectFs,drawIconRectFOuterLocations)
        //endregion

        boxes.forEachIndexed { index, box -> /*该循环用以输出绘制答案框等信息*/
            val actualRect: RectF = calcActual(box,sWidth,sHeight)
            val viewRect = getViewRect(actualRect) ?: return@forEachIndexed

            // The selected box gets a thicker outline only in check mode and outside snapshots.
            if (!inSnaping && inCheckMode) {
                if(currentEditingBox?.id == box.id) {
                    // Three times the edit width, so the selection stands out from the other
                    // marks.
                    editModeBoxPaint.strokeWidth = currentEditStrokeWidth*3

                    canvas.drawRoundRect(
                        viewRect,
                        currentCornerRadius,
                        currentCornerRadius,
                        editModeBoxPaint
                    )

                    if(currentMode == Mode.MARKING) {
                        drawIconRectF.left = viewRect.right - currentCornerMarkerRadius*deltaScale
                        drawIconRectF.right = viewRect.right + currentCornerMarkerRadius*deltaScale
                        drawIconRectF.top = viewRect.bottom - currentCornerMarkerRadius*deltaScale
                        drawIconRectF.bottom = viewRect.bottom + currentCornerMarkerRadius*deltaScale
                    }
                }
            }

            if(viewRect.right + currentIconSize*deltaScale > sWidth) {/*此时当前按钮应该绘制到内部*/
                drawIconRectF.right = viewRect.right
                drawIconRectF.left = drawIconRectF.right - currentIconSize*deltaScale
            }else{
                drawIconRectF.left = viewRect.right
                drawIconRectF.right = drawIconRectF.left + currentIconSize*deltaScale
            }
            drawIconRectF.top = viewRect.centerY() - currentIconSize*deltaScale/2
            drawIconRectF.bottom = viewRect.centerY() + currentIconSize*deltaScale/2

            // 根据题框状态选择对应图标
            val iconToDraw = when (box.status) {
                1 -> stateRightIcon
                2 -> stateWrongIcon
                else -> null
            }
            // runCatching discards any exception thrown while drawing one icon, so the remaining
            // boxes are still drawn.
            iconToDraw?.let { bitmap ->
                runCatching {
                    canvas.drawBitmap(
                        bitmap,
                        null,
                        processedIconRects[index], /*绘制经过处理后的bitmap*/
                        null
                    )
                }
                // 绘制答案之星
            }
        }
    }

    // dp转px
    private fun dpToPx(dp: Float): Float {
        // Multiplies by display density; at density 2, 4dp gives 8px.
        return dp * resources.displayMetrics.density
    }

    /**
     * Holds a single listener, replacing any earlier one.
     */
    fun setOnRectChangingListener(listener: (Boolean) -> Unit) {
        this.onRectChangingListener = listener
    }

    /**
     * Selecting a box only makes it the editing target and redraws.
     */
    private fun onEditBtnClicked(box: AnnotationBox) { /*处理点击答题框进入编辑模式*/
        enterEditMode(box)
    }

    /**
     * Selects a box by id; an unknown id is ignored.
     */
    fun onEditBtnClicked(boxId: Int) { /*触发位于view内部的按钮操作*/
        val box = boxes.find {
            it.id == boxId
        }
        if (box != null) {
            onEditBtnClicked(box)
        }
    }

    /**
     * Marks the selected box deleted, moves it from boxes to removedBoxes for allBoxes to report,
     * and clears the selection; it does nothing without a selection.
     */
    fun deleteEditingQuestion() {
        currentEditingBox?: return
        var index = -1
        boxes.forEachIndexed { _index, annotationBox ->
            if (currentEditingBox!!.id == annotationBox.id){
                annotationBox.del_status =  1
                index = _index
            }
        }
        if (index >= 0){
            val deletedBox = boxes.removeAt(index)
            removedBoxes.add(deletedBox)
        }
        currentEditingBox = null
        boxChanged = true
        invalidate()
    }

    /**
     * Writes the selected box's source rectangle back into its fractions before the view leaves
     * check mode.
     */
    fun commitEditingQuestion(){
        currentEditingBox?.let {
            calcRelative(it,sWidth,sHeight)
        }
        invalidate()
    }

    private fun isPointInDeleteIcon(box: AnnotationBox, viewX: Float, viewY: Float): Boolean {
        return false
    }

    /**
     * Commits a save. Boxes with ids below BASE_QUESTION_ID are removed if deleted, or have their
     * baseline reset if changed. Locally numbered boxes take the server id whose fakeId matches.
     * An empty pigaiIds list returns before ids are swapped and before removedBoxes is cleared.
     */
    fun updateIds(pigaiIds: List<PigaiResultId>) {
        val deletedBoxes = mutableListOf<AnnotationBox>()
        val changedBoxes = mutableListOf<AnnotationBox>()
        val newBoxes = mutableListOf<AnnotationBox>()
        for (box in boxes) {
            if (box.added()) {
                if (box.del_status > 0) {
                    deletedBoxes.add(box)
                    continue
                }
                if (box.stateChanged()) {
                    changedBoxes.add(box)
                }
                continue
            }
            if (box.del_status <= 0) {
                newBoxes.add(box)
            }
        }
        for (box in deletedBoxes) {
            boxes.remove(box)
        }
        for (box in changedBoxes) {
            box.rect_change_status = 0
            box.status_origin = box.status
            box.del_status = 0
        }
        if (pigaiIds.isEmpty()) return
        // 用服务端返回的id替换自动分配的临时id
        for (box in newBoxes) {
            for (resultId in pigaiIds) {
                if (resultId.fakeId == box.id) {
                    // A box with id 2000000003 and a result with fakeId 2000000003 and boxid 5512
                    // becomes id 5512, after which added() is true for it.
                    box.id = resultId.boxid
                    box.rect_change_status = 0
                    box.status_origin = box.status
                    box.del_status = 0
                }
            }
        }
        removedBoxes.clear()
        invalidate()
    }

    /**
     * Returns -1 when no box is selected; otherwise 0, 1 or 2.
     */
    fun currentEditingBoxStatus(): Int {
        return currentEditingBox?.status ?: -1
    }

    /**
     * Shrinks copies of the rectangles until no pair overlaps by more than
     * SCALED_MAX_OVERLAP_ALLOWED, making at most 100 passes over all pairs. Two 40×40 icons
     * overlapping by 20 with a limit of 12 leave an excess of 8, so each loses 4 pixels of width
     * and becomes 36×36.
     */
    fun adjustOverlappingRects(
        rects: List<RectF>,
        flags: List<Boolean>
    ): List<RectF> {
        require(rects.size == flags.size) { "rects和flags的大小必须一致" }

        val adjustedRects = rects.map { RectF(it) }.toMutableList()
        val n = adjustedRects.size
        // Ratios come from the untouched input, so repeated shrinking keeps each icon's original
        // shape.
        val initialRectAspectRatios = rects.map { it.width() / it.height() }

        var wasAdjusted = true
        var iterationCount = 0

        // Stops after a pass with no change, or after 100 passes if overlaps keep getting fixed.
        while (wasAdjusted && iterationCount < 100) {
            wasAdjusted = false
            iterationCount++

            for (i in 0 until n) {
                for (j in i + 1 until n) {
                    val rect1 = adjustedRects[i]
                    val rect2 = adjustedRects[j]
                    val overlap = calculateOverlapAmount(rect1, rect2)
                    if (overlap > SCALED_MAX_OVERLAP_ALLOWED) {
                        shrinkRectByAmount(
                            rect1, rect2,
                            overlap - SCALED_MAX_OVERLAP_ALLOWED,
                            flags[i], flags[j],
                            initialRectAspectRatios[i], initialRectAspectRatios[j]
                        )
                        wasAdjusted = true
                    }
                }
            }
        }
        return adjustedRects
    }

    /**
     * Measures overlap as the smaller of the horizontal and vertical overlaps, and treats mere
     * touching as none. For (0, 0, 40, 40) and (30, 10, 70, 50) the x overlap is 10 and the y
     * overlap is 30, giving 10.
     */
    private fun calculateOverlapAmount(rect1: RectF, rect2: RectF): Float {
        // 接触状态视为无重叠（当overlapX和overlapY任一为0时）
        val overlapX = if (rect1.right > rect2.left && rect1.left < rect2.right) {
            min(rect1.right, rect2.right) - max(rect1.left, rect2.left)
        } else {
            0f
        }.toFloat()

        val overlapY = if (rect1.bottom > rect2.top && rect1.top < rect2.bottom) {
            min(rect1.bottom, rect2.bottom) - max(rect1.top, rect2.top)
        } else {
            0f
        }.toFloat()

        // 只有当两个维度重叠长度都大于0时，才计算重叠值
        return if (overlapX > 0 && overlapY > 0) min(overlapX, overlapY) else 0f
    }

    /**
     * The excess is split evenly between the two rectangles.
     */
    private fun shrinkRectByAmount(
        rect1: RectF, rect2: RectF,
        excessOverlap: Float,
        flag1: Boolean, flag2: Boolean,
        aspectRatio1: Float, aspectRatio2: Float
    ) { // 两个矩形各收缩超出重叠量的一半
        shrinkSingleRect(rect1, excessOverlap / 2f, flag1, aspectRatio1)
        shrinkSingleRect(rect2, excessOverlap / 2f, flag2, aspectRatio2)
    }


    /**
     * Width drops by shrinkAmount but never below 1, and height follows from the original aspect
     * ratio. flag true keeps the left edge, false keeps the right, and the vertical centre stays
     * fixed either way.
     */
    private fun shrinkSingleRect(
        rect: RectF,
        shrinkAmount: Float,
        flag: Boolean,
        aspectRatio: Float
    ) {
        val originalWidth = rect.width()
        val originalHeight = rect.height()
        val newWidth = max(1f, originalWidth - shrinkAmount)
        val newHeight = newWidth / aspectRatio

        if (flag) { // 向左收缩
            val centerY = (rect.top + rect.bottom) / 2f
            rect.right = rect.left + newWidth
            rect.top = centerY - newHeight / 2f
            rect.bottom = centerY + newHeight / 2f
        } else { // 向右收缩
            val centerY = (rect.top + rect.bottom) / 2f
            rect.left = rect.right - newWidth
            rect.top = centerY - newHeight / 2f
            rect.bottom = centerY + newHeight / 2f
        }
    }

    /**
     * Maps the top-left and bottom-right source corners to view coordinates; it returns null if
     * either cannot be mapped.
     */
    private fun getViewRect(actualRect: RectF): RectF?{
        val topLeft = sourceToViewCoord(PointF(actualRect.left, actualRect.top))
        val bottomRight = sourceToViewCoord(PointF(actualRect.right, actualRect.bottom))
        return if (topLeft!=null && bottomRight != null){
            RectF(
                topLeft.x,
                topLeft.y,
                bottomRight.x,
                bottomRight.y
            )
        } else null
    }

    /**
     * Hit-tests in source pixels: the box is laid out if needed and the touch is mapped onto the
     * image; a touch that cannot be mapped never hits.
     */
    private fun isPointInRect(box: AnnotationBox, viewX: Float, viewY: Float): Boolean {
        val actualRect = calcActual(box,sWidth,sHeight)
        val sourceCoord = viewToSourceCoord(viewX, viewY) ?: return false
        val x = sourceCoord.x
        val y = sourceCoord.y
        return actualRect.contains(x,y)
    }

    private fun isPointInRect(box: QuestionBox, viewX: Float, viewY: Float): Boolean {
        val actualRect = calcActual(box,sWidth,sHeight)
        val sourceCoord = viewToSourceCoord(viewX, viewY) ?: return false
        val x = sourceCoord.x
        val y = sourceCoord.y
        return actualRect.contains(x,y)
    }

    private fun isPointInCorner(box: AnnotationBox, viewX: Float, viewY: Float): Int {
        return -1
    }
}
