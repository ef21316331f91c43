/*
 * Binds a poem card in the voice-answer list: its name, its author, and its lines in a nested
 * vertical list drawn by PoetContent2Adapter. Tapping the "more" view hands the Poem item and its
 * current layout position to the listener set through setOnItemClickListener.
 */
package com.taltetia.common.voice_answer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickChecker;
import com.taltetia.common.base.viewbinder.GenericViewBinder;
import com.taltetia.common.voice_answer.bean.Poet;

public class PoetBinder extends GenericViewBinder<Poet> {

    public PoetBinder() {
        super(R.layout.item_rv_voice_answer_v_poet);
    }

    private OnItemClickListener<Poet> mListener;

    public void setOnItemClickListener(OnItemClickListener<Poet> listener) {
        mListener = listener;
    }

    @Override
    protected void onBindViewHolder(GenericViewHolder holder, final Poet item) {
        TextView tvName = holder.get(R.id.item_rv_voice_answer_v_poet_tv_poetname);
        TextView tvAuthor = holder.get(R.id.item_rv_voice_answer_v_poet_tv_author);
        RecyclerView rvContent = holder.get(R.id.item_rv_voice_answer_v_poet_rv_content);
        View vMore = holder.get(R.id.item_rv_voice_answer_v_poet_tv_more);

        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is dropped when FastClickChecker.check(200L) returns true. The position is
                // read when the tap happens, not at bind time, so it stays correct after the list
                // shifts.
                if (FastClickChecker.check(200L)) return;

                if (mListener != null) {
                    mListener.onItemClick(item, holder.getLayoutPosition());
                }
            }
        });

        tvName.setText(item.name);
        tvAuthor.setText(item.author);

        // A new line adapter is built on every bind from item.poetLines. Nested scrolling is off,
        // so the lines scroll with the outer list rather than on their own.
        PoetContent2Adapter adapter = new PoetContent2Adapter();
        adapter.setDatas(item.poetLines);

        rvContent.setNestedScrollingEnabled(false);
        rvContent.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        rvContent.setAdapter(adapter);
    }
}
