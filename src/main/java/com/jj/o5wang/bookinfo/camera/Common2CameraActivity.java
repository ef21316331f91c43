/*
 * Provides a full-screen camera screen that subclasses build on through protected hooks and
 * containers. init binds the layout containers, runs the subclass data hook, wires tap and move
 * gestures, and opens a CameraView once the shared CameraController is ready. After the session
 * starts it fades the view in and registers orientation and focus listeners. takePhoto captures a
 * frame, crops it to the returned fractional rectangle, optionally compresses it at quality 80,
 * and delivers bytes or a Bitmap through onTakePhotoSuccess. The mInTakingPhoto flag blocks back
 * presses, torch toggles, focus taps and repeat captures until a capture ends; onPause releases
 * the camera and onResume reopens it, while openAlbum requests permission, picks images and
 * compresses them in a TaskManager task.
 */
package com.jj.o5wang.bookinfo.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.kirino.Kirino;
import com.draravik.kirino.OnCompressListener;
import com.draravik.kirino.encoder.InputStreamEncoder;
import com.jj.common.interf.OnRequestListener;
import com.jj.o5wang.app.App;
import com.jj.o5wang.base.BaseActivity;
import com.jj.o5wang.bookinfo.helper.ListUtils;
import com.jj.o5wang.bookinfo.helper.ToastUtil;
import com.fenledex.jj.databinding.ActivityO5wangCommon2CameraBinding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.pellazo.base.utils.HandlerUtils;
import net.pellazo.base.utils.PermissionManager;
import com.fenledex.jj.util.TaskManager;
import net.pellazo.camera.component.DelegateTouchEventView;
import net.pellazo.camera.component.LayoutHelper;
import net.pellazo.camera.core.CameraController;
import net.pellazo.camera.core.CameraSession;
import net.pellazo.camera.core.CameraView;
import net.pellazo.camera.inner.AndroidUtilities;
import net.pellazo.camera.inner.FastClickCheckerProxy;
import net.pellazo.camera.inner.FileLog;
import net.pellazo.camera.inner.OnActionListener;
import net.pellazo.camera.inner.OrientationChangedListener;
import net.pellazo.compat.ImagePicker;

/**
 * Subclasses put their UI into the exposed containers and override the empty hooks at the bottom;
 * with the defaults, captures are compressed and delivered as byte arrays rather than bitmaps.
 */
public abstract class Common2CameraActivity extends BaseActivity<ActivityO5wangCommon2CameraBinding> {

    @Override
    public ActivityO5wangCommon2CameraBinding viewBind(LayoutInflater lf) {
        return ActivityO5wangCommon2CameraBinding.inflate(lf);
    }


    /**
     * Returns the Handler created with the activity; onDestroy drops everything posted to it.
     */
    protected Handler getHandler() {
        return mHandler;
    }

    /**
     * Filled from the view binding in preViewBind. Internally only mFlCameraContainer is used,
     * holding the CameraView; the others are handed to subclasses through the getters below.
     */
    FrameLayout mFlTopLevelContainer, mFlTopContainer, mFlCameraContainer, mFlContentContainer,
            mFlCameraTopContentContainer, mFlActions;

    /**
     * Gesture surface whose click, move and horizontal-direction callbacks are routed in
     * initBeforeCameraInner.
     */
    DelegateTouchEventView mDelegateView;
    private Vibrator mVibrator;
    private Handler mHandler = new Handler();

    /**
     * 是否使用OrientationSensor
     */
    private boolean enableOrientationSensor = true;
    /**
     * 闪光灯是否打开
     */
    private boolean mTorchState = false;
    /**
     * Set when a focus request is sent and cleared by the session's focus-finished callback, so
     * taps during a running focus are ignored.
     */
    private boolean mIsFocusing = false;
    /**
     * Last orientation seen from the controller, -1 until initAfterCameraInner seeds it from the
     * session.
     */
    private int mOrientation = -1;
    private boolean mTempReleaseCamera = false;
    /**
     * Capture lock held from the start of a capture until its result or failure is handled;
     * releaseCamera also clears it, so releasing mid-capture does not leave the screen locked.
     */
    private boolean mInTakingPhoto = false;

    /**
     * Null whenever the camera is released; openCamera recreates it, and the capture callbacks
     * compare against it to drop results from a destroyed view.
     */
    private CameraView mCameraView;

    /**
     * Must run first in init because every later step, including the subclass hooks and getters,
     * reads these fields.
     */
    private void preViewBind() {
        this.mFlTopLevelContainer = binding.common2CameraFlTopLevelContainer;
        this.mFlTopContainer = binding.common2CameraFlTopContainer;
        this.mFlCameraContainer = binding.common2CameraFlCameraContainer;
        this.mFlContentContainer = binding.common2CameraFlContentContainer;
        this.mFlCameraTopContentContainer = binding.common2CameraFlCameraTopContentContainer;
        this.mDelegateView = binding.common2CameraDtev;
        this.mFlActions = binding.common2CameraFlActions;
    }

    @Override
    public void init() {
        preViewBind();
        initView();
    }

    /**
     * Order matters: initDatas lets subclasses prepare state, the vibrator and bars are set up,
     * gestures and initBeforeCamera run before any camera exists, and initCamera comes last
     * because its callback leads to initAfterCamera.
     */
    private void initView() {
        initDatas();

        initCommon();
        initImmersionBar();
        initBeforeCameraInner();
        initCamera();
    }

    /**
     * Intended for a subclass back button; the press is ignored during a capture or while
     * tempDisableTouchEvent returns true, otherwise the activity finishes.
     */
    protected void onBackClicked() {
        if (mInTakingPhoto) {
            return;
        }
        if (tempDisableTouchEvent()) {
            return;
        }
        finish();
    }

    /**
     * A tap is dropped when FastClickCheckerProxy.check(300) returns true, then the capture and
     * touch guards apply; the torch only flips once the camera view has initialized.
     */
    protected void onTorchClicked() {
        if (FastClickCheckerProxy.check(300)) {
            return;
        }
        if (mInTakingPhoto) {
            return;
        }
        if (tempDisableTouchEvent()) {
            return;
        }
        if (cameraInited()) {
            changeTorchState();
        }
    }

    private void initCommon() {
        // vibrate checks this for null before use.
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * OrientationSensor使用
     */
    protected void enableOrientationSensor(boolean enable) {
        // Only affects CameraView instances created afterwards, so calling it from initDatas or
        // initBeforeCamera applies it to the first open.
        enableOrientationSensor = enable;
    }

    /**
     * The stored state flips before the session check, so without a session the flag still changes
     * and the next recoverTorchState applies it; the subclass hook fires only when a session took
     * the change.
     */
    private void changeTorchState() {
        mTorchState = !mTorchState;
        CameraSession session = mCameraView.getCameraSession();
        if (session != null) {
            session.setTorchEnabled(mTorchState);
            onTorchStateChanged(mTorchState);
        }
    }

    /**
     * Reapplies the stored state to the current session; resumeCameraPreview calls it after
     * startPreview because pauseCameraPreview switched the torch off.
     */
    protected void recoverTorchState() {
        CameraSession session = mCameraView.getCameraSession();
        if (session != null) {
            session.setTorchEnabled(mTorchState);
            onTorchStateChanged(mTorchState);
        }
    }

    private boolean cameraInited() {
        return (mCameraView != null && mCameraView.isInited());
    }

    /**
     * Cancels any running vibration first so repeated calls restart instead of overlapping;
     * duration is in milliseconds.
     */
    protected void vibrate(long duration) {
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator.vibrate(duration);
        }
    }

    /**
     * Called from the focus listener registered in initAfterCameraInner. The success value is only
     * logged, and the flag is cleared either way so the next tap can focus.
     */
    private void focusFinished(boolean success) {
        FileLog.d("CommonCameraActivity focusFinished,success?" + success);
        mIsFocusing = false;
    }

    private boolean cameraSessionAvailable() {
        return mCameraView != null && mCameraView.getCameraSession() != null;
    }

    /**
     * x and y are the gesture view's tap position truncated to ints. Requests are dropped before
     * init, during a capture, while touch is disabled, without a session, or while an earlier
     * focus is still running.
     */
    private void focus(int x, int y) {
        FileLog.d("CommonCameraActivity focus x=" + x + ",y=" + y);
        if (!isCameraInited() || mInTakingPhoto) {
            FileLog.d("CommonCameraActivity focus temporary disable");
            return;
        }
        if (tempDisableTouchEvent()) {
            FileLog.d("CommonCameraActivity focus temporary disable");
            return;
        }
        if (!cameraSessionAvailable()) {
            FileLog.d("CommonCameraActivity focus temporary disable");
            return;
        }
        if (mIsFocusing) {
            FileLog.d("CommonCameraActivity mIsFocusing = true");
            return;
        }
        // Set before the request so a second tap arriving before the finish callback is rejected.
        mIsFocusing = true;
        mCameraView.focusToPoint(x, y);
    }

    /**
     * Hides the status bar and colors the navigation bar black for the full-screen preview.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .navigationBarColor(com.kwad.sdk.R.color.black)
                .init();
    }

    /**
     * Gestures are registered before the camera exists; a tap that early reaches focus and is
     * rejected by its init check. initBeforeCamera runs after the listener is in place.
     */
    private void initBeforeCameraInner() {
        mDelegateView.setOnActionListener(new OnActionListener() {
            @Override
            public void onMove(float x, float y) {
                onActionMove(x, y);
            }

            @Override
            public void onHorizontalDirectionChanged(boolean left) {
                FileLog.d("onHorizontalDirectionChanged:" + (left ? "left" : "right"));
                onActionHorizontalDirectionChanged(left);
            }

            @Override
            public void onClick(float x, float y) {
                FileLog.d("onClick:(" + x + "," + y + ")");
                focus((int) x, (int) y);
            }
        });
        initBeforeCamera();
    }

    /**
     * Stores the value before notifying the subclass so the field and the hook agree.
     */
    private void onOrientationChangedInner(int orientation) {
        mOrientation = orientation;
        onOrientationChanged(orientation);
    }

    /**
     * Holds the running fade-in so its listener can tell whether the animator that ended is still
     * the current one.
     */
    private AnimatorSet mCameraInitAnimation;

    /**
     * Fades the camera view from transparent to opaque over 180 ms when a session comes up.
     * onAnimationEnd clears the field only if it still refers to this animator, so an older
     * animation ending cannot null a newer one; cancel clears it unconditionally.
     */
    private void runCameraInitAnimation() {
        if (mCameraView == null) {
            return;
        }
        mCameraInitAnimation = new AnimatorSet();
        mCameraInitAnimation.playTogether(ObjectAnimator.ofFloat(mCameraView, View.ALPHA, 0.0f, 1.0f));
        mCameraInitAnimation.setDuration(180);
        mCameraInitAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation.equals(mCameraInitAnimation)) {
                    mCameraInitAnimation = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCameraInitAnimation = null;
            }
        });
        mCameraInitAnimation.start();
    }

    /**
     * Wraps the bytes in an encoder that streams them to the compressor at quality 80; results
     * arrive asynchronously through the listener, and a null Throwable is reported with a generic
     * message, so callers clear the capture lock inside their callbacks.
     */
    private void compress(byte[] data, OnRequestListener<byte[]> listener) {
        Kirino.with(this)
                .quality(80)
                .load(new InputStreamEncoder<byte[]>(data) {
                    @Override
                    public InputStream encode() throws IOException {
                        return new ByteArrayInputStream(source);
                    }
                })
                .compressListener(new OnCompressListener<byte[]>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(byte[] result) {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e == null ? "其他错误" : e.getMessage());
                        }
                    }
                })
                .start();
    }

    /**
     * Same contract as the byte version, but the compressor is asked for a Bitmap result.
     */
    private void compress(Bitmap data, OnRequestListener<Bitmap> listener) {
        Kirino.with(this)
                .quality(80)
                .load(data)
                .asBitmap()
                .compressListener(new OnCompressListener<Bitmap>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Bitmap result) {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e == null ? "其他错误" : e.getMessage());
                        }
                    }
                })
                .start();
    }

    /**
     * Runs when the view reports its camera initialized, or directly when openCamera finds an
     * existing view. Without a session it returns before the animation and listeners. Otherwise it
     * registers orientation and focus listeners, pushes the current photo orientation so
     * mOrientation and the subclass start in sync, and only then calls initAfterCamera.
     */
    private void initAfterCameraInner() {
        CameraSession session = mCameraView.getCameraSession();
        if (session == null) {
            return;
        }
        runCameraInitAnimation();
        CameraController.getInstance().addOnOrientationChangedListener(session, new OrientationChangedListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                onOrientationChangedInner(orientation);
            }
        });
        CameraController.getInstance().setOnFocusFinishedListener(session, new CameraSession.OnFocusFinishedListener() {
            @Override
            public void onFocusFinished(boolean success) {
                focusFinished(success);
            }
        });
        onOrientationChangedInner(CameraController.getInstance().getPhotoOrientation(session));
        initAfterCamera();
    }

    protected FrameLayout getActionContainer() {
        return mFlActions;
    }

    protected void setTempReleaseFlag(boolean tempReleaseCamera) {
        this.mTempReleaseCamera = tempReleaseCamera;
    }

    protected FrameLayout getContentContainer() {
        return mFlContentContainer;
    }

    protected FrameLayout getTopCameraContentContainer() {
        return mFlCameraTopContentContainer;
    }

    protected FrameLayout getTopLevelContainer() {
        return mFlTopLevelContainer;
    }

    protected FrameLayout getTopContainer() {
        return mFlTopContainer;
    }

    /**
     * With the shared controller already initialized the camera opens at once; otherwise
     * initialization is requested, and the callback opens the camera only if the controller then
     * reports it initialized, leaving no preview when that fails.
     */
    private void initCamera() {
        if (CameraController.getInstance().isCameraInitied()) {
            openCamera();
        } else {
            CameraController.getInstance().initCamera(new Runnable() {
                @Override
                public void run() {
                    if (CameraController.getInstance().isCameraInitied()) {
                        openCamera();
                    }
                }
            });
        }
    }

    /**
     * Entry point for subclass shutter controls.
     */
    protected void takePhoto() {
        takePhotoInner();
    }

    /**
     * Ignored until the view has initialized; a second call during a capture only shows a toast.
     */
    private void takePhotoInner() {
        if (mCameraView == null || !mCameraView.isInited()) {
            return;
        }
        if (mInTakingPhoto) {
            ToastUtil.INSTANCE.toastCS("正在拍照中",false);
            return;
        }
        // Set before the asynchronous capture so taps and back presses are locked out until one of
        // the branches below clears it.
        mInTakingPhoto = true;
        // If onPause released this view and a new one was made, a late result fails the identity
        // check and is dropped without touching the new view's state.
        final CameraView captureView = mCameraView;
        mCameraView.takePicture(new OnRequestListener<Pair<byte[], RectF>>() {
            @Override
            public void onSuccess(Pair<byte[], RectF> pair) {
                if (captureView != mCameraView) {
                    return;
                }
                byte[] bytes = pair.first;
                RectF rectF = pair.second;
                mCameraView.getCameraSession().getDisplayOrientation();
                mCameraView.getCameraSession().getCurrentOrientation();
                mCameraView.getCameraSession().getWorldAngle();
                // decodeByteArray returns null for bytes it cannot decode, which is handled like a
                // missing crop rectangle.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null || rectF == null) {
                    onTakePhotoFailure("拍照过程出现错误!");
                    mInTakingPhoto = false;
                    return;
                }
                // rectF holds fractions of the picture size, and pixels come from scaling them by
                // the decoded bitmap. For example, left 0.1 and width 0.8 on a 4000 px wide bitmap
                // crops from x = 400 for 3200 px. Only the full frame 0..1 is never cropped.
                boolean needCrop = (rectF.left > 0f || rectF.top > 0f || rectF.right < 1f || rectF.bottom < 1f);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                if (needCrop) {
                    bitmap = Bitmap.createBitmap(bitmap,
                        (int) (rectF.left * width),
                        (int) (rectF.top * height),
                        (int) (rectF.width() * width),
                        (int) (rectF.height() * height)
                    );
                }
                // Four paths: bitmap with compression, bitmap only, bytes with compression, bytes
                // only. With the default hooks, compression on and no bitmap, the third path runs.
                if (needForBitmap()) {
                    if (needCompress()) {
                        Bitmap fBitmap = bitmap;
                        // If bitmap compression fails, the uncompressed, possibly cropped bitmap
                        // is still delivered as a success.
                        compress(bitmap, new OnRequestListener<Bitmap>() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                onTakePhotoSuccess(bitmap);
                                mInTakingPhoto = false;
                            }

                            @Override
                            public void onFailure(String msg) {
                                onTakePhotoSuccess(fBitmap);
                                mInTakingPhoto = false;
                            }
                        });
                    } else {
                        onTakePhotoSuccess(bitmap);
                    }
                } else {
                    if (needCompress()) {
                        // This branch compresses the captured bytes, re-encoded from the cropped
                        // bitmap when a crop was applied.
                        byte[] source = bytes;
                        if (needCrop) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The intermediate JPEG uses quality 90, and compress then applies its
                            // quality 80 setting.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                            source = baos.toByteArray();
                        }
                        compress(source, new OnRequestListener<byte[]>() {
                            @Override
                            public void onSuccess(byte[] bytes) {
                                onTakePhotoSuccess(bytes);
                                mInTakingPhoto = false;
                            }

                            @Override
                            public void onFailure(String msg) {
                                // Unlike the bitmap path, a failed byte compression is reported as
                                // a capture failure.
                                onTakePhotoFailure(msg);
                                mInTakingPhoto = false;
                            }
                        });
                    } else {
                        // Without compression the bitmap is still re-encoded as JPEG at quality
                        // 90, cropped or not, so the delivered bytes are not the camera's own
                        // bytes.
                        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                            byte[] newB = baos.toByteArray();
                            onTakePhotoSuccess(newB);
                        } catch (Throwable throwable) {
                            onTakePhotoFailure(throwable.getMessage());
                        }
                    }
                }
                // Compression paths clear the lock in their callbacks and the synchronous paths
                // clear it here; an override of needCompress must return the same value on both
                // reads for this to happen once.
                if (!needCompress()) {
                    mInTakingPhoto = false;
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failures from a replaced view are ignored, like late successes.
                if (captureView != mCameraView) {
                    return;
                }
                onTakePhotoFailure(msg);
                mInTakingPhoto = false;
            }
        });
    }

    /**
     * Default failure handling is a toast prefixed with the message; an override replaces it.
     */
    protected void onTakePhotoFailure(String msg) {
        ToastUtil.INSTANCE.toastCS("拍照失败:" + msg, false);
    }

    protected CameraView getCameraView() {
        return mCameraView;
    }

    protected void requestReleaseCamera() {
        releaseCamera();
    }

    /**
     * Only stops the preview and keeps the view, unlike requestReleaseCamera, which destroys it.
     */
    protected void requestStopCamera() {
        pauseCameraPreview();
    }

    protected boolean isCameraInited() {
        return mCameraView != null && mCameraView.isInited();
    }

    /**
     * Creates the view with the orientation-sensor setting and a 30 fps limit, inserting it at
     * index 0 so other children of the container draw above it; its delegate runs
     * initAfterCameraInner once the camera starts. An existing view skips creation and goes
     * straight to that step.
     */
    private void openCamera() {
        if (mCameraView == null) {
            mCameraView = new CameraView(this, false, enableOrientationSensor);
            mCameraView.setFocusable(true);
            mCameraView.setFpsLimit(30);
            mCameraView.setContentDescription("AccDescrInstantCamera");
            mCameraView.getCameraSession();
            mFlCameraContainer.addView(mCameraView, 0, LayoutHelper.createFrame(-1, -1.0f));
            mCameraView.setDelegate(new CameraView.CameraViewDelegate() {
                @Override
                public void onCameraInit() {
                    initAfterCameraInner();
                }
            });
        } else {
            initAfterCameraInner();
        }
    }

    /**
     * Set in onPause so onResume reopens the camera only after a real pause, not on the first
     * resume.
     */
    private boolean paused = false;

    /**
     * The camera is fully released, its view destroyed and removed, rather than just stopped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        releaseCamera();
    }

    /**
     * After a pause, initCamera builds a new CameraView because releaseCamera nulled the old one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            AndroidUtilities.cancelRunOnUIThread();
            initCamera();
        }
        paused = false;
    }

    /**
     * Clears every callback and message on mHandler so none runs after destruction, then releases
     * the camera; releaseCamera handles a view already nulled by onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        releaseCamera();
    }

    /**
     * Destroys and drops the view, clears the capture lock, whose pending result the identity
     * check in takePhotoInner then ignores, and empties the camera container.
     */
    private void releaseCamera() {
        if (mCameraView != null) {
            mCameraView.destroy(false, null);
            mCameraView = null;
        }
        mInTakingPhoto = false;
        mFlCameraContainer.removeAllViews();
    }

    /**
     * With the torch on, it is switched off first and stopPreview is posted with a delay of 100;
     * otherwise the preview stops immediately. mTorchState stays set for the resume. Exceptions
     * are logged and onCameraPreviewPaused is still called.
     */
    private void pauseCameraPreview() {
        try {
            if (mCameraView != null && mCameraView.isInited()) {
                CameraSession session = mCameraView.getCameraSession();
                if (session != null) {
                    if (mTorchState) {
                        session.setTorchEnabled(false);
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                CameraController.getInstance().stopPreview(session);
                            }
                        }, 100);
                    } else {
                        CameraController.getInstance().stopPreview(session);
                    }
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        onCameraPreviewPaused();
    }

    protected void requestForResumingCameraPreview() {
        resumeCameraPreview();
    }

    /**
     * Restarts the preview on the existing session and reapplies the stored torch state; the hook
     * runs even when there is no view or an exception was logged.
     */
    private void resumeCameraPreview() {
        try {
            if (mCameraView != null && mCameraView.isInited()) {
                CameraSession session = mCameraView.getCameraSession();
                if (session != null) {
                    CameraController.getInstance().startPreview(session);
                    recoverTorchState();
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        onCameraPreviewResumed();
    }

    /**
     * System back follows the same capture and touch guards as onBackClicked.
     */
    @Override
    public void onBackPressed() {
        if (mInTakingPhoto) {
            return;
        }
        if (tempDisableTouchEvent()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Kept in a field because the picker is opened later from the permission callback, which needs
     * the count given to openAlbum.
     */
    private int mPhotoLimit = 0;

    /**
     * 从相册选择
     */
    protected void openAlbum(int count) {
        mPhotoLimit = count;
        PermissionManager.INSTANCE.requestPermissionForAlbumWithNotice(this, "从相册中读取图片", new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                openAlbumReal();
                return Unit.INSTANCE;
            }
        });
    }

    private void openAlbumReal() {
        openAlbumReal2();
    }

    /**
     * A selection that fails ListUtils.isNotEmpty is reported as an empty list with no error, and
     * a picker error as a null list with its message, so subclasses can tell the two apart.
     */
    private void openAlbumReal2() {
        ImagePicker.INSTANCE.openAlbum(this, mPhotoLimit, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> uriList) {
                if (ListUtils.isNotEmpty(uriList)) {
                    handleImageFromAlbum(uriList);
                } else {
                    onReceivedAlbumPhotos(new ArrayList<String>(), null);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String msg) {
                onReceivedAlbumPhotos(null, msg);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Compresses each chosen URI to a file at quality 80 with startSync inside one task, keeping
     * the selection order. An image that throws or yields null is skipped, so the result can be
     * shorter than the selection; for example two of three succeeding gives two paths. The list is
     * posted back through HandlerUtils.
     */
    private void handleImageFromAlbum(List<String> uriList) {
        TaskManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                List<String> compressedFilePaths = new ArrayList<>();
                for (int i = 0; i < uriList.size(); i++) {
                    String uri = uriList.get(i);
                    try {
                        File file = (File) Kirino.with(App.Companion.getAppContext())
                                .load(Uri.parse(uri))
                                .asFile()
                                .quality(80)
                                .build()
                                .startSync();
                        if (file != null) {
                            compressedFilePaths.add(file.getAbsolutePath());
                        }
                    } catch (Throwable throwable) {

                    }
                }

                HandlerUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        onReceivedAlbumPhotos(compressedFilePaths, null);
                    }
                });
            }
        });
    }

    /**
     * Receives either a list, possibly empty, with a null error, or a null list with an error
     * message.
     */
    protected void onReceivedAlbumPhotos(List<String> photoList, String errorMsg) {}

    /**
     * 是否需要主动压缩图片
     */
    protected boolean needCompress() {
        return true;
    }

    /**
     * 是否需要bitmap对象，一般情况下无需此对象
     */
    protected boolean needForBitmap() {
        return false;
    }

    /**
     * Called once per successful capture when needForBitmap returns true.
     */
    protected void onTakePhotoSuccess(Bitmap bitmap) {}

    /**
     * Called once per successful capture when needForBitmap returns false.
     */
    protected void onTakePhotoSuccess(byte[] arr) {}

    /**
     * Receives the gesture view's move coordinates unchanged.
     */
    protected void onActionMove(float percentX, float percentY) {}

    protected void onActionClick(float percentX, float percentY) {}

    protected void onActionHorizontalDirectionChanged(boolean left) {}

    protected void initDatas() {}

    protected void initBeforeCamera() {}

    protected void initAfterCamera() {}

    /**
     * Returning true blocks back, torch and focus taps; takePhoto does not consult it.
     */
    protected boolean tempDisableTouchEvent() {
        return false;
    }

    /**
     * Called once with the session's photo orientation at init, then on each controller update.
     */
    protected void onOrientationChanged(int orientation) {}

    /**
     * Called after every pause attempt, even when there was no view or session.
     */
    protected void onCameraPreviewPaused() {}

    protected void onCameraPreviewResumed() {}

    /**
     * Fires only when a session accepted the torch change, in changeTorchState or
     * recoverTorchState.
     */
    protected void onTorchStateChanged(boolean open) {}

}
