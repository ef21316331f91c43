/*
 * Supplies QingdouRecord rows to a RecyclerView through the item_rv_child_qingdou_record layout;
 * bind fetches the row's description, qingdou and date text views from the holder and leaves their
 * contents as the layout defines them.
 */
package com.taltetia.common.task.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.task.bean.QingdouRecord;

public class ChildQingdouAdapter extends GenericAdapter<QingdouRecord> {

    public ChildQingdouAdapter() {
        super(R.layout.item_rv_child_qingdou_record);
    }

    @Override
    protected void bind(GenericViewHolder holder, QingdouRecord qingdouRecord, int position) {
        TextView mTvDesc = (TextView) holder.get(R.id.item_rv_child_qingdou_record_tv_desc);
        TextView mTvQingdou = (TextView) holder.get(R.id.item_rv_child_qingdou_record_tv_qingdou);
        TextView mTvData = (TextView) holder.get(R.id.item_rv_child_qingdou_record_tv_date);
    }
}
