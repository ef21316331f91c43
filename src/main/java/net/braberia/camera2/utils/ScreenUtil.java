package net.braberia.camera2.utils;

import android.content.Context;

/**
 * Screen sizes for the camera views: ScreenInfo's width and height, and getWidth for the width.
 */
public class ScreenUtil extends ScreenInfo {

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }
}
