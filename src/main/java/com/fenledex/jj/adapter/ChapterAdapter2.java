/*
 * Shows a chapter list as rows where entries with page 0 act as non-clickable group headers and
 * entries with any other page are leaf chapters. The constructor and setChapter copy the leaves,
 * in order, into a separate list. initMarkChapter then finds the leaf whose page range holds the
 * mark page, and onBindViewHolder paints that leaf red and indents every row by its level.
 * setChapter rebuilds the leaf list without re-running the mark lookup or notifying, while setMark
 * runs the lookup and redraws only when the mark number changes.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.answer.Chapter;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter2 extends RecyclerView.Adapter<ChapterAdapter2.ViewHolder> {
    /**
     * Left indent per chapter level, converted from 24dp once when the class loads.
     */
    private static final int INDENTATION = ScreenUtil.dp2px(24);
    /**
     * Leaf chapters (page not 0) in the same order as mChapters; cleared and refilled in place, so
     * a list obtained earlier from getChildChapters sees later rebuilds.
     */
    private List<Chapter> mChildChapters;
    private List<Chapter> mChapters;
    /**
     * Leaf chosen by the last mark lookup; it keeps its previous value when a lookup finds no
     * match.
     */
    private Chapter mMarkChapter;
    private OnItemClickListener<Chapter> mListener;
    /**
     * Last mark page accepted by the constructor or setMark, used to skip redundant redraws.
     */
    private int mark;

    public ChapterAdapter2(List<Chapter> chapters, int mark1) {
        mChapters = chapters;
        mark = mark1;
        // Leaves must exist before the mark lookup, which reads only that list.
        initChildChapters();
        initMarkChapter(mark1);
    }

    private void initChildChapters() {
        if (null == mChildChapters) {
            mChildChapters = new ArrayList<>();
        } else {
            mChildChapters.clear();
        }
        if (mChapters == null || mChapters.size() == 0) {
            return;
        }
        for (Chapter chapter : mChapters) {
            if (chapter.page != 0) {
                mChildChapters.add(chapter);
            }
        }
    }

    public List<Chapter> getChapters() {
        return mChapters;
    }

    public List<Chapter> getChildChapters() {
        return mChildChapters;
    }

    public void setChapter(List<Chapter> chapters) {
        mChapters = chapters;
        initChildChapters();
    }

    private void initMarkChapter(int markPage) {
        List<Chapter> childChapters = getChildChapters();
        if (childChapters == null || childChapters.size() <= 0) {
            return;
        }
        // With a single leaf, the loop below has no pair to test, so only this check can match.
        if (childChapters.size() == 1 && markPage >= childChapters.get(0).page) {
            mMarkChapter = childChapters.get(childChapters.size() - 1);
            return;
        }
        // Each leaf covers pages from its own page up to the next leaf's page, so the test assumes
        // leaf pages ascend. Example with leaf pages 3, 10, 25: mark 12 matches the pair at i = 1
        // and picks page 10; mark 30 reaches the last pair and picks page 25; mark 1 matches
        // nothing and leaves mMarkChapter unchanged.
        for (int i = 0; i < childChapters.size() - 1; i++) {

            Chapter curChapter = childChapters.get(i);
            Chapter nextChapter = childChapters.get(i + 1);

            if (markPage >= curChapter.page && markPage < nextChapter.page) {
                mMarkChapter = curChapter;
                return;
            }

            // Only on the final pair can the mark run past the last leaf's start; that leaf then
            // takes every later page.
            if (i == childChapters.size() - 2 && markPage >= nextChapter.page) { //最后一个
                mMarkChapter = nextChapter;
                return;
            }

        }

    }


    public void setMark(int markPage) {
        // Returns without changes when markPage exceeds the row count plus one; the count includes
        // header rows.
        if (markPage - 1 > getItemCount()) {
            return;
        }

        // The lookup runs even when the number is unchanged, so mMarkChapter follows a list
        // replaced by setChapter.
        initMarkChapter(markPage);

        if (mark != markPage) {
            mark = markPage;
            notifyDataSetChanged();
        }

    }

    public void setOnItemClickListener(OnItemClickListener<Chapter> listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_detail_rv_chapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Chapter chapter = mChapters.get(position);
        String chapterName = chapter.name;
        if (TextUtils.isEmpty(chapter.name)) {
            // Falls back to a 1-based row label, e.g. the third row shows 第3页.
            chapterName = "第" + (position + 1) + "页";
        }
        holder.mTvChapterName.setText(chapterName);

        int defPadding = ScreenUtil.dp2px(8);
        // Example: level 2 gives 2 × 24dp + 8dp = 56dp of left padding; the other sides stay 8dp.
        holder.mTvChapterName.setPadding(INDENTATION * chapter.lev + defPadding, defPadding, defPadding, defPadding);

        // Matched through Chapter.equals, so selection depends on how that class defines equality.
        boolean isSelected = mMarkChapter != null && mMarkChapter.equals(chapter);
        if (isSelected) {
            holder.mTvChapterName.setTextColor(Color.parseColor("#FF6666"));
        } else {
            holder.mTvChapterName.setTextColor(Color.BLACK);
        }

        ViewGroup.LayoutParams params = holder.mTvChapterName.getLayoutParams();

        // Header rows get a grey 36dp row and leaves a white 48dp row; both branches set every
        // property so a recycled view keeps no leftover style.
        if (chapter.page == 0) { //有子目录
            holder.mTvChapterName.setTextAppearance(holder.itemView.getContext(), R.style.ChapterHasChildTextStyle);
            holder.mTvChapterName.setBackgroundColor(Color.parseColor("#F2F2F2"));
            params.height = ScreenUtil.dp2px(36);
        } else {
            holder.mTvChapterName.setTextAppearance(holder.itemView.getContext(), R.style.ChapterNoChildTextStyle);
            holder.mTvChapterName.setBackgroundColor(Color.parseColor("#FFFFFF"));
            params.height = ScreenUtil.dp2px(48);
        }
        holder.mTvChapterName.setLayoutParams(params);
        // A listener set after rows are bound is not wired to those rows until they are bound
        // again.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores the tap when FastClickChecker.check() returns true.
                    if (FastClickChecker.check()) {
                        return;
                    }

                    if (chapter.page == 0) { //有子目录,不响应点击事件
                        return;
                    }

                    if (mListener != null) {
                        // getLayoutPosition gives the row's current position rather than the
                        // position captured at bind time.
                        mListener.onItemClick(chapter, holder.getLayoutPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mChapters == null ? 0 : mChapters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvChapterName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvChapterName = itemView.findViewById(R.id.item_book_detail_chapter_tv_chaptername);
        }
    }

}
