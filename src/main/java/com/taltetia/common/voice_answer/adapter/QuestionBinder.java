/*
 * Shows the text of a voice-answer question item by putting item.question into the row's single
 * text view.
 */
package com.taltetia.common.voice_answer.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.base.viewbinder.GenericViewBinder;
import com.taltetia.common.voice_answer.bean.Question;

public class QuestionBinder extends GenericViewBinder<Question> {

    public QuestionBinder() {
        super(R.layout.item_rv_voice_answer_v_question);
    }

    @Override
    protected void onBindViewHolder(GenericViewHolder holder, Question item) {
        TextView tvQuestion = holder.get(R.id.item_rv_qa_type_text_user_tv_content);
        tvQuestion.setText(item.question);
    }
}
