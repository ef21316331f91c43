/*
 * Lays out a list row in which a white card and a trailing edit/delete menu are both positioned
 * from one remembered integer, read as dp, so that moving the card left pulls the menu in from the
 * right edge by the same amount. A composed modifier sets up horizontal swipe handling with three
 * anchors taken from the screen width and a 70dp menu width, and a remembered state object
 * supplies the threshold. The remaining top-level functions each read or write the value of a
 * Compose int or float state holder.
 */
package com.jj.compose2.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jj.compose.ui.HorizontalFill
import com.jj.compose.ui.HorizontalSpace
import com.fenledex.jj.R
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

@Composable
fun TestContent() {
    // Distance in dp that the card moves left and the menu moves in. At 0 the menu is pushed a
    // full 100dp past the right edge, and at 100 it is fully shown. Because this is state, a
    // change re-runs both offset reads together.
    val testState = remember { mutableIntStateOf(70) }
    // CenterEnd pins the menu to the right edge before its offset applies. The Row is emitted
    // first, so the menu box is drawn on top of it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.LightGray),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(-testState.value.dp)
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, shape = RoundedCornerShape(12.dp))
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.o5wang_icon_opt_square_line_grey_16),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                    )
                    HorizontalSpace(12.dp)
                    Text(
                        "测试测试",
                        color = Color(0xFF242939),
                        fontSize = 16.sp,
                    )
                    HorizontalFill()
                    Text(
                        "+20积分",
                        color = Color(0xFF0396FF),
                        fontSize = 14.sp,
                    )
                }
            }
        }

        // Action menu slides in from the right as the content row is offset to the left
        Box(
            modifier = Modifier.offset(100.dp-testState.value.dp),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // The fixed 100dp width equals the spacers and icons inside it (16 + 24 + 20 + 24 +
            // 16). That is why the outer offset subtracts from 100dp: at 70 the menu is offset
            // 30dp right, leaving exactly 70dp visible, which matches the card's shift.
            Row(
                modifier = Modifier.width(100.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                HorizontalSpace(16.dp)
                Image(
                    painter = painterResource(id = R.drawable.o5wang_icon_edit_black_24),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                )
                HorizontalSpace(20.dp)
                Image(
                    painter = painterResource(id = R.drawable.o5wang_icon_delete_red_24),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                )
                HorizontalSpace(16.dp)
            }
        }
    }
}

/**
 * Composed, so each element it is applied to gets its own remembered state and reads density and
 * configuration from the composition where it is used.
 */
val customSwipeable = Modifier
    .composed {
        // Converted to pixels so that it and the menu width below share one unit for the anchors
        // and the state.
        val maxWidth =
            with(LocalDensity.current) {
                LocalConfiguration.current.screenWidthDp.dp.toPx()
            }
        val menuWidth =
            with(LocalDensity.current) {
                70.dp.toPx()
            }
        // Remembered without keys, so the state keeps the widths from the first composition. The
        // anchor list below is rebuilt from current values on every recomposition.
        val dashboardState = remember {
            mutableStateOf(DashboardState(menuWidth, menuWidth, maxWidth, 50f))
        }
        // Anchors ascend from 0 through the menu width to the full screen width. For example, a
        // 360dp screen at density 2 gives 0, 140 and 720 pixels. The threshold lambda ignores both
        // anchor arguments and returns the same fraction for every pair.
        Modifier.swipeable(
            state = dashboardState.value,
            anchors = listOf(
                DashBoardAnchor(0f, true),
                DashBoardAnchor(menuWidth.toFloat(), false),
                DashBoardAnchor(maxWidth, true)
            ),
            thresholds = { _, _ ->
                dashboardState.value.thresholdFraction
            },
            orientation = Orientation.Horizontal,
            reverseDirection = true
        )
    }

/**
 * Reading intValue during composition subscribes the calling scope to later changes of this state.
 */
private fun testContentReadInt(state: MutableIntState): Int = state.intValue

/**
 * Assigning floatValue invalidates every scope that read this state, so they recompose with the
 * new value.
 */
private fun simpleSwipeItemWriteFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private fun simpleSwipeItemReadOffset(state: State<Float>): Float = state.value

private fun simpleSwipeItemReadProgress(state: State<Float>): Float = state.value

private fun simpleSwipeItemV2WriteFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private fun simpleSwipeItemV2ReadOffset(state: State<Float>): Float = state.value

private fun simpleSwipeItemV3WriteFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

/**
 * Internal, so visible across the module, unlike the neighbouring helpers, which are private to
 * this file.
 */
internal fun simpleSwipeItemV3ReadOffset(state: State<Float>): Float = state.value

private fun simpleSwipeItemV4WriteFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private fun simpleSwipeItemV4ReadOffset(state: State<Float>): Float = state.value

private fun simpleSwipeItemFinalWriteFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private fun simpleSwipeItemFinalReadOffset(state: State<Float>): Float = state.value

/**
 * Setting intValue to the value already held leaves readers untouched. A different value
 * recomposes every scope that read it.
 */
private fun testContentWriteInt(state: MutableIntState, value: Int) {
    state.intValue = value
}
