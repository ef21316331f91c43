package com.taltetia.common.homework.ui;

import android.util.Pair;

import com.fenledex.jj.interf.OnItemClickListener;

class HomeworkRecord2Activity$54 implements OnItemClickListener<Pair<Integer, String>> {
    final HomeworkRecord2Activity activity;

    HomeworkRecord2Activity$54(HomeworkRecord2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Pair<Integer, String> data, int pos) {
        activity.postFeedback(data.first, data.second);
    }
}
