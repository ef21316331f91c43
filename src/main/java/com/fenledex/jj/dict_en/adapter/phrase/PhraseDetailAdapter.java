/*
 * Binds one explanation of a phrase: its Chinese meaning, plus an example block that appears only
 * when the explanation has example sentences.
 */
package com.fenledex.jj.dict_en.adapter.phrase;

import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.phrase.PhraseDetail;
import com.fenledex.jj.dict_en.bean.phrase.Liju;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class PhraseDetailAdapter extends GenericAdapter<PhraseDetail> {
    public PhraseDetailAdapter() {
        super(R.layout.item_dict_en_phrase_mean_detail);
    }

    @Override
    protected void bind(GenericViewHolder holder, PhraseDetail item, int position) {
        TextView tvChineseMean = holder.get(R.id.item_dict_en_phrase_mean_detail_tv_chs);
        tvChineseMean.setText(item.jx_cn_mean);
        View ll = holder.get(R.id.item_dict_en_phrase_mean__detail_ll_example);
        if (item.lj != null && item.lj.size() > 0) {
            ll.setVisibility(View.VISIBLE);
            // Only the first example is shown even when lj holds several; the block is filled from
            // its lj_ly and lj_ls fields.
            Liju liju = item.lj.get(0);
            TextView tvOri = holder.get(R.id.item_dict_en_phrase_mean_detail_ll_example_tv_name);
            tvOri.setText(liju.lj_ly);
            TextView tvChs = holder.get(R.id.item_dict_en_phrase_mean_detail_ll_example_tv_chs);
            tvChs.setText(liju.lj_ls);
        } else {
            // Hiding the block on a null or empty lj keeps a recycled row from showing a previous
            // item's example.
            ll.setVisibility(View.GONE);
        }
    }
}
