/*
 * Applies the color and size from a TextView annotation to an Android TextView. A setting is
 * skipped while it still holds its default of -1.
 */
package com.fenledex.jj.annotation;

import android.util.TypedValue;

public class Processor {


    public static void process(Object data) {
    }


    private static <T extends android.widget.TextView>
    void processTextView(T textView, TextView anotation) {
        if (anotation!=null && textView!=null) {
            int color = anotation.textColor();
            if (color !=-1) {
                textView.setTextColor(color);
            }
            int textSize = anotation.textSize();
            // The size is applied in sp, so a value of 14 gives 14sp.
            if (textSize>0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }
    }
}
