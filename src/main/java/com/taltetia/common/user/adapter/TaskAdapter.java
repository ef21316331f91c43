/*
 * Task list rows showing a name, a reward amount and a state button. The button's label, text
 * colour and background each depend on the task's numeric state.
 */
package com.taltetia.common.user.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.qingdoutask.Task;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class TaskAdapter extends GenericAdapter<Task> {
    private int mBgResUndo = R.drawable.shape_rect_wallet_task_btn_bg_do;
    private int mBgResDone = R.drawable.shape_rect_wallet_task_btn_bg_done;
    private int mBgResAward = R.drawable.shape_rect_wallet_task_btn_bg_award;
    private int mTextColorUndo = Color.parseColor("#FF0BC3F2");
    private int mTextColorDone = Color.parseColor("#FFFEFEFE");

    public TaskAdapter() {
        super(R.layout.item_rv_wallet_task);
    }

    @Override
    protected void bind(GenericViewHolder holder, Task item, int position) {
        ImageView ivIcon = holder.get(R.id.item_rv_wallet_task_iv_icon);
        TextView tvName = holder.get(R.id.item_rv_wallet_task_tv_name);
        TextView tvAward = holder.get(R.id.item_rv_wallet_task_tv_award);
        TextView tvState = holder.get(R.id.item_rv_wallet_task_tv_state);

        tvName.setText(item.name);
        tvAward.setText("+" + item.qingdou + "青豆");

        // Preset to the undo background, so a state outside 0 to 3 keeps it and gets an empty
        // label.
        int bgRes = mBgResUndo;
        String status;
        // States 0 and 1 use the undo background, 2 uses the award background and 3 uses the done
        // background, each with its own label.
        switch (item.state) {
            case 0:
                status = "获取状态失败";
                bgRes = mBgResUndo;
                break;
            case 1:
                status = "去完成";
                bgRes = mBgResUndo;
                break;
            case 2:
                status = "领奖励";
                bgRes = mBgResAward;
                break;
            case 3:
                status = "已完成";
                bgRes = mBgResDone;
                break;
            default:
                status = "";
                break;
        }
        tvState.setText(status);
        // The colour follows a threshold, not the switch: states 2 and above get the done colour,
        // while 0, 1 and negative values get the undo colour. State 5, for example, shows an empty
        // label in the done colour on the undo background.
        tvState.setTextColor(item.state >= 2 ? mTextColorDone : mTextColorUndo);
        tvState.setBackgroundResource(bgRes);
    }
}
