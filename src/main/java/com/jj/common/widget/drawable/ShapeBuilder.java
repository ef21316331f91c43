/*
 * Configures one GradientDrawable through chained setters that only record values into Corner,
 * Solid, Stroke and Gradient holders, apart from the shape type set at construction. build() then
 * applies corners, fill, stroke and gradient in that order and returns the drawable. Each of those
 * steps is skipped when its holder's invalid() reports it unset. Corner radii pass through
 * Utils.dp2px when recorded, while stroke width and gradient sizes are stored as given.
 */
package com.jj.common.widget.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jj.common.widget.dialog.Utils;

public class ShapeBuilder {
    GradientDrawable gradientDrawable;
    Corner corner;
    Gradient gradient;
    Solid solid;
    Stroke stroke;

    /**
     * The shape is set on the drawable at once; everything else waits for build().
     */
    ShapeBuilder(int shapType) {
        gradientDrawable = new GradientDrawable();
        corner = new Corner();
        gradient = new Gradient();
        solid = new Solid();
        stroke = new Stroke();
        gradientDrawable.setShape(shapType);
    }

    /**
     * 设置通用圆角
     *
     * @param cornerRadius 圆角半径（dp）
     */
    public ShapeBuilder corner(int cornerRadius) {
        // A positive common radius wins over the four separate radii in handleCorner, whichever
        // was set last.
        corner.commonCorners = Utils.dp2px(cornerRadius);
        return this;
    }

    /**
     * 设置不同的圆角
     */
    public ShapeBuilder corner(int topLeftCorner, int topRightCorner, int bottomLeftCorner, int bottomRightCorner) {
        corner.topLeftCorner = Utils.dp2px(topLeftCorner);
        corner.topRightCorner = Utils.dp2px(topRightCorner);
        corner.bottomLeftCorner = Utils.dp2px(bottomLeftCorner);
        corner.bottomRightCorner = Utils.dp2px(bottomRightCorner);
        return this;
    }

    /**
     * 设置solid
     */
    public ShapeBuilder solid(int solid) {
        this.solid.solid = solid;
        return this;
    }

    /**
     * 设置描边
     */
    public ShapeBuilder stroke(int color, int width, float dashGap, float dashWidth) {
        // Parameters arrive as dashGap, dashWidth, but handleStroke passes them to setStroke as
        // dashWidth, dashGap.
        stroke.color = color;
        stroke.width = width;
        stroke.dashGap = dashGap;
        stroke.dashWidth = dashWidth;
        return this;
    }

    /**
     * 设置角度
     */
    public ShapeBuilder gradientAngle(int angle) {
        // Accepted values are reduced modulo 360, so 405 becomes 45 (BL_TR) and 360 becomes 0;
        // Java keeps the sign, so -45 stays -45 and later maps to LEFT_RIGHT.
        if (angle % 45 != 0) {
            throw new IllegalArgumentException("angle必须为45的倍数");
        } else
            this.gradient.angle = angle % 360;
        // The angle replaces any orientation set before, the default TOP_BOTTOM included.
        this.gradient.gradientOrientation = null;
        return this;
    }

    /**
     * 设置颜色渐变方向
     */
    public ShapeBuilder gradientOrientation(GradientDrawable.Orientation gradientOrientation) {
        gradient.gradientOrientation = gradientOrientation;
        return this;
    }

    /**
     * 设置宽度
     */
    public ShapeBuilder gradientWidth(int width) {
        // Width and height reach setSize only when both are greater than zero.
        this.gradient.sizeX = width;
        return this;
    }

    /**
     * 设置高度
     */
    public ShapeBuilder gradientHeight(int height) {
        this.gradient.sizeY = height;
        return this;
    }

    /**
     * 设置X方向渐变中心点，取值范围【0,1】
     */
    public ShapeBuilder gradientCenterX(float x) {
        this.gradient.centerX = x;
        return this;
    }

    /**
     * 设置Y方向渐变中心点
     */
    public ShapeBuilder gradientCenterY(float y) {
        this.gradient.centerY = y;
        return this;
    }

    /**
     * 设置渐变颜色[在start和end之间添加其他颜色进行渐变]
     */
    public ShapeBuilder gradientColor(int start, int center, int end) {
        // A centre colour of 0 makes handleGradient fall back to a two-colour array.
        this.gradient.startColor = start;
        this.gradient.centerColor = center;
        this.gradient.endColor = end;
        return this;
    }

    /**
     * [GradientDrawable起始颜色和终止颜色两个参数]
     */
    public ShapeBuilder gradientColor(int start, int end) {
        // Leaves centerColor untouched, so a centre colour set earlier still produces a
        // three-colour gradient.
        this.gradient.startColor = start;
        this.gradient.endColor = end;
        return this;
    }

    /**
     * [渐变半径 渐变类型为radial时使用]
     */
    public ShapeBuilder gradientRadius(float radius) {
        this.gradient.gradientRadius = radius;
        return this;
    }

    /**
     * 设置渐变类型
     */
    public ShapeBuilder gradientType(GradientType type) {
        this.gradient.type = type;
        return this;
    }

    private static void handleStroke(GradientDrawable drawable, Stroke stroke) {
        if (stroke.invalid()) {
            return;
        }
        drawable.setStroke(stroke.width, stroke.color, stroke.dashWidth, stroke.dashGap);
    }

    private static void handleSolid(GradientDrawable drawable, Solid solid) {
        if (solid.invalid()) {
            return;
        }
        drawable.setColor(solid.solid);
    }

    /**
     * Radii go to GradientDrawable as x,y pairs in top-left, top-right, bottom-right, bottom-left
     * order, which is why bottomRight comes before bottomLeft; corner(1, 2, 3, 4) yields the
     * converted values 1, 1, 2, 2, 4, 4, 3, 3.
     */
    private static void handleCorner(GradientDrawable drawable, Corner corner) {
        if (corner.invalid()) {
            return;
        }
        if (corner.commonCorners > 0) {
            drawable.setCornerRadius(corner.commonCorners);
        } else {
            drawable.setCornerRadii(new float[]{corner.topLeftCorner, corner.topLeftCorner,
                    corner.topRightCorner, corner.topRightCorner, corner.bottomRightCorner, corner.bottomRightCorner, corner.bottomLeftCorner, corner.bottomLeftCorner,});
        }
    }

    /**
     * Skipped when startColor + endColor is 0, as with both colours unset; otherwise the centre
     * and radius are applied whatever the gradient type.
     */
    private static void handleGradient(GradientDrawable drawable, Gradient gradient) {
        if (gradient.invalid()) {
            return;
        }
        drawable.setGradientCenter(gradient.centerX, gradient.centerY);
        drawable.setGradientRadius(gradient.gradientRadius);
        if (gradient.sizeX > 0 && gradient.sizeY > 0) {
            drawable.setSize(gradient.sizeX, gradient.sizeY);
        }
        // The angle-based orientation is set first, with the default angle 0 giving LEFT_RIGHT,
        // and may be replaced below.
        drawable.setOrientation(handleOrientation(gradient.angle));
        int[] colorIntArray = null;
        // For example, gradientColor(red, blue) gives [red, blue], while gradientColor(red, white,
        // blue) gives [red, white, blue].
        if (gradient.centerColor != 0) {
            colorIntArray = new int[]{gradient.startColor, gradient.centerColor, gradient.endColor};
        } else if (gradient.startColor + gradient.endColor != 0) {
            colorIntArray = new int[]{gradient.startColor, gradient.endColor};
        }
        if (colorIntArray != null) {
            drawable.setColors(colorIntArray);
        }
        // LINEAR keeps this initial value; only RADIAL and SWEEP change it.
        int type = GradientDrawable.LINEAR_GRADIENT;
        switch (gradient.type) {
            case RADIAL:
                type = GradientDrawable.RADIAL_GRADIENT;
                break;
            case SWEEP:
                type = GradientDrawable.SWEEP_GRADIENT;
                break;
        }
        // This runs after the orientation derived from the angle, so it wins. It defaults to
        // TOP_BOTTOM and gradientAngle clears it, so whichever of the two was set last applies.
        if (gradient.gradientOrientation != null) {
            drawable.setOrientation(gradient.gradientOrientation);
        }
        drawable.setGradientType(type);
    }

    /**
     * Angles count counterclockwise from left-to-right in 45-degree steps, so 90 runs bottom to
     * top and 270 top to bottom; any value outside the eight cases, such as a negative one, gives
     * LEFT_RIGHT.
     */
    private static GradientDrawable.Orientation handleOrientation(int angle) {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        switch (angle) {
            case 0:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 45:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 90:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 135:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 180:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 225:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 270:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 315:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
            default:
                break;
        }
        return orientation;
    }

    /**
     * 获取GradientDrawable
     *
     * @return GradientDrawable
     */
    public Drawable build() {
        // The holders are applied in a fixed order, and the same drawable is changed and returned
        // on every call; when a fill and a valid gradient are both set, setColors from the
        // gradient runs after setColor.
        handleCorner(gradientDrawable, corner);
        handleSolid(gradientDrawable, solid);
        handleStroke(gradientDrawable, stroke);
        handleGradient(gradientDrawable, gradient);
        return gradientDrawable;
    }


}
