/*
 * Shows a plain-text reply item by putting item.content into the row's text view.
 */
package com.taltetia.common.voice_answer.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.base.viewbinder.GenericViewBinder;
import com.taltetia.common.voice_answer.bean.SimpleText;

public class SimpleTextBinder extends GenericViewBinder<SimpleText> {

    public SimpleTextBinder() {
        super(R.layout.item_rv_voice_answer_v_simple_text);
    }

    @Override
    protected void onBindViewHolder(GenericViewHolder holder, SimpleText item) {
        TextView tvTextReply = holder.get(R.id.item_rv_voice_answer_v_reply_text_tv_content);

        tvTextReply.setText(item.content);
    }
}
