/*
 * Binds one answer feedback entry to a list row: nickname, like count, date, page label, question,
 * reply, and a thanks line that quotes the nickname. Rows use the layout from getLayoutRes, and
 * views are looked up through the generic holder.
 */
package com.jj.o5wang.bookinfo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.jj.common.base.adpater.GenericAdapter;
import com.jj.common.base.adpater.GenericViewHolder;
import com.jj.o5wang.bookinfo.AnswerFeedbackItemV2;
import com.fenledex.jj.R;

public class AnswerFeedbackAdapter extends GenericAdapter<AnswerFeedbackItemV2> {
    /**
     * The like count is joined with an empty string so that it is set as text, and the page label
     * wraps the page number in fixed text.
     */
    @Override
    public void bind(GenericViewHolder holder, AnswerFeedbackItemV2 item, int position) {
        ((TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_nickname)).setText(item.getNickname());
        ((TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_zan)).setText(item.getZan() + "");
        ImageView ivZan = holder.get(R.id.item_rv_answer_feedback_list2_iv_zan);
        ((TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_date)).setText(item.getRtime());
        ((TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_page)).setText("第" + item.getPage() + "页");
        ((TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_feedback)).setText(item.getQ());
        ((TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_replay)).setText(item.getR());
        ((TextView) holder.get(R.id.item_rv_answer_feedback_list2_tv_thanks)).setText("感谢\"" + item.getNickname() + "\"的反馈");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_o5wang_rv_answer_feedback_list2;
    }
}
