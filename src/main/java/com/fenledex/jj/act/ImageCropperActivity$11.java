package com.fenledex.jj.act;

/**
 * Keeps the activity it was created with; run() does no work.
 */
class ImageCropperActivity$11 implements Runnable {
    final ImageCropperActivity activity;

    ImageCropperActivity$11(final ImageCropperActivity imageCropperActivity) {
        super();
        this.activity = imageCropperActivity;
    }

    public void run() {}
}
