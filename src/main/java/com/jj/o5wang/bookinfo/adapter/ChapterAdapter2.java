/*
 * Lists a book's chapters as a flat list in which rows with page 0 are styled as group headers and
 * ignore taps, while other rows are chapters indented by level. A separate list keeps only the
 * page chapters, in order. setMark uses it to find the chapter whose page range holds a given
 * page, and that chapter's row is drawn in red. Taps on page rows go to an optional listener.
 */
package com.jj.o5wang.bookinfo.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jj.common.base.adpater.GenericAdapter;
import com.jj.o5wang.bookinfo.Chapter;
import com.jj.o5wang.clazz.utils.ScreenUtil;
import com.fenledex.jj.R;

import java.util.ArrayList;
import java.util.List;

import net.pellazo.camera.inner.FastClickCheckerProxy;

public class ChapterAdapter2 extends RecyclerView.Adapter<ChapterAdapter2.ViewHolder> {
    /**
     * Holds all rows as shown, headers included. mChildChapters holds only the rows with a nonzero
     * page, in the same order, and the mark lookup assumes their pages rise.
     */
    private List<Chapter> mChapters;
    private List<Chapter> mChildChapters;
    /**
     * Extra left padding per level, converted from dp once when the class loads.
     */
    private static final int INDENTATION = ScreenUtil.INSTANCE.dp2px(24);//缩进

    public List<Chapter> getChapters() {
        return mChapters;
    }

    public List<Chapter> getChildChapters() {
        return mChildChapters;
    }

    /**
     * Rebuilds the child list, but neither recomputes the marked chapter nor refreshes the rows.
     */
    public void setChapter(List<Chapter> chapters) {
        mChapters = chapters;
        initChildChapters();
    }

    /**
     * The same list object is cleared and refilled, so a list returned earlier by getChildChapters
     * sees the new contents; null or empty input leaves it empty.
     */
    private void initChildChapters() {
        if (mChildChapters == null) {
            mChildChapters = new ArrayList<>();
        } else {
            mChildChapters.clear();
        }
        if (mChapters == null || mChapters.size() == 0) {
            return;
        }
        for (Chapter chapter : mChapters) {
            if (chapter.getPage() != 0) {
                mChildChapters.add(chapter);
            }
        }
    }

    /**
     * Last page number applied. mMarkChapter is the child chapter whose row is highlighted, or
     * null when none has matched.
     */
    private int mark;
    private Chapter mMarkChapter;

    /**
     * The child list is built first because the mark lookup reads it.
     */
    public ChapterAdapter2(List<Chapter> chapters, int mark) {
        mChapters = chapters;
        this.mark = mark;
        initChildChapters();
        initMarkChapter(mark);
    }

    // Picks the child chapter whose page range contains the marked page
    private void initMarkChapter(int mark) {
        List<Chapter> childChapters = getChildChapters();
        if (childChapters == null || childChapters.size() <= 0) return;
        // With one child, the loop below has no pair to test, so only this check can match.
        if (childChapters.size() == 1 && mark >= childChapters.get(0).getPage()) {
            mMarkChapter = childChapters.get(childChapters.size() - 1);
            return;
        }
        // With pages 1, 5, 9: mark 6 picks page 5, and mark 12 picks page 9 through the last-pair
        // branch. A mark below the first page matches nothing, and the previous mark chapter
        // stays.
        for (int i = 0; i < childChapters.size() - 1; i++) {
            Chapter chapter = childChapters.get(i);
            Chapter chapter1 = childChapters.get(i + 1);
            if (mark >= chapter.getPage() && mark < chapter1.getPage()) {
                mMarkChapter = chapter;
                break;
            } else if (i == childChapters.size() - 2 && mark >= chapter1.getPage()) {
                mMarkChapter = chapter1;
                break;
            }
        }
    }


    /**
     * The bound compares against the row count, headers included: with 10 rows, page 11 passes and
     * page 12 is ignored. The mark chapter is recomputed on every call, but rows are redrawn only
     * when the page number itself changes.
     */
    public void setMark(int newMark) {
        if (newMark - 1 > getItemCount()) return;
        initMarkChapter(newMark);
        if (mark != newMark) {
            mark = newMark;
            notifyDataSetChanged();
        }
    }

    private GenericAdapter.OnItemClickListener<Chapter> mListener;

    public void setOnItemClickListener(GenericAdapter.OnItemClickListener<Chapter> lsn) {
        mListener = lsn;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_o5wang_book_detail_rv_chapter, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * When the name is empty, the label falls back to a page name built from position + 1. Left
     * padding is 8dp plus 24dp per level, so level 2 gives 56dp. Headers get the grey 36dp style
     * and chapters the white 48dp one.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Chapter chapter = mChapters.get(position);
        String name = chapter.getName();
        name = TextUtils.isEmpty(chapter.getName()) ? ("第" + (position + 1) + "页") : name;
        holder.mTvChapterName.setText(name);
        int padding = (ScreenUtil.INSTANCE.dp2px(8));
        holder.mTvChapterName.setPadding(padding + chapter.getLev() * INDENTATION, padding, padding, padding);
        boolean equals = mMarkChapter != null && mMarkChapter.equals(chapter);
        if (equals) {
            holder.mTvChapterName.setTextColor(Color.parseColor("#FF6666"));
        } else {
            holder.mTvChapterName.setTextColor(Color.BLACK);
        }
        ViewGroup.LayoutParams layoutParams = holder.mTvChapterName.getLayoutParams();
        if (chapter.getPage() == 0) {
            holder.mTvChapterName.setTextAppearance(holder.itemView.getContext(), R.style.ChapterHasChildTextStyle);
            holder.mTvChapterName.setBackgroundColor(Color.parseColor("#F2F2F2"));
            layoutParams.height = ScreenUtil.INSTANCE.dp2px(36);
        } else {
            holder.mTvChapterName.setTextAppearance(holder.itemView.getContext(), R.style.ChapterNoChildTextStyle);
            holder.mTvChapterName.setBackgroundColor(Color.parseColor("#FFFFFF"));
            layoutParams.height = ScreenUtil.INSTANCE.dp2px(48);
        }
        holder.mTvChapterName.setLayoutParams(layoutParams);
        // The click listener is attached only if one is set at bind time. Header rows swallow
        // taps, and the current layout position is passed rather than the bound position, since
        // rows may have moved.
        if (mListener != null) holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                if (chapter.getPage() == 0) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemClick(chapter, holder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * A null chapter list counts as empty.
     */
    @Override
    public int getItemCount() {
        return mChapters == null ? 0 : mChapters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvChapterName;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvChapterName = itemView.findViewById(R.id.item_book_detail_chapter_tv_chaptername);
        }
    }
}
