/*
 * Shows reward log rows from one of two lists, picked by the page tag. PAGE_TASK reads QdLogEntity
 * items and PAGE_Other reads QingdouLogBean2 items. Either way, each row fills the same three
 * TextViews with a name, a time and an amount. Changing the tag or either list through the setters
 * changes nothing on screen until the adapter is notified.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.QingdouLogBean2;
import com.fenledex.jj.helper.httphelper.entity.qd.QdLogEntity;

import java.util.List;

public class QingdouLogAdapter2 extends RecyclerView.Adapter<QingdouLogAdapter2.ViewHolder> {
    public static final String PAGE_TASK = "page_task";
    public static final String PAGE_Other = "page_other";

    private String mPageTag;
    // Other TAB logs
    private List<QingdouLogBean2> mOtherLogs;
    // Task TAB logs
    private List<QdLogEntity> mTaskLogs;

    public QingdouLogAdapter2(String pageTag, List<QingdouLogBean2> otherLogs, List<QdLogEntity> taskLogs) {
        mPageTag = pageTag;
        mOtherLogs = otherLogs;
        mTaskLogs = taskLogs;
    }

    public void setPageTag(String tag) {
        mPageTag = tag;
    }

    public void setOtherLogs(List<QingdouLogBean2> otherLogs) {
        mOtherLogs = otherLogs;
    }

    public void setTaskLogs(List<QdLogEntity> taskLogs) {
        mTaskLogs = taskLogs;
    }

    public List<QdLogEntity> getTaskLogs() {
        return mTaskLogs;
    }

    public List<QingdouLogBean2> getOtherLogs() {
        return mOtherLogs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qingdou_log, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String logName, time, qingdou;
        logName = time = qingdou = "";
        // A switch on a String throws NullPointerException when the tag is null, so mPageTag must
        // be set before binding. A tag that matches neither case leaves all three texts empty.
        switch (mPageTag) {
            case PAGE_TASK:
                logName = mTaskLogs.get(position).getRulename();
                time = mTaskLogs.get(position).getAdddate();
                // String concatenation turns the credit into text, so a credit of 5 shows as "5".
                qingdou = mTaskLogs.get(position).getCredit() + "";
                break;
            case PAGE_Other:
                logName = mOtherLogs.get(position).type;
                time = mOtherLogs.get(position).created_at;
                qingdou = mOtherLogs.get(position).qingdou;
                break;
        }
        holder.mTvLogName.setText(logName);
        holder.mTvQingdou.setText(qingdou);
        holder.mTvTime.setText(time);
    }

    @Override
    public int getItemCount() {
        // TextUtils.equals accepts a null tag, so any tag other than PAGE_TASK, null included,
        // counts rows from the other list. A null list counts as zero rows.
        if (TextUtils.equals(mPageTag, PAGE_TASK)) {
            return mTaskLogs == null ? 0 : mTaskLogs.size();
        }
        return mOtherLogs == null ? 0 : mOtherLogs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLogName, mTvTime, mTvQingdou;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvLogName = itemView.findViewById(R.id.rulename);
            mTvTime = itemView.findViewById(R.id.adddate);
            mTvQingdou = itemView.findViewById(R.id.qingdou);
        }
    }
}
