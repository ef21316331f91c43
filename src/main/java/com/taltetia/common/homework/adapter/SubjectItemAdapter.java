/*
 * Shows text labels, of which at most one is highlighted; the chosen index is held in
 * mSelectedPos, with -1 meaning none. A click on a row calls onPageSelected, which toggles the
 * choice. Picking the highlighted row clears it, and picking another row moves it. Rather than
 * redrawing everything, it posts Boolean payloads through notifyItemChanged. The payload overload
 * of bind then restyles only background and text colour, and when no payload is present it defers
 * to the superclass.
 */
package com.taltetia.common.homework.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

import java.util.List;

public class SubjectItemAdapter extends GenericAdapter<String> {
    private int mSelectedPos = 0;
    private int mSelectedColor = Color.parseColor("#0bc3f2");
    private int mNormalColor = Color.parseColor("#666666");

    public SubjectItemAdapter(int selectedPos) {
        super(R.layout.item_collection_grade_type_viewbinder);
        mSelectedPos = selectedPos;
    }

    public Integer getSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Example: with row 2 selected, tapping 2 sends false to row 2 and stores -1. Tapping 5 next
     * skips the unselect step because -1 is negative, sends true to row 5 and stores 5.
     */
    public void onPageSelected(int targetPosition) {
        if (mSelectedPos == targetPosition) {
            notifyItemChanged(mSelectedPos,false);
            mSelectedPos = -1;
        } else {
            if (mSelectedPos>=0){
                notifyItemChanged(mSelectedPos,false);
            }
            if (targetPosition>=0){
                notifyItemChanged(targetPosition,true);
                mSelectedPos = targetPosition;
            }
        }
    }

    private boolean hasSelected(int pos){
        return mSelectedPos==pos;
    }

    @Override
    protected void bind(GenericViewHolder holder, String model, int layoutPos) {
        TextView tv = holder.get(R.id.item_rv_answer2_pages_tv_page);
        tv.setText(model);
        tv.setBackgroundResource(hasSelected(layoutPos)?R.drawable.shape_collection_onlybook_filter_item_bg_selected:R.drawable.shape_collection_onlybook_filter_item_bg_normal);
        tv.setTextColor(hasSelected(layoutPos)?mSelectedColor:mNormalColor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's layout position when the click happens rather than the
                // layoutPos captured at bind time, which may be stale by then.
                onPageSelected(holder.getLayoutPosition());
            }
        });
    }


    @Override
    protected void bind(GenericViewHolder holder, String model, int layoutPos, List<Object> payloads) {
        if (ListUtils.isEmpty(payloads)) {
            super.bind(holder, model, layoutPos, payloads);
        } else {
            for (Object o : payloads) {
                // Only Boolean payloads are applied, and each one restyles the same label, so the
                // last Boolean in the list decides the look.
                if (o instanceof Boolean) {
                    boolean hasSelected = (Boolean) o;
                    TextView tv = holder.get(R.id.item_rv_answer2_pages_tv_page);
                    tv.setBackgroundResource(hasSelected?R.drawable.shape_collection_onlybook_filter_item_bg_selected:R.drawable.shape_collection_onlybook_filter_item_bg_normal);
                    tv.setTextColor(hasSelected?mSelectedColor:mNormalColor);
                }
            }
        }
    }
}
