/*
 * Lists the entries of a chapter tree (Answer) as indented rows, highlighting the row at index
 * mark. Each row's indent comes from its lev. Whether a row has an img decides both its style and
 * whether a click reaches the listener. setMark redraws only when the highlight moves, but
 * setAnswers swaps the list without notifying, so the caller must refresh after calling it.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.answer.Answer;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ViewHolder> {
    /**
     * Index of the highlighted row; a value that matches no position, such as -1, highlights
     * nothing.
     */
    private int mark;
    private List<Answer> mChapters;
    private OnItemClickListener<Answer> mListener;

    public ChapterAdapter(List<Answer> chapters, int mark) {
        this.mChapters = chapters;
        this.mark = mark;
    }

    public List<Answer> getAnswers() {
        return mChapters;
    }

    public void setAnswers(List<Answer> chapters) {
        this.mChapters = chapters;
    }

    public void setMark(int mark) {
        // Rejects indexes at or past the end, but negative values pass and clear the highlight; an
        // unchanged mark skips the full redraw.
        if (mark >= getItemCount()) {
            return;
        }
        if (this.mark != mark) {
            this.mark = mark;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<Answer> listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_detail_rv_chapter, parent, false);
        return new ChapterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Answer chapter = mChapters.get(position);
        String chapterName = chapter.name;
        // Entries without a name fall back to a page label built from position + 1, so row 0 shows
        // page 1.
        chapterName = TextUtils.isEmpty(chapter.name)
                ? "第" + (position + 1) + "页" : chapterName;
        holder.mTvChapterName.setText(chapterName);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.mTvChapterName.getLayoutParams();
        final int temp = params.leftMargin;
        // The indent is lev steps of 8dp; e.g. lev 2 gives 16dp, converted to pixels.
        params.leftMargin = chapter.lev * ScreenUtil.dp2px(8);
        if (temp != params.leftMargin) {
            holder.mTvChapterName.setLayoutParams(params);
        }

        // 选中和未选中文字颜色
        if (mark == position) {
            holder.mTvChapterName.setTextColor(Color.parseColor("#FF6666"));
        } else {
            holder.mTvChapterName.setTextColor(Color.BLACK);
        }

        // Entries without an img get the has-child style on a grey background, and entries with
        // one get the no-child style on white. Both use a 42dp height, which is applied together
        // with the margin just below.
        if (TextUtils.isEmpty(chapter.img)) {
            holder.mTvChapterName.setTextAppearance(holder.itemView.getContext(), R.style.ChapterHasChildTextStyle);
            holder.mTvChapterName.setBackgroundColor(Color.parseColor("#F2F2F2"));
            params.height = ScreenUtil.dp2px(42);
        } else {
            holder.mTvChapterName.setTextAppearance(holder.itemView.getContext(), R.style.ChapterNoChildTextStyle);
            holder.mTvChapterName.setBackgroundColor(Color.parseColor("#FFFFFF"));
            params.height = ScreenUtil.dp2px(42);
        }
        holder.mTvChapterName.setLayoutParams(params);

        // The click listener is installed only if one was registered before this bind, so
        // registering it later affects only rows bound afterwards.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 没有图片的话则不可点击
                    if (TextUtils.isEmpty(chapter.img)) {
                        return;
                    }
                    if (mListener != null) {
                        // getLayoutPosition is read at click time, so it reflects moves made since
                        // the bind.
                        mListener.onItemClick(chapter, holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mChapters == null ? 0 : mChapters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvChapterName;

        public ViewHolder(View view) {
            super(view);
            mTvChapterName = view.findViewById(R.id.item_book_detail_chapter_tv_chaptername);
        }
    }
}
