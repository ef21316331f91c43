/*
 * Draws a character's stroke order from JSON holding SVG stroke outlines and median polylines.
 * setStrokesBySvg parses the JSON after layout, scaling by the view width into stroke Paths, their
 * bounds, a PathMeasure per median, and each median's start and end points. onDraw paints every
 * outline grey, then composites inside a layer. The strokes revealed so far (indices up to
 * currIndex) form the destination bitmap, and the current median traced to `progress` forms the
 * source bitmap, joined with SRC_IN so the trace shows only inside revealed stroke shapes.
 * nextStep, checkPass, startFirst and repeat move currIndex and either set progress or animate it
 * from 0 to 1, while inRunningAnimation and inRepeating block overlapping steps.
 */
package com.jj.common.widget

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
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
import androidx.core.view.doOnLayout
import com.jj.common.utils.Logger
import com.jj.common.utils.pxFloat
import com.jj.common.utils.toastCError
import org.json.JSONObject

@SuppressLint("DrawAllocation")
class StrokeOrderView2Backup3 @JvmOverloads constructor(ctx:Context, attrs:AttributeSet? = null, defStyleAttr:Int = 0) :
    View(ctx, attrs, defStyleAttr){
    /**
     * strokePaths, strokePathRectFs, medians and medianMeasures are parallel lists indexed by
     * stroke number.
     */
    private val strokePaths = ArrayList<Path>()
    private val strokePathRectFs = ArrayList<RectF>()
    private val medians = ArrayList<Path>()
    private val strokePaint = Paint()
    private val medianPaint = Paint()
    private var medianMeasures = ArrayList<PathMeasure>()
    private val tempPath = Path()
    /**
     * Two entries per median, its first and last point, so stroke k's ends are points[2k] and
     * points[2k+1].
     */
    private val points = arrayListOf<Point>()
    /**
     * -1 means no stroke is revealed; otherwise the index of the stroke being traced.
     */
    private var currIndex = 0
    /**
     * Fraction from 0 to 1 of the current median's length that onDraw traces.
     */
    private var progress = 0f
    private var inRepeating = false
    private var inRunningAnimation = false
    private var stepAnimator: ValueAnimator? = null

    /**
     * Off-screen bitmaps are created lazily in onDraw at the measured size and reused across
     * frames.
     */
    var srcCanvas: Canvas? = null
    var srcPaint = Paint()
    var srcBmp: Bitmap? = null
    var dstCanvas: Canvas? = null
    var dstPaint = Paint()
    var dstBmp: Bitmap? = null
    var clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    var srcMode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    var porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    var drawLinePaint = Paint()

    init{
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.FILL
        strokePaint.color = Color.parseColor("#D3D3D3")
        medianPaint.isAntiAlias = true
        medianPaint.style = Paint.Style.FILL
        medianPaint.color = Color.BLACK
        srcPaint.isAntiAlias = true
        srcPaint.strokeWidth = 100f
        srcPaint.style = Paint.Style.STROKE
        srcPaint.color = Color.BLACK
        dstPaint.isAntiAlias = true
        dstPaint.style = Paint.Style.FILL
        dstPaint.color = Color.BLACK
        drawLinePaint.color = Color.parseColor("#80FF0000")
        drawLinePaint.style = Paint.Style.STROKE
        drawLinePaint.strokeWidth = 1.pxFloat()
    }

    private val tempBounds = RectF()

    /**
     * Parsing waits until the view is laid out, since it scales by the width.
     */
    fun setStrokesBySvg(svgJson:String) = doOnLayout { _ ->
        strokePaths.clear()
        strokePathRectFs.clear()
        medians.clear()
        medianMeasures.clear()
        points.clear()
        val paths = ArrayList<String>()
        parseSvgJson(svgJson, paths, medians, points)
        paths.forEach {
            strokePaths.add(PathParser.createPathFromPathData(it))
        }
        strokePaths.forEach{
            val rect = RectF()
            it.computeBounds(rect, true)
            strokePathRectFs.add(rect)
        }
        medians.forEach {
            medianMeasures.add(PathMeasure(it, false))
        }
        // With currIndex -1, onDraw clears both bitmaps, draws no revealed strokes and skips the
        // median trace, so only the grey outlines and their bounds appear.
        currIndex = -1
        progress = 1f
        postInvalidate()
    }

    fun currentStepStrokePath(): Path? {
        // Besides returning the first outline, this rewinds currIndex to 0, which changes what
        // currentStepStrokePathRect returns.
        currIndex = 0
        return strokePaths.getOrNull(0)
    }

    fun currentStepStrokePathRect(): RectF? {
        return strokePathRectFs.getOrNull(currIndex)
    }

    fun reset(){
        currIndex = 0
        progress = 0f
    }

    /**
     * Advances one stroke unless a step is already running or the last stroke is shown, in which
     * case an error toast appears instead.
     */
    fun nextStep(runAnimation: Boolean = false){
        if(inRepeating || inRunningAnimation){
            return
        }
        if(currIndex == strokePaths.size - 1){
            "已绘制完毕".toastCError()
            return
        }

        currIndex++
        if(runAnimation) {
            progress = 0f
            runStepAnimation()
        }else{
            progress = 1f
            postInvalidate()
        }
    }

    private fun runStepAnimation(
        start: (() -> Unit)? = null,
        end: (() -> Unit)? = null
    ){
        // Cancelling before setting inRunningAnimation lets the old animator's cancel and end
        // callbacks run first, so they cannot clear the flag for the new one.
        stepAnimator?.cancel()
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        stepAnimator = valueAnimator
        valueAnimator.duration = 1500
        // Each update pauses the calling thread 60 ms before invalidating, which stretches how
        // often frames arrive.
        valueAnimator.addUpdateListener {
            progress = it.animatedValue as Float
            sleepAnimation()
            postInvalidate()
        }
        inRunningAnimation = true
        start?.invoke()
        valueAnimator.start()
        valueAnimator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                Log.d("zuo", "anim start")
                progress = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                Log.d("zuo", "anim end")
                inRunningAnimation = false
                end?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                inRunningAnimation = false
            }

            override fun onAnimationRepeat(animation: Animator) {
                Log.d("zuo", "anim repeat")
                progress = 0f
            }
        })
    }

    /**
     * Replays the median of currIndex, then resets progress to 0. The trace already drawn into
     * srcBmp stays unless currIndex is 0 or less, since only then does onDraw clear that bitmap.
     */
    private fun start(){
        if(currIndex >= strokePaths.size){
            return
        }
        runStepAnimation({
        },{
            progress = 0f
            postInvalidate()
        })
    }

    fun startFirst(){
        currIndex = 0
        runStepAnimation({
        },{
            progress = 0f
            postInvalidate()
        })
    }

    /**
     * With no strokes and currIndex -1 this is also true, because -1 >= -1.
     */
    fun isFinished(): Boolean{
        return currIndex >= strokePaths.size - 1
    }

    /**
     * Advances and animates the next stroke whatever the given points are, like checkPass(true).
     */
    fun check(points: List<Point>){
        if(currIndex >= strokePaths.size - 1) {
            return
        }
        currIndex++
        start()
    }

    /**
     * A pass moves on to animate the next stroke; a failure replays the current one.
     */
    fun checkPass(pass: Boolean){
        if(pass){
            if(currIndex >= strokePaths.size - 1) {
                return
            }
            currIndex++
            start()
        }else{
            start()
        }
    }

    /**
     * Shows the next stroke fully for 500 ms, then steps back. dstBmp is erased because onDraw
     * only adds shapes to it, so the briefly revealed stroke would otherwise stay visible.
     */
    fun repeat(){
        if(currIndex == strokePaths.size - 1){
            "已绘制完毕".toastCError()
            return
        }
        inRepeating = true
        progress = 1f
        currIndex++
        postInvalidate()
        postDelayed({
            currIndex--
            dstBmp?.eraseColor(Color.TRANSPARENT)
            postInvalidate()
            inRepeating = false
        }, 500)
    }

    override fun onDraw(canvas:Canvas) {
        super.onDraw(canvas)
        // At index 0 or below, both bitmaps are wiped each frame so no trace from an earlier run
        // carries over.
        if(currIndex <= 0){
            dstPaint.xfermode = clearMode
            dstCanvas?.drawPaint(dstPaint)
            srcPaint.xfermode = clearMode
            srcCanvas?.drawPaint(srcPaint)
        }
        // flip the y axis so the svg coordinates are drawn upright
        val y = measuredHeight * 0.875f
        // Points map to screen y = 0.875 * measuredHeight - svgY; with height 800, svgY 0 lands at
        // 700 and svgY 700 at 0.
        val tempSaveCount = canvas.save()
        canvas.scale(1f, -1f)
        canvas.translate(0f, -y)
        strokePaths.forEach {
            canvas.drawPath(it, strokePaint)
        }
        strokePathRectFs.forEach {
            canvas.drawRect(it, drawLinePaint)
        }
        canvas.restoreToCount(tempSaveCount)
        val width = measuredWidth
        val height = measuredHeight
        // The layer keeps the SRC_IN composite from reaching the grey outlines already on the
        // canvas.
        val layerCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        if(dstBmp == null) {
            dstBmp = createBitmap(width, height)
            dstCanvas = Canvas(dstBmp!!)
        }
        dstPaint.xfermode = srcMode
        val saveCount = dstCanvas!!.save()
        dstCanvas!!.scale(1f, -1f)
        dstCanvas!!.translate(0f, -y)
        // Fills every stroke from 0 through currIndex in SRC mode; with currIndex 2, strokes 2, 1
        // and 0 are drawn.
        for(i in strokePaths.size - 1 downTo  0){
            if(!(i <= currIndex && currIndex < strokePaths.size)){
                continue
            }
            dstCanvas!!.drawPath(strokePaths[i], dstPaint)
        }
        dstCanvas!!.restoreToCount(saveCount)
        dstPaint.xfermode = null
        Log.d("zuo", "dstBmp over")
        // The dstBmp drawn into the layer becomes the destination whose alpha SRC_IN uses when
        // srcBmp is drawn next.
        canvas.drawBitmap(dstBmp!!, 0f, 0f, medianPaint)
        medianPaint.xfermode = porterDuffXfermode
        if(srcBmp == null) {
            srcBmp = createBitmap(width, height)
            srcCanvas = Canvas(srcBmp!!)
        }
        srcPaint.xfermode = srcMode
        val srcSaveCount = srcCanvas!!.save()
        srcCanvas!!.scale(1f, -1f)
        srcCanvas!!.translate(0f, -y)
        if(medianMeasures.isNotEmpty() && currIndex >= 0) {
            Log.d("zuo", "index->$currIndex, progress->$progress")
            // A start dot of radius 20 marks the median's first point, and a radius-30 end dot is
            // added once progress passes 0.95.
            drawBackbonePointCircle(currIndex * 2, 20f)
            if(progress > 0.95){
                drawBackbonePointCircle(currIndex * 2 + 1, 30f)
            }
            tempPath.reset()
            // getSegment copies the leading part of the median; with length 300 and progress 0.5,
            // the first 150 px go into tempPath, starting with a moveTo.
            medianMeasures[currIndex].getSegment(0f,
                medianMeasures[currIndex].length * progress,
                tempPath,
                true
            )
            srcCanvas!!.drawPath(tempPath, srcPaint)
        }
        srcCanvas!!.restoreToCount(srcSaveCount)
        srcPaint.xfermode = null
        Log.d("zuo", "srcBmp over")
        canvas.drawBitmap(srcBmp!!, 0f, 0f, medianPaint)
        medianPaint.xfermode = null
        canvas.restoreToCount(layerCount)
    }

    /**
     * srcPaint is switched to FILL only for the dot and set back to STROKE so the median is still
     * drawn as a 100 px wide line.
     */
    private fun drawBackbonePointCircle(index: Int, radius:Float){
        srcPaint.style = Paint.Style.FILL
        srcCanvas!!.drawCircle(
            points[index].x.toFloat(),
            points[index].y.toFloat(),
            radius,
            srcPaint
        )
        srcPaint.style = Paint.Style.STROKE
    }

    /**
     * Plays every median one after another from the start; each animator's updates set currIndex
     * to its own index.
     */
    private fun startAnimation(){
        val animatorSet = createAnimation()
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                Log.d("zuo", "anim start")
                progress = 0f
                currIndex = 0
            }

            override fun onAnimationEnd(animation: Animator) {
                Log.d("zuo", "anim end")
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                Log.d("zuo", "anim repeat")
                progress = 0f
                currIndex = 0
            }
        })
    }

    /**
     * One 1500 ms animator per median, so n strokes take n * 1.5 s.
     */
    private fun createAnimation(): AnimatorSet{
        val animatorSet = AnimatorSet()
        val list = ArrayList<Animator>()
        medians.forEachIndexed { index, _ ->
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.addUpdateListener {
                progress = it.animatedValue as Float
                currIndex = index
                sleepAnimation()
                postInvalidate()
            }
            valueAnimator.duration = 1500
            list.add(valueAnimator)
        }
        animatorSet.playSequentially(list)
        return animatorSet
    }

    private fun sleepAnimation(){
        try {
            Thread.sleep(60)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Expects "strokes" as an array of SVG path strings and "medians" as an array of point lists,
     * each point an array of two integers.
     */
    private fun parseSvgJson(svgJson:String, paths:ArrayList<String>, medians:ArrayList<Path>, points:ArrayList<Point>) {
        val jsonObject = JSONObject(svgJson)
        // Depends on layout, which setStrokesBySvg waits for.
        val size = measuredWidth
        val strokeArray = jsonObject.getJSONArray("strokes")
        for(i in 0 until strokeArray.length()){
            val stroke = strokeArray.getString(i)
            paths.add(stroke.transformStrokeString(size))
        }
        val mediansArray = jsonObject.getJSONArray("medians")
        for(i in 0 until mediansArray.length()){
            val medianArray = mediansArray.getJSONArray(i)
            val path = Path()
            for(j in 0 until medianArray.length()){
                val point = medianArray.getJSONArray(j)
                // Median coordinates scale linearly; with width 800, 512 becomes 400.
                val x = point.getInt(0) / SVG_STROKE_WIDTH * size
                val y = point.getInt(1) / SVG_STROKE_HEIGHT * size
                if(j == 0){
                    path.moveTo(x, y)
                    points.add(Point(x.toInt(), y.toInt()))
                }else{
                    path.lineTo(x, y)
                }
                // A one-point median hits both branches and still adds two points, keeping the
                // two-per-stroke indexing.
                if(medianArray.length() - 1 == j){
                    points.add(Point(x.toInt(), y.toInt()))
                }
            }
            medians.add(path)
        }
    }

    /**
     * Rescales the numbers in an SVG path string by newHeight / 1024, keeping command letters and
     * non-digit tokens as they are. A zero or negative size returns the string unchanged.
     */
    private fun String.transformStrokeString(newHeight:Int):String{
        if(newHeight <= 0){
            return this
        }
        val split = this.split(" ")
        val list = ArrayList<String>()
        var j = 0
        for(s in split) {
            // Only tokens made wholly of digits are scaled, so negative or decimal numbers pass
            // through unscaled.
            if(!TextUtils.isDigitsOnly(s)) {
                list.add(s)
                continue
            }
            j++
            val valueX = s.toInt()
            val temp = if(j % 2 == 0) {
                valueX
            }else{
                valueX
            }
            // With newHeight 800, token 256 becomes 200; the float result is truncated toward
            // zero.
            val newValueX = (((temp * 1f / SVG_STROKE_WIDTH) * newHeight)).toInt().toString()
            list.add(newValueX)
        }
        val stringBuilder = StringBuilder()
        list.forEach{
            stringBuilder.append(it).append(" ")
        }
        // Drops the trailing space left by the join loop.
        stringBuilder.deleteCharAt(stringBuilder.length-1)
        Logger.d("origin:${this}")
        Logger.d("new   :$stringBuilder")
        return stringBuilder.toString()
    }
}
