/*
 * Runs a reusable camera screen for subclasses. Setup runs the data and bar hooks, sends taps to
 * focus and drags to hooks, then starts the shared CameraController and adds a CameraView to the
 * camera container. When that view reports init, the preview fades in, orientation and focus
 * listeners are registered, and initAfterCamera runs. A capture decodes the JPEG, crops it to a
 * relative region unless that region is the full frame, may compress it with Kirino, and hands
 * back bytes or a Bitmap through overridable callbacks. mInTakingPhoto blocks back, torch, focus
 * and repeat captures meanwhile. Pausing destroys the camera view, resuming rebuilds it, and album
 * picks are compressed off the main thread.
 */
package net.braberia.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.kirino.Kirino;
import com.draravik.kirino.OnCompressListener;
import com.draravik.kirino.encoder.InputStreamEncoder;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.TaskManager;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.interf.OnRequestListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.braberia.camera.component.DelegateTouchEventView;
import net.pellazo.camera.component.LayoutHelper;
import net.braberia.camera.core.CameraController;
import net.braberia.camera.core.CameraSession;
import net.braberia.camera.core.CameraView;
import net.pellazo.camera.inner.AndroidUtilities;
import net.braberia.camera.inner.FileLog;
import net.braberia.camera.inner.OrientationChangedListener;
import net.braberia.camera2.OnActionListener;
import net.braberia.compat.ImagePicker;

public abstract class Common2CameraActivity extends BaseActivityAdapter {
    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity;
     * onDestroy removes all its pending callbacks and messages.
     */
    private Handler mHandler = new Handler();
    //屏幕方向感应
    private boolean enableOrientationSensor = true;
    /**
     * Desired torch state, kept apart from the session so it outlives a preview stop and can be
     * put back by recoverTorchState.
     */
    private boolean mTorchState = false;
    /**
     * Null whenever the camera is released; openCamera creates it again, and a capture compares
     * against it to drop late results.
     */
    private CameraView mCameraView;
    /**
     * Set when a focus request starts and cleared only by focusFinished, so taps made while a
     * focus runs are ignored.
     */
    private boolean mIsFocusing = false;
    /**
     * Last orientation reported by the controller; it stays -1 until initAfterCameraInner pushes
     * the first value.
     */
    private int mOrientation = -1;
    private boolean mTempReleaseCamera = false;
    /**
     * True from the start of a capture until a result or failure is delivered; releaseCamera also
     * clears it.
     */
    private boolean mInTakingPhoto = false;
    /**
     * Holds the fade-in only while it runs; the listener clears it on end or cancel.
     */
    private AnimatorSet mCameraInitAnimation;
    private Vibrator mVibrator;
    /**
     * Each annotated field is also filled by hand in initViewBinder with the same id.
     */
    @BindView(R.id.common2_camera_fl_actions)
    FrameLayout mFlActions;
    @BindView(R.id.common2_camera_fl_top_level_container)
    FrameLayout mFlTopLevelContainer;
    @BindView(R.id.common2_camera_fl_camera_container)
    FrameLayout mFlCameraContainer;
    @BindView(R.id.common2_camera_fl_top_container)
    FrameLayout mFlTopContainer;
    @BindView(R.id.common2_camera_fl_content_container)
    FrameLayout mFlContentContainer;
    @BindView(R.id.common2_camera_fl_camera_top_content_container)
    FrameLayout mFlCameraTopContentContainer;
    @BindView(R.id.common2_camera_dtev)
    DelegateTouchEventView mDelegateView;
    /**
     * Set by onPause so that onResume reopens the camera only after a real pause, not on the first
     * resume after creation.
     */
    private boolean paused = false;

    @Override
    protected void initViewBinder() {
        mFlTopLevelContainer = (FrameLayout) findViewById(R.id.common2_camera_fl_top_level_container);
        mFlTopContainer = (FrameLayout) findViewById(R.id.common2_camera_fl_top_container);
        mFlCameraContainer = (FrameLayout) findViewById(R.id.common2_camera_fl_camera_container);
        mFlContentContainer = (FrameLayout) findViewById(R.id.common2_camera_fl_content_container);
        mFlCameraTopContentContainer = (FrameLayout) findViewById(R.id.common2_camera_fl_camera_top_content_container);
        mDelegateView = (DelegateTouchEventView) findViewById(R.id.common2_camera_dtev);
        mFlActions = (FrameLayout) findViewById(R.id.common2_camera_fl_actions);
    }

    protected Handler getHandler() {
        return mHandler;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_common2_camera;
    }

    @Override
    protected void initView() {
        initDatas();
        initCommon();
        initImmersionBar();
        initBeforeCameraInner();
        initCamera();
    }

    /**
     * Back is ignored while a capture runs or while a subclass holds touches disabled.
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
     * Subclass switch: returning true blocks back, torch clicks and tap-to-focus.
     */
    protected boolean tempDisableTouchEvent() {
        return false;
    }

    /**
     * A true result from FastClickChecker.check(300) drops the click. The torch is also left alone
     * during a capture, while touches are disabled, or before the camera view is inited.
     */
    protected void onTorchClicked() {
        if (FastClickChecker.check(300)) {
            return;
        }
        if (mInTakingPhoto) {
            return;
        }
        if (tempDisableTouchEvent()) {
            return;
        }
        if (!cameraInited()) {
            return;
        }
        changeTorchState();
    }

    private void initCommon() {
        Logger.d("initCommon");
        // Stays null if the service is missing; vibrate checks for that.
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    protected void initBeforeCamera() {

    }

    protected void initAfterCamera() {

    }

    /**
     * Read only when openCamera builds a new CameraView, so a change takes effect the next time
     * the view is created, for example after pause and resume.
     */
    protected void enableOrientationSensor(boolean enable) {
        this.enableOrientationSensor = enable;
    }

    protected void initDatas() {

    }

    /**
     * Flips the stored state even with no session. Example: with the torch off and no session,
     * mTorchState becomes true, but nothing is applied or reported until recoverTorchState finds a
     * session.
     */
    private void changeTorchState() {
        mTorchState = !mTorchState;
        CameraSession cameraSession = mCameraView.getCameraSession();
        if (cameraSession != null) {
            cameraSession.setTorchEnabled(mTorchState);
            onTorchStateChanged(mTorchState);
        }
    }

    /**
     * Puts the stored torch state back on the current session and reports it; resumeCameraPreview
     * calls it right after the preview restarts.
     */
    protected void recoverTorchState() {
        CameraSession mCameraSession = mCameraView.getCameraSession();
        if (mCameraSession != null) {
            mCameraSession.setTorchEnabled(mTorchState);
            onTorchStateChanged(mTorchState);
        }
    }

    protected void onTorchStateChanged(boolean mTorchState) {

    }

    /**
     * Same test as isCameraInited: a view must exist and report itself inited.
     */
    private boolean cameraInited() {
        return mCameraView != null && mCameraView.isInited();
    }

    /**
     * Chooses what a capture delivers: true calls onTakePhotoSuccess(Bitmap), false calls
     * onTakePhotoSuccess(byte[]).
     */
    protected boolean needForBitmap() {
        return false;
    }

    /**
     * Cancels any running vibration first, so repeated calls restart the buzz rather than stack.
     */
    protected void vibrate(long duration) {
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator.vibrate(duration);
        }
    }

    /**
     * Clears the flag whatever the outcome, so a failed focus still lets the next tap try again.
     */
    private void focusFinished(boolean success) {
        FileLog.d("CommonCameraActivity focusFinished,success?" + success);
        mIsFocusing = false;
    }

    private boolean cameraSessionAvailable() {
        return mCameraView != null && mCameraView.getCameraSession() != null;
    }

    /**
     * Coordinates are the delegate view's tap position cut to ints. Each guard below logs and
     * drops the tap, and the flag is set before focusToPoint so a second tap cannot start a
     * parallel focus.
     */
    private void focus(int x, int y) {
        FileLog.d("CommonCameraActivity focus x=" + x + ",y=" + y);
        if (!isCameraInited()) {
            FileLog.d("CommonCameraActivity focus temporary disable");
            return;
        }
        if (mInTakingPhoto) {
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
        mIsFocusing = true;
        mCameraView.focusToPoint(x, y);
    }

    /**
     * Hides the status bar and paints the navigation bar black; subclasses may override.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .navigationBarColor(com.kwad.sdk.R.color.black)
                .init();
    }

    /**
     * Drags and direction changes go to the subclass hooks, but taps go to focus, not to
     * onActionClick. The subclass pre-camera hook runs only after the listener is attached.
     */
    private void initBeforeCameraInner() {
        Logger.d("initBeforeCameraInner");
        mDelegateView.setOnActionListener(new OnActionListener() {
            @Override
            public void onMove(float dx, float dy) {
                onActionMove(dx, dy);
            }

            @Override
            public void onClick(float fx, float fy) {
                FileLog.d("onClick:(" + fx + "," + fy + ")");
                focus((int) fx, (int) fy);
            }

            @Override
            public void onHorizontalDirectionChanged(boolean left) {
                FileLog.d("onHorizontalDirectionChanged:" + (left ? "left" : "right"));
                onActionHorizontalDirectionChanged(left);
            }
        });
        initBeforeCamera();
    }

    /**
     * Stores the angle before the hook runs, so the hook and later code see the same value.
     */
    private void onOrientationChangedInner(int orientation) {
        Logger.d("orientation changed:angel=" + orientation);
        mOrientation = orientation;
        onOrientationChanged(orientation);
    }

    protected void onActionClick(float x, float y) {

    }

    protected void onActionMove(float x, float y) {

    }

    protected void onActionHorizontalDirectionChanged(boolean left) {
    }

    protected void onOrientationChanged(int orientation) {

    }

    /**
     * Fades the camera view from alpha 0 to 1 over 180 ms. On end the field is cleared only if it
     * still holds this animation; a cancel clears it at once.
     */
    private void runCameraInitAnimation() {
        if (mCameraView == null) {
            return;
        }
        mCameraInitAnimation = new AnimatorSet();
        mCameraInitAnimation.playTogether(
                ObjectAnimator.ofFloat(mCameraView, View.ALPHA, 0.0f, 1.0f)
        );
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
     * Compresses JPEG bytes at quality 80. The encoder wraps the same array in a new stream on
     * each encode call. A null throwable becomes the fixed "其他错误" message, and a null source is
     * logged as length 0.
     */
    private void compress(final byte[] source, final OnRequestListener<byte[]> listener) {
        Logger.d("compress source.length=" + (source == null ? 0 : source.length));
        Kirino.with(this)
                .quality(80)
                .load(new InputStreamEncoder<byte[]>(source) {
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
                        Logger.d("compress result.length=" + (result == null ? 0 : result.length));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e == null ? "其他错误" : e.getMessage());
                        }
                    }
                }).start();
    }

    /**
     * Compresses a Bitmap at quality 80; the caller compares the result with the source to decide
     * whether to recycle the original.
     */
    private void compress(final Bitmap source, final OnRequestListener<Bitmap> listener) {
        Kirino.with(this)
                .quality(80)
                .load(source)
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
                }).start();
    }

    /**
     * If the view has no session yet, it returns before the animation, the listeners and
     * initAfterCamera. Otherwise it pushes the current photo orientation at once, so mOrientation
     * is set before the sensor reports.
     */
    private void initAfterCameraInner() {
        Logger.d("initAfterCameraInner");
        CameraSession mCameraSession = mCameraView.getCameraSession();
        if (mCameraSession == null) {
            return;
        }
        runCameraInitAnimation();
        CameraController.getInstance().addOnOrientationChangedListener(mCameraSession, new OrientationChangedListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                onOrientationChangedInner(orientation);
            }
        });
        CameraController.getInstance().setOnFocusFinishedListener(mCameraSession, new CameraSession.OnFocusFinishedListener() {
            @Override
            public void onFocusFinished(boolean success) {
                focusFinished(success);
            }
        });
        int orientation = CameraController.getInstance().getPhotoOrientation(mCameraSession);
        onOrientationChangedInner(orientation);
        initAfterCamera();
    }

    protected FrameLayout getActionContainer() {
        return mFlActions;
    }

    protected void setTempReleaseFlag(boolean tempReleaseFlag) {
        this.mTempReleaseCamera = tempReleaseFlag;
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
     * Opens at once if the controller is ready. Otherwise it starts the controller and opens in
     * the callback, but only if init succeeded; a failed init creates no view and reports nothing.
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
     * Overridable entry point; subclasses may add checks before calling the inner capture.
     */
    protected void takePhoto() {
        takePhotoInner();
    }

    /**
     * Does nothing before the view is inited. A second request during a capture only shows a
     * toast.
     */
    private void takePhotoInner() {
        if (mCameraView == null) {
            return;
        }
        if (!mCameraView.isInited()) {
            return;
        }
        if (mInTakingPhoto) {
            ToastUtil.toastCS("正在拍照中", false);
            return;
        }
        // Set before the request so the guards in back, torch and focus work while the camera is
        // busy.
        mInTakingPhoto = true;
        // Snapshot of the view. If the camera is released or rebuilt before the result arrives,
        // both callbacks return without delivering; releaseCamera has already cleared the flag.
        final CameraView captureView = mCameraView;
        mCameraView.takePicture(new OnRequestListener<Pair<byte[], RectF>>() {
            @Override
            public void onSuccess(Pair<byte[], RectF> pair) {
                if (captureView != mCameraView) {
                    return;
                }
                // The first item is the JPEG data; the second is the crop region in fractions of
                // the image size.
                byte[] data = pair.first;
                RectF relativeCircleRegion = pair.second;
                // These orientation values are only logged.
                int displayOrientation = mCameraView.getCameraSession().getDisplayOrientation();
                int currentOrientation = mCameraView.getCameraSession().getCurrentOrientation();
                int worldAngle = mCameraView.getCameraSession().getWorldAngle();
                Logger.d("takePhoto success! orientation=" + CameraController.getOrientation(data));
                Logger.d("displayOrientation=" + displayOrientation + ",currentOrientation=" + currentOrientation + ",worldAngle=" + worldAngle);
                // A null bitmap from undecodable data, or a null region, leads to the failure
                // branch below.
                Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (source != null && relativeCircleRegion != null) {
                    // Region values are fractions of the decoded bitmap's size. For example, left
                    // 0.1 and width 0.8 on a 1000 px wide image give x 100 and width 800. Only the
                    // full frame 0..1 is passed on uncropped.
                    boolean needClip = relativeCircleRegion.left > 0f || relativeCircleRegion.top > 0f
                            || relativeCircleRegion.right < 1f || relativeCircleRegion.bottom < 1f;
                    // Pixel size of the decoded bitmap; the fractions in the region are multiplied
                    // by these.
                    int width = source.getWidth();
                    int height = source.getHeight();
                    if (needClip) {
                        // Example: a region of 0.25..0.75 on a 2000×1000 image crops x 500, y 250,
                        // 1000×500.
                        Bitmap result = Bitmap.createBitmap(source,
                                (int) (relativeCircleRegion.left * width),
                                (int) (relativeCircleRegion.top * height),
                                (int) (relativeCircleRegion.width() * width),
                                (int) (relativeCircleRegion.height() * height));
                        // Bitmap.createBitmap may return the source itself, so the source is
                        // recycled only when a separate copy was made.
                        if (result != null && result != source && !source.isRecycled()) {
                            source.recycle();
                        }
                        source = result;
                    }
                    if (needForBitmap()) {
                        // Final copy of the bitmap before compression, so the listener can recycle
                        // it or fall back to it.
                        Bitmap fBitmap = source;
                        if (needCompress()) {
                            // On this path the flag is cleared inside the callbacks, because
                            // compression finishes asynchronously.
                            compress(source, new OnRequestListener<Bitmap>() {
                                @Override
                                public void onSuccess(Bitmap result) {
                                    if (result != fBitmap) {//压缩成功
                                        if (!fBitmap.isRecycled()) {
                                            fBitmap.recycle();
                                        }
                                    }
                                    onTakePhotoSuccess(result);
                                    mInTakingPhoto = false;
                                }

                                @Override
                                public void onFailure(String reason) {
                                    // A failed compression still counts as success, with the
                                    // uncompressed bitmap.
                                    onTakePhotoSuccess(fBitmap);
                                    mInTakingPhoto = false;
                                }
                            });
                        } else {
                            // Delivered at once; the flag is cleared by the needCompress check at
                            // the end.
                            onTakePhotoSuccess(source);
                        }
                    } else {
                        if (needCompress()) {
                            // A clipped picture is re-encoded first, so the clip is what gets compressed.
                            byte[] input = data;
                            if (needClip) {
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                // JPEG 90 here, then Kirino re-encodes at 80.
                                source.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                                input = outputStream.toByteArray();
                            }
                            // The flag is cleared in both callbacks, since this result arrives
                            // later.
                            compress(input, new OnRequestListener<byte[]>() {
                                @Override
                                public void onSuccess(byte[] bytes) {
                                    onTakePhotoSuccess(bytes);
                                    mInTakingPhoto = false;
                                }

                                @Override
                                public void onFailure(String reason) {
                                    onTakePhotoFailure(reason);
                                    mInTakingPhoto = false;
                                }
                            });
                        } else {
                            // Without compression the bitmap is still re-encoded as JPEG 90, even
                            // when no crop was made. An exception is reported as a failure with
                            // its message.
                            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                                source.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                                onTakePhotoSuccess(outputStream.toByteArray());
                            } catch (Throwable e) {
                                onTakePhotoFailure(e.getMessage());
                            }
                        }
                    }
                } else {
                    // Covers a null decode and a null region; the flag is cleared here directly.
                    onTakePhotoFailure("拍照过程出现错误!");
                    mInTakingPhoto = false;
                }
                // Paths without compression deliver their result synchronously, so the flag is
                // cleared here; compressing paths clear it in their callbacks.
                if (!needCompress()) {
                    mInTakingPhoto = false;
                }
            }

            @Override
            public void onFailure(String reason) {
                // Same late-result check as in onSuccess.
                if (captureView != mCameraView) {
                    return;
                }
                Logger.d("takePhoto failed:" + reason);
                onTakePhotoFailure(reason);
                mInTakingPhoto = false;
            }
        });
    }

    /**
     * Default true. It also decides whether the flag is cleared at the end of the capture or in a
     * compression callback.
     */
    protected boolean needCompress() {
        return true;
    }

    /**
     * Default failure feedback is a toast with "拍照失败:" plus the reason; subclasses can replace it.
     */
    protected void onTakePhotoFailure(String reason) {
        ToastUtil.toastCS("拍照失败:" + reason, false);
    }

    /**
     * Called when needForBitmap is false, with compressed or re-encoded JPEG bytes.
     */
    protected void onTakePhotoSuccess(byte[] bytes) {

    }

    /**
     * Called when needForBitmap is true, with the cropped and maybe compressed bitmap; an
     * uncompressed fallback is possible.
     */
    protected void onTakePhotoSuccess(Bitmap bitmap) {

    }

    protected CameraView getCameraView() {
        return mCameraView;
    }

    /**
     * Destroys the view. Only onResume after a pause calls initCamera again, so the camera stays
     * released until that happens.
     */
    protected void requestReleaseCamera() {
        releaseCamera();
    }

    /**
     * Stops only the preview; the view and session are kept for requestForResumingCameraPreview.
     */
    protected void requestStopCamera() {
        pauseCameraPreview();
    }

    protected boolean isCameraInited() {
        return mCameraView != null && mCameraView.isInited();
    }

    /**
     * Creates the view only if none exists. Its delegate runs initAfterCameraInner once the view
     * reports init; an existing view goes there directly.
     */
    private void openCamera() {
        if (mCameraView == null) {
            mCameraView = new CameraView(this, false, enableOrientationSensor);
            mCameraView.setFocusable(true);
            mCameraView.setFpsLimit(30);
            mCameraView.setContentDescription("AccDescrInstantCamera");
            Logger.d("openCamera cameraSession:" + (mCameraView.getCameraSession() == null ? "null" : "exist"));
            // Added at child index 0, so any later children of the camera container are drawn
            // above the preview.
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
     * The whole camera view is destroyed on pause, not just stopped, and the flag lets onResume
     * rebuild it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        releaseCamera();
    }

    /**
     * Reopens only after a pause, because initView has already opened the camera on creation.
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
     * A release here after onPause finds no view and only clears the container.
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
     * Destroys and drops the view, clears the capture flag so nothing stays blocked, and removes
     * every child of the camera container.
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
     * With the torch on, it is switched off first and stopPreview is delayed by 100 ms.
     * mTorchState stays true, so a resume turns it back on. Exceptions are logged and the hook is
     * still called.
     */
    private void pauseCameraPreview() {
        try {
            if (mCameraView != null && mCameraView.isInited()) {
                CameraSession cameraSession = mCameraView.getCameraSession();
                if (cameraSession != null) {
                    if (mTorchState) {
                        cameraSession.setTorchEnabled(false);
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                CameraController.getInstance().stopPreview(cameraSession);
                            }
                        }, 100);
                    } else {
                        CameraController.getInstance().stopPreview(cameraSession);
                    }
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        onCameraPreviewPaused();
    }

    protected void onCameraPreviewPaused() {

    }

    protected void requestForResumingCameraPreview() {
        resumeCameraPreview();
    }

    /**
     * Restarts the preview and then puts the stored torch state back; the hook runs even if this
     * threw.
     */
    private void resumeCameraPreview() {
        try {
            if (mCameraView != null && mCameraView.isInited()) {
                CameraSession cameraSession = mCameraView.getCameraSession();
                if (cameraSession != null) {
                    CameraController.getInstance().startPreview(cameraSession);
                    recoverTorchState();
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        onCameraPreviewResumed();
    }

    protected void onCameraPreviewResumed() {

    }

    /**
     * System back uses the same guards as onBackClicked.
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
     * Number of photos the next album pick may return; set by openAlbum before the picker opens.
     */
    private int mPhotoLimit = 0;

    protected void openAlbum(int limit) {
        mPhotoLimit = limit;
        openAlbumReal();
    }

    private void openAlbumReal() {
        openAlbumReal2();
    }

    /**
     * A non-empty selection goes to compression. An empty one gives an empty list with no error,
     * and a picker error gives a null list with its message.
     */
    private void openAlbumReal2() {
        int toBePhotoSelectedCount = mPhotoLimit;
        ImagePicker.INSTANCE.openAlbumV3(this, toBePhotoSelectedCount, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> strings) {
                if (ListUtils.isNotEmpty(strings)) {
                    handleImageFromAlbum(strings);
                } else {
                    onReceivedAlbumPhotos(new ArrayList<>(), null);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                onReceivedAlbumPhotos(null, s);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Runs on a TaskManager task and compresses each image to a file at quality 80 with the app
     * context. Failed or null results are skipped without notice. Example: three URIs where the
     * second throws give two paths and a null error, posted back through HandlerUtils.
     */
    private void handleImageFromAlbum(final List<String> strings) {
        TaskManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                final List<String> compressedFilePaths = new ArrayList<>();
                for (int i = 0; i < strings.size(); i++) {
                    String orgImageUriStr = strings.get(i);
                    try {
                        File fileCompressed = (File) Kirino.with(MyApp.getAppContext())
                                .load(Uri.parse(orgImageUriStr))
                                .asFile()
                                .quality(80)
                                .build()
                                .startSync();
                        if (fileCompressed != null) {
                            String fileCompressedPath = fileCompressed.getAbsolutePath();
                            compressedFilePaths.add(fileCompressedPath);
                        }
                    } catch (Throwable ignored) {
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
     * Calls come in three shapes: (paths, null) for compressed picks, (empty list, null) when
     * nothing was picked, and (null, message) when the picker failed.
     */
    protected void onReceivedAlbumPhotos(List<String> picPaths, String errorMsg) {

    }
}
