/*
 * Shows a live preview from the camera returned by Camera.open on a SurfaceView, and turns touches
 * into move, click, direction-change and focus actions. The camera opens when the surface is
 * created, when setExtra is called while a holder exists, or on resume once the view is set up and
 * mExtra is positive. It is released on pause and when the surface is destroyed. Opening picks
 * preview and picture sizes in stages: a joint search over 16:9 groups, then separate preview and
 * picture searches, then looser fallbacks. Results go into mFinalCameraSize, and the init listener
 * receives a copy. The flags mPreviewing, mInTakingPhoto and mInFocusing keep a capture from
 * starting while another is pending, and keep a tap focus from starting during a capture or
 * another tap focus.
 */
package net.braberia.camera2;

import android.content.Context;
import com.fenledex.jj.R;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.braberia.camera2.utils.JsonUtils;
import net.braberia.camera2.utils.ScreenInfo;
import net.braberia.camera2.utils.ScreenUtil;

/**
 * Deprecation warnings are suppressed because the class is built on android.hardware.Camera and
 * SURFACE_TYPE_PUSH_BUFFERS, both deprecated. It follows its surface through
 * SurfaceHolder.Callback, and follows an owner registered with setLifecycleOwner through
 * LifecycleObserver.
 */
@SuppressWarnings("deprecation")
public class BaseCameraView2 extends SurfaceView implements SurfaceHolder.Callback, LifecycleObserver {

    private Context mContext;
    /**
     * Scaled touch slop in pixels, taken from ViewConfiguration in init. A move step shorter than
     * this on both axes, measured from the last accepted point, is ignored and does not count as
     * movement.
     */
    private int TOUCH_S;
    private SurfaceHolder mSurfaceHolder;
    private int mExtraHeight = 0;
    private static final String TAG = BaseCameraView2.class.getSimpleName();

    private Lifecycle mLifecycle;
    private Camera mCamera;
    private OnFocusListener mFocusListener;
    private OnTakePhotoListener mTakePhotoListener;
    private OnInitListener mInitListener;
    private OnActionListener mActionListener;
    /**
     * When false, onMove, onClick and both direction callbacks are suppressed and horizontal
     * direction tracking is not updated. Touch focus is governed separately by mEnableTouchFocus.
     */
    private boolean mEnableAction = true;
    private boolean mEnableTouchFocus = true;
    /**
     * Read only by the joint size search in openCamera. NORMAL moves the picture down to the
     * smallest qualifying size, while LARGE keeps the largest.
     */
    private PictureSize mPictureSizeMode = PictureSize.NORMAL;
    /**
     * Desired torch state. It is kept even while no camera is open, and changeTorchStateInternal
     * reapplies it after each successful open.
     */
    private boolean mTorchIsLighting = false;

    /**
     * Horizontal distance from the direction reference point that a drag must exceed before
     * direction callbacks fire. It is 20% of ScreenUtil.getWidth, so a width of 1080 gives 216.
     */
    private float mMoveThreshold = 0;
    /**
     * True until the first direction callback of a gesture; each ACTION_DOWN resets it.
     */
    private boolean mFirstMove = true;
    /**
     * Horizontal delta of the last accepted move step. Its sign is compared with the next step's
     * sign to detect a reversal.
     */
    private double mPrevMovementDelta = 0;

    /**
     * Height in pixels subtracted from the screen height when sizing the preview, and also passed
     * to mFinalCameraSize as its offset. A positive value lets onResume reopen the camera
     * directly.
     */
    private int mExtra = 0;
    /**
     * Holds the chosen preview and picture sizes and the orientation. It is reset when the surface
     * is created or destroyed, and only a copy of it is handed to the init listener.
     */
    private FinalCameraSize mFinalCameraSize = new FinalCameraSize();
    /**
     * True from a takePicture request until its picture callback runs. While set, it blocks new
     * captures and both focus methods; release also clears it.
     */
    private boolean mInTakingPhoto = false;
    /**
     * Set only when startPreview succeeds and cleared by stopPreview. Both focus methods return
     * without doing anything while it is false.
     */
    private boolean mPreviewing = false;
    /**
     * Set while a tap-driven autofocus is pending, so further taps are ignored. It is cleared by
     * the autofocus callback, by takePhotoBeforeFocus, or by release.
     */
    private boolean mInFocusing = false;

    /**
     * The other two constructors chain to this one, so init runs exactly once per instance.
     */
    public BaseCameraView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs, defStyle);
    }

    public BaseCameraView2(Context context) {
        this(context, null);
    }

    public BaseCameraView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setOnFocusListener(OnFocusListener focusListener) {
        mFocusListener = focusListener;
    }

    public void setOnInitListener(OnInitListener initListener) {
        mInitListener = initListener;
    }

    public void setOnTakePhotoListener(OnTakePhotoListener takePhotoListener) {
        mTakePhotoListener = takePhotoListener;
    }

    public void setOnActionListener(OnActionListener listener) {
        mActionListener = listener;
    }

    public void setEnableAction(boolean enableAction) {
        mEnableAction = enableAction;
    }

    public void setEnableTouchFocus(boolean enableTouchFocus) {
        mEnableTouchFocus = enableTouchFocus;
    }

    /**
     * Flips the desired torch state and returns the new value. The value reflects the request even
     * when no camera is open or the parameters fail to apply.
     */
    public boolean changeTorchState() {
        changeTorchState(!mTorchIsLighting);
        return mTorchIsLighting;
    }

    /**
     * Only records the mode. It takes effect the next time openCamera picks sizes, so an already
     * open camera keeps its current picture size.
     */
    public void changePictureSize(PictureSize pictureSize) {
        mPictureSizeMode = pictureSize;
    }

    /**
     * Maps 0 to NORMAL and any other value, negatives included, to LARGE. This matches the
     * pictureSize attribute read in init, whose default is 0.
     */
    public void changePictureSize(int pictureSize) {
        if (pictureSize == 0) {
            changePictureSize(PictureSize.NORMAL);
        } else {
            changePictureSize(PictureSize.LARGE);
        }
    }

    /**
     * Returns early when the state is unchanged, so repeated calls never touch the camera
     * parameters.
     */
    public void changeTorchState(boolean lighting) {
        if (mTorchIsLighting == lighting) {
            return;
        }
        mTorchIsLighting = lighting;
        changeTorchStateInternal();
    }

    /**
     * Writes the flash mode only when it differs from the current one. Any exception, including
     * one from reading the flash mode, is logged and swallowed, and mTorchIsLighting is not rolled
     * back.
     */
    private void changeTorchStateInternal() {
        if (mCamera != null) {
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                String targetFlashMode = mTorchIsLighting ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
                if (!parameters.getFlashMode().equals(targetFlashMode)) {
                    parameters.setFlashMode(targetFlashMode);
                    mCamera.setParameters(parameters);
                }
            } catch (Throwable e) {
                Log.d(TAG, "changeTorchState error:" + e.getMessage());
            }
        }
    }

    /**
     * Always detaches from any earlier lifecycle first, so switching owners never leaves the view
     * observing two lifecycles; passing null just detaches.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (null == lifecycleOwner) {
            clearLifecycleObserver();
        } else {
            clearLifecycleObserver();
            mLifecycle = lifecycleOwner.getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    private void clearLifecycleObserver() {
        if (null != mLifecycle) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Log.d(TAG, "onCreate: ");
    }

    /**
     * If surfaceDestroyed cleared the holder, this re-registers for surface callbacks so that
     * surfaceCreated will open the camera. Otherwise the surface still exists, so the camera is
     * reopened directly, but only once setExtra has supplied a positive offset.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Log.d(TAG, "onResume: mSurfaceHolder == null?" + (mSurfaceHolder == null));
        if (mSurfaceHolder == null) {
            mSurfaceHolder = getHolder();
            mSurfaceHolder.addCallback(this);
            mSurfaceHolder.setKeepScreenOn(true);
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } else {
            if (mExtra > 0) {
                openCamera();
            }
        }
    }

    /**
     * Releases the camera on every pause. The surface can outlive the pause, which is why onResume
     * may reopen without waiting for a new surfaceCreated.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d(TAG, "onPause: ");
        release();
    }

    /**
     * Reference point for the onMove deltas. It advances to the current point after each accepted
     * step, so on a tap it still holds the touch-down point passed to onClick and focus.
     */
    private float mStartX;
    private float mStartY;
    /**
     * Reference point for the direction threshold. It is fixed at touch-down and moves only when a
     * direction reversal is reported.
     */
    private float _mStartX;
    private float _mStartY;
    /**
     * Set once any step passes the touch slop. A gesture that moved is not treated as a tap on
     * ACTION_UP.
     */
    private boolean mMoved;

    /**
     * Consumes every event by returning true, so the view keeps receiving the rest of each
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                _mStartX = mStartX;
                _mStartY = mStartY;
                mMoved = false;
                mFirstMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // _deltaX and deltaY are measured from the last accepted point, while startDeltaX
                // and startDeltaY are measured from the direction reference point.
                float _deltaX = event.getX() - mStartX;
                float deltaY = event.getY() - mStartY;
                float startDeltaX = event.getX() - _mStartX;
                float startDeltaY = event.getY() - _mStartY;
                // Steps under the slop on both axes leave the reference points unchanged, so small
                // jitters accumulate until together they pass the slop.
                if (Math.abs(_deltaX) >= TOUCH_S || Math.abs(deltaY) >= TOUCH_S) {
                    if (null != mActionListener && mEnableAction) {
                        mActionListener.onMove(_deltaX, deltaY);
                    }
                    if (Math.abs(_deltaX) > 0f && mEnableAction) {
                        boolean directionChanged = false;
                        // Direction is judged only once the drag is more than mMoveThreshold away
                        // from the direction reference. The first such step reports which side the
                        // drag is on; later steps report a reversal. Example: with threshold 216
                        // and reference x=100, a finger at 340 gives startDeltaX 240, so
                        // onHorizontalDirectionChanged(true) fires once.
                        if (Math.abs(startDeltaX) > mMoveThreshold) {
                            if (mFirstMove) {
                                if (null != mActionListener) {
                                    mActionListener.onHorizontalDirectionChanged(startDeltaX > 0);
                                }
                                mFirstMove = false;
                            } else {
                                // A negative product means this step and the previous accepted
                                // step point in opposite horizontal directions.
                                if (_deltaX * mPrevMovementDelta < 0) {
                                    directionChanged = true;
                                }
                            }
                        }
                        if (null != mActionListener && directionChanged) {
                            //重新计算起始坐标
                            _mStartX = event.getX();
                            _mStartY = event.getY();
                            // The new direction comes from this step's sign. Because the reference
                            // was just moved here, another reversal is only detected after the
                            // finger travels past mMoveThreshold again.
                            mActionListener.onHorizontalDirectionChanged(_deltaX > 0);
                        }
                        // Updated on every non-zero horizontal step, even below the threshold, so
                        // reversals always compare consecutive steps.
                        mPrevMovementDelta = _deltaX;
                    }
                    mMoved = true;
                    //每次移动结束都在新的地方开始滑动
                    mStartX += _deltaX;
                    mStartY += deltaY;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap reports the touch-down point, since mStartX and mStartY advance only on
                // accepted moves. It notifies the listener and, when enabled, also focuses at that
                // point.
                if (!mMoved) {
                    if (null != mActionListener && mEnableAction) {
                        mActionListener.onClick(mStartX, mStartY);
                    }
                    if (mEnableTouchFocus) {
                        focus(mStartX, mStartY);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Reads the pictureSize attribute (default 0, meaning NORMAL) and recycles the TypedArray
     * immediately. It then registers for surface callbacks and derives the slop and move
     * threshold.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseCameraView, 0, 0);
        changePictureSize(typedArray.getInt(R.styleable.BaseCameraView_pictureSize, 0));
        typedArray.recycle();


        mContext = context;
        // Registering here means surfaceCreated, and so openCamera, runs when the surface appears,
        // even if no lifecycle owner is ever set.
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        TOUCH_S = configuration.getScaledTouchSlop();
        mMoveThreshold = ScreenUtil.getWidth(getContext()) * 0.2f;
        Log.d(TAG, "mMoveThreshold=" + mMoveThreshold);
    }

    /**
     * Stores the height offset and opens the camera when a holder exists. openCamera does nothing
     * while a camera is already open, so a later offset change does not resize an active preview.
     */
    public void setExtra(int extra) {
        mExtra = extra;
        mFinalCameraSize.setOffset(extra);
        if (mSurfaceHolder != null)
            openCamera();
    }

    /**
     * Returns at once if a camera is already open. Otherwise it opens the camera, attaches the
     * holder, picks and applies sizes, starts preview and reapplies the torch. It then reports
     * either a copy of the sizes with a null message, or a message with null sizes.
     */
    private void openCamera() {
        Log.d(TAG, "openCamera:mCamera == null?" + (mCamera == null));
        if (null == mCamera) {
            try {
                // Camera.open with no id returns the first back-facing camera, or null if there is
                // none. Exceptions, such as a camera already in use, are swallowed and handled as
                // null below.
                mCamera = Camera.open();
            } catch (Throwable ignored) {
            }

            if (null == mCamera) {
                Log.e(TAG, "打开Camera失败");
                if (null != mInitListener) {
                    mInitListener.onInit("打开Camera失败", null);
                }
                return;
            }
            try {
                mCamera.setPreviewDisplay(mSurfaceHolder);
                Camera.Parameters parameters = mCamera.getParameters();
                List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
                List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();

                int orientation = getCameraDisplayOrientation();
                // An orientation of 0 or 180 is treated as landscape, 90 or 270 as portrait.
                boolean isLandscapeMode = orientation % 180 == 0;
                mFinalCameraSize.setOrientation(orientation);

                int screenWidth = ScreenUtil.getScreenWidth(getContext());
                int screenHeight = ScreenUtil.getScreenHeight(getContext());
                Log.d(TAG, "screenWidth=" + screenWidth + ",screenHeight=" + screenHeight + ",extra=" + mExtra);
                // The width argument is the screen height minus mExtra and the height argument is
                // the screen width, so a 1080x2340 screen with extra 200 asks for 2140x1080.
                getAppropriatePreviewAndPictureSize(previewSizes, pictureSizes, isLandscapeMode, screenHeight - mExtra, screenWidth, mFinalCameraSize);
                //当未能同时找到预览和拍照的尺寸时，就分别寻找
                if (!mFinalCameraSize.previewSizeValid() || !mFinalCameraSize.pictureSizeValid()) {
                    //获取合适的预览尺寸
                    getAppropriatePreviewSize(previewSizes, isLandscapeMode, screenHeight - mExtra, screenWidth, mFinalCameraSize);
                    // Runs after the preview search because it derives the picture size from the
                    // preview size that search left in mFinalCameraSize.
                    getAppropriatePictureSize(pictureSizes, mFinalCameraSize);
                }

                // Rotates the on-screen preview by the mounting angle reported for camera 0.
                mCamera.setDisplayOrientation(getCameraDisplayOrientation());
                if (mFinalCameraSize.previewSizeValid()) {
                    parameters.setPreviewSize(mFinalCameraSize.getPreviewWidth(), mFinalCameraSize.getPreviewHeight());
                    // adjustHeight resizes the view to the chosen preview's aspect ratio; the
                    // fallback branch below does not call it.
                    adjustHeight();
                } else {
                    // Last resort when no search produced a preview size. It uses
                    // getOptimalPreviewSize with the screen sides ordered by orientation, whose
                    // own fallbacks return a size for any non-empty list.
                    Camera.Size size = isLandscapeMode ?
                            getOptimalPreviewSize(previewSizes, screenWidth, screenHeight) :
                            getOptimalPreviewSize(previewSizes, screenHeight, screenWidth);
                    mFinalCameraSize.setPreviewHeight(size.height);
                    mFinalCameraSize.setPreviewWidth(size.width);
                    parameters.setPreviewSize(size.width, size.height);
                }
                if (mFinalCameraSize.pictureSizeValid()) {
                    parameters.setPictureSize(mFinalCameraSize.getPictureWidth(), mFinalCameraSize.getPictureHeight());
                } else {
                    // The picture fallback matches the preview's aspect ratio. If it finds
                    // nothing, no picture size is set and the camera keeps its own default.
                    Camera.Size size = getOptimalPictureSize(pictureSizes, mFinalCameraSize.getPreviewWidth(), mFinalCameraSize.getPreviewHeight(), screenWidth, screenHeight);
                    if (null != size) {
                        mFinalCameraSize.setPictureHeight(size.height);
                        mFinalCameraSize.setPictureWidth(size.width);
                        parameters.setPictureSize(size.width, size.height);
                    }
                }
                // All size choices are applied in one setParameters call. A value the camera
                // rejects throws, and the catch below handles it.
                mCamera.setParameters(parameters);
                // Installs a callback that ignores every frame; release clears it before stopping
                // the camera.
                mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {

                    }
                });
                startPreview();
                // A torch state chosen before the camera opened, or during an earlier session, is
                // applied now that parameters are available.
                changeTorchStateInternal();
                if (null != mInitListener) {
                    mInitListener.onInit(null, mFinalCameraSize.copy());
                }
            } catch (Throwable e) {
                Log.e(TAG, "预览Camera失败:" + e.getMessage());
                // Any failure after opening releases the camera, so a later openCamera starts
                // again from a null mCamera.
                release();
                if (null != mInitListener) {
                    mInitListener.onInit("预览Camera失败:" + e.getMessage(), null);
                }
            }
        }
    }

    /**
     * 根据屏幕宽高选择合适的尺寸
     *
     * @param sizes        Camera.Size列表
     * @param screenWidth  屏幕宽度
     * @param screenHeight 屏幕高度
     * @return 合适的尺寸或null
     */
    public Camera.Size getOptimalPictureSize(List<Camera.Size> sizes, int previewWidth,
                                             int previewHeight, int screenWidth, int screenHeight) {
        Camera.Size result = null;
        if (sizes == null) return result;
        List<Camera.Size> rightList = new ArrayList<>();
        // The target ratio comes from the preview size, for example 1920x1080 gives 1.777…. Only
        // exact floating-point ratio equality counts as a match in this first pass.
        double aspectRatio = previewWidth * 1.0 / previewHeight;
        for (Camera.Size size : sizes) {
            double minus = Math.abs(size.width * 1.0 / size.height - aspectRatio);
            if (minus == 0) {
                rightList.add(size);
            }
        }
        if (rightList.size() > 0) {
            Camera.Size candidate = null;
            // For a wide preview, the exact-ratio size whose height equals the screen width wins;
            // for a tall preview, the one whose width equals it. Example: preview 1920x1080 on a
            // 1080-wide screen returns a 1920x1080 picture size if one is offered.
            if (aspectRatio > 1d) {
                for (Camera.Size size : rightList) {
                    if (screenWidth == size.height) {
                        candidate = size;
                        break;
                    }
                }
            } else {
                for (Camera.Size size : rightList) {
                    if (screenWidth == size.width) {
                        candidate = size;
                        break;
                    }
                }
            }
            if (null != candidate) {
                return candidate;
            }
        }
        // Otherwise the first exact-ratio size in list order is returned. Failing that, the size
        // with the smallest ratio difference under 0.12 is returned, and null if none is that
        // close.
        double minRatio = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double minus = size.width * 1.0 / size.height - aspectRatio;
            if (Math.abs(minus) == 0) {
                return size;
            }
            if (Math.abs(minus) < 0.12
                    && Math.abs(minus) < minRatio) {
                minRatio = Math.abs(minus);
                result = size;
            }
        }
        return result;
    }

    /**
     * Forces the request to 16:9 along its shorter side. It then looks for a size matching one
     * side exactly, then one with a close ratio, then simply the nearest height.
     */
    public Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        Camera.Size result = null;
        // Example: w=2340, h=1080 becomes w=1920 (1080/9*16), and w=1080, h=2340 becomes h=1920.
        if (w > h) {
            w = (int) (h * 1.0f / 9 * 16);
        } else {
            h = (int) (w * 1.0f / 9 * 16);
        }
        double ratio = w * 1.0 / h;
        double minDiff = Double.MAX_VALUE;

        if (sizes == null) return result;

        //如果是横屏模式
        if (getCameraDisplayOrientation() % 180 == 0) {
            // For orientation 0 or 180, keeps sizes whose width equals w exactly and takes the one
            // whose height exceeds h by the least.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (size.width == w
                        && size.height >= h
                        && (size.height - h) < minDiff) {
                    result = size;
                    minDiff = size.height - h;
                }
            }
        } else {
            //竖向模式
            minDiff = Double.MAX_VALUE;
            // For portrait, keeps sizes whose height equals h exactly and takes the one whose
            // width exceeds w by the least.
            for (Camera.Size size : sizes) {
                if (size.height == h
                        && size.width >= w
                        && (size.width - w) < minDiff) {
                    result = size;
                    minDiff = size.width - w;
                }
            }
        }
        if (result != null) return result;

        // minDiff is still Double.MAX_VALUE here because the exact-match loop found nothing. Any
        // size within 0.1 of the ratio can therefore be taken, and the nearest height among them
        // wins.
        for (Camera.Size size : sizes) {
            double ratio1 = size.width * 1.0 / size.height;
            if ((Math.abs(ratio1 - ratio) <= 0.1)
                    && Math.abs(size.height - h) < minDiff) {
                result = size;
                minDiff = Math.abs(size.height - h);
            }
        }

        // The final fallback ignores ratio entirely and takes the nearest height, so any non-empty
        // list yields a size.
        if (result == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    result = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }

        return result;
    }

    /**
     * Each new surface starts size selection from scratch before the camera is opened against it.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");
        //指定不知道大小以让getAppropriatePreviewSize方法寻找最合适的尺寸
        mFinalCameraSize.reset();
        openCamera();
    }


    /**
     * Sets the layout height so the view keeps the preview's aspect ratio at its measured width,
     * treating the preview's width as the on-screen height. Example: width 1080 with preview
     * 1920x1080 gives 1080/1080*1920 = 1920. Before the first measure the width is 0, the result
     * is not positive, and nothing changes.
     */
    private void adjustHeight() {
        int previewWidth = mFinalCameraSize.getPreviewWidth();
        int previewHeight = mFinalCameraSize.getPreviewHeight();

        int newHeight = (int) (getMeasuredWidth() * 1f / previewHeight * previewWidth);
        if (newHeight <= 0) {
            return;
        }
        Log.d(TAG, "adjustHeight newHeight=" + newHeight);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (null != lp) {
            lp.height = newHeight;
            setLayoutParams(lp);
        }
    }

    /**
     * Groups preview and picture sizes by exact aspect ratio and considers only groups that have
     * both kinds. It picks one group and a preview/picture pair from it, and writes both sizes
     * into returnVal only if a group was found.
     */
    private void getAppropriatePreviewAndPictureSize(List<Camera.Size> previewSizes, List<Camera.Size> pictureSizes, boolean landscapeMode, int width, int height, FinalCameraSize returnVal) {
        // The screen width is the minimum short side for previews, and the floor for the NORMAL
        // picture choice.
        int minRequirePictureWidth = ScreenUtil.getScreenWidth(getContext());
        Map<Double, CameraSize> ratioMap = new HashMap<>();
        for (Camera.Size size : previewSizes) {
            double ratio = size.width * 1.0 / size.height;
            // Previews must be exactly 16:9 by double equality and have a short side of at least
            // the screen width. On a 1080-wide screen, 1920x1080 passes and 1280x720 is dropped.
            if (16d / 9 == ratio) {
                int minLength = Math.min(size.width, size.height);
                if (minLength >= minRequirePictureWidth) {
                    CameraSize cameraSize;
                    if (ratioMap.containsKey(ratio)) {
                        cameraSize = ratioMap.get(ratio);
                    } else {
                        cameraSize = new CameraSize();
                        ratioMap.put(ratio, cameraSize);
                    }
                    if (null == cameraSize.previewSizes) {
                        cameraSize.ratio = ratio;
                        cameraSize.previewSizes = new ArrayList<>();
                    }
                    cameraSize.previewSizes.add(size);
                }
            }
        }
        for (Camera.Size size : pictureSizes) {
            double ratio = size.width * 1.0 / size.height;
            // Pictures need a ratio of 16:9 or wider and a short side of at least the screen
            // width, capped at 1080. On a 1440-wide screen, 4000x2250 passes, and no 4:3 size ever
            // does.
            if (16d / 9 <= ratio) {
                int longLength = Math.min(size.width, size.height);
                int threshold = Math.min(minRequirePictureWidth, 1080);
                if (longLength >= threshold) {
                    CameraSize cameraSize;
                    // A picture ratio that no preview had starts a group with no previews; such
                    // groups are skipped below.
                    if (ratioMap.containsKey(ratio)) {
                        cameraSize = ratioMap.get(ratio);
                    } else {
                        cameraSize = new CameraSize();
                        cameraSize.ratio = ratio;
                        ratioMap.put(ratio, cameraSize);
                    }
                    if (null == cameraSize.pictureSizes) {
                        cameraSize.pictureSizes = new ArrayList<>();
                    }
                    cameraSize.pictureSizes.add(size);
                }
            }
        }
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        List<CameraSize> adeptCameraSize = new ArrayList<>();
        List<CameraSize> cameraSizes = new ArrayList<>(ratioMap.values());
        // A group qualifies when it has both lists and at least one picture whose height reaches
        // the screen width.
        for (CameraSize cameraSize : cameraSizes) {
            Log.e(TAG, cameraSize.toString());
            if (null != cameraSize.pictureSizes && null != cameraSize.previewSizes) {
                for (Camera.Size pictureSize : cameraSize.pictureSizes) {
                    if (pictureSize.height >= screenWidth) {
                        adeptCameraSize.add(cameraSize);
                        Log.d(TAG, "存在合适的CameraSize:" + cameraSize);
                        break;
                    }
                }
            }
        }

        CameraSize _cameraSize;
        // With no qualifying group, every group with both lists competes; otherwise only the
        // qualifying groups do.
        if (adeptCameraSize.size() <= 0) {
            // Orders sizes by area, largest first.
            Comparator<Camera.Size> comparator = (lhs, rhs) -> (rhs.height * rhs.width) - (lhs.width * lhs.height);
            _cameraSize = null;
            for (CameraSize cameraSize : cameraSizes) {
                if (null == cameraSize.pictureSizes || null == cameraSize.previewSizes) {
                    continue;
                }
                Collections.sort(cameraSize.pictureSizes, comparator);
                Collections.sort(cameraSize.previewSizes, comparator);
                if (null == _cameraSize) {
                    _cameraSize = cameraSize;
                    continue;
                }
                Camera.Size __pictureSize = _cameraSize.pictureSizes.get(0);
                Camera.Size __previewSize = _cameraSize.previewSizes.get(0);
                Camera.Size pictureSize = cameraSize.pictureSizes.get(0);
                Camera.Size previewSize = cameraSize.previewSizes.get(0);
                // A group replaces the current pick only when both its largest picture and its
                // largest preview have strictly larger area. A group larger in only one of them
                // keeps the earlier pick, so ties follow HashMap iteration order.
                if (comparator.compare(__pictureSize, pictureSize) > 0 &&
                        comparator.compare(__previewSize, previewSize) > 0) {
                    _cameraSize = cameraSize;
                }
            }
            Log.d(TAG, "从所有的相同比例的尺寸中，找到了预览与拍照都最大的组合:" + _cameraSize);
        } else {
            Comparator<Camera.Size> comparator = (lhs, rhs) -> (rhs.height * rhs.width) - (lhs.width * lhs.height);
            // Starts from the first qualifying group. Comparing it with itself on the first pass
            // changes nothing, but it sorts that group's lists.
            _cameraSize = adeptCameraSize.get(0);
            for (CameraSize cameraSize : adeptCameraSize) {
                Collections.sort(cameraSize.pictureSizes, comparator);
                Collections.sort(cameraSize.previewSizes, comparator);
                Camera.Size __pictureSize = _cameraSize.pictureSizes.get(0);
                Camera.Size __previewSize = _cameraSize.previewSizes.get(0);
                Camera.Size pictureSize = cameraSize.pictureSizes.get(0);
                Camera.Size previewSize = cameraSize.previewSizes.get(0);
                if (comparator.compare(__pictureSize, pictureSize) > 0 &&
                        comparator.compare(__previewSize, previewSize) > 0) {
                    _cameraSize = cameraSize;
                }
            }
            Log.d(TAG, "从所有拍照尺寸大于或等于屏幕宽度的相同比例的尺寸中，找到了预览与拍照都最大的组合:" + _cameraSize);
        }
        if (null != _cameraSize) {
            List<Camera.Size> _previewSizes = _cameraSize.previewSizes;
            List<Camera.Size> _pictureSizes = _cameraSize.pictureSizes;
            // Pictures end up largest first and previews smallest first, so the defaults are the
            // group's largest picture and smallest preview.
            Collections.sort(_pictureSizes, (lhs, rhs) -> (rhs.height * rhs.width) - (lhs.width * lhs.height));
            Collections.sort(_previewSizes, (lhs, rhs) -> (lhs.height * lhs.width) - (rhs.width * rhs.height));
            Camera.Size previewSize = _previewSizes.get(0);
            Camera.Size pictureSize = _pictureSizes.get(0);
            // In NORMAL mode the picture moves down to the size with the smallest short side that
            // is still at least the screen width. Example: 4000x2250, 2560x1440 and 1920x1080 on a
            // 1080-wide screen end at 1920x1080.
            if (mPictureSizeMode == PictureSize.NORMAL) {
                for (Camera.Size _pictureSize : _pictureSizes) {
                    int minLength = Math.min(_pictureSize.height, _pictureSize.width);
                    int minRequirePictureMin = Math.min(pictureSize.height, pictureSize.width);
                    if (minLength >= minRequirePictureWidth && minLength < minRequirePictureMin) {
                        pictureSize = _pictureSize;
                    }
                }
            }

            Log.d(TAG, "_previewSizes=" + JsonUtils.toJson(_previewSizes));
            for (Camera.Size currSize : _previewSizes) {
                int minLength = Math.min(currSize.height, currSize.width);
                int minRequirePictureMin = Math.min(previewSize.height, previewSize.width);
                if (minLength <= screenWidth && minLength > minRequirePictureMin) {
                    Log.d(TAG, "0000 currSize > previewSize--------" + "currSize=" + JsonUtils.toJson(currSize)
                            + ",previewSize=" + JsonUtils.toJson(previewSize));
                    previewSize = currSize;
                }
            }

            returnVal.setPreviewWidth(previewSize.width);
            returnVal.setPreviewHeight(previewSize.height);
            returnVal.setPictureWidth(pictureSize.width);
            returnVal.setPictureHeight(pictureSize.height);
            Log.d(TAG, "最终找到的尺寸:" + JsonUtils.toJson(returnVal));
        }

        if (landscapeMode) {
            List<Camera.Size> rightW = new ArrayList<>();
        } else {
            List<Camera.Size> rightH = new ArrayList<>();
            for (Camera.Size size : previewSizes) {
                if (size.height == height && size.width >= width) {
                    rightH.add(size);
                }
            }
        }
    }

    /**
     * Here width is the long-side target (screen height minus offset) and height is the short-side
     * target (screen width). The method writes a preview size into returnVal only when one of its
     * two passes finds a candidate.
     */
    private void getAppropriatePreviewSize(List<Camera.Size> previewSizes, boolean landscapeMode, int width, int height, FinalCameraSize returnVal) {

        List<Camera.Size> rightW = null; //宽与期望的相同，高大于期望中
        List<Camera.Size> rightH = null; //高与期望的相同，宽大于期望中

        Camera.Size result = null;

        //如果是横屏模式
        if (landscapeMode) {
            //首先寻找正好匹配的
            rightW = new ArrayList<>();
            // In landscape mode the roles are crossed: a size's width must equal the height target
            // and its height must reach the width target.
            for (Camera.Size size : previewSizes) {
                if (size.width == height && size.height >= width) {
                    rightW.add(size);
                }
            }
            //如果有多个符合的，那么正好相同的可能没有，那么选择哪个呢？那么选择更接近期望高度的那个
            if (rightW.size() > 0) {
                // Keeps the candidate with the smallest height, the last one on ties, which is the
                // least surplus over the target.
                Camera.Size tempSize = rightW.get(0);
                for (Camera.Size temp : rightW) {
                    if (tempSize.height < temp.height) {
                        continue;
                    } else {
                        tempSize = temp;
                    }
                }
                result = tempSize;
            }
            if (result == null) {
                //未找到正好匹配的时候，按宽高比筛选
                rightW.clear();
                for (Camera.Size size : previewSizes) {
                    // Ratio fallback: keeps sizes that are at least as tall relative to their
                    // width as the target is wide relative to its height.
                    if ((size.height * 1f / size.width) >= (width * 1f / height)) {
                        rightW.add(size);
                    }
                }
                if (rightW.size() > 0) {
                    // Sorts widest first, then taller first among equal widths. The loop then
                    // keeps the shortest of the widest sizes, so if 1920x1440 and 1920x1080 are
                    // the widest kept, 1920x1080 is chosen.
                    Collections.sort(rightW, new Comparator<Camera.Size>() {
                        @Override
                        public int compare(Camera.Size lhs, Camera.Size rhs) {
                            int wValue = rhs.width - lhs.width;
                            return 0 == wValue ? rhs.height - lhs.height : wValue;
                        }
                    });
                    Camera.Size tempSize = rightW.get(0);
                    for (Camera.Size temp : rightW) {
                        if (tempSize.width == temp.width && tempSize.height > temp.height) {
                            tempSize = temp;
                        }
                    }
                    result = tempSize;
                }
            }
            if (result == null) {
                Log.e(TAG, "没找到合适的预览尺寸!");
            } else {
                returnVal.setPreviewWidth(result.width);
                returnVal.setPreviewHeight(result.height);
                Log.d(TAG, "找到合适的预览尺寸：size=" + result.width + "x" + result.height);
            }
        } else {
            //竖屏模式
            rightH = new ArrayList<>();
            // Portrait: a size's height must equal the height target and its width must reach the
            // width target. A 2140x1080 target accepts 2160x1080 but not 1920x1080.
            for (Camera.Size size : previewSizes) {
                if (size.height == height && size.width >= width) {
                    rightH.add(size);
                }
            }
            if (rightH.size() > 0) {
                // Keeps the narrowest candidate, the last one on ties, so the width surplus is
                // smallest.
                Camera.Size tempSize = rightH.get(0);
                for (Camera.Size temp : rightH) {
                    if (tempSize.width < temp.width) {
                        continue;
                    } else {
                        tempSize = temp;
                    }
                }
                result = tempSize;
            }
            if (result == null) {
                rightH.clear();
                for (Camera.Size size : previewSizes) {
                    // Ratio fallback: keeps sizes at least as wide for their height as the target.
                    // A target of 2140/1080 ≈ 1.98 keeps 2400x1080 but not 1920x1080.
                    if (size.width * 1f / size.height >= (width * 1f / height)) {
                        rightH.add(size);
                    }
                }
                if (rightH.size() > 0) {
                    // Sorts tallest first, then widest. The loop keeps the narrowest size that has
                    // the tallest height.
                    Collections.sort(rightH, new Comparator<Camera.Size>() {
                        @Override
                        public int compare(Camera.Size lhs, Camera.Size rhs) {
                            int hValue = rhs.height - lhs.height;
                            return 0 == hValue ? rhs.width - lhs.width : hValue;
                        }
                    });
                    Camera.Size tempSize = rightH.get(0);
                    for (Camera.Size temp : rightH) {
                        if (tempSize.height == temp.height && tempSize.width > temp.width) {
                            tempSize = temp;
                        }
                    }
                    result = tempSize;
                }
            }
            if (result == null) {
                Log.e(TAG, "(90)没找到合适的预览尺寸!");
            } else {
                returnVal.setPreviewWidth(result.width);
                returnVal.setPreviewHeight(result.height);
                Log.d(TAG, "(90)找到合适的预览尺寸：size=" + result.width + "x" + result.height);
            }
        }
    }

    /**
     * Does nothing unless a valid preview size is set. It prefers the largest picture with exactly
     * the preview's ratio if that picture's height reaches the screen width. Otherwise, among
     * pictures wider than that ratio, it takes the narrowest whose height equals the screen width,
     * else the largest of them.
     */
    private void getAppropriatePictureSize(List<Camera.Size> pictureSizes, FinalCameraSize returnVal) {

        List<Camera.Size> rightList = null;

        int previewWidth = returnVal.getPreviewWidth();
        int previewHeight = returnVal.getPreviewHeight();

        int screenWidth = ScreenInfo.getScreenWidth(getContext());
        if (returnVal.previewSizeValid()) {
            double aspectRatio = previewWidth * 1.0 / previewHeight;
            Camera.Size maxPictureSize = null;
            rightList = new ArrayList<>();
            for (Camera.Size size : pictureSizes) {
                if (size.width * 1.0 / size.height == aspectRatio) {
                    rightList.add(size);
                }
            }
            if (rightList.size() > 0) {
                Collections.sort(rightList, new Comparator<Camera.Size>() {
                    @Override
                    public int compare(Camera.Size lhs, Camera.Size rhs) {
                        return rhs.width * rhs.height - lhs.width * lhs.height;
                    }
                });
                Camera.Size size = rightList.get(0);
                // Only the largest exact-ratio size is tested. Example: preview 1920x1080 on a
                // 1080-wide screen keeps 4000x2250, since 2250 ≥ 1080.
                if (size.height >= screenWidth) {
                    maxPictureSize = size;
                }
            }
            if (null == maxPictureSize) {
                rightList.clear();
                for (Camera.Size size : pictureSizes) {
                    double diff = size.width * 1.0 / size.height - aspectRatio;
                    // Only strictly wider ratios are kept. Once the largest same-ratio size fails
                    // the height test, no smaller same-ratio size can pass it.
                    if (diff > 0) {
                        rightList.add(size);
                    }
                }
                if (rightList.size() > 0) {
                    Collections.sort(rightList, new Comparator<Camera.Size>() {
                        @Override
                        public int compare(Camera.Size lhs, Camera.Size rhs) {
                            return rhs.width * rhs.height - lhs.width * lhs.height;
                        }
                    });
                    Camera.Size tempSize = null;
                    for (Camera.Size size : rightList) {
                        // The list is ordered by area, so the explicit width check is what picks
                        // the narrowest exact-height match.
                        if (size.height == screenWidth) {
                            if (null == tempSize || tempSize.width > size.width) {
                                tempSize = size;
                            }
                        }
                    }
                    if (null == tempSize) {
                        Camera.Size size = rightList.get(0);
                        maxPictureSize = size;
                    } else {
                        maxPictureSize = tempSize;
                    }
                }
            }
            if (null == maxPictureSize) {
                Log.d(TAG, "未能找到合适的拍照尺寸");
            } else {
                returnVal.setPictureHeight(maxPictureSize.height);
                returnVal.setPictureWidth(maxPictureSize.width);
                Log.d(TAG, "找到了合适的拍照尺寸：" + maxPictureSize.width + "x" + maxPictureSize.height);
            }
        }
    }

    /**
     * Ignores the call while a capture is pending or no camera is open. The JPEG callback stops
     * preview, clears the flag, hands the bytes to the listener and then restarts preview.
     */
    public void takePhoto() {
        if (mInTakingPhoto) {
            return;
        }
        if (mCamera != null) {
            mInTakingPhoto = true;
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    stopPreview();
                    mInTakingPhoto = false;
                    if (null != mTakePhotoListener) {
                        mTakePhotoListener.onTaken(data);
                    }
                    startPreview();
                }
            });
        }
    }

    /**
     * Cancels any running autofocus, starts a fresh autofocus, and captures inside its callback.
     * Picture handling matches takePhoto.
     */
    public void takePhotoBeforeFocus() {
        if (mInTakingPhoto) {
            return;
        }
        if (mCamera != null) {
            mInTakingPhoto = true;
            mCamera.cancelAutoFocus();
            // The tap-focus flag is cleared along with the cancellation. mInTakingPhoto, already
            // set, keeps new taps out until the picture arrives.
            mInFocusing = false;
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // Captures whatever the focus result is, so a failed focus still produces a
                    // picture.
                    camera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            stopPreview();
                            mInTakingPhoto = false;
                            if (null != mTakePhotoListener) {
                                mTakePhotoListener.onTaken(data);
                            }
                            startPreview();
                        }
                    });
                }
            });
        }
    }

    /**
     * Refocuses without a touch point, reporting (-1, -1) to the listener. It keeps the camera's
     * current focus mode and areas, such as those set by the last tap. It does not set
     * mInFocusing, but its callback still clears it.
     */
    public void focus() {
        if (null == mCamera || mInTakingPhoto) {
            return;
        }
        if (!mPreviewing) {
            return;
        }
        mCamera.cancelAutoFocus();
        if (null != mFocusListener) {
            mFocusListener.onStartFocus(-1f, -1f);
        }
        this.mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                Log.d(TAG, "autoFocus:" + success);
                mInFocusing = false;
                if (null != mFocusListener) {
                    mFocusListener.onEndFocus();
                }
            }
        });
    }

    /**
     * Tap focus: builds a focus area and a metering area 1.5 times larger around the point,
     * switches to FOCUS_MODE_AUTO and runs autofocus. Cameras reporting no focus-area support are
     * skipped, and the flag is reset for them.
     */
    private void focus(float x, float y) {
        if (null == mCamera || !mPreviewing) {
            Log.d(TAG, "camera is not previewing!");
            return;
        }
        if (!mInFocusing && !mInTakingPhoto) {
            mInFocusing = true;
        } else {
            Log.d(TAG, "focus in focusing!");
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        int maxNumFocusAreas = parameters.getMaxNumFocusAreas();
        if (maxNumFocusAreas <= 0) {
            mInFocusing = false;
            return;
        }
        this.mCamera.cancelAutoFocus();
        List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
        List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
        Camera.Size previewSize = parameters.getPreviewSize();
        Rect focusRect = calculateTapArea(x, y, 1f, previewSize);
        Rect meteringRect = calculateTapArea(x, y, 1.5f, previewSize);
        // Weight 1000 is the top of Camera.Area's weight range. With a single area in each list,
        // the weight only has to be in range.
        focusAreas.add(new Camera.Area(focusRect, 1000));
        meteringAreas.add(new Camera.Area(meteringRect, 1000));
        parameters.setMeteringAreas(meteringAreas);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        parameters.setFocusAreas(focusAreas);
        Log.d(TAG, "Touch (" + x + "," + y + "),focusArea=" + focusRect + ",metrixRect=" + meteringRect);
        // A rejected parameter set is only logged. Autofocus still runs with whatever settings the
        // camera kept.
        try {
            this.mCamera.setParameters(parameters);
        } catch (Exception e) {
            Log.d(TAG, "setParameters:error");
        }
        if (null != mFocusListener) {
            mFocusListener.onStartFocus(x, y);
        }
        this.mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                Log.d(TAG, "autoFocus:" + success);
                mInFocusing = false;
                if (null != mFocusListener) {
                    mFocusListener.onEndFocus();
                }
            }
        });
    }

    /**
     * Maps a view point to the camera's -1000..1000 area coordinates and returns a square with
     * side 300 times the coefficient. The left edge comes from the vertical position and the top
     * edge from the horizontal one. A tap at the view's center with coefficient 1 gives
     * (-150,-150)–(150,150).
     */
    private Rect calculateTapArea(float x, float y, float coefficient, Camera.Size size) {
        float focusAreaSize = 300;
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        // Example: x=270 in a 1080-wide view gives 270/1080*2000-1000 = -500.
        int centerX = (int) (x / getMeasuredWidth() * 2000 - 1000);
        int centerY = (int) (y / getMeasuredHeight() * 2000 - 1000);
        // Clamping to 1000 minus areaSize keeps the whole square in range. A tap near an edge
        // shifts the square inward rather than shrinking it, so a tap at x=0 gives top -1000.
        int left = clamp(centerY - areaSize / 2, -1000, 1000 - areaSize);
        int top = clamp(centerX - areaSize / 2, -1000, 1000 - areaSize);
        RectF rectf = new RectF(left, top, left + areaSize, top + areaSize);
        return new Rect(Math.round(rectf.left), Math.round(rectf.top), Math.round(rectf.right), Math.round(rectf.bottom));
    }

    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * Returns the mounting angle of camera 0, not adjusted for device rotation. If getCameraInfo
     * throws, the untouched CameraInfo yields 0, which callers treat as landscape.
     */
    public int getCameraDisplayOrientation() {

        Camera.CameraInfo info = new Camera.CameraInfo();

        try {
            Camera.getCameraInfo(0, info);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return info.orientation % 360;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "surfaceChanged");
    }

    /**
     * Clears the holder so onResume knows to re-register, forgets the chosen sizes, unregisters
     * this callback and releases the camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        mFinalCameraSize.reset();
        Log.d(TAG, "surfaceDestroyed");
        holder.removeCallback(this);
        release();
    }

    /**
     * mPreviewing is cleared first, so a failure or a missing camera leaves focusing disabled.
     */
    public void startPreview() {
        mPreviewing = false;
        if (mCamera != null) {
            try {
                mCamera.startPreview();
                mPreviewing = true;
            } catch (Throwable e) {
                mPreviewing = false;
            }
        }
    }

    /**
     * Errors from stopPreview are ignored, and the flag is cleared in every case.
     */
    public void stopPreview() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (Throwable e) {
            }
        }
        mPreviewing = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure:width=" + getMeasuredWidth() + ",height=" + getMeasuredHeight());
    }

    /**
     * Does nothing when no camera is open, so repeated calls are harmless. Otherwise it detaches
     * the frame callback before stopping, releases the camera and clears the busy flags so the
     * next openCamera, capture or tap starts fresh.
     */
    private void release() {
        Camera camera = mCamera;

        Log.d(TAG, "release");

        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            mCamera = null;
            mInTakingPhoto = false;
            mInFocusing = false;
        }
    }

    /**
     * onStartFocus receives the tap position in view pixels, or -1 for both values from focus()
     * without a point. onEndFocus follows the autofocus started by either focus method, whatever
     * its result.
     */
    public interface OnFocusListener {
        void onStartFocus(float x, float y);

        void onEndFocus();
    }

    /**
     * NORMAL takes the smallest picture in the chosen ratio group whose short side still covers
     * the screen width; LARGE takes the group's largest.
     */
    public enum PictureSize {
        NORMAL, LARGE
    }
}
