// Stand-in for cameraview's view (com.google.android.cameraview.CameraView), which no registry
// serves. A camera is a device that isn't here: start and stop open and close the stand-in
// camera and tell the callbacks so; takePicture hands the callbacks the picture that the run
// supplies (standin.StandInCamera) as a JPEG of the picture size. There is no focus to show.
package com.google.android.cameraview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.cameraview.base.Size;

import standin.StandInCamera;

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
        if (!mOpened) {
            return;
        }
        Size size = mImpl.getPictureSize();
        final byte[] data = StandInCamera.jpeg(size.getWidth() > 0 ? size.getWidth() : 640,
                size.getHeight() > 0 ? size.getHeight() : 480);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CameraImpl.Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onPictureTaken(mImpl, data);
            }
        });
    }

    public Size getPreviewSize() {
        return mImpl.getPreviewSize();
    }

    public void showFocusView(boolean show) {
    }

    public void clickFocusEnable(boolean enable) {
    }
}
