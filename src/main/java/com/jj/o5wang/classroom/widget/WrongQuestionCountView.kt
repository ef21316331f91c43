/*
 * Draws integer counts as a vertical bar chart: column names along the bottom, dashed grid lines
 * with step labels on the left, and each bar topped by its value. setDatas takes parallel name and
 * count lists, derives the grid row count from the largest count and requests layout, while reset
 * clears the lists. onMeasure sets the height from that row count and splits the available width
 * into equal column slots. onDraw then places labels, grid lines and bars using those measured
 * sizes.
 */
package com.jj.o5wang.classroom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.jj.common.utils.Logger
import com.jj.common.utils.px
import com.jj.common.utils.pxFloat
import com.jj.common.utils.sp2pxFloat

class WrongQuestionCountView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                          defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val lineColor = Color.parseColor("#FFE4E7EF")
    private val countTextSize = 12
    private val countTextColor = Color.parseColor("#FF8E93A3")
    private val countTextMargin = px(8)

    private val dateTextSize = 12
    private val dateTextColor = countTextColor
    private val dateTextMargin = px(10)

    private val dateBarColor = Color.parseColor("#FF0396FF")
    private val dateBarTextColor = dateBarColor
    private val dateBarTextSize = 12

    private val DEFAULT_Y_ITEM_COUNT = 6 // 默认y轴Item个数
    private var yItemCount = DEFAULT_Y_ITEM_COUNT // y轴Item个数
    private var yItemHeight = pxFloat(16)
    // Row height, label column width and x label height share one value. onDraw steps grid rows by
    // yItemWidth but bars by yItemHeight, so changing only one of them misaligns bars and grid.
    private var yItemWidth = yItemHeight
    private var xItemHeight = yItemWidth // x轴Item Height
    private var xItemWidth = 0 // x轴Item Width

    private var yMaxData = 0 // y轴最大值
    private var xItemMargin = px(10)         // x轴Item之间的间隔
    private var yItemMargin = px(8)         // y轴Item之间的间隔
    private val marginBetweenX0AndY = px(8) // x=0轴与y轴的间隔
    private val marginBetweenXAndY0 = px(4) // x轴与y=0轴的间隔
    private val barWidth = yItemHeight
    private var yProgress = 0F

    private var drawXTextPaint = Paint(Paint.ANTI_ALIAS_FLAG) // x轴文字画笔
    private var drawYTextPaint = Paint(Paint.ANTI_ALIAS_FLAG) // y轴文字画笔
    private var drawLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var drawBarPaint = Paint()

    // Initializers and init blocks run in declaration order, so init(context) runs before xDatas,
    // xNames and tempTextRect are assigned and must not touch them.
    init {
        init(context)
    }


    private fun init(context: Context) {

        drawXTextPaint.color = countTextColor
        drawXTextPaint.textSize = countTextSize.sp2pxFloat()
        drawXTextPaint.textAlign = Paint.Align.CENTER// 文字居中

        drawYTextPaint.color = countTextColor
        drawYTextPaint.textSize = countTextSize.sp2pxFloat()
        drawYTextPaint.textAlign = Paint.Align.LEFT// 文字居左

        drawLinePaint.apply {
            color = lineColor
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = px(1).toFloat()
            pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        }

        drawBarPaint.style = Paint.Style.FILL
        drawBarPaint.color = Color.parseColor("#FF0396FF")
        drawBarPaint.isAntiAlias = true//设置抗锯齿
    }

    private val xDatas = ArrayList<Int>()
    private val xNames = ArrayList<String>()

    fun setDatas(names:List<String>, datas: List<Int>) {
        xDatas.clear()
        xNames.clear()
        // Lists of different lengths leave both lists empty, so the view measures to 0x0 and draws
        // nothing.
        if (names.size != datas.size) {
            requestLayout()
            return
        }
        names.forEach {
            xNames.add(it)
        }
        yMaxData = 0
        datas.forEach {
            if (yMaxData < it) {
                yMaxData = it
            }
            xDatas.add(it)
        }

        yItemCount = DEFAULT_Y_ITEM_COUNT
        // Small maxima shrink the grid: a maximum of 3 gives min(6, 5) = 5 rows labelled 0 to 4,
        // and a maximum of 0 gives 2 rows. Anything above 5 keeps 6 rows.
        if (yMaxData <= 5) {
            yItemCount = Math.min(DEFAULT_Y_ITEM_COUNT, yMaxData + 2)
        }

        requestLayout()
    }

    fun reset() {
        xDatas.clear()
        xNames.clear()
        yMaxData = 0
        requestLayout()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val xDatasCount = xNames.size

        if (xDatasCount <= 0) {
            setMeasuredDimension(0, 0)
            return
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height stacks the x label band, the gap above it, yItemCount rows with margins between
        // them, and one extra row height that keeps the label over the tallest bar inside the
        // view.
        var height = 0F
        height += xItemHeight
        height += marginBetweenXAndY0
        // countTextMargin and the yItemMargin that onDraw uses are both px(8), which keeps this
        // height equal to the drawn grid.
        height += (yItemHeight * yItemCount + countTextMargin * (yItemCount - 1))
        height += yItemHeight


        // The width left after the label column, its gap and the margins between columns is split
        // evenly and truncated. If those come to 48, 24 and 30 px, five columns in 1000 px leave
        // 808 px, so each column gets 161 px.
        xItemWidth = ((width - yItemWidth - marginBetweenX0AndY.toFloat() - xItemMargin * (xDatasCount - 1)) * 1F / xDatasCount).toInt()

        val measuredHeight = Math.ceil(height.toDouble()).toInt()

        setMeasuredDimension(width, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val xDatasCount = xNames.size
        if (xDatasCount <= 0) {
            return
        }

        // 计算每个Y的刻度
        val yItemProg =  Math.max(1, Math.ceil(yMaxData.toDouble() / (yItemCount - 1)).toInt()) // 减１因为有０
        val yItemProgPx = yItemHeight + yItemMargin

        // 画x轴文字
        var startX = yItemWidth + marginBetweenX0AndY
        var startY = measuredHeight.toFloat()
        val fontMetrics = drawXTextPaint.fontMetrics

        repeat(xDatasCount){
            tempTextRect.bottom = startY
            tempTextRect.top = tempTextRect.bottom - xItemHeight

            tempTextRect.left = startX.toFloat()
            tempTextRect.right = startX + xItemWidth.toFloat()

            // Adding half the font height minus its descent to centerY gives a baseline that
            // centers the text vertically in the rectangle.
            canvas.drawText(xNames.get(it), tempTextRect.centerX(), tempTextRect.centerY()
                    + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, drawXTextPaint)

            startX = startX + xItemWidth + xItemMargin

        }

        // 画y轴刻度线和文字
        startX = yItemWidth + marginBetweenX0AndY
        val endX = measuredWidth.toFloat()
        startY = measuredHeight.toFloat() - marginBetweenXAndY0 - xItemHeight

        val yFontMetrics = drawYTextPaint.fontMetrics


        repeat(yItemCount) {
            tempTextRect.bottom = startY
            tempTextRect.top = tempTextRect.bottom - yItemHeight

            tempTextRect.left = 0F
            tempTextRect.right = 0 + yItemWidth


            // 绘制Y文字
            canvas.drawText("${(it * yItemProg)}", tempTextRect.left, tempTextRect.centerY()
                    + (yFontMetrics.bottom - yFontMetrics.top) / 2 - yFontMetrics.bottom, drawYTextPaint)


            // 绘制一条线
            canvas.drawLine(startX.toFloat(), tempTextRect.centerY(), endX, tempTextRect.centerY(), drawLinePaint)

            // Moves up one row pitch. yItemWidth equals yItemHeight, so this matches the
            // yItemProgPx pitch that bars use.
            startY = startY - yItemWidth - yItemMargin

        }

        // 画bar图
        startX = yItemWidth + marginBetweenX0AndY
        // Bars rise from the center of the lowest grid row, where the 0 line is drawn.
        startY = measuredHeight.toFloat() - (marginBetweenXAndY0 + yItemHeight + yItemHeight/2)

        repeat(xDatasCount){
            val index = it
            val centerX = startX + (xItemWidth)/2
            tempTextRect.bottom = startY
            val data = xDatas.get(index)
            Logger.d("progress:${data * yItemProg / yItemProgPx}")

            Logger.d("yData:${data}")
            Logger.d("yItemProg:${yItemProg}")
            Logger.d("yItemProgPx:${yItemProgPx}")

            // Each yItemProg of value spans one row pitch: a value of 10 with a step of 4 rises
            // 2.5 pitches, between the lines labelled 8 and 12.
            tempTextRect.top = startY - data * yItemProgPx / yItemProg

            tempTextRect.left = centerX - barWidth / 2
            tempTextRect.right = centerX + barWidth / 2

            // Zero values get no bar, but their 0 label is still drawn in the row-height box just
            // above the baseline.
            if (data > 0){
                canvas.drawRoundRect(tempTextRect, pxFloat(8), pxFloat(8), drawBarPaint)
            }

            // draw bar textCount
            tempTextRect.bottom = tempTextRect.top
            tempTextRect.top = tempTextRect.bottom - yItemHeight

            drawXTextPaint.color = dateBarTextColor
            canvas.drawText(data.toString(), tempTextRect.centerX(), tempTextRect.centerY()
                    + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, drawXTextPaint)

            startX = startX + xItemWidth + xItemMargin
            // Restores the x label color changed for bar labels, so the next onDraw draws column
            // names in countTextColor.
            drawXTextPaint.color = countTextColor
        }


    }

    // Reused by every draw step, so onDraw allocates no rectangles.
    private val tempTextRect = RectF()


}
