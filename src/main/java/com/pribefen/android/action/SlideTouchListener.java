/*
 * Turns one touch sequence on a view into either a slide or a click. ACTION_DOWN records a
 * snapshot of time and position and zeroes the running displacement. Each ACTION_MOVE adds the
 * raw-pixel change since the previous event. ACTION_UP or ACTION_CANCEL records a second snapshot,
 * measures the straight-line displacement, and then either passes both snapshots to slideCallback
 * or calls performClick on the view. The snapshot arrays and totals are shared fields reused by
 * every gesture, and slideCallback must be assigned before a gesture ends beyond the first
 * threshold.
 */
package com.pribefen.android.action;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pribefen.android.utils.ScreenUtil;

/**
 * 滑动事件
 */
public final class SlideTouchListener implements View.OnTouchListener {

    /**
     * Both arrays use the same eight slots: [0] and [1] hold the event time in milliseconds,
     * [2]/[3] the view's left/top in its parent plus the touch offset, [4]/[5] the offset inside
     * the view, and [6]/[7] that offset converted by ScreenUtil.px2dip. They are overwritten in
     * place on each gesture, so a callback that keeps the references sees later values.
     */
    public final String[] downSnapshot = new String[8];
    public final String[] upSnapshot = new String[8];
    /**
     * Ascending distance bounds in pixels; only index 0 changes the outcome, because every band
     * above it calls onSlide.
     */
    public int[] distanceThresholds = new int[]{50,100,150};

    /**
     * Raw screen coordinates of the previous event, truncated to whole pixels by the int casts.
     */
    public float lastRawX;
    public float lastRawY;

    /**
     * The sum of per-move deltas telescopes to the last move position minus the down position.
     * Moving right 80 px and back left 80 px therefore leaves 0 and ends as a click.
     */
    public float totalDx;
    public float totalDy;

    public SlideCallback slideCallback;

    /**
     * The given array replaces the default only when it has exactly three entries; it is kept by
     * reference, not copied.
     */
    public SlideTouchListener(int[] distanceThresholds) {
        if(distanceThresholds != null && distanceThresholds.length == 3) {
            this.distanceThresholds = distanceThresholds;
        }
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Context context = v.getContext();
            Log.d("SlideOnTouchListener", " ACTION_DOWN ");
            float xInView = event.getX(); // view内部x坐标
            float yInView = event.getY(); // view内部y坐标

            int left = v.getLeft();
            int top = v.getTop();

            float xInScreen = left + xInView;
            float yInScreen = top + yInView;

            downSnapshot[0] = String.valueOf(System.currentTimeMillis()); // 手指按下屏幕时间戳（毫秒）
            downSnapshot[1] = String.valueOf(System.currentTimeMillis());
            downSnapshot[2] = String.valueOf((int) xInScreen);
            downSnapshot[3] = String.valueOf((int) yInScreen);
            downSnapshot[4] = String.valueOf((int) xInView);
            downSnapshot[5] = String.valueOf((int) yInView);
            downSnapshot[6] = String.valueOf(ScreenUtil.px2dip(context, xInView)); // 按下x坐标
            downSnapshot[7] = String.valueOf(ScreenUtil.px2dip(context, yInView)); // 按下y坐标

            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            totalDx = 0f;
            totalDy = 0f;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            final float currentRawX = (int) event.getRawX();
            final float currentRawY = (int) event.getRawY();
            final float dx = currentRawX - lastRawX;
            final float dy = currentRawY - lastRawY;
            lastRawX = currentRawX;
            lastRawY = currentRawY;
            totalDx += dx;
            totalDy += dy;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The distance uses only the accumulated move deltas; the UP/CANCEL event's own raw
            // position is not added. Example with the defaults: totals 30 and 40 give 50, which is
            // not above 50, so the gesture counts as a click. Totals 31 and 40 give about 50.6 and
            // reach onSlide.
            double sumDistance = Math.sqrt(totalDx * totalDx + totalDy * totalDy);

            Context context = v.getContext();
            float xInView = event.getX(); // view内部x坐标
            float yInView = event.getY(); // view内部y坐标

            int left = v.getLeft();
            int top = v.getTop();

            float xInScreen = left + xInView;
            float yInScreen = top + yInView;

            upSnapshot[0] = String.valueOf(System.currentTimeMillis()); // 手指抬起屏幕时间戳（毫秒）
            upSnapshot[1] = String.valueOf(System.currentTimeMillis());
            upSnapshot[2] = String.valueOf((int) xInScreen);
            upSnapshot[3] = String.valueOf((int) yInScreen);
            upSnapshot[4] = String.valueOf((int) xInView);
            upSnapshot[5] = String.valueOf((int) yInView);
            upSnapshot[6] = String.valueOf(ScreenUtil.px2dip(context, xInView)); // 抬起x坐标
            upSnapshot[7] = String.valueOf(ScreenUtil.px2dip(context, yInView)); // 抬起y坐标

            Log.d("SlideOnTouchListener", " Slide ACTION_" + (event.getAction() == MotionEvent.ACTION_UP ? "UP" : "CANCEL") + " " + sumDistance);
            if (sumDistance > distanceThresholds[0] && sumDistance <= distanceThresholds[1]) {
                slideCallback.onSlide(downSnapshot, upSnapshot);
            } else if (sumDistance > distanceThresholds[1] && sumDistance <= distanceThresholds[2]) {
                slideCallback.onSlide(downSnapshot, upSnapshot);
            } else if(sumDistance > distanceThresholds[2]){
                slideCallback.onSlide(downSnapshot, upSnapshot);
            } else {  //点击
                v.performClick();
            }
        }
        // Returning true for every action keeps this view receiving the rest of the gesture, so
        // MOVE and UP events arrive here.
        return true;
    }

    public interface SlideCallback {
        void onSlide(String[] downSnapshot, String[] upSnapshot);
    }
}
