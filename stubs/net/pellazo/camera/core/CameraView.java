// Stands in for the camera core's preview view (net.pellazo.camera.core), which shows the camera
// device's preview in a TextureView and takes pictures with it. No camera device is here: once the
// view is attached the stand-in camera is open (a session, then the delegate's onCameraInit), a
// tap-to-focus finishes at once, and takePicture hands the callback the picture that the run supplies
// (standin.StandInCamera: an image file, else blank) as a JPEG, with the whole frame as its crop;
// the preview's frame (getTextureView().getBitmap()) is that picture too.
package net.pellazo.camera.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import com.jj.common.interf.OnRequestListener;

import standin.StandInCamera;

public class CameraView extends FrameLayout {

    public interface CameraViewDelegate {
        void onCameraInit();
    }

    private final boolean mFrontface;
    private final TextureView mTextureView;
    private CameraSession mCameraSession;
    private CameraViewDelegate mDelegate;
    private boolean mInited;
    private int mFpsLimit = -1;
    private boolean mUseMaxPreview;
    private boolean mOptimizeForBarcode;
    private final Size mPictureSize = new Size(960, 1280);
    private final Size mPreviewSize = new Size(720, 960);

    public CameraView(Context context, boolean frontface) {
        this(context, frontface, true);
    }

    public CameraView(Context context, boolean frontface, boolean enableOrientationSensor) {
        super(context);
        mFrontface = frontface;
        mTextureView = new TextureView(context) {
            @Override
            public Bitmap getBitmap() {
                return StandInCamera.picture(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            }
        };
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // runs once the view is attached, as the real view opens the camera when its surface is there
        post(this::initCamera);
    }

    private void initCamera() {
        if (mInited) {
            return;
        }
        mCameraSession = new CameraSession();
        mInited = true;
        if (mDelegate != null) {
            mDelegate.onCameraInit();
        }
    }

    public void setDelegate(CameraViewDelegate delegate) {
        mDelegate = delegate;
    }

    public boolean isInited() {
        return mInited;
    }

    public boolean isFrontface() {
        return mFrontface;
    }

    public CameraSession getCameraSession() {
        return mCameraSession;
    }

    public TextureView getTextureView() {
        return mTextureView;
    }

    public Size getPreviewSize() {
        return mPreviewSize;
    }

    public Size getPictureSize() {
        return mPictureSize;
    }

    public void setFpsLimit(int fpsLimit) {
        mFpsLimit = fpsLimit;
    }

    public void setUseMaxPreview(boolean useMaxPreview) {
        mUseMaxPreview = useMaxPreview;
    }

    public void setOptimizeForBarcode(boolean optimizeForBarcode) {
        mOptimizeForBarcode = optimizeForBarcode;
    }

    public void focusToPoint(int x, int y) {
        CameraSession session = mCameraSession;
        if (session != null && session.mFocusListener != null) {
            post(() -> session.mFocusListener.onFocusFinished(true));
        }
    }

    public void takePicture(OnRequestListener<Pair<byte[], RectF>> listener) {
        if (mCameraSession == null) {
            listener.onFailure("camera is not open");
            return;
        }
        byte[] data = StandInCamera.jpeg(mPictureSize.getWidth(), mPictureSize.getHeight());
        post(() -> listener.onSuccess(new Pair<>(data, new RectF(0f, 0f, 1f, 1f))));
    }

    public void destroy(boolean async, Runnable beforeDestroyRunnable) {
        if (beforeDestroyRunnable != null) {
            beforeDestroyRunnable.run();
        }
        mInited = false;
        mCameraSession = null;
        mDelegate = null;
    }
}
