package com.jj.o5wang.classroom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Calendar

/**
 * 日历: a month grid (Sunday first, month 1..12) with one selected day. Collapsed it shows only the week of the
 * selected day. Days given to initDateState are marked with a red dot (e.g. days not signed in).
 */
class CalendarView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var year = 0
    private var month = 0
    private var day = 0
    private var collapsed = false
    private val markedDays = mutableSetOf<Int>()
    private var onDateChangedListener: ((year: Int, month: Int, day: Int) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val rowHeight = 44 * density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 15 * density
        textAlign = Paint.Align.CENTER
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3D7CFF") }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF4D4F") }

    init {
        val c = Calendar.getInstance()
        year = c.get(Calendar.YEAR)
        month = c.get(Calendar.MONTH) + 1
        day = c.get(Calendar.DAY_OF_MONTH)
    }

    fun setOnDateChangedListener(listener: (year: Int, month: Int, day: Int) -> Unit) {
        onDateChangedListener = listener
    }

    fun collapse() {
        collapsed = true
        requestLayout()
    }

    fun expand() {
        collapsed = false
        requestLayout()
    }

    fun toToday() {
        val c = Calendar.getInstance()
        select(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }

    /** Shows the given month; the selected day is kept where the month has it. */
    fun setYearAndMonth(year: Int, month: Int) {
        select(year, month, minOf(day, daysOf(year, month)))
    }

    /** Marks the days of the given month ("yyyy-MM-dd" or just the day number). */
    fun initDateState(year: Int, month: Int, days: List<String>) {
        if (year != this.year || month != this.month) return
        markedDays.clear()
        days.mapNotNullTo(markedDays) { it.substringAfterLast('-').trim().toIntOrNull() }
        invalidate()
    }

    fun cleanDateState(year: Int, month: Int) {
        if (year != this.year || month != this.month) return
        markedDays.clear()
        invalidate()
    }

    fun cleanDateState(year: Int, month: Int, day: Int) {
        if (year != this.year || month != this.month) return
        markedDays.remove(day)
        invalidate()
    }

    private fun select(year: Int, month: Int, day: Int) {
        if (year != this.year || month != this.month) markedDays.clear()
        this.year = year
        this.month = month
        this.day = day
        requestLayout()
        invalidate()
        onDateChangedListener?.invoke(year, month, day)
    }

    private fun daysOf(year: Int, month: Int): Int =
        Calendar.getInstance().apply { set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)

    /** Column (0 = Sunday) of the first day of the month. */
    private fun firstColumn(): Int =
        Calendar.getInstance().apply { set(year, month - 1, 1) }.get(Calendar.DAY_OF_WEEK) - 1

    private fun rows(): Int = (firstColumn() + daysOf(year, month) + 6) / 7

    private fun selectedRow(): Int = (firstColumn() + day - 1) / 7

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rows = if (collapsed) 1 else rows()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            (rows * rowHeight).toInt() + paddingTop + paddingBottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellWidth = (width - paddingLeft - paddingRight) / 7f
        val first = firstColumn()
        val topRow = if (collapsed) selectedRow() else 0
        for (d in 1..daysOf(year, month)) {
            val row = (first + d - 1) / 7 - topRow
            if (row < 0 || (collapsed && row > 0)) continue
            val cx = paddingLeft + cellWidth * ((first + d - 1) % 7) + cellWidth / 2
            val cy = paddingTop + rowHeight * row + rowHeight / 2
            if (d == day) {
                canvas.drawCircle(cx, cy, rowHeight * 0.38f, selectedPaint)
            }
            textPaint.color = if (d == day) Color.WHITE else Color.parseColor("#333333")
            canvas.drawText(d.toString(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
            if (d in markedDays) {
                canvas.drawCircle(cx, cy + rowHeight * 0.32f, 2.5f * density, markPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val cellWidth = (width - paddingLeft - paddingRight) / 7f
            val col = ((event.x - paddingLeft) / cellWidth).toInt().coerceIn(0, 6)
            val row = ((event.y - paddingTop) / rowHeight).toInt() + if (collapsed) selectedRow() else 0
            val d = row * 7 + col - firstColumn() + 1
            if (d in 1..daysOf(year, month) && d != day) {
                select(year, month, d)
            }
        }
        return true
    }
}
