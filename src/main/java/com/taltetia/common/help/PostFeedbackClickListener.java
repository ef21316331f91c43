/*
 * Adapts list item clicks into feedback posts: each clicked pair's first and second values are
 * passed to the activity's postFeedback, and the position is ignored.
 */
package com.taltetia.common.help;

import android.util.Pair;

import com.fenledex.jj.interf.OnItemClickListener;

class PostFeedbackClickListener implements OnItemClickListener<Pair<Integer, String>> {

    final HelpContentActivity activity;

    PostFeedbackClickListener(HelpContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Pair<Integer, String> item, int position) {
        activity.postFeedback(item.first, item.second);
    }

}
