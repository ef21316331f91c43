/*
 * Fills each reading-history row from a ReadingHistoryInfo: the book name, the reading time as a
 * friendly relative string and how many times the book was viewed.
 */
package com.taltetia.common.reading_history.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.reading_history.ReadingHistoryInfo;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.DateUtil;

public class ReadingHistoryAdapter2 extends GenericAdapter<ReadingHistoryInfo> {
    public ReadingHistoryAdapter2() {
        super(R.layout.item_rv_reading_history2);
    }

    @Override
    protected void bind(GenericViewHolder holder, ReadingHistoryInfo data, int position) {
        TextView tvBookName = (TextView) holder.get(R.id.reading_history_rv_tv_bookname);
        TextView tvReadingDate = (TextView) holder.get(R.id.reading_history_rv_tv_reading_date);
        TextView tvReadingCount = (TextView) holder.get(R.id.reading_history_rv_tv_reading_count);
        tvBookName.setText(data.bookname);
        // DateUtil formats the stored date into a display string, not raw digits.
        tvReadingDate.setText(DateUtil.getInstance().friendlyTimeFormat(data.date));
        // The label reads "viewed N times"; for example, a count of 3 shows "已查看3次".
        tvReadingCount.setText("已查看"+data.count+"次");

    }
}
