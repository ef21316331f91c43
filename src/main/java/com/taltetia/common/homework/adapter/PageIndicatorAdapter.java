/*
 * Draws circular page-number indicators for HomeworkRecord pages. The one selected position uses
 * the filled style with white text, and all others use the normal style and colour. The selection
 * is held in mDefaultSelectedPos, starting from the constructor argument. onPageSelected moves it
 * by notifying only the old and new positions with a Boolean payload. The payload-aware bind
 * applies that payload as a style change without rebinding the page text.
 */
package com.taltetia.common.homework.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.homework.bean.HomeworkRecord;

import java.util.List;

public class PageIndicatorAdapter extends GenericAdapter<HomeworkRecord> {

    private int mDefaultSelectedPos = 0;
    private int mMargin = 0;

    private int mIndicatorSelectedBgColor = Color.WHITE;
    private int mIndicatorDisablleBgColor = Color.parseColor("#999999");
    private int mIndicatorNormalBgColor = Color.parseColor("#0bc3f2");

    private int mBookId;
    private int mTypeId;

    private boolean mSkipCheckUpload = false;

    public PageIndicatorAdapter(int primaryPos) {
        super(R.layout.item_rv_answer2_pages);
        mDefaultSelectedPos = primaryPos;
    }

    public void setBookIdAndTypeId(int bookId, int typeId) {
        mBookId = bookId;
        mTypeId = typeId;
    }

    /**
     * Equal indices return early. The previous position is sent false and the new one true. A
     * negative pageIndex clears the old highlight but leaves mDefaultSelectedPos unchanged, so a
     * later full bind draws that row selected again.
     */
    public void onPageSelected(int pageIndex) {
        if (mDefaultSelectedPos == pageIndex) {
            return;
        }
        if (mDefaultSelectedPos >= 0) {
            notifyItemChanged(mDefaultSelectedPos, false);
        }
        if (pageIndex >= 0) {
            notifyItemChanged(pageIndex, true);
            mDefaultSelectedPos = pageIndex;
        }
    }


    public void skipCheckUpload(boolean skipCheckUpload) {
        mSkipCheckUpload = skipCheckUpload;
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkRecord bean, int itemPosition) {

        TextView textView = holder.get(R.id.item_rv_answer2_pages_tv_page);
        textView.setText(Integer.toString(bean.page));
        boolean seleted = mDefaultSelectedPos == itemPosition;

        if (seleted) {
            textView.setBackgroundResource(R.drawable.shape_circle_indicator_selected_2);
            textView.setTextColor(mIndicatorSelectedBgColor);
        } else {
            textView.setBackgroundResource(R.drawable.shape_circle_indicator_normal_2);
            textView.setTextColor(mIndicatorNormalBgColor);
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkRecord bean, int itemPosition, List<Object> payloads) {
        // True selects and false deselects. When several Booleans reach one row they apply in
        // order, and the last one decides. Non-Boolean payloads are ignored, and an empty list
        // goes to the base class's payload-aware bind.
        if (!ListUtils.isEmpty(payloads)) {
            for (Object pay : payloads) {
                if (pay instanceof Boolean) {
                    boolean update = (boolean) pay;

                    TextView textView = holder.get(R.id.item_rv_answer2_pages_tv_page);
                    if (update) {
                        textView.setBackgroundResource(R.drawable.shape_circle_indicator_selected_2);
                        textView.setTextColor(mIndicatorSelectedBgColor);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_circle_indicator_normal_2);
                        textView.setTextColor(mIndicatorNormalBgColor);
                    }
                }
            }
        } else {
            super.bind(holder, bean, itemPosition, payloads);
        }
    }

}
