/*
 * Turns a possibly empty string into a CustomGlideUrl, replacing null or empty input with a fixed
 * non-empty URL.
 */
package com.ralvevan.jj.newutils.glide;

import android.text.TextUtils;

public class GlideUrlTransfer {
    public static CustomGlideUrl transfer(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "http://whenurlisempty.com";
        }
        return new CustomGlideUrl(url);
    }
}
