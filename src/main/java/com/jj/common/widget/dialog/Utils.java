package com.jj.common.widget.dialog;

import android.content.res.Resources;

/**
 * Unit conversion for the dialog and drawable builders.
 */
public class Utils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
