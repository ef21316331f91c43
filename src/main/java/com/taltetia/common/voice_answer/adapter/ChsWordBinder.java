/*
 * Fills a Chinese dictionary card from a ChsWord each time a row is bound. Because rows are
 * recycled, the detail section is shown or hidden on every bind, and the basic meaning is reloaded
 * every time. A tap on "more" is debounced and then passed, with the row's current position, to
 * whichever item listener is set at that moment.
 */
package com.taltetia.common.voice_answer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.widget.ProgressWebView;
import com.taltetia.common.base.viewbinder.GenericViewBinder;
import com.taltetia.common.voice_answer.bean.ChsWord;

/**
 * Binds a Chinese word card: the word searched for, then its meanings. The basic meaning and the
 * optional detailed meaning are rendered as HTML in web views.
 */
public class ChsWordBinder extends GenericViewBinder<ChsWord> {

	/**
	 * Can be null or be set after binding. The click handler reads it at click time.
	 */
	private OnItemClickListener<ChsWord> mListener;

	public ChsWordBinder() {
		super(R.layout.item_rv_voice_answer_v_chs_word);
	}

	public void setOnItemClickListener(OnItemClickListener<ChsWord> listener) {
		this.mListener = listener;
	}

	@Override
	protected void onBindViewHolder(final GenericViewHolder holder, final ChsWord item) {
		((TextView) holder.get(R.id.item_rv_voice_answer_v_chs_word_tv_word)).setText(item.searchKey);
		View v_basic_mean = holder.get(R.id.item_rv_voice_answer_v_chs_word_v_basic_mean);
		final ProgressWebView wv_basic_mean= (ProgressWebView) holder.get(R.id.item_rv_voice_answer_v_chs_word_wv_basic_mean);
		View detail_me = holder.get(R.id.item_rv_voice_answer_v_chs_word_v_detail_mean);
		holder.get(R.id.item_rv_voice_answer_v_chs_word_tv_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps within 200 ms of the previous one are dropped.
				if (FastClickChecker.check(200)) {
					return;
				}
				if (mListener != null) {
					mListener.onItemClick(item, holder.getLayoutPosition());
				}
			}
		});
		ProgressWebView wv_detail_mean = (ProgressWebView) holder.get(R.id.item_rv_voice_answer_v_chs_word_wv_detail_mean);
		// A null or empty detail meaning hides the whole detail section. Otherwise its HTML is
		// loaded as UTF-8 with no base URL.
		if (TextUtils.isEmpty(item.detail_mean)) {
			detail_me.setVisibility(View.GONE);
		}else {
			detail_me.setVisibility(View.VISIBLE);
			wv_detail_mean.loadDataWithBaseURL(null, item.detail_mean, "text/html", "UTF-8", null);
		}
		if (TextUtils.isEmpty(item.definition)) {
			// This writes back into the model, so a null definition becomes "" and the web view
			// loads an empty page.
			item.definition = "";
		}
		wv_basic_mean.loadDataWithBaseURL(null, item.definition, "text/html", "UTF-8", null);
	}

}
