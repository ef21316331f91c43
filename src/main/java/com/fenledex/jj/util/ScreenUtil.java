package com.fenledex.jj.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

import com.fenledex.jj.app.MyApp;

/**
 * Unit conversions and screen sizes, from the app's display metrics (or the given context's).
 */
public class ScreenUtil {

    private static DisplayMetrics metrics(Context ctx) {
        if (ctx == null) {
            ctx = MyApp.getAppContext();
        }
        return ctx == null ? Resources.getSystem().getDisplayMetrics() : ctx.getResources().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics(null).density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics(null).density + 0.5f);
    }

    public static int sp2px(float sp) {
        return sp2px(null, sp);
    }

    public static int sp2px(Context ctx, float sp) {
        return (int) (sp * metrics(ctx).scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int getScreenWidth(Context ctx) {
        return metrics(ctx).widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(null);
    }

    public static int getScreenHeight(Context ctx) {
        return metrics(ctx).heightPixels;
    }

    /**
     * Height of the system status bar, from the system's dimension; 0 when it has none.
     */
    public static int getStatusHeight(Context ctx) {
        Resources res = ctx == null ? Resources.getSystem() : ctx.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusHeight2() {
        return getStatusHeight(MyApp.getAppContext());
    }

    /**
     * Height of the theme's action bar in the given context.
     */
    public static int getDefaultActionBarHeight(Context ctx) {
        TypedArray a = ctx.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }
}
