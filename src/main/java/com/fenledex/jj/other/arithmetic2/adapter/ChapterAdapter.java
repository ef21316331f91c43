/*
 * Shows chapters, each as a title over a nested vertical list of its chapter details. Every bind
 * builds a fresh ChapterDetailAdapter for the nested list and wires its start-exercise view to the
 * listener stored here.
 */
package com.fenledex.jj.other.arithmetic2.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.other.arithmetic2.bean.Chapter;
import com.fenledex.jj.other.arithmetic2.bean.ChapterDetail;

public class ChapterAdapter extends GenericAdapter<Chapter> {

    public ChapterAdapter() {
        super(R.layout.item_rv_arithmetic_main2_chapter_list);
    }

    /**
     * This listener is handed to nested adapters only when a row binds, so rows bound before it is
     * set keep the old value until they rebind.
     */
    private OnItemClickListener<ChapterDetail> _mListener;

    public void _setOnItemClickListener(OnItemClickListener<ChapterDetail> listener) {
        _mListener = listener;
    }

    @Override
    public void bind(GenericViewHolder holder, Chapter chapter, int position) {
        TextView tvChapterName = holder.get(R.id.item_rv_arithmetic_main2_chapter_list_tv_chapter_name);
        RecyclerView rvChapter = holder.get(R.id.item_rv_arithmetic_main2_chapter_list_rv_chapter_list);

        tvChapterName.setText(chapter.name);

        // A new nested adapter and layout manager are created on every bind, which replaces any
        // state the nested list had for the previous chapter.
        ChapterDetailAdapter adapter = new ChapterDetailAdapter();
        adapter.addOnSubViewClickListener(R.id.item_rv_arithmetic_main2_chapter_detail_tv_start_exercise, _mListener);
        adapter.setDatas(chapter.chapters);
        rvChapter.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        rvChapter.setAdapter(adapter);
    }
}
