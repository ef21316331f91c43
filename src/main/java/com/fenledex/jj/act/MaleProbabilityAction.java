/*
 * Writes gender.male into the dialog TextView as a percentage through translate, so 0.5 shows
 * "男性概率:50.0%". The color test is strict: only a value above 0.5 gets mRightColor, and exactly 0.5
 * gets mErrorColor.
 */
package com.fenledex.jj.act;

import android.widget.TextView;

import com.fenledex.jj.newutils.HumanAgeDetector;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;

class MaleProbabilityAction implements CustomDialogBuilder.ViewAction<TextView> {

    final SelfSettingNewActivity activity;
    final HumanAgeDetector.Gender gender;

    MaleProbabilityAction(final SelfSettingNewActivity activity, final HumanAgeDetector.Gender gender) {
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    public void call(TextView tv) {
        tv.setText("男性概率:" + activity.translate(gender.male) + "%");
        tv.setTextColor(gender.male > 0.5F ? activity.mRightColor : activity.mErrorColor);
    }
}
