package com.jj.compose2.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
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
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
            // While a drag is in progress the target follows the finger, clamped so the card only
            // moves left, and each change restarts the 250 ms tween toward the new position.
            isDragging -> dragOffset.coerceIn(-maxOffsetPx, 0f)
            // When open, the card rests a full maxOffset to the left; with the default 80.dp at a
            // density of 2 that is -160 px.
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
                // Each gesture starts dragOffset at 0 and limits it to the range -maxOffsetPx to
                // 0, so only a leftward drag can count. On release the item opens only if the drag
                // went past 40% of maxOffset (64 px in the 160 px example); any shorter drag, or
                // any rightward drag, reports closed.
                detectHorizontalDragGestures(
                    // 添加拖动开始回调
                    onDragStart = {
                        isDragging = true
                        onSwipeStart()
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
                .width(maxOffset)
                .fillMaxHeight()  // 填充可用高度
                .offset { IntOffset(offsetPx.roundToInt(), 0) }
                .background(Color.Red.copy(alpha = 0.5f)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The buttons are drawn before the Card, so the card covers them wherever the two
            // overlap.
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
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()  // 适配内容高度
            ) {
                content()
            }
        }
    }
}
