/*
 * Lists e-book chapters, each row showing the chapter name above a nested four-column grid of its
 * page labels served by EBookChapterPageAdapter. A page tap is reported to the outer listener as
 * the page string with the chapter's position. The adapter also records the last tapped chapter in
 * mLastChapterIndex. When a page in a different chapter is tapped, the earlier chapter is notified
 * with an empty-string payload. The payload overload turns that payload into a new highlight value
 * for that row's nested grid, without a full rebind. mDefaultPage, set before binding, decides
 * which page is highlighted at first.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.ebook.Chapter;
import com.fenledex.jj.interf.OnItemClickListener;

import java.util.List;

public class EBookChapterAdapter extends RecyclerView.Adapter<EBookChapterAdapter.ViewHolder> {
    private List<Chapter> mChapters;
    private String mDefaultPage;
    /**
     * -1 means no chapter has been tapped yet, so the first tap has no earlier row to refresh.
     */
    private int mLastChapterIndex = -1;
    private OnItemClickListener<String> mListener;

    public void setChapters(List<Chapter> chapters) {
        mChapters = chapters;
    }

    public void setDefaultPage(String page) {
        mDefaultPage = page;
    }

    public List<Chapter> getChapters() {
        return mChapters;
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ebook_chapter_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Chapter chapter = mChapters.get(position);
        holder.mTvChapterName.setText(chapter.name);
        // A new page adapter on each full bind, kept in the holder so the payload bind can reach
        // it later.
        holder.mAdapter = new EBookChapterPageAdapter(chapter.pages, mDefaultPage);
        holder.mAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String page, int pos) {
                if (mListener != null) {
                    mListener.onItemClick(page, holder.getLayoutPosition());

                    // Trace: a page is tapped in chapter 0, then one in chapter 2. The index moves
                    // from 0 to 2, and row 0 gets payload "", so its grid highlights only a page
                    // equal to "". Further taps inside chapter 2 send no notification.
                    if (mLastChapterIndex != holder.getLayoutPosition()) {
                        if (mLastChapterIndex != -1) {
                            notifyItemChanged(mLastChapterIndex, "");
                        }
                        mLastChapterIndex = holder.getLayoutPosition();
                    }
                }
            }
        });
        // Keeps the nested grid from taking focus inside the outer list.
        holder.mRvChapterList.setFocusable(false);
        holder.mRvChapterList.setFocusableInTouchMode(false);
        holder.mRvChapterList.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 4));
        holder.mRvChapterList.setAdapter(holder.mAdapter);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads != null && payloads.size() > 0) {
            // Only the first payload is used, and it must be a String. Here it becomes the page to
            // highlight.
            String payload = (String) payloads.get(0);
            if (holder.mAdapter != null) {
                holder.mAdapter.setDefaultPage(payload);
                holder.mAdapter.notifyDataSetChanged();
                // Returning here leaves the chapter name and the existing grid in place and only
                // redraws the page colours.
                return;
            }
        }

        // With no usable payload, or no nested adapter yet, the base class falls through to the
        // full two-argument bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // A null chapter list yields zero rows.
        return mChapters == null ? 0 : mChapters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvChapterName;
        RecyclerView mRvChapterList;
        EBookChapterPageAdapter mAdapter;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvChapterName = (TextView) itemView.findViewById(R.id.item_ebook_chapter_tv_chaptername);
            mRvChapterList = (RecyclerView) itemView.findViewById(R.id.item_ebook_chapter_rv_chapterlist);
        }
    }
}
