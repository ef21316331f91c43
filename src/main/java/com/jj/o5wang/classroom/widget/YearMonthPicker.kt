/*
 * Draws a two-column wheel picker, with years on the left and two-digit months on the right, where
 * each column is dragged vertically to pick a value under a shared highlight band. Neither column
 * holds every value: years keeps three entries around the selection and months keeps five, rebuilt
 * by updateYears and updateMonths whenever the selection changes, while yearOffset and monthOffset
 * shift the drawn rows. onMeasure sets row and header sizes, onSizeChanged derives column widths
 * and baselines, and onDraw paints from that state. Dragging moves an offset and reselects live,
 * release snaps through a Scroller driven from computeScroll, and onDateChangedListener hears of
 * changes.
 */
package com.jj.o5wang.classroom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import java.util.Calendar

class YearMonthPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Holds only three entries around selectedYear, each clamped to the range, so at an edge a
     * year can repeat; indexOf then finds the first copy.
     */
    private val years = mutableListOf<Int>()
    /**
     * Five consecutive months that wrap past 12, with selectedMonth at index 2 after updateMonths.
     */
    private val months = mutableListOf<Int>()

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val selectedTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val headerTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Zero until onMeasure runs, so any offset math done before the first layout yields zero
     * shifts.
     */
    private var rowHeight = 0f
    private var headerHeight = 0f

    private var selectedRowIndex = 2 // Center is 3rd item (index 2)
    /**
     * Center y of the highlight band within the row area; with index 2 it is 2.5 row heights.
     */
    private var selectedRowY = 0f
    private var contentHeight = 0f // The height of the scrolling area (excluding header)
    /**
     * Top of the row area below the header and gap, measured from the padded origin.
     */
    private var contentStartY = 0f

    private var innerPadding = dp2px(16f)
    private var minYear = 1900
    private var maxYear = 2100

    private var textBaseLine = 0f
    private var selectedTextBaseLine = 0f
    private var headerTextBaseLine = 0f

    // Scrolling state
    private var yearOffset = 0f
    /**
     * Vertical shift added to every drawn month row center; zero puts index 2 on the band, and
     * yearOffset plays the same role for the year rows.
     */
    private var monthOffset = 0f
    private var lastTouchY = 0f
    private var isYearTouching = false
    private var isMonthTouching = false
    /**
     * Shared by both columns; startScroll replaces any running animation, and its X axis carries
     * the offset value.
     */
    private val scroller = Scroller(context, DecelerateInterpolator())
    /**
     * Tells computeScroll which column's offset the scroller drives.
     */
    private var isYearScrolling = false

    private var yearColumnWidth = 0f
    private var monthColumnWidth = 0f

    private var currentYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar months are zero-based, so one is added to get 1 to 12.
     */
    private var currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

    private var selectedYear = currentYear
    private var selectedMonth = currentMonth

    /**
     * Selection captured on ACTION_DOWN; release compares against it because live dragging changes
     * selectedYear and selectedMonth without notifying.
     */
    private var touchStartYear = selectedYear
    private var touchStartMonth = selectedMonth

    /**
     * Space between the header and the first row; set in init and read by onMeasure.
     */
    private var monthHeaderGap = 0f

    /**
     * Receives the year and a month in 1 to 12.
     */
    var onDateChangedListener: ((year: Int, month: Int) -> Unit)? = null

    /**
     * The lists are built while rowHeight is still zero, so the year offset stays zero until
     * onSizeChanged aligns it.
     */
    init {
        initPaints()
        updateMonths()
        updateYears() // Initial fill
        monthHeaderGap = dp2px(16f)
    }

    /**
     * Normal and selected text share one size, so switching paint on the band changes weight and
     * color but not row spacing.
     */
    private fun initPaints() {
        // Normal text
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = sp2px(16f)
        textPaint.color = Color.parseColor("#FF333333")

        // Selected text
        selectedTextPaint.textAlign = Paint.Align.CENTER
        selectedTextPaint.textSize = sp2px(16f)
        selectedTextPaint.color = Color.parseColor("#FF0396FF")
        selectedTextPaint.typeface = Typeface.DEFAULT_BOLD

        // Header text
        headerTextPaint.textAlign = Paint.Align.CENTER
        headerTextPaint.textSize = sp2px(14f)
        headerTextPaint.color = Color.parseColor("#FF616676")

        // Background
        backgroundPaint.color = Color.parseColor("#1A0396FF") // Light blue 10%
        backgroundPaint.style = Paint.Style.FILL
    }

    /**
     * Clamps the current selection into the new range, so a selected 2030 with a range of 1990 to
     * 2020 becomes 2020; that change is not passed to onDateChangedListener.
     */
    fun setYearRange(min: Int, max: Int) {
        this.minYear = min
        this.maxYear = max
        selectedYear = selectedYear.coerceIn(min, max)
        updateYears()
        adjustYearAlignment()
        invalidate()
        requestLayout()
    }

    /**
     * Values outside minYear..maxYear or 1..12 are ignored silently; an accepted call notifies the
     * listener even when the date is unchanged, and resets both offsets so the rows sit on the
     * band without animation.
     */
    fun setSelectedDate(year: Int, month: Int) {
        if (year in minYear..maxYear && month in 1..12) {
            this.selectedYear = year
            this.selectedMonth = month
            updateYears()
            updateMonths()
            yearOffset = 0f
            monthOffset = 0f
            adjustYearAlignment()
            invalidate()
            onDateChangedListener?.invoke(selectedYear, selectedMonth)
        }
    }

    /**
     * Ranges of three years or fewer list every year; otherwise the list is selectedYear - 1,
     * selectedYear, selectedYear + 1, each clamped, so with selectedYear equal to a minYear of
     * 2000 it becomes 2000, 2000, 2001.
     */
    private fun updateYears() {
        years.clear()
        val range = maxYear - minYear + 1
        if (range <= 3) {
            var y = minYear
            while (y <= maxYear) {
                years.add(y)
                y++
            }
            // Pad years
            while (years.size < 3) {
                if (years.lastOrNull() ?: 0 < maxYear) {
                    years.add((years.lastOrNull() ?: maxYear) + 1)
                } else if (years.firstOrNull() ?: 0 > minYear) {
                    years.add(0, (years.firstOrNull() ?: minYear) - 1)
                } else {
                    break
                }
            }
        } else {
            for (i in -1..1) {
                var y = selectedYear + i
                if (y < minYear) y = minYear
                if (y > maxYear) y = maxYear
                years.add(y)
            }
        }
        // Makes sure the selection is present by overwriting the middle slot when the range
        // listing left it out.
        if (!years.contains(selectedYear)) {
            years[1] = selectedYear
        }
    }

    /**
     * Sets yearOffset so the selected year's row center lands on the band; the net result is
     * yearOffset = (selectedRowIndex - index) * rowHeight, so index 1 shifts the rows down by one
     * row height.
     */
    private fun adjustYearAlignment() {
        val index = years.indexOf(selectedYear)
        if (index >= 0) {
             val targetY = selectedRowIndex * rowHeight + rowHeight / 2
             val currentY = index * rowHeight + rowHeight / 2 + yearOffset
             yearOffset += (targetY - currentY)
        }
    }

    /**
     * Builds selectedMonth - 2 to selectedMonth + 2, wrapping across the year, so January gives
     * 11, 12, 1, 2, 3.
     */
    private fun updateMonths() {
        months.clear()
        for (i in -2..2) {
            var m = selectedMonth + i
            if (m < 1) m += 12
            else if (m > 12) m -= 12
            months.add(m)
        }
    }

    /**
     * Row height is the bounds of the sample digits plus 16dp, and header height is one header
     * character plus 8dp; the height asks for the header, gap, five rows and padding on both
     * sides, while the width falls back to suggestedMinimumWidth.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rect = Rect()
        textPaint.getTextBounds("2000", 0, 4, rect)
        rowHeight = rect.height() + dp2px(16f)
        
        val headerRect = Rect()
        headerTextPaint.getTextBounds("年", 0, 1, headerRect)
        headerHeight = headerRect.height() + dp2px(8f)
        
        selectedRowY = selectedRowIndex * rowHeight + rowHeight / 2
        contentStartY = headerHeight + monthHeaderGap
        contentHeight = rowHeight * 5
        
        val totalHeight = headerHeight + monthHeaderGap + contentHeight + innerPadding * 2
        
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(totalHeight.toInt(), heightMeasureSpec)
        )
    }

    /**
     * Splits the width inside the padding into two equal columns and derives each baseline as half
     * the band height minus the midpoint of ascent and descent, where ascent is negative. Year
     * alignment is redone here because rowHeight was zero when it first ran.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        
        val availableWidth = w - innerPadding * 2
        yearColumnWidth = availableWidth / 2f
        monthColumnWidth = yearColumnWidth
        
        val fontMetricsYear = textPaint.fontMetrics
        val fontMetricsSelected = selectedTextPaint.fontMetrics
        val fontMetricsHeader = headerTextPaint.fontMetrics
        
        textBaseLine = rowHeight / 2 - (fontMetricsYear.descent + fontMetricsYear.ascent) / 2
        selectedTextBaseLine = rowHeight / 2 - (fontMetricsSelected.descent + fontMetricsSelected.ascent) / 2
        headerTextBaseLine = headerHeight / 2 - (fontMetricsHeader.descent + fontMetricsHeader.ascent) / 2
        
        selectedRowY = selectedRowIndex * rowHeight + rowHeight / 2
        adjustYearAlignment()
    }

    /**
     * Paints in padded coordinates: the headers at each column's center, then, after shifting down
     * by contentStartY, the band across both columns and each list row at index times rowHeight
     * plus half a row plus that column's offset.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        canvas.drawColor(Color.WHITE)
        canvas.save()
        canvas.translate(innerPadding, innerPadding)
        
        // Draw Headers
        val yearHeaderX = yearColumnWidth / 2
        val monthHeaderX = yearColumnWidth + monthColumnWidth / 2
        
        canvas.drawText("年", yearHeaderX, headerTextBaseLine, headerTextPaint)
        canvas.drawText("月", monthHeaderX, headerTextBaseLine, headerTextPaint)
        
        canvas.translate(0f, contentStartY)
        
        val scrollHeight = contentHeight
        
        // Draw Selection Background
        val selTop = selectedRowY - rowHeight / 2
        val selBottom = selectedRowY + rowHeight / 2
        
        // Skipped only when the band falls wholly outside the five-row area.
        if (selBottom > 0 && selTop < scrollHeight) {
             canvas.drawRect(0f, selTop, yearColumnWidth + monthColumnWidth, selBottom, backgroundPaint)
        }
        
        // Draw Years
        for (i in 0..2) {
            val year = years.getOrNull(i) ?: continue
            val baseY = i * rowHeight + rowHeight / 2 + yearOffset
            
            // Rows lying entirely above or below the five-row area are not drawn.
            if (baseY + rowHeight / 2 > 0 && baseY - rowHeight / 2 < scrollHeight) {
                val isSelectedRow = Math.abs(baseY - selectedRowY) < rowHeight / 2
                // Highlighting needs both the band position and a value match, so a clamped
                // duplicate of the selected year drawn away from the band stays plain.
                val isSelected = isSelectedRow && year == selectedYear
                
                val paint = if (isSelected) selectedTextPaint else textPaint
                val base = if (isSelected) selectedTextBaseLine else textBaseLine
                
                canvas.drawText(year.toString(), yearColumnWidth / 2, baseY + base, paint)
            }
        }
        
        // Draw Months
        for (i in 0..4) {
            val month = months.getOrNull(i) ?: continue
            val baseY = i * rowHeight + rowHeight / 2 + monthOffset
            
             if (baseY + rowHeight / 2 > 0 && baseY - rowHeight / 2 < scrollHeight) {
                val isSelectedRow = Math.abs(baseY - selectedRowY) < rowHeight / 2
                val isSelected = isSelectedRow && month == selectedMonth
                
                val paint = if (isSelected) selectedTextPaint else textPaint
                val base = if (isSelected) selectedTextBaseLine else textBaseLine
                
                // Zero-padded to two digits, so 3 shows as 03.
                val text = String.format("%02d", month)
                canvas.drawText(text, yearColumnWidth + monthColumnWidth / 2, baseY + base, paint)
            }
        }
        
        canvas.restore()
    }

    /**
     * Coordinates are shifted into the same padded space onDraw uses, so the column bounds and
     * offsets compare directly.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x - innerPadding
        val y = event.y - innerPadding
        
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = y
                touchStartYear = selectedYear
                touchStartMonth = selectedMonth
                isYearTouching = isYearArea(x, y)
                isMonthTouching = isMonthArea(x, y)
                // Returning false when the press misses both columns means the view does not
                // receive the rest of the gesture.
                return isYearTouching || isMonthTouching
            }
            MotionEvent.ACTION_MOVE -> {
                if (isYearTouching || isMonthTouching) {
                    val dy = y - lastTouchY
                    // A press exactly on the shared column edge sets both flags, and the year
                    // column then takes the gesture.
                    if (isYearTouching) {
                        val maxOffset = getMaxYearOffset()
                        yearOffset += dy
                        // Clamped to two row heights either way; checkYearSelection rebases the
                        // offset each time the selection changes, so a long drag keeps stepping
                        // through years.
                        yearOffset = yearOffset.coerceIn(-maxOffset, maxOffset)
                        checkYearSelection() // Continuous check
                    } else if (isMonthTouching) {
                        monthOffset += dy
                        val maxOffset = rowHeight * 2
                        monthOffset = monthOffset.coerceIn(-maxOffset, maxOffset)
                        checkMonthSelection() // Continuous check
                    }
                    // Storing the last y makes each move add only its own delta.
                    lastTouchY = y
                    invalidate()
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isYearTouching || isMonthTouching) {
                    if (isYearTouching) {
                        confirmYearSelection()
                    } else if (isMonthTouching) {
                        confirmMonthSelection()
                    }
                    isYearTouching = false
                    isMonthTouching = false
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun isYearArea(x: Float, y: Float): Boolean {
        // The vertical range starts at the padded top, so presses on the header also start a drag.
        return x >= 0 && x <= yearColumnWidth && y >= 0 && y <= contentStartY + contentHeight
    }

    private fun isMonthArea(x: Float, y: Float): Boolean {
        return x >= yearColumnWidth && x <= yearColumnWidth + monthColumnWidth && y >= 0 && y <= contentStartY + contentHeight
    }

    private fun getMaxYearOffset(): Float {
        return rowHeight * 2 
    }
    
    /**
     * Picks the year row nearest the band; once it lies within half a row and differs from
     * selectedYear, it becomes the selection and the list is rebuilt around it. Example: with the
     * list 2023, 2024, 2025 and yearOffset at one row, dragging up a row puts 2025 at index 2 on
     * the band; the rebuilt list 2024, 2025, 2026 has it at index 1, so the offset gains one row.
     */
    private fun checkYearSelection() {
        var closestYear: Int? = null
        var minDist = Float.MAX_VALUE
        
        for (i in 0..2) {
            val year = years.getOrNull(i) ?: continue
            val y = i * rowHeight + rowHeight / 2 + yearOffset
            val dist = Math.abs(y - selectedRowY)
            if (dist < minDist) {
                minDist = dist
                closestYear = year
            }
        }
        
        if (closestYear != null && minDist < rowHeight / 2) {
            if (closestYear != selectedYear && closestYear in minYear..maxYear) {
                val oldIndex = years.indexOf(closestYear)
                selectedYear = closestYear
                updateYears()
                // Keeps the selected row where it was drawn after the list is rebuilt.
                yearOffset += (oldIndex - years.indexOf(selectedYear)) * rowHeight
                // Don't scroll yet, just update data
            }
        }
    }

    /**
     * Same live reselection as for years, over five wrapping entries: dragging down one row from
     * zero puts index 1 on the band, the rebuilt list moves that month to index 2, and the offset
     * drops back by one row to zero.
     */
    private fun checkMonthSelection() {
        var closestMonth: Int? = null
        var minDist = Float.MAX_VALUE
        
        for (i in 0..4) {
            val month = months.getOrNull(i) ?: continue
            val y = i * rowHeight + rowHeight / 2 + monthOffset
            val dist = Math.abs(y - selectedRowY)
            if (dist < minDist) {
                minDist = dist
                closestMonth = month
            }
        }
        
        if (closestMonth != null && minDist < rowHeight / 2) {
            if (closestMonth != selectedMonth) {
                val oldIndex = months.indexOf(closestMonth)
                selectedMonth = closestMonth
                updateMonths()
                monthOffset += (oldIndex - months.indexOf(selectedMonth)) * rowHeight
            }
        }
    }

    /**
     * Snaps to the year nearest the band on release and notifies only if it differs from the value
     * held when the touch began.
     */
    private fun confirmYearSelection() {
        var closestYear: Int? = null
        var minDist = Float.MAX_VALUE
        
        for (i in 0..2) {
            val year = years.getOrNull(i) ?: continue
            val y = i * rowHeight + rowHeight / 2 + yearOffset
            val dist = Math.abs(y - selectedRowY)
            if (dist < minDist) {
                minDist = dist
                closestYear = year
            }
        }
        
        // Unlike the live check, there is no half-row limit here, so the nearest row always wins.
        if (closestYear != null && closestYear in minYear..maxYear) {
            val oldYear = touchStartYear
            selectedYear = closestYear
            updateYears()
            // The snap distance is measured from the rebuilt list at the current offset.
            smoothScrollToSelectedYear()
            if (oldYear != selectedYear) {
                onDateChangedListener?.invoke(selectedYear, selectedMonth)
            }
        }
    }

    /**
     * Takes the nearest month with no distance limit, rebuilds the list and snaps; as in the year
     * column, the listener fires only when the result differs from touchStartMonth.
     */
    private fun confirmMonthSelection() {
        var closestMonth: Int? = null
        var minDist = Float.MAX_VALUE
        
        for (i in 0..4) {
            val month = months.getOrNull(i) ?: continue
            val y = i * rowHeight + rowHeight / 2 + monthOffset
            val dist = Math.abs(y - selectedRowY)
            if (dist < minDist) {
                minDist = dist
                closestMonth = month
            }
        }
        
        if (closestMonth != null) {
            val oldMonth = touchStartMonth
            selectedMonth = closestMonth
            updateMonths()
            smoothScrollToSelectedMonth()
             if (oldMonth != selectedMonth) {
                onDateChangedListener?.invoke(selectedYear, selectedMonth)
            }
        }
    }

    /**
     * Animates yearOffset over 300 ms until the selected row's center reaches selectedRowY;
     * Scroller works in whole pixels, so the start and distance are truncated to ints.
     */
    private fun smoothScrollToSelectedYear() {
        val index = years.indexOf(selectedYear)
        if (index >= 0) {
            val targetY = index * rowHeight + rowHeight / 2 + yearOffset
            val desiredY = selectedRowY
            val dy = desiredY - targetY
            isYearScrolling = true
            scroller.startScroll(yearOffset.toInt(), 0, dy.toInt(), 0, 300)
            invalidate()
        }
    }

    /**
     * Month counterpart of the year snap; clearing isYearScrolling routes computeScroll's values
     * to monthOffset.
     */
    private fun smoothScrollToSelectedMonth() {
        val index = months.indexOf(selectedMonth)
        if (index >= 0) {
            val targetY = index * rowHeight + rowHeight / 2 + monthOffset
            val desiredY = selectedRowY
            val dy = desiredY - targetY
            isYearScrolling = false
            scroller.startScroll(monthOffset.toInt(), 0, dy.toInt(), 0, 300)
            invalidate()
        }
    }

    /**
     * Called during redraws while the scroller runs; writes its current X into the offset of the
     * column whose snap started it.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (isYearScrolling) yearOffset = scroller.currX.toFloat()
            else monthOffset = scroller.currX.toFloat()
            // Each redraw triggers another computeScroll call, which keeps the animation going
            // until the scroller finishes.
            invalidate()
        }
    }

    private fun dp2px(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    )

    private fun sp2px(sp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics
    )

    /**
     * Padding affects the measured height, the column widths and the touch mapping, so it needs a
     * new layout and not only a redraw.
     */
    fun setInnerPadding(paddingDp: Float) {
        innerPadding = dp2px(paddingDp)
        requestLayout()
        invalidate()
    }
    
    fun getInnerPadding(): Float = innerPadding
}
