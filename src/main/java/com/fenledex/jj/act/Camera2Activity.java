/*
 * Runs a full-screen camera screen: the user takes a photo or picks one from the gallery, crops
 * it, and the cropped JPEG's path goes back to the caller. initView reads the intent extras and
 * then checks the camera permission; initCamera wires the preview, the sensors and the listeners
 * only once that permission is held. Accelerometer events refocus the camera when the phone moves.
 * In bubble mode, orientation events move a level bubble and gate the shutter through
 * mCanPhotoGraph. A captured photo comes back through onCameraStopped(Uri), and Glide loads it
 * into the crop view. Camera2Activity$2 then rotates it and shows the crop layout, and the crop
 * button saves the image and finishes.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.xm.weidongjian.progressbuttonlib.ProgressButton;

import com.isseiaoki.simplecropview.CropImageView;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.helper.httphelper.Subject.DianZan;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.DialogUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.MarkView;
import com.fenledex.jj.widget.MyView;
import com.fenledex.jj.widget.camare.CameraPreview;
import com.fenledex.jj.widget.camare.FocusView;
import com.fenledex.jj.widget.camare.MyCamPara;
import com.fenledex.jj.widget.camare.ReferenceLine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.braberia.compat.FileManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.jj.common.utils.RequestListenerAdapter;

/**
 * 拍照类
 */
public class Camera2Activity extends BaseActivity implements SensorEventListener, CameraPreview.OnExtraCameraStatusListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request code passed to requestPermissions in checkPremission; onRequestPermissionsResult
     * handles only results carrying this code.
     */
    private final static int CAMERA_REQUEST_CODE = 0x6e;

    @BindView(R.id.cameraPreview)
    CameraPreview mCameraPreview;

    @BindView(R.id.cropImageView)
    CropImageView mCropImageView;

    @BindView(R.id.view_focus)
    FocusView focusView;

    /**
     * Request code for the gallery pick started in openAlbum and matched in onActivityResult.
     */
    private static final int CAPTURE_PHOTOS_ACTIVITY_REQUEST_CODE = 300;

    @BindView(R.id.take_photo_layout)
    RelativeLayout mTakePhotoLayout;

    @BindView(R.id.cropper_layout)
    FrameLayout mCropperLayout;

    @BindView(R.id.takephoto)
    ImageView takephoto;

    @BindView(R.id.togglt_light_btn)
    CheckBox togglt_light_btn;

    @BindView(R.id.open_album_btn)
    ImageView open_album_btn;

    @BindView(R.id.close_btn)
    ImageView close_btn;

    @BindView(R.id.rotaCropper)
    ImageView rotaCropperBtn;

    @BindView(R.id.startCropper)
    TextView startCorpperBtn;

    @BindView(R.id.closeCropper)
    ImageView closeCorpperBtn;

    @BindView(R.id.show)
    MyView show;

    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    @BindView(R.id.carema_circle)
    RelativeLayout mRlCaremaCircle;

    @BindView(R.id.hint)
    TextView mTvHint;

    @BindView(R.id.crop_hint)
    TextView mTvCropHint;

    @BindView(R.id.referenceline)
    ReferenceLine mReferLine;

    @BindView(R.id.carema_test_markview)
    MarkView mMarkView;

    @BindView(R.id.tv_pageIndex)
    TextView mTvPageIndex;

    /**
     * Written only by changeNotice; in bubble mode takePhoto refuses to shoot while this is false.
     */
    private boolean mCanPhotoGraph;

    private SensorManager mSensorManager;
    private Sensor mAccel;
    /**
     * The previous accelerometer reading, so each event can measure how far every axis moved since
     * the last one.
     */
    private float mLastX = 0;
    private float mLastY = 0;
    private float mLastZ = 0;
    /**
     * The first event seeds the last values, so its deltas are all zero and it cannot trigger a
     * refocus.
     */
    private boolean mInitialized = false;
    /**
     * True when the crop view holds a camera shot, which was turned 90 degrees for display, and
     * false for a gallery image; this picks the -90 or 0 degree rotation used on save.
     */
    boolean isCamera = true;

    /**
     * Launch extra "photo_flag"; upload's success branch compares it to choose where the uploaded
     * image goes next.
     */
    private String flag;

    /**
     * Last bubble coordinates computed while the tilt was within MAX_ANGLE; they are reused when
     * the tilt goes past that limit, and both start at 0.
     */
    private int mLastHX, mLastHY;
    private boolean mNeedToShowHorizontalCircle;
    private int mPageIndex;
    private boolean mShowRect;
    private String mBookName;
    private int mSubjectId;


    @Override
    protected void initViewBinder() {
        // Fills every view field by id, using the same ids as the @BindView annotations above.
        mCropImageView = findViewById(R.id.cropImageView);
        mCameraPreview = findViewById(R.id.cameraPreview);
        focusView = findViewById(R.id.view_focus);
        mTakePhotoLayout = findViewById(R.id.take_photo_layout);
        mCropperLayout = findViewById(R.id.cropper_layout);
        takephoto = findViewById(R.id.takephoto);
        togglt_light_btn = findViewById(R.id.togglt_light_btn);
        open_album_btn = findViewById(R.id.open_album_btn);
        close_btn = findViewById(R.id.close_btn);
        rotaCropperBtn = findViewById(R.id.rotaCropper);
        startCorpperBtn = findViewById(R.id.startCropper);
        closeCorpperBtn = findViewById(R.id.closeCropper);
        show = findViewById(R.id.show);
        mTvNotice = findViewById(R.id.tv_notice);
        mRlCaremaCircle = findViewById(R.id.carema_circle);
        mTvHint = findViewById(R.id.hint);
        mTvCropHint = findViewById(R.id.crop_hint);
        mReferLine = findViewById(R.id.referenceline);
        mMarkView = findViewById(R.id.carema_test_markview);
        mTvPageIndex = findViewById(R.id.tv_pageIndex);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_camera2;
    }

    @Override
    protected void initView() {
        flag = getIntent().getStringExtra("photo_flag");
        //去掉顶部的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Book id from the caller, default 0; it is forwarded to QuizActivity and sent as book_id
        // in tiwenSubmit.
        bookid = getIntent().getIntExtra("bookid", 0);
        mNeedToShowHorizontalCircle = getIntent().getBooleanExtra("NEED_TO_SHOW_HORIZONTAL_CIRCLE", false);
        mShowRect = getIntent().getBooleanExtra("NEED_TO_SHOW_RECT", false);
        // Default -1; only a positive index shows the page label, so 0 and -1 both hide it.
        mPageIndex = getIntent().getIntExtra("PAGE_INDEX", -1);
        if (mPageIndex > 0) {
            mTvPageIndex.setText("当前页码:" + mPageIndex);
            mTvPageIndex.setVisibility(View.VISIBLE);
        } else {
            mTvPageIndex.setVisibility(View.GONE);
        }

        // Bubble mode shows the level circle and hides the reference line, the hint and the album
        // button, so the picture can only come from the camera.
        if (mNeedToShowHorizontalCircle) {
            mRlCaremaCircle.setVisibility(View.VISIBLE);
            mReferLine.setVisibility(View.INVISIBLE);
            mTvHint.setVisibility(View.INVISIBLE);
            open_album_btn.setVisibility(View.INVISIBLE);
        } else {
            mRlCaremaCircle.setVisibility(View.GONE);
        }
        if (mShowRect) {
            showRect();
        }

        mBookName = getIntent().getStringExtra("bookname");
        mSubjectId = getIntent().getIntExtra("SUBJECT_ID", -1);
        // Runs after all extras are read; with permission already granted, initCamera is called
        // right here.
        checkPremission();

    }

    private void showRect() {
    }

    /**
     * Without the camera permission, the request goes out and initCamera waits for
     * onRequestPermissionsResult. Until then mSensorManager stays null, so onResume and onPause
     * skip all sensor work.
     */
    private void checkPremission() {
        //先判断有没有权限 ，没有就在这里进行权限的申请
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            //没有权限，向用户请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        } else {
            initCamera();
        }
    }

    /**
     * Attaches the focus view and the capture callback to the preview, looks up the accelerometer
     * and registers the click and check listeners.
     */
    private void initCamera() {
        mCameraPreview.setFocusView(focusView);
        mCameraPreview.setOnCameraStatusListener(this);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccel = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        close_btn.setOnClickListener(this);
        open_album_btn.setOnClickListener(this);
        takephoto.setOnClickListener(this);
        togglt_light_btn.setOnCheckedChangeListener(this);
        startCorpperBtn.setOnClickListener(this);
        closeCorpperBtn.setOnClickListener(this);
        rotaCropperBtn.setOnClickListener(this);
        // The crop frame starts at 0.75 of the image's size.
        mCropImageView.setInitialFrameScale(0.75f);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Checks only the last grant result. An empty array, as when the request is cancelled,
            // gives i = -1 and counts as denied.
            int i = grantResults.length - 1;
            boolean isGranted = (i >= 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED);
            if ((isGranted)) {
                //通过了
                initCamera();
            } else {
                //用户拒绝了权限申请
                DialogUtil.getInstance().CreateDialog(this, "权限不够，请开启摄像头权限");
                // Without the camera permission the screen cannot work, so it closes after showing
                // the dialog.
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // isRotated makes the hint animations run once per activity instance, not on every resume.
        // mTvHint turns to 90 degrees over 1000 ms after an 800 ms delay. The crop hint rotates
        // and then shifts 50 px left, each step lasting 10 ms.
        if (!isRotated) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mTvHint, "rotation", 0f, 90f);
            animator.setStartDelay(800);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();

            View v = mTvCropHint;
            AnimatorSet set2 = new AnimatorSet();
            ObjectAnimator rotation = ObjectAnimator.ofFloat(v, "rotation", 0f, 90f);
            ObjectAnimator moveend = ObjectAnimator.ofFloat(v, "translationX", 0f, -50f);
            set2.play(rotation).before(moveend);
            set2.setDuration(10);
            set2.start();

            isRotated = true;
        }
        if (mSensorManager != null) {
            // Registered on every resume and removed in onPause; the orientation sensor is added
            // at game rate only in bubble mode.
            mSensorManager.registerListener(this, mAccel, SensorManager.SENSOR_DELAY_UI);
            if (mNeedToShowHorizontalCircle) {
                mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            // Unregistering the listener as a whole removes both the accelerometer and the
            // orientation sensor.
            mSensorManager.unregisterListener(this);
        }

    }

    /**
     * The notice's enabled state holds the last level result. The early returns skip rewriting the
     * text and mCanPhotoGraph on every sensor event while the state is unchanged.
     */
    private void changeNotice(boolean isRight) {
        if (isRight) {
            if (mTvNotice.isEnabled()) {
                return;
            }
            mCanPhotoGraph = true;
            mTvNotice.setEnabled(true);
            mTvNotice.setText("太棒了,现在按下快门按钮吧!");
        } else {
            if (!mTvNotice.isEnabled()) {
                return;
            }
            mCanPhotoGraph = false;
            mTvNotice.setEnabled(false);
            mTvNotice.setText("太歪了,请将手机放平!");
        }
    }

    /**
     * Set while upload runs and cleared by its error and success callbacks.
     */
    private boolean isUploading = false;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // Values are accelerations along the device's x, y and z axes.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            if (!mInitialized) {
                mLastX = x;
                mLastY = y;
                mLastZ = z;
                mInitialized = true;
            }
            float deltaX = Math.abs(mLastX - x);
            float deltaY = Math.abs(mLastY - y);
            float deltaZ = Math.abs(mLastZ - z);
            // A change above 2 on any axis between two events counts as movement. For example, x
            // going from 0.5 to 3.0 gives a delta of 2.5 and triggers setFocus; bubble mode skips
            // refocusing.
            if (deltaX > 2 || deltaY > 2 || deltaZ > 2) {
                if (!mNeedToShowHorizontalCircle) {
                    mCameraPreview.setFocus();
                }
            }
            // Updated on every event, so the delta always compares against the previous event, not
            // against a resting position.
            mLastX = x;
            mLastY = y;
            mLastZ = z;
        }
        // Bubble mode reads the orientation sensor: values[1] is the forward/back tilt and
        // values[2] the left/right tilt, both in degrees.
        if (mNeedToShowHorizontalCircle) {
            int sensorType = sensorEvent.sensor.getType();
            float[] values = sensorEvent.values;
            if (sensorType == Sensor.TYPE_ORIENTATION) {
                float xAngle = values[1];
                float zAngle = values[2];
                //球在盘上的坐标 范围0-420
                int x = show.getWidth() / 2, y = show.getHeight() / 2;
                //水泡x范围的一半
                int xoffset = 210;
                //陀螺仪返回的角度是左倾负右倾正
                if (Math.abs(zAngle) <= MAX_ANGLE) {
                    //将 -MAX_ANGLE-MAX_ANGLE 映射到 0-420
                    x += (int) (zAngle * xoffset / MAX_ANGLE);
                    // Maps ±MAX_ANGLE degrees onto ±210 px around the centre of show. For example,
                    // zAngle = 15 gives x = centre + 15 * 210 / 30 = centre + 105.
                    mLastHX = x;
                } else {
                    // Past ±30 degrees the bubble keeps its last in-range x instead of running off
                    // the circle.
                    x = mLastHX;
                }
                //y范围的一半
                int yoffset = 210;
                //陀螺仪返回的角度是前倾负,后倾正
                if (Math.abs(xAngle) <= MAX_ANGLE) {
                    //将 -MAX_ANGLE-MAX_ANGLE 映射到 0-420
                    y += (int) (xAngle * yoffset / MAX_ANGLE);
                    mLastHY = y;
                } else {
                    y = mLastHY;
                }

                // Distance from the bubble to the centre, worked out in ints. Offsets of 18 and 24
                // give sqrt(324 + 576) = 30, which is not below 30, so the shot still counts as
                // tilted.
                double d = (show.getWidth() / 2 - x) * (show.getWidth() / 2 - x) + (show.getHeight() / 2 - y) * (show.getHeight() / 2 - y);
                double dValue = Math.sqrt(d);
                // The bubble moves only while it stays inside the 210 px radius; otherwise it
                // keeps its previous drawn position.
                if (dValue < 210) {
                    show.bubbleX = x;
                    show.bubbleY = y;
                }
                // Within 30 px of the centre the phone counts as level: both circles turn blue and
                // the shutter is allowed. Otherwise they turn red and white and the shutter is
                // blocked.
                if (dValue < 30) {
                    //大圆环
                    show.mDynamicCirclePaint.reset();
                    show.mDynamicCirclePaint.setStyle(Paint.Style.STROKE);
                    show.mDynamicCirclePaint.setStrokeWidth(4f);
                    show.mDynamicCirclePaint.setColor(Color.BLUE);
                    //小圆
                    show.mCenterCirclePaint.reset();
                    show.mCenterCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    show.mCenterCirclePaint.setStrokeWidth(2f);
                    show.mCenterCirclePaint.setColor(Color.BLUE);
                    changeNotice(true);
                } else {
                    //大圆环
                    show.mDynamicCirclePaint.reset();
                    show.mDynamicCirclePaint.setStyle(Paint.Style.STROKE);
                    show.mDynamicCirclePaint.setStrokeWidth(2f);
                    show.mDynamicCirclePaint.setColor(Color.RED);
                    //小圆
                    show.mCenterCirclePaint.reset();
                    show.mCenterCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    show.mCenterCirclePaint.setStrokeWidth(2f);
                    show.mCenterCirclePaint.setColor(Color.WHITE);
                    changeNotice(false);
                }

                // postInvalidate asks show to redraw with the new bubble position and paints.
                show.postInvalidate();
            }
        }
    }

    /**
     * Tilt limit in degrees; it also scales the angle-to-pixel mapping above.
     */
    int MAX_ANGLE = 30;

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onCameraStopped(Bitmap bitmap) {
        // Only a null bitmap matters here: it ends the screen. The Uri overload below drives the
        // crop step.
        if (bitmap == null) {
            ToastUtil.toast("拍照失败,请重新尝试!");
            finish();
        }
    }

    @Override
    public void onCameraStopped(Uri uri) {
        if (null == uri) {
            ToastUtil.toast("拍照失败,请重新尝试!");
            finish();
        } else {
            // Disables the shutter so no second capture starts while Glide loads the photo;
            // closeCropper turns enabled and clickable back on.
            takephoto.setClickable(false);
            takephoto.setLongClickable(false);
            takephoto.setEnabled(false);
            takephoto.setFocusable(false);
            takephoto.setFocusableInTouchMode(false);
            // Camera2Activity$2 runs when the bitmap is ready: it marks the source as the camera,
            // rotates the image and switches to the crop layout.
            Glide.with(this).asBitmap().load(uri).listener(new Camera2Activity$2(this)).into(mCropImageView);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view to each field. Rotate turns the crop image -90
        // degrees per press, and crop saves it, undoing the 90-degree display turn for camera
        // shots.
        if (v == close_btn)
            finish();
        else if (v == open_album_btn)
            openAlbum(v);
        else if (v == takephoto)
            takePhoto(v);
        else if (v == rotaCropperBtn)
            mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        else if (v == closeCorpperBtn)
            closeCropper(v);
        else if (v == startCorpperBtn)
            saveCroppedBitmapAndReturn(mCropImageView.getCroppedBitmap(), isCamera ? -90 : 0);
    }

    /**
     * Rotates the crop by degree, writes it as a JPEG named after the current time to the second
     * in the cropped-image directory, and finishes with its absolute path under "ImageFilePath".
     */
    private void saveCroppedBitmapAndReturn(Bitmap bitmap, int degree){
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // 按照保存图片的格式设置文件名，避免重名
        String filename = DateFormat.format("yyyy-MM-dd_HH-mm-ss", System.currentTimeMillis()).toString() + ".jpg";

        Bitmap bitmap1 = Bitmap.createBitmap(bitmap
                , 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Falls back to the unrotated crop if createBitmap returns null.
        if (null == bitmap1)
            bitmap1 = bitmap;

        String path = FileManager.INSTANCE.getCROPPED_IMAGE_DIR();
        File photo = new File(path, filename);

        BitmapUtils.saveBitmap(photo, bitmap1);

        Intent intent = new Intent();
        intent.putExtra("ImageFilePath", photo.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Every change of the checkbox, on or off, calls toggleLight; the new checked value b is
        // not passed on.
        toggleLight(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns null data, and nothing happens.
        if (requestCode == CAPTURE_PHOTOS_ACTIVITY_REQUEST_CODE) {
            if (data != null) {
                Uri uri = data.getData();
                // The resolved file path is used only for the damage check below.
                String imageFilePath = Util.getRealFilePathFromUri(this, uri);
                if (uri != null) {
                    //获取照片
                    if (BitmapUtils.checkImgDamage(imageFilePath)) {
                        ToastUtil.showToast(this, "图片可能损坏!");
                        return;
                    } else {
                        // A gallery image is loaded without the rotating listener, so isCamera is
                        // false and the save applies no rotation; the crop layout shows right
                        // away.
                        isCamera = false;
                        Glide.with(this).asBitmap().load(uri).into(mCropImageView);
                        showCropperLayout();
                    }
                } else {
                    ToastUtil.toastCS("其他异常", false);
                }
            }
        } else if (requestCode == 4396) {  //剪切图片返回
            // Results from request code 4396 forward the ImageUri as "IMAGE" when it is present,
            // or else a non-empty path as "IMAGE_PATH". The screen finishes either way, even when
            // data is null.
            if (data != null) {
                Intent intent = new Intent();
                Uri imageUri = data.getParcelableExtra("ImageUri");
                String imagePath = data.getStringExtra("ImageFilePath");
                if (imageUri != null) {
                    intent.putExtra("IMAGE", imageUri);
                    setResult(RESULT_OK, intent);
                } else if (!TextUtils.isEmpty(imagePath)) {
                    intent.putExtra("IMAGE_PATH", imagePath);
                    setResult(RESULT_OK, intent);
                }
            }
            finish();
        }
    }

    public void toggleLight(View view) {
        // Passes the preview's current camera to the shared MyCamPara instance, which switches the
        // light.
        MyCamPara.getInstance().toggleLight(mCameraPreview.getCamera());
    }

    public void takePhoto(View view) {
        // In bubble mode the shutter works only after changeNotice(true) has reported a level
        // phone.
        if (mNeedToShowHorizontalCircle && !mCanPhotoGraph) {
            ToastUtil.toast("拍照有点歪噢,请调整一下再拍!");
            return;
        }
        if (mCameraPreview != null) {
            // The picture arrives later through the onCameraStopped callbacks.
            mCameraPreview.takePicture();
        }
    }

    public void openAlbum(View view) {
        // Stops the preview while the gallery is open; showCropperLayout calls start on the
        // preview again after the pick.
        if (mCameraPreview.getCamera() != null) {
            mCameraPreview.getCamera().stopPreview();
        }
        // Opens the system picker on external-storage images of any image MIME type, with the
        // result handled in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CAPTURE_PHOTOS_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Re-enables the shutter that onCameraStopped(Uri) turned off and brings back the camera
     * layout.
     */
    public void closeCropper(View view) {
        takephoto.setEnabled(true);
        takephoto.setClickable(true);
        showTakePhotoLayout();
    }

    private void showTakePhotoLayout() {
        mTakePhotoLayout.setVisibility(View.VISIBLE);
        mCropperLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the onResume hint animations from running more than once.
     */
    boolean isRotated = false;

    /**
     * Package-private so Camera2Activity$2 can call it; it hides the camera controls, shows the
     * cropper and calls start on the preview.
     */
    final void showCropperLayout() {
        mTakePhotoLayout.setVisibility(View.GONE);
        mCropperLayout.setVisibility(View.VISIBLE);
        mCameraPreview.start();
    }

    int bookid;
    /**
     * Only upload reads this dialog, dismissing it and clearing it when the image bytes are empty.
     */
    ProgressDialog dialog;

    /**
     * 图片上传
     *
     * @param bitmap
     */
    @Deprecated
    private void upload(final Bitmap bitmap, int rotation) {
        // Rotates the bitmap only for a non-zero angle and converts it to bytes. A conversion
        // error shows its message and returns. Empty bytes dismiss the dialog, toast and clear
        // isUploading only when a dialog exists.
        isUploading = true;
        Bitmap target = null;
        if (rotation != 0)
            target = BitmapUtils.rotateBitmap(bitmap, rotation);
        else
            target = bitmap;
        byte[] data = null;
        try {
            data = BitmapUtils.bitmap2Bytes(target);
        } catch (Exception e) {
            ToastUtil.showToast(this, e.getMessage());
            return;
        }

        if (data == null || data.length == 0) {
            if (dialog != null) {

                dialog.dismiss();
                dialog = null;
                ToastUtil.showToast(this, "图片不完整，无法上传");
                isUploading = false;
            }
            return;
        }
        // Keeps the image bytes in the app-wide MyApp.mTemp.
        MyApp.mTemp = data;

        HttpCallBack<StringEntity> httpcallback = new HttpCallBack<StringEntity>(new HttpLisenter<StringEntity>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void onError(String msg) {
                Util.toastMessage(Camera2Activity.this, msg);
                isUploading = false;
            }

            @Override
            public void onNext(final StringEntity countEntity) {
                isUploading = false;
                // On code 0 the flag picks the next step: exactly "tiwen", then any flag
                // containing "wrong_quesion", then "homework". Otherwise the result string goes
                // back under "result".
                if (countEntity.getCode() == 0) {
                    // Order matters: a flag containing both "wrong_quesion" and "homework" takes
                    // the wrong-question branch.
                    if (flag != null && flag.equals("tiwen")) {
                        tiwen(countEntity.getResult().toString());
                    } else if (flag != null && flag.contains("wrong_quesion")) {
                        handleWrongQuestion(countEntity.getResult().toString());
                    } else if (flag != null && flag.contains("homework")) {
                        handleHomeworkAdd(countEntity.getResult().toString());
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("result", countEntity.getResult().toString());  //网络地址
                        intent.putExtras(bundle1);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    ToastUtil.showToast(Camera2Activity.this, "上传失败");
                }

            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * 作业跳转
     *
     * @param res
     */
    private void handleHomeworkAdd(String res) {
        // "homework_add" opens HomeworkEditActivity2 with the photo URLs. "homework_edit_add"
        // returns result code 10086 with FLAG and IMAGE. Any other homework flag only finishes.
        if (TextUtils.equals(flag, "homework_add")){
            Intent intent = new Intent(Camera2Activity.this, HomeworkEditActivity2.class);
            intent.putExtra("photo_urls", res);
            intent.putExtra("DATA_FROM","CAMERA");
            intent.putExtra("FLAG_FROM","HOMEWORK");
            startActivity(intent);
        }else if (TextUtils.equals(flag, "homework_edit_add")){

            Intent intent1 = new Intent();
            intent1.putExtra("FLAG",flag);
            intent1.putExtra("IMAGE",res);
            setResult(10086,intent1);
        }
        finish();
    }

    private void handleWrongQuestion(String res) {
        // Only "wrong_quesion_add" opens AddWrongQuestionActivity with STATUS 1; every other
        // matching flag is handled as an edit and returns result code 10086.
        if (TextUtils.equals("wrong_quesion_add", flag)) {
            //错题添加
            Intent intent1 = new Intent(Camera2Activity.this, AddWrongQuestionActivity.class);
            intent1.putExtra("STATUS", 1);
            intent1.putExtra("photo_urls", res);
            startActivity(intent1);
        } else {
            //错题编辑
            Intent intent1 = new Intent();
            intent1.putExtra("FLAG",flag);
            intent1.putExtra("IMAGE",res);
            setResult(10086,intent1);
        }
        finish();
    }

    private void tiwen(final String img) {
        // Passes the image along with the book id, subject id and book name this screen was
        // launched with.
        Intent intent1 = new Intent(Camera2Activity.this, QuizActivity.class);
        intent1.putExtra("photo_urls", img);
        intent1.putExtra("bookid", bookid);
        intent1.putExtra("SUBJECT_ID", mSubjectId);
        intent1.putExtra("bookname", mBookName);
        startActivity(intent1);
        finish();
    }
    /**
     * Posts content, image URL and book id through the tiwen service on the io scheduler, with
     * callbacks on the main thread. On error the progress button plays its error animation and a
     * failure toast appears.
     */
    private void tiwenSubmit(String nurl, String content, final ProgressButton progressButton) {
        HttpCallBack<DianZan> httpcallback = new HttpCallBack<DianZan>(new HttpLisenter<DianZan>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void onError(String msg) {
                progressButton.animError();
                Util.toastMessage(Camera2Activity.this, "提问失败");
            }

            @Override
            public void onNext(final DianZan countEntity) {
                int code = countEntity.status;
            }

            @Override
            public void onComplete() {
            }
        });

        // Keys sent in the tiwen request body; bookid is sent as its decimal string.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("img", nurl);
        map.put("book_id", String.valueOf(bookid));

        HttpManager.getInstance()
                .getHttpService()
                .tiwen(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpcallback);
    }

    /**
     * The network hooks required by BaseActivity are empty, so connectivity changes do not affect
     * this screen.
     */
    @Override
    protected void checkedConnStatesFail() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}

/**
 * Glide request listener for camera shots; it holds the activity so it can update the crop view
 * and the layouts once the bitmap is ready.
 */
class Camera2Activity$2 extends RequestListenerAdapter<Uri, Bitmap> {
    final Camera2Activity activity;

    Camera2Activity$2(Camera2Activity camera2Activity) {
        this.activity = camera2Activity;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Uri model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The image came from the camera, so saving undoes the 90-degree turn applied on the next
        // line.
        this.activity.isCamera = true;
        this.activity.mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        this.activity.showCropperLayout();
        // Returning false lets Glide still deliver the bitmap into the crop view.
        return false;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide, and the crop layout is not shown.
        return false;
    }
}
