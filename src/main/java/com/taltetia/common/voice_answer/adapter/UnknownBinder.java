/*
 * Inflates a fixed voice-answer layout and binds nothing from the item, so any object type can be
 * passed in.
 */
package com.taltetia.common.voice_answer.adapter;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.base.viewbinder.GenericViewBinder;

public class UnknownBinder extends GenericViewBinder<Object> {

    public UnknownBinder() {
        super(R.layout.item_rv_voice_answer_v_unknown);
    }

    @Override
    protected void onBindViewHolder(GenericViewHolder holder, Object item) {

    }
}
