/*
 * Binds TaskV2 items into item_rv_task_v2 rows showing the name and a day-count line. bind styles
 * every row through undo, so all rows share the same item and icon backgrounds whatever the task
 * data. The static colour and drawable ids repeat TaskAdapter's set, but these helpers change only
 * backgrounds, never a button.
 */
package com.taltetia.common.task.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.task.bean.TaskV2;

public class TaskV2Adapter extends GenericAdapter<TaskV2> {


    /**
     * Read from MyApp.getAppContext() while the class initializes, so the application context must
     * exist before TaskV2Adapter is first referenced.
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
     * Each helper sets the item background and the icon-background image. None of them sets a
     * button's text or background, and drop ignores its btn argument.
     */
    private void undo(View item, ImageView taskIcon) {
        item.setBackgroundResource(ITEM_BG_UNDO);
        taskIcon.setImageResource(ITEM_ICON_BG_UNDO);
        return;
    }
    private void doing(View item, ImageView taskIcon) {
        item.setBackgroundResource(ITEM_BG_DOING);
        taskIcon.setImageResource(ITEM_ICON_BG_DOING);
        return;
    }
    private void done(View item, ImageView taskIcon) {
        item.setBackgroundResource(ITEM_BG_DONE);
        taskIcon.setImageResource(ITEM_ICON_BG_DONE);
        return;
    }
    private void drop(View item, TextView btn, ImageView taskIcon) {
        item.setBackgroundResource(ITEM_BG_DROP);
        taskIcon.setImageResource(ITEM_ICON_BG_DROP);
        return;
    }


    public TaskV2Adapter() {
        super(R.layout.item_rv_task_v2);
    }

    @Override
    protected void bind(GenericViewHolder holder, TaskV2 t, int position) {
        View taskView = holder.get(R.id.item_rv_taskv2_v_task);
        ImageView taskIcon = holder.get(R.id.item_rv_taskv2_iv_task_icon);
        ImageView taskIconBg = holder.get(R.id.item_rv_taskv2_iv_task_icon_bg);
        TextView taskName = holder.get(R.id.item_rv_taskv2_tv_task_name);
        TextView taskSlogan = holder.get(R.id.item_rv_taskv2_tv_task_desc);
        // The day count is the task's own streak.
        taskSlogan.setText(Html.fromHtml("已坚持 <font color='#0BC3F2'>" + t.day + "天</font> "));
        taskName.setText(t.name);

        // Called with no check of t, so every row gets the undo backgrounds.
        undo(taskView, taskIconBg);
    }
}
