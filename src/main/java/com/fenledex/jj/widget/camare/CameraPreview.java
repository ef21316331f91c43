package com.fenledex.jj.widget.camare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenledex.jj.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera preview of the photo-search screens (android.hardware.Camera). The camera opens and
 * previews while the surface exists and is released with it; stop / start pause and resume the
 * preview. takePicture stops the preview and hands the photo to the OnCameraStatusListener: a
 * bitmap, or, for an OnExtraCameraStatusListener, the Uri of the saved JPEG (null on failure).
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnCameraStatusListener {
        void onCameraStopped(Bitmap bitmap);
    }

    public interface OnExtraCameraStatusListener extends OnCameraStatusListener {
        void onCameraStopped(Uri uri);
    }

    private Camera mCamera;
    private FocusView mFocusView;
    private OnCameraStatusListener mListener;
    private boolean mTaking;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setFocusView(FocusView focusView) {
        mFocusView = focusView;
    }

    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        mListener = listener;
    }

    public Camera getCamera() {
        return mCamera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPictureFormat(android.graphics.ImageFormat.JPEG);
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            Logger.e("camera open failed: " + e);
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mTaking = false;
        }
    }

    public void start() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    public void stop() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /** Focuses the camera once, showing the focus frame meanwhile. */
    public void setFocus() {
        if (mCamera == null || mTaking) {
            return;
        }
        if (mFocusView != null) {
            mFocusView.beginFocus();
        }
        try {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (mFocusView != null) {
                        mFocusView.endFocus(success);
                    }
                }
            });
        } catch (RuntimeException e) {
            if (mFocusView != null) {
                mFocusView.endFocus(false);
            }
        }
    }

    public void takePicture() {
        if (mCamera == null || mTaking) {
            return;
        }
        mTaking = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                mTaking = false;
                camera.stopPreview();
                if (mListener instanceof OnExtraCameraStatusListener) {
                    ((OnExtraCameraStatusListener) mListener).onCameraStopped(save(data));
                } else if (mListener != null) {
                    mListener.onCameraStopped(data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length));
                }
            }
        });
    }

    private Uri save(byte[] data) {
        if (data == null) {
            return null;
        }
        File file = new File(getContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return Uri.fromFile(file);
        } catch (IOException e) {
            Logger.e("save photo failed: " + e);
            return null;
        }
    }
}
