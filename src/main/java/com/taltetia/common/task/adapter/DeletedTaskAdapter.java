/*
 * Lists Task entries in the deleted-task layout, loading each task's icon with Glide and filling
 * in its name and description. The restart text view is looked up from the holder, but no listener
 * or text is attached to it in this class.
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

public class DeletedTaskAdapter extends GenericAdapter<Task> {

    public DeletedTaskAdapter() {
        super(R.layout.item_rv_task_manage_deleted_task);
    }

    @Override
    protected void bind(GenericViewHolder holder, Task task, int position) {
        View mVTask = holder.get(R.id.item_rv_task_manage_deleted_task_v_task);
        ImageView mIvIcon = (ImageView) holder.get(R.id.item_rv_task_manage_deleted_task_iv_task_icon);
        TextView mTvName = (TextView) holder.get(R.id.item_rv_task_manage_deleted_task_tv_task_name);
        TextView mTvDesc = (TextView) holder.get(R.id.item_rv_task_manage_deleted_task_tv_task_desc);

        // Glide is tied to the image view's context, so the request follows that context's
        // lifecycle, and loading into the view cancels any earlier request on the recycled view.
        Glide.with(mIvIcon.getContext())
                .load(task.icon)
                .into(mIvIcon);
        mTvName.setText(task.name);
        mTvDesc.setText(task.des);

        TextView mTvRestart = (TextView) holder.get(R.id.item_rv_task_manage_deleted_task_tv_restart_task);
    }
}
