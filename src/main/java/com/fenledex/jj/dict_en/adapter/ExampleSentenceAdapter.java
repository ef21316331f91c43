/*
 * Shows each CetFour example as a numbered English line, an audio icon when mp3 is set, the
 * Chinese text when present, and its source.
 */
package com.fenledex.jj.dict_en.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.CetFour;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class ExampleSentenceAdapter extends GenericAdapter<CetFour> {

    public ExampleSentenceAdapter() {
        super(R.layout.item_dict_en_example_sentence);
    }

    @Override
    protected void bind(GenericViewHolder holder, CetFour data, int position) {
        TextView tvEng = holder.get(R.id.item_dict_en_example_sentence_tv_eng);
        // Numbering is one-based from the adapter position, so the first row reads "1. " followed
        // by the sentence.
        String engText = (position + 1) + ". " + data.en;
        tvEng.setText(engText);

        ImageView ivAudio = holder.get(R.id.item_dict_en_example_sentence_iv_audio);
        ivAudio.setVisibility(TextUtils.isEmpty(data.mp3) ? View.GONE : View.VISIBLE);

        TextView tvChs = holder.get(R.id.item_dict_en_example_sentence_tv_chs);
        if (TextUtils.isEmpty(data.cn)) {
            tvChs.setVisibility(View.GONE);
        } else {
            tvChs.setText(data.cn);
            tvChs.setVisibility(View.VISIBLE);
        }

        TextView tvFrom = holder.get(R.id.item_dict_en_example_sentence_tv_from);
        // The source is set every time and never hidden, unlike the Chinese line above.
        tvFrom.setText(data.come);

    }

}
