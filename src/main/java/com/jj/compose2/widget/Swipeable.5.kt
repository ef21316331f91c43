package com.jj.compose2.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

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
    // Drag offset in pixels, kept within [-maxOffsetPx, 0] and starting from 0 on each drag.
    val internalOffset = remember { mutableFloatStateOf(0f) }  // 内部偏移量
    // While true, the drag offset overrides isOpen as the target.
    val isDragging = remember { mutableStateOf(false) }         // 是否处于拖动中
    val density = LocalDensity.current

    // 最大偏移转换为像素值
    val maxOffsetPx = with(density) { maxOffset.toPx() }

    // --- 目标偏移量计算 ---
    // 表示“最终希望滑动到的位置”
    val targetOffset: Float = when {
        // During a drag the target changes on every drag event and the 250 ms tween restarts
        // toward each new value; after release the position comes from isOpen alone.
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
                // Keyed on Unit, so the detector is set up once and recomposition does not restart
                // it. On release, the open decision must read internalOffset before it is reset to
                // 0. With maxOffset 80.dp at density 2, maxOffsetPx is 160 and a drag past 64 px
                // opens.
                detectHorizontalDragGestures(
                    onDragStart = {
                        isDragging.value = true
                        onSwipeStart()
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
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // 1. 主内容
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(animatedOffset.value.roundToInt(), 0) },
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
            // 2. 随动按钮区域
            Box(
                modifier = Modifier.offset {
                    // Closed (animated 0) pushes the buttons right by their own width; open
                    // (animated -maxOffsetPx) puts them at 0. With maxOffsetPx 160, an offset of
                    // -64 places them at 96, so they move in step with the content.
                    IntOffset(
                        (maxOffsetPx + animatedOffset.value).roundToInt(), 0
                    )
                },
                contentAlignment = Alignment.CenterEnd
            ) {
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
