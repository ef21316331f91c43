/*
 * Row of Day cells, each showing the day of the month above a short weekday name, with one index
 * highlighted. onDaySelected moves the highlight and redraws every row. setDefaultIndex only
 * stores the index without redrawing, which suits setting the start index before data is shown.
 */
package com.taltetia.common.task.adapter;

import android.graphics.Color;
import android.util.SparseArray;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.task.bean.Day;

public class DayAdapter extends GenericAdapter<Day> {

    /**
     * Keys 1 to 7 run Sunday to Saturday, the same numbering as java.util.Calendar; a dayOfWeek
     * outside that range gets null from get and so no label.
     */
    private static SparseArray<String> mDayOfWeek = new SparseArray<>();

    static {
        mDayOfWeek.put(1, "周日");
        mDayOfWeek.put(2, "周一");
        mDayOfWeek.put(3, "周二");
        mDayOfWeek.put(4, "周三");
        mDayOfWeek.put(5, "周四");
        mDayOfWeek.put(6, "周五");
        mDayOfWeek.put(7, "周六");
    }

    private int mSelectedIndex = 0;
    private int mNormalTextColor = Color.parseColor("#999999");
    /**
     * The selected day number uses near-white text on the selected background, while the weekday
     * below it turns blue instead.
     */
    private int mSelectedTextColor = Color.parseColor("#FEFEFE");
    private int mSelectedText2Color = Color.parseColor("#FF0BC3F2");
    private int mNormalBg = R.drawable.shape_rect_task_record_data_day_normal;
    private int mSelectedBg = R.drawable.shape_rect_task_record_data_day_selected;

    public DayAdapter() {
        super(R.layout.item_rv_task_record_date_day);
    }

    public void onDaySelected(int pos) {
        if (mSelectedIndex == pos) {
            return;
        } else {
            mSelectedIndex = pos;
            notifyDataSetChanged();
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.mSelectedIndex = defaultIndex;
    }

    @Override
    protected void bind(GenericViewHolder holder, Day day, int position) {
        TextView mTvDayOfMonth = (TextView) holder.get(R.id.item_rv_task_record_date_day_tv);
        TextView mTvDay = (TextView) holder.get(R.id.item_rv_task_record_date_day_tv_week);
        // Appending "" turns the int into its decimal text, so 7 shows "7"; setText with a bare
        // int would treat it as a resource id.
        mTvDayOfMonth.setText(day.day + "");
        mTvDay.setText(mDayOfWeek.get(day.dayOfWeek));
        if (mSelectedIndex == position) {
            mTvDayOfMonth.setTextColor(mSelectedTextColor);
            mTvDay.setTextColor(mSelectedText2Color);
            mTvDayOfMonth.setBackgroundResource(mSelectedBg);
        } else {
            mTvDayOfMonth.setTextColor(mNormalTextColor);
            mTvDay.setTextColor(mNormalTextColor);
            mTvDayOfMonth.setBackgroundResource(mNormalBg);
        }
    }
}
