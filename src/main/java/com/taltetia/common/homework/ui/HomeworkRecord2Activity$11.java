/*
 * Receives the homework record list for HomeworkRecord2Activity: on success it stores and shows
 * the list and hides the error view, on failure it shows the message and leaves the error view as
 * it is. Both paths hide the loading indicator.
 */
package com.taltetia.common.homework.ui;

import android.view.View;

import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.interf.OnRequestListener;

import java.util.List;

class HomeworkRecord2Activity$11 implements OnRequestListener<List<HomeworkRecord>> {
    final HomeworkRecord2Activity activity;

    HomeworkRecord2Activity$11(final HomeworkRecord2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<HomeworkRecord> result) {
        activity.mHomeworkRecords = result;
        activity.initHomeworkList(result);
        activity.mVMyHomeworkError.setVisibility(View.GONE);
        activity.hideLoading();
    }

    @Override
    public void onFailure(String message) {
        ToastUtil.toastCS(message, false);
        activity.hideLoading();
    }
}
