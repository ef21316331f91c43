package com.jj.compose2.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.constraintlayout.compose.ConstraintLayout
import com.jj.compose.ui.clickableSilently
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun SimpleSwipeItemV3(
    content: @Composable BoxScope.() -> Unit,
    buttons: @Composable RowScope.() -> Unit,
    buttonLayoutWidth: Dp,
    isOpen: Boolean,
    onOpenChange: (Boolean) -> Unit,
    onSwipeStart: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Horizontal drag in pixels, kept within [-buttonLayoutWidthPx, 0], so only a leftward swipe
    // moves the item. It is reset to 0 after every drag.
    var dragOffset by remember { mutableFloatStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }

    val density = LocalDensity.current
    // Drag deltas arrive in pixels, so the Dp width is converted here to clamp and compare against
    // them.
    val buttonLayoutWidthPx = with(density) { buttonLayoutWidth.toPx() }

    // 动画偏移量
    val animatedContentOffset by animateFloatAsState(
        targetValue = when {
            // While the finger is down, the target follows the clamped drag. On release the target
            // switches to the state given by isOpen.
            isDragging -> dragOffset.coerceIn(-buttonLayoutWidthPx, 0f)
            isOpen -> -buttonLayoutWidthPx
            else -> 0f
        },
        animationSpec = tween(250),
        label = "contentAnimation"
    )

    // The min intrinsic height lets the button row's fillMaxHeight match the card's height.
    // clipToBounds hides whatever the offset pushes past the edges.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clipToBounds()
            .pointerInput(Unit) {
                // With a 100 px button area, releasing after more than 40 px of leftward drag asks
                // to open; anything less asks to close.
                detectHorizontalDragGestures(
                    onDragStart = {
                        isDragging = true
                        onSwipeStart()
                    },
                    onDragEnd = {
                        isDragging = false
                        // Open when dragged past 40% of the button area
                        val shouldOpen = abs(dragOffset) > buttonLayoutWidthPx * 0.4
                        onOpenChange(shouldOpen)
                        dragOffset = 0F
                    },
                    onHorizontalDrag = { change, dragAmount ->
                        val newOffset = (dragOffset + dragAmount).coerceIn(-buttonLayoutWidthPx, 0f)
                        dragOffset = newOffset
                        change.consume()
                    }
                )
            }
    ) {
        val (contentRef, buttonsRef) = createRefs()
        Row(
            Modifier
                .width(buttonLayoutWidth)
                .fillMaxHeight()
                .constrainAs(buttonsRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .offset { IntOffset(animatedContentOffset.roundToInt(), 0) }
                .background(Color.Red),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            content = buttons
        )
        // The card and the button row read the same animated offset, so they shift together.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(contentRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .offset { IntOffset(animatedContentOffset.roundToInt(), 0) }
                .clickableSilently {
                    // A tap on the card always requests closing, even when it is already closed.
                    onOpenChange(false)
                }
        ) {
            Box {
                content()
            }
        }
    }
}
