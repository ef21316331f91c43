/*
 * Writes the female probability into the dialog TextView, computed as 1 minus gender.male and run
 * through translate, so male 0.25 shows "女性概率:75.0%". The color is chosen from gender.female
 * instead, and only a value strictly above 0.5 gets mRightColor.
 */
package com.fenledex.jj.act;

import android.widget.TextView;

import com.fenledex.jj.newutils.HumanAgeDetector;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;

class FemaleProbabilityAction implements CustomDialogBuilder.ViewAction<TextView> {

    final SelfSettingNewActivity activity;
    final HumanAgeDetector.Gender gender;

    FemaleProbabilityAction(final SelfSettingNewActivity activity, final HumanAgeDetector.Gender gender) {
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    public void call(TextView tv) {
        tv.setText("女性概率:" + activity.translate((1 - gender.male)) + "%");
        tv.setTextColor(gender.female > 0.5F ? activity.mRightColor : activity.mErrorColor);
    }
}
