/*
 * Lists Task entries in the normal task layout, loading each icon with Glide and showing the
 * task's name and description. The edit and delete icons are looked up from the holder, but no
 * click handling is attached to them in this class.
 */
package com.taltetia.common.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.task.bean.Task;

public class NormalTaskAdapter extends GenericAdapter<Task> {

    public NormalTaskAdapter() {
        super(R.layout.item_rv_task_manage_normal_task);
    }

    @Override
    protected void bind(GenericViewHolder holder, Task task, int position) {
        View mVTask = holder.get(R.id.item_rv_task_manage_normal_task_v_task);
        ImageView mIvIcon = (ImageView) holder.get(R.id.item_rv_task_manage_normal_task_iv_task_icon);
        // Loading into the view through Glide cancels any earlier request for the recycled view,
        // so an old task's icon does not land in the new row.
        Glide.with(mIvIcon.getContext())
                .load(task.icon)
                .into(mIvIcon);
        TextView mTvName = (TextView) holder.get(R.id.item_rv_task_manage_normal_task_tv_task_name);
        mTvName.setText(task.name);
        TextView mTvDesc = (TextView) holder.get(R.id.item_rv_task_manage_normal_task_tv_task_desc);
        mTvDesc.setText(task.des);

        // Both icons are only fetched here; their behavior is left to the layout or to code
        // outside this class.
        ImageView mIvEdit = (ImageView) holder.get(R.id.item_rv_task_manage_normal_task_iv_edit);
        ImageView mIvDel = (ImageView) holder.get(R.id.item_rv_task_manage_normal_task_iv_delete);
    }
}
