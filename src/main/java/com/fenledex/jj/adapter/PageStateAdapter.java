/*
 * Renders a grid of page numbers and colours each one by its upload state. setPageStates splits
 * incoming states into two lists: status 3 (pages the current user uploaded) goes to the user's
 * own list, and every other status goes to the general list. uploadCompleted appends to the user's
 * list at runtime. Binding checks the general list first, so another state for the same page takes
 * precedence over the user's own. uploadCompleted only queues a position, so handleItemChanges
 * must be called afterwards to redraw those rows; setPageStates redraws nothing by itself.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.analysis.PageAndIndex;
import com.fenledex.jj.bean.analysis.PageState;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PageStateAdapter extends GenericAdapter<PageAndIndex> {
    // PageState.status：3 = 自已传了的
    private int mType;
    private int mTextColor = Color.WHITE;
    private int mBackgroundColor;
    private int mTextColorForUpload;
    /**
     * States whose status is not 3, searched by findPageState.
     */
    private List<PageState> mPageStates;
    private List<PageState> mMinePageStates;
    /**
     * Positions recorded by uploadCompleted that still need a redraw; the list is created lazily
     * and emptied by handleItemChanges.
     */
    private List<Integer> mPendingUpdateIndexs;

    public PageStateAdapter() {
        super(R.layout.item_rv_page_state);
        mBackgroundColor = Color.parseColor("#CACACA");
        mTextColorForUpload = Color.parseColor("#0099CC");
        mPageStates = new ArrayList<>();
        mMinePageStates = new ArrayList<>();
    }

    /**
     * True when the page has a state in either list, whether it is the user's own or another one.
     */
    public boolean hasUploaded(int page) {
        return findPageState(page) != null || findMyPageState(page) != null;
    }

    public void handleItemChanges() {
        if (mPendingUpdateIndexs == null || mPendingUpdateIndexs.size() == 0) {
            return;
        }
        for (Integer index : mPendingUpdateIndexs) {
            // Each queued entry gets its own notifyItemChanged, so a position queued twice is
            // redrawn twice.
            notifyItemChanged(index);
        }
        mPendingUpdateIndexs.clear();
    }

    // 自已上传时，把自已上传的页码传给Adapter
    public void uploadCompleted(int position, int page) {
        // The new state uses status 3, which matches the rule setPageStates uses for the user's
        // own pages; the note carries the fixed upload label.
        PageState state = new PageState();
        state.note = "已上传";
        state.page = page;
        state.status = 3;

        if (mMinePageStates != null) {
            mMinePageStates.add(state);
        }

        if (mPendingUpdateIndexs == null) {
            mPendingUpdateIndexs = new ArrayList<>();
        }
        // Only the position is queued; the row keeps its old look until handleItemChanges runs.
        mPendingUpdateIndexs.add(position);
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setPageStates(List<PageState> states) {
        // Both lists are cleared first, so each call replaces the earlier states instead of
        // merging; a null list leaves both empty.
        mPageStates.clear();
        mMinePageStates.clear();
        if (states != null) {
            for (PageState state : states) {
                if (state.status == 3) {
                    mMinePageStates.add(state);
                } else {
                    mPageStates.add(state);
                }
            }
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, PageAndIndex data, int position) {
        TextView tvInfo = (TextView) holder.get(R.id.page_tv_info);
        int pageNumber = data.page;
        tvInfo.setText(Integer.toString(pageNumber));
        TextView tvTags = (TextView) holder.get(R.id.page_tv_tags);
        PageState pageState = findPageState(pageNumber);
        PageState myPageState = findMyPageState(pageNumber);
        if (pageState != null) {
            // 其他人的页面状态，显示状态标签
            tvInfo.setBackgroundColor(pageState.status == 1 || pageState.status == 2 ? mBackgroundColor : Color.WHITE);
            tvInfo.setTextColor(mTextColor);
            tvTags.setVisibility(View.VISIBLE);
            tvTags.setText(pageState.note);
            // Only a note equal to that exact label gets the red tag background; every other note
            // uses the blue colour.
            if (TextUtils.equals("已传", pageState.note)) {
                tvTags.setBackgroundResource(R.color.pure_red);
            } else {
                tvTags.setBackgroundColor(Color.parseColor("#169AD4"));
            }
        } else if (myPageState != null) {
            // 如果是当前用户已上传不显示任何状态，只显示已上传
            tvInfo.setBackgroundColor(mBackgroundColor);
            tvInfo.setTextColor(mTextColor);
            tvTags.setVisibility(View.GONE);
        } else {
            // 如果都没有则显示上传
            tvInfo.setBackgroundColor(mTextColorForUpload);
            tvInfo.setTextColor(Color.WHITE);
            tvTags.setVisibility(View.GONE);
        }
        // This indicator depends only on the user's own state, so it also shows when a general
        // state took precedence above.
        holder.get(R.id.page_tv_has_upload).setVisibility((myPageState == null) ? View.GONE : View.VISIBLE);
    }

    public PageState findMyPageState(int pageNumber) {
        if (mMinePageStates != null) {
            for (PageState state : mMinePageStates) {
                if (state.page == pageNumber) {
                    return state;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan that returns the first state with a matching page; if a page appears twice,
     * later entries are never reached.
     */
    public PageState findPageState(int pageNumber) {
        if (mPageStates != null) {
            for (PageState state : mPageStates) {
                if (state.page == pageNumber) {
                    return state;
                }
            }
        }
        return null;
    }
}
