// Stand-in for SimpleCropView's CropCallback (com.isseiaoki.simplecropview.callback): told the
// cropped bitmap, or why cropping failed.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
