/*
 * Lists questions numbered from one, built from the list index: index 0 with title "abc" shows
 * "1.abc". Every row hides the reply-state icon and uses the same background drawable, whatever
 * the question's is_reply value is.
 */
package com.taltetia.common.voice_answer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.Question;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class QuestionAdapter extends GenericAdapter<Question> {

    public QuestionAdapter() {
        super(R.layout.item_rv_db_search2_question);
    }

    /**
     * Two background drawables are held as resource ids, and bind applies mReplaingBg to every
     * row.
     */
    private int mReplaiedBg = R.drawable.shape_rect_db_search2_question_bg_relaied;
    private int mReplaingBg = R.drawable.shape_rect_db_search2_question_bg_relaing;

    @Override
    protected void bind(GenericViewHolder genericViewHolder, Question question, int i) {
        TextView tvQuestion = genericViewHolder.get(R.id.item_rv_db_search2_question_tv_question);
        tvQuestion.setText(i + 1 + "." + question.title);

        ImageView ivReplyState = genericViewHolder.get(R.id.item_rv_db_search2_question_iv_replyState);

        int replyState = question.is_reply;
        ivReplyState.setVisibility(View.GONE);
        genericViewHolder.itemView.setBackgroundResource(mReplaingBg);
    }
}
