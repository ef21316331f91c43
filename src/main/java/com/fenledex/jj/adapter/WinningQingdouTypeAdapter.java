/*
 * Keeps exactly one selected GradeEntity tag in a list, tracked by position and starting at the
 * first item. bind colors the selected row red and makes it unclickable, other rows gray and
 * clickable. A tap moves the selection, sends two partial updates with boolean payloads (true
 * re-enables the old row, false disables the new one) and then notifies the listener.
 * onChooseChanged lets outside code move the selection by grade values instead of positions.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.GradeEntity;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;

import java.util.List;

/**
 * 晴豆TAG
 */
public class WinningQingdouTypeAdapter extends GenericAdapter<GradeEntity> {

    /**
     * -1 in the last position means there is no previous selection to re-enable.
     */
    private int mChoosedGradePosition = 0;
    private int mLastChoosedGradePosition = -1;
    private OnItemClickListener<GradeEntity> listener;
    public WinningQingdouTypeAdapter(){
        super(R.layout.item_gradename_viewbinder);
    }
    /**
     * Returns the selected entity's grade value, or 0 when the list is null or the stored position
     * is past its end.
     */
    public int getSelectedType(){
        List<GradeEntity> entities = getDatas();
        if (entities != null && entities.size() > mChoosedGradePosition) {
            return entities.get(mChoosedGradePosition).mGradeIndex;
        }
        return 0;
    }

    public void onClick(OnItemClickListener<GradeEntity> listener){
        this.listener = listener;
    }
    @Override
    protected void bind(final GenericViewHolder holder, final GradeEntity item,int position) {
        final TextView gradename = (TextView) holder.get(R.id.item_discuss_grade);
        final ImageView swoosh = (ImageView) holder.get(R.id.item_discuss_swoosh);
        // The entity's chosen flag is rewritten on every bind, so it always follows the stored
        // position.
        if(mChoosedGradePosition == position){
            item.mChoosedStatus = true;
        }else{
            item.mChoosedStatus = false;
        }
        gradename.setText(item.mValue);
        swoosh.setVisibility(View.GONE);
        if (item.mChoosedStatus) {
            // Disabling the selected row blocks repeat taps; the click handler also returns early
            // for the selected position.
            holder.itemView.setEnabled(false);
            holder.itemView.setClickable(false);
            gradename.setTextColor(Color.RED);
        } else {
            holder.itemView.setEnabled(true);
            gradename.setTextColor(Color.parseColor("#999999"));
            holder.itemView.setClickable(true);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because a recycled holder can sit at a
                // different position than when it was bound.
                final int posotion = holder.getAdapterPosition();
                if (posotion == mChoosedGradePosition) {
                    return;
                }
                mLastChoosedGradePosition = mChoosedGradePosition;
                mChoosedGradePosition = posotion;


                handleChooseChanged(mLastChoosedGradePosition ,mChoosedGradePosition);
                if (listener != null){
                    // The listener gets the layout position, which can differ from the adapter
                    // position while a layout is pending.
                    listener.onItemClick(item,holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    protected void bind(GenericViewHolder holder, GradeEntity item, int position, List<Object> payloads) {
        // Calls super.bind first, then applies any boolean payload on top of it.
        super.bind(holder, item, position, payloads);
        if (payloads != null && payloads.size()>0){
            // The first payload must be a Boolean, or the cast throws ClassCastException; true
            // restores gray and clickable, false gives red and unclickable.
            boolean enable = (boolean) payloads.get(0);
            holder.itemView.setEnabled(enable);
            holder.itemView.setClickable(enable);
            TextView gradename = (TextView) holder.get(R.id.item_discuss_grade);
            gradename.setTextColor(enable ? Color.parseColor("#999999") : Color.RED);
        }
    }

    /**
     * Moving from 0 to 2 sends notifyItemChanged(0, true) then notifyItemChanged(2, false); the
     * first call is skipped when the last position is -1.
     */
    private void handleChooseChanged(int lastPosition ,int currentPosition){
        if (lastPosition != -1){
            notifyItemChanged(lastPosition,true);
        }
        notifyItemChanged(currentPosition,false);
        mLastChoosedGradePosition = lastPosition;
        mChoosedGradePosition = currentPosition;
    }
    /**
     * Finds positions by grade value: values [5, 7, 9] with lastType 5 and currentType 9 give
     * positions 0 and 2. A value that matches nothing leaves its position at 0, and equal
     * positions send no update.
     */
    public void onChooseChanged(int lastType ,int currentType){
        List<GradeEntity> entities = getDatas();
        if (entities != null && entities.size() > 0){
            int lastPosition = 0;
            int currentPosition = 0;
            for (int i = 0; i < entities.size(); i++) {
                GradeEntity inner = entities.get(i);
                if (inner.mGradeIndex == lastType){
                    lastPosition = i;
                }else if (inner.mGradeIndex == currentType){
                    currentPosition = i;
                }
            }

            // 做定点更新
            if (lastPosition != currentPosition){
                handleChooseChanged(lastPosition,currentPosition);
            }
        }
    }
}
