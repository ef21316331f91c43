package com.taltetia.common.homework.ui;

import android.util.Pair;

import com.fenledex.jj.interf.OnItemClickListener;

class HomeworkRecord3Activity$42 implements OnItemClickListener<Pair<Integer, String>> {
    final HomeworkRecord3Activity activity;

    HomeworkRecord3Activity$42(HomeworkRecord3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Pair<Integer, String> data, int pos) {
        activity.postFeedback(data.first, data.second);
    }
}
