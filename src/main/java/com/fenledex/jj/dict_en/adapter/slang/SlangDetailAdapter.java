/*
 * Shows one SlangDetail per row: the explanation text and, when examples exist, only the first
 * ExampleSentence in its English and Chinese text views. The example block is hidden otherwise.
 */
package com.fenledex.jj.dict_en.adapter.slang;

import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.slang.ExampleSentence;
import com.fenledex.jj.dict_en.bean.slang.SlangDetail;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class SlangDetailAdapter extends GenericAdapter<SlangDetail> {
    public SlangDetailAdapter() {
        super(R.layout.item_dict_en_phrase_mean_detail);
    }

    @Override
    protected void bind(GenericViewHolder holder, SlangDetail bean, int position) {
        TextView tvChs = holder.get(R.id.item_dict_en_phrase_mean_detail_tv_chs);
        String name = bean.explanation;
        tvChs.setText(name);

        // Visibility is set on every bind because a recycled row may still show the example block
        // from an earlier row.
        View llExample = holder.get(R.id.item_dict_en_phrase_mean__detail_ll_example);
        // A null list and an empty list both hide the block, and examples after the first are
        // never displayed.
        if (bean.example != null && bean.example.size() > 0) {
            llExample.setVisibility(View.VISIBLE);
            ExampleSentence e = bean.example.get(0);
            TextView tvExampleEn = holder.get(R.id.item_dict_en_phrase_mean_detail_ll_example_tv_name);
            tvExampleEn.setText(e.en);
            TextView tcChs = holder.get(R.id.item_dict_en_phrase_mean_detail_ll_example_tv_chs);
            tcChs.setText(e.zh);
        } else {
            llExample.setVisibility(View.GONE);
        }
    }
}
