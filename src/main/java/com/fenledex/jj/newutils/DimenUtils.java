package com.fenledex.jj.newutils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in dp.
 */
public class DimenUtils {

    public static int getScreenWidthDP(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels / dm.density + 0.5f);
    }
}
