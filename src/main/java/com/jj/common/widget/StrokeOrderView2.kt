/*
 * Animates a stroke-order hint for one character. JSON supplies outline paths and centre-line
 * point lists in a 1024-unit space, and setStrokesBySvg scales them by the view width into
 * per-stroke lists kept in the same order. onDraw paints every outline in light grey. It then uses
 * an offscreen layer to overlay the current outline (from dstBmp) and a thick line that grows
 * along that stroke's median (from srcBmp), keeping only where the two overlap. A ValueAnimator
 * drives progress from 0 to 1 for each step and triggers redraws. Callers load strokes, call start
 * or startFirst, then report each attempt through checkPass until isFinished.
 */
package com.jj.common.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.graphics.PathParser
import androidx.core.graphics.createBitmap
import androidx.core.graphics.toColorInt
import androidx.core.view.doOnLayout
import com.jj.common.utils.Logger
import com.jj.common.utils.pxFloat
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class StrokeOrderView2 : View {

    /**
     * Outlines, their bounds, medians and medianMeasures share one index per stroke; the parser
     * fills them in JSON order.
     */
    private val strokePaths = ArrayList<Path>()
    private val strokePathRectFs = ArrayList<RectF>()
    private val medians = ArrayList<Path>()

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = "#D3D3D3".toColorInt()
    }
    private val medianPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.BLACK
    }
    private var medianMeasures = ArrayList<PathMeasure>()

    /**
     * Reused every frame to hold the current median segment, so onDraw allocates no path.
     */
    private val tempPath = Path()
    private var currIndex: Int = 0
    private var progress: Float = 0f
    private var animator: ValueAnimator? = null
    /**
     * True from just before an animator starts until it ends or is cancelled; onDraw reads it to
     * pick the current outline's alpha.
     */
    private var inRunningAnimation: Boolean = false

    /**
     * Two entries per median, its first and last point, so stroke i uses points[2i] and
     * points[2i+1].
     */
    private val points = ArrayList<Point>()
    private var srcPaint: Paint
    private var dstPaint: Paint
    private var drawLinePaint: Paint

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        // Draws the growing median line; its 100 px width does not scale with the view, and
        // drawBackbonePointCircle switches it to FILL only briefly.
        srcPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = 100f
            style = Paint.Style.STROKE
            color = Color.BLACK
        }
        dstPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.BLACK
        }
        drawLinePaint = Paint().apply {
            color = "#80FF0000".toColorInt()
            style = Paint.Style.STROKE
            strokeWidth = 1.pxFloat()
        }
    }

    /**
     * Clears every list before parsing so the per-stroke indices stay aligned, then restarts at
     * the first stroke. Parsing waits until the view is laid out, since it scales by the width.
     */
    fun setStrokesBySvg(svgJson: String) {
        doOnLayout { _ ->
            strokePaths.clear()
            strokePathRectFs.clear()
            medians.clear()
            medianMeasures.clear()
            points.clear()

            val list = ArrayList<String>()
            parseSvgJson(svgJson, list, medians, points)

            list.forEach { strokePaths.add(PathParser.createPathFromPathData(it)) }

            strokePaths.forEach {
                val rectF = RectF()
                it.computeBounds(rectF, true)
                strokePathRectFs.add(rectF)
            }

            medians.forEach {
                medianMeasures.add(PathMeasure(it, false))
            }

            reset()
            postInvalidate()
        }
    }

    /**
     * Bounds are in scaled data coordinates, before onDraw's vertical flip; null once every stroke
     * is done or when none are loaded.
     */
    fun currentStepStrokePathRect(): RectF? {
        return strokePathRectFs.getOrNull(currIndex)
    }

    fun reset() {
        currIndex = 0
        progress = 0f
    }

    private fun runStepAnimation(start: (() -> Unit)? = null, end: (() -> Unit)? = null) {
        // Progress runs 0 to 1 over 1500 ms. Each update sleeps 60 ms first, so there are at most
        // about 16 updates per second. A step still running is cancelled first.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator!!.duration = 1500L
        animator!!.addUpdateListener {
            progress = it.animatedValue as Float
            sleepAnimation()
            postInvalidate()
        }
        // Set after the old animator is cancelled, so that animator's end handlers, which clear
        // the flag, cannot clear it for the new step.
        inRunningAnimation = true

        animator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                Logger.d("onAnimationStart")
                progress = 0f
                start?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                inRunningAnimation = false
                Logger.d("onAnimationEnd")
                animationEnd?.invoke()
                end?.invoke()
            }

            // The platform follows a cancel with onAnimationEnd, so a cancelled step reaches the
            // end callbacks through both handlers.
            override fun onAnimationCancel(animation: Animator) {
                Logger.d("onAnimationCancel")
                inRunningAnimation = false
                animationEnd?.invoke()
                end?.invoke()
            }

            override fun onAnimationRepeat(animation: Animator) {
                Logger.d("onAnimationRepeat")
                progress = 0f
                start?.invoke()
            }
        })
        animator!!.start()
        // The view-level start callback runs once per step, after animator.start() returns.
        animationStart?.invoke()
    }

    fun start() {
        // Erases srcBmp so the previous median line and dots vanish before the replay; before the
        // first draw srcCanvas is null and this does nothing.
        srcPaint.xfermode = clearMode
        srcCanvas?.drawPaint(srcPaint)
        srcPaint.xfermode = null

        Logger.d("start")
        runStepAnimation({}) {
            progress = 0f
            postInvalidate()
        }
    }

    /**
     * Unlike start, this leaves srcBmp as it is; onDraw itself wipes both bitmaps when the clamped
     * index is 0 or less.
     */
    fun startFirst() {
        currIndex = 0
        runStepAnimation({}) {
            progress = 0f
            postInvalidate()
        }
    }

    fun isFinished(): Boolean {
        // True once currIndex passes the last stroke, and at once when no strokes are loaded (0 >
        // -1).
        return currIndex > strokePaths.size - 1
    }

    /**
     * A pass moves to the next stroke and animates it, or stops without animating after the last
     * one; a fail replays the same stroke.
     */
    fun checkPass(pass: Boolean) {
        if (pass) {
            currIndex++
            if (currIndex > strokePaths.size - 1) {
                return
            }
            start()
        } else {
            start()
        }
    }

    private var animationStart: (() -> Unit)? = null
    private var animationEnd: (() -> Unit)? = null

    fun onAnimationListener(start: (() -> Unit)? = null, end: (() -> Unit)? = null) {
        animationStart = start
        animationEnd = end
    }

    override fun onDraw(originCanvas: Canvas) {
        super.onDraw(originCanvas)

        var index = currIndex
        // Clamped so the last stroke stays shown after isFinished; with no strokes the index
        // becomes -1.
        if (index > strokePaths.size - 1) index = strokePaths.size - 1

        // On the first stroke, or with none, both bitmaps are wiped so earlier runs leave no
        // marks.
        if (index <= 0) {
            dstPaint.xfermode = clearMode
            dstCanvas?.drawPaint(dstPaint)
            srcPaint.xfermode = clearMode
            srcCanvas?.drawPaint(srcPaint)
        }
        // The flip maps data y to trY - y, so data y points up from a baseline at 7/8 of the
        // height; for example, height 400 gives trY 350, and y 100 lands at 250.
        val trY = measuredHeight * 0.875f
        originCanvas.save()
        originCanvas.scale(1f, -1f)
        originCanvas.translate(0f, -trY)
        strokePaths.forEach {
            originCanvas.drawPath(it, strokePaint)
        }
        originCanvas.restore()

        // The layer holds only the two bitmaps, so SRC_IN later intersects them rather than the
        // grey outlines beneath.
        val layer = originCanvas.saveLayer(
            0f, 0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(), null
        )

        // Created lazily at the first draw with the measured size and never resized afterwards.
        if (dstBmp == null) {
            dstBmp = createBitmap(measuredWidth, measuredHeight)
            dstCanvas = Canvas(dstBmp!!)
        }
        dstPaint.xfermode = srcMode
        dstCanvas!!.let {
            val save = it.save()
            it.scale(1f, -1f)
            it.translate(0f, -trY)

            // SRC overwrites pixels inside the current outline: half-transparent black while
            // animating, fully transparent otherwise, which hides that stroke's line in the
            // result.
            if (index in 0..strokePaths.size - 1) {
                if (inRunningAnimation) {
                    dstPaint.color = "#80000000".toColorInt()
                } else {
                    dstPaint.color = Color.TRANSPARENT
                }
                it.drawPath(strokePaths[index], dstPaint)

            }
            it.restoreToCount(save)
        }
        dstPaint.xfermode = null
        Log.d("zuo", "dstBmp over")
        originCanvas.drawBitmap(dstBmp!!, 0f, 0f, medianPaint)

        // SRC_IN keeps a srcBmp pixel only where the layer already has alpha, at the product of
        // both alphas, and clears the rest of the layer.
        medianPaint.xfermode = porterDuffXfermode
        if (srcBmp == null) {
            srcBmp = createBitmap(measuredWidth, measuredHeight)
            srcCanvas = Canvas(srcBmp!!)
        }

        srcPaint.xfermode = srcMode
        srcCanvas!!.let {
            val save = it.save()
            it.scale(1f, -1f)
            it.translate(0f, -trY)

            if (medianMeasures.isNotEmpty() && index >= 0) {
                Log.d("zuo", "index->$index, progress->${progress}")

                // A dot marks the median's start on every frame, and a larger dot marks its end
                // once the line is nearly complete.
                drawBackbonePointCircle((index * 2), 20f)
                if (progress > 0.95) {
                    drawBackbonePointCircle(index * 2 + 1, 30f)
                }
                tempPath.reset()
                medianMeasures[index].apply {
                    // Takes the median from its start to progress times its length; for example,
                    // length 200 at progress 0.5 gives the first 100 px. srcBmp is not cleared
                    // between frames, so earlier shorter segments stay beneath it.
                    getSegment(0f, length * progress, tempPath, true)
                }
                it.drawPath(tempPath, srcPaint)
            }
            it.restoreToCount(save)
        }
        srcPaint.xfermode = null
        Log.d("zuo", "srcBmp over")
// 外部canvas

        originCanvas.drawBitmap(srcBmp!!, 0f, 0f, medianPaint)

        medianPaint.xfermode = null
        originCanvas.restoreToCount(layer)
    }


    // 画骨骼点
    private fun drawBackbonePointCircle(index: Int, radius: Float) {
        // FILL is needed for a solid dot, and STROKE is restored because the same paint draws the
        // median line right after.
        srcPaint.style = Paint.Style.FILL
        srcCanvas!!.drawCircle(
            points[index].x.toFloat(),
            points[index].y.toFloat(),
            radius, srcPaint
        )
        srcPaint.style = Paint.Style.STROKE
    }


    private fun sleepAnimation() {
        // Blocks the thread running the update listener; an interrupt is only logged, and the
        // frame goes on.
        try {
            Thread.sleep(60)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    private fun parseSvgJson(
        json: String,
        list: ArrayList<String>,
        medians: ArrayList<Path>,
        points: ArrayList<Point>
    ) {
        val root = JSONObject(json)
        // The width scales both axes, so the 1024-unit square stays square.
        val newHeight: Int = measuredWidth
        val strokes = root.getJSONArray("strokes")

        for (j in 0 until strokes.length()) {
            var stroke: String = strokes.getString(j)
            stroke = transformStrokeString(stroke, newHeight)

            list.add(stroke)
        }
        val medians2 = root.getJSONArray("medians")
        for (i in 0 until medians2.length()) {
            val median = medians2.getJSONArray(i)
            val path = Path()
            for (j in 0 until median.length()) {
                val point: JSONArray = median.getJSONArray(j)
                // For example, width 300 maps the point [512, 768] to (150, 225); the stored
                // endpoints are truncated to ints.
                val x: Float = point.getInt(0) / 1024f * newHeight
                val y: Float = point.getInt(1) / 1024f * newHeight
                if (j == 0) {
                    path.moveTo(x, y)

                    points.add(Point(x.toInt(), y.toInt()))
                } else {
                    path.lineTo(x, y)
                }
                // This is not an else branch, so a single-point median records that point as both
                // start and end and still adds two entries.
                if ((median.length() - 1) == j) {
                    points.add(Point(x.toInt(), y.toInt()))
                }
            }
            medians.add(path)
        }
    }

    private fun transformStrokeString(stroke: String, newHeight: Int): String {
        // A width of 0 or less means there is nothing to scale by, so the string is returned
        // unchanged.
        if (newHeight <= 0) return stroke
        val arr: List<String> = stroke.split(" ")
        val list = ArrayList<String>()
        var count = 0
        for (s in arr) {
            s.run {
                // Tokens that are not plain digits, such as commands or numbers with a sign or
                // decimal point, are kept as they are and do not advance count.
                if (!TextUtils.isDigitsOnly(this)) {
                    list.add(s)
                    continue
                }
            }
            count++
            val number = s.toInt()
            // count alternates between x and y, both scaled by the same factor and truncated; for
            // example, width 512 turns 300 into 150.
            if (count % 2 == 0) {
                val y = number * 1f / 1024 * newHeight
                list.add(y.toInt().toString())
            } else {
                val x = number * 1f / 1024 * newHeight
                list.add(x.toInt().toString())
            }
        }
        val newStroke = StringBuilder()
        list.forEach {
            newStroke.append(it).append(" ")
        }
        // Removes the space appended after the last token.
        newStroke.deleteCharAt(newStroke.length - 1)
        Logger.d("origin:$stroke")
        Logger.d("new   :$newStroke")
        return newStroke.toString()
    }

    /**
     * clearMode wipes a bitmap, and srcMode overwrites pixels with the paint's own colour and
     * alpha.
     */
    private var clearMode  = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private var srcMode  = PorterDuffXfermode(PorterDuff.Mode.SRC)
    private var porterDuffXfermode: PorterDuffXfermode =
        PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    private var srcBmp: Bitmap? = null
    private var srcCanvas: Canvas? = null
    private var dstBmp: Bitmap? = null
    private var dstCanvas: Canvas? = null
}
