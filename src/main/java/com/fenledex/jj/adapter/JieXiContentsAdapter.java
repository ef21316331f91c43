/*
 * Shows each chapter of an answer-explanation set as a titled row holding a four-column grid of
 * that chapter's page labels. Every bind builds a fresh JieXiPageListAdapter for the chapter,
 * passing along the whole explanation set, the book id and the price info, so the nested grids
 * read the same data this adapter holds. A page tap in a nested grid reaches this adapter's
 * listener with the page label, the chapter id and the page's position inside that grid.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.AnswerJieXiBean;
import com.fenledex.jj.bean.AnswerJieXiPriceBean;
import com.fenledex.jj.bean.ChapterBean;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析目录页-目录-目录列表适配器
 *
 */
public class JieXiContentsAdapter extends RecyclerView.Adapter<JieXiContentsAdapter.ViewHolder> {
    /**
     * 作业解析总包裹类
     */
    private AnswerJieXiBean mAnswerJiexi;
    /**
     * 所有章节列表数据
     */
    private List<ChapterBean> mChapters;

    private String mBookId;
    private OnItemClickListener<String,String> mListener;
    private List<ViewHolder> mViewHolders;
    private AnswerJieXiPriceBean mPriceInfo;

    public JieXiContentsAdapter(AnswerJieXiBean answerJiexi, String bookid, AnswerJieXiPriceBean price) {
        this.mAnswerJiexi = answerJiexi;
        // The constructor calls getChapters at once, so answerJiexi must not be null; a null
        // chapter list is allowed and yields zero rows.
        this.mChapters = answerJiexi.getChapters();
        this.mBookId = bookid;
        this.mPriceInfo = price;
        this.mViewHolders = new ArrayList<>();
    }

    /**
     * Replaces the data without notifying the RecyclerView, so callers must call a notify method
     * afterwards for rows to redraw; the book id from the constructor stays as it was.
     */
    public void setDatas(AnswerJieXiBean answerJiexi, AnswerJieXiPriceBean price){
        this.mAnswerJiexi = answerJiexi;
        this.mChapters = answerJiexi.getChapters();
        this.mPriceInfo = price;
    }

    public void setOnItemClickListener(OnItemClickListener<String,String> listener) {
        this.mListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav_jiexi_menu_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Each newly created holder is appended here, and this class never removes entries from
        // the list.
        mViewHolders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ChapterBean chapter = mChapters.get(position);
        holder.mTvTitle.setText(chapter.getChaptername());
        holder.mRvContents.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 4));
        // A recycled holder keeps its decorations, so the spacing decoration is added only the
        // first time; without this check every rebind would stack another 10dp gap.
        if (holder.mRvContents.getItemDecorationCount() == 0) {
            holder.mRvContents.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtil.dp2px(10), true));
        }
        // A new page adapter on each bind ties the grid to this row's own page list and chapter
        // id.
        JieXiPageListAdapter adapter = new JieXiPageListAdapter(mAnswerJiexi, chapter.getPages(), mBookId, chapter.getChapterid(), mPriceInfo);
        adapter.setOnItemClickListener(new com.fenledex.jj.interf.OnItemClickListener<String>() {
            @Override
            public void onItemClick(final String t, int position) {
                if (null != mListener) {
                    // chapter is the final local captured at bind time, so the reported chapter id
                    // belongs to the row this grid was bound for.
                    mListener.onItemClick(t, chapter.getChapterid(), position);
                }
            }
        });
        holder.mRvContents.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return mChapters == null ? 0 : mChapters.size();
    }

    public interface OnItemClickListener<T,P> {
        void onItemClick(final T t, final P p, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 章节名称
         */
        TextView mTvTitle;
        /**
         * 目录页码列表
         */
        RecyclerView mRvContents;
        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.item_nav_jiexi_menu_rv_tv_title);
            mRvContents = itemView.findViewById(R.id.item_nav_jiexi_menu_rv_rv_page);
        }
    }
}
