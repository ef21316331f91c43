/*
 * Advances an ArcProgress by 10 per tick through the activity's shared progressNum and posts each
 * update to the UI thread. Once progressNum reaches the bar's max, it cancels itself and the
 * activity's mTimer and ends the run; the caller schedules it and sets the max.
 */
package com.fenledex.jj.act;

import com.fenledex.jj.widget.circleseekbar.ArcProgress;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    private final ActivityBookGenDuDetail activity;
    private final ArcProgress progress;

    ProgressTimerTask(final ActivityBookGenDuDetail activity, final ArcProgress progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {

        if (activity.progressNum >= progress.getMax()) {
            cancel();
            activity.isRunning = false;
            activity.setRunningState(false);
            activity.mTimer.cancel();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressNum += 10;
                progress.setProgress(activity.progressNum);
            }
        });
    }
}
