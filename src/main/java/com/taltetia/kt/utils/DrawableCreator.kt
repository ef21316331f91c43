package com.taltetia.kt.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.Px

/**
 * 动态创建Drawable的工具类
 */
object DrawableCreator {

    /**
     * 创建实心圆角矩形Drawable
     *
     * @param solidColor 实心颜色
     * @param cornerRadius 圆角半径
     * @param strokeWidth 边框宽度（可选，0表示无边框）
     * @param strokeColor 边框颜色（可选）
     * @return 创建的GradientDrawable
     */
    fun createRoundedRectDrawable(
        @ColorInt solidColor: Int,
        cornerRadius: Float,
        @Px strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = Color.TRANSPARENT
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(solidColor)
            // One radius applies to all four corners; half the view height gives fully rounded
            // ends.
            this.cornerRadius = cornerRadius
            // A zero or negative width skips the stroke, and strokeColor is then ignored.
            if (strokeWidth > 0) {
                setStroke(strokeWidth, strokeColor)
            }
        }
    }

    /**
     * 创建渐变圆角矩形Drawable
     *
     * @param colors 渐变颜色数组
     * @param cornerRadius 圆角半径
     * @param orientation 渐变方向
     * @param strokeWidth 边框宽度（可选）
     * @param strokeColor 边框颜色（可选）
     * @param gradientType 渐变类型：GradientDrawable.LINEAR_GRADIENT, RADIAL_GRADIENT, SWEEP_GRADIENT
     * @return 创建的GradientDrawable
     */
    fun createGradientRoundedRectDrawable(
        colors: IntArray,
        cornerRadius: Float,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        @Px strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = Color.TRANSPARENT,
        gradientType: Int = GradientDrawable.LINEAR_GRADIENT
    ): GradientDrawable {
        // The first color sits at the start of the orientation, for example the left edge with
        // LEFT_RIGHT.
        return GradientDrawable(orientation, colors).apply {
            shape = GradientDrawable.RECTANGLE
            // Orientation only steers LINEAR_GRADIENT; radial and sweep gradients grow from the
            // center instead.
            this.gradientType = gradientType
            this.cornerRadius = cornerRadius
            if (strokeWidth > 0) {
                setStroke(strokeWidth, strokeColor)
            }
        }
    }

    /**
     * 创建圆形Drawable
     *
     * @param solidColor 实心颜色
     * @param strokeWidth 边框宽度（可选）
     * @param strokeColor 边框颜色（可选）
     * @return 创建的GradientDrawable
     */
    fun createCircleDrawable(
        @ColorInt solidColor: Int,
        @Px strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = Color.TRANSPARENT
    ): GradientDrawable {
        return GradientDrawable().apply {
            // OVAL fills the drawable's bounds, so it is a circle only when the view is square and
            // an ellipse otherwise.
            shape = GradientDrawable.OVAL
            setColor(solidColor)
            if (strokeWidth > 0) {
                setStroke(strokeWidth, strokeColor)
            }
        }
    }

    /**
     * 创建自定义圆角Drawable（可单独设置四个角）
     *
     * @param solidColor 实心颜色
     * @param radii 圆角半径数组，每个角一对(x, y)半径，顺序为左上、右上、右下、左下
     * @param strokeWidth 边框宽度（可选）
     * @param strokeColor 边框颜色（可选）
     * @return 创建的GradientDrawable
     */
    fun createCustomCornerRectDrawable(
        @ColorInt solidColor: Int,
        radii: FloatArray,
        @Px strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = Color.TRANSPARENT
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(solidColor)
            // Expects eight values, an x/y pair per corner in the order top-left, top-right,
            // bottom-right, bottom-left; for example 16,16,16,16,0,0,0,0 rounds only the top
            // corners.
            cornerRadii = radii
            if (strokeWidth > 0) {
                setStroke(strokeWidth, strokeColor)
            }
        }
    }

    /**
     * 创建水平渐变圆角矩形
     *
     * @param startColor 起始颜色
     * @param endColor 结束颜色
     * @param cornerRadius 圆角半径
     * @param strokeWidth 边框宽度（可选）
     * @param strokeColor 边框颜色（可选）
     * @return 创建的GradientDrawable
     */
    fun createHorizontalGradientRect(
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        cornerRadius: Float,
        @Px strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = Color.TRANSPARENT
    ): GradientDrawable {
        // Uses the default linear type, with startColor on the left and endColor on the right.
        return createGradientRoundedRectDrawable(
            intArrayOf(startColor, endColor),
            cornerRadius,
            GradientDrawable.Orientation.LEFT_RIGHT,
            strokeWidth,
            strokeColor
        )
    }

    /**
     * 创建垂直渐变圆角矩形
     *
     * @param startColor 起始颜色
     * @param endColor 结束颜色
     * @param cornerRadius 圆角半径
     * @param strokeWidth 边框宽度（可选）
     * @param strokeColor 边框颜色（可选）
     * @return 创建的GradientDrawable
     */
    fun createVerticalGradientRect(
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        cornerRadius: Float,
        @Px strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = Color.TRANSPARENT
    ): GradientDrawable {
        // startColor is drawn at the top and endColor at the bottom.
        return createGradientRoundedRectDrawable(
            intArrayOf(startColor, endColor),
            cornerRadius,
            GradientDrawable.Orientation.TOP_BOTTOM,
            strokeWidth,
            strokeColor
        )
    }

    /**
     * 创建为阴影预留内边距的圆角矩形Drawable（内边距仅在Android Q及以上版本设置）
     *
     * @param solidColor 实心颜色
     * @param cornerRadius 圆角半径
     * @param shadowColor 阴影颜色（当前未使用）
     * @param shadowRadius 阴影模糊半径
     * @param shadowDx 阴影水平偏移
     * @param shadowDy 阴影垂直偏移
     * @param strokeWidth 边框宽度（可选）
     * @param strokeColor 边框颜色（可选）
     * @return 创建的Drawable
     */
    fun createShadowRoundedRectDrawable(
        @ColorInt solidColor: Int,
        cornerRadius: Float,
        @ColorInt shadowColor: Int = Color.BLACK,
        shadowRadius: Float = 8f,
        shadowDx: Float = 0f,
        shadowDy: Float = 4f,
        @Px strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = Color.TRANSPARENT
    ): Drawable {
        val shapeDrawable = createRoundedRectDrawable(solidColor, cornerRadius, strokeWidth, strokeColor)
        
        // 仅在Android 10及以上为阴影预留内边距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return shapeDrawable.apply {
                // setPadding on GradientDrawable exists only from Android Q, hence the version
                // check. Each side gets the blur radius plus that axis's offset, truncated to Int:
                // with defaults 8, 0 and 4 this gives 8 left and right, 12 top and bottom.
                setPadding(
                    (shadowRadius + Math.abs(shadowDx)).toInt(),
                    (shadowRadius + Math.abs(shadowDy)).toInt(),
                    (shadowRadius + Math.abs(shadowDx)).toInt(),
                    (shadowRadius + Math.abs(shadowDy)).toInt()
                )
            }
        }
        // Below Android Q the shape is returned without padding, so no room is reserved for a
        // shadow.
        return shapeDrawable
    }
}
