/*
 * Lists one day's task records, each with a name and a Glide-loaded icon, using one of two row
 * layouts picked at construction.
 */
package com.taltetia.common.task.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.task.bean.TaskInfo;

public class UndoOrDoneRecordAdapter extends GenericAdapter<TaskInfo> {

    private static final int LAYOUT_UNDO = R.layout.item_rv_task_record_one_day_undo;
    private static final int LAYOUT_DONE = R.layout.item_rv_task_record_one_day_done;

    /**
     * true picks the done layout and false the undo layout for every row of this instance. Both
     * layouts must contain the two view ids that bind looks up.
     */
    public UndoOrDoneRecordAdapter(boolean isSuccess) {
        super(isSuccess ? LAYOUT_DONE : LAYOUT_UNDO);
    }

    @Override
    protected void bind(GenericViewHolder holder, TaskInfo taskInfo, int position) {
        ImageView taskIcon = holder.get(R.id.item_rv_add_task_home_task_template_iv_task_icon);
        TextView taskName = holder.get(R.id.item_rv_add_task_home_task_template_tv_task_name);

        String name = taskInfo.name;
        // A null or empty name shows "其他目标", and icon_bed_48 fills the icon while Glide loads
        // taskInfo.icon.
        taskName.setText(TextUtils.isEmpty(name) ? "其他目标" : name);
        Glide.with(taskIcon.getContext()).load(taskInfo.icon).placeholder(R.drawable.icon_bed_48).into(taskIcon);
        return;
    }
}
