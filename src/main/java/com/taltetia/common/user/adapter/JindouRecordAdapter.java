/*
 * Log list of QdLogEntity entries showing date, rule name and credit. The constructor flag picks
 * which of two fixed suffixes follows each credit amount.
 */
package com.taltetia.common.user.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.helper.httphelper.entity.qd.QdLogEntity;

public class JindouRecordAdapter extends GenericAdapter<QdLogEntity> {
    /**
     * Set once in the constructor and never changed afterwards, so one adapter instance shows a
     * single kind of log.
     */
    private boolean mIsQingdouLog;

    public JindouRecordAdapter(boolean isQingdouLog) {
        super(R.layout.item_rv_jindou_record_item);
        mIsQingdouLog = isQingdouLog;
    }

    @Override
    protected void bind(GenericViewHolder holder, QdLogEntity item, int position) {
        TextView tvDate = holder.get(R.id.item_rv_jindou_item_tv_date);
        TextView tvTitle = holder.get(R.id.item_rv_jindou_item_tv_title);
        TextView tvCost = holder.get(R.id.item_rv_jindou_item_tv_cost);

        // The credit is concatenated with the suffix that the flag selects, the same suffix for
        // every row.
        tvCost.setText(item.getCredit() + (mIsQingdouLog ? "青豆":"金豆"));
        tvTitle.setText(item.getRulename());
        tvDate.setText(item.getAdddate());
    }
}
