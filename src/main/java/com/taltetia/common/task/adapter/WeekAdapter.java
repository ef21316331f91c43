/*
 * Lists weeks as selectable cells, each showing its week number and a month.day range, with one
 * position drawn in the selected colours and background. onDaySelected moves the selection and
 * redraws the whole list. setDefaultIndex only stores the index without a redraw, so it belongs
 * before the data is shown.
 */
package com.taltetia.common.task.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.task.bean.Week;

public class WeekAdapter extends GenericAdapter<Week> {
    /**
     * Holds the list position of the highlighted cell, not Week.index; starts at the first item.
     */
    private int mSelectedIndex = 0;
    private int mNormalTextColor = Color.parseColor("#999999");
    private int mSelectedTextColor = Color.parseColor("#FEFEFE");
    private int mSelectedText2Color = Color.parseColor("#FF0BC3F2");
    private int mNormalBg = R.drawable.shape_rect_task_record_data_week_normal;
    private int mSelectedBg = R.drawable.shape_rect_task_record_data_week_selected;
    public WeekAdapter() {
        super(R.layout.item_rv_task_record_date_week);
    }
    public void onDaySelected(int index){
        // Reselecting the current position skips the full redraw.
        if(mSelectedIndex == index){
            return;
        }
        mSelectedIndex = index;
        notifyDataSetChanged();
    }
    public int getSelectedIndex(){
        return mSelectedIndex;
    }
    public Week getSelectedData(){
        // Gives null when checkIndexSafely rejects the stored position.
        if(checkIndexSafely(mSelectedIndex)){
            return getItem(mSelectedIndex);
        }
        return null;
    }
    public void setDefaultIndex(int defaultIndex){
        mSelectedIndex = defaultIndex;
    }
    @Override
    protected void bind(GenericViewHolder holder, Week item, int position) {
        TextView tv_title = (TextView) holder.get(R.id.item_rv_task_record_date_week_tv);
        TextView tv_range = (TextView) holder.get(R.id.item_rv_task_record_date_week_tv_range);
        tv_title.setText("第"+item.index+"周");
        // The range has no zero padding, for example "3.5-3.11".
        tv_range.setText(item.fromMonth+"."+item.fromDay+"-"+item.toMonth+"."+item.toDay);
        if(mSelectedIndex == position){
            tv_title.setTextColor(mSelectedTextColor);
            tv_range.setTextColor(mSelectedText2Color);
            tv_title.setBackgroundResource(mSelectedBg);
        }else {
            tv_title.setTextColor(mNormalTextColor);
            tv_range.setTextColor(mNormalTextColor);
            tv_title.setBackgroundResource(mNormalBg);
        }
    }
}
