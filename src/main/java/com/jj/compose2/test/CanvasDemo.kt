/*
 * Draws a small bar chart with the Compose Canvas, plus a drawing and gesture playground.
 * WrongQuestionGraphCanvas and its V2 both follow the same steps. They measure text outside the
 * Canvas to size the chart's height. Then they draw y-axis labels with dashed gridlines from the
 * bottom up, and date labels with rounded bars and value text from left to right. V2 derives every
 * distance from the three padding values it computes once. CanvasDemo keeps a Paint, font metrics
 * and a draggable box's offset in remembered state, and draws three bars sized as fractions of its
 * Canvas.
 */
package com.jj.compose2.test

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.common.utils.px
import com.jj.common.utils.px2dp

@Preview
@Composable
fun CanvasDemoPreview() {
    // Only the V2 chart is rendered by this preview.
    WrongQuestionGraphCanvasV2()
}

@Composable
fun WrongQuestionGraphCanvas() {
    val textMeasurer = rememberTextMeasurer()
    val textStyle = TextStyle(color = Color(0xFF8E93A3), fontSize = 12.sp)
    val blueTextStyle = TextStyle(color = Color(0xFF0396FF), fontSize = 12.sp)
    // "20" is the largest y label, so its width sizes the label column left of the bars and its
    // height is used as the height of every text row.
    val textMeasure = textMeasurer.measure("20", textStyle).size
    val textHeight = textMeasure.height
    val textWidth = textMeasure.width

    // There are six labels and five 24-step gaps between them, which is why the height and bar
    // math multiply by 5.
    val yLabelDate = mutableListOf(0, 4, 8, 12, 16, 20)
    // Values are read as datas[index] for each x label, so this list needs at least as many
    // entries as xLabelDate.
    val datas = mutableListOf(12, 6, 18, 10, 3, 13, 5)
    val xLabelDate = mutableListOf("08-07", "08-08", "08-09", "08-10", "08-11", "08-12", "08-13")
    // Every column slot is taken to be as wide as this one date label.
    val xItemH = textMeasurer.measure("08-07", textStyle).size.width
    // Stacks, from top to bottom, a row for the value text, the 12 gap, five 24 steps of grid, and
    // a row for the dates.
    val height = Dp(px2dp((textHeight + px(12) + px(24) * 5 + textHeight).toFloat()))
    val modifier = Modifier
        .fillMaxWidth()
        .height(height)

    Canvas(modifier) {
        val padding8dp = px(8)
        val padding24dp = px(24)
        val padding12dp = px(12)
        val textHalfHeight = textHeight / 2f
        val barLeft = textWidth.toFloat() + padding8dp
        // The zero gridline sits one date-text row plus the 12 gap above the Canvas bottom.
        val bottom = size.height - textHeight - padding12dp
        // y is the top of a label, so each gridline is drawn textHalfHeight lower to run through
        // the label's middle.
        var y = bottom - textHalfHeight
        yLabelDate.forEach {//y轴
            drawText(textMeasurer.measure(it.toString(), textStyle), topLeft = Offset(0f, y))
            drawLine(
                Color(0xFFE4E7EF),
                start = Offset(barLeft, y + textHalfHeight),
                end = Offset(size.width, y + textHalfHeight),
                strokeWidth = 0.5f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f))
            )
            // Moving up one step per label, the 20 gridline ends five steps above the zero line.
            y -= padding24dp
        }
        var left = textWidth.toFloat() + padding8dp
        val top = size.height - textHeight
        // This is the width left after all date labels and the y column, shared over size - 1
        // gaps. For example, width 360, xItemH 30, textWidth 14 and padding 8 give 128, so each
        // gap is about 21.3.
        val h = size.width - xLabelDate.size * xItemH - textWidth.toFloat() - padding8dp
        val padding = h / (xLabelDate.size - 1)
        xLabelDate.forEachIndexed { index, xText ->//x轴
            drawText(textMeasurer.measure(xText, textStyle), topLeft = Offset(left, top))
            // The value is scaled so that 20 reaches the top gridline: 12 gives 12/20 of 120,
            // which is 72 before px.
            val barHeight = px(datas[index] * 1f / 20 * 24 * 5)
            // Centres a 16-wide bar under its date label by going half the label width in, then 8
            // back.
            val x = left + xItemH / 2f - px(8f)
            // top - padding12dp equals the bottom computed above, so each bar stands on the zero
            // gridline.
            val barTop = top - padding12dp - barHeight
            drawRoundRect(//数据柱子
                Color(0xFF0396FF),
                topLeft = Offset(x, barTop),
                size = Size(px(16f), barHeight),
                cornerRadius = CornerRadius(px(8f), px(8f))
            )
            // The value text is centred over the column and placed one text row above the bar's
            // top.
            val textLayoutResult = textMeasurer.measure(datas[index].toString(), blueTextStyle)
            drawText(//展示数据值
                textLayoutResult,
                topLeft = Offset(
                    left + xItemH / 2f - textLayoutResult.size.width / 2f,
                    barTop - textHeight
                )
            )
            // Because the gaps were shared as size - 1, the last label ends at the Canvas's right
            // edge.
            left += padding + xItemH
        }
    }
}

@Composable
fun WrongQuestionGraphCanvasV2() {
    val textMeasurer = rememberTextMeasurer()
    val textStyle = TextStyle(color = Color(0xFF8E93A3), fontSize = 12.sp)
    val blueTextStyle = TextStyle(color = Color(0xFF0396FF), fontSize = 12.sp)
    val textMeasure = textMeasurer.measure("20", textStyle).size
    val textHeight = textMeasure.height
    val textWidth = textMeasure.width

    val yLabelDate = mutableListOf(0, 4, 8, 12, 16, 20)
    val datas = mutableListOf(4, 12, 20, 12, 20, 12, 4)
    val xLabelDate = mutableListOf("08-07", "08-08", "08-09", "08-10", "08-11", "08-12", "08-13")
    val xItemH = textMeasurer.measure("08-07", textStyle).size.width
    // Defined outside the Canvas, so the modifier height and the drawing share the same values.
    val padding8dp = px(8f)
    val padding12dp = px(12f)
    val padding24dp = px(24f)
    // The sum is in pixels and is converted back to dp for the height, matching the 8/12/24 dp
    // paddings above.
    val height = Dp(
        px2dp(
            (textHeight +
                    padding12dp +
                    padding24dp * 5 +
                    textHeight).toFloat()
        )
    )
    val modifier = Modifier
        .fillMaxWidth()
        .height(height)

    Canvas(modifier) {

        val textHalfHeight = textHeight / 2f
        val barLeft = textWidth.toFloat() + padding8dp
        val bottom = size.height - textHeight - padding12dp
        var y = bottom - textHalfHeight
        yLabelDate.forEach {//y轴
            drawText(textMeasurer.measure(it.toString(), textStyle), topLeft = Offset(0f, y))
            drawLine(
                Color(0xFFE4E7EF),
                start = Offset(barLeft, y + textHalfHeight),
                end = Offset(size.width, y + textHalfHeight),
                strokeWidth = 0.5f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f))
            )
            y -= padding24dp
        }
        var left = textWidth.toFloat() + padding8dp
        val top = size.height - textHeight
        val h = size.width - xLabelDate.size * xItemH - textWidth.toFloat() - padding8dp
        val padding = h / (xLabelDate.size - 1)

        xLabelDate.forEachIndexed { index, xText ->//X轴
            drawText(textMeasurer.measure(xText, textStyle), topLeft = Offset(left, top))
            // padding8dp * 3 equals padding24dp, so 20 reaches the top gridline five 24 dp steps
            // up; 12 gives 72 dp.
            val barHeight = (datas[index] * 1f / 20 * padding8dp * 5 * 3)
            // The bar is padding8dp * 2 wide, so subtracting padding8dp centres it on the label.
            val x = left + xItemH / 2f - padding8dp
            val barTop = top - padding12dp - barHeight
            drawRoundRect(//柱子
                Color(0xFF0396FF),
                topLeft = Offset(x, barTop),
                size = Size(padding8dp * 2, barHeight),
                cornerRadius = CornerRadius(padding8dp, padding8dp)
            )
            val textLayoutResult = textMeasurer.measure(datas[index].toString(), blueTextStyle)
            drawText(//柱子上方数字
                textLayoutResult,
                topLeft = Offset(
                    left + xItemH / 2f - textLayoutResult.size.width / 2f,
                    barTop - textHeight
                )
            )
            left += padding + xItemH
        }
    }
}

@Preview
@Composable
fun CanvasDemo() {
    // The Paint lives in state, so replacing it triggers the keyed remember below.
    val p = remember {
        mutableStateOf(Paint().apply {
            textSize = 24f
            color = Color.Blue.toArgb()
        })
    }

    // Keyed on p.value, so the metrics are read again only when the Paint object changes.
    val fontMetrics = remember(p.value) {
        mutableStateOf(p.value.fontMetrics)
    }

    // A new Rect is filled with the bounds of the three characters on every recomposition.
    val r1 = Rect()
    p.value.getTextBounds("你好呀", 0, 3, r1)

    val textMeasurer = rememberTextMeasurer()

    // The offsets survive recomposition, and each drag change recomposes the box at its new place.
    val offsetX = remember { mutableStateOf(70.dp) }
    val offsetY = remember { mutableStateOf(90.dp) }

    Box(Modifier.size(200.dp)) {
        Box(
            Modifier
                .size(width = 60.dp, height = 20.dp)
                .offset(x = offsetX.value, y = offsetY.value)
                .background(Color.Red)
                .pointerInput(Unit) {
                    // drag amounts arrive in px and are converted to dp
                    detectDragGestures { _, dragAmount ->
                        offsetX.value = offsetX.value + px2dp(dragAmount.x).dp
                        offsetY.value = offsetY.value + px2dp(dragAmount.y).dp
                    }
                }
        )
    }

    Canvas(Modifier.size(200.dp)) {

        // Each bar's top fraction plus its height fraction is 1 (.25 + .75, .5 + .5, 0 + 1), so
        // all bars end at the Canvas bottom. The corner radius of 22 is half the 44 width, which
        // fully rounds the ends.
        drawRoundRect(
            Color(0xFF0396FF),
            topLeft = Offset(size.width * .25f, size.height * .25f),
            size = Size(44f, size.height * .75f),
            cornerRadius = CornerRadius(22f, 22f)
        )
        drawRoundRect(
            Color(0xFF0396FF),
            topLeft = Offset(size.width * .5f, size.height * .5f),
            size = Size(44f, size.height * .5f),
            cornerRadius = CornerRadius(22f, 22f)
        )
        drawRoundRect(
            Color(0xFF0396FF),
            topLeft = Offset(size.width * .75f, size.height * .0f),
            size = Size(44f, size.height * 1f),
            cornerRadius = CornerRadius(22f, 22f)
        )

        val halfWidth = r1.width() / 2
        val bottom = fontMetrics.value.bottom
        val top = fontMetrics.value.top
        // fontMetrics.top is above the baseline and so negative, which makes d the full line
        // height.
        val d = fontMetrics.value.bottom - fontMetrics.value.top
        val result = textMeasurer.measure(
            AnnotatedString("你好呀"),
            style = TextStyle(fontSize = 36.sp)
        )
        // These locals shadow the offset states and hold the top-left point that would centre the
        // measured text in the Canvas.
        val offsetX = size.width / 2 - result.size.width / 2
        val offsetY = size.height / 2 - (result.size.height) / 2
    }
}
