/*
 * Adapter click callback that writes the tapped position into the activity's mChoosedSubjectPos,
 * replacing any earlier choice.
 */
package com.fenledex.jj.act;

import com.fenledex.jj.adapter.ShowSubjectAdapter;

class SubjectItemClickListener implements ShowSubjectAdapter.OnItemClickListener<String> {

    private final QuestionSearchResultActivity activity;

    SubjectItemClickListener(QuestionSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String item, int pos) {
        activity.mChoosedSubjectPos = pos;
    }
}
