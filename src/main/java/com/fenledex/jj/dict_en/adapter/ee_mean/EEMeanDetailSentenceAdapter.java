/*
 * Binds each example sentence of an English definition to a single text view.
 */
package com.fenledex.jj.dict_en.adapter.ee_mean;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.ee_mean.Sentence;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * @Desribe 英英解释
 */
public class EEMeanDetailSentenceAdapter extends GenericAdapter<Sentence> {
    public EEMeanDetailSentenceAdapter() {
        super(R.layout.item_dict_en_ee_mean_sentence);
    }

    @Override
    protected void bind(GenericViewHolder holder, Sentence item, int position) {
        TextView textView = holder.get(R.id.item_dict_en_ee_mean_sentence_tv_part);
        // Only the sentence text is shown; no other field of Sentence is read here.
        textView.setText(item.sentence);
    }
}
