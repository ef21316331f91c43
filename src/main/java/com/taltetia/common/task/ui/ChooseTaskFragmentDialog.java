/*
 * A bottom dialog that shows the TaskV2 list passed through setTasks in a four-column grid.
 * Tapping an item hands the task and its position to the listener and closes the dialog. Cancel
 * only closes it. init sets mInit once the views are wired.
 */
package com.taltetia.common.task.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;
import com.taltetia.common.task.adapter.TemplateTaskAdapter;
import com.taltetia.common.task.bean.TaskV2;

import java.util.List;

public class ChooseTaskFragmentDialog extends BottomFragmentDialog {

    private List<TaskV2> mTasks;
    private OnItemClickListener<TaskV2> mOnItemClickListener;
    private boolean mInit = false;

    public void setOnItemClickListener(OnItemClickListener<TaskV2> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The list reaches the adapter only inside init, so it must be set before the dialog's views
     * are created. A later call only replaces the field and does not refresh the grid.
     */
    public void setTasks(List<TaskV2> tasks) {
        mTasks = tasks;
    }

    @Override
    protected void init(View view) {
        view.findViewById(R.id.tomato_choose_task_dialog_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.tomato_choose_task_dialog_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {

                }
            }
        });

        RecyclerView rvTasks = view.findViewById(R.id.tomato_choose_task_rv);
        final TemplateTaskAdapter adapter = new TemplateTaskAdapter();
        adapter.setDatas(mTasks);
        // The listener runs before dismissal, so it gets the chosen task and position even though
        // the dialog then closes.
        adapter.setOnItemClickListener(new OnItemClickListener<TaskV2>() {
            @Override
            public void onItemClick(TaskV2 taskV2, int pos) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(taskV2,pos);
                }
                dismissAllowingStateLoss();
            }
        });
        // The grid uses four columns and takes its context from the RecyclerView itself.
        rvTasks.setLayoutManager(new GridLayoutManager(rvTasks.getContext(), 4));
        rvTasks.setAdapter(adapter);

        mInit = true;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tomato_choose_task;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }
}
