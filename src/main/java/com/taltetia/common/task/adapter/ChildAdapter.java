/*
 * Selectable list of Child nicknames that highlights the chosen row with a selected background and
 * blue text. onPageSelected moves the highlight by posting Boolean payloads to only the old and
 * new rows. The payload overload of bind then repaints just the background and text color of those
 * rows. Inner clicks go through the same onPageSelected and can be switched off so that another
 * component drives the selection; the flag only affects rows bound after it changes.
 */
package com.taltetia.common.task.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;

import java.util.List;

public class ChildAdapter extends GenericAdapter<Child> {
    // 默认开启内部点击
    private boolean mInnerClick = true;
    /**
     * -1 means nothing is selected; the constructor replaces it with the caller's value.
     */
    private int mSelectedPos = -1;

    private int mSelectedColor = Color.parseColor("#0bc3f2");
    private int mNormalColor = Color.parseColor("#666666");

    public ChildAdapter(int selectedPos) {
        super(R.layout.item_rv_child_manage_grade);
        this.mSelectedPos = selectedPos;
    }

    public void enableInnerClick(boolean enableInnerClick) {
        this.mInnerClick = enableInnerClick;
    }

    /**
     * Boxes an int field, so the result is never null.
     */
    public Integer getSelectedPos() {
        return mSelectedPos;
    }

    public void onPageSelected(int position) {
        if (mSelectedPos == position) {
            return;
        }
        // The old row gets a false payload so only its colors revert to normal.
        if (mSelectedPos >= 0) {
            notifyItemChanged(mSelectedPos, false);
        }
        // Only a non-negative position is repainted as selected and recorded.
        if (position >= 0) {
            notifyItemChanged(position, true);
            this.mSelectedPos = position;
        }
    }

    private boolean hasSelected(int pos) {
        return mSelectedPos == pos;
    }

    @Override
    protected void bind(GenericViewHolder holder, Child child, int position) {
        TextView mTvPage = (TextView) holder.get(R.id.item_rv_answer2_pages_tv_page);
        mTvPage.setText(UserManager.getInstance().getChildNickname(child));
        mTvPage.setBackgroundResource(hasSelected(position) ? R.drawable.shape_collection_onlybook_filter_item_bg_selected : R.drawable.shape_collection_onlybook_filter_item_bg_normal);
        mTvPage.setTextColor(hasSelected(position) ? mSelectedColor : mNormalColor);
        if (mInnerClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPageSelected(holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, Child child, int position, List<Object> payloads) {
        // Payloads are applied in order, so when several Booleans are coalesced for one row the
        // last one decides its look; payloads of other types are skipped.
        if (!ListUtils.isEmpty(payloads)) {
            for (Object obj : payloads) {
                if (obj instanceof Boolean) {
                    boolean selected = (Boolean) obj;
                    TextView mTvPage = (TextView) holder.get(R.id.item_rv_answer2_pages_tv_page);
                    mTvPage.setBackgroundResource(selected ? R.drawable.shape_collection_onlybook_filter_item_bg_selected : R.drawable.shape_collection_onlybook_filter_item_bg_normal);
                    mTvPage.setTextColor(selected ? mSelectedColor : mNormalColor);
                }
            }
        } else {
            // An empty payload list defers to the parent implementation for a normal bind.
            super.bind(holder, child, position, payloads);
        }
    }
}
