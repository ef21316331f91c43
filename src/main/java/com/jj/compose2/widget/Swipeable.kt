package com.jj.compose2.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.jj.compose.ui.clickableSilently
import kotlin.math.abs
import kotlin.math.roundToInt

// Content that can be dragged horizontally to reveal a row of buttons behind it.
@Composable
fun SimpleSwipeItem(
    content: @Composable BoxScope.() -> Unit,
    buttons: @Composable RowScope.() -> Unit,
    buttonWidth: Dp = 80.dp,
    isOpen: Boolean,
    onOpenChange: (Boolean) -> Unit,
    onSwipeStart: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Nonzero only during a drag. It is clamped to [-buttonWidthPx, 0], so only a leftward drag
    // moves the content, and it resets to 0 when the drag ends.
    var dragOffset by remember { mutableFloatStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }

    val density = LocalDensity.current
    val buttonWidthPx = with(density) { buttonWidth.toPx() }

    // While dragging, the content follows the finger. Otherwise it animates to the open or closed
    // resting position given by isOpen.
    val backgroundOffset by animateFloatAsState(
        targetValue = if (isDragging) {
            dragOffset.coerceIn(-buttonWidthPx, 0f)
        } else if (isOpen) {
            -buttonWidthPx
        } else {
            0f
        },
        animationSpec = tween(250),
        label = "contentAnimation"
    )

    // This mirrors the content offset. With 160px buttons: closed gives 0 and -160, and open gives
    // -160 and 0. It also animates from a target that is itself animating.
    val buttonOffset by animateFloatAsState(
        targetValue = -backgroundOffset - buttonWidthPx,
        animationSpec = tween(250),
        label = "buttonsAnimation"
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // Keyed on Unit, so the detector is not restarted when buttonWidthPx or the
                // callbacks change. On release it reports open only past 40% of the width (64px of
                // 160px). Any shorter or rightward drag reports closed. Consuming each change
                // keeps the drag from reaching other pointer handlers.
                detectHorizontalDragGestures(
                    onDragStart = {
                        isDragging = true
                        onSwipeStart()
                    },
                    onDragEnd = {
                        isDragging = false
                        val shouldOpen = abs(dragOffset) > buttonWidthPx * 0.4
                        onOpenChange(shouldOpen)
                        dragOffset = 0f
                    },
                    onHorizontalDrag = { change, dragAmount ->
                        dragOffset = (dragOffset + dragAmount).coerceIn(-buttonWidthPx, 0f)
                        change.consume()
                    }
                )
            }
    ) {

        Row(
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(backgroundOffset.roundToInt(), 0) }
                .background(Color.Gray.copy(alpha = 0.1f)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickableSilently {
                        // A tap on the content reports closed, even if the item is already closed.
                        onOpenChange(false)
                    }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    content()
                }
            }
        }


        // Declared after the content row, so it draws on top of it.
        Row(
            modifier = Modifier
                .width(buttonWidth)
                .wrapContentHeight()
                .background(Color.Red.copy(alpha = 0.3f))
                .offset { IntOffset(buttonOffset.roundToInt(), 0) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            buttons()
        }
    }
}
