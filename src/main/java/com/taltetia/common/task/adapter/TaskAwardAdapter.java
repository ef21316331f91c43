/*
 * Binds TaskAward items into item_rv_task_award rows. bind looks up the name, description and cost
 * text views and builds a rectangle drawable through DrawableFactory.
 */
package com.taltetia.common.task.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.taltetia.common.task.bean.TaskAward;

public class TaskAwardAdapter extends GenericAdapter<TaskAward> {
    public TaskAwardAdapter() {
        super(R.layout.item_rv_task_award);
    }

    @Override
    protected void bind(GenericViewHolder holder, TaskAward taskAward, int position) {
        TextView tvName = holder.get(R.id.item_rv_task_award_tv_award_name);
        TextView tvDesc = holder.get(R.id.item_rv_task_award_tv_award_desc);
        TextView tvCost = holder.get(R.id.item_rv_task_award_tv_cost);

        // Of the four corner arguments, two are 0 and two are 16, so only two corners get a
        // radius, in the order DrawableFactory.corner takes them.
        Drawable bg = DrawableFactory.rectangle()
                .corner(0, 0, 16, 16)
                .build();
    }

}
