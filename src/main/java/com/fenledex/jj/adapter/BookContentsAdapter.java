/*
 * Lists chapters, and each row shows the chapter name and a nested five-column grid of its pages.
 * The grid is rendered by BookContentsPageAdapter using the shared PageStatus list. Page clicks
 * from the inner grid go to the listener set through onClick, carrying the page string and the
 * chapter row's position.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.analysis.PageStatus;
import com.fenledex.jj.bean.ebook.Chapter;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.GridSpacingItemDecoration;

import java.util.List;

public class BookContentsAdapter extends GenericAdapter<Chapter> {
    private List<PageStatus> mPageStatus;

    /**
     * Registers the listener for page clicks. It is read when a click happens, so it can be set
     * before or after binding.
     */
    public void onClick(OnItemClickListener<String> listener) {
        mListener = listener;
    }

    private OnItemClickListener<String> mListener;

    public BookContentsAdapter(int layout, List<PageStatus> pageStatus) {
        super(layout);
        mPageStatus = pageStatus;
    }

    @Override
    protected void bind(final GenericViewHolder holder, Chapter chapter, final int pos) {
        TextView tv = holder.get(R.id.item_ebook_chapter_tv_chaptername);
        if(TextUtils.isEmpty(chapter.name)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(chapter.name);
        }
        RecyclerView rv = holder.get(R.id.item_ebook_chapter_rv_chapterlist);
        rv.setHasFixedSize(true);
        // A new inner adapter and layout manager are created every time the chapter row is bound.
        final BookContentsPageAdapter adapter = new BookContentsPageAdapter(R.layout.item_rv_page, mPageStatus);
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 5));

        // A recycled RecyclerView keeps its decorations, so the spacing decoration is added only
        // once; otherwise the gaps would stack on each rebind.
        if(rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new GridSpacingItemDecoration(5, ScreenUtil.dp2px(8),true));
        }
        adapter.setDatas(chapter.pages);
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String s, int pos) {
                if(mListener != null) {
                    // The inner page index is dropped, and the outer holder's layout position is
                    // reported instead.
                    mListener.onItemClick(s, holder.getLayoutPosition());
                }
            }
        });
        rv.setAdapter(adapter);
    }
}
