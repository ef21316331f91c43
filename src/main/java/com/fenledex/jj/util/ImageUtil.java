package com.fenledex.jj.util;

import android.content.Context;

/**
 * Screen measures for placing photo pop-ups; the same as ScreenUtil's.
 */
public class ImageUtil {

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    public static int getStatusHeight(Context context) {
        return ScreenUtil.getStatusHeight(context);
    }
}
