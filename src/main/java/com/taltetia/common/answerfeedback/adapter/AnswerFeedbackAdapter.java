/*
 * Binds one answer feedback record to a list row. The row shows the nickname, like count, time,
 * page, question, reply, and a thank-you line built from the nickname.
 */
package com.taltetia.common.answerfeedback.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.answerfeedback.bean.AnswerFeedbackItemV2;

public class AnswerFeedbackAdapter extends GenericAdapter<AnswerFeedbackItemV2> {

    public AnswerFeedbackAdapter() {
        super(R.layout.item_rv_answer_feedback_list2);
    }

    @Override
    protected void bind(GenericViewHolder holder, final AnswerFeedbackItemV2 item, int position) {
        TextView nickname = (TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_nickname);
        nickname.setText(item.nickname);
        TextView zanNum = (TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_zan);
        // Concatenating with an empty string turns the numeric count into text, because passing a
        // bare int to setText would be treated as a resource id.
        zanNum.setText(item.zan + "");
        ImageView zanIcon = (ImageView) holder.get(R.id.item_rv_answer_feedback_list2_iv_zan);
        TextView date = (TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_date);
        date.setText(item.rtime);
        TextView page = (TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_page);
        // The page number is wrapped in fixed Chinese text meaning "page N".
        page.setText("第" + item.page + "页");
        TextView feedback = (TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_feedback);
        feedback.setText(item.q);
        TextView replay = (TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_replay);
        replay.setText(item.r);
        TextView thanks = (TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_thanks);
        thanks.setText("感谢\"" + item.nickname + "\"的反馈");
    }
}
