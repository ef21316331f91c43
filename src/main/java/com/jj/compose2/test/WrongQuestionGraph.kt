/*
 * Builds a card that shows recent wrong-question data, plus a pill-shaped toggle composable and a
 * preview. The card paints a light-blue band, insets a white rounded panel inside it, and stacks a
 * bold heading, a grey label and the chart from WrongQuestionGraphCanvasV2. Checker keeps its own
 * remembered boolean and draws one of two pill styles from it.
 */
package com.jj.compose2.test

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.mainTextColor
import com.jj.compose.ui.colorFF616676

/**
 * Renders the card with no arguments, so the preview shows exactly the layout below.
 */
@Preview
@Composable
fun WrongQuestionGraphPreview() {
    WrongQuestionGraph()
}

/**
 * The 32dp-high Box fixes the pill's height, so both variants take the same vertical space.
 */
@Composable
fun Checker(onCheckedChange: (Boolean) -> Unit = {}) {
    // remember keeps the flag across recompositions; it starts false, so the first frame shows the
    // grey variant.
    var state: Boolean by remember {
        mutableStateOf(false)
    }
    Box(modifier = Modifier.height(32.dp)) {
        if (state) {
            // The active variant has a blue outline but no fill, and its dot comes before the
            // label.
            Row(
                modifier = Modifier
                    .border(1.dp, Color(0xFF0095FF), shape = RoundedCornerShape(16.dp))
                    .padding(start = 6.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically

            ) {
                // A ColorPainter clipped to CircleShape gives a solid 16dp dot without needing an
                // image resource.
                Image(
                    painter = ColorPainter(Color(0xFF0095FF)),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape)
                )
                HorizontalSpace(4.dp)
                Text(
                    text = "开课",
                    color = Color(0xFF0095FF),
                    fontSize = 12.sp,
                )
            }
        } else {
            // The inactive variant puts the label before a near-white dot, so the dot moves to the
            // opposite end from the active style.
            Row(
                modifier = Modifier
                    .border(1.dp, Color(0xFFE6EAEE), shape = RoundedCornerShape(16.dp))
                    .background(Color(0xFFF4F6F8), shape = RoundedCornerShape(16.dp))
                    .padding(start = 6.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "停课",
                    color = Color(0xFFB1B2B3),
                    fontSize = 12.sp,
                )
                HorizontalSpace(4.dp)
                Image(
                    painter = ColorPainter(Color(0xFFFDFEFE)),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape)
                )
            }
        }
    }
}

@Composable
fun WrongQuestionGraph() {
    // Modifier order sets the nesting: the blue fill covers the full width, padding insets the
    // white rounded panel by 16dp, and a second padding insets the content by 16dp more. On a
    // 360dp-wide screen the panel is 328dp and the content is 296dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFE5EFFF))
            .padding(16.dp)
            .background(Color.White, shape = RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "近7日错题数据",
                color = mainTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // A fixed 9dp gap separates the heading from the smaller grey label.
            VerticalSpace(9.dp)
            Text(
                text = "错题数量",
                color = colorFF616676,
                fontSize = 14.sp,
            )

            // The Row's top padding puts 16dp between the label and the chart, which is its only
            // child.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                WrongQuestionGraphCanvasV2()
            }
        }
    }
}
