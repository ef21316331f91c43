package com.fenledex.jj.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.answer.AnswerFeedbackItem;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * A user's answer feedbacks of a book: page, kind, question and the reply, each with its time.
 */
public class AnswerFeedbackListAdapter extends GenericAdapter<AnswerFeedbackItem> {

    public AnswerFeedbackListAdapter() {
        super(R.layout.item_rv_answer_feedback_list2);
    }

    @Override
    protected void bind(GenericViewHolder holder, AnswerFeedbackItem item, int position) {
        TextView kind = holder.get(R.id.item_rv_answer_feedback_list2_tv_nickname);
        kind.setText(item.typename);
        holder.get(R.id.item_rv_answer_feedback_list2_tv_zan).setVisibility(View.GONE);
        holder.get(R.id.item_rv_answer_feedback_list2_iv_zan).setVisibility(View.GONE);
        holder.get(R.id.item_rv_answer_feedback_list2_tv_thanks).setVisibility(View.GONE);
        TextView date = holder.get(R.id.item_rv_answer_feedback_list2_tv_date);
        date.setText(item.qtime);
        TextView page = holder.get(R.id.item_rv_answer_feedback_list2_tv_page);
        page.setText("第" + item.page + "页");
        TextView feedback = holder.get(R.id.item_rv_answer_feedback_list2_tv_feedback);
        feedback.setText(item.q);
        TextView reply = holder.get(R.id.item_rv_answer_feedback_list2_tv_replay);
        reply.setText(item.r);
    }
}
