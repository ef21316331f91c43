/*
 * Shows grades as selectable tags, with one position marked by background and text color. A tap
 * moves the selection through onPageSelected and redraws all rows, unless enableInnerClick(false)
 * is called before binding. Partial rebinds carrying a Boolean payload restyle a row without a
 * full bind. getSelectedId maps the selected position to a grade id, or -1 when it is out of
 * range.
 */
package com.taltetia.common.parent.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.base.utils.FileLog;
import com.taltetia.common.parent.bean.Grade;

import java.util.List;

public class GradeAdapter extends GenericAdapter<Grade> {

    private boolean mInnerClick = true;

    private int mSelectedPos = -1;
    private int mSelectedColor = Color.parseColor("#0bc3f2");
    private int mNormalColor = Color.parseColor("#666666");

    /**
     * pos is the initial selection; -1 leaves nothing selected.
     */
    public GradeAdapter(int pos) {
        super(R.layout.item_rv_child_manage_grade);

        mSelectedPos = pos;
    }

    public void enableInnerClick(boolean enable) {
        mInnerClick = enable;
    }

    /**
     * Returns -1 both for no selection and for a position past the current list size, for example
     * after the list shrinks.
     */
    public Integer getSelectedId() {
        int pos = getSelectedPos();
        if (pos < 0 || pos >= getItemCount()) {
            return -1;
        }

        return getItem(pos).id;
    }

    public Integer getSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Selecting the current position returns early and skips a full redraw.
     */
    public void onPageSelected(int pos) {
        if (mSelectedPos == pos) {
            return;
        }

        FileLog.write("N.Adapter onPageSelected");
        mSelectedPos = pos;
        FileLog.write("N.Adapter before notifyDataSetChanged");
        notifyDataSetChanged();
        FileLog.write("N.Adapter after notifyDataSetChanged");
    }

    private boolean hasSelected(int pos) {
        return mSelectedPos == pos;
    }

    @Override
    protected void bind(GenericViewHolder holder, Grade gradeType, int position) {
        TextView tvPage = (TextView) holder.get(R.id.item_rv_answer2_pages_tv_page);

        tvPage.setText(gradeType.name);
        tvPage.setBackgroundResource(hasSelected(position) ?
                R.drawable.shape_collection_onlybook_filter_item_bg_selected : R.drawable.shape_collection_onlybook_filter_item_bg_normal);
        tvPage.setTextColor(hasSelected(position) ? mSelectedColor : mNormalColor);

        FileLog.write("N.Adapter bind(" + position + ")");

        // The listener is only installed while mInnerClick is true. It reads getLayoutPosition
        // when clicked rather than the bound position, so it uses the row's current place.
        if (mInnerClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPageSelected(holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * A Boolean payload only sets the selected (true) or normal (false) background and text color;
     * the name is left as it is. With no payloads, the base class does the full bind.
     */
    @Override
    protected void bind(GenericViewHolder holder, Grade gradeType, int position, List<Object> payloads) {
        if (!ListUtils.isEmpty(payloads)) {
            for (Object payload : payloads) {
                if (payload instanceof Boolean) {
                    boolean updateState = (boolean) payload;

                    TextView tvPage = (TextView) holder.get(R.id.item_rv_answer2_pages_tv_page);

                    tvPage.setBackgroundResource(updateState ?
                            R.drawable.shape_collection_onlybook_filter_item_bg_selected : R.drawable.shape_collection_onlybook_filter_item_bg_normal);
                    tvPage.setTextColor(updateState ? mSelectedColor : mNormalColor);
                }
            }
        } else {
            super.bind(holder, gradeType, position, payloads);
        }
    }
}
