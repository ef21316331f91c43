/*
 * Lists one chapter's page labels as grid cells, styles cells whose label is in a read set, and
 * shows a pay badge on numbered pages at or past the price info's start page. The read set, the
 * holder list, the total page count and the init flag are static, so every instance across all
 * chapters shares them. The first instance built while mInited is false resets the read set and
 * totals the pages of every chapter; later instances skip that until mInited is set back to false
 * from outside. Taps report the page label and the holder's layout position.
 */
package com.fenledex.jj.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.AnswerJieXiBean;
import com.fenledex.jj.bean.AnswerJieXiPriceBean;
import com.fenledex.jj.bean.ChapterBean;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.parent.utils.UserManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 解析目录页-目录页码一览列表适配器
 *
 */
public class JieXiPageListAdapter extends RecyclerView.Adapter<JieXiPageListAdapter.ViewHolder> {
    /**
     * 所有定位列表数据
     */
    private List<String> mPages;
    private AnswerJieXiBean mAnswerJiexi;
    private OnItemClickListener<String> mListener;
    /**
     * 绑定的ViewHolder列表集合
     */
    private static List<ViewHolder> mViewHolders = new ArrayList<>();

    /**
     * 试卷对应已读页码数组
     */
    private static Set<String> mHasReadPages = new HashSet<>();

    /**
     * Returns the live static set, so changes a caller makes to it show up on the next bind of any
     * instance.
     */
    public static Set<String> getReadPages(){
        return mHasReadPages;
    }

    public static List<ViewHolder> getViewHolders() {
        return mViewHolders;
    }

    /**
     * Public and static; while it is true, new instances skip the reset and page count in the
     * constructor.
     */
    public static boolean mInited = false;
    private static int sPageCount = 0;
    private String mBookId;
    private String mChapterId;
    private AnswerJieXiPriceBean mPriceInfo;

    public JieXiPageListAdapter(AnswerJieXiBean jiexi, List<String> mPages, String bookId, String chapterId, AnswerJieXiPriceBean priceInfo) {
        this.mPages = mPages;
        this.mBookId = bookId;
        this.mAnswerJiexi = jiexi;
        this.mChapterId = chapterId;
        this.mPriceInfo = priceInfo;
        // Returning here keeps the read set and page total built by the first instance instead of
        // rebuilding them for each chapter.
        if (mInited) {
            return;
        }
        mHasReadPages.clear();
        Logger.d("UID=" + UserManager.getInstance().getUid());
        String pageids = "";
        String[] pagestrs = pageids.split("\\|");
        if (!TextUtils.isEmpty(pageids)) {
            for (String str : pagestrs) {
                if (TextUtils.isEmpty(str) || TextUtils.equals("|", str)) {
                    continue;
                }
                mHasReadPages.add(str);
            }
        }
        List<ChapterBean> chapters = mAnswerJiexi.getChapters();
        // The total restarts at zero so a re-init counts afresh; chapters of 5, 6 and 4 pages give
        // 15. Every chapter's getPages must be non-null.
        sPageCount = 0;
        for (ChapterBean bean : chapters) {
            sPageCount += bean.getPages().size();
        }
        mInited = true;
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        this.mListener = listener;
    }

    public void setPages(List<String> pages){
        this.mPages = pages;
    }

    public List<String> getPages(){
        return this.mPages;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_nav_jiexi_menu_rv_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // With a total of 15, creating a 16th holder first clears the list and then adds the new
        // one, leaving one entry.
        if (mViewHolders.size() >= sPageCount) {
            mViewHolders.clear();
        }
        mViewHolders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final String page = mPages.get(position);
        // The pay badge shows only when a positive start page is set and the label is a number at
        // or above it. A digit string beyond int range makes parseInt throw, and a non-numeric
        // label hides the badge.
        if (mPriceInfo.start_pay_page>0) {
            int pageInt = -1;
            if(TextUtils.isDigitsOnly(page)){
                pageInt = Integer.parseInt(page);
            }
            if(pageInt != -1) {
                if (pageInt >= mPriceInfo.start_pay_page) {
                    holder.mRlFree.setVisibility(View.VISIBLE);
                } else {
                    holder.mRlFree.setVisibility(View.GONE);
                }
            } else {
                holder.mRlFree.setVisibility(View.GONE);
            }
        }else{
            holder.mRlFree.setVisibility(View.GONE);
        }
        // Both branches set the background, text color and mRead, so a recycled holder never keeps
        // the look of the page it showed before.
        if (mHasReadPages.contains(page)) {
            holder.itemView.setBackgroundResource(R.drawable.shape_nav_jiexi_menu_item_bg_read);
            holder.mTvPage.setTextColor(Color.parseColor("#FF6666"));
            holder.mRead = true;
        }else{
            holder.itemView.setBackgroundResource(R.drawable.shape_nav_jiexi_menu_item_bg_normal);
            holder.mTvPage.setTextColor(holder.mNormalColors);
            holder.mRead = false;
        }
        holder.mTvPage.setText(page);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // getLayoutPosition is read at tap time, so it gives the holder's current
                    // place rather than the position it was bound at.
                    mListener.onItemClick(page, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPages == null ? 0 : mPages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 定位对应的页码
         */
        public TextView mTvPage;
        public RelativeLayout mRlFree;
        boolean mRead;// 标识该页码是否已读
        ColorStateList mNormalColors;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvPage = itemView.findViewById(R.id.tv_page);
            // The text colors are captured before any bind changes them, so the unread branch can
            // restore the layout's defaults.
            mNormalColors = mTvPage.getTextColors();
            mRlFree = itemView.findViewById(R.id.rl_free);
        }
    }
}
