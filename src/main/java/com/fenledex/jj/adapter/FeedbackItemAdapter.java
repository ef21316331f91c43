/*
 * Shows a list of strings as checkable rows and keeps each row's checked state in a parallel
 * boolean array indexed by position. Tapping a row flips its flag and notifies with the new state
 * as a Boolean payload, so the payload bind restyles only that row, while a full bind reads the
 * array. setItems and clearStatus replace the array with an all-false one sized to the list.
 * Callers read the choices with getItemStatus alongside getItems.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;

import java.util.List;

public class FeedbackItemAdapter extends RecyclerView.Adapter<FeedbackItemAdapter.ViewHolder> {

    private List<String> mItems;
    /**
     * There is one flag per item, so its length must match mItems or binds index past the end.
     */
    private boolean[] mItemStatus;

    public boolean[] getItemStatus() {
        return mItemStatus;
    }

    public List<String> getItems() {
        return mItems;
    }

    /**
     * Does nothing while the array is null; otherwise it reallocates all flags as false and
     * redraws every row.
     */
    public void clearStatus() {
        if (mItemStatus != null) {
            mItemStatus = new boolean[mItems.size()];
            notifyDataSetChanged();
        }
    }

    /**
     * Resets all selections but does not notify, so the caller must refresh the view.
     */
    public void setItems(List<String> items) {
        this.mItems = items;
        mItemStatus = new boolean[items.size()];
    }

    /**
     * items must not be null here because its size sizes the array, even though getItemCount
     * allows a null list.
     */
    public FeedbackItemAdapter(List<String> items) {
        this.mItems = items;
        mItemStatus = new boolean[items.size()];
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Toggles the flag at the position captured at bind time and sends the new value as the
        // payload, so an unchecked row is notified with true.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemStatus[position]) {  // 被选中
                    FeedbackItemAdapter.this.notifyItemChanged(position, false);
                    mItemStatus[position] = false;
                } else {
                    FeedbackItemAdapter.this.notifyItemChanged(position, true);
                    mItemStatus[position] = true;
                }

                // Called after the flag is updated, so the listener sees the new state in
                // getItemStatus.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        holder.mTv.setText(mItems.get(position));
        if (mItemStatus[position]) {
            holder.mTv.setTextColor(Color.parseColor("#7DACE0"));
            holder.mButton.setChecked(true);
            holder.itemView.setBackgroundResource(R.drawable.shape_item_feedback_checked);
        } else {
            holder.mButton.setChecked(false);
            holder.mTv.setTextColor(Color.BLACK);
            holder.itemView.setBackgroundResource(R.drawable.shape_item_feedback_unchecked);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {

        // The payload is the new checked state as a Boolean; only the last one is used. With
        // none, a full bind runs.
        if (payloads != null && payloads.size() > 0) {
            // A payload that is not a Boolean throws ClassCastException when it is unboxed.
            boolean status = (boolean) payloads.get(payloads.size() - 1);

            if (status) {  // 被选中
                holder.mTv.setTextColor(Color.parseColor("#7DACE0"));
                holder.mButton.setChecked(true);
                holder.itemView.setBackgroundResource(R.drawable.shape_item_feedback_checked);
            } else {
                holder.mButton.setChecked(false);
                holder.mTv.setTextColor(Color.BLACK);
                holder.itemView.setBackgroundResource(R.drawable.shape_item_feedback_unchecked);
            }

        } else {
            // With no payload, this falls back to the full bind.
            super.onBindViewHolder(holder, position, payloads);

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * The fields are filled by ButterKnife.bind and then assigned again from the same ids by
     * initViewBinder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_feedback_rv_rb)
        RadioButton mButton;

        @BindView(R.id.item_feedback_rv_tv)
        TextView mTv;

        private void initViewBinder(View inflate) {
            mButton = inflate.findViewById(R.id.item_feedback_rv_rb);
            mTv = inflate.findViewById(R.id.item_feedback_rv_tv);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            initViewBinder(itemView);
        }
    }
}
