/*
 * Binds TaskInfo items to task rows. Each row shows a subject label on a rounded background, the
 * date, the task name, an avatar that Glide loads, the creator and a status badge. The subject
 * names and all the background drawables are built once in a static initializer and stored in
 * SparseArrays keyed by the constants, and every instance shares them. The subject background is
 * looked up by taskInfo.getSubjectId(), so those ids have to use the same constant values.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.study_task.TaskInfo;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.drawable.DrawableFactory;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaskAdapter extends GenericAdapter<TaskInfo> {
    /**
     * Each constant is a single distinct bit: CHINESE 2, MATH 4, ENGLISH 8, OTHER_SUBJECT 16,
     * PENDING 32, DONE 64. Because none of them clash, subject and status drawables can share one
     * SparseArray.
     */
    public static final int ENGLISH = 1 << 3;

    public static final int CHINESE = 1 << 1;

    public static final int MATH = 1 << 2;

    public static final int DONE = 1 << 6;

    public static final int PENDING = 1 << 5;

    public static final int OTHER_SUBJECT = 1 << 4;

    private static SparseArray<String> mSubjects;
    private static SparseArray<Drawable> mDrawables;

    static {
        // Both tables are filled when the class loads, before any instance binds a row.
        initDrawables();
        initSubjects();
    }

    private static void initSubjects() {
        mSubjects = new SparseArray<>();
        mSubjects.put(CHINESE, "语文");
        mSubjects.put(MATH, "数学");
        mSubjects.put(ENGLISH, "英语");
        mSubjects.put(OTHER_SUBJECT, "其他");
    }

    private static void initDrawables() {
        // Subject badges use corner 8 and status badges use corner 12.
        mDrawables = new SparseArray<>();
//        语文:#9999FF
        Drawable chinese = DrawableFactory.rectangle()
                .solid(Color.parseColor("#9999FF"))
                .corner(8)
                .build();
        mDrawables.put(CHINESE, chinese);
//        数学:#FF6666
        Drawable math = DrawableFactory.rectangle()
                .solid(Color.parseColor("#FF6666"))
                .corner(8)
                .build();
        mDrawables.put(MATH, math);
//        英语:#33CC99
        Drawable english = DrawableFactory.rectangle()
                .solid(Color.parseColor("#33CC99"))
                .corner(8)
                .build();
        mDrawables.put(ENGLISH, english);
//        其他:3399FF
        Drawable other = DrawableFactory.rectangle()
                .solid(Color.parseColor("#3399FF"))
                .corner(8)
                .build();
        mDrawables.put(OTHER_SUBJECT, other);
//        待完成
        Drawable pending = DrawableFactory.rectangle()
                .solid(Color.parseColor("#FC4D54"))
                .corner(12)
                .build();
        mDrawables.put(PENDING, pending);
//        已完成
        Drawable done = DrawableFactory.rectangle()
                .solid(Color.parseColor("#6C9CDA"))
                .corner(12)
                .build();
        mDrawables.put(DONE, done);
    }

    public TaskAdapter() {
        super(R.layout.item_rv_task);
    }

    /**
     * 语文，数学，英语，其他
     * 头像
     * 任务名称
     * 作业状态
     * 创建时间
     * 创建人
     */
    @Override
    protected void bind(GenericViewHolder viewHolder, TaskInfo taskInfo, int position) {
//        科目
        TextView mTvSubject = viewHolder.get(R.id.item_rv_task_tv_subject);
        mTvSubject.setText(taskInfo.getSubject());
        // A subject id that is not in the array makes SparseArray.get return null, which clears
        // the label's background.
        mTvSubject.setBackgroundDrawable(mDrawables.get(taskInfo.getSubjectId()));
//        创建时间
        TextView mTvCreateTime = viewHolder.get(R.id.item_rv_task_tv_tasktime);
        mTvCreateTime.setText(taskInfo.getDate());
//        任务名称
        TextView mTvTaskName = viewHolder.get(R.id.item_rv_task_tv_taskname);
        mTvTaskName.setText(taskInfo.getTaskName());
//        头像
        CircleImageView mCivAvator = viewHolder.get(R.id.item_rv_task_civ_avator);
        // Glide loads the avatar asynchronously into the image view, using the row's context.
        Glide.with(viewHolder.itemView.getContext()).load(taskInfo.getAvator()).into(mCivAvator);
//        创建人
        TextView mTvUserName = viewHolder.get(R.id.item_rv_task_tv_username);
        mTvUserName.setText(taskInfo.username);
        TextView mTvTaskStatus = viewHolder.get(R.id.item_rv_task_tv_taskstatus);
        // Status 0 means pending; any other value is shown as done.
        if (taskInfo.getStatus() == 0) {
            mTvTaskStatus.setText("待完成");
            mTvTaskStatus.setBackgroundDrawable(mDrawables.get(PENDING));
        } else {
            mTvTaskStatus.setText("已完成");
            mTvTaskStatus.setBackgroundDrawable(mDrawables.get(DONE));
        }
    }
}
