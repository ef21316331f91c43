/*
 * Builds and draws a Monday-first month calendar on a Compose Canvas. A single remembered Calendar
 * serves as a cursor. Each composition resets it to day 1 of the remembered year and month, then
 * fills dateList with the month's days, the trailing days of the previous month and the leading
 * days of the next month, so the list splits into whole weeks. The Canvas first draws a header row
 * of weekday names. It then walks dateList in rows of seven, picks a text style from the selected
 * date, the shown month and the "today" limit, and draws a filled circle behind the selected date.
 */
package com.jj.compose2.test

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.ui.colorFF616676
import com.jj.compose.ui.colorFF8E93A3
import com.jj.compose.ui.mainTextColor
import com.jj.compose.ui.theme.TutoringComposeDemoTheme
import java.util.Calendar

/**
 * Assigning to the state's value makes any composable that reads selectedDate recompose.
 */
private fun setSelectedDate(selectedDate: MutableState<CalendarDate>, newDate: CalendarDate) {
    selectedDate.value = newDate
}

@Preview
@Composable
fun CalendarDemoPreview() {
    TutoringComposeDemoTheme {
        CalendarDemo()
    }
}

@Composable
fun CalendarDemo() {
    val density = LocalDensity.current
    //日历
    val gs = remember {
        // Built once and mutated on every composition below; year, month and today are read from
        // it before any of that mutation.
        mutableStateOf(Calendar.getInstance().also { c ->
            c.firstDayOfWeek = Calendar.MONDAY
            //设置为2026年3月24日（星期二）
            c[Calendar.DAY_OF_MONTH] = 1
            c[Calendar.MONTH] = 2
            c[Calendar.YEAR] = 2026
            c[Calendar.DAY_OF_MONTH] = 24
        })
    }

    // ------ 1. 获取当前日期信息 ------
    // 使用 remember 保证在重组时不会丢失
    val year = remember { mutableIntStateOf(gs.value[Calendar.YEAR]) }//年
    val month = remember { mutableIntStateOf(gs.value[Calendar.MONTH] + 1) }// 月份从 0 开始，加 1 更符合人类习惯
    val today = remember { mutableIntStateOf(gs.value[Calendar.DAY_OF_MONTH]) }

    // ------ 2. 构建日期列表（最核心逻辑） ------
    // 列表存储：CalendarDate
    val dateList = remember { mutableStateListOf<CalendarDate>() }
    // The list is rebuilt on each composition, so it is cleared first to avoid appending a second
    // copy of the month.
    dateList.clear()

    // 获取本月实际天数
    gs.value.set(year.intValue, month.intValue - 1, 1)
    // For March 2026 this gives 31.
    val maxDay = gs.value.getActualMaximum(Calendar.DAY_OF_MONTH)


    //根据本月的实际天数,添加本月所有的天
    (1..maxDay).forEach {
        dateList.add(CalendarDate(year.intValue, month.intValue, it))
    }

    //计算本月第一天星期几
    gs.value[Calendar.DATE] = 1
    // Maps Calendar's Sunday=1 to 6 and Monday=2 to 0, so the result is the number of leading
    // cells before day 1. March 1, 2026 is a Sunday, which gives (1+5)%7=6 cells.
    val firstWeek = (gs.value[Calendar.DAY_OF_WEEK] + 7 - 2) % 7 // DAY_OF_WEEK: 1=周日, 2=周一...
    // 根据本月是星期几计算上个月的最后几天
    // 比如1日是周日，我们就需要补项目6天
    //根据本月的日期比如5日,设置calendar,将5日回退firstWeek天,就是上个月需要添加的日期的最后一个日期
    // 先添加上个月的最后一个日期
    // 然后依次添加到dateList第一位,此时第一位就是上个月的第一天
    if (firstWeek > 0) {
        (1..firstWeek).forEach {
            // The cursor starts on day 1, so the first step lands on the previous month's last
            // day. The month and year roll over automatically.
            gs.value.add(Calendar.DAY_OF_MONTH, -1)
            // Each earlier day is inserted at index 0. For March 2026 the list then starts with
            // Feb 23 through Feb 28.
            dateList.add(
                0, CalendarDate(
                    gs.value[Calendar.YEAR], gs.value[Calendar.MONTH] + 1, gs.value[Calendar.DATE]
                )
            )
        }
    }

    // 计算本月最后一天是星期几
    gs.value.set(year.intValue, month.intValue - 1, maxDay)
    // 因为日历上星期几标题是从周一开始 周一到周日
    val lastWeek = (8 - gs.value[Calendar.DAY_OF_WEEK]) % 7 // DAY_OF_WEEK: 1=周日, 2=周一...

    // 根据本月最后一天是星期几补充下个月的前几天
    if (lastWeek > 0) {
        (1..lastWeek).forEach {
            //本月最后一个日期+1
            gs.value.add(Calendar.DATE, 1)
            //依次添加到dateList
            dateList.add(
                CalendarDate(
                    gs.value[Calendar.YEAR], gs.value[Calendar.MONTH] + 1, gs.value[Calendar.DATE]
                )
            )
        }
    }

    //字体样式
    val titleStyle = remember {
        mutableStateOf(
            TextStyle(
                color = colorFF616676, fontSize = 14.sp
            )
        )
    }
    // 当前月 选中日期样式
    val currentMonthSelectedStyle = remember {
        mutableStateOf(
            TextStyle(
                color = Color.White, fontSize = 14.sp
            )
        )
    }

    //当前月 未选中日期 样式
    val currentMonthUnSelectStyle = remember {
        mutableStateOf(
            TextStyle(
                color = mainTextColor, fontSize = 14.sp
            )
        )
    }
    // 非当前月样式
    val disableStyle = remember {
        mutableStateOf(
            TextStyle(
                color = colorFF8E93A3, fontSize = 14.sp
            )
        )
    }
    val title = remember {
        mutableStateOf(
            TextStyle(
                color = colorFF616676, fontSize = 14.sp
            )
        )
    }

    //选中日期
    val selectedDate = remember {
        // Starts on today; selection is compared by year, month and day.
        mutableStateOf(
            CalendarDate(
                year.intValue, month.intValue, today.intValue
            )
        )
    }

    //文本工具
    val textMeasurer = rememberTextMeasurer()

    //文本测量结果
    val oneTextLayout = textMeasurer.measure("周", title.value)

    //日期单元格 的高度和宽度
    val itemCanvasWidth = with(density) { 32.dp.toPx() }

    //日期项的间距
    val spaceCanvasWidth = with(density) { 12.dp.toPx() }

    //日期个数除7就是有多少行
    val cols = dateList.size / 7


    //画布高度
    val canvasHeight = with(density) { (cols * itemCanvasWidth + spaceCanvasWidth + itemCanvasWidth).toDp() }

    //表头 一二三四五六七 文本
    val dayStrList = mutableListOf("一", "二", "三", "四", "五", "六", "七")

    // 起始行
    val startRow = 1

    //一行
    val oneRowHeight = itemCanvasWidth + spaceCanvasWidth

    //定义4个文本坐标
    var weekTextLeft = 0f
    var weekTextBottom = 0f
    var dateTextLeft = 0f
    // Used as the top y of each date's text, not as a bottom. It starts one header row plus the
    // gap down and is centred in a cell by the height of "周".
    var dateTextBottom = oneRowHeight * startRow + (itemCanvasWidth - oneTextLayout.size.height) / 2f

    // Rows are cols cells tall plus one gap plus the header. For March 2026 there are 6+31+5=42
    // dates, so 6 rows and 6×32+12+32=236dp.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(canvasHeight)
    ) {
        //计算出一个项到下一项的距离
        val height = itemCanvasWidth

        // 多列布局,平分宽度
        val width = itemCanvasWidth

        //平分宽后的间隔
        val oneWeekLeftSpace = (this.size.width - width * 7) / 6

        // Columns are fixed 32dp cells, and the leftover width is split into six equal gaps
        // between them.
        var weekText: TextLayoutResult


        //循环日期标题
        dayStrList.forEachIndexed { col, d ->
            //布局文本
            weekText = textMeasurer.measure(d, title.value)

            //计算文本的x 和 y 坐标
            weekTextLeft = width * col + (width - weekText.size.width) / 2f + oneWeekLeftSpace * col
            // Header text is centred vertically within the first cell height.
            weekTextBottom = (height - weekText.size.height) / 2f

            // 绘制文本
            drawText(weekText, topLeft = Offset(weekTextLeft, weekTextBottom))
        }


        //循环日期
        dateList.forEachIndexed { index, it ->
            //计算出列号
            val col = index % 7

            // Dates from adjacent months can also match, if the selection is set to one.
            val isSelectDate =
                it.day == selectedDate.value.day && it.month == selectedDate.value.month && it.year == selectedDate.value.year

            //当前日 所属月份 是否是本月
            val isCurrentMonth = it.month == month.intValue && it.year == year.intValue

            //是否生效,只有当前面以及今天前面的日期生效
            val itemEnable = (
                    it.year <= year.intValue && it.month <= month.intValue && it.day <= today.intValue)

            // 根据日期属性，从 开头创建好的样式中选择对应的样式
            val style: TextStyle = if (isSelectDate) {
                // Selection takes priority over the month and enabled checks.
                currentMonthSelectedStyle.value
            } else {
                // Example for March 24, 2026: March 25 fails day ≤ 24, Feb 28 fails
                // isCurrentMonth, and April 1 fails month ≤ 3. All three get disableStyle.
                if (isCurrentMonth && itemEnable) {
                    currentMonthUnSelectStyle.value
                } else {
                    disableStyle.value
                }
            }


            //布局文本
            val tl = textMeasurer.measure(it.day.toString(), style)

            //计算文本的x 和 y 坐标
            dateTextLeft = width * col + (width - tl.size.width) / 2f + oneWeekLeftSpace * col


            //是否是选中的日期
            if (isSelectDate) {
                // Left edge of the cell for this column, including the gaps before it.
                val pathStartX = width * col + oneWeekLeftSpace * col

                // Undoes the text centring to get the cell's top.
                val pathStartY = dateTextBottom - (height - tl.size.height) / 2
                // The circle's radius is half a cell and it is centred in the cell, so it sits
                // behind the white text.
                drawCircle(Color(0xFF0396FF), itemCanvasWidth / 2.0f, Offset(pathStartX + itemCanvasWidth / 2, pathStartY + itemCanvasWidth / 2))
            }

            //绘制文本
            drawText(tl, topLeft = Offset(dateTextLeft, dateTextBottom))


            //在索引6实,计算文字y坐标
            if (col == 6) {
                // After the seventh column the next row starts one cell height lower.
                dateTextBottom += height
            }
        }
    }
}
