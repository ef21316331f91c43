/*
 * A custom view that, when built, reads today's year, month and day from the device calendar into
 * fields. It also keeps a collapsed flag, an item width and pixel spacing. Measuring is left to
 * the default View behavior.
 */
package com.jj.o5wang.attendance.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jj.common.utils.px
import java.util.Calendar

class SignInCalendarView : View {
    private var currentYear = 0
    private var currentMonth = 0
    private var currentDay = 0
    private val calendar = Calendar.getInstance()
    private var collapsed = false

    private var itemWidth = 0

    private var horizontalSpace = px(12)
    private var verticalSpace = px(4)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }


    private fun init(context: Context) {
        currentYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so the +1 stores months as 1 to 12; for example, March
        // is read as 2 and stored as 3.
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentDay = calendar.get(Calendar.DATE)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

}
