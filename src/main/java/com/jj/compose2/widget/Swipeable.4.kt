package com.jj.compose2.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.jj.compose.ui.clickableSilently
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Row that slides left by up to buttonWidth to reveal buttons. Open state is owned by the caller
 * through isOpen and onOpenChange.
 */
@Composable
fun SimpleSwipeItemV4(
    content: @Composable BoxScope.() -> Unit,
    buttons: @Composable RowScope.() -> Unit,
    buttonWidth: Dp,
    isOpen: Boolean,
    onOpenChange: (Boolean) -> Unit,
    onSwipeStart: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Drag distance in px for the current gesture, kept within [-buttonWidthPx, 0] and reset to
    // zero when the gesture ends.
    val dragOffset = remember { mutableFloatStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }
    val buttonWidthPx = with(LocalDensity.current) { buttonWidth.toPx() }

    val contentOffset by animateFloatAsState(
        targetValue =
            if (isDragging) {
                // While dragging, follow the finger. Negative values move the content left.
                dragOffset.floatValue.coerceIn(-buttonWidthPx, 0f)
            } else {
                // Once released, rest fully open or fully closed as the caller decides.
                if (isOpen) -buttonWidthPx else 0f
            },
        animationSpec = tween(250), label = "contentAnimation"
    )

    // clipToBounds hides the button row, which sits past the right edge until the content slides.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(68.dp)
                .clipToBounds()
                .background(Color.LightGray.copy(alpha = 0.2f))
                .pointerInput(Unit) {
                    // Each drag starts from zero even when the row is open, so a drag on an open
                    // row that ends under the threshold closes it. Example: 80dp at density 2 is
                    // 160px, and the row opens only past 64px.
                    detectHorizontalDragGestures(
                        onDragStart = {
                            isDragging = true
                            onSwipeStart()
                        },
                        onDragEnd = {
                            isDragging = false
                            // Opens when dragged past 40% of the button width
                            onOpenChange(abs(dragOffset.floatValue) > buttonWidthPx * 0.4)
                            dragOffset.floatValue = 0f
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            dragOffset.floatValue = (dragOffset.floatValue + dragAmount)
                                .coerceIn(-buttonWidthPx, 0f)
                            change.consume()
                        }
                    )
                }
    ) {

        // The card takes all remaining width, so the buttons start off-screen. One offset moves
        // both together.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.Yellow.copy(alpha = 0.2f))
                    .offset {
                        // Offset is read at layout time, so animation frames skip recomposition.
                        IntOffset(
                            x = contentOffset.roundToInt(),
                            y = 0
                        )
                    },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Card(
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(Color.White)
                        .clickableSilently {
                            // Tapping the content closes the row.
                            onOpenChange(false)
                        }
            ) {
                Box(
                    modifier = Modifier.fillMaxSize()

                ) {

                    content()
                }
            }
            // Fixed at buttonWidth so that fully open shows exactly the buttons.
            Row(
                modifier =
                    Modifier
                        .width(buttonWidth)
                        .fillMaxHeight()
                        .background(Color.Red),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                buttons()
            }
        }
    }
}
