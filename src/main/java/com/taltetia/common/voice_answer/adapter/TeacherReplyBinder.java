/*
 * Shows a teacher's reply, with the question as plain text and the answer as HTML rendered in a
 * ProgressWebView.
 */
package com.taltetia.common.voice_answer.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.widget.ProgressWebView;
import com.taltetia.common.base.viewbinder.GenericViewBinder;
import com.taltetia.common.voice_answer.bean.TeacherReply;

public class TeacherReplyBinder extends GenericViewBinder<TeacherReply> {

    public TeacherReplyBinder() {
        super(R.layout.item_rv_voice_answer_v_teacher_reply);
    }

    @Override
    protected void onBindViewHolder(GenericViewHolder holder, TeacherReply item) {
        ProgressWebView webView = holder.get(R.id.item_rv_voice_answer_v_teacher_reply_wv_content);
        TextView tvQuestion = holder.get(R.id.item_rv_voice_answer_v_teacher_reply_tv_question);

        // The answer string is loaded as UTF-8 HTML with a null base URL and no history URL, so it
        // is rendered directly rather than fetched.
        webView.loadDataWithBaseURL(null, item.answer, "text/html", "UTF-8", null);
        tvQuestion.setText(item.question);
    }
}
