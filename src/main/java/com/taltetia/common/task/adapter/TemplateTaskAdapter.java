/*
 * Binds TaskV2 items into item_rv_template_task rows. bind writes only the name text, and the icon
 * ImageView it looks up is given no image here.
 */
package com.taltetia.common.task.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.task.bean.TaskV2;

public class TemplateTaskAdapter extends GenericAdapter<TaskV2> {
    public TemplateTaskAdapter() {
        super(R.layout.item_rv_template_task);
    }

    @Override
    protected void bind(GenericViewHolder holder, TaskV2 taskV2, int position) {
        ImageView icon = holder.get(R.id.item_rv_template_iv_task_icon);
        TextView name = holder.get(R.id.item_rv_template_tv_task_name);
        name.setText(taskV2.name);
    }



}
