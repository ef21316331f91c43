/*
 * Binds a translation row by copying the source and target language labels, the original text and
 * the translated text from an EngTranslate into four text views. It does no checks or formatting,
 * so each view shows exactly what its field holds.
 */
package com.taltetia.common.voice_answer.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.base.viewbinder.GenericViewBinder;
import com.taltetia.common.voice_answer.bean.EngTranslate;

public class EngTranslateBinder extends GenericViewBinder<EngTranslate> {

	public EngTranslateBinder() {
		super(R.layout.item_rv_voice_answer_v_eng_translate);
	}

	@Override
	protected void onBindViewHolder(GenericViewHolder holder, EngTranslate item) {
		TextView from = (TextView) holder.get(R.id.sj_search_tv_translate_from);
		TextView to = (TextView) holder.get(R.id.sj_search_tv_translate_to);
		TextView source = (TextView) holder.get(R.id.sj_search_tv_translate_source);
		TextView result = (TextView) holder.get(R.id.sj_search_tv_translate_result);
		from.setText(item.from);
		to.setText(item.to);
		source.setText(item.source);
		result.setText(item.result);
	}
}
