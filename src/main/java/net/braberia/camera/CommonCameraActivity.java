/*
 * Hosts the camera preview for subclasses and runs a shared capture pipeline. Once the shared
 * camera controller reports it is ready, a camera view is created in the camera container, and
 * gestures on the delegate touch view turn into tap-to-focus. The controller reports device
 * orientation, which picks one of four orientation hint views. A captured JPEG is cropped to the
 * returned frame rectangle, can be compressed, and is handed to the subclass hooks as bytes or as
 * a Bitmap. While mInTakingPhoto is set, back, torch, focus and a second capture are blocked.
 * mCameraView is destroyed on pause or destroy and built again on resume.
 */
package net.braberia.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.camera.CameraUtils;
import com.draravik.kirino.Kirino;
import com.draravik.kirino.OnCompressListener;
import com.draravik.kirino.encoder.InputStreamEncoder;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.interf.OnRequestListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.braberia.camera.component.DelegateTouchEventView;
import net.pellazo.camera.component.LayoutHelper;
import net.braberia.camera.core.CameraController;
import net.braberia.camera.core.CameraSession;
import net.braberia.camera.core.CameraView;
import net.pellazo.camera.inner.AndroidUtilities;
import net.braberia.camera.inner.FileLog;
import net.braberia.camera.inner.OrientationChangedListener;
import net.braberia.camera2.OnActionListener;

import okhttp3.Request;

/**
 * 相机页面的基类。
 * 封装了返回按钮、闪光灯、拍照方向提示、对焦以及拍照（可选压缩）流程
 */
public abstract class CommonCameraActivity extends BaseActivityAdapter {
    /**
     * Every view looked up in initViewBinder comes from this layout, so it must contain all the
     * ids bound below.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_common_camera;
    }

    /**
     * 用来数据源传递的初始化
     */
    protected void initDatas() {

    }

    /**
     * The handler is cleared of all callbacks and messages in onDestroy, so delayed work that
     * subclasses post here does not run after the activity is destroyed.
     */
    protected Handler getHandler() {
        return mHandler;
    }

    @BindView(R.id.common_camera_iv_back)
    View mVBack;
    @BindView(R.id.common_camera_iv_torch)
    ImageView mIvTorch;
    @BindView(R.id.common_camera_fl_camera_container)
    FrameLayout mFlCameraContainer;
    @BindView(R.id.common_camera_fl_content_container)
    FrameLayout mFlContentContainer;
    @BindView(R.id.common_camera_fl_top_content_container)
    FrameLayout mFlTopContentContainer;
    @BindView(R.id.common_camera_dtev)
    DelegateTouchEventView mDelegateView;
    @BindView(R.id.common_camera_fl_actions)
    FrameLayout mFlActions;
    @BindView(R.id.common_camera_fl_orientation_notice)
    View mFlOrientationNotice;
    @BindView(R.id.common_camera_tv_orientation_0)
    View mVOrientation0;
    @BindView(R.id.common_camera_tv_orientation_90)
    View mVOrientation90;
    @BindView(R.id.common_camera_tv_orientation_180)
    View mVOrientation180;
    @BindView(R.id.common_camera_tv_orientation_270)
    View mVOrientation270;
    private Vibrator mVibrator;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    private Handler mHandler = new Handler();//初始化一个Hander主要用于发送延时消息
    private CameraView mCameraView;//相机自定义View
    /**
     * Holds the wanted torch state across preview pauses. pauseCameraPreview switches the hardware
     * off without touching this flag, and recoverTorchState applies it again afterwards.
     */
    private boolean mTorchState = false;//相机闪光灯的状态
    private AnimatorSet mCameraInitAnimation;//相机的动画集合
    private boolean mShowTorch = true;//是否显示闪光灯
    private boolean mShowBack = true;//是否显示返回按钮
    /**
     * Index i holds the hint view for i*90 degrees. initOrientationLayout fills it and
     * changeOrientationNotice reads it.
     */
    private List<View> tvOrientations = new ArrayList<>();
    private boolean mShowPhotoOrientationNotice = true;//是否照片旋转通知用户
    /**
     * Set in focus and cleared only by the focus-finished callback. While it is true, further taps
     * are ignored.
     */
    private boolean mIsFocusing = false;//是否正在对焦
    public static final int VERSION_CODE = 24;//24即为7.0的版本
    /**
     * -1 means no orientation has been reported yet, so there is nothing to replay in
     * changePhotoOrientationNotice.
     */
    private int mOrientation = -1;

    /**
     * 是否加载的时候释放版本Camera资源
     */
    private boolean mTempReleaseCamera = false;
    /**
     * 是否正在拍照
     */
    private boolean mInTakingPhoto = false;

    /**
     * 是否显示照片拍摄时的设备方向通知
     * 外部放入的接口函数 1
     *
     * @param show
     */
    protected void changePhotoOrientationNotice(boolean show) {
        // Returning early on an unchanged value avoids needless visibility changes. When the
        // notice is turned on, the last known orientation is replayed so the right hint shows at
        // once instead of waiting for the next change.
        if (mShowPhotoOrientationNotice == show)
            return;
        mShowPhotoOrientationNotice = show;
        mFlOrientationNotice.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            if (mOrientation != -1)
                onOrientationChangedInner(mOrientation);
        }
    }

    /**
     * Subclasses place their capture controls in this container.
     */
    protected FrameLayout getActionContainer() {
        return mFlActions;
    }

    protected void setTempReleaseFlag(boolean flag) {
        //没有用到
        mTempReleaseCamera = flag;
    }

    protected FrameLayout getContentContainer() {
        return mFlContentContainer;
    }

    protected FrameLayout getTopContentContainer() {
        return mFlTopContentContainer;
    }


    /**
     * Does nothing if the camera view is missing or not yet initialized. A second call while a
     * capture is running only shows a toast.
     */
    protected void takePhoto() {
        takePhotoInner();
    }

    private void takePhotoInner() {
        if (mCameraView != null && mCameraView.isInited()) {
            if (mInTakingPhoto) {
                ToastUtil.toastCS("正在拍照中", false);
                return;
            }
            mInTakingPhoto = true;
            // Snapshot of the view that started the capture. If the camera is released and
            // recreated before the callback arrives, mCameraView no longer matches and the stale
            // result is dropped. releaseCamera has already cleared mInTakingPhoto in that case.
            final CameraView captureView = mCameraView;
            mCameraView.takePicture(new OnRequestListener<Pair<byte[], RectF>>() {
                @Override
                public void onSuccess(Pair<byte[], RectF> pair) {
                    if (captureView != mCameraView) {
                        return;
                    }
                    byte[] source = pair.first;
                    RectF frameRect = pair.second;
                    // These three session values are only logged and do not affect the result.
                    int displayOrientation = mCameraView.getCameraSession().getDisplayOrientation();
                    int currentOrientation = mCameraView.getCameraSession().getCurrentOrientation();
                    int worldAngle = mCameraView.getCameraSession().getWorldAngle();
                    Logger.d("takePhoto success! orientation=" + CameraController.getOrientation(source));
                    Logger.d("displayOrientation=" + displayOrientation + ",currentOrientation=" + currentOrientation + ",worldAngle=" + worldAngle);
                    // Decoding returns null for unreadable data, which falls through to the
                    // failure branch below.
                    Bitmap srcBitmap = BitmapFactory.decodeByteArray(source, 0, source.length);
                    if (srcBitmap != null && frameRect != null) {
                        float h = frameRect.height();
                        float w = frameRect.width();
                        // Only the full frame (0,0,1,1) needs no crop, and the decoded bitmap is
                        // used as is.
                        boolean needCrop = frameRect.left > 0f || frameRect.top > 0f || w < 1f || h < 1f;
                        if (needCrop) {
                            int bmpW = srcBitmap.getWidth();
                            int bmpH = srcBitmap.getHeight();
                            // The frame rectangle is in 0..1 units of the bitmap size, and the int
                            // casts truncate. Example: a 4000x3000 bitmap with rect (0.1, 0.2,
                            // 0.9, 0.8) gives x=400, y=600, w=3200, h=1800.
                            Bitmap bmp = Bitmap.createBitmap(srcBitmap,
                                    (int) (frameRect.left * bmpW),
                                    (int) (frameRect.top * bmpH),
                                    (int) (frameRect.width() * bmpW),
                                    (int) (frameRect.height() * bmpH));
                            // createBitmap may return the source instance itself, so the original
                            // is recycled only when a distinct bitmap came back.
                            if (bmp != null && bmp != srcBitmap) {
                                if (!srcBitmap.isRecycled())
                                    srcBitmap.recycle();
                            }
                            srcBitmap = bmp;
                        }
                        // Four delivery routes: Bitmap compressed, Bitmap as is, bytes compressed,
                        // or bytes re-encoded.
                        if (needForBitmap()) {
                            if (needCompress()) {
                                // A stable copy for the inner listener, since srcBitmap is
                                // reassigned above.
                                Bitmap refBitmap = srcBitmap;
                                compress(srcBitmap, new OnRequestListener<Bitmap>() {
                                    @Override
                                    public void onSuccess(Bitmap bitmap) {
                                        // The compressed bitmap may be a new object, so the
                                        // cropped input is recycled only then. On failure the
                                        // uncompressed bitmap is delivered rather than an error.
                                        if (bitmap != refBitmap && !refBitmap.isRecycled())
                                            refBitmap.recycle();
                                        onTakePhotoSuccess(bitmap);
                                        mInTakingPhoto = false;
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        onTakePhotoSuccess(refBitmap);
                                        mInTakingPhoto = false;
                                    }
                                });
                            } else {
                                // mInTakingPhoto is cleared by the needCompress check after this
                                // block.
                                onTakePhotoSuccess(srcBitmap);
                            }
                        } else {
                            if (needCompress()) {
                                // A cropped picture is re-encoded first, so the crop reaches the
                                // compressed data too.
                                byte[] input = source;
                                if (needCrop) {
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    // Re-encoded at JPEG quality 90 before it is handed to the
                                    // compressor.
                                    srcBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                                    input = baos.toByteArray();
                                }
                                compress(input, new OnRequestListener<byte[]>() {
                                    @Override
                                    public void onSuccess(byte[] data) {
                                        onTakePhotoSuccess(data);
                                        mInTakingPhoto = false;
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        onTakePhotoFailure(message);
                                        mInTakingPhoto = false;
                                    }
                                });
                            } else {
                                // Even an uncropped picture goes through decode and a JPEG quality
                                // 90 re-encode here, rather than returning the camera bytes
                                // directly.
                                try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                                    srcBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                                    onTakePhotoSuccess(baos.toByteArray());
                                } catch (Throwable e) {
                                    onTakePhotoFailure(e.getMessage());
                                }
                            }
                        }
                    } else {
                        // Reached when decoding failed or the camera returned no frame rectangle.
                        onTakePhotoFailure("拍照过程出现错误!");
                        mInTakingPhoto = false;
                    }
                    // With compression, the compressor's callback clears the flag.
                    if (!needCompress()) {
                        mInTakingPhoto = false;
                    }
                }

                @Override
                public void onFailure(String message) {
                    // Same stale-view check as in onSuccess, so a failure from a released camera
                    // reaches no hooks.
                    if (captureView != mCameraView) {
                        return;
                    }
                    Logger.d("takePhoto failed:" + message);
                    onTakePhotoFailure(message);
                    mInTakingPhoto = false;
                }
            });
        }
    }

    /**
     * 外部扩展接口 2:默认使用
     *
     * @param data
     */
    protected void onTakePhotoSuccess(byte[] data) {

    }

    /**
     * 外部扩展接口 2:处理为Bitmap
     *
     * @param bmp
     */
    protected void onTakePhotoSuccess(Bitmap bmp) {

    }

    /**
     * 拍照失败 3
     *
     * @param message
     */
    protected void onTakePhotoFailure(String message) {
        // The default shows a toast with the message. An override replaces it.
        ToastUtil.toastCS("拍照失败:" + message, false);
    }

    protected CameraView getCameraView() {
        return mCameraView;
    }

    /**
     * Installed on the delegate touch view in initBeforeCameraInner. Moves and direction changes
     * go to the subclass hooks. A click becomes a focus request at the tap point, with the
     * coordinates truncated to int.
     */
    private OnActionListener mInnerActionListener = new OnActionListener() {
        @Override
        public void onMove(float deltaX, float deltaY) {
            onActionMove(deltaX, deltaY);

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
    };

    protected void onActionMove(float deltaX, float deltaY) {

    }

    protected void onActionHorizontalDirectionChanged(boolean left) {

    }

    protected void onActionClick(float x, float y) {

    }

    @Override
    protected void initViewBinder() {
        // Assigns every bound field directly by id, using the same ids as the annotations above.
        mVBack = findViewById(R.id.common_camera_iv_back);
        mIvTorch = findViewById(R.id.common_camera_iv_torch);
        mFlCameraContainer = findViewById(R.id.common_camera_fl_camera_container);

        mFlContentContainer = findViewById(R.id.common_camera_fl_content_container);
        mFlTopContentContainer = findViewById(R.id.common_camera_fl_top_content_container);
        mDelegateView = findViewById(R.id.common_camera_dtev);
        mFlActions = findViewById(R.id.common_camera_fl_actions);
        //设备方向显示
        mFlOrientationNotice = findViewById(R.id.common_camera_fl_orientation_notice);
        mVOrientation0 = findViewById(R.id.common_camera_tv_orientation_0);
        mVOrientation90 = findViewById(R.id.common_camera_tv_orientation_90);
        mVOrientation180 = findViewById(R.id.common_camera_tv_orientation_180);
        mVOrientation270 = findViewById(R.id.common_camera_tv_orientation_270);
    }

    @Override
    protected void initView() {
        // The order matters. initCommon and initOrientationLayout need the views bound by
        // initViewBinder. The gesture listener and subclass setup in initBeforeCameraInner must
        // exist before initCamera can start camera callbacks.
        initDatas();//数据源初始化
        initCommon(); //1、通用初始化（震动、闪光灯、返回按钮）
        initOrientationLayout(); //设置方向
        initImmersionBar();//沉浸式状态栏
        initBeforeCameraInner(); //2、外部依赖
        initCamera();//3、内部依赖
    }


    /**
     * 初始化通用设备
     */
    private void initCommon() {
        Logger.d("initCommon");
        // May be null; vibrate checks for that.
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //是否有闪光灯
        mIvTorch.setVisibility(CameraUtils.hasFlash(this) ? View.VISIBLE : View.GONE);
        // Back is ignored during a capture and while the subclass disables touch.
        mVBack.setOnClickListener(v -> {
            if (!mInTakingPhoto && !tempDisableTouchEvent())
                finish();
        });
        mIvTorch.setOnClickListener(v -> {

            // Clicks the checker flags within its 300 ms window are dropped.
            if (FastClickChecker.check(300L))
                return;
            if (mInTakingPhoto || tempDisableTouchEvent())
                return;
            // Toggling needs an initialized camera view, because changeTorchState reads its
            // session.
            if (cameraInited())
                changeTorchState();
        });
    }

    @Override
    protected void onDestroy() {
        // Pending handler work is removed before the camera view is destroyed.
        super.onDestroy();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        releaseCamera();
    }

    private void send() {
        HttpManagerNew.getInstance().getmOkHttpClient();
        //创建一个Request
        new Request.Builder().build();
    }

    /**
     * 切换闪光灯状态
     */
    private void changeTorchState() {
        // When a session exists, the hardware torch and the icon are updated together from the new
        // flag.
        mTorchState = !mTorchState;
        CameraSession session = mCameraView.getCameraSession();
        if (session != null) {
            session.setTorchEnabled(mTorchState);
            changeLightBtnState();
        }
    }

    /**
     * 改变闪光灯的状态
     */
    private void changeLightBtnState() {
        // The icon always shows mTorchState, not the hardware reading.
        mIvTorch.setImageResource(mTorchState ? R.drawable.icon_camera_lamp_open_40 : R.drawable.icon_camera_lamp_close_40);
    }

    /**
     * 外部控制是否显示闪光灯
     * 1.1
     *
     * @param should
     */
    protected void showTorch(boolean should) {
        // The flag is stored even before views are bound. INVISIBLE keeps the layout space, unlike
        // the GONE used in initCommon.
        mShowTorch = should;
        if (null != mIvTorch) {
            mIvTorch.setVisibility(should ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 外部控制是否显示返回按钮
     * 1.2
     *
     * @param should
     */
    protected void showBack(boolean should) {
        mShowBack = should;
        if (null != mVBack)
            mVBack.setVisibility(should ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 将闪光灯状态恢复
     */
    private void recoverTorchState() {
        // Called after startPreview, because pauseCameraPreview may have switched the torch off
        // while mTorchState stayed true.
        CameraSession session = mCameraView.getCameraSession();
        if (session != null) {
            session.setTorchEnabled(mTorchState);
            changeLightBtnState();
        }
    }

    /**
     * 判断相机设置是否成功
     */
    private boolean cameraInited() {
        return mCameraView != null && mCameraView.isInited();
    }

    /**
     * 震动1.3
     *
     * @param duration
     */
    protected void vibrate(long duration) {
        // Cancelling first restarts the pulse, so overlapping calls do not stack.
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator.vibrate(duration);
        }
    }

    /**
     * 初始化设备方向布局
     */
    private void initOrientationLayout() {
        // Clearing makes repeated calls safe. The add order 0, 90, 180, 270 must match the indices
        // used by changeOrientationNotice.
        if (tvOrientations.size() > 0)
            tvOrientations.clear();
        tvOrientations.add(mVOrientation0);
        tvOrientations.add(mVOrientation90);
        tvOrientations.add(mVOrientation180);
        tvOrientations.add(mVOrientation270);
    }

    /**
     * 切换方向，targetPos=0:代表0度，以此类推；1、2、3
     *
     * @param targetPos
     */
    private void changeOrientationNotice(int targetPos) {

        if (tvOrientations == null || tvOrientations.size() == 0)
            return;
        // Exactly one hint is shown for targetPos 0..3. Any other value hides all four.
        for (int i = 0; i < tvOrientations.size(); ++i)
            tvOrientations.get(i).setVisibility(targetPos == i ? View.VISIBLE : View.GONE);
    }


    /**
     * 对焦完成
     * 1.5
     *
     * @param success 是否成功
     */
    private void focusFinished(boolean success) {
        FileLog.d("CommonCameraActivity focusFinished,success?" + success);
        // Cleared whether or not focusing succeeded, so the next tap can focus again.
        mIsFocusing = false;
    }

    /**
     * 返回拍照是否可用
     */
    private boolean cameraSessionAvailable() {
        return mCameraView != null && mCameraView.getCameraSession() != null;
    }

    /**
     * 对焦
     *
     * @param x 焦点坐标x
     * @param y 焦点坐标y
     */
    private void focus(int x, int y) {
        FileLog.d("CommonCameraActivity focus x=" + x + ",y=" + y);
        // Focus is refused during a capture, while touch is disabled, or without an initialized
        // camera and session.
        if (!isCameraInited() || mInTakingPhoto || tempDisableTouchEvent()
                || !cameraSessionAvailable()) {
            FileLog.d("CommonCameraActivity focus temporary disable");
            return;
        }
        if (mIsFocusing) {
            FileLog.d("CommonCameraActivity mIsFocusing = true");
            return;
        }
        mIsFocusing = true;
        //聚焦
        mCameraView.focusToPoint(x, y);
    }

    /**
     * 1.6是否临时关闭事件
     *
     * @return
     */
    protected boolean tempDisableTouchEvent() {
        // Default false. Returning true blocks back, torch, focus and orientation hint updates.
        return false;
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        // Hides the status bar and makes the navigation bar black.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).navigationBarColor(com.kwad.sdk.R.color.black).init();
    }

    //空实现    内部依赖
    protected void initBeforeCamera() {

    }

    private void initBeforeCameraInner() {
        Logger.d("initBeforeCameraInner");
        // The gesture listener is attached before the subclass hook runs.
        mDelegateView.setOnActionListener(mInnerActionListener);
        initBeforeCamera();
    }

    /**
     * 方向改变时回调
     * 1.7
     *
     * @param orientation
     */
    protected void onOrientationChanged(int orientation) {
    }

    /**
     * 方向改变监听
     *
     * @param orientation
     */
    private void onOrientationChangedInner(int orientation) {
        // Stored even when the hint is hidden, so changePhotoOrientationNotice can replay it
        // later.
        Logger.d("orientation changed:angel=" + orientation);
        mOrientation = orientation;
        if (mShowPhotoOrientationNotice && !tempDisableTouchEvent()) {
            // Only exact multiples of 90 match. Example: 450 % 360 = 90 gives index 1, while -90 %
            // 360 stays -90 and matches no case, so the hint is left unchanged.
            switch (orientation % 360) {
                case 0:
                    changeOrientationNotice(0);
                    break;
                case 90:
                    changeOrientationNotice(1);
                    break;
                case 180:
                    changeOrientationNotice(2);
                    break;
                case 270:
                    changeOrientationNotice(3);
                    break;
                default:
            }
        }
        // The subclass hook runs whatever the notice settings are.
        onOrientationChanged(orientation);
    }

    /**
     * 动画
     */
    private void runCameraInitAnimation() {
        if (mCameraView == null) {
            return;
        }
        // Fades the camera view in from transparent over 180 ms.
        mCameraInitAnimation = new AnimatorSet();
        mCameraInitAnimation.playTogether(ObjectAnimator.ofFloat(mCameraView, View.ALPHA, 0.0f, 1.0f));
        mCameraInitAnimation.setDuration(180);
        mCameraInitAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared only if this set is still the current one, because a newer run may have
                // replaced the field.
                if (animation.equals(mCameraInitAnimation)) {
                    mCameraInitAnimation = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel clears the field unconditionally.
                mCameraInitAnimation = null;
            }
        });
        mCameraInitAnimation.start();
    }

    /**
     * 是否需要压缩
     * 默认不需要压缩
     *
     * @return
     */
    protected boolean needCompress() {
        // Subclasses return true to send the capture through compress before delivery.
        return false;
    }

    /**
     * 是否返回Bitmap
     * 默认不需要
     *
     * @return
     */
    protected boolean needForBitmap() {
        // Subclasses return true to receive a Bitmap instead of JPEG bytes.
        return false;
    }

    /**
     * Compresses at quality 80. Each encode call opens a fresh stream over the same array. A null
     * listener is allowed, and a null error is reported with a generic message.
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
                        if (listener != null)
                            listener.onSuccess(result);
                        Logger.d("compress result.length=" + (result == null ? 0 : result.length));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null)
                            listener.onFailure(e == null ? "其他错误" : e.getMessage());
                    }
                }).start();
    }

    /**
     * The Bitmap variant of the same compression at quality 80, asked to return a Bitmap. Errors
     * follow the same rules as the byte variant.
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
                    public void onSuccess(Bitmap bitmap) {
                        if (listener != null)
                            listener.onSuccess(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null)
                            listener.onFailure(e == null ? "其他错误" : e.getMessage());
                    }
                }).start();
    }

    /**
     * 相机初始化完成后：启动显示动画、注册方向与对焦监听
     */
    private void initAfterCameraInner() {
        Logger.d("initAfterCameraInner");
        // Without a session there is no fade and no listener is registered.
        CameraSession session = mCameraView.getCameraSession();
        if (session == null)
            return;
        // Orientation and focus listeners are registered per session, so a recreated camera
        // registers again here.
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
                CommonCameraActivity.this.focusFinished(success);
            }
        });
        // Pushes the current orientation at once so the hint is right before the first change
        // event.
        onOrientationChangedInner(CameraController.getInstance().getPhotoOrientation(session));
        initAfterCamera();
    }

    //空实现
    protected void initAfterCamera() {

    }

    /**
     * 判断相机是否初始化
     * @return
     */
    protected boolean isCameraInited() {
        return mCameraView != null && mCameraView.isInited();
    }


    private void initCamera() {
        // Controller initialization is asynchronous. The camera opens immediately or from the
        // callback, and only if initialization succeeded.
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
     * Creates the view at most once per open. If it already exists, only the post-init steps run
     * again.
     */
    private void openCamera() {
        //包含Surface视图
        if (mCameraView == null) {
            mCameraView = new CameraView(CommonCameraActivity.this, false);
            mCameraView.setFocusable(true);
            mCameraView.setFpsLimit(30);
            mCameraView.setContentDescription("AccDescrInstantCamera");
            Logger.d("openCamera cameraSession:" + (mCameraView.getCameraSession() == null ? "null" : "exist"));
            //将CameraView添加到FrameLayout布局中，宽高均为MATCH_PARENT
            mFlCameraContainer.addView(mCameraView, 0, LayoutHelper.createFrame(-1, -1.0f));
            //生命周期回调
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

    private boolean paused = false; //是否暂停

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing releases the camera completely, not just the preview.
        paused = true;
        releaseCamera();
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a real pause. The first resume is skipped because initView already
        // started the camera.
        if (paused) {
            AndroidUtilities.cancelRunOnUIThread();
            initCamera();
        }
        paused = false;
    }

    /**
     * Nulling mCameraView makes pending capture callbacks fail their view check. Clearing the flag
     * unblocks back and the torch, and all children of the camera container are removed.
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
     * 暂停预览
     */
    private void pauseCameraPreview() {
        try {
            if (mCameraView != null && mCameraView.isInited()) {
                CameraSession cameraSession = mCameraView.getCameraSession();
                if (cameraSession != null) {
                    // With the torch on, it is switched off now and the preview stop is posted 100
                    // ms later. mTorchState is kept so resuming can restore it.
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
        //预览暂停
        onCameraPreviewPaused();
    }

    /**
     * Stops only the preview. The camera view and session stay alive for
     * requestForResumingCameraPreview.
     */
    protected void requestStopCamera() {
        pauseCameraPreview();
    }

    /**
     * 继续请求Camera
     */
    protected void requestForResumingCameraPreview() {
        resumeCameraPreview();
    }

    /**
     * 请求释放Camera
     */
    protected void requestReleaseCamera() {
        // Unlike requestStopCamera, this destroys the camera view. initCamera must run again to
        // get a preview back.
        releaseCamera();
    }


    /**
     * 预览暂停
     * 空实现 外部依赖
     * 1.11
     */
    protected void onCameraPreviewPaused() {

    }

    /**
     * 重新恢复预览
     */
    private void resumeCameraPreview() {
        try {
            if (mCameraView != null && mCameraView.isInited()) {
                CameraSession cameraSession = mCameraView.getCameraSession();
                if (cameraSession != null) {
                    // The preview starts first, then the stored torch state is applied to the
                    // running session.
                    CameraController.getInstance().startPreview(cameraSession);
                    recoverTorchState();
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        // The hook runs whether or not the preview actually restarted.
        onCameraPreviewResumed();
    }

    /**
     * 恢复预览
     * 1.12
     */
    protected void onCameraPreviewResumed() {
    }


    @Override
    public void onBackPressed() {
        // Back is swallowed during a capture or while the subclass disables touch.
        if (mInTakingPhoto || tempDisableTouchEvent())
            return;
        super.onBackPressed();
    }

}
