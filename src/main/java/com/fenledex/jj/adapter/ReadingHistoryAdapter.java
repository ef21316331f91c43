/*
 * Shows one ReadingHistoryInfo per row: the book name, the last viewing time formatted by
 * DateUtil's friendlyTimeFormat, and the view count between fixed Chinese text.
 */
package com.fenledex.jj.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.reading_history.ReadingHistoryInfo;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.DateUtil;

public class ReadingHistoryAdapter extends GenericAdapter<ReadingHistoryInfo> {
    public ReadingHistoryAdapter() {
        super(R.layout.item_rv_reading_history);
    }

    @Override
    protected void bind(GenericViewHolder holder, ReadingHistoryInfo rhi, int position) {
        TextView nameView = holder.get(R.id.reading_history_rv_tv_bookname);
        TextView dateView = holder.get(R.id.reading_history_rv_tv_reading_date);
        TextView countView = holder.get(R.id.reading_history_rv_tv_reading_count);

        nameView.setText(rhi.bookname);
        dateView.setText("上次查看时间:" + DateUtil.getInstance().friendlyTimeFormat(rhi.date));
        // The count is concatenated as is, so a count of 0 shows "已查看0次".
        countView.setText("已查看" + rhi.count + "次");
    }
}
