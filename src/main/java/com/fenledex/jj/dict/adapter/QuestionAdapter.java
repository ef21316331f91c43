/*
 * Lists questions numbered from 1. A reply marker and the replied background are shown when
 * is_reply is positive; otherwise the marker is hidden and the pending background is used.
 */
package com.fenledex.jj.dict.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.Question;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * 问题部分的布局
 */
public class QuestionAdapter extends GenericAdapter<Question> {

    /**
     * Drawable ids for the replied and pending row backgrounds, chosen per bind by is_reply.
     */
    private int mReplaiedBg;
    private int mReplaingBg;

    public QuestionAdapter() {
        super(R.layout.item_rv_db_search2_question);
        mReplaiedBg = R.drawable.shape_rect_db_search2_question_bg_relaied;
        mReplaingBg = R.drawable.shape_rect_db_search2_question_bg_relaing;
    }

    @Override
    protected void bind(GenericViewHolder holder, Question data, int position) {
        TextView mTvQuestion = (TextView) holder.get(R.id.item_rv_db_search2_question_tv_question);
        ImageView mIvReplyState = (ImageView) holder.get(R.id.item_rv_db_search2_question_iv_replyState);
        // The + operators are evaluated left to right, so position + 1 is added as numbers before
        // the string is joined: position 0 with title "X" gives "1.X".
        mTvQuestion.setText(position + 1 + "." + data.title);
        // The marker's visibility is set in both cases, so a reused row never keeps a marker from
        // a replied question.
        mIvReplyState.setVisibility(data.is_reply > 0?View.VISIBLE:View.GONE);

        holder.itemView.setBackgroundResource(data.is_reply > 0? mReplaiedBg: mReplaingBg);

    }
}
