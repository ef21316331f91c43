/*
 * Renders a single-choice list of grade names in a MultiType RecyclerView and tracks the chosen
 * row by adapter position. While no position is stored, full binds take the choice from each
 * item's mChoosedStatus, and the first chosen row found fixes the position; after that the stored
 * position alone decides. A tap moves the choice, refreshes only the old and new rows through
 * boolean payloads handled by the payload-aware bind, and then notifies the registered listener.
 */
package com.fenledex.jj.viewbinder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.GradeEntity;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class GradeNameViewBinder extends ItemViewBinder<GradeEntity, GradeNameViewBinder.ViewHolder> {
    /**
     * Adapter position of the chosen row, or -1 while nothing has been chosen.
     */
    private int mChoosedGradePosition;
    private int mLastChoosedGradePosition;
    private OnClickListener mListyener;
    /**
     * Check-mark background resource; the default 0 leaves the layout's own background in place.
     */
    private int mImageResId;

    public GradeNameViewBinder() {
        mChoosedGradePosition = -1;
        mLastChoosedGradePosition = mChoosedGradePosition;
    }

    public void setOnClickListener(OnClickListener listener) {
        mListyener = listener;
    }

    public void setImageResId(int imgResId) {
        mImageResId = imgResId;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_gradename_viewbinder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final GradeEntity item) {
        holder.mTvGradeName.setText(item.mValue);
        if (mImageResId > 0) {
            holder.mIvCheckSwoosh.setBackgroundResource(mImageResId);
        }

        // Once a position is stored it overrides item.mChoosedStatus, so only one row looks chosen
        // even if several items carry that flag.
        boolean chosen = mChoosedGradePosition != -1
                ? mChoosedGradePosition == getPosition(holder) : item.mChoosedStatus;
        if (chosen) {
            mChoosedGradePosition = getPosition(holder);
            // The chosen row is disabled and unclickable, so tapping it again cannot fire the
            // listener a second time.
            holder.mItemView.setEnabled(false);
            holder.mItemView.setClickable(false);
            holder.mTvGradeName.setTextColor(0xFFFF0000);
            holder.mIvCheckSwoosh.setVisibility(View.VISIBLE);
        } else {//变可用
            holder.mItemView.setEnabled(true);
            holder.mTvGradeName.setTextColor(Color.parseColor("#999999"));
            holder.mItemView.setClickable(true);
            holder.mIvCheckSwoosh.setVisibility(View.GONE);
        }

        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap changes nothing, not even the highlight.
                if (mListyener != null) {
                    mLastChoosedGradePosition = mChoosedGradePosition;
                    mChoosedGradePosition = getPosition(holder);
                    // Example: with row 2 chosen and row 5 tapped, row 2 gets payload true and
                    // turns enabled and grey, while row 5 gets false and turns red with its check
                    // mark.
                    handleChooseChanged(mLastChoosedGradePosition, mChoosedGradePosition);
                    mListyener.onClick(item, getPosition(holder));
                }
            }
        });
    }

    private void handleChooseChanged(int lastChoosedGradePosition, int chooseChoosedGradePosition) {
        if (lastChoosedGradePosition != -1) {
            getAdapter().notifyItemChanged(lastChoosedGradePosition, true);
        }
        getAdapter().notifyItemChanged(chooseChoosedGradePosition, false);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GradeEntity item, @NonNull List<Object> payloads) {
        if (null != payloads && payloads.size() > 0) {
            // The first payload is the Boolean sent by handleChooseChanged: true restores the
            // selectable grey look and false shows the chosen red look; empty payloads fall back
            // to a full bind.
            boolean enableStatus = (boolean) payloads.get(0);
            holder.mItemView.setEnabled(enableStatus);
            holder.mItemView.setClickable(enableStatus);
            holder.mTvGradeName.setTextColor(enableStatus ? Color.parseColor("#999999") : 0xFFFF0000);
            holder.mIvCheckSwoosh.setVisibility(enableStatus? View.GONE: View.VISIBLE);
        } else {
            super.onBindViewHolder(holder, item, payloads);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        TextView mTvGradeName;
        ImageView mIvCheckSwoosh;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTvGradeName = (TextView) itemView.findViewById(R.id.item_discuss_grade);
            mIvCheckSwoosh = (ImageView) itemView.findViewById(R.id.item_discuss_swoosh);
        }
    }

    public interface OnClickListener {
        void onClick(GradeEntity gradeEntity, int position);
    }
}
