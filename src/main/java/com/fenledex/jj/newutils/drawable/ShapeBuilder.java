/*
 * Fluent builder for a GradientDrawable: DrawableFactory creates it with a shape constant, the
 * chained setters only record values in four holder objects (Corner, Solid, Stroke, Gradient), and
 * build() pushes each holder onto the drawable. Each handle method first asks its holder's
 * invalid() and skips the whole group when it reports true, so untouched settings leave the
 * drawable's defaults in place. Setters may be called in any order and repeatedly, the last value
 * wins, and build() returns the one drawable this builder owns.
 */
package com.fenledex.jj.newutils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.fenledex.jj.util.ScreenUtil;

public class ShapeBuilder {
    GradientDrawable gradientDrawable;
    Corner corner;
    Gradient gradient;
    Solid solid;
    Stroke stroke;

    /**
     * Package-private, so callers obtain builders through DrawableFactory; the shape is the only
     * setting applied before build().
     */
    ShapeBuilder(int shape) {
        gradientDrawable = new GradientDrawable();
        corner = new Corner();
        gradient = new Gradient();
        solid = new Solid();
        stroke = new Stroke();
        gradientDrawable.setShape(shape);
    }

    public ShapeBuilder corner(int commonCorners){
        // The stored value is passed through ScreenUtil.dp2px first, and any positive value
        // overrides the four per-corner radii in handleCorner.
        corner.commonCorners = ScreenUtil.dp2px(commonCorners);
        return this;
    }
    /**
     * Per-corner values take effect only while the uniform radius from corner(int) is zero or
     * less.
     */
    public ShapeBuilder corner(int leftTop, int rightTop,
                     int leftBottom, int rightBottom){
        corner.topLeftCorner = ScreenUtil.dp2px(leftTop);
        corner.topRightCorner = ScreenUtil.dp2px(rightTop);
        corner.bottomLeftCorner = ScreenUtil.dp2px(leftBottom);
        corner.bottomRightCorner = ScreenUtil.dp2px(rightBottom);
        return this;
    }

    public ShapeBuilder solid(int color){
        solid.solid = color;
        return this;
    }
    /**
     * Unlike corner radii, width, gap and dash width are stored as given, without
     * ScreenUtil.dp2px.
     */
    public ShapeBuilder stroke(int color,int width,float gap,float dashWidth){
        stroke.color = color;
        stroke.width = width;
        stroke.dashGap = gap;
        stroke.dashWidth = dashWidth;
        return this;
    }
    public ShapeBuilder gradientAngle(int angle){
        // Only multiples of 45 pass, then the angle is folded below 360: 405 becomes 45, 30
        // throws, and -90 passes but stays -90, which handleOrientation maps to LEFT_RIGHT.
        if(angle%45!=0) throw new IllegalArgumentException("angle必须为45的倍数");
        gradient.angle = angle%360;
        return this;
    }
    public ShapeBuilder gradientCenterX(float gradientCenterX){
        gradient.centerX = gradientCenterX;
        return this;
    }
    public ShapeBuilder gradientCenterY(float gradientCenterY){
        gradient.centerY = gradientCenterY;
        return this;
    }
    public ShapeBuilder gradientColor(int startColor,int centerColor,int endColor){
        gradient.startColor = startColor;
        gradient.centerColor = centerColor;
        gradient.endColor = endColor;
        return this;
    }
    /**
     * Leaves centerColor untouched, so a centre colour from an earlier three-colour call still
     * produces three colours.
     */
    public ShapeBuilder gradientColor(int startColor,int endColor){
        gradient.startColor = startColor;
        gradient.endColor = endColor;
        return this;
    }
    public ShapeBuilder gradientRadius(float radius){
        gradient.gradientRadius = radius;
        return this;
    }
    public ShapeBuilder gradientType(GradientType gradientType){
        gradient.type = gradientType;
        return this;
    }


    private static void handleStroke(GradientDrawable  shapeDrawable,Stroke stroke){
        if(stroke.invalid()) return;
        shapeDrawable.setStroke(stroke.width,stroke.color,stroke.dashWidth,stroke.dashGap);
    }
    private static void handleSolid(GradientDrawable  shapeDrawable,Solid solid){
        if(solid.invalid()) return;
        shapeDrawable.setColor(solid.solid);
    }
    private static void handleCorner(GradientDrawable  shapeDrawable,Corner corner){
        if(corner.invalid()) return;
        // A positive uniform radius wins over the per-corner values.
        if(corner.commonCorners>0){
            shapeDrawable.setCornerRadius(corner.commonCorners);
        }else {
            // GradientDrawable expects x/y radius pairs clockwise from top-left, so bottom-right
            // comes before bottom-left here, unlike the parameter order of corner(int, int, int,
            // int).
            shapeDrawable.setCornerRadii(
                    new float[]{
                            corner.topLeftCorner,
                            corner.topLeftCorner,
                            corner.topRightCorner,
                            corner.topRightCorner,
                            corner.bottomRightCorner,
                            corner.bottomRightCorner,
                            corner.bottomLeftCorner,
                            corner.bottomLeftCorner
                    }
            );
        }
    }
    private static void handleGradient(GradientDrawable shapeDrawable,Gradient grad){
        if(grad.invalid()) return;
        // Centre and radius are applied for every gradient type; GradientDrawable only uses the
        // radius for RADIAL.
        shapeDrawable.setGradientCenter(grad.centerX, grad.centerY);
        shapeDrawable.setGradientRadius(grad.gradientRadius);
        shapeDrawable.setOrientation(handleOrientation(grad.angle));
        int[] colors;
        // A non-zero centre colour gives a three-stop gradient, otherwise only start and end are
        // used.
        if(grad.centerColor!=0){
            colors = new int[]{grad.startColor, grad.centerColor, grad.endColor};
        }else if(grad.startColor+grad.endColor!=0){
            colors  = new int[]{grad.startColor, grad.endColor};
        }else {
            colors  = null;
        }
        if(colors!=null) shapeDrawable.setColors(colors);
        int gradientType;
        switch (grad.type){
            case RADIAL:
                gradientType = GradientDrawable.RADIAL_GRADIENT;
                break;
            case SWEEP:
                gradientType = GradientDrawable.SWEEP_GRADIENT;
                break;
            case LINEAR:
            default:
                gradientType = GradientDrawable.LINEAR_GRADIENT;
                break;
        }
        shapeDrawable.setGradientType(gradientType);
    }
    private static GradientDrawable.Orientation handleOrientation(int angle){
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        // Angles run counter-clockwise from 0 = left-to-right, so 90 is bottom-to-top and 270
        // top-to-bottom; any value not listed keeps LEFT_RIGHT.
        switch (angle){
            case 90:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 270:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 315:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
            case 180:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 45:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 0:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 225:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 135:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
        }
        return orientation;
    }
    /**
     * Corner, solid and stroke are applied before the gradient, so gradient colours are set after
     * any solid colour from setColor.
     */
    public Drawable build(){
         handleCorner(gradientDrawable,corner);
         handleSolid(gradientDrawable,solid);
         handleStroke(gradientDrawable,stroke);
         handleGradient(gradientDrawable,gradient);
         return gradientDrawable;
    }
}
