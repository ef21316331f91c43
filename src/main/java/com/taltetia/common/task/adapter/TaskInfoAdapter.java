/*
 * Binds TaskInfo records into item_rv_task_record rows. Each row is a set of optional parts: start
 * time, result state, end time with focus minutes, reward amount, up to three photos and an end
 * comment. Visibility of the time parts is decided from the original start and end times, before
 * bind fills a missing one from the other. Photos go to a nested RecyclerView whose adapter is
 * attached in a posted Runnable.
 */
package com.taltetia.common.task.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.task.bean.TaskInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskInfoAdapter extends GenericAdapter<TaskInfo> {
    /**
     * These colours are parsed once and chosen by taskInfo.suc in bind: 0 failed, 1 success, 2
     * achievement.
     */
    private static final int TASK_STATE_TEXTCOLOR_SUCCESS = Color.parseColor("#FF0BC3F2");
    private static final int TASK_STATE_TEXTCOLOR_FAILED =  Color.parseColor("#FFFE5656");
    private static final int TASK_STATE_TEXTCOLOR_ACHIEVEMENT =  Color.parseColor("#FFFF8F1F");

    public TaskInfoAdapter() {
        super(R.layout.item_rv_task_record);
    }

    @Override
    protected void bind(GenericViewHolder holder, TaskInfo taskInfo, int position) {
        TextView taskName = holder.get(R.id.rv_task_record_tv_task_name);
        String name = taskInfo.name;
        taskName.setText(TextUtils.isEmpty(name) ? "其他目标" : name);

        // 有开始或结束时间时显示开始时间，两者都有时显示结束时间
        final boolean isStartTimeVisible = !(TextUtils.isEmpty(taskInfo.end_time) && TextUtils.isEmpty(taskInfo.start_time));
        // The end-time part needs both times. It is computed before the normalization below, so a
        // copied value does not count. Example: start "08:00" with an empty end shows the start
        // and hides the end.
        final boolean isEndTimeVisible = !(TextUtils.isEmpty(taskInfo.end_time) || TextUtils.isEmpty(taskInfo.start_time));
        boolean isStateVisible = true;

        // 兼容开始时间与结束时间

        if (taskInfo.done_minutes <= 0 && (TextUtils.isEmpty(taskInfo.start_time) || TextUtils.isEmpty(taskInfo.end_time))) {
            if (TextUtils.isEmpty(taskInfo.start_time)) {
                taskInfo.start_time = taskInfo.end_time;
            } else {
                taskInfo.end_time = taskInfo.start_time;
            }
        }

        TextView startTime = holder.get(R.id.rv_task_record_tv_start_time);
        if (isStartTimeVisible) {
            startTime.setVisibility(View.VISIBLE);
            // Falls back to end_time because the normalization is skipped when done_minutes is
            // positive, so a record with only an end time arrives here with an empty start.
            startTime.setText(TextUtils.isEmpty(taskInfo.start_time) ? taskInfo.end_time : taskInfo.start_time);
        } else {
            startTime.setVisibility(View.GONE);
        }
        TextView taskState = holder.get(R.id.rv_task_record_tv_task_state);
        String state = null;
        int stateColor = 0;
        switch (taskInfo.suc) {
            case 0:
                state = "未守约";
                stateColor = TASK_STATE_TEXTCOLOR_FAILED;
                break;
            case 1:
                state = "已守约";
                stateColor = TASK_STATE_TEXTCOLOR_SUCCESS;
                break;
            case 2:
                state = "新成就";
                stateColor = TASK_STATE_TEXTCOLOR_ACHIEVEMENT;
                break;
            default:
                state = "";
                isStateVisible = false;
                break;
        }
        if (isStateVisible) {
            taskState.setTextColor(stateColor);
            taskState.setText(state);
            taskState.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the state slot's space, so an unknown suc value
            // does not shift the rest of the row.
            taskState.setVisibility(View.INVISIBLE);
        }

        View endTime2Placeholder = holder.get(R.id.rv_task_record_v_photos_placeholder);
        View endTimeLayout = holder.get(R.id.rv_task_record_v_end_time);
        if (isEndTimeVisible) {
            endTimeLayout.setVisibility(View.VISIBLE);
            TextView endTime = holder.get(R.id.rv_task_record_tv_end_time);
            TextView focusTime = holder.get(R.id.rv_task_record_tv_focus_time);

            focusTime.setText("专注" + taskInfo.done_minutes  + "分钟");
            endTime.setText(taskInfo.end_time);
        } else {
            endTimeLayout.setVisibility(View.GONE);
        }

        // qingdou 奖励
        View qingdouLayout = holder.get(R.id.rv_task_record_v_qingdou);
        if (taskInfo.qingdou > 0) {
            qingdouLayout.setVisibility(View.VISIBLE);
            TextView qingdou = holder.get(R.id.rv_task_record_tv_qingdou);
            // The sign follows suc. For qingdou 5, suc 1 or 2 gives "+5", while 0 or a negative
            // value gives "-5".
            if (taskInfo.suc > 0) {
                qingdou.setText("+" + taskInfo.qingdou);
            } else {
                qingdou.setText("-" + taskInfo.qingdou);
            }
        } else {
            qingdouLayout.setVisibility(View.INVISIBLE);
        }

        // 打卡图片
        View photoLayout = holder.get(R.id.rv_task_record_v_photos);
        RecyclerView photoRv = holder.get(R.id.rv_task_record_rv_photos);
        String imgs = taskInfo.imgs;
        if (TextUtils.isEmpty(imgs)) {
            photoLayout.setVisibility(View.GONE);
        } else {
            // The bar is escaped because split takes a regex. Trailing empty strings are dropped,
            // so a value made only of separators, such as "||", yields an empty array, which the
            // check below catches.
            final String[] urls = imgs.split("\\|");
            if (urls.length <= 0) {
                photoLayout.setVisibility(View.GONE);
            } else {
                photoLayout.setVisibility(View.VISIBLE);
                final List<String> photos = new ArrayList<>(urls.length);
                photos.addAll(Arrays.asList(urls));
                // Posting defers the setup until after bind returns, so getMeasuredWidth is read
                // later rather than mid-bind. A new adapter and a three-column layout manager are
                // created on each bind.
                photoRv.post(new Runnable() {
                    @Override
                    public void run() {
                        Uploaded2ImageAdapter photoAdapter = new Uploaded2ImageAdapter();
                        // 最多显示3张
                        photoAdapter.setDatas(ListUtils.subList(photos, 0, 3));
                        // Passes the full URL count, not the at most three items given to
                        // setDatas.
                        photoAdapter.setImageCount(urls.length, photoRv.getMeasuredWidth());
                        photoRv.setLayoutManager(new GridLayoutManager(photoRv.getContext(), 3));
                        photoRv.setAdapter(photoAdapter);
                    }
                });

            }

        }

        // 结束留言
        View endCommentLayout = holder.get(R.id.rv_task_record_v_comment);
        View endPlaceHolder = holder.get(R.id.rv_task_record_v_comment_placeholder);
        if (TextUtils.isEmpty(taskInfo.text)) {
            endCommentLayout.setVisibility(View.GONE);
        } else {
            endCommentLayout.setVisibility(View.VISIBLE);
            TextView comment = holder.get(R.id.rv_task_record_tv_comment);
            comment.setText(taskInfo.text);
        }

        // 占位视图随开始时间的可见性切换
        if (isStartTimeVisible) {
            endPlaceHolder.setVisibility(View.INVISIBLE);
            endTime2Placeholder.setVisibility(View.INVISIBLE);
        } else {
            endPlaceHolder.setVisibility(View.GONE);
            endTime2Placeholder.setVisibility(View.GONE);
        }

    }

}
