/*
 * Five composables draw a list row whose content slides left under a horizontal drag to uncover a
 * strip of action buttons of a given width. Each keeps its drag offset and dragging flag locally,
 * but the open state belongs to the caller. A drag end reports the 40% threshold result through
 * onOpenChange, and in most variants a tap on the content reports false. Only the isOpen passed
 * back decides where the row comes to rest. Every animation target lies between minus the strip
 * width and zero, and the strip is positioned from that same value; the variants differ in how the
 * strip is laid out beside or behind the content.
 */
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
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.jj.compose.ui.clickableSilently
import kotlin.math.abs
import kotlin.math.roundToInt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Card
import androidx.compose.ui.draw.clipToBounds
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.runtime.State
import kotlin.ranges.coerceIn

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
    // Holds the finger's running displacement for one gesture only. onHorizontalDrag clamps it to
    // between -buttonWidthPx and 0, so rightward movement never makes it positive. Drag end or
    // cancel puts it back to 0, so the resting position comes from isOpen alone.
    var dragOffset by remember { mutableFloatStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }

    val density = LocalDensity.current
    // Pixel width used for both clamping and offsets; for example, 80.dp at density 2 gives 160px.
    val buttonWidthPx = with(density) { buttonWidth.toPx() }

    // The target is the live drag while dragging, else the open or closed rest. With 160px and a
    // drag to -100, the target is -100. On release it becomes -160 only if the caller answers
    // onOpenChange(true) by passing isOpen = true, and the tween continues from -100. If isOpen
    // stays false, the row animates back to 0.
    val backgroundOffset by animateFloatAsState(
        targetValue = if (isDragging) {
            // While isOpen is true, a new drag starts from 0, so the target jumps from
            // -buttonWidthPx to the drag value and the row slides toward closed once dragging
            // begins. Releasing with less than 40% of the width dragged left then reports false.
            dragOffset.coerceIn(-buttonWidthPx, 0f)
        } else if (isOpen) {
            -buttonWidthPx
        } else {
            0f
        },
        animationSpec = tween(250),
        label = "contentAnimation"
    )

    // This trails the content offset by one button width. With 160px buttons: closed gives 0 and
    // 160, and open gives -160 and 0. It also animates from a target that is itself animating.
    val buttonOffset by animateFloatAsState(
        targetValue = backgroundOffset + buttonWidthPx,
        animationSpec = tween(250),
        label = "buttonsAnimation"
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // The key is Unit, so the detector starts once and is not restarted when
                // parameters change. Its handlers keep the buttonWidthPx and callbacks captured at
                // that first start.
                detectHorizontalDragGestures(
                    onDragStart = {
                        isDragging = true
                        onSwipeStart()
                    },
                    onDragCancel = {
                        isDragging = false
                        dragOffset = 0f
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

        // Content layer: it fills the Box and is shifted by backgroundOffset, so the gray
        // background travels with the content instead of staying in place.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(backgroundOffset.roundToInt(), 0) }
                .background(Color.Gray.copy(alpha = 0.1f)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A tap anywhere on the content reports false whether the row is open or already
            // closed, so the caller can receive a close for a row that is not open.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickableSilently {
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


        // Declared after the content Row, so it draws on top of it. TopEnd alignment with
        // buttonOffset puts it one width past the right edge when closed and flush with that edge
        // when open.
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset { IntOffset(buttonOffset.roundToInt(), 0) }
                .width(buttonWidth)
                .wrapContentHeight()
                .background(Color.Red.copy(alpha = 0.3f)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            buttons()
        }
    }
}

// SimpleSwipeItemV2: buttons revealed behind a card that the user drags horizontally.
@Composable
fun SimpleSwipeItemV2(
    // 主要内容区域
    content: @Composable BoxScope.() -> Unit,

    // 侧滑按钮区域
    buttons: @Composable RowScope.() -> Unit,

    // 按钮组最大滑动距离
    maxOffset: Dp = 80.dp,

    // 滑动状态
    isOpen: Boolean,

    // 滑动状态改变回调
    onOpenChange: (Boolean) -> Unit,

    // 滑动开始回调
    onSwipeStart: () -> Unit,

    // 布局修饰符
    modifier: Modifier = Modifier
) {
    // 本地状态：滑动偏移量
    var dragOffset by remember { mutableFloatStateOf(0f) }

    // 本地状态：是否正在拖动
    var isDragging by remember { mutableStateOf(false) }

    // 获取最大偏移的像素值
    val maxOffsetPx = with(LocalDensity.current) { maxOffset.toPx() }

    // 动画效果
    val animatedOffset by animateFloatAsState(
        targetValue = when {
            // Same target rule as in SimpleSwipeItem. For example, maxOffset 80.dp at density 3 is
            // 240px, so a release opens only past 96px of leftward drag.
            isDragging -> dragOffset.coerceIn(-maxOffsetPx, 0f)
            isOpen -> -maxOffsetPx
            else -> 0f
        },
        animationSpec = tween(durationMillis = 250),
        label = "contentAnimation"
    )

    // 偏移量从 -maxOffsetPx 到 0，我们需要将其映射到 0 到 maxOffsetPx
    val offsetPx = (animatedOffset + maxOffsetPx)

    // 容器
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)  // 适配内容高度
            .clipToBounds()  // 确保内容不会溢出边界
            .pointerInput(Unit) {
                // shouldBeOpen is computed before dragOffset is cleared. Clearing it together with
                // isDragging = false hands the position back to isOpen at the next recomposition.
                detectHorizontalDragGestures(
                    // 添加拖动开始回调
                    onDragStart = {
                        isDragging = true
                        onSwipeStart()
                    },
                    onDragCancel = {
                        isDragging = false
                        dragOffset = 0f
                    },
                    onDragEnd = {
                        isDragging = false
                        // 根据拖动距离决定是否触发开关事件
                        val shouldBeOpen = abs(dragOffset) > maxOffsetPx * 0.4
                        onOpenChange(shouldBeOpen)
                        dragOffset = 0f
                    },
                    onHorizontalDrag = { change, dragAmount ->
                        // 在拖动过程中更新偏移量
                        dragOffset = (dragOffset + dragAmount)
                            .coerceIn(-maxOffsetPx, 0f)
                        change.consume()
                    }
                )
            }
    ) {
        // 底层：操作按钮组
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(maxOffset)
                .fillMaxHeight()  // 填充可用高度
                .offset { IntOffset(offsetPx.roundToInt(), 0) }
                .background(Color.Red.copy(alpha = 0.5f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The strip is declared before the Card, so the Card draws over it. When closed,
            // offsetPx equals maxOffsetPx, which pushes the strip its full width past the end
            // edge, where clipToBounds hides it.
            buttons()
        }

        // 上层：主要内容
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()  // 适配内容高度
                .offset { IntOffset(animatedOffset.roundToInt(), 0) }
                .clickableSilently(onClick = { onOpenChange(false) }), // 点击内容关闭
        ) {
            // The container's IntrinsicSize.Min height is the largest minimum intrinsic height
            // among its children, normally the card with this content. The fillMaxHeight button
            // strip then stretches to that height.
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()  // 适配内容高度
            ) {
                content()
            }
        }
    }
}

/**
 * Swipe row built on ConstraintLayout. The button strip is pinned to the parent's end and
 * stretched between top and bottom, and the card is pinned to start and top. Both are shifted by
 * the same animated value, the strip by one extra strip width.
 */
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
    var dragOffset by remember { mutableFloatStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }

    val density = LocalDensity.current
    // Strip width in pixels. The drag is clamped to minus this value, and a release opens past 40%
    // of it, so 120px opens beyond 48px.
    val buttonLayoutWidthPx = with(density) { buttonLayoutWidth.toPx() }

    // 动画偏移量
    val animatedContentOffset by animateFloatAsState(
        targetValue = when {
            isDragging -> dragOffset.coerceIn(-buttonLayoutWidthPx, 0f)
            isOpen -> -buttonLayoutWidthPx
            else -> 0f
        },
        animationSpec = tween(250),
        label = "contentAnimation"
    )

    // Clipping hides the strip while it sits one width past the end edge in the closed state.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clipToBounds()
            .pointerInput(Unit) {
                detectHorizontalDragGestures(
                    onDragStart = {
                        isDragging = true
                        onSwipeStart()
                    },
                    onDragCancel = {
                        isDragging = false
                        dragOffset = 0F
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
                    // Constraints fix the resting layout. The offset modifier applied after
                    // constrainAs only moves where the strip is placed, so constraint solving is
                    // the same throughout a swipe.
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .offset { IntOffset((animatedContentOffset + buttonLayoutWidthPx).roundToInt(), 0) }
                .background(Color.Red),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            content = buttons
        )
        // Declared after the strip, so the card draws over it. It is pinned only to start and top,
        // so its height comes from its content.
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
                    onOpenChange(false)
                }
        ) {
            Box {
                content()
            }
        }
    }
}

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
    // Kept as the MutableFloatState object rather than a delegate, so every read and write goes
    // through floatValue.
    val dragOffset = remember { mutableFloatStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }
    val buttonWidthPx = with(LocalDensity.current) { buttonWidth.toPx() }

    // This single animated value shifts the whole widened row, content and strip together, so no
    // second offset is needed for the buttons.
    val contentOffset by animateFloatAsState(
        targetValue =
            if (isDragging) {
                dragOffset.floatValue.coerceIn(-buttonWidthPx, 0f)
            } else {
                if (isOpen) -buttonWidthPx else 0f
            },
        animationSpec = tween(250), label = "contentAnimation"
    )

    // Fixed 68.dp height, which the card and strip fill through fillMaxHeight. Clipping hides
    // whatever part of the widened row lies beyond the box edges.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(68.dp)
                .clipToBounds()
                .background(Color.LightGray.copy(alpha = 0.2f))
                .pointerInput(Unit) {
                    detectHorizontalDragGestures(
                        onDragStart = {
                            isDragging = true
                            onSwipeStart()
                        },
                        onDragCancel = {
                            isDragging = false
                            dragOffset.floatValue = 0f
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

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .layout { measurable, constraints ->
                        // Measure one button width wider than the box, so the buttons start past its right edge.
                        val width = constraints.maxWidth + buttonWidth.roundToPx()
                        // Worked example: the box is 1080px wide and the strip is 80.dp at density
                        // 2.75, which is 220px. The row is measured at exactly 1300px, so the
                        // weighted card gets 1080px and the strip spans 1080 to 1300.
                        val placeable = measurable.measure(constraints.copy(minWidth = width, maxWidth = width))
                        // Reports only the box width to the parent, so the extra strip width does
                        // not enlarge the box. Placing at 0,0 leaves the strip past the right edge
                        // until a contentOffset of -220 moves it to 860 through 1080.
                        layout(constraints.maxWidth, placeable.height) { placeable.place(0, 0) }
                    }
                    .wrapContentHeight()
                    .background(Color.Yellow.copy(alpha = 0.2f))
                    .offset {
                        IntOffset(
                            x = contentOffset.roundToInt(),
                            y = 0
                        )
                    },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the card whatever remains after the fixed strip width, which by the
            // measurement above equals the box width.
            Card(
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(Color.White)
                        .clickableSilently {
                            onOpenChange(false)
                        }
            ) {
                Box(
                    modifier = Modifier.fillMaxSize()

                ) {

                    content()
                }
            }
            // Fixed-width strip at the row's end that moves only with the row's offset.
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

// Swipe-to-reveal row: the content slides left on a horizontal drag and
// uncovers a button area of width maxOffset.
@Composable
fun SimpleSwipeItemFinal(
    content: @Composable BoxScope.() -> Unit,   // 列表项内容
    buttons: @Composable RowScope.() -> Unit,   // 滑动按钮区内容，横向排列而不是 Box
    maxOffset: Dp = 80.dp,                      // 内部决定最大可滑动距离
    isOpen: Boolean,                            // 当前是否打开
    onOpenChange: (Boolean) -> Unit,            // 打开状态变化回调
    onSwipeStart: () -> Unit,                  // 开始滑动阶段回调
    modifier: Modifier = Modifier
) {
    // Both states are read in composition when targetOffset is computed, so a drag starting,
    // moving or ending makes this composable recompose with a new target.
    val internalOffset = remember { mutableFloatStateOf(0f) }  // 内部偏移量
    val isDragging = remember { mutableStateOf(false) }         // 是否处于拖动中
    val density = LocalDensity.current

    // 最大偏移转换为像素值
    val maxOffsetPx = with(density) { maxOffset.toPx() }

    // --- 目标偏移量计算 ---
    // 表示“最终希望滑动到的位置”
    val targetOffset: Float = when {
        // Dragging takes precedence over isOpen. Once isDragging is true, the target follows
        // internalOffset even if the row was open, and because that offset starts at 0 the open
        // row moves toward closed.
        isDragging.value ->
            internalOffset.floatValue.coerceIn(-maxOffsetPx, 0f)
        // 拖动时跟随手指
        isOpen ->
            -maxOffsetPx // 打开状态 → 完全左滑
        else ->
            0f // 关闭状态 → 回到原位
    }

    // 动画
    val animatedOffset: State<Float> = animateFloatAsState(
        targetValue = targetOffset,
        animationSpec = tween(durationMillis = 250),
        label = "contentAnimation"
    )

    // 拖动逻辑
    Box(
        modifier = modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // The threshold is read before the reset, so onOpenChange gets the result of the
                // finished gesture. For example, 100.dp at density 3 is 300px, and a release at
                // -100 reports false because 100 is not above 120.
                detectHorizontalDragGestures(
                    onDragStart = {
                        isDragging.value = true
                        onSwipeStart()
                    },
                    onDragCancel = {
                        isDragging.value = false
                        internalOffset.floatValue = 0f
                    },
                    onDragEnd = {
                        // 松手阶段 结束拖拽
                        isDragging.value = false
                        // 以 40% 阈值决定最终打开/关闭状态
                        val shouldOpen = abs(internalOffset.floatValue) > maxOffsetPx * 0.4
                        // 告诉外部状态：isOpen 现在应该是多少
                        onOpenChange(shouldOpen)
                        // 重置拖动偏移，位置交由 isOpen 决定
                        internalOffset.floatValue = 0f
                    },
                    onHorizontalDrag = { change, dragAmount ->
                        // 拖动过程中，更新偏移值
                        internalOffset.floatValue = (internalOffset.floatValue + dragAmount)
                            .coerceIn(-maxOffsetPx, 0f)
                        change.consume()
                    }
                )
            },
        contentAlignment = Alignment.CenterEnd
    ) {
        // The content takes the whole width; the buttons lie over its end, pushed out while closed.
        Box(
            Modifier.fillMaxWidth()
        ){
            // 1. 主内容
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(animatedOffset.value.roundToInt(), 0) },
                contentAlignment = Alignment.TopStart
            ) {
                // No tap handler wraps this content, so here a tap does not report a close; only a
                // drag end or the caller changes the open state.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
            // 2. 随动按钮区域
            Box(
                modifier = Modifier.align(Alignment.CenterEnd).offset {
                    // With maxOffsetPx 200, the closed value of 0 gives an offset of 200, leaving
                    // the strip entirely past the end edge. The open value of -200 gives 0, flush
                    // with the end.
                    IntOffset(
                        (maxOffsetPx + animatedOffset.value).roundToInt(), 0
                    )
                },
                contentAlignment = Alignment.CenterEnd
            ) {
                // The Row has a fixed width but no height modifier, so it takes the buttons' own
                // height and is centered vertically against the content rather than matching its
                // height.
                Row(
                    modifier = Modifier
                        .width(maxOffset),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    buttons()
                }
            }
        }

    }
}
