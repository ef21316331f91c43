/*
 * Lets the user pick a year and month on a scrolling picker and, when the confirm text is tapped,
 * reports them as a year and a 1-based month. A Calendar shared through the companion object
 * carries the preset from defaultYearAndMonth into the picker's starting value and is reused to
 * split the final Date. Every wheel scroll calls changeDate, whose onConfirm feeds the picker's
 * current value into the builder callback that stores selectedDate. defaultYearAndMonth has to run
 * before the view is created.
 */
package com.jj.o5wang.classroom.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView

import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.o5wang.app.App
import com.fenledex.jj.R

import java.util.Calendar
import java.util.Date

import net.pellazo.camera.inner.ExceptionUtil

import org.jaaksi.pickerview.picker.TimePicker
import org.jaaksi.pickerview.widget.BasePickerView
import org.jaaksi.pickerview.widget.DefaultCenterDecoration
import org.jaaksi.pickerview.widget.PickerView

/**
 * 选择年月的dialog
 */
class ChooseYearAndMonthDialog : BottomFragmentDialog(){

    private var selectedYear = 0  // 选择的年
    private var selectedMonth = 0 // 选择的月

    private var onDateChangedListener: ((selectedYear:Int,selectedMonth:Int) -> Unit)? = null

    fun onDateChanged(listener : (selectedYear:Int,selectedMonth:Int) -> Unit){
        this.onDateChangedListener = listener
    }
    /**
     * Holds the latest picker value. It defaults to now and is replaced by defaultYearAndMonth and
     * by every scroll.
     */
    private var selectedDate : Date = Date()

    /**
     * 外部调用传进来默认的年月，用于内部显示
     */
    fun defaultYearAndMonth(year : Int,month : Int){
        this.selectedYear = year
        this.selectedMonth = month
        // The day is set to 1 so that a current day of 31 cannot roll a 30-day target month into
        // the next one. The month is shifted because Calendar months count from 0, so month 5 is
        // stored as 4.
        calendar.run{
            set(Calendar.DATE,1)
            set(Calendar.MONTH,month -1)
            set(Calendar.YEAR,year)
            selectedDate = time
        }
    }
    private companion object {
        /**
         * Shared by every instance of this dialog, so a preset or confirm on one instance sets
         * where the next created view starts.
         */
        val calendar: Calendar = Calendar.getInstance()

        @Deprecated("Useless")
        const val  LIMIT_START   = 1715234168000L // 可选时间的下限

    }

    override fun getLayoutId(): Int  = R.layout.dialog_o5wang_sign_in_record_choose_year_and_month
    override fun getHeight(): Int  = WRAP_CONTENT

    @SuppressLint("SetTextI18n")
    override fun init(contentView: View?) {
        contentView?.run {
            val llDateContainer = findViewById<FrameLayout>(R.id.dialog_sign_in_record_choose_year_and_month_fl_date_container)
            // These assignments change class-wide picker defaults, so they also apply to any
            // picker built later in the process.
            BasePickerView.sDefaultItemSize = 38

            DefaultCenterDecoration.sDefaultLineColor = Color.parseColor("#FFFFFF")

            DefaultCenterDecoration.sDefaultDrawable = App.context?.getDrawable(R.drawable.o5wang_shape_sign_in_record_choose_time_selected_bg)
            PickerView.sShadowColors = null
            PickerView.sOutTextSize = 16
            PickerView.sCenterTextSize = 16
            PickerView.sCenterColor = Color.parseColor("#FF0396FF")
            PickerView.sOutColor = Color.parseColor("#FF333333")

            // 选择器，类型3 = 年(1) | 月(2)
            val typePicker = TimePicker.Builder(context, 3) { _, date ->
                Logger.d("onTimeSelect:$date")
                selectedDate = date
            }             // 每个pickerView的tag即其类型，回调时据此进行判断和处理
                .setSelectedDate(calendar.timeInMillis)
                .setRangDate(LIMIT_START, System.currentTimeMillis())
                .setInterceptor { view, params -> //对pickerView的各项参数进行设置
                    val type = view.tag as Int
                    if (type == 1) { // 设置年份的pickerView不循环
                        view.setIsCirculation(false)
                    }
                    if (type == 2) { //设置月份的pickerView循环
                        view.setIsCirculation(true)
                    }

                }
                .setFormatter(object : TimePicker.DefaultFormatter() {
                    override fun format(picker: TimePicker, type: Int, position: Int, num: Long): CharSequence { //重写了年月日的显示格式
                        if (type == 1) { //年份 显示 2017
                            return num.toString()
                        }
                        return if (type == 2 || type == 4) { //月、日
                            String.format("%2d", num) //转为字符串，不足2位时左侧补空格
                        } else super.format(picker, type, position, num)
                    }
                })
                .create()

            // 处理年月选择器
            val pickerView = typePicker.view()
            val views = typePicker.pickerViews

            // 给pickerView设置事件监听
            for (view in views) {
                val type = view.tag as Int
                // The existing listener is kept and called first, so the picker's own handling
                // still runs before the value is pushed to selectedDate.
                val defaultListener = view.listener
                view.setOnSelectedListener(
                    BasePickerView.OnSelectedListener { view, position ->
                        defaultListener?.onSelected(view, position)
                        changeDate(typePicker)
                    })
            }
            // 处理完成后，需要confirm一下
            changeDate(typePicker)


                // 给容器添加
                val parent = pickerView.parent
                Logger.d("parent = $parent")
                if (parent is ViewGroup) {
                    try {
                        // A view that still has a parent cannot be added to another, so it is
                        // detached first. A failure is only logged, and the container stays empty.
                        parent.removeView(pickerView)
                        llDateContainer.addView(pickerView)
                    }
                    catch (t: Throwable) {
                        Logger.d("添加失败：" + ExceptionUtil.getMessageFromExceptionSafely(t))
                    }
                }
            findViewById<TextView>(R.id.dialog_sign_in_record_choose_year_and_month_tv_cancel).onClick {
                dismissAllowingStateLoss()
            }
            findViewById<TextView>(R.id.dialog_sign_in_record_choose_year_and_month_tv_commit).onClick {
                calendar.time = selectedDate
                selectedYear = calendar.get(Calendar.YEAR)
                // Calendar months are 0-based, so a stored 4 is reported as 5, the same 1-based
                // form that defaultYearAndMonth takes.
                selectedMonth = calendar.get(Calendar.MONTH) + 1
                onDateChangedListener?.invoke(selectedYear,selectedMonth)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 当前时间发生变化后的一些处理
     * @param picker
     */
    private fun changeDate(picker: TimePicker?) {
        if (picker == null) return
        picker.onConfirm() // 设置时间
    }
}
