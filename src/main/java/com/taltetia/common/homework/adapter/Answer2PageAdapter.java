/*
 * Shows page-number chips in a list and highlights the one at mDefaultSelectedPos. onPageSelected
 * moves the highlight by sending Boolean payloads to the old and new items, and the payload bind
 * uses them to restyle only the background and text colour instead of rebinding the whole item.
 */
package com.taltetia.common.homework.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

import java.util.List;

public class Answer2PageAdapter extends GenericAdapter<String> {

    private int mMargin = 0;
    private int mIndicatorSelectedBgColor = Color.WHITE;
    private int mIndicatorNormalBgColor = Color.parseColor("#0bc3f2");
    private int mDefaultSelectedPos;

    public Answer2PageAdapter(int pos) {
        super(R.layout.item_rv_answer2_pages);
        mDefaultSelectedPos = pos;
    }

    /**
     * For example, with 2 selected and pos 5, item 2 gets false, item 5 gets true and 5 is stored.
     * A negative pos only unmarks the old item and leaves the stored position as it was.
     */
    public void onPageSelected(int pos) {
        if (mDefaultSelectedPos == pos) {// 选中的页码未变化
            return;
        }
        if (mDefaultSelectedPos >= 0) {
            notifyItemChanged(mDefaultSelectedPos, false);// 取消之前标记的item
        }
        if (pos >= 0) {
            notifyItemChanged(pos, true);// 标记点击的item
            mDefaultSelectedPos = pos;
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, String pageIndex, int position) {
        TextView tvPage = ((TextView) holder.get(R.id.item_rv_answer2_pages_tv_page));
        tvPage.setText(pageIndex);
        boolean isSelected = mDefaultSelectedPos == position;

        int bgRes = !isSelected ? R.drawable.shape_circle_indicator_normal_2 : R.drawable.shape_circle_indicator_selected_2;
        tvPage.setBackgroundResource(bgRes);
        tvPage.setTextColor(isSelected ? mIndicatorSelectedBgColor : mIndicatorNormalBgColor);
    }

    @Override
    protected void bind(GenericViewHolder holder, String pageIndex, int position, List<Object> payloads) {
        // Without payloads the superclass handles the call; with payloads, only Boolean ones are
        // acted on, and the page text is left untouched.
        if (!ListUtils.isEmpty(payloads)) {
            for (Object obj : payloads) {
                if (obj instanceof Boolean) {
                    Boolean isSelected = (Boolean) obj;
                    TextView tvPage = ((TextView) holder.get(R.id.item_rv_answer2_pages_tv_page));
                    int bgRes = !isSelected ? R.drawable.shape_circle_indicator_normal_2 : R.drawable.shape_circle_indicator_selected_2;
                    tvPage.setBackgroundResource(bgRes);
                    tvPage.setTextColor(isSelected ? mIndicatorSelectedBgColor : mIndicatorNormalBgColor);
                }
            }
        } else {
            super.bind(holder, pageIndex, position, payloads);
        }
    }
}
