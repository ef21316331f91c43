package com.taltetia.handwritting;

import android.graphics.Bitmap;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.BitmapUtils;

import java.io.File;

public class Utils {

    /**
     * Saves the bitmap under the app's cache folder with the given file name.
     */
    public static boolean saveBitmap(Bitmap bitmap, String name) {
        return BitmapUtils.saveBitmap(new File(MyApp.getAppContext().getCacheDir(), name), bitmap);
    }
}
