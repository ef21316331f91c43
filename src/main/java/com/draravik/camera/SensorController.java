/*
 * Turns accelerometer and orientation-sensor events into camera cues: a one-shot focus request
 * once the device settles after moving, and a screen rotation snapped to 0, 90, 180 or 270
 * degrees. The singleton is created on first use and registers itself with SensorManager in
 * onStart. Each event is copied onto a private worker thread for the arithmetic, and each listener
 * callback is posted to the main looper. onStop drops the listeners, unregisters and cancels
 * pending posts, so callers must add listeners again after each stop.
 */
package com.draravik.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.OrientationEventListener;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 描    述：SensorController
 * <p>
 *     1.加速度传感器感应到的是x、y、z轴上的力加速度值，注意是重力加速度，重力加速度会因为缓慢变化带来噪点，后期需要做处理
 *     2.传感器的采样的坐标系是手机竖直倒置的朝向，x,y,z来表示手机在物理坐标系中的三个方向，而不是手机当前的朝向，也就是说
 *     手机横屏或者竖屏，x、y、z轴的值不会改变，因为受地球引力的方向不会因为手机的朝向改变而改变，X取值范围为[-10,10]
 *     ①当手机平放时，Z值最大。
       ②当手机侧放时，X、Y都有一个分量。而X取值范围是[-10,10]即X值为8或-8时，手机处于侧放状态。
       ③当X = 0,并且Y > 0时，这个时候屏幕是朝上的，
         当X = 0,并且Y < 0时，这个时候屏幕是朝下的，
         当X = 0,并且Y = 0时，并且特别说明的是，这个状态是界限，包含两种状态，可能已经有一个方向偏移，
         。但现象不明显，有一定误差，或者手机正好处于绝对平放
 *     3.这个坐标系的好处是x,y,z 与当前屏幕的坐标系一致，方便计算，没有额外消耗
 *     4.相应的在计算手机翻转角度的时候也需要根据手机当前的朝向来计算，不然以平放来看XY是接近0的，计算出来的角度也是格式不正确的
 *
 * ================================================
 */

public class SensorController implements SensorEventListener {
    public static final String TAG = "SensorController";

    /**
     * Motion states. NONE means there is no baseline sample yet, so the first accelerometer
     * reading after onStart is only recorded and not compared.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_STATIC = 1;
    public static final int STATUS_MOVE = 2;

    private static final int _DATA_X = 0;
    private static final int _DATA_Y = 1;
    private static final int _DATA_Z = 2;
    /**
     * Milliseconds the device must stay still after moving before onFocus fires. It is compared
     * against System.currentTimeMillis stamps.
     */
    public static final int FOCUS_DELAY_DURATION = 100;

    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;
    private Sensor mOrientationSensor;
    /**
     * Current motion state. calculateStatusAndFocus writes it on the worker thread, and restParams
     * resets it.
     */
    private int STATUE = STATUS_NONE;
    private int mX, mY, mZ;  //三个方向的重力加速度值
    /**
     * Set when a move ends and cleared when the focus callback is posted, so each settle triggers
     * at most one focus.
     */
    private boolean canFocusIn = false;
    private boolean hasAccelerometerSensor = false;
    private long lastStaticStamp = 0; // 最后一次的静止时刻

    private CameraFocusListener mCameraFocusListener;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs all sensor math in order on the HandlerThread started in the constructor, away from the
     * thread that delivers sensor events.
     */
    private Handler workHandler;

    /**
     * Receives raw orientation-sensor angles. It is separate from the list below, which receives
     * snapped rotations computed from the accelerometer.
     */
    private OrientationChangeListener mOrientationListener;
    private List<OrientationChangeListener> mOrientationChangeListeners;

    //是否支持方向传感器
    private boolean hasOrientationSensor = false;
    private boolean mHasOrientations = false;
    /**
     * Last orientation-sensor values. Each event replaces the array rather than copying into it.
     */
    private float[] mOrientations = new float[3];

    private static SensorController mInstance;

    /**
     * Sensor availability is checked once here, from the full sensor list. If SensorManager is
     * null, both flags stay false and onStart and onStop return early.
     */
    private SensorController() {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());

        mSensorManager = (SensorManager) MyApp.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            Logger.w(TAG, "SensorManager is null");
            return;
        }

        List<Sensor> lists = mSensorManager.getSensorList(Sensor.TYPE_ALL);
        if (lists != null && lists.size() > 0) {
            for (Sensor sensor : lists) {
                if ((Sensor.TYPE_ACCELEROMETER == sensor.getType())) {
                    hasAccelerometerSensor = true;
                }else if ((Sensor.TYPE_ORIENTATION == sensor.getType())) {
                    hasOrientationSensor = true;
                }
            }
        }

        //获取加速度值传感器对象
        if (hasAccelerometerSensor) {
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (hasOrientationSensor) {
            mOrientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
    }


    /**
     * Creates the instance on first use and takes the lock only while it is still null.
     */
    public static SensorController getInstance() {
        if (mInstance == null) {
            synchronized (SensorController.class) {
                if (mInstance == null) {
                    mInstance = new SensorController();
                }
            }
        }
        return mInstance;
    }

    public void onStart() {
        if (mSensorManager == null) {
            return;
        }

        // Resetting to STATUS_NONE makes the first reading after a restart a fresh baseline,
        // rather than comparing it with values left from the previous session.
        restParams();
        if(hasAccelerometerSensor) {
            mSensorManager.registerListener(this,
                    mAccelerometerSensor
                    , SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (hasOrientationSensor) {
            mSensorManager.registerListener(this,
                    mOrientationSensor
                    , SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onStop() {
        if (mSensorManager == null) {
            return;
        }
        // Because listeners are cleared here, callers must register them again before the next
        // onStart to get callbacks.
        mCameraFocusListener = null;
        if (mOrientationChangeListeners != null) {
            mOrientationChangeListeners.clear();
            mOrientationChangeListeners = null;
        }
        mOrientationListener = null;
        mSensorManager.unregisterListener(this);
        if (mainHandler != null) {
            // Removes focus and orientation posts that are already queued, so none reach listeners
            // after stop.
            mainHandler.removeCallbacksAndMessages(null);
        }
        mHasOrientations = false;
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSensorChanged(final SensorEvent sensorEvent) {
        //传感器信息改变时执行该方法
        if (sensorEvent.sensor == null) {
            return;
        }
        final int sensorType = sensorEvent.sensor.getType();
        // The values are copied because the framework may reuse the event object after this call
        // returns, and the worker reads them later.
        final float[] values = sensorEvent.values.clone();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sensorType == Sensor.TYPE_ORIENTATION) {
                    //方向传感器
                    mOrientations = values;
                    onOrientationChanged(mOrientations);
                }

                if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                    calculateStatusAndFocus(values);

                    calculateOrientation(values);
                }
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //传感器精度发生改变时执行该方法
    }


    /**
     * Sends the three orientation-sensor values to the listener on the main thread. The listener
     * is checked again inside the runnable because onStop may null it in the meantime.
     */
    private void onOrientationChanged(final float[] values) {
        //手机空间角度变化回调
        if (mOrientationListener == null || mainHandler == null || values == null || values.length != 3) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOrientationListener != null) {
                    mOrientationListener.onOrientation(values[_DATA_X], values[_DATA_Y], values[_DATA_Z]);
                }
            }
        });
    }

    private void calculateStatusAndFocus(float[] values) {
        // Truncating to int hides small jitter: 9.7 and 9.2 both become 9.
        int x = (int) values[_DATA_X];
        int y = (int) values[_DATA_Y];
        int z = (int) values[_DATA_Z];
        long stamp = System.currentTimeMillis();
        //手机由移动变为静止并保持一段时间后触发对焦
        if (STATUE != STATUS_NONE) {
            //如果加速度值变化超过了1.4，说明手机发生了移动
            int px = Math.abs(mX - x);
            int py = Math.abs(mY - y);
            int pz = Math.abs(mZ - z);
            // Example: a previous reading of (0,9,3) and a new one of (1,8,2) differ by 1, 1 and
            // 1. The distance is about 1.73, which exceeds 1.4 and marks a move.
            double value = Math.sqrt(px * px + py * py + pz * pz);
            if (value > 1.4) {
                //移动
                STATUE = STATUS_MOVE;
            } else {
                //静止
                if (STATUE == STATUS_MOVE) {
                    // The first still sample after a move starts the settle timer. Its elapsed
                    // time is 0, so focus can only fire on a later still sample more than 100 ms
                    // afterwards.
                    lastStaticStamp = stamp;
                    canFocusIn = true;
                }
                if (canFocusIn) {
                    if (stamp - lastStaticStamp > FOCUS_DELAY_DURATION) {
                        canFocusIn = false;
                        if (mCameraFocusListener != null && mainHandler != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCameraFocusListener != null) {
                                        mCameraFocusListener.onFocus();
                                    }
                                }
                            });
                        }
                    }
                }
                STATUE = STATUS_STATIC;
            }
        } else {
            // First sample with no baseline: the time is recorded and the state is set to static,
            // with no focus.
            lastStaticStamp = stamp;
            STATUE = STATUS_STATIC;
        }

        mX = x;
        mY = y;
        mZ = z;
    }

    private void calculateOrientation(float[] values) {
        int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;

        // Negated to turn the accelerometer reading into a gravity direction in screen
        // coordinates.
        final float X = -values[_DATA_X];
        final float  Y = -values[_DATA_Y];
        final float  Z = -values[_DATA_Z];
        final float magnitude = X * X + Y * Y;
        // Don't trust the angle if the magnitude is small compared to the z value
        if (magnitude * 4 >= Z * Z) {
            final float OneEightyOverPi = 57.29577957855f;
            final float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
            // Example: raw values (9.8,0,0) give X=-9.8 and Y=0. atan2 then gives 180 degrees, and
            // 90-180=-90, which the loop below raises to 270.
            orientation = 90 - Math.round(angle);
            // normalize to 0 - 359 range
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
        }
        final int degreeFinal = orientation;
        // This snapshot only decides whether to post. The runnable reads the field again, so it
        // sees a list that onStop has set to null.
        final List<OrientationChangeListener> listeners = mOrientationChangeListeners;
        if (listeners != null && listeners.size() > 0 && mainHandler != null) {

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int degree = degreeFinal;
                    if (mOrientationChangeListeners == null) {
                        return;
                    }
                    for (OrientationChangeListener listener : mOrientationChangeListeners) {
                        // Snaps the angle to the nearest quarter turn. The bins are centred on 90,
                        // 180 and 270, and the 0 bin wraps across 360.
                        if (degree > 45 && degree < 135) {
                            listener.onOrientationChange(90);
                        } else if (degree > 135 && degree < 225) {
                            listener.onOrientationChange(180);
                        } else if (degree > 225 && degree < 315) {
                            listener.onOrientationChange(270);
                        } else if ((degree > 315 && degree < 360) || (degree > 0 && degree < 45)) {
                            //跨越0度的拐角处理
                            listener.onOrientationChange(0);
                        }
                    }
                }
            });

        }

    }

    /**
     * Clears only the motion-tracking state. Listeners and sensor registration are left as they
     * are.
     */
    private void restParams() {
        STATUE = STATUS_NONE;
        canFocusIn = false;
        mX = 0;
        mY = 0;
        mZ = 0;
    }


    /**
     * Only one focus listener is kept; a new one replaces the previous one.
     */
    public void setCameraFocusListener(CameraFocusListener listener) {
        mCameraFocusListener = listener;
    }


    public void setOrientationListener(OrientationChangeListener listener) {
        this.mOrientationListener = listener;
    }


    /**
     * The list is created lazily because onStop sets it to null. Duplicates are allowed, and each
     * entry gets its own callback.
     */
    public void addOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
        if (mOrientationChangeListeners == null) {
            mOrientationChangeListeners = new ArrayList<>();
        }
        mOrientationChangeListeners.add(orientationChangeListener);
    }

    /**
     * Called on the main thread once per move-then-settle cycle.
     */
    public interface CameraFocusListener {
        void onFocus();
    }


    /**
     * onOrientationChange receives snapped rotations. onOrientation receives raw
     * orientation-sensor angles when the listener is set with setOrientationListener, and does
     * nothing by default.
     */
    public interface OrientationChangeListener {
        void onOrientationChange(int orientation);

        default void onOrientation(double degreeX, double degreeY, double degreeZ) {

        }
    }
}
