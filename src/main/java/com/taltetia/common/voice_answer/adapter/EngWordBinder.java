/*
 * Fills an English word card from an EngWord: the word, tags, the two pronunciation labels and a
 * nested list of basic meanings. The meaning list is shown only when it has entries. For each bind
 * it gets a fresh layout manager and a fresh adapter, whose type isBaseMean picks from the meaning
 * entries. Taps on "more" are debounced and passed to the current item listener with the row's
 * position.
 */
package com.taltetia.common.voice_answer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.adapter.BasicMean2Adapter;
import com.fenledex.jj.dict_en.adapter.BasicMeanAdapter;
import com.fenledex.jj.dict_en.bean.base_mean.BaseMean;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickChecker;
import com.taltetia.common.base.viewbinder.GenericViewBinder;
import com.taltetia.common.voice_answer.bean.EngWord;

public class EngWordBinder extends GenericViewBinder<EngWord> {
	private OnItemClickListener<EngWord> mListener;
	public EngWordBinder() {
		super(R.layout.item_rv_voice_answer_v_eng_word);
	}
	public void setOnItemClickListener(OnItemClickListener<EngWord> listener) {
		this.mListener = listener;
	}
	@Override
	protected void onBindViewHolder(final GenericViewHolder holder, final EngWord item) {
		TextView tv_word = (TextView) holder.get(R.id.item_rv_voice_answer_v_eng_word_tv_word);
		TextView tv_tags = (TextView) holder.get(R.id.item_rv_voice_answer_v_eng_word_tv_tags);
		View ll_voice = holder.get(R.id.item_rv_voice_answer_v_eng_word_ll_voice);
		View tv_more = holder.get(R.id.item_rv_voice_answer_v_eng_word_tv_more);
		TextView tv_bn_voice = (TextView) holder.get(R.id.item_rv_voice_answer_v_eng_word_tv_bn_voice);
		TextView tv_am_voice = (TextView) holder.get(R.id.item_rv_voice_answer_v_eng_word_tv_am_voice);
		RecyclerView rv_basic_mean = (RecyclerView) holder.get(R.id.item_rv_voice_answer_v_eng_word_rv_basic_mean);
		tv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps within 200 ms of the previous one are ignored.
				if (FastClickChecker.check(200)) {
					return;
				}
				if (mListener != null) {
					mListener.onItemClick(item, holder.getLayoutPosition());
				}
			}
		});
		tv_word.setText(item.word);
		tv_tags.setText(item.tags);
		tv_am_voice.setText(item.am);
		tv_bn_voice.setText(item.bn);
		// A null or empty meaning list hides the nested list. Recycled rows need this explicit
		// GONE.
		if (item.base_means != null && item.base_means.size() != 0) {
			rv_basic_mean.setVisibility(View.VISIBLE);
			rv_basic_mean.setLayoutManager(new LinearLayoutManager(rv_basic_mean.getContext()));
			// With nested scrolling disabled, the inner list moves with the outer list and does
			// not scroll on its own.
			rv_basic_mean.setNestedScrollingEnabled(false);
			GenericAdapter<BaseMean> baseMeanAdapter;
			if (isBaseMean(item)) {
				baseMeanAdapter = new BasicMeanAdapter();
			} else {
				baseMeanAdapter = new BasicMean2Adapter();
			}
			baseMeanAdapter.setDatas(item.base_means);
			rv_basic_mean.setAdapter(baseMeanAdapter);
		}else {
			rv_basic_mean.setVisibility(View.GONE);
		}
	}
	/**
	 * Returns true when no meaning has a non-empty word_name. For example, entries named "" and
	 * null give BasicMeanAdapter, while one entry named "run" gives BasicMean2Adapter. It is
	 * called only on a non-empty list, and an empty list would also return true.
	 */
	private boolean isBaseMean(EngWord result) {
		boolean baseMean = true;
		for (BaseMean mean : result.base_means) {
			if (!TextUtils.isEmpty(mean.word_name)) {
				baseMean = false;
				break;
			}
		}
		return baseMean;
	}
}
