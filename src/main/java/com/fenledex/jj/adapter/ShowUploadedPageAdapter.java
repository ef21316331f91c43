/*
 * Lists page numbers as toggle tiles, and every page starts out selected. setDatas copies the
 * numbers into mSelectionPage, and each bind styles a tile by whether its number is in that list.
 * A click on the text flips the number's membership and restyles the tile in place without
 * notifying the adapter. getSelectionPages returns the same live list.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShowUploadedPageAdapter extends GenericAdapter<Integer> {
    /**
     * Holds page numbers by value, so equal numbers in the data share one selected state.
     */
    private List<Integer> mSelectionPage;

    public ShowUploadedPageAdapter(int layoutId) {
        super(layoutId);
        mSelectionPage = new ArrayList<>();
    }

    @Override
    public void setDatas(List<Integer> datas) {
        super.setDatas(datas);
        // Clears the list and then copies in the new data, which drops any earlier selection and
        // marks every page as selected again.
        mSelectionPage.clear();
        mSelectionPage.addAll(datas);
    }

    @Override
    protected void bind(GenericViewHolder viewHolder, final Integer datas, int position) {
        final TextView mTvPageInfo = viewHolder.get(R.id.page_tv_info);
//        设置页数显示
        mTvPageInfo.setText(Integer.toString(datas));

        final RelativeLayout mRlRoot = viewHolder.get(R.id.page_rl_itemroot);
        if (mSelectionPage.contains(datas)) {
            mRlRoot.setBackgroundResource(R.drawable.shape_rect_solid_red2);
            mTvPageInfo.setTextColor(Color.WHITE);
        } else {
            mRlRoot.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
            mTvPageInfo.setTextColor(Color.BLACK);
        }

//        点击即切换状态,并记录选中的位置
        mTvPageInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectionPage.contains(datas)) {
                    mRlRoot.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
                    // datas is an Integer, so this calls remove(Object) and removes the value
                    // (page 3, say), not the element at index 3.
                    mSelectionPage.remove(datas);
                    mTvPageInfo.setTextColor(Color.BLACK);
                } else {
                    mRlRoot.setBackgroundResource(R.drawable.shape_rect_solid_red2);
                    mSelectionPage.add(datas);
                    mTvPageInfo.setTextColor(Color.WHITE);
                }
            }
        });
    }

    /**
     * Returns the internal list itself, so the caller sees toggles made later.
     */
    public List<Integer> getSelectionPages() {
        return mSelectionPage;
    }
}
