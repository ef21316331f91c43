/*
 * Shows the task list in a RecyclerView, one row per TaskEntity with a title, a coin reward and an
 * action button. A full bind fills every view and attaches a click handler. A partial bind with an
 * ActionStatus payload only stores the new status in the entity and restyles the button.
 * setButtonStatus maps each status to a label, a background level and an enabled state. Clicks go
 * to the TaskItemClick given at construction, chosen by the row's status and its action string.
 */
package com.fenledex.jj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.entity.task.TaskEntity;

import java.util.List;

/**
 * 任务列表
 *
 */
public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {
	
    private Activity context;
    /**
     * Backing list read on every bind and by the item count; it must be non-null, since
     * getItemCount calls size() on it directly.
     */
    private List<TaskEntity> mTaskDatas;
    private TaskItemClick mTaskItemClick;

    /**
     * Only swaps the list reference; nothing here notifies the RecyclerView, so the caller must
     * trigger the refresh.
     */
    public void setTaskDatas(List<TaskEntity> taskDatas) {
        this.mTaskDatas = taskDatas;
    }

    public List<TaskEntity> getTaskDatas() {
        return mTaskDatas;
    }

    public TaskListAdapter(Activity context, List<TaskEntity> taskDatas, TaskItemClick taskItemClick) {
        this.context = context;
        this.mTaskDatas = taskDatas;
        this.mTaskItemClick = taskItemClick;
    }

    @Override
    public TaskListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskListAdapter.ViewHolder(context.getLayoutInflater().inflate(R.layout.item_task_list, parent, false));
    }

    @Override
    public void onBindViewHolder(TaskListAdapter.ViewHolder holder, int position, List<Object> payloads) {
        // A call such as notifyItemChanged(pos, ActionStatus.COMPLETED) arrives here; only the
        // first payload is read, and it must be an ActionStatus or the cast throws.
        if(payloads.size() > 0) {
            ActionStatus actionStatus = (ActionStatus) payloads.get(0);
            mTaskDatas.get(position).setStatus(actionStatus);
            setButtonStatus(holder.tv_task_item_action, mTaskDatas.get(position).getStatus());
        } else {
            // With no payload, the base class falls back to the two-argument onBindViewHolder for
            // a full rebind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(TaskListAdapter.ViewHolder holder, final int position) {
        final TaskEntity entity = mTaskDatas.get(position);
        // The listener captures this entity and the bind-time position, and it rereads the status
        // on each click, so a status stored by a payload bind changes what the next click does.
        holder.tv_task_item_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only TO_COMPLETE rows dispatch by action: an action string outside the five
                // cases does nothing, and COMPLETED rows match neither branch.
                if(entity.getStatus() == ActionStatus.TO_COMPLETE) {
                    switch (entity.getAction()){
                        case "sign_in":
                            mTaskItemClick.signIn(v, position, entity.getAction());
                            break;
                        case "bind_phone":
                            mTaskItemClick.bindPhone(v, position, entity.getAction());
                            break;
                        case "positive_comment":
                            mTaskItemClick.haoping(v, position, entity.getAction());
                            break;
                        case "complete_info":
                            mTaskItemClick.completePersonalInfo(v, position, entity.getAction());
                            break;
                        case "complete_book_list":
                            mTaskItemClick.completeBookList(v, position, entity.getAction());
                            break;
                        default:
                    }
                } else if(entity.getStatus() == ActionStatus.SHARE) {
                    mTaskItemClick.shared(v, position, entity.getAction());
                }
            }
        });
        holder.tv_task_item_title.setText(entity.getTitle());
        // The reward label appends the unit to the number, so 20 becomes "20青豆".
        holder.tv_task_item_coin.setText(entity.getQingdou() + "青豆");
        setButtonStatus(holder.tv_task_item_action, entity.getStatus());
    }

    @Override
    public int getItemCount() {
        return mTaskDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_task_item_title)
        TextView tv_task_item_title;

        @BindView(R.id.tv_task_item_action)
        TextView tv_task_item_action;

        @BindView(R.id.tv_task_item_coin)
        TextView tv_task_item_coin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The fields are assigned twice, first by ButterKnife and then by findViewById with
            // the same ids.
            initViewBinder(itemView);
        }

        private void initViewBinder(View rootView) {
            tv_task_item_title = rootView.findViewById(R.id.tv_task_item_title);
            tv_task_item_action = rootView.findViewById(R.id.tv_task_item_action);
            tv_task_item_coin = rootView.findViewById(R.id.tv_task_item_coin);
        }
    }

    /**
     * SHARE and TO_COMPLETE get background level 1 and stay clickable, while COMPLETED gets level
     * 3 and is disabled, so finished tasks ignore taps. The level changes the look only if the
     * button's background drawable reacts to levels.
     */
    public void setButtonStatus(TextView tv, ActionStatus type) {
        switch (type){
            case SHARE:
                tv.setText("分享");
                tv.getBackground().setLevel(1);
                tv.setEnabled(true);
                break;
            case COMPLETED:
                tv.setText("已完成");
                tv.getBackground().setLevel(3);
                tv.setEnabled(false);
                break;
            case TO_COMPLETE:
                tv.setText("去完成");
                tv.getBackground().setLevel(1);
                tv.setEnabled(true);
                break;
        }
    }

    public enum ActionStatus{
        SHARE,//分享
        TO_COMPLETE,//去完成
        COMPLETED,//已完成
    }
	
    public interface TaskItemClick{
        void bindPhone(View v, int position, String action);
        void haoping(View v, int position, String action);
        void shared(View v, int position, String action);
        void signIn(View v, int position, String action);
        void completePersonalInfo(View v, int position, String action);
        void completeBookList(View v, int position, String action);
    }

}
