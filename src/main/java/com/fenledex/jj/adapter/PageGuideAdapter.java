/*
 * Shows a row of page buttons numbered from 1, paints the selected one red and the rest light
 * grey, and moves the selection with onPageSelected.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class PageGuideAdapter extends GenericAdapter<Integer> {
    private int mSelectedPageIndex;

    public PageGuideAdapter(int defaultPageIndex) {
        super(R.layout.item_rv_dialog_page_guide);
        mSelectedPageIndex = defaultPageIndex;
    }

    @Override
    protected void bind(GenericViewHolder holder, Integer data, int position) {
        TextView tvPage = (TextView) holder.get(R.id.item_rv_dialog_page_guide_tv_page);
        // Data holds zero-based page indexes, so index 0 is shown as 1; selection is compared by
        // adapter position, not by this value.
        tvPage.setText(Integer.toString(data + 1));
        if (mSelectedPageIndex == position) {
            tvPage.setBackgroundColor(Color.RED);
        } else {
            tvPage.setBackgroundColor(Color.LTGRAY);
        }
    }

    public void onPageSelected(int position) {
        // Redraws only when the selection actually changes, so repeated calls with the same page
        // cost no rebind.
        if (mSelectedPageIndex != position) {
            this.mSelectedPageIndex = position;
            notifyDataSetChanged();
        }
    }
}
