/*
 * Detects a twist of the device from the rotation-vector sensor and reports it through
 * ActionManager's callback. start resets state and registers for events at the fastest rate.
 * onSensorChanged uses an event only when more than 50 ms have passed since the last used one and
 * keeps a short window of quaternion samples. Once the largest signed rotation against a reference
 * pose exceeds degreeThreshold, it feeds the sign into TwistState, which decides when a twist is
 * complete, and dispatchTwist then sends pitch, roll and azimuth. twistPending blocks further
 * judging until three consecutive small steps, and stop unregisters and clears the state.
 */
package com.pribefen.android.action;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.pribefen.android.libs.net.UrlConst;
import com.pribefen.android.utils.YFLog;

import java.util.ArrayDeque;
import java.util.Random;

public final class TwistSensorListener implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor rotationSensor;
    /**
     * Absolute angle in degrees that the windowed rotation must exceed before a direction is
     * judged; it also scales the settle limit in pendingTwistReset.
     */
    public float degreeThreshold = 20f;
    public float originAzimuth = 0;
    /**
     * Cleared when one used step turns more than 100°. The next threshold crossing is then skipped
     * without a judgement, and this flag is set again.
     */
    public boolean armed = true;

    public long originRoll;

    /**
     * Set after a confirmed judgement in single-direction mode. While it is true,
     * pendingTwistReset consumes each sample until twistCount reaches 3 consecutive settled steps.
     */
    public boolean twistPending;
    public int twistCount;

    /**
     * lastQuaternion is the pose of the last used sample, used for the per-step angle.
     * originQuaternion is the pose locked at the first judged direction in two-direction mode.
     */
    public float[] lastQuaternion;
    public float[] originQuaternion;

    public final SampleWindow sampleWindow = new SampleWindow();

    public final ActionHost host;
    public long lastSampleTime = 0;

    public static final class SensorSample {
        public final long timestampNs;   // 传感器时间戳（纳秒）
        public final float[] values;     // 四元数

        public SensorSample(long ts, float[] v) {
            timestampNs = ts;
            values = v;
        }
    }

    public final class SampleWindow {
        public final ArrayDeque<SensorSample> samples = new ArrayDeque<>();

        /**
         * Samples older than 500 ms before the newest are dropped only while more than MAX_COUNT
         * remain, and a judgement needs at least 100 ms between the first and last sample.
         */
        private static final long MAX_DURATION_NS = 500_000_000;  // 500ms
        private static final long MIN_SPAN_NS = 100_000_000;   // 100ms
        private static final int  MAX_COUNT = 2;

        public void reset() {
            samples.clear();
        }
    }

    public final TwistState twistState = new TwistState();

    public interface ActionHost {
    }

    public TwistSensorListener() {
        host = ((ActionManager.Holder) null).instance;
    }

    /**
     * Returns false only when the device has no rotation-vector sensor. If a sensor is already
     * held, the state is reset, no second registration happens and the method returns true.
     * originAzimuth and originRoll are left as they were; stop clears them.
     */
    public boolean start(SensorManager sensorManager) {
        twistState.startTimestamp = 0L;
        twistState.directionChanged = false;
        twistState.triggered = false;
        originQuaternion = null;
        if (UrlConst.isTestEnv()) {
            YFLog.debug("ActionHelper onSensorChanged twist origin reset, reason:" + "start");
        }
        sampleWindow.reset();
        twistPending = false;
        twistCount = 0;
        lastQuaternion = null;
        lastSampleTime = 0;
        twistState.direction = -1;
        twistState.lastDirection = -1;
        armed = true;
        if (rotationSensor == null) {
            //获取sensor 对象
            rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (rotationSensor != null) {
                //注册监听
                TwistSensorListener.this.sensorManager = sensorManager;
                sensorManager.registerListener(TwistSensorListener.this, rotationSensor, SensorManager.SENSOR_DELAY_FASTEST);
            } else {
                YFLog.error("Device does not support TYPE_ROTATION_VECTOR sensor");
            }

            return rotationSensor != null;
        }
        return true;
    }

    /**
     * Unregisters only if a sensor was obtained, then clears every field that start resets, plus
     * the azimuth and roll origins.
     */
    public void stop() {
        if (rotationSensor != null) {
            if (sensorManager != null) {
                sensorManager.unregisterListener(this, rotationSensor);
            }
            sensorManager = null;
            rotationSensor = null;
        }
        twistPending = false;
        twistCount = 0;
        originQuaternion = null;
        if (UrlConst.isTestEnv()) {
            YFLog.debug("ActionHelper onSensorChanged twist origin reset, reason:" + "stop");
        }
        originAzimuth = 0;
        originRoll = 0;
        lastSampleTime = 0;
        lastQuaternion = null;
        sampleWindow.reset();
        twistState.direction = -1;
        twistState.lastDirection = -1;
        twistState.startTimestamp = 0;
        twistState.directionChanged = false;
        twistState.triggered = false;
    }

    /**
     * 精度发生变化时执行的方法
     * 根据实际开发需求实现该方法
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 当sensor的值更改时执行的方法
     * 实现控制转向的关键方法
     */
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {

            // getOrientation fills azimuth, pitch and roll in radians. They are rounded to whole
            // degrees below and are only stored or passed on to dispatchTwist.
            float[] rotationMatrix = new float[9];
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            float[] eulerAngles = new float[3];
            SensorManager.getOrientation(rotationMatrix, eulerAngles);

            // 转为角度
            // 四舍五入保留整数
            long azimuth = Math.round(Math.toDegrees(eulerAngles[0])); // 方位角
            long pitch = Math.round(Math.toDegrees(eulerAngles[1])); // 俯仰角
            long roll = Math.round(Math.toDegrees(eulerAngles[2])); // 横滚角

            // 获取四元数
            float[] quaternion = new float[4];
            SensorManager.getQuaternionFromVector(quaternion, event.values);

            // Checked on every event before the 50 ms gate. A twist whose direction was locked
            // earlier therefore completes as soon as windowMs has passed, without another
            // threshold crossing.
            boolean confirmed = detectTwist(event, twistState);

            if (confirmed) {
                // 触发动作回调
                dispatchTwist(twistState.lastDirection, pitch, roll, azimuth);
                return;
            }

            if(originAzimuth == 0) {
                originAzimuth = azimuth;
            }
            if(originRoll == 0) {
                originRoll = roll;
            }

            // The first event only sets the clock: the difference is then 0, so that event is
            // dropped.
            if(lastSampleTime == 0) {
                lastSampleTime = System.currentTimeMillis();
            }

            if(System.currentTimeMillis() - lastSampleTime <= 50) {   //避免采样频繁
                return;
            }
            lastSampleTime = System.currentTimeMillis();

            // 与上一次采样之间的旋转角度
            double deltaAngle = lastQuaternion == null ? 0 : 2 * Math.acos(Math.min(1.0, Math.max(-1.0, Math.abs(dotProduct(lastQuaternion, quaternion)))));
            deltaAngle = Math.toDegrees(deltaAngle);
            if (pendingTwistReset(deltaAngle, quaternion, azimuth, roll)) return;

            // 采样窗口跨度不足时只更新当前姿态
            if (!collectSample(sampleWindow, event, quaternion)) {
                originAzimuth = azimuth;
                originRoll = roll;
                lastQuaternion = quaternion;
                return;
            }

            float[] referenceQuaternion = getReferenceQuaternion();
            double totalDelta = getMaxDelta(sampleWindow, referenceQuaternion);

            // 角速度过大时本轮不判定方向
            if (deltaAngle > 100) {
                armed = false;
            }

            // 在旧采样基准下完成本次判定后，再更新当前姿态
            originAzimuth = azimuth;
            originRoll = roll;
            lastQuaternion = quaternion;

            // 角度变化超过阈值后，再执行方向判断。
            if (Math.abs(totalDelta) > degreeThreshold) {
                if (armed) {
                    boolean confirmed1 = detectTwistFinal(event, totalDelta, roll, azimuth, pitch, referenceQuaternion);

                    // Pending mode is entered only in single-direction mode. In two-direction mode
                    // the locked originQuaternion keeps later windows measured from the same start
                    // pose.
                    twistPending = confirmed1 && twistState.singleDirection;
                    twistCount = 0;
                }
                armed = true;
                sampleWindow.reset();
            }
        }
    }

    private float dotProduct(float[] first, float[] second) {
        return first[0] * second[0] + first[1] * second[1] + first[2] * second[2] + first[3] * second[3];
    }

    /**
     * 记录采样，并返回窗口跨度是否足够进行判定
     */
    private boolean collectSample(SampleWindow sampleWindow, SensorEvent event, float[] quaternion) {
        // 只记录最近一小段时间窗口，避免旧姿态长期参与判定
        sampleWindow.samples.addLast(new SensorSample(event.timestamp, quaternion.clone()));
        long windowStartNs = event.timestamp - SampleWindow.MAX_DURATION_NS;
        // Pruning stops while only two samples remain, so the span check can still use a pose
        // older than 500 ms. Example: samples at 0, 60 and 120 ms give a 120 ms span and return
        // true; samples at 0 and 60 ms alone give false.
        while (sampleWindow.samples.size() > SampleWindow.MAX_COUNT && sampleWindow.samples.peekFirst().timestampNs < windowStartNs) {
            sampleWindow.samples.removeFirst();
        }
        return sampleWindow.samples.size() >= 2
                && sampleWindow.samples.peekLast().timestampNs - sampleWindow.samples.peekFirst().timestampNs >= SampleWindow.MIN_SPAN_NS;
    }

    /**
     * 单向模式或尚未锁定起点时以窗口内最早一帧为基准，否则以锁定的起点姿态为基准
     */
    private float[] getReferenceQuaternion() {
        float[] referenceQuaternion = originQuaternion;
        if (twistState.singleDirection || referenceQuaternion == null) {
            // Null only for an empty window; after collectSample returns true the window holds at
            // least two samples.
            referenceQuaternion = sampleWindow.samples.isEmpty() ? null : sampleWindow.samples.peekFirst().values;
        }
        return referenceQuaternion;
    }

    private double getMaxDelta(SampleWindow sampleWindow, float[] referenceQ) {
        // 取窗口内相对基准姿态角度变化绝对值最大的一帧
        double totalDelta = 0f;
        for (SensorSample sample : sampleWindow.samples) {
            float[] calcQuaternion = sample.values;
            double angleDelta = getAngleDelta(referenceQ, calcQuaternion);

            if (Math.abs(angleDelta) > Math.abs(totalDelta)) {
                totalDelta = angleDelta;
            }
        }

        return totalDelta;
    }

    private boolean pendingTwistReset(double deltaAngle, float[] quaternion, long azimuth, long roll) {
        if (twistPending) {
            // 侧翻檢測中：繼續監控角速度直到回正
            // 連續 3 次角速度回正才認定復原
            boolean angularSettled = deltaAngle <= Math.max(2, degreeThreshold * 0.2);
            if (angularSettled) {
                twistCount++;
                if (twistCount >= 3) {
                    twistPending = false;
                    twistCount = 0;
                    sampleWindow.reset();
                }
            } else {
                twistCount = 0;
            }
            originAzimuth = azimuth;
            originRoll = roll;
            lastQuaternion = quaternion;
            return true;
        }
        return false;
    }

    private boolean detectTwist(SensorEvent event, TwistState s) {
        // Complete when a direction is locked, the state is not yet triggered, either
        // single-direction mode is on or a reversal has been seen, and at least windowMs
        // milliseconds have passed since the lock, converted to sensor nanoseconds. Example:
        // windowMs 300 with a lock at event time T needs an event at T + 300 000 000 ns or later.
        boolean satisfied = !s.triggered && s.direction != -1 && (s.singleDirection || s.directionChanged) &&
                event.timestamp - s.startTimestamp >= s.windowMs * 1_000_000L;
        // 角度满足时，再判断是否满足动作时长。
        if (satisfied) {
            // Stays true until start or stop clears it, so at most one twist is dispatched per
            // start.
            s.triggered = true;
        }
        return satisfied;
    }

    private boolean detectTwistFinal(SensorEvent event, double deltaAngle, long roll, long azimuth, long pitch, float[] referenceQuaternion) {
        int direction0 = -1;
        // A zero change leaves -1, which the caller treats as no direction.
        if (deltaAngle < 0) {
            direction0 = 0;
        } else if (deltaAngle > 0) {
            direction0 = 1;
        }

        return detectTwist(direction0, deltaAngle, event, roll, azimuth, pitch, referenceQuaternion);
    }

    private double getAngleDelta(float[] referenceQ, float[] calcQuaternion) {
        double totalDelta;
        float dotProduct = referenceQ[0] * calcQuaternion[0] +
                referenceQ[1] * calcQuaternion[1] +
                referenceQ[2] * calcQuaternion[2] +
                referenceQ[3] * calcQuaternion[3];

        float crossTerm = referenceQ[1] * calcQuaternion[3] +
                referenceQ[0] * calcQuaternion[2] -
                referenceQ[2] * calcQuaternion[0] -
                referenceQ[3] * calcQuaternion[1];

        // Twice the atan2 of crossTerm and dot gives a signed rotation angle whose sign comes from
        // crossTerm, and wrapping keeps it within [-180, 180]. Example: dot cos 15° and cross sin
        // 15° give 30°; a raw 340° becomes -20°.
        totalDelta = 2 * Math.atan2(crossTerm, dotProduct);
        totalDelta = Math.toDegrees(totalDelta);
        if (totalDelta > 180) {
            totalDelta -= 360;
        } else if (totalDelta < -180) {
            totalDelta += 360;
        }
        return totalDelta;
    }

    /**
     * 最终确认翻转方向
     *
     * @param event               传感器事件对象
     * @param deltaAngle          相对基准姿态的角度变化
     * @param roll                滚转角
     * @param referenceQuaternion 本次判定使用的基准姿态
     * @return 是否成功检测到有效翻转
     */
    private boolean detectTwist(int direction1, double deltaAngle, SensorEvent event, long roll, long azimuth, long pitch, float[] referenceQuaternion) {
        // 判定前是否已锁定动作起点
        boolean originLocked = !twistState.singleDirection && twistState.direction != -1;
        boolean satisfied = direction1 >= 0 && detectTwist(twistState, direction1, event);
        if (UrlConst.isTestEnv() && (!originLocked || satisfied)) {
            YFLog.debug("ActionHelper onSensorChanged twist direction satisfied:" + direction1 + ", roll:" + roll + ", delta:" + deltaAngle + ", degree:" + degreeThreshold);
        }

        // 本次判定刚锁定动作起点时，记录起点姿态
        if (!originLocked && !twistState.singleDirection && twistState.direction != -1) {
            originQuaternion = referenceQuaternion.clone();

            if (UrlConst.isTestEnv()) {
                YFLog.debug("ActionHelper onSensorChanged twist origin satisfied");
            }
        }

        if (satisfied) {
            dispatchTwist(direction1, pitch, roll, azimuth);
        }
        return satisfied;
    }

    private boolean detectTwist(TwistState s, int direction1, SensorEvent event) {
        if (s.triggered) {
            return false;
        }
        if (s.direction == -1) {
            // 动作起点在达到起始角度时锁定
            s.direction = direction1;
            s.startTimestamp = event.timestamp;
            s.lastDirection = direction1;
        } else if (direction1 != s.direction) {
            // 记录摇头方向
            s.directionChanged = true;
            s.lastDirection = direction1;
        }

        return detectTwist(event, s);
    }

    private void dispatchTwist(int direction, long pitch, long roll, long azimuth) {
        String[] params = new String[6];
        try {
            // params[0] is a random integer from 800 to 3000 inclusive, because nextInt(2201)
            // yields 0 to 2200. Slots 4 and 5 stay null, and the direction argument is only
            // logged.
            params[0] = String.valueOf(new Random().nextInt(2201) + 800);
            params[1] = String.valueOf((int) pitch);
            params[2] = String.valueOf((int) roll);
            params[3] = String.valueOf((int) azimuth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // host is cast to ActionManager here. Its callback is read on each dispatch and skipped
        // when null.
        ActionManager manager = (ActionManager) host;
        YFLog.debug("ActionManager action hearTwist " + direction);
        YFLog.debug("action setAction ");
        ActionManager.ActionCallback callback = manager.actionCallback;
        if (callback != null) {
            callback.onAction(2, params);
        }
    }
}
