/*
 * Binds credit log rows in a RecyclerView list: each row shows the rule name, the date and the
 * credit amount, whose unit suffix is chosen by the log type set through setLogType.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.entity.qd.QdLogEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class QdLogAdapter extends CommonAdapter<QdLogEntity> {

    private String mLogType;

    public QdLogAdapter(Context context, int layoutId, List<QdLogEntity> datas) {
        super(context, layoutId, datas);
    }

    public void setLogType(String logType) {
        this.mLogType = logType;
    }

    @Override
    protected void convert(ViewHolder holder, QdLogEntity qdLogEntity, int position) {
        holder.setText(R.id.rulename, qdLogEntity.getRulename());
        holder.setText(R.id.adddate, qdLogEntity.getAdddate());
        // Only "qingdou_log" and "jindou_log" set the amount; any other type, or none set, leaves
        // that view's text as it was.
        if (TextUtils.equals(mLogType, "qingdou_log")) {
            holder.setText(R.id.qingdou, qdLogEntity.getCredit() + "青豆");
        } else if (TextUtils.equals(mLogType, "jindou_log")) {
            holder.setText(R.id.qingdou, qdLogEntity.getCredit() + "金豆");
        }

    }
}
