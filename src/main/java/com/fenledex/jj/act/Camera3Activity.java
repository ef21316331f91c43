/*
 * Runs a full-screen camera screen where the user either shoots a picture through a one- or
 * two-column mask or picks one from the album, and returns the result to the caller as a Uri under
 * the "IMAGE" extra. initView wires the camera callbacks and the buttons. A shutter tap calls
 * takePicture; the JPEG bytes come back through onPictureTaken, Glide decodes them, and the result
 * is cropped to the mask rectangle, written to PATH and passed to the Uri overload of
 * onCaptureFinished, which sets the result and finishes. While the activity is resumed,
 * orientation readings reach onSensorChanged, move a level bubble on the show view and set
 * mCanPhotoGraph, which the shutter listener checks. onResume and onPause start and stop the
 * camera and the sensor listener as a pair.
 */
package com.fenledex.jj.act;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.cameraview.CameraImpl;
import com.google.android.cameraview.CameraView;
import com.google.android.cameraview.base.Size;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.newwidget.MaskLayerView;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.MyView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.braberia.compat.FileManager;
import net.braberia.compat.ImagePicker;

/**
 * The activity is its own SensorEventListener, so onResume registers this instance and onPause
 * removes it.
 */
public class Camera3Activity extends BaseActivityAdapter implements SensorEventListener {
    /**
     * Directory where cropped shots are saved; onCaptureFinished passes it to insertImage as the
     * target folder.
     */
    public static final String PATH = FileManager.INSTANCE.getANDROID_MEDIA_PATH();
    @BindView(R.id.show)
    MyView show;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.carema_circle)
    RelativeLayout mRlCaremaCircle;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.cameraview)
    CameraView mCameraView;
    @BindView(R.id.take_picture)
    View mVTakePicture;
    @BindView(R.id.mask_layout)
    MaskLayerView mMaskLayer;
    @BindView(R.id.tv_chang_column)
    TextView mTvChangeColumn;
    @BindView(R.id.open_flash)
    View mTvChooseFromAlbum;
    int MAX_ANGLE = 30;// 倾斜角度的最大值
    /**
     * When true, the bubble level is updated and a tilted phone blocks the shutter; nothing in
     * this class sets it to false.
     */
    private boolean mFlagShowHorizontalCircle = true;
    private SensorManager mSensorManager;
    private Sensor mAccel;
    private float mLastX = 0;
    private float mLastY = 0;
    private float mLastZ = 0;
    private boolean mInitialized = false;
    /**
     * Set only by changeNotice: true once the bubble is within 30 px of the center, false when it
     * leaves. It starts false, so with the level enabled no shot is allowed before the first level
     * reading.
     */
    private boolean mCanPhotoGraph;

    /**
     * Writes either an encoded bitmap or raw JPEG bytes to fileName inside directory and returns a
     * file Uri for it, or null when an IOException occurs.
     */
    public static Uri insertImage(ContentResolver cr, String title, long dateTaken, String directory, String fileName,
                                  Bitmap source, byte[] jpegData) {
        OutputStream outputStream = null;
        String filePath = directory + fileName;

        try {
            File dir = new File(directory);
            // Missing parent folders are created first; the result of mkdirs is not checked, so a
            // folder that cannot be made surfaces later as an IOException from createNewFile and
            // the method returns null.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(directory, fileName);
            // createNewFile returns false when the file already exists; then nothing is written,
            // but the Uri of the existing file is still returned.
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);

                // A bitmap takes precedence: it is compressed as JPEG at quality 100 and jpegData
                // is ignored. Only with a null source are the bytes written as they are.
                if (null != source) {
                    source.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } else {
                    outputStream.write(jpegData);
                }
            }
            return Uri.fromFile(file);
        } catch (FileNotFoundException ex) {
            return null;
        } catch (IOException ex) {
            return null;
        } finally {
            // The stream is closed on every path, including the null returns, and any failure
            // while closing is swallowed so it cannot replace the returned value.
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (Throwable t) {
                }
            }
        }
    }

    @Override
    protected void initViewBinder() {
        // Each field is looked up here by id as well as through its binding annotation, so the
        // views are set even if no binder has run.
        show = findViewById(R.id.show);
        mTvNotice = findViewById(R.id.tv_notice);
        mRlCaremaCircle = findViewById(R.id.carema_circle);
        mRlRoot = findViewById(R.id.rl_root);
        mCameraView = findViewById(R.id.cameraview);
        mVTakePicture = findViewById(R.id.take_picture);
        mMaskLayer = findViewById(R.id.mask_layout);
        mTvChangeColumn = findViewById(R.id.tv_chang_column);
        mTvChooseFromAlbum = findViewById(R.id.open_flash);
    }

    @Override
    protected void initView() {
        // These steps use the view fields, which initViewBinder fills.
        initDatas();
        initCamera();
        initCaremaCircle();
        initRangeRect();
    }

    @Override
    protected int getLayoutRes() {
        // The window is set to full screen as a side effect of returning the layout, so the flag
        // is applied whenever the layout id is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_camera3;
    }

    private void initDatas() {

    }

    private void initRangeRect() {
    }

    private void initCaremaCircle() {
        // Only the manager is used later: onResume asks it for orientation readings.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccel = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    private void initCamera() {
        // Hides the focus marker but keeps tap-to-focus enabled.
        mCameraView.showFocusView(false);
        mCameraView.clickFocusEnable(true);
        mCameraView.addCallback(new CameraImpl.Callback() {
            @Override
            public void onCameraOpened(CameraImpl cameraImpl) {
                super.onCameraOpened(cameraImpl);
                Logger.d("onCameraOpened");
                Size pictureSize = cameraImpl.getPictureSize();
                Size previewSize = cameraImpl.getPreviewSize();
                Logger.d("pictureSize=" + pictureSize.toString());
                Logger.d("previewSize=" + previewSize.toString());
            }

            @Override
            public void onCameraClosed(CameraImpl cameraImpl) {
                super.onCameraClosed(cameraImpl);
                Logger.d("onCameraClosed");
            }

            @Override
            public void onPictureTaken(CameraImpl cameraImpl, byte[] data) {
                super.onPictureTaken(cameraImpl, data);
                Logger.d("onPictureTaken:data=" + (data == null ? "0" : data.length));
                // The raw JPEG goes to onCaptureFinished(byte[]), which decodes, crops, saves and
                // ends the activity asynchronously; the size logging below runs before that
                // completes.
                onCaptureFinished(data);
                Logger.d("--------------------------------------");
                Size pictureSize = cameraImpl.getPictureSize();
                Size previewSize = cameraImpl.getPreviewSize();
                Logger.d("pictureSize=" + pictureSize.toString());
                Logger.d("previewSize=" + previewSize.toString());
                Logger.d("--------------------------------------");
            }

            @Override
            public void onPicturePreview(CameraImpl cameraImpl, byte[] data) {
                super.onPicturePreview(cameraImpl, data);

            }
        });
        int screenWidth = ScreenUtil.getScreenWidth();
        // Gives the preview container a 9:16 portrait height derived from the screen width: 1080
        // px wide gives 1080 × (1/9) × 16 = 1920, cast to int.
        int heightMax = (int) (screenWidth * (1.0 / 9) * 16);
        ViewGroup.LayoutParams layoutParams = mRlRoot.getLayoutParams();
        // If the container has no layout params, its height stays as the layout defines it.
        if (layoutParams != null) {
            layoutParams.height = heightMax;
            mRlRoot.setLayoutParams(layoutParams);
        }
        mVTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is refused with a toast only while the level is active and the phone is
                // not level. Otherwise takePicture starts the capture, whose bytes arrive in
                // onPictureTaken.
                if (mFlagShowHorizontalCircle && !mCanPhotoGraph) {
                    ToastUtil.toast("拍照有点歪噢,请调整一下再拍!");
                } else {
                    mCameraView.takePicture();
                }
            }
        });
        // Syncs the button label with the mask's current column count before the toggle listener
        // is attached.
        changeColumn(mMaskLayer.getCurrentColumn());
        mTvChangeColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of 1 switches to two columns; any other count goes back to one.
                if (mMaskLayer.getCurrentColumn() == 1) {
                    changeColumn(2);
                } else {
                    changeColumn(1);
                }
            }
        });
        mTvChooseFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
    }

    /**
     * Images returned by the picker in onActivityResult; only the first is used.
     */
    private List<Uri> mAlbumImage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10086 with RESULT_OK is handled, and the first selected image is
        // returned without cropping. super still receives every result.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            mAlbumImage = ImagePicker.INSTANCE.commonGetSelectedImages(data);
            if (mAlbumImage != null && mAlbumImage.size() > 0) {
                Uri uri = mAlbumImage.get(0);
                onCaptureFinished(uri);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openPhotoAlbumV2() {
        // The picker reports chosen paths to the first callback, which parses the first non-empty
        // path into a Uri and returns it uncropped. The second callback receives a string and does
        // nothing, so the screen stays open in that case.
        ImagePicker.INSTANCE.openAlbumV3(this, 1, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> strings) {
                if (ListUtils.isNotEmpty(strings)) {
                    String path = strings.get(0);
                    if (path != null && !path.isEmpty()) {
                        Logger.d("openPhotoAlbumV2 path:" + path);
                        Uri uri = Uri.parse(path);
                        onCaptureFinished(uri);
                    }
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                return Unit.INSTANCE;
            }
        });
    }

    private void openAlbum() {
        openPhotoAlbumV2();
    }

    private void changeColumn(int maskColumn) {
        // Any value other than 1 shows the label for switching back to one column; the mask
        // receives the value unchanged.
        if (maskColumn == 1) {
            mTvChangeColumn.setText("切换到两栏");
        } else {
            mTvChangeColumn.setText("切换到一栏");
        }
        mMaskLayer.changeColumn(maskColumn);
    }

    private void onCaptureFinished(byte[] data) {
        // Glide decodes the bytes asynchronously and calls onResourceReady on the main thread,
        // where the crop and the file write run.
        Glide.with(Camera3Activity.this)
                .asBitmap()
                .load(data)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource == null) {
                            return;
                        }
                        Logger.d("mCameraView.getPreviewSize().getHeight()=" + mCameraView.getPreviewSize().getHeight());
                        Logger.d("mCameraView.getPreviewSize().getWidth()=" + mCameraView.getPreviewSize().getWidth());
                        // The crop rectangle is computed from the preview size, with the height
                        // passed first and the width second. It must lie inside the decoded
                        // bitmap, or createBitmap throws IllegalArgumentException.
                        Rect croppedRect = mMaskLayer.getCroppedRect(mCameraView.getPreviewSize().getHeight(), mCameraView.getPreviewSize().getWidth());
                        mMaskLayer.getCroppedRect2();
                        Logger.d("croppedRect:" + croppedRect);
                        Logger.d("resource.width=" + resource.getWidth());
                        Logger.d("resource.height=" + resource.getHeight());
                        // Copies the region into a new bitmap with no matrix and no filtering.
                        Bitmap cropped = Bitmap.createBitmap(resource, croppedRect.left, croppedRect.top, croppedRect.width(), croppedRect.height(), null, false);
                        if (cropped != null) {
                            Logger.d("cropped.width=" + cropped.getWidth());
                            Logger.d("cropped.height=" + cropped.getHeight());
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        // The name has one-second resolution and uses '-' instead of ':' in the
                        // time, so two crops saved within one second get the same file name.
                        String timeName = DateFormat.format("yyyy-MM-dd HH-mm-ss", currentTimeMillis).toString();
                        String title = timeName + "_cropped" + ".jpg";
                        String filename = title;
                        // uri is null when writing failed. The screen then stays open and no
                        // result is passed on.
                        Uri uri = insertImage(getContentResolver(), title, currentTimeMillis, PATH, filename, cropped, null);
                        if (uri == null) {
                            ToastUtil.toast("图片保存失败,请重试!");
                            return;
                        }
                        onCaptureFinished(uri);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A decode failure only runs the default handling, so no result is set and
                        // the screen stays open.
                        super.onLoadFailed(errorDrawable);
                    }
                });
    }

    private void onCaptureFinished(Uri uri) {
        // Returns the image under the "IMAGE" extra with RESULT_OK and closes the screen. Camera
        // shots carry the file Uri of the saved crop; album picks carry the picker's Uri.
        Intent datas = new Intent();
        datas.putExtra("IMAGE", uri);
        setResult(RESULT_OK, datas);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the sensor callbacks and the camera while paused; the null checks cover the case
        // where they were never set up.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (mCameraView != null) {
            mCameraView.stop();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSensorManager != null) {
            // SENSOR_DELAY_GAME gives frequent readings for a smooth bubble. The listener is
            // registered again on every resume, matching the unregister in onPause.
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        }
        if (mCameraView != null) {
            mCameraView.start();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The notice view's enabled state serves as the current level state, so the text and
     * mCanPhotoGraph change only on a transition, and repeated readings on the same side return
     * early.
     */
    private void changeNotice(boolean enable) {
        if (enable) {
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

    // values[1]: 绕X轴旋转时的角度
    // values[2]: 绕Y轴旋转时的角度
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mFlagShowHorizontalCircle) {
            int sensorType = event.sensor.getType();
            float[] values = event.values;
            if (sensorType == Sensor.TYPE_ORIENTATION) {
                // As the comments above note, values[1] drives the vertical bubble position and
                // values[2] the horizontal one.
                float yChange = values[1];
                float xChange = values[2];
                int xC = show.getWidth() / 2;// 获取圆心的x坐标
                int yC = show.getHeight() / 2;// 获取圆心的y坐标
                int xA = 0;
                int yA = 0;
                if (Math.abs(xChange) <= MAX_ANGLE) {
                    // Angles within ±MAX_ANGLE map linearly to ±210 px from the center: 15° gives
                    // 210 × 15 / 30 = 105 px right of center. Outside that range the last position
                    // is kept; mLastHX starts at 0, so an out-of-range first reading uses x = 0.
                    xA = xC + (int) ((210 * xChange) / MAX_ANGLE);
                    mLastHX = xA;
                } else {
                    xA = mLastHX;
                }
                if (Math.abs(yChange) <= MAX_ANGLE) {
                    yA = yC + (int) ((210 * yChange) / MAX_ANGLE);
                    mLastHY = yA;
                } else {
                    yA = mLastHY;
                }
                // (xA, yA)就是气泡的圆心坐标了
                double ext = Math.sqrt((show.getWidth() / 2 - xA) * (show.getWidth() / 2 - xA) + (show.getHeight() / 2 - yA)
                        * (show.getHeight() / 2 - yA));// 计算由气泡的圆心向外面大圆圆心偏移量所在的范围
                // The bubble moves only while its center is less than 210 px from the view center,
                // so it stops at the ring edge.
                if (ext < 210) {
                    show.bubbleX = xA;
                    show.bubbleY = yA;
                }
                // Less than 30 px counts as level. At 7 px per degree, angles of 3° and 2° give
                // offsets of 21 and 14, a distance of √637 ≈ 25.2, which counts as level: the
                // paints turn blue and the shutter is allowed. Otherwise the paints are red and
                // white and the shutter is blocked.
                if (ext < 30) {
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
                // Requests a redraw so the view shows the new bubble position and paints;
                // postInvalidate may be called from any thread.
                show.postInvalidate();// 重绘气泡
            }
        }
    }

    /**
     * Last in-range bubble coordinates, reused when an angle exceeds MAX_ANGLE; both start at 0.
     */
    private int mLastHX;
    private int mLastHY;
}
