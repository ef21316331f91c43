package com.fenledex.jj.act;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.request.target.Target;
import com.isseiaoki.simplecropview.CropImageView;
import com.jj.common.utils.RequestListenerAdapter;

/**
 * Glide listener for a loaded bitmap. Returning false from either callback lets Glide go on with
 * its own handling of the target.
 */
class Camera2Activity$2 extends RequestListenerAdapter<Uri, Bitmap> {
    final Camera2Activity activity;

    Camera2Activity$2(Camera2Activity camera2Activity) {
        this.activity = camera2Activity;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Uri model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Tags the image as camera-sourced, so that saving the crop passes -90 to undo the +90
        // applied on the next line.
        this.activity.isCamera = true;
        this.activity.mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        this.activity.showCropperLayout();
        return false;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
