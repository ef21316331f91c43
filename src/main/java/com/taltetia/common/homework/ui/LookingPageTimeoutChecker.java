/*
 * Runnable that checks whether the activity has timed the current page for more than ten seconds
 * and, if today's long-view record for the book is not stored yet, posts it. It reads
 * mStartTimeForLookingPage and mLookingPage, which clearTiming resets to 0 and -1, so cleared
 * timing returns at once.
 */
package com.taltetia.common.homework.ui;

import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;

class LookingPageTimeoutChecker implements Runnable {
    final HomeworkDetection2Activity activity;

    LookingPageTimeoutChecker(final HomeworkDetection2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }
        if (activity.mStartTimeForLookingPage == 0) {
            return;
        }
        if (Math.abs(System.currentTimeMillis() - activity.mStartTimeForLookingPage) > 10000L) {
            Logger.d("超过10秒!判断是否需要提交数据。page=" + activity.mLookingPage);
            if (!activity.hasPostedRecordMore10s()) {
                Logger.d("未提交过,准备提交!");
                activity.postMtjRecordMore10s();
            } else {
                Logger.d("提交过了,忽略");
                if(activity.mLookingPage != 0){
                    activity.mHasPosted = true;
                }
            }
        }
    }
}
