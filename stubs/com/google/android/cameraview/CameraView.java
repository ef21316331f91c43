// Stand-in for cameraview's view (com.google.android.cameraview.CameraView), which no registry
// serves. A camera is a device that isn't here: start and stop open and close the stand-in
// camera and tell the callbacks so; takePicture hands the callbacks the picture of the camera
// stand-in (standin.StandInCamera: the image file a run supplies) as a JPEG. There is no focus
// to show.
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.cameraview.base.Size;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    private final CameraImpl mImpl = new CameraImpl(this);
    private final List<CameraImpl.Callback> mCallbacks = new ArrayList<>();
    private boolean mOpened;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addCallback(CameraImpl.Callback callback) {
        mCallbacks.add(callback);
    }

    public void start() {
        if (mOpened) {
            return;
        }
        mOpened = true;
        for (CameraImpl.Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onCameraOpened(mImpl);
        }
    }

    public void stop() {
        if (!mOpened) {
            return;
        }
        mOpened = false;
        for (CameraImpl.Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onCameraClosed(mImpl);
        }
    }

    public void takePicture() {
        Size size = getPreviewSize();
        byte[] jpeg = standin.StandInCamera.jpeg(Math.max(size.getWidth(), 1), Math.max(size.getHeight(), 1));
        for (CameraImpl.Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onPictureTaken(mImpl, jpeg);
        }
    }

    public Size getPreviewSize() {
        return mImpl.getPreviewSize();
    }

    public void showFocusView(boolean show) {
    }

    public void clickFocusEnable(boolean enable) {
    }
}
