/*
 * Joins tags, quality and a string resource into one text, or returns "error" when the context is
 * null.
 */
package com.fenledex.jj.newutils;

import android.content.Context;

import com.fenledex.jj.R;

public class DisPlayUtils {

    public String getdp(Context context,String tags,String quality) {
        return context != null
                ? (tags + quality + context.getResources().getString(R.string.hello_blank_fragment2))
                : "error";
    }
}
