/*
 * A GenericAdapter variant driven by a FeedbackItem. setItemInfo takes the item's string list, or
 * an empty list when the item or its list is null, and allocates an all-false checked array of the
 * same length. Row text is read from mItems, so setItemInfo must run before rows bind. A tap flips
 * the row's flag, posts the new state as a Boolean payload for the partial bind, and reports the
 * text, the FeedbackItem and the layout position; selected() reports whether any row is checked.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.answer.FeedbackItem;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeedbackItemAdapter2 extends GenericAdapter<String> {

    private List<String> mItems;
    private FeedbackItem mFeedbackItem;
    private boolean[] mItemStatus;

    public FeedbackItemAdapter2() {
        // Passes the row layout to GenericAdapter.
        super(R.layout.item_feedback_rv);
    }

    public boolean[] getItemStatus() {
        return mItemStatus;
    }

    public List<String> getItems() {
        return mItems;
    }

    /**
     * Returns false when the array is null or empty and true as soon as any flag is set.
     */
    public boolean selected() {
        boolean[] itemStatus = getItemStatus();
        if (itemStatus != null) {
            for (boolean status : itemStatus) {
                if (status)
                    return true;
            }
        }
        return false;
    }


    /**
     * Does nothing while the array is null; otherwise it resets every flag to false and redraws
     * all rows.
     */
    public void clearStatus() {
        if (mItemStatus != null) {
            mItemStatus = new boolean[mItems.size()];
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify, so the caller must refresh the view after changing the item.
     */
    public void setItemInfo(FeedbackItem item) {
        if (item != null && item.items != null)
            this.mItems = item.items;
        else
            this.mItems = new ArrayList<>();

        // Stored even when null and handed to the click listener as given.
        this.mFeedbackItem = item;

        mItemStatus = new boolean[mItems.size()];
    }

    public FeedbackItem getItemInfo() {
        return mFeedbackItem;
    }

    public interface OnItemClickListener {
        void onItemClick(String mItem, FeedbackItem mFeedbackItem, int layoutPosition);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    @Override
    protected void bind(@NonNull final GenericViewHolder holder, final String item, final int position) {

        // The flag is toggled at the bind-time position, while the listener receives the holder's
        // current layout position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemStatus[position]) {  // 被选中
                    FeedbackItemAdapter2.this.notifyItemChanged(position, false);
                    mItemStatus[position] = false;
                } else {
                    FeedbackItemAdapter2.this.notifyItemChanged(position, true);
                    mItemStatus[position] = true;
                }

                if (mListener != null) {
                    mListener.onItemClick(item, mFeedbackItem, holder.getLayoutPosition());
                }
            }
        });

        // Views are looked up by id on each bind and cast to their widget types.
        RadioButton mButton = (RadioButton) holder.get(R.id.item_feedback_rv_rb);
        TextView mTv = (TextView) holder.get(R.id.item_feedback_rv_tv);

        // The text comes from mItems at this position, not from the item argument.
        mTv.setText(mItems.get(position));
        if (mItemStatus[position]) {
            mTv.setTextColor(Color.parseColor("#7DACE0"));
            mButton.setChecked(true);
            holder.itemView.setBackgroundResource(R.drawable.shape_item_feedback_checked);
        } else {
            mButton.setChecked(false);
            mTv.setTextColor(Color.BLACK);
            holder.itemView.setBackgroundResource(R.drawable.shape_item_feedback_unchecked);
        }
    }

    @Override
    protected void bind(@NonNull GenericViewHolder holder, String s, int position, @NonNull List<Object> payloads) {
        // The last payload is the new checked state as a Boolean. With none, this falls back to
        // super.onBindViewHolder.
        if (payloads != null && payloads.size() > 0) {
            // A payload that is not a Boolean throws ClassCastException when it is unboxed.
            boolean status = (boolean) payloads.get(payloads.size() - 1);
            RadioButton mButton = (RadioButton) holder.get(R.id.item_feedback_rv_rb);
            TextView mTv = (TextView) holder.get(R.id.item_feedback_rv_tv);

            if (status) {  // 被选中
                mTv.setTextColor(Color.parseColor("#7DACE0"));
                mButton.setChecked(true);
                holder.itemView.setBackgroundResource(R.drawable.shape_item_feedback_checked);
            } else {
                mButton.setChecked(false);
                mTv.setTextColor(Color.BLACK);
                holder.itemView.setBackgroundResource(R.drawable.shape_item_feedback_unchecked);
            }

        } else {
            // With no payload, this falls back to the full bind.
            super.onBindViewHolder(holder, position, payloads);

        }
    }
}
