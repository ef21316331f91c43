/*
 * Renders HomeworkTask rows whose look follows homeworkTask.state(): each of four states picks a
 * row background, action button background, icon backdrop and action label through one helper. The
 * colors are read from app resources once, when the class loads, so MyApp's context must already
 * exist on first use. The drawables are stored as plain resource ids. Duration text is always
 * filled in, but its container shows only for a positive duration_time.
 */
package com.taltetia.common.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.task.bean.HomeworkTask;

public class HomeworkTaskAdapter extends GenericAdapter<HomeworkTask> {

    /**
     * Resolved through the application context at class initialization, so these hold what the
     * resources gave at that moment and do not follow later configuration changes.
     */
    private static int COLOR_UNDO = MyApp.getAppContext().getResources().getColor(R.color.task_undo);
    private static int COLOR_DOING = MyApp.getAppContext().getResources().getColor(R.color.task_doing);
    private static int COLOR_DONE = MyApp.getAppContext().getResources().getColor(R.color.task_done);
    private static int COLOR_DROP = MyApp.getAppContext().getResources().getColor(R.color.task_drop);

    /**
     * Each state has one drawable in each of three parallel groups: row background, icon backdrop
     * and action button background.
     */
    private static int ITEM_BG_UNDO = R.drawable.shape_rect_task_item_bg_undo;
    private static int ITEM_BG_DONE = R.drawable.shape_rect_task_item_bg_done;
    private static int ITEM_BG_DOING = R.drawable.shape_rect_task_item_bg_doing;
    private static int ITEM_BG_DROP = R.drawable.shape_rect_task_item_bg_drop;

    private static int ITEM_ICON_BG_UNDO = R.drawable.shape_rect_task_icon_bg_undo;
    private static int ITEM_ICON_BG_DONE = R.drawable.shape_rect_task_icon_bg_done;
    private static int ITEM_ICON_BG_DOING = R.drawable.shape_rect_task_icon_bg_doing;
    private static int ITEM_ICON_BG_DROP = R.drawable.shape_rect_task_icon_bg_drop;

    private static int ITEM_BTN_BG_UNDO = R.drawable.shape_rect_task_btn_bg_undo;
    private static int ITEM_BTN_BG_DONE = R.drawable.shape_rect_task_btn_bg_done;
    private static int ITEM_BTN_BG_DOING = R.drawable.shape_rect_task_btn_bg_doing;
    private static int ITEM_BTN_BG_DROP = R.drawable.shape_rect_task_btn_bg_drop;


    public HomeworkTaskAdapter() {
        super(R.layout.item_rv_task3);
    }

    /**
     * Each helper sets the same four things, so a recycled row switching state is fully
     * overwritten; this one labels the task "待打卡" (awaiting check-in).
     */
    private void undo(View vTask, TextView mTvTaskAction, ImageView mIvTaskIconBg){
        vTask.setBackgroundResource(ITEM_BG_UNDO);
        mTvTaskAction.setBackgroundResource(ITEM_BTN_BG_UNDO);
        mIvTaskIconBg.setImageResource(ITEM_ICON_BG_UNDO);
        mTvTaskAction.setText("待打卡");
    }

    /**
     * Used for state 2 with the label "未完成" (not completed), so helper names do not follow the
     * numeric order of the states.
     */
    private void doing(View vTask, TextView mTvTaskAction, ImageView mIvTaskIconBg){
        vTask.setBackgroundResource(ITEM_BG_DOING);
        mTvTaskAction.setBackgroundResource(ITEM_BTN_BG_DOING);
        mIvTaskIconBg.setImageResource(ITEM_ICON_BG_DOING);
        mTvTaskAction.setText("未完成");
    }

    /**
     * Used for state 1 with the label "已打卡" (checked in).
     */
    private void done(View vTask, TextView mTvTaskAction, ImageView mIvTaskIconBg){
        vTask.setBackgroundResource(ITEM_BG_DONE);
        mTvTaskAction.setBackgroundResource(ITEM_BTN_BG_DONE);
        mIvTaskIconBg.setImageResource(ITEM_ICON_BG_DONE);
        mTvTaskAction.setText("已打卡");
    }

    /**
     * Used for state 3 with the label "已失效" (expired).
     */
    private void drop(View vTask, TextView mTvTaskAction, ImageView mIvTaskIconBg){
        vTask.setBackgroundResource(ITEM_BG_DROP);
        mTvTaskAction.setBackgroundResource(ITEM_BTN_BG_DROP);
        mIvTaskIconBg.setImageResource(ITEM_ICON_BG_DROP);
        mTvTaskAction.setText("已失效");
    }
    @Override
    protected void bind(GenericViewHolder holder, HomeworkTask homeworkTask, int position) {
        View mVTask = holder.get(R.id.item_rv_task3_v_task);
        ImageView mIvTaskIcon = (ImageView) holder.get(R.id.item_rv_task3_iv_task_icon);
        ImageView mIvTaskIconBg = (ImageView) holder.get(R.id.item_rv_task3_iv_task_icon_bg);

        TextView mTvTaskName = (TextView) holder.get(R.id.item_rv_task3_tv_task_name);
        mTvTaskName.setText(homeworkTask.name);

        TextView mTvTaskProgress = (TextView) holder.get(R.id.item_rv_task3_tv_task_progress);

        View mLlTaskTime = holder.get(R.id.item_rv_task3_ll_task_time);
        TextView mTvTaskTime = (TextView) holder.get(R.id.item_rv_task3_tv_task_time);
        // The text is set even when hidden, so 0 yields "0分钟" inside a GONE container.
        mTvTaskTime.setText(homeworkTask.duration_time + "分钟");
        if (homeworkTask.duration_time > 0) {
            mLlTaskTime.setVisibility(View.VISIBLE);
        } else {
            mLlTaskTime.setVisibility(View.GONE);
        }

        TextView mTvTaskDesc = (TextView) holder.get(R.id.item_rv_task3_tv_task_desc);
        mTvTaskDesc.setText(homeworkTask.des);

        TextView mTvTaskAction = (TextView) holder.get(R.id.item_rv_task3_tv_task_action);

        // 0 待打卡, 1 已打卡, 2 未完成, 3 已失效
        switch (homeworkTask.state()) {
            case 0:
                undo(mVTask, mTvTaskAction, mIvTaskIconBg);
                break;
            case 1:
                done(mVTask, mTvTaskAction, mIvTaskIconBg);
                break;
            // State 2 maps to the doing styles, not to done, which is state 1.
            case 2:
                doing(mVTask, mTvTaskAction, mIvTaskIconBg);
                break;
            case 3:
                drop(mVTask, mTvTaskAction, mIvTaskIconBg);
                break;
            // Any other state value leaves the backgrounds and label from the task this recycled
            // row showed before.
            default:
                break;
        }
    }
}
