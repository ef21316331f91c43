/*
 * Binds one row per part of speech of the English explanations, showing the part name and a nested
 * list of definitions built by EEMeanDetailAdapter. The limit flag set through limit() shortens
 * that nested list and is also passed to each detail adapter, which shortens its example
 * sentences.
 */
package com.fenledex.jj.dict_en.adapter.ee_mean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.ee_mean.EEMean;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * @Desribe 英英解释
 */
public class EEMeanAdapter extends GenericAdapter<EEMean> {
    /**
     * Read at bind time, so set it before the list is bound.
     */
    private boolean mLimit = false;

    public EEMeanAdapter() {
        super(R.layout.item_dict_en_ee_mean);
    }

    public void limit(boolean limit) {
        mLimit = limit;
    }

    @Override
    protected void bind(GenericViewHolder holder, EEMean item, int position) {
        TextView textView = holder.get(R.id.item_dict_en_ee_mean_tv_part);
        textView.setText(item.part_name);
        RecyclerView rv = holder.get(R.id.item_dict_en_ee_mean_rv);
        if (item.means == null || item.means.size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            EEMeanDetailAdapter adapter = new EEMeanDetailAdapter(mLimit);
            if (mLimit) {
                // In limited mode only the index range 0 to 2 of the definitions, as cut by
                // ListUtils.subList, is handed to the child adapter.
                adapter.setDatas(ListUtils.subList(item.means, 0, 2));
            } else {
                adapter.setDatas(item.means);
            }

            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
            rv.setNestedScrollingEnabled(false);
            rv.setAdapter(adapter);
        }
    }
}
