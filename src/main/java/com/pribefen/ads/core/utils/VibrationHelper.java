/*
 * Drives the device vibrator for callers identified by an owner string, with all shared state in
 * static fields guarded by one lock. vibrate rejects negative input, maps zero to a 100-intensity,
 * 20 ms default, clamps both values and enforces a 30 ms gap between starts. It then plays a
 * predefined click for the default case on API 29+, a one-shot with amplitude on API 26+ where
 * supported, or an on/off pattern from buildWaveform. The recorded owner and end time let cancel
 * ignore another owner's cancel while a vibration is still running, and the service, permission
 * and amplitude support are each looked up once and cached.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import com.pribefen.ads.zd.base.AppContext;

/**
 * 触感控制，震动工具
 */
public class VibrationHelper {

    /**
     * vibrate and cancel synchronize on this; getVibrator and the cached checks rely on being
     * called from inside vibrate's block.
     */
    public static final Object lock = new Object();
    /**
     * Filled lazily by getVibrator; cancel reads it directly, so nothing is cancelled before a
     * vibrate has obtained the service.
     */
    public static volatile Vibrator vibrator;
    public static String owner;
    /**
     * Null until first checked; once set it is never queried again, so a denied result makes
     * getVibrator return null from then on.
     */
    public static Boolean vibratePermitted;
    public static Boolean amplitudeControlSupported;

    /**
     * elapsedRealtime of the last started vibration; rejected calls leave it unchanged.
     */
    public static long lastVibrateTime;
    /**
     * lastVibrateTime plus the clamped duration; cancel resets it to 0 so the next cancel from any
     * owner passes.
     */
    public static long vibrateEndTime;

    /**
     * @param owner     识别震动归属
     * @param intensity [1,100]震动强度，设置为 0 表示使用系统默认震动方式，负数无效
     * @param duration  >=0震动时长，设置为 0 表示使用系统默认震动方式，负数无效
     * @return 是否已发起震动
     */
    public static boolean vibrate(String owner, int intensity, long duration) {
        try {
            synchronized (lock) {
                if (intensity < 0 || duration < 0) {
                    LogUtil.dev("s2", "vibrate, invalid param. intensity=" + intensity + ", duration=" + duration);
                    return false;
                }

                // 0 表示使用系统默认震动方式
                boolean systemDefault = false;
                // Negatives were rejected above, so this is exactly the zero case: intensity 0
                // with duration 500, or intensity 40 with duration 0, both become 100 and 20 ms.
                if (intensity < 1 || duration == 0) {
                    intensity = 100;
                    duration = 20;
                    systemDefault = true;
                }
                //限制取值范围
                if (intensity > 100) intensity = 100;
                // Clamping happens before the end time is recorded, so a request for 1500 ms is
                // stored as ending 1000 ms after now.
                if (duration > 1000) duration = 1000;
                long now = SystemClock.elapsedRealtime();
                //两次震动之间至少间隔 30ms
                long minInterval = 30;
                // Example: last start at 1000, now 1020 gives a gap of 20, under 30, so the call
                // is refused.
                if (now - lastVibrateTime < minInterval) {
                    LogUtil.dev("s2", "vibrate, too frequent, ignored. owner=" + owner);
                    return false;
                }
                Vibrator vibrator = getVibrator();
                if (vibrator == null) {
                    LogUtil.dev("s2", "vibrate, can not get vibrator service");
                    return false;
                }
                if (!vibrator.hasVibrator()) {
                    LogUtil.dev("s2", "vibrate, device does not support vibrate, hasVibrator=false");
                    return false;
                }
                //使用系统默认震动效果
                if (systemDefault && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 不支持强度控制时，通过分段震动来模拟强度
                    if (hasAmplitudeControl(vibrator)) { //支持强度调节
                        // Maps 1..100 onto the 1..255 amplitude range: intensity 50 gives 127.5,
                        // rounded to 128; intensity 1 gives 2.55, rounded to 3.
                        int amplitude = Math.round(255 * intensity / 100f);
                        if (amplitude < 1) {
                            amplitude = 1;
                        } else if (amplitude > 255) {
                            amplitude = 255;
                        }
                        vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude));
                    } else {
                        long[] pattern = buildWaveform(intensity, duration);
                        // A repeat index of -1 plays the pattern once.
                        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
                    }
                } else {
                    long[] pattern = buildWaveform(intensity, duration);
                    vibrator.vibrate(pattern, -1);
                }
                // Reached only after a vibration was issued, so the gap check and owner tracking
                // see only real starts.
                lastVibrateTime = now;
                vibrateEndTime = now + duration;
                VibrationHelper.owner = owner;
                LogUtil.dev("s2", "vibrate, owner=" + owner + ", intensity=" + intensity + ", duration=" + duration
                        + ", systemDefault=" + systemDefault + ", amplitudeControl=" + amplitudeControlSupported);
                return true;
            }
        } catch (Throwable e) {
            LogUtil.e("s2", "vibrate error", e);
            return false;
        }
    }

    /**
     * @param owner 识别震动归属，不匹配最后一个震动且震动尚未结束时，忽略取消
     */
    public static void cancel(String owner) {
        try {
            synchronized (lock) {
                // A null or empty owner never matches, so it can cancel only after the current
                // vibration's end time.
                boolean matchOwner = !TextUtils.isEmpty(owner) && owner.equals(VibrationHelper.owner);
                if (!matchOwner) {//震动尚未结束时，忽略不同 owner 的取消
                    long now = SystemClock.elapsedRealtime();
                    // Example: owner A's vibration ends at 5000; owner B cancelling at 4900 is
                    // ignored, while at 5000 or later it proceeds.
                    if (now < vibrateEndTime) {
                        LogUtil.dev("s2", "cancel, vibrating by another owner=" + VibrationHelper.owner + ", ignored. owner=" + owner);
                        return;
                    }
                }
                try {
                    Vibrator current = vibrator;
                    if (current != null) {
                        current.cancel();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // State is reset even when no vibrator was available to cancel.
                vibrateEndTime = 0;
                VibrationHelper.owner = null;
            }
        } catch (Throwable e) {
            LogUtil.e("s2", "cancel error", e);
        }
    }

    public static Vibrator getVibrator() {
        if (vibrator != null) {
            return vibrator;
        }
        Context ctx = AppContext.getContext();
        if (ctx == null) {
            LogUtil.dev("s2", "getVibrator, context is null");
            return null;
        }
        if (!hasVibratePermission(ctx)) {
            LogUtil.dev("s2", "getVibrator, VIBRATE permission is not declared by host app");
            return null;
        }
        // A null service result is stored too, leaving the field null so the next call asks again.
        vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        return vibrator;
    }

    public static boolean hasVibratePermission(Context context) {
        Boolean cached = vibratePermitted;
        if (cached != null) return cached;
        boolean permitted;
        try {
            // Any failure or denial is cached as false by the lines below.
            int result = context.checkCallingOrSelfPermission("android.permission.VIBRATE");
            permitted = result == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            //查询失败视为没有权限
            permitted = false;
        }
        vibratePermitted = permitted;
        return permitted;
    }

    public static boolean hasAmplitudeControl(Vibrator vibrator) {
        Boolean cached = amplitudeControlSupported;
        if (cached != null) return cached;
        boolean supported = false;
        try {
            // Only called from the API 26+ branch of vibrate.
            supported = vibrator.hasAmplitudeControl();
        } catch (Throwable e) {
            //查询失败视为不支持
        }
        amplitudeControlSupported = supported;
        return supported;
    }

    //通过分段的震动与间隔来模拟不同强度的震动
    public static long[] buildWaveform(int intensity, long duration) {
        long unitVibrateDuration = 50; //单次震动的基准时长
        //强度较高或时长较短时直接连续震动
        if (intensity >= 85 || duration < unitVibrateDuration * 2) {
            return new long[]{0, duration};
        }
        // attempt 为最多分成几次震动
        int attempt = (int) (duration / unitVibrateDuration);
        if (attempt > 20) { //次数太多就增大1次震动时长
            attempt = 20;
        }

        unitVibrateDuration = duration / attempt; //每段的总时长
        //每段最少震动 8ms
        long minInterval = 8;
        // Example: intensity 50 and 500 ms give 10 segments of 50 ms, each 25 on and 25 off;
        // intensity 10 and 1000 ms give 5, raised to 8 on and 42 off.
        long vibrateTime = unitVibrateDuration * intensity / 100;
        if (vibrateTime < minInterval) {
            vibrateTime = minInterval;
        }
        long noVibrateTime = unitVibrateDuration - vibrateTime;
        long[] res = new long[1 + (2 * attempt)];//起始为0，立即开始震动
        res[0] = 0;
        for (int i = 0; i < attempt; i++) {
            res[i * 2 + 1] = vibrateTime; //震动时长
            res[i * 2 + 2] = noVibrateTime; //不振动时长
        }
        // Ends the pattern right after the last on-period, so for 50 and 500 ms the result is
        // {0,25,25,...,25,0} with 21 entries and 475 ms in total.
        res[res.length - 1] = 0; //最后一个固定为0
        return res;
    }
}
