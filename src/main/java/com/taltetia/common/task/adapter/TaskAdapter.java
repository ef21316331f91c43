/*
 * Binds each Task into an item_rv_task3 row and restyles the row by the task's state. bind fills
 * in the icon, name, duration and description, then switches on t.state() to call one of four
 * helpers. Each helper sets the row background, the action button's background and label, and the
 * icon-background image together. The static colour and drawable fields are resolved once per
 * class load and shared by every instance.
 */
package com.taltetia.common.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.task.bean.Task;

public class TaskAdapter extends GenericAdapter<Task> {


    /**
     * These colours are read from MyApp.getAppContext() during class initialization, so the
     * application context must already be available the first time TaskAdapter is referenced.
     */
    private static int COLOR_UNDO = MyApp.getAppContext().getResources().getColor(R.color.task_undo);
    private static int COLOR_DOING =  MyApp.getAppContext().getResources().getColor(R.color.task_doing);
    private static int COLOR_DONE =  MyApp.getAppContext().getResources().getColor(R.color.task_done);;
    private static int COLOR_DROP =  MyApp.getAppContext().getResources().getColor(R.color.task_drop);;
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

    /**
     * Each state helper sets three views as a unit. bind passes the icon-background ImageView as
     * taskIcon, so the separate icon view that Glide loads into is not touched.
     */
    private void undo(View item, TextView btn, ImageView taskIcon) {
        item.setBackgroundResource(ITEM_BG_UNDO);
        btn.setBackgroundResource(ITEM_BTN_BG_UNDO);
        taskIcon.setImageResource(ITEM_ICON_BG_UNDO);
        btn.setText("待打卡");
        return;
    }
    private void doing(View item, TextView btn, ImageView taskIcon) {
        item.setBackgroundResource(ITEM_BG_DOING);
        btn.setBackgroundResource(ITEM_BTN_BG_DOING);
        taskIcon.setImageResource(ITEM_ICON_BG_DOING);
        btn.setText("未完成");
        return;
    }
    private void done(View item, TextView btn, ImageView taskIcon) {
        item.setBackgroundResource(ITEM_BG_DONE);
        btn.setBackgroundResource(ITEM_BTN_BG_DONE);
        taskIcon.setImageResource(ITEM_ICON_BG_DONE);
        btn.setText("已打卡");
        return;
    }
    private void drop(View item, TextView btn, ImageView taskIcon) {
        item.setBackgroundResource(ITEM_BG_DROP);
        btn.setBackgroundResource(ITEM_BTN_BG_DROP);
        taskIcon.setImageResource(ITEM_ICON_BG_DROP);
        btn.setText("已失效");
        return;
    }


    public TaskAdapter() {
        super(R.layout.item_rv_task3);
    }

    @Override
    protected void bind(GenericViewHolder holder, Task t, int position) {
        View taskView = holder.get(R.id.item_rv_task3_v_task);
        ImageView taskIcon = holder.get(R.id.item_rv_task3_iv_task_icon);
        // Glide loads t.icon into the foreground icon view; the state helpers later change only
        // the separate background image.
        Glide.with(taskIcon.getContext()).load(t.icon).into(taskIcon);
        ImageView taskIconBg = holder.get(R.id.item_rv_task3_iv_task_icon_bg);
        TextView taskName = holder.get(R.id.item_rv_task3_tv_task_name);
        taskName.setText(t.name);

        TextView taskProgress = holder.get(R.id.item_rv_task3_tv_task_progress);
        View timeLayout = holder.get(R.id.item_rv_task3_ll_task_time);
        TextView timeView = holder.get(R.id.item_rv_task3_tv_task_time);
        // The text is always set, for example "0分钟" for zero. The surrounding layout is shown only
        // for a positive duration such as 25, so a zero or negative value stays hidden.
        timeView.setText(t.duration_time + "分钟");
        if (t.duration_time > 0) {
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
        TextView taskDesc = holder.get(R.id.item_rv_task3_tv_task_desc);
        taskDesc.setText(t.des);
        // 今日状态
        TextView taskTimeBtn = holder.get(R.id.item_rv_task3_tv_task_action);
        // The mapping is 1 done, 2 doing, 3 drop and 0 undo. Any other value matches no case, so
        // the row keeps whatever background, button and icon styling its views already had from an
        // earlier bind.
        switch (t.state()) {
            case 1:
                done(taskView, taskTimeBtn, taskIconBg);
                break;
            case 2:
                doing(taskView, taskTimeBtn, taskIconBg);
                break;
            case 3:
                drop(taskView, taskTimeBtn, taskIconBg);
                break;
            case 0:
                undo(taskView, taskTimeBtn, taskIconBg);
                break;
        }
    }
}
