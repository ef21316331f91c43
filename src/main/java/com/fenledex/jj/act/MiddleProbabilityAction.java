/*
 * Writes the middle-age probability into the dialog TextView as a percentage via translate. The
 * text gets mRightColor when middle equals the maximum of child, middle and old, ties included,
 * and mErrorColor otherwise. Example: middle 0.5, child 0.3, old 0.2 shows "中年人概率:50.0%" in the
 * right color.
 */
package com.fenledex.jj.act;

import android.widget.TextView;

import com.fenledex.jj.newutils.HumanAgeDetector;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;

class MiddleProbabilityAction implements CustomDialogBuilder.ViewAction<TextView> {

    final SelfSettingNewActivity activity;
    final HumanAgeDetector.Age age;

    MiddleProbabilityAction(final SelfSettingNewActivity activity, final HumanAgeDetector.Age age) {
        this.activity = activity;
        this.age = age;
    }

    @Override
    public void call(TextView tv) {
        tv.setText("中年人概率:" + activity.translate(age.middle) + "%");
        boolean status = Math.max(Math.max(age.child, age.middle), age.old) == age.middle;
        tv.setTextColor(status ? activity.mRightColor : activity.mErrorColor);
    }
}
