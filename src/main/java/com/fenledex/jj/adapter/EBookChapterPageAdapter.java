/*
 * Shows page labels as square TextViews built in code, 42dp on each side. The label equal to
 * mDefaultPage is painted red and the others white. A tap sends the page string and its position
 * to an optional listener. setDefaultPage only stores the value, so the owner must call
 * notifyDataSetChanged afterwards, as EBookChapterAdapter does, for the colours to change.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class EBookChapterPageAdapter extends RecyclerView.Adapter<EBookChapterPageAdapter.ViewHolder> {
    private List<String> mPages;
    /**
     * Computed once per adapter and used for both the width and the height of every label.
     */
    private int mWitdh = ScreenUtil.dp2px(42);
    private String mDefaultPage;
    private OnItemClickListener<String> mListener;

    public EBookChapterPageAdapter(List<String> pages, String defaultPage) {
        this.mPages = pages;
        mDefaultPage = defaultPage;
    }

    public void setDefaultPage(String defaultPage) {
        mDefaultPage = defaultPage;
    }

    public List<String> getPages() {
        return mPages;
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setWidth(mWitdh);
        view.setHeight(mWitdh);
        view.setGravity(Gravity.CENTER);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String page = mPages.get(position);
        holder.mTvPage.setText(page);
        // TextUtils.equals also matches two nulls, so a null default highlights only a null page,
        // and an empty default highlights only an empty page.
        if (TextUtils.equals(page, mDefaultPage)) {
            holder.mTvPage.setBackgroundColor(Color.RED);
        } else {
            holder.mTvPage.setBackgroundColor(Color.WHITE);
        }
        // The click handler captures this bind's page string, so a recycled holder reports the
        // page it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(page, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null page list yields zero labels.
        return mPages == null ? 0 : mPages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvPage;

        public ViewHolder(View itemView) {
            super(itemView);

            // The item view itself is the label, so no layout lookup is needed.
            mTvPage = (TextView) itemView;
        }
    }
}
