/*
 * Turns a URL string into a CustomGlideUrl, substituting a fixed placeholder URL when the string
 * is null or empty.
 */
package com.fenledex.jj.newutils.glide;

import android.text.TextUtils;

public class GlideUrlTransfer {
    public static CustomGlideUrl transfer(String urlString) {
        if (TextUtils.isEmpty(urlString))
            urlString = "http://whenurlisempty.com";
        return new CustomGlideUrl(urlString);
    }
}
