package com.taltetia.zyjl.kotlin.utils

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
