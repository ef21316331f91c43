/*
 * Test screen that shows the device's rotation as a label in a text view, with a back button that
 * closes it. initView builds an OrientationEventListener whose callbacks go to the private
 * onOrientationChanged mapper. onResume enables that listener when the device can detect
 * orientation and otherwise shows a notice; onPause disables it. A second path, through
 * onSensorChanged, keeps the latest magnetometer and accelerometer readings and, on each
 * accelerometer event, turns them into an azimuth in degrees that is posted to the same mapper.
 * initView also logs, by reflection, the annotations and fields of a class looked up by name.
 */
package com.taltetia.common.test;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.Logger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class CommonTestActivity extends BaseActivityAdapter implements SensorEventListener {
    /**
     * Bound to the looper of the thread that constructs the activity; calculateOrientation posts
     * through it so the label mapper runs on that thread.
     */
    private Handler mHandler = new Handler();

    private Sensor mAccelerometerSensor;
    private Sensor mMagneticSensor;

    private SensorManager mSensorManager;
    private float[] rotationMatrix;
    private float[] orientationAngles;

    private float[] geomagnetic;
    private float[] gravity;
    private int mOrientation = 0;

    @BindView(R.id.test_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.test_tv_orientation)
    TextView mTvOrientation;

    /**
     * Compared against each new label so that an unchanged label returns before the text view is
     * touched.
     */
    private String mPrevOrientation = "";

    private OrientationEventListener mOrientationEventListener;

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.test_toolbar_iv_back);
        mTvOrientation = findViewById(R.id.test_tv_orientation);
    }

    @Override
    protected void initView() {
        mVBack.setOnClickListener(view -> finish());

        // Only constructs the listener; it delivers callbacks once onResume enables it.
        orientationSensorTest();
        fixAndroidX();
    }

    private void fixAndroidX() {
        try {
            // Class.forName throws ClassNotFoundException when no class of that name is on the
            // runtime classpath; the catch below logs the message instead of letting it escape
            // initView.
            Class<?> clazz = Class.forName("androidx.view.View");
            Annotation[] annotations = clazz.getDeclaredAnnotations();
            for (Annotation annotation : annotations) {
                Logger.d("annotation:".concat(annotation.annotationType().getSimpleName()));
            }

            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                Logger.d("field:".concat(field.getType().getSimpleName()));
            }
        } catch (Throwable throwable) {
            // Catching Throwable also covers errors such as linkage failures raised while
            // reflecting, so any failure inside the block ends up as a log line.
            Logger.d("reflecting error:" + throwable.getMessage());
        }


    }

    private void orientationSensorTest() {
        // The anonymous listener only forwards the raw angle, 0 to 359 or ORIENTATION_UNKNOWN, to
        // the activity; the qualified this call reaches the activity's method rather than
        // recursing into the listener's own method of the same name.
        mOrientationEventListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int orientation) {
                CommonTestActivity.this.onOrientationChanged(orientation);
            }
        };
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_common_test;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume; when detection is unavailable the listener stays disabled and
        // the label shows a notice instead of an angle.
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
            mTvOrientation.setText("当前设备不支持旋转!");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disabling on pause stops orientation callbacks while the activity is paused.
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.disable();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Magnetic readings are only stored; the calculation waits for the next accelerometer
        // event, which uses the latest of both arrays.
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values;

            calculateOrientation();
        }
    }

    private void calculateOrientation() {
        // getRotationMatrix combines the gravity and geomagnetic vectors into rotationMatrix;
        // passing null skips the inclination matrix.
        SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
        // getOrientation fills orientationAngles with azimuth, pitch and roll in radians; index 0
        // is the azimuth used below.
        SensorManager.getOrientation(rotationMatrix, orientationAngles);
        double degrees = Math.toDegrees((double) orientationAngles[0]);
        // Azimuth comes back in the range -π to π, so negative degrees are shifted into 0 to 360:
        // -90.0 becomes 270.0, which the mapper labels "270".
        if (degrees < 0.0) degrees += 360.0;

        if (mHandler != null) {
            // The cast truncates toward zero, so 44.9 becomes 44 and falls in the "0" range rather
            // than "90".
            int angle = (int) degrees;

            //计算方向
            mHandler.post(() -> onOrientationChanged(angle));
        }
    }

    /**
     * Maps degrees to a label. Values exactly on 45, 135, 225 or 315 belong to the quadrant that
     * starts there.
     */
    private void onOrientationChanged(int orientation) {
        // Starts empty, so an angle outside every range below, such as 360 or a negative value
        // other than ORIENTATION_UNKNOWN, yields an empty label.
        String curOrientation = "";
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            curOrientation = "未知";
        } else if (orientation >= 45 && orientation < 135) {
            curOrientation = "90";
        } else if (orientation >= 135 && orientation < 225) {
            curOrientation = "180";
        } else if (orientation >= 225 && orientation < 315) {
            curOrientation = "270";
        } else if ((orientation >= 315 && orientation < 360) || (orientation >= 0 && orientation < 45)) {
            curOrientation = "0";
        }

        if (TextUtils.equals(mPrevOrientation, curOrientation)) {
            return;
        }

        // A fixed caption precedes the label; an empty label leaves only the caption.
        mTvOrientation.setText("当前角度:".concat(curOrientation));
    }

    /**
     * Accuracy changes are ignored; only new readings in onSensorChanged drive the display.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
