/*
 * Turns a click on an (Integer, String) pair into a feedback post: first is the feedback id,
 * second the appended text, and the position is ignored.
 */
package com.taltetia.common.homework.ui;

import android.util.Pair;

import com.fenledex.jj.interf.OnItemClickListener;

class FeedbackItemClickListener implements OnItemClickListener<Pair<Integer, String>> {

    final HomeworkAnalysisActivity activity;

    FeedbackItemClickListener(HomeworkAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Pair<Integer, String> integerStringPair, int pos) {
        activity.postFeedback(integerStringPair.first, integerStringPair.second);
    }
}
