// Stand-in for cameraview's camera (com.google.android.cameraview.CameraImpl), which no registry
// serves. A camera is a device that isn't here: this one has no sensor, so its preview and
// picture sizes are those of the view it shows in, long side first as a camera reports them.
package com.google.android.cameraview;

import android.view.View;

import com.google.android.cameraview.base.Size;

public class CameraImpl {

    private final View mView;

    CameraImpl(View view) {
        mView = view;
    }

    public Size getPreviewSize() {
        int width = mView.getWidth();
        int height = mView.getHeight();
        return new Size(Math.max(width, height), Math.min(width, height));
    }

    public Size getPictureSize() {
        return getPreviewSize();
    }

    public abstract static class Callback {

        public void onCameraOpened(CameraImpl cameraImpl) {
        }

        public void onCameraClosed(CameraImpl cameraImpl) {
        }

        public void onPictureTaken(CameraImpl cameraImpl, byte[] data) {
        }

        public void onPicturePreview(CameraImpl cameraImpl, byte[] data) {
        }
    }
}
