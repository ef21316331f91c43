/*
 * Captures homework photos, rotates and crops each one to the on-screen guide frame, then handles
 * the result according to the launch mode. When launched in single-capture mode, the processed
 * bitmap is saved to the cache directory and its path is returned to the caller as the activity
 * result. Otherwise a horizontal swipe switches between single-picture and multi-picture handling.
 * In single-picture handling the bitmap is uploaded while a scanning animation plays, and the
 * result opens either a detection screen or an error dialog. In multi-picture handling, each
 * bitmap is saved into two parallel lists (files and their paths), shown as a thumbnail and count,
 * and later handed to the manage or upload screens. The isScanningPhoto flag makes back, torch,
 * shutter and thumbnail taps return early while an upload is pending, and camera actions stay
 * disabled from capture until processing of that shot ends.
 */
package com.taltetia.common.homework.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.camera.CameraUtils;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.FileUtils;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.ev.OnPictureDeletedEvent;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.ImageSaver;
import com.taltetia.common.homework.widget.CameraRotateTransformation2;
import com.taltetia.common.homework.widget.RectView;
import com.taltetia.common.interf.OnRequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.braberia.camera2.BaseCameraView;
import net.braberia.camera2.FinalCameraSize;
import net.braberia.camera2.OnActionListenerAdapter;
import net.braberia.camera2.OnInitListener;
import net.braberia.camera2.OnTakePhotoListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered on the EventBus in initView and unregistered in onDestroy, so onPictureDeleted only
 * receives events while the activity is alive.
 */
public class CameraActivity extends BaseActivityAdapter {

    private static final String TAG = "CameraActivity";
    /**
     * Intent extra key read in initDatas; when the extra is absent the mode falls back to
     * MODE_NORMAL.
     */
    private static final String MODE = "mode";
    private static final int VIBRATE_DURATION = 200;

    /**
     * Only compared for equality with mMode, so any launch value other than
     * MODE_SINGLE_CAPTURE_PHOTO behaves as normal mode.
     */
    private static final int MODE_SINGLE_CAPTURE_PHOTO = 10086;//单纯指拍照模式
    private static final int MODE_NORMAL = 10087;//默认模式，包含单张和多张拍摄模式方式的
    /**
     * Book, type and page come from intent extras (default 0) and are forwarded to the upload call
     * and to the next screens.
     */
    private int mTypeId = 0;
    private int mBookId = 0;
    private int mPage = 0;
    private int mMode;
    /**
     * mThumbWidth is set to 40dp in initView and used as both width and height of the square
     * thumbnail load.
     */
    private int mThumbWidth, mTargetHeight = 0;

    /**
     * Set by the camera init listener; while it is null, preProcessPhoto uses rotation 0 and
     * offset 0.
     */
    private FinalCameraSize mCameraSize;
    /**
     * Created on the first "not homework" result and reused for later ones, keeping the same item
     * listener.
     */
    private DetectHomeworkErrorDialogFragment mDetectHomeworkErrorDialogFragment;

    @BindView(R.id.camera_homework_view)
    public BaseCameraView mCameraView;
    @BindView(R.id.camera_homework_iv_back)
    View mVBack;
    @BindView(R.id.camera_homework_v_content_layer)
    View mVContentLayer;
    @BindView(R.id.camera_homework_v_control_layer)
    View mVControlLayer;
    @BindView(R.id.camera_homework_v_control_root)
    View mVControlRoot;
    @BindView(R.id.camera_homework_tv_control_single_picture_mode)
    TextView mTvSinglePictureMode;
    @BindView(R.id.camera_homework_tv_control_multi_picture_mode)
    TextView mTvMultiPictureMode;
    @BindView(R.id.camera_homework_rv_guide_range)
    RectView mVGuideRange;
    @BindView(R.id.camera_homework_v_torch)
    View mVTorch;
    @BindView(R.id.camera_homework_iv_torch)
    ImageView mIvTorch;
    @BindView(R.id.camera_homework_iv_takePhoto)
    View mVTakePhoto;
    @BindView(R.id.camera_homework_v_album)
    View mVAlbum;
    @BindView(R.id.camera_homework_v_photos)
    View mVCapturedPhotos;//多张拍摄模式的照片预览
    @BindView(R.id.camera_homework_iv_photos_thumb)
    ImageView mIvPhotoThumb;//多张拍摄模式的照片圆角预览
    @BindView(R.id.camera_homework_tv_photo_count)
    TextView mTvPhotoCount;
    @BindView(R.id.camera_homework_tv_check)
    View mVCheck;//多张拍摄模式的提交作业按钮

    @BindView(R.id.activity_camera_scanning_picture)
    ImageView mIvScanningPicture;
    @BindView(R.id.activity_camera_scanning_down_iv)
    public ImageView scanningDownIv;
    @BindView(R.id.activity_camera_scanning_up_iv)
    public ImageView scanningUpIv;


    private boolean isCloseCameraActivity;
    private int cameraPreviewTopOffset;
    private int picRotationDegree;
    private String photoFilePath;
    private long lastManualFocusTime;
    private long lastRotationTime;
    private long lastZoomInMills;
    private Object mSinglePictureResult;
    private boolean isFlashOn = false;
    private boolean isShowingResultPage = false;
    /**
     * Decides whether the captured bitmap is shown under the scanning animation while a
     * single-picture upload runs.
     */
    private boolean needShowScanningLayout = true;
    private boolean needCompresion = true;
    private int lastRotationDegree = -1;

    /**
     * Cleared to null in onDestroy, so the null check in onCameraModeChanged skips posting the
     * delayed reset after destruction.
     */
    private Handler mHandler = new Handler();
    private ValueAnimator mChangePictureModeAnimation;
    private Vibrator mVibrator;
    /**
     * True only after the init listener delivered a non-null size; until then the shutter tap is
     * ignored.
     */
    private boolean mCameraInited = false;
    /**
     * Holds mode switching closed for 750 ms after each switch so one swipe gesture cannot toggle
     * the mode repeatedly.
     */
    private boolean mInChangingPictureMode = false;
    private boolean mSinglePictureMode = true;
    /**
     * Parallel lists: the file and its absolute path share the same index; onPictureDeleted
     * depends on this when it removes one index from both.
     */
    private List<File> mMultiPictures = new ArrayList<>();
    private ArrayList<String> mMultiPictureNames = new ArrayList<>();

    /**
     * Created lazily in multiPictureSizeChanged with an 8dp radius, then reused for every
     * thumbnail load.
     */
    private RoundedCornersTransformation mRoundedCornersTransformation;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_camera_homework;
    }

    @Override
    protected void initViewBinder() {
        // Views are assigned here with the same ids as the @BindView annotations above.
        mVBack = findViewById(R.id.camera_homework_iv_back);
        mCameraView = findViewById(R.id.camera_homework_view);
        mVGuideRange = findViewById(R.id.camera_homework_rv_guide_range);
        mVContentLayer = findViewById(R.id.camera_homework_v_content_layer);
        mVControlLayer = findViewById(R.id.camera_homework_v_control_layer);
        mVControlRoot = findViewById(R.id.camera_homework_v_control_root);
        mTvSinglePictureMode = findViewById(R.id.camera_homework_tv_control_single_picture_mode);
        mTvMultiPictureMode = findViewById(R.id.camera_homework_tv_control_multi_picture_mode);
        mVTorch = findViewById(R.id.camera_homework_v_torch);
        mIvTorch = findViewById(R.id.camera_homework_iv_torch);
        mVTakePhoto = findViewById(R.id.camera_homework_iv_takePhoto);
        mVAlbum = findViewById(R.id.camera_homework_v_album);
        mVCapturedPhotos = findViewById(R.id.camera_homework_v_photos);
        mIvPhotoThumb = findViewById(R.id.camera_homework_iv_photos_thumb);
        mTvPhotoCount = findViewById(R.id.camera_homework_tv_photo_count);
        mVCheck = findViewById(R.id.camera_homework_tv_check);
        scanningDownIv = findViewById(R.id.activity_camera_scanning_down_iv);
        scanningUpIv = findViewById(R.id.activity_camera_scanning_up_iv);
        mIvScanningPicture = findViewById(R.id.activity_camera_scanning_picture);
    }

    @Override
    protected void initView() {
        // Must run first because simpleCapturePictureMode(), used further down, reads mMode set
        // here.
        initDatas();
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        EventBusHelper.register(this);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        mThumbWidth = ScreenUtil.dp2px(40);
        // Posting delays the read until after layout, when getMeasuredHeight returns the real
        // height instead of 0.
        mVControlRoot.post(new Runnable() {
            @Override
            public void run() {
                int offset = mVControlRoot.getMeasuredHeight();
                mCameraView.setExtra(offset);
            }
        });
        // The camera view is added as a lifecycle observer so it receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(mCameraView);//注册生命周期

        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isScanningPhoto) {
                    return;
                }
                finish();
            }
        });
        mVTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides the init check, the tap is dropped while a single-picture upload is
                // pending; the captured data arrives in onTaken(byte[]).
                if (!mCameraInited) return;//相机未初始化完成时不响应拍照
                if (isScanningPhoto) {
                    return;
                }
                mCameraView.takePhotoBeforeFocus();
            }
        });

        mCameraView.setOnInitListener(new OnInitListener() {
            @Override
            public void onInit(String s, FinalCameraSize finalCameraSize) {
                // A null size leaves mCameraInited false, so the shutter stays inert until a later
                // init succeeds.
                mCameraInited = (finalCameraSize != null);
                mCameraSize = finalCameraSize;
                Logger.d("FinalCameraSize:" + finalCameraSize);
            }
        });
        //闪光灯
        mVTorch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isScanningPhoto) {
                    return;
                }
                changeTorchState();
            }
        });
        // The torch button is removed from layout on devices that report no flash.
        mVTorch.setVisibility(CameraUtils.hasFlash(this) ? View.VISIBLE : View.GONE);
        //拍照监听
        mCameraView.setOnTakePhotoListener(new OnTakePhotoListener() {
            @Override
            public void onTaken(byte[] data) {
                // Actions stay disabled until processing ends: onLoadFailed, handleMultiPicture
                // and both upload callbacks each re-enable them, and the single-capture mode path
                // finishes the activity instead.
                mCameraView.setEnableAction(false);
                preProcessPhoto(data);
            }

            @Override
            public void onTaken(Bitmap bitmap) {

            }
        });

        // Mode switching by swipe exists only in normal mode; single-capture mode never registers
        // this listener.
        if (!simpleCapturePictureMode()) {
            //切换拍照模式
            mCameraView.setOnActionListener(new OnActionListenerAdapter() {

                @Override
                public void onHorizontalDirectionChanged(boolean isLeft) {
                    Logger.d("mCameraView.onMoveHorizontal:direction:" + (isLeft ? "left" : "right"));
                    // isLeft is passed as the single-picture flag, so a left swipe selects single
                    // mode and a right swipe selects multi mode.
                    onCameraModeChanged(isLeft);
                }

                @Override
                public void onMove(float x, float y) {
                }

                @Override
                public void onClick(float x, float y) {
                    Logger.d("mCameraView.onClick:x=" + x + ",y=" + y);
                }
            });
        }

        // Setting a listener makes these layers clickable, so taps on them are consumed instead of
        // reaching views beneath.
        mVContentLayer.setOnClickListener(v -> {
            //空实现,不是bug
        });

        mVControlLayer.setOnClickListener(v -> {
            //空实现,不是bug
        });

        mVControlRoot.setOnClickListener(v -> {
            //空实现,不是bug
        });
        mIvPhotoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from FastClickChecker.check(300L) drops the tap before the manage
                // screen is opened.
                if (FastClickChecker.check(300L)) {
                    return;
                }
                if (isScanningPhoto) {
                    return;
                }
                toEditPhotoPage();
            }
        });
        mVCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(300L)) {
                    return;
                }
                // Submitting requires at least one captured photo; with an empty list only a toast
                // is shown.
                if (mMultiPictures.size() > 0)
                    toUploadPage();
                else ToastUtil.toastCS("请先拍点作业吧!", false);
            }
        });

        // Single-capture mode has no mode switching, so both mode labels are hidden while still
        // keeping their layout space.
        if (simpleCapturePictureMode()) {
            mTvSinglePictureMode.setVisibility(View.INVISIBLE);
            mTvMultiPictureMode.setVisibility(View.INVISIBLE);
        }
    }

    private void initDatas() {
        // Missing extras default to 0.
        mTypeId = getIntent().getIntExtra("type_id", 0);
        mBookId = getIntent().getIntExtra("book_id", 0);
        mPage = getIntent().getIntExtra("page", 0);
        mMode = getIntent().getIntExtra(MODE, MODE_NORMAL);
    }

    private boolean simpleCapturePictureMode() {
        return (mMode == MODE_SINGLE_CAPTURE_PHOTO);
    }

    private void stopScanningAnimation() {
        // The flag is cleared before clearAnimation so any end callback that follows does not
        // start the other half of the loop.
        needRestartScanningAnimation = false;
        scanningDownIv.clearAnimation();
        scanningDownIv.setVisibility(View.GONE);

        scanningUpIv.clearAnimation();
        scanningUpIv.setVisibility(View.GONE);
    }

    private boolean needRestartScanningAnimation;

    /**
     * Runs a ping-pong loop: the downward sweep lasts 2000 ms, and its end hides the down view and
     * starts the upward sweep on the up view; the upward end starts the downward one again. One
     * full cycle is 4000 ms and repeats while needRestartScanningAnimation stays true.
     */
    private void startScanningAnimation() {
        Animation scanningDownAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_camera_scanning_down);
        scanningDownAnimation.setDuration(2000);
        scanningDownAnimation.setInterpolator(new LinearInterpolator());

        Animation scanningUpAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_camera_scanning_up);
        scanningUpAnimation.setDuration(2000);
        scanningUpAnimation.setInterpolator(new LinearInterpolator());
        // Set before either animation starts so the first end callback continues the loop.
        needRestartScanningAnimation = true;

        scanningDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (needRestartScanningAnimation) {
                    scanningDownIv.clearAnimation();
                    scanningDownIv.setVisibility(View.GONE);
                    scanningUpIv.setVisibility(View.VISIBLE);
                    scanningUpIv.startAnimation(scanningUpAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        scanningUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (needRestartScanningAnimation) {
                    scanningUpIv.clearAnimation();
                    scanningUpIv.setVisibility(View.GONE);
                    scanningDownIv.setVisibility(View.VISIBLE);
                    scanningDownIv.startAnimation(scanningDownAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The loop always begins with the downward sweep.
        scanningDownIv.setVisibility(View.VISIBLE);
        scanningDownIv.startAnimation(scanningDownAnimation);
    }

    /**
     * Hands the path list to the manage screen; deletions made there come back through
     * onPictureDeleted.
     */
    private void toEditPhotoPage() {
        Intent intent = new Intent(this, ManageHomeworkPicActivity.class);
        intent.putStringArrayListExtra("pictures", mMultiPictureNames);
        startActivity(intent);
    }

    /**
     * Example: in single mode a right swipe passes false, which differs from mSinglePictureMode,
     * so the mode becomes multi, the overlay layers show for 750 ms, the device vibrates and the
     * multi-mode labels are applied. A second swipe within those 750 ms returns at the first
     * check, and a swipe toward the current mode returns at the second.
     */
    private void onCameraModeChanged(boolean isSinglePictureMode) {
        if (mInChangingPictureMode) {
            return;
        }
        if (mSinglePictureMode == isSinglePictureMode) {
            return;
        }
        mInChangingPictureMode = true;
        mSinglePictureMode = isSinglePictureMode;
        //延时结束前不再响应模式切换
        if (mHandler != null) {
            // The overlay layers are shown during the lock period and hidden again when the
            // delayed runnable clears the lock.
            mVContentLayer.setVisibility(View.VISIBLE);
            mVControlLayer.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInChangingPictureMode = false;
                    mVContentLayer.setVisibility(View.GONE);
                    mVControlLayer.setVisibility(View.GONE);
                }
            }, 750);
        }
        vibrate();
        if (isSinglePictureMode) {
            switchToSinglePictureMode();
        } else {
            switchToMultiPictureMode();
        }
    }

    private void stopAnimation() {
        if (mChangePictureModeAnimation != null) {
            mChangePictureModeAnimation.cancel();
        }
    }

    private void runChangePictureModeAnimation(final TextView select, final TextView release) {
        stopAnimation();
        checkAnimation();
    }

    /**
     * Both dialog choices dismiss it, restart the preview that handleSinglePicture stopped, and
     * hide the system bars again.
     */
    private void showDetectHomeworkErrorDialog() {
        if (mDetectHomeworkErrorDialogFragment == null) {
            mDetectHomeworkErrorDialogFragment = new DetectHomeworkErrorDialogFragment();
            mDetectHomeworkErrorDialogFragment.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String item, int position) {
                    if (TextUtils.equals("retake", item)) {
                        //重拍一张检测出来不是作业的
                        mDetectHomeworkErrorDialogFragment.dismiss();
                        mCameraView.startPreview();
                        hideNavigationBar();
                    } else if (TextUtils.equals("search", item)) {
                        //重拍或者搜题检测出来不是的
                        mDetectHomeworkErrorDialogFragment.dismiss();
                        mCameraView.startPreview();
                        hideNavigationBar();
                    }

                    // Runs for any item, including unmatched ones, so the frozen captured image is
                    // removed in every case.
                    mIvScanningPicture.setVisibility(View.GONE);
                }
            });
        }
        mDetectHomeworkErrorDialogFragment.show(getSupportFragmentManager(), "dialog_camera_detect_homework_error");
    }

    private void hideNavigationBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * Single mode bolds its label at 16sp, drops the other to 14sp, and hides the captured-photos
     * strip.
     */
    private void switchToSinglePictureMode() {
        mTvSinglePictureMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvSinglePictureMode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTvMultiPictureMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvMultiPictureMode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mVAlbum.setVisibility(View.GONE);
        mVCapturedPhotos.setVisibility(View.GONE);
    }

    /**
     * Multi mode shows the captured-photos strip; the album entry is hidden in both modes.
     */
    private void switchToMultiPictureMode() {
        mTvMultiPictureMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvMultiPictureMode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTvSinglePictureMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvSinglePictureMode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mVAlbum.setVisibility(View.GONE);
        mVCapturedPhotos.setVisibility(View.VISIBLE);
    }

    /**
     * Cancelling first makes a new 200 ms buzz replace any vibration still running.
     */
    private void vibrate() {
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private void changeTorchState() {
        // The camera view returns the new torch state, and the icon is chosen from that returned
        // value.
        boolean isLampOn = mCameraView.changeTorchState();
        mIvTorch.setImageResource(isLampOn ? R.drawable.icon_camera_lamp_open_40 : R.drawable.icon_camera_lamp_close_40);
    }

    private void savePicture(byte[] data) {
        ImageSaver.save(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Removing queued callbacks stops the pending 750 ms mode-lock reset from touching views after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        // Pairs with the register call in initView.
        EventBusHelper.unregister(this);
    }

    private void checkAnimation() {
    }

    private void initPreview() {
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a single-picture upload is pending, matching the back button
        // handler.
        if (isScanningPhoto) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Rotates by the camera orientation and crops to the guide frame on Glide's decode path; the
     * result or failure is then delivered back on the main thread.
     */
    private void preProcessPhoto(final byte[] images) {
        //按相机方向旋转，并按引导框裁剪图片
        FinalCameraSize finalCameraSize = mCameraSize;
        int screenWidth = ScreenUtil.getScreenWidth();
        ScreenUtil.getScreenHeight();
        int rotationDegree = 0;
        int offset = 0;
        if (finalCameraSize != null) {
            rotationDegree = finalCameraSize.getOrientation();
            // The offset is scaled by pictureHeight / screenWidth; the 1.0F factor forces float
            // arithmetic, and the cast truncates. Example: offset 200, picture height 1080, screen
            // width 720 gives 200 * 1080 / 720 = 300.
            offset = (int) (finalCameraSize.getOffset() * 1.0F * finalCameraSize.getPictureHeight() / screenWidth);
        }
        // The guide frame is read as a fraction of the view, so the same crop applies whatever the
        // picture resolution.
        RectF rectF = mVGuideRange.getGuideRectPercent();
        Glide.with(this)
                .asBitmap()
                .load(images)
                .transform(new CameraRotateTransformation2(rotationDegree, offset, rectF))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Logger.d("resource.width=" + resource.getWidth());
                        Logger.d("resource.height=" + resource.getHeight());
                        onPictureTaken(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed decode re-enables camera actions so the user can shoot again.
                        super.onLoadFailed(errorDrawable);
                        mCameraView.setEnableAction(true);
                        ToastUtil.toastCS("拍照失败", true);
                    }
                });
    }

    /**
     * Saves into a camera_photo subfolder of the cache directory, named by the current time in
     * milliseconds.
     */
    private void saveBitmap(Bitmap bmp) {
        File dir = getCacheDir();
        File dst = new File(dir, "camera_photo");
        if (!dst.exists()) {
            dst.mkdirs();
        }
        String filename = System.currentTimeMillis() + ".jpg";
        File f = FileUtils.save(bmp, dst.getAbsolutePath(), filename);
        Intent data = new Intent();
        // If saving returns null the result is still RESULT_OK but carries no path extra, so
        // callers must check for the extra.
        if (f != null) data.putExtra("image_file_path", f.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Single-capture mode returns the bitmap to the caller; otherwise single mode freezes the
     * preview and uploads, while multi mode keeps the preview running and stores the shot.
     */
    private void onPictureTaken(Bitmap bmp) {
        if (simpleCapturePictureMode()) {
            mCameraView.stopPreview();
            saveBitmap(bmp);
        } else {
            if (mSinglePictureMode) {
                mCameraView.stopPreview();
                handleSinglePicture(bmp);
            } else {
                handleMultiPicture(bmp);
            }
        }
    }

    private boolean isScanningPhoto;

    private void handleSinglePicture(Bitmap bmp) {
        if (needShowScanningLayout) {
            mIvScanningPicture.setVisibility(View.VISIBLE);
            mIvScanningPicture.setImageBitmap(bmp);
            startScanningAnimation();
        } else {
            mIvScanningPicture.setVisibility(View.GONE);
        }
        // Set before the upload starts so the guards on back, torch, shutter and thumbnail take
        // effect at once.
        isScanningPhoto = true;
        HomeworkRecordHelper.getInstance().uploadImage(mBookId, mTypeId, bmp, mPage, 0, new OnRequestListener<HomeworkRecord>() {
            @Override
            public void onSuccess(HomeworkRecord obj) {
                Logger.d("handleSinglePicture:result=" + HttpManagerNew.getInstance().getGson().toJson(obj));
                if (needShowScanningLayout) {
                    stopScanningAnimation();//停止动画
                }
                mCameraView.setEnableAction(true);
                // A non-positive page is treated as not recognised as homework: the dialog opens
                // and the preview stays stopped until a dialog choice restarts it.
                if (obj.page <= 0) {
                    showDetectHomeworkErrorDialog();
                } else {
                    // On recognition the detection screen opens and this screen finishes, so back
                    // does not return to the camera.
                    toDetectionPage(obj);
                    finish();
                }
                isScanningPhoto = false;
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toastCS(error, false);
                if (needShowScanningLayout) {
                    stopScanningAnimation();
                }
                // On failure the frozen image is removed and the live preview restarts so the user
                // can retake.
                mIvScanningPicture.setVisibility(View.GONE);
                mCameraView.startPreview();
                mCameraView.setEnableAction(true);
                isScanningPhoto = false;
            }
        });
    }

    private void toDetectionPage(HomeworkRecord obj) {
        // The detection screen receives a list even though only one record is produced here.
        ArrayList<HomeworkRecord> items = new ArrayList<>();
        items.add(obj);
        Intent intent = new Intent(CameraActivity.this, HomeworkDetection2Activity.class);
        intent.putExtra("book_id", mBookId);
        intent.putExtra("type_id", mTypeId);
        intent.putParcelableArrayListExtra("homework_records", items);
        startActivity(intent);
    }

    private void toUploadPage() {
        Intent intent = new Intent(this, UploadImageActivity.class);
        intent.putExtra("book_id", mBookId);
        intent.putExtra("type_id", mTypeId);
        intent.putStringArrayListExtra("pictures", mMultiPictureNames);
        startActivity(intent);
        // Finishing after the start means returning from the upload screen does not reopen the
        // camera.
        finish();
    }

    private void multiPictureSizeChanged() {
        if (mRoundedCornersTransformation == null) {
            mRoundedCornersTransformation = new RoundedCornersTransformation(ScreenUtil.dp2px(8), 0);
        }
        int count = mMultiPictures.size();
        // INVISIBLE keeps the count badge's layout space when the list is empty.
        mTvPhotoCount.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        mTvPhotoCount.setText("" + mMultiPictures.size());
        if (count > 0) {
            // The thumbnail always shows the newest photo, the last list entry; with no photos a
            // grey placeholder is loaded at the same size.
            File file = mMultiPictures.get(count - 1);
            Glide.with(this)
                    .load(file)
                    .override(mThumbWidth, mThumbWidth)
                    .transform(mRoundedCornersTransformation)
                    .into(mIvPhotoThumb);
        } else {
            Glide.with(this)
                    .load(R.drawable.img_answer_fun_bg_gray)
                    .override(mThumbWidth, mThumbWidth)
                    .transform(mRoundedCornersTransformation)
                    .into(mIvPhotoThumb);
        }
    }

    /**
     * Delivered on the main thread, so the list updates and thumbnail refresh can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureDeleted(OnPictureDeletedEvent ev) {
        if (ev == null || TextUtils.isEmpty(ev.imgPath)) return;
        String path = ev.imgPath;
        // The event path is looked up in the path list, and the same index is removed from the
        // file list; an unknown path changes nothing.
        int index = mMultiPictureNames.indexOf(path);
        if (index >= 0) {
            mMultiPictureNames.remove(index);
            mMultiPictures.remove(index);
            multiPictureSizeChanged();
        }
    }

    private void handleMultiPicture(Bitmap bmp) {
        // A null file means saving failed; the lists stay unchanged and only a toast is shown.
        File file = HomeworkRecordHelper.getInstance().saveImage(mBookId, mTypeId, bmp);
        if (file != null) {
            mMultiPictures.add(file);
            mMultiPictureNames.add(file.getAbsolutePath());
            multiPictureSizeChanged();
        } else {
            ToastUtil.toastCS("保存图片失败!", false);
        }
        // Actions are re-enabled on success and failure alike, since the preview was never stopped
        // in multi mode.
        mCameraView.setEnableAction(true);
    }

    private void takePhoto() {
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.toast("网络出现异常!");
        }
    }
}
