/*
 * Renders page numbers with one selected page drawn red and the others coloured by whether the
 * user's list holds a state for them: grey when it does, blue when it does not. Unlike
 * PageStateAdapter, every state given to setPageStates goes into a single list regardless of
 * status. Selection changes go through onSelected, which sends Boolean payloads so that only the
 * two affected rows repaint through the payload bind. Uploads go through uploadCompleted followed
 * by handleItemChanges, which triggers full rebinds of the queued rows.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.analysis.PageAndIndex;
import com.fenledex.jj.bean.analysis.PageState;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PageStateAdapter2 extends GenericAdapter<PageAndIndex> {
    /**
     * -1 means no page is selected yet, so the first onSelected has no previous row to clear.
     */
    private int mSelectedIndex = -1;
    private int mType;
    private int mTextColor = Color.WHITE;
    private int mBackgroundColor;
    private int mTextColorForUpload;
    private List<PageState> mMinePageStates;
    private List<Integer> mPendingUpdateIndexs;

    public PageStateAdapter2() {
        super(R.layout.item_rv_page_state);
        mBackgroundColor = Color.parseColor("#CACACA");
        mTextColorForUpload = Color.parseColor("#0099CC");
        mMinePageStates = new ArrayList<>();
    }

    public void onSelected(int selectedIndex) {
        if (selectedIndex == mSelectedIndex) {
            return;
        }
        // The payloads carry the new selected state, so the payload bind can repaint without
        // reading mSelectedIndex; for example, going from 2 to 5 sends true to row 5 and false to
        // row 2, then stores 5.
        notifyItemChanged(selectedIndex, true);
        if (mSelectedIndex != -1) {
            notifyItemChanged(mSelectedIndex, false);
        }
        mSelectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void handleItemChanges() {
        if (mPendingUpdateIndexs == null || mPendingUpdateIndexs.size() == 0) {
            return;
        }
        for (Integer index : mPendingUpdateIndexs) {
            notifyItemChanged(index);
        }
        mPendingUpdateIndexs.clear();
    }

    // 自已上传时，把自已上传的页码传给Adapter
    public void uploadCompleted(int position, int page) {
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
        // The row stays unchanged until handleItemChanges runs; the full bind then keeps it red if
        // it is the selected row.
        mPendingUpdateIndexs.add(position);
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setPageStates(List<PageState> states) {
        // Replaces the list instead of merging and redraws nothing; a null list leaves no uploaded
        // pages.
        mMinePageStates.clear();
        if (states != null) {
            for (PageState state : states) {
                mMinePageStates.add(state);
            }
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, PageAndIndex data, int position) {
        TextView tvInfo = (TextView) holder.get(R.id.page_tv_info);
        int pageNumber = data.page;
        tvInfo.setText(Integer.toString(pageNumber));
        // Selection is checked first, so a selected page shows red even if it has an upload state.
        if (mSelectedIndex == position) {
            tvInfo.setBackgroundColor(Color.RED);
            tvInfo.setTextColor(Color.WHITE);
        } else {
            if (findMyPageState(pageNumber) != null) {
                tvInfo.setBackgroundColor(mBackgroundColor);
                tvInfo.setTextColor(mTextColor);
            } else {
                tvInfo.setBackgroundColor(mTextColorForUpload);
                tvInfo.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, PageAndIndex data, int position, List<Object> payloads) {
        // Only the first payload is read, and only a Boolean is acted on; with no payloads or a
        // payload of another type, this method changes nothing.
        if (payloads != null && payloads.size() > 0) {
            Object o = payloads.get(0);
            if (o instanceof Boolean) {
                boolean selected = (boolean) o;
                TextView tvInfo = (TextView) holder.get(R.id.page_tv_info);
                if (selected) {
                    tvInfo.setBackgroundColor(Color.RED);
                    tvInfo.setTextColor(Color.WHITE);
                } else {
                    if (findMyPageState(data.page) != null) {
                        tvInfo.setBackgroundColor(mBackgroundColor);
                        tvInfo.setTextColor(mTextColor);
                    } else {
                        tvInfo.setBackgroundColor(mTextColorForUpload);
                        tvInfo.setTextColor(Color.WHITE);
                    }
                }
            }
        }

    }

    /**
     * Returns the first state whose page matches, or null when none does.
     */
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

}
