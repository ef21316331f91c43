/*
 * Shows each Question's title with a reply-state icon and a row background, both chosen from
 * is_reply. Any positive value counts as replied; zero or a negative value counts as pending. The
 * two background drawables are fixed in the constructor.
 */
package com.fenledex.jj.dict.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.Question;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * 问题结果
 */
public class Question2Adapter extends GenericAdapter<Question> {

    /**
     * Drawable ids for the replied and pending backgrounds, picked on each bind.
     */
    private int mReplaiedBg;
    private int mReplaingBg;

    public Question2Adapter(){
        super(R.layout.item_rv_db_search2_question2);
        mReplaiedBg = R.drawable.shape_db_search2_question_bg2_replaied;
        mReplaingBg = R.drawable.shape_db_search2_question_bg2_replaing;
    }

    @Override
    protected void bind(GenericViewHolder holder, Question data, int position) {
        TextView mTvQuestion = (TextView) holder.get(R.id.item_rv_db_search2_question_tv_question2);
        ImageView mIvReplyState = (ImageView) holder.get(R.id.item_rv_db_search2_question_iv_state);
        // is_reply 1 gives the replied icon and background, and 0 gives the pending ones. Both
        // states are always set, so a reused row is fully overwritten.
        mIvReplyState.setImageResource(data.is_reply > 0 ? R.drawable.icon_db_search2_replaied_v2:R.drawable.icon_db_search2_replaing_v2);
        mTvQuestion.setText(data.title);
        holder.itemView.setBackgroundResource(data.is_reply > 0 ? mReplaiedBg : mReplaingBg);
    }
}
