/*
 * Binds one row per part-of-speech group of antonym or synonym data, showing the group's part_name
 * and, when it has meanings, a nested list filled by a fresh AntonymDetailAdapter. The click
 * listener and the antonym flag held here are copied into each nested adapter at bind time, so
 * both setters must be called before rows are bound.
 */
package com.fenledex.jj.dict_en.adapter.antomym;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.antonym.Antonym;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;

/**
 * @Desribe 近义词
 */
public class AntonymAdapter extends GenericAdapter<Antonym> {
    /**
     * Handed on to every nested adapter; when null, the nested adapter adds no clickable word
     * spans.
     */
    private OnItemClickListener<String> mSpanClickListener;
    private boolean isAntonym;  // 是否为反义词

    public AntonymAdapter() {
        super(R.layout.item_dict_en_antonym_mean);
    }

    /**
     * Read only inside bind, and this method does not refresh the list, so rows already bound keep
     * their old wording until they are bound again.
     */
    public void antonym(boolean antonym) {
        isAntonym = antonym;
    }

    public void setOnSpanClickListener(OnItemClickListener<String> listener) {
        mSpanClickListener = listener;
    }

    @Override
    protected void bind(GenericViewHolder holder, Antonym item, int position) {
        TextView textView = holder.get(R.id.item_dict_en_antonym_tv_part);
        textView.setText(item.part_name);
        RecyclerView rv = holder.get(R.id.item_dict_en_antonym_rv);
        if (item.means != null && item.means.size() != 0) {
            rv.setVisibility(View.VISIBLE);
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
            AntonymDetailAdapter adapter = new AntonymDetailAdapter();
            adapter.setOnSpanClickListener(mSpanClickListener);
            adapter.antonym(isAntonym);
            adapter.setDatas(item.means);
            rv.setAdapter(adapter);
        } else {
            rv.setVisibility(View.GONE);
        }
    }
}
