/*
 * Takes a document photo from the live camera preview or from the gallery, lets the user crop and
 * rotate it, and uploads it as a multipart JPEG, then hands the returned result on according to
 * the "photo_flag" extra. initView reads the launch extras and gates camera setup on the CAMERA
 * permission; initCamera wires every click, check and camera-status listener and fetches the
 * sensor manager. Accelerometer samples refocus the preview when the phone is moved sharply. In
 * level mode, orientation samples drive a bubble on the MyView and allow shooting only when the
 * phone is flat. The flags isCamera, isUploading and isCameraPreviewing carry the image source,
 * the upload lock and the preview state across callbacks.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.draravik.kirino.Kirino;
import com.draravik.kirino.OnCompressListener;
import com.isseiaoki.simplecropview.CropImageView;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.helper.httphelper.Subject.DianZan;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.DialogUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.MyView;
import com.fenledex.jj.widget.camare.CameraPreview;
import com.fenledex.jj.widget.camare.FocusView;
import com.fenledex.jj.widget.camare.MyCamPara;
import com.fenledex.jj.widget.camare.ReferenceLine;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CameraActivity extends BaseActivity implements SensorEventListener, CameraPreview.OnCameraStatusListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Each view field is bound here by annotation and assigned again by findViewById in
     * initViewBinder, so both paths leave the same views.
     */
    @BindView(R.id.cropImageView)
    CropImageView mCropImageView;
    @BindView(R.id.cameraPreview)
    CameraPreview mCameraPreview;
    @BindView(R.id.view_focus)
    FocusView focusView;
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

    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST_CODE = 110;
    /**
     * Request code for the gallery pick started in openAlbum and matched in onActivityResult.
     */
    private static final int CAPTURE_PHOTOS_ACTIVITY_REQUEST_CODE = 300;


    ProgressDialog dialog;

    /**
     * Value of the "photo_flag" extra; upload uses it to choose the server type, and onNext uses
     * it to choose where the returned URL goes. It may be null.
     */
    private String flag;
    int bookid;
    private String mOnlyId;
    private SensorManager mSensorManager;
    private Sensor mAccel;

    /**
     * Last bubble coordinates computed from an in-range angle, reused when a tilt goes past
     * MAX_ANGLE so the bubble stays at its last position.
     */
    private int mLastHX;
    private int mLastHY;
    /**
     * Previous accelerometer reading, used to measure how far each axis changed between
     * consecutive samples.
     */
    private float mLastX = 0;
    private float mLastY = 0;
    private float mLastZ = 0;
    /**
     * Stays false until the first accelerometer sample seeds the previous values, so that first
     * sample yields zero change and no refocus.
     */
    private boolean mInitialized = false;
    private boolean mNeedToShowHorizontalCircle;//是否需要显示水平仪,若需要则显示
    private boolean mCanPhotoGraph;//手机是否已放平,放平后才可以拍照

    /**
     * True when the image in the cropper came from the camera. It decides both the compression
     * step and the -90 degree rotation passed to upload.
     */
    private boolean isCamera = true; //是否是相机生成的文件
    /**
     * Set while an upload is in flight so the crop button cannot start a second one. Every exit
     * path in upload and its callbacks clears it.
     */
    private boolean isUploading = false; //是否正在上传
    /**
     * Written from the progress callback and read in the runnable posted to the UI thread.
     */
    private int mProgress;
    private String mBookName;
    private int mSubjectId;

    @Override
    protected void initViewBinder() {
        mCropImageView = (CropImageView) findViewById(R.id.cropImageView);
        mCameraPreview = (CameraPreview) findViewById(R.id.cameraPreview);
        focusView = (FocusView) findViewById(R.id.view_focus);
        mTakePhotoLayout = (RelativeLayout) findViewById(R.id.take_photo_layout);
        mCropperLayout = (FrameLayout) findViewById(R.id.cropper_layout);
        takephoto = (ImageView) findViewById(R.id.takephoto);
        togglt_light_btn = (CheckBox) findViewById(R.id.togglt_light_btn);
        open_album_btn = (ImageView) findViewById(R.id.open_album_btn);
        close_btn = (ImageView) findViewById(R.id.close_btn);
        rotaCropperBtn = (ImageView) findViewById(R.id.rotaCropper);
        startCorpperBtn = (TextView) findViewById(R.id.startCropper);
        closeCorpperBtn = (ImageView) findViewById(R.id.closeCropper);
        show = (MyView) findViewById(R.id.show);
        mTvNotice = (TextView) findViewById(R.id.tv_notice);
        mRlCaremaCircle = (RelativeLayout) findViewById(R.id.carema_circle);
        mTvHint = (TextView) findViewById(R.id.hint);
        mTvCropHint = (TextView) findViewById(R.id.crop_hint);
        mReferLine = (ReferenceLine) findViewById(R.id.referenceline);
    }

    @Override
    protected void initView() {

        // Extras are read before any view state is changed, because the level-mode flag decides
        // which overlays are shown.
        flag = this.getIntent().getStringExtra("photo_flag");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bookid = this.getIntent().getIntExtra("bookid", 0);
        this.getIntent();
        mOnlyId = getIntent().getStringExtra("only_id");
        mNeedToShowHorizontalCircle = getIntent().getBooleanExtra("NEED_TO_SHOW_HORIZONTAL_CIRCLE", false);

        // Level mode shows the level circle and hides the reference line and the shooting hint;
        // otherwise the circle is removed from the layout.
        if (mNeedToShowHorizontalCircle) {
            mRlCaremaCircle.setVisibility(View.VISIBLE);
            mReferLine.setVisibility(View.INVISIBLE);
            mTvHint.setVisibility(View.INVISIBLE);
        } else {
            mRlCaremaCircle.setVisibility(View.GONE);
        }


        mBookName = this.getIntent().getStringExtra("bookname");
        mSubjectId = getIntent().getIntExtra("SUBJECT_ID", -1);

        // The camera is set up at once if permission is already granted; otherwise setup waits for
        // the permission result.
        checkPremission();
    }

    private void checkPremission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        } else {
            initCamera();
        }
    }

    /**
     * The only place mSensorManager is assigned, so onResume and onPause skip sensor work until
     * permission has been granted and this has run.
     */
    private void initCamera() {
        mCameraPreview.setFocusView(focusView);
        mCameraPreview.setOnCameraStatusListener(this);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccel = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        close_btn.setOnClickListener(this);
        rotaCropperBtn.setOnClickListener(this);
        open_album_btn.setOnClickListener(this);
        takephoto.setOnClickListener(this);
        togglt_light_btn.setOnCheckedChangeListener(this);
        closeCorpperBtn.setOnClickListener(this);
        startCorpperBtn.setOnClickListener(this);
        // The crop frame starts at 75% of the image.
        mCropImageView.setInitialFrameScale(0.75F);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {
                int grantNum = grantResults.length;
                // Only the last grant entry is checked. An empty result array, which comes back
                // when the request is interrupted, counts as denied.
                boolean isGranted = grantNum >= 1 && grantResults[grantNum - 1] == PackageManager.PERMISSION_GRANTED;
                if (isGranted) {
                    initCamera();
                } else {
                    // Without the camera the screen cannot work, so a notice is shown and the
                    // activity closes.
                    DialogUtil.getInstance().CreateDialog(CameraActivity.this, "权限不够，请开启摄像头权限");
                    finish();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_camera;
    }

    /**
     * Keeps the hint rotation from replaying on every resume; it runs only on the first onResume.
     */
    boolean isRotated = false;

    @Override
    public void onResume() {
        super.onResume();

        if (!isRotated) {
            // Turns the shooting hint from 0 to 90 degrees over one second, starting after 800 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mTvHint, "rotation", 0, 90);
            animator.setStartDelay(800);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();

            final TextView edt = mTvCropHint;
            // The crop hint is rotated to 90 degrees and then moved 50 px left. The 10 ms duration
            // makes the change look immediate.
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(edt, "rotation", 0, 90);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(edt, "translationX", 0, -50);

            set.play(animator1).before(animator2);
            set.setDuration(10);
            set.start();
            isRotated = true;

        }


        // The accelerometer is registered whenever setup has run. The orientation sensor is
        // registered only in level mode, and the single unregister call in onPause removes both.
        if (mSensorManager != null) {
            mSensorManager.registerListener(this, mAccel, SensorManager.SENSOR_DELAY_UI);
            if (mNeedToShowHorizontalCircle) {
                mSensorManager.registerListener(CameraActivity.this,
                        mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                        SensorManager.SENSOR_DELAY_GAME);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {


    }

    /**
     * The enabled state of mTvNotice records the current level state, so the text and
     * mCanPhotoGraph change only on a transition. Repeated sensor events with the same result
     * return early.
     */
    private void changeNotice(boolean canPhotoGraph) {
        if (canPhotoGraph) {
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

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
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
            // A change of more than 2 on any axis between two samples counts as a jolt and
            // triggers a refocus. Level mode suppresses this while the user is lining up the
            // phone.
            float deltaX = Math.abs(mLastX - x);
            float deltaY = Math.abs(mLastY - y);
            float deltaZ = Math.abs(mLastZ - z);
            if (deltaX > 2 || deltaY > 2 || deltaZ > 2) {
                if (!mNeedToShowHorizontalCircle) {
                    mCameraPreview.setFocus();
                }
            }
            // The previous values are updated on every sample, so each change is measured against
            // the sample just before it, not against a fixed baseline.
            mLastX = x;
            mLastY = y;
            mLastZ = z;

        }

        // Orientation events reach this block only in level mode, because that sensor is
        // registered only then.
        if (mNeedToShowHorizontalCircle) {
            int type = sensorEvent.sensor.getType();
            float[] values = sensorEvent.values;
            if (type == Sensor.TYPE_ORIENTATION) {
                float yAngle = values[1];
                float zAngle = values[2];
                int cx = show.getWidth() / 2;
                int cy = show.getHeight() / 2;
                int x = 0;
                int y = 0;
                // Each tilt axis maps linearly onto a 210 px radius. With MAX_ANGLE 30, a zAngle
                // of 15 gives cx + 15*210/30 = cx + 105. An angle beyond ±30 keeps the last
                // in-range position.
                if (Math.abs(zAngle) <= MAX_ANGLE) {
                    x = cx + (int) (zAngle * 210.0F / MAX_ANGLE);
                    mLastHX = x;
                } else {
                    x = mLastHX;
                }
                if (Math.abs(yAngle) <= MAX_ANGLE) {
                    y = cy + (int) (yAngle * 210.0F / MAX_ANGLE);
                    mLastHY = y;
                } else {
                    y = mLastHY;
                }

                // Squared distance of the bubble from the view centre. Both axes can each reach
                // 210 px, so a corner such as (210, 210) lies about 297 px away.
                double distance = Math.pow(show.getWidth() / 2 - x, 2) + Math
                        .pow(show.getHeight() / 2 - y, 2);
                // The bubble moves only while it stays inside the 210 px circle. Positions in the
                // corners outside it leave the bubble where it was.
                if (Math.sqrt(distance) < 210.0) {
                    show.bubbleX = x;
                    show.bubbleY = y;

                }
                // Within 30 px of centre counts as level. On a single axis this is about 30*30/210
                // ≈ 4.3 degrees of tilt. Blue paints mark it and enable shooting.
                if (Math.sqrt(distance) < 30.0) {
                    show.mDynamicCirclePaint.reset();
                    show.mDynamicCirclePaint.setStyle(Paint.Style.STROKE);
                    show.mDynamicCirclePaint.setStrokeWidth(4);
                    show.mDynamicCirclePaint.setColor(Color.BLUE);

                    show.mCenterCirclePaint.reset();
                    show.mCenterCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    show.mCenterCirclePaint.setStrokeWidth(2);
                    show.mCenterCirclePaint.setColor(Color.BLUE);

                    changeNotice(true);

                } else {
                    // Outside the level zone the ring turns red, the centre turns white, and
                    // shooting is disabled.
                    show.mDynamicCirclePaint.reset();
                    show.mDynamicCirclePaint.setStyle(Paint.Style.STROKE);
                    show.mDynamicCirclePaint.setStrokeWidth(2);
                    show.mDynamicCirclePaint.setColor(Color.RED);

                    show.mCenterCirclePaint.reset();
                    show.mCenterCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    show.mCenterCirclePaint.setStrokeWidth(2);
                    show.mCenterCirclePaint.setColor(Color.WHITE);

                    changeNotice(false);
                }

                // postInvalidate makes the MyView redraw with the new bubble position and paints.
                show.postInvalidate();
            }
        }


    }


    /**
     * 按当前时间生成文件名,目前不保存图片,始终返回null
     */
    private Uri saveBitmap(Bitmap bitmap) {
        //格式yyyy-MM-dd HH-mm-ss
        //读取当前系统时间
        CharSequence time = DateFormat.format("yyyy-MM-dd HH-mm-ss", System.currentTimeMillis());
        StringBuilder sb = new StringBuilder(time.toString());
        //添加后缀格式
        sb.append(".jpg");
        return null;
    }

    /**
     * A captured frame goes to the cropper turned 90 degrees and is marked as a camera image, so
     * upload later turns it by -90 degrees.
     */
    @Override
    public void onCameraStopped(Bitmap bitmap) {
        mCropImageView.setImageBitmap(bitmap);
        isCamera = true;
        mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        showCropperLayout();

    }


    /**
     * Views are told apart by identity, because one listener serves every button.
     */
    @Override
    public void onClick(View view) {
        if (view == close_btn) {
            this.finish();
        } else if (view == open_album_btn) {
            openAlbum(view);
        } else if (view == takephoto) {
            takePhoto(view);
        } else if (view == rotaCropperBtn) {
            mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        } else if (view == closeCorpperBtn) {
            closeCropper(view);
        } else if (view == startCorpperBtn) {
            // A crop tap made while an upload is running only shows a notice.
            if (isUploading) {
                ToastUtil.showToast(this, "上传中...");
                return;
            }
            Bitmap bm = mCropImageView.getCroppedBitmap();
            // Camera images pass through compression before upload. Gallery images are uploaded
            // straight from the crop without rotation.
            if (isCamera) {
                compressAndUpload2(bm);
            }
            else {
                if (isCamera) {
                    upload(bm, -90);
                } else upload(bm, 0);

            }

        }
    }



    /**
     * Compresses the cropped bitmap asynchronously. A null result or a compression error falls
     * back to the uncompressed bitmap, so the upload always proceeds. The rotation is read from
     * isCamera when the callback runs.
     */
    private void compressAndUpload2(final Bitmap bm) {
        Kirino.with(this)
                .load(bm)
                .asBitmap()
                .compressListener(new OnCompressListener<Bitmap>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Bitmap model) {
                        if (model != null) upload(model, isCamera ? -90 : 0);
                        else upload(bm, isCamera ? -90 : 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // fallback to the original one
                        upload(bm, isCamera ? -90 : 0);
                    }
                })
                .start();
    }

    /**
     * The checked value is ignored, so each change of the light box flips the torch state through
     * MyCamPara.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        toggleLight(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or one with no data restarts the preview if openAlbum stopped it, so
        // the user can go back to shooting.
        if (requestCode == CAPTURE_PHOTOS_ACTIVITY_REQUEST_CODE && (data == null || resultCode == RESULT_CANCELED)) {
            //没有选择图片
            if (mCameraPreview != null && !isCameraPreviewing) {
                mCameraPreview.start();
                isCameraPreviewing = true;
            }
        }

        if (requestCode == CAPTURE_PHOTOS_ACTIVITY_REQUEST_CODE && data != null) {
            Uri selectedImage = data.getData();
            // The file path is resolved before the URI null check. A null URI skips the rest of
            // the branch.
            String selectedImagePath = Util.getRealFilePathFromUri(this, selectedImage);
            if (selectedImage != null) {
                // A damaged image stops here with a notice, and the cropper keeps its previous
                // content.
                if (BitmapUtils.checkImgDamage(selectedImagePath)) {
                    ToastUtil.showToast(this, "图片可能损坏!");
                    return;
                }
                // A downsampled bitmap is loaded, and isCamera is cleared so the image is uploaded
                // without rotation or compression.
                mCropImageView.setImageBitmap(BitmapUtils.getSmallBitmap(selectedImagePath));
                isCamera = false;
                showCropperLayout();
            }
        }
    }

    /**
     * Tilt in degrees that maps onto the full 210 px bubble radius in onSensorChanged.
     */
    int MAX_ANGLE = 30;

    public void toggleLight(View view) {
        MyCamPara.getInstance().toggleLight(mCameraPreview.getCamera());
    }


    public void takePhoto(View view) {
        // In level mode a shot is refused until changeNotice has marked the phone as level.
        if (mNeedToShowHorizontalCircle && !mCanPhotoGraph) {
            ToastUtil.toast("拍照有点歪噢,请调整一下再拍!");
            return;
        }
        if (mCameraPreview != null)
            mCameraPreview.takePicture();
    }

    /**
     * Tracks whether this activity has started the preview, so onActivityResult restarts it only
     * when openAlbum has stopped it.
     */
    private boolean isCameraPreviewing = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCameraPreview != null) {
            // The preview is stopped when the activity is destroyed, and the flag is cleared to
            // match.
            mCameraPreview.stop();
            isCameraPreviewing = false;
        }
    }


    public void openAlbum(View view) {

        // The live preview is stopped while the gallery is open. onActivityResult restarts it if
        // the pick is cancelled.
        if (mCameraPreview.getCamera() != null) {
            mCameraPreview.getCamera().stopPreview();
            isCameraPreviewing = false;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, CAPTURE_PHOTOS_ACTIVITY_REQUEST_CODE);

    }

    /**
     * Returns to the shooting layout and leaves the cropped image in the cropper.
     */
    public void closeCropper(View view) {
        showTakePhotoLayout();
    }

    private void showTakePhotoLayout() {
        mTakePhotoLayout.setVisibility(View.VISIBLE);
        mCropperLayout.setVisibility(View.GONE);

    }

    private void showCropperLayout() {
        mTakePhotoLayout.setVisibility(View.GONE);
        mCropperLayout.setVisibility(View.VISIBLE);
        // The preview is started again behind the hidden shooting layout, so it is running when
        // the user closes the cropper.
        mCameraPreview.start();
        isCameraPreviewing = true;

    }

    /**
     * Rotates the bitmap by ex degrees when ex is non-zero, encodes it to bytes, and posts it as
     * the "fileList" part named headimg.jpg. The request subscribes on the IO scheduler, and
     * results come back on the main thread. A failed or empty encode shows a notice, clears the
     * upload lock and sends nothing.
     */
    private void upload(Bitmap bitmap, int ex) {
        isUploading = true;

        if (ex != 0) bitmap = BitmapUtils.rotateBitmap(bitmap, ex);

        byte[] datas = null;
        try {
            datas = BitmapUtils.bitmap2Bytes2(bitmap);
        } catch (Exception e) {
            ToastUtil.showToast(this, e.getMessage());
            isUploading = false;
            return;
        }

        if (datas == null || datas.length == 0) {
            if (this.dialog != null) {
                this.dialog.dismiss();
                this.dialog = null;
            }
            ToastUtil.showToast(this, "图片不完整，无法上传");
            isUploading = false;
            return;
        }

        // The encoded bytes are kept in the shared MyApp.mTemp for other screens to read.
        MyApp.mTemp = datas;

        HttpCallBack<StringEntity> httpCallBack = new HttpCallBack<StringEntity>(new HttpLisenter<StringEntity>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onNext(StringEntity head) {
                isUploading = false;

                // Only code 0 counts as success. The exact flag "tiwen" is tested before the
                // substring checks, and a null flag falls through to returning the URL with
                // RESULT_OK.
                if (head.getCode() == 0) {
                    if (flag != null && flag.equals("tiwen")) {
                        tiwen(head.getResult().toString());
                    } else {
                        if (flag != null && flag.contains("wrong_quesion")) {
                            handleWrongQuestion(head.getResult().toString());
                        } else if (flag != null && flag.contains("homework")) {
                            handleHomeworkAdd(head.getResult().toString());
                        } else {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("result", head.getResult().toString());
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            CameraActivity.this.finish();
                        }
                    }
                }
                else {
                    // On a non-zero code, isUploading has already been cleared, so the user can
                    // tap crop again to retry.
                    ToastUtil.showToast(CameraActivity.this, "上传失败");
                }

            }

            @Override
            public void onError(String error) {
                Util.toastMessage(CameraActivity.this, error);
                isUploading = false;
            }

            @Override
            public void onComplete() {

            }
        });

        okhttp3.MediaType FORM_CONTENT_TYPE =
                okhttp3.MediaType.parse("image/jpeg");
        RequestBody file_body = RequestBody.create(FORM_CONTENT_TYPE
                , datas);

        RequestBody requestBody = ProgressHelper.withProgress(file_body, new ProgressListener() {

            @Override
            public void onProgressStart(long totalBytes) {

            }

            @Override
            public void onProgressChanged(long numBytes, long totalBytes, final float percent, float speed) {
                // percent runs from 0 to 1, so 0.456 becomes 45 after truncation.
                mProgress = (int) (percent * 100);

                // Progress callbacks may arrive off the main thread, so button text is set through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startCorpperBtn.setText("上传中:" + mProgress + "%");
                    }
                });
            }

            @Override
            public void onProgressFinish() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startCorpperBtn.setText("上传成功");
                    }
                });
            }
        });

        // The server type comes from the flag: "wrong_quesion_add" becomes "cuoti", a null or
        // empty flag becomes "camera", and any other flag such as "homework_add" is sent
        // unchanged.
        String type = flag;
        if (!TextUtils.isEmpty(type) && type.contains("wrong_quesion")) {
            type = "cuoti";
        }

        if (TextUtils.isEmpty(type)) {
            type = "camera";
        }

        MultipartBody.Part file_part = MultipartBody.Part.createFormData("fileList", "headimg.jpg"
                , requestBody);

        MultipartBody.Builder builder = new MultipartBody.Builder().addPart(file_part);
        String finalType = type;

        HttpManagerNew.getInstance().getHttpService().uploadWithFullUrl(file_part, finalType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpCallBack);


    }

    /**
     * The flag "homework_add" opens the homework editor with the uploaded URL. The flag
     * "homework_edit_add" returns the URL with result code 10086. Any other homework flag just
     * closes.
     */
    private void handleHomeworkAdd(String url) {
        if (TextUtils.equals(flag, "homework_add")) {
            //不是从编辑页进入，得跳到编辑页
            Intent intent = new Intent(this, HomeworkEditActivity2.class);
            intent.putExtra("photo_urls", url);
            intent.putExtra("DATA_FROM", "CAMERA");
            intent.putExtra("FLAG_FROM", "HOMEWORK");
            startActivity(intent);
        } else if (TextUtils.equals(flag, "homework_edit_add")) {
            Intent intent = new Intent();
            intent.putExtra("FLAG", flag);
            intent.putExtra("IMAGE", url);
            setResult(10086, intent);
        }
        finish();
    }

    /**
     * The flag "wrong_quesion_add" opens AddWrongQuestionActivity with the URL, marking it as
     * coming from an answer when only_id is set. Any other wrong-question flag returns the flag
     * and URL with result code 10086.
     */
    private void handleWrongQuestion(String url) {
        if (TextUtils.equals("wrong_quesion_add", flag)) {
            Intent intent = new Intent(this, AddWrongQuestionActivity.class);
            intent.putExtra("STATUS", 1);//1表示点击图标，0表示进入生成错题
            intent.putExtra("only_id", mOnlyId);
            if (!TextUtils.isEmpty(mOnlyId)) {
                intent.putExtra("FROM_ANSWER", true);//从答案那获取自己要提问的题目
            }
            intent.putExtra("photo_urls", url);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("FLAG", flag);
            intent.putExtra("IMAGE", url);
            setResult(10086, intent);
        }
        finish();

    }


    /**
     * Passes the uploaded URL on to QuizActivity, along with the book, subject and only_id extras
     * this screen was opened with, and then closes.
     */
    private void tiwen(final String url) {
        Intent intent = new Intent(this, QuizActivity.class);
        intent.putExtra("photo_urls", url);
        intent.putExtra("bookid", this.bookid);
        intent.putExtra("SUBJECT_ID", mSubjectId);
        intent.putExtra("bookname", mBookName);
        intent.putExtra("only_id", mOnlyId);
        startActivity(intent);
        finish();
    }

    /**
     * Posts the question text, image URL and book id as a form map. On error the given button
     * plays its error animation and a failure notice is shown.
     */
    private void tiwenSubmit(String str, String qustion, final ProgressButton bt_start) {
        HttpCallBack<DianZan> httpCallBack = new HttpCallBack<DianZan>(new HttpLisenter<DianZan>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onNext(DianZan dianZan) {
                if (dianZan.status == 1) {

                }
            }

            @Override
            public void onError(String error) {
                bt_start.animError();
                Util.toastMessage(CameraActivity.this, "提问失败");
            }

            @Override
            public void onComplete() {

            }
        });
        Map<String, String> map = new HashMap<String, String>();
        map.put("content", qustion);
        map.put("img", str);
        map.put("book_id", String.valueOf(bookid));
        HttpManager.getInstance().getHttpService().tiwen(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpCallBack);
    }

    /**
     * Connectivity callbacks from the base class take no action on this screen.
     */
    @Override
    protected void checkedConnStatesFail() {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }
}
