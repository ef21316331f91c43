/*
 * Scales design-time sizes to the current screen width for Compose. ProvideUiScaler builds a
 * UiScaler from the screen width divided by a design width, clamped to a range, and provides it
 * through LocalUiScaler. The scaleDp and scaleSp helpers and the Modifier extensions read that
 * local and multiply their input by the factor. Calling them outside ProvideUiScaler throws,
 * because the local has no usable default.
 */
package com.taltetia.zyjl.kotlin.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 一个由缩放因子管理和定义的UI缩放单位。
 * 对尺寸和边距的需求都使用 `scaleValue` 方法。
 *
 * @param scaleFactor 外部提供的缩放因子，内部会限制在 [minScale] / [maxScale] 范围内。
 * @param minScale 最小允许的缩放，默认为 0.8。
 * @param maxScale 最大允许的缩放，默认为 1.5。
 */
class UiScaler(
    private val scaleFactor: Float,
    private val minScale: Float = 0.8f,
    private val maxScale: Float = 1.5f
) {

    // 将缩放因子限制在一个可接受的范围内，例如 80% 到 150%
    private val boundedScaleFactor = scaleFactor.coerceIn(minScale, maxScale)

    /**
     * 获取内部使用的缩放因子。
     */
    fun getScaleFactor(): Float = boundedScaleFactor

    /**
     * 将一个基准尺寸值乘以当前的缩放因子。
     * 此方法接受 Number 类型 (如 Int, Long, Float, Double)，并返回缩放后的 Float 值。
     * @param value 基准尺寸值。
     * @return 按当前缩放因子计算后的实际尺寸值 (Float 类型)。
     */
    fun scaleValue(value: Number): Float {
        // 将传入的数字转为 Float 类型，然后与缩放因子相乘
        return value.toFloat() * boundedScaleFactor
    }
}

/**
 * A change to the provided scaler recomposes the whole provided content, and the default throws so
 * that a missing provider fails at the first read.
 */
val LocalUiScaler = staticCompositionLocalOf<UiScaler> {
    error("UiScaler not provided")
}
@Composable
fun ProvideUiScaler(
    designWidth: Float = 375f,
    minScale: Float = 0.8f,
    maxScale: Float = 1.5f,
    content: @Composable () -> Unit
) {
    // The configuration is the only key passed to remember, so changing designWidth, minScale or
    // maxScale alone keeps the old scaler.
    val config = LocalConfiguration.current

    // Scale factor is the screen width relative to the design width
    val scaler = remember(config) {
        // Example with the default 375 design width: a 412dp screen gives about 1.099, 300dp gives
        // exactly 0.8, and 600dp gives 1.6, which is clamped to 1.5.
        UiScaler(
            scaleFactor = config.screenWidthDp / designWidth,
            minScale = minScale,
            maxScale = maxScale
        )
    }

    CompositionLocalProvider(LocalUiScaler provides scaler) {
        content()
    }
}

/**
 * Zero returns 0.dp without reading the local, so it needs no provider, while the Float overload
 * always reads the local.
 */
@Composable
fun scaleDp(value: Int): Dp =
    if (value == 0) 0.dp else LocalUiScaler.current.scaleValue(value).dp

@Composable
fun scaleDp(value: Float): Dp =
    LocalUiScaler.current.scaleValue(value).dp

/**
 * The result is in sp, so the user's font scale still applies on top of the width factor.
 */
@Composable
fun scaleSp(value: Int): TextUnit =
    LocalUiScaler.current.scaleValue(value).sp

@Composable
fun scaleSp(value: Float): TextUnit =
    LocalUiScaler.current.scaleValue(value).sp

/**
 * These properties read the local on every access, so unlike scaleDp(Int), zero still needs a
 * provider here.
 */
val Int.scaleDp: Dp
    @Composable get() = LocalUiScaler.current.scaleValue(this).dp

val Float.scaleDp: Dp
    @Composable get() = LocalUiScaler.current.scaleValue(this).dp

val Int.scaleSp: TextUnit
    @Composable get() = LocalUiScaler.current.scaleValue(this).sp

val Float.scaleSp: TextUnit
    @Composable get() = LocalUiScaler.current.scaleValue(this).sp

@Composable
fun Modifier.scaledWidth(value: Int): Modifier =
    this.width(scaleDp(value))

@Composable
fun Modifier.scaledWidth(value: Float): Modifier =
    this.width(scaleDp(value))


@Composable
fun Modifier.scaledHeight(value: Int): Modifier =
    this.height(scaleDp(value))

@Composable
fun Modifier.scaledHeight(value: Float): Modifier =
    this.height(scaleDp(value))


/**
 * Each side goes through scaleDp(Int), so sides left at their zero default stay 0.dp.
 */
@Composable
fun Modifier.scalePadding(
    start: Int = 0,
    top: Int = 0,
    end: Int = 0,
    bottom: Int = 0
): Modifier =
    this.padding(
        start = scaleDp(start),
        top = scaleDp(top),
        end = scaleDp(end),
        bottom = scaleDp(bottom)
    )

@Composable
fun Modifier.scalePadding(
    horizontal: Int,
    vertical: Int
): Modifier =
    this.padding(
        horizontal = scaleDp(horizontal),
        vertical = scaleDp(vertical)
    )

@Composable
fun Modifier.scalePadding(all: Int): Modifier =
    this.padding(scaleDp(all))

/**
 * Width and height use the same factor, which keeps the aspect ratio.
 */
@Composable
fun Modifier.scaleSize(width: Int, height: Int): Modifier =
    this.size(scaleDp(width), scaleDp(height))

@Composable
fun Modifier.scaleSize(value: Int): Modifier =
    this.size(scaleDp(value))
