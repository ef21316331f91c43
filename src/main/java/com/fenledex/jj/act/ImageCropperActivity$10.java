package com.fenledex.jj.act;

import android.graphics.Bitmap;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.ToastUtil;

/**
 * On success it forwards to cropComplete, which also handles a null bitmap. On error it only
 * closes the dialog and shows the cause, leaving the activity open.
 */
class ImageCropperActivity$10 implements CropCallback {
    final ImageCropperActivity activity;

    ImageCropperActivity$10(final ImageCropperActivity imageCropperActivity) {
        super();
        this.activity = imageCropperActivity;
    }

    public void onSuccess(Bitmap croppedBitmap) {
        this.activity.cropComplete(croppedBitmap);
    }

    public void onError(Throwable cause) {
        this.activity.dismissLoadingDialog();
        ToastUtil.toast("裁剪失败:" + ExceptionUtil.getMessageFromExceptionSafely(cause));
    }
}
