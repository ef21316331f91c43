/*
 * Inflates the guess row layout and logs each bind. It reads nothing from the Guess item and
 * writes nothing to the row's views.
 */
package com.taltetia.common.voice_answer.adapter;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.base.viewbinder.GenericViewBinder;
import com.taltetia.common.voice_answer.bean.Guess;

public class GuessBinder extends GenericViewBinder<Guess> {

	public GuessBinder() {
		super(R.layout.item_rv_voice_answer_v_guess);
	}

	@Override
	protected void onBindViewHolder(GenericViewHolder holder, Guess item) {
		Logger.d("GuessBinder onBindViewHolder");
	}

}
