/*
 * Binds one English definition: its text, plus a container holding a nested list of example
 * sentences shown through EEMeanDetailSentenceAdapter. The limit flag comes from the constructor
 * and stays fixed for the adapter's life.
 */
package com.fenledex.jj.dict_en.adapter.ee_mean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.ee_mean.EEMeanDetail;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * @Describe 英英解释
 */

public class EEMeanDetailAdapter extends GenericAdapter<EEMeanDetail> {
    private boolean mLimit;

    public EEMeanDetailAdapter(boolean limit) {
        super(R.layout.item_dict_en_ee_mean_detail);
        mLimit = limit;
    }

    @Override
    protected void bind(GenericViewHolder holder, EEMeanDetail item, int position) {
        TextView textView = holder.get(R.id.item_dict_en_ee_mean_detail_tv_name);
        textView.setText(item.word_mean);
        View rl = holder.get(R.id.item_dict_en_ee_mean_detail_rl);
        // The whole container, not only the list, is hidden when there are no sentences, so no
        // empty example area is left.
        if (item.sentences == null || item.sentences.size() == 0) {
            rl.setVisibility(View.GONE);
        } else {
            RecyclerView rv = holder.get(R.id.item_dict_en_ee_mean_detail_rv);
            // Nested scrolling is off so the inner list scrolls together with the outer one.
            rv.setNestedScrollingEnabled(false);
            rl.setVisibility(View.VISIBLE);
            EEMeanDetailSentenceAdapter adapter = new EEMeanDetailSentenceAdapter();
            if (mLimit) {
                // Limited mode passes the index range 0 to 3 of the sentences through
                // ListUtils.subList.
                adapter.setDatas(ListUtils.subList(item.sentences, 0, 3));
            } else {
                adapter.setDatas(item.sentences);
            }
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
            rv.setAdapter(adapter);
        }
    }

}
