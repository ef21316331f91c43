// Stand-in for cameraview's view (com.google.android.cameraview.CameraView), which no registry
// serves. A camera is a device that isn't here: start and stop open and close the stand-in
// camera and tell the callbacks so; takePicture gets no picture without a device, so no
// picture callback follows it. There is no focus to show.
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
        // No device, so no picture.
    }

    public Size getPreviewSize() {
        return mImpl.getPreviewSize();
    }

    public void showFocusView(boolean show) {
    }

    public void clickFocusEnable(boolean enable) {
    }
}
