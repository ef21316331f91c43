package com.fenledex.jj.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.answer.AnswerFeedbackItem;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * Rows of AnswerFeedbackListActivity: the question asked about a page and the reply to it, in the
 * row layout of the newer feedback list.
 */
public class AnswerFeedbackListAdapter extends GenericAdapter<AnswerFeedbackItem> {

    public AnswerFeedbackListAdapter() {
        super(R.layout.item_rv_answer_feedback_list2);
    }

    @Override
    protected void bind(GenericViewHolder holder, AnswerFeedbackItem item, int position) {
        TextView type = (TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_nickname);
        type.setText(item.typename);
        TextView date = (TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_date);
        date.setText(item.qtime);
        TextView page = (TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_page);
        page.setText("第" + item.page + "页");
        TextView feedback = (TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_feedback);
        feedback.setText(item.q);
        TextView replay = (TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_replay);
        replay.setText(item.r);
    }
}
