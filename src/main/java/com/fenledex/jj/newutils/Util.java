package com.fenledex.jj.newutils;

import android.content.Context;
import android.net.Uri;

/**
 * The file path behind a picked picture's uri (the work of {@link com.fenledex.jj.util.Util}).
 */
public class Util {

    public static String getPath(Context ctx, Uri uri) {
        return com.fenledex.jj.util.Util.getRealFilePathFromUri(ctx, uri);
    }
}
