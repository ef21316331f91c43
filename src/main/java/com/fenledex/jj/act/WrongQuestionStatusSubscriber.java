/*
 * Receives whether one question is already in the wrong-question list. It hides the activity's add
 * button if so and shows it otherwise, then records the result in mCuotiStatus under the id given
 * at construction. Errors leave everything unchanged.
 */
package com.fenledex.jj.act;

import android.view.View;

import com.fenledex.jj.base.CommonSubscriber;

class WrongQuestionStatusSubscriber extends CommonSubscriber<Boolean> {
    final HomeworkQuestionDetailActivity activity;
    final String cuotiId;

    WrongQuestionStatusSubscriber(HomeworkQuestionDetailActivity activity, String cuotiId) {
        this.activity = activity;
        this.cuotiId = cuotiId;
    }

    @Override
    protected void success(Boolean added) {
        if (added) {
            activity.mTvAddWrongQuestion.setVisibility(View.GONE);
        } else {
            activity.mTvAddWrongQuestion.setVisibility(View.VISIBLE);
        }
        activity.mCuotiStatus.put(cuotiId, added);
    }

    @Override
    protected void error(Throwable e) {
    }
}
