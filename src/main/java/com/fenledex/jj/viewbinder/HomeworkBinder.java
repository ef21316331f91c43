/*
 * Binds homework rows in a multi-type RecyclerView list. onCreateViewHolder inflates the row and
 * builds a ViewHolder, which also creates a BadgeView. onBindViewHolder then fills the title, book
 * name, review-status label, date, first thumbnail, image count, unread badge and a "need teacher"
 * button from a HomeworkBean. The owner calls setTeacherCanHandleSubject and
 * setOnItemClickListener; both only store a reference, so changes show on rows bound after the
 * call. Clicks on the row and on the button go to the same OnItemClickListener.
 */
package com.fenledex.jj.viewbinder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.HomeworkBean;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.view.BadgeView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HomeworkBinder extends ItemViewBinder<HomeworkBean, HomeworkBinder.ViewHolder> {
    /**
     * Receives both row taps and "need teacher" taps; while null, both click handlers do nothing.
     */
    private OnItemClickListener<HomeworkBean> mListener;
    /**
     * Subject IDs for which the "need teacher" button may appear; while null the button stays
     * hidden on every row.
     */
    private List<Integer> mAllowSubjects;

    public void setTeacherCanHandleSubject(List<Integer> allows){
        mAllowSubjects = allows;
    }

    public void setOnItemClickListener(OnItemClickListener<HomeworkBean> listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.item_homework_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeworkBean item) {
        // Joins subject name and subject number into one title, e.g. name "数学" and number 3 give
        // "数学第3次作业".
        holder.mTvTimes.setText(item.getSubject_name() + "第" + item.getSubject_num() + "次作业");
        // INVISIBLE rather than GONE, so an empty book name still keeps its space in the row.
        if (TextUtils.isEmpty(item.getBook_name())) {
            holder.mTvBookName.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvBookName.setVisibility(View.VISIBLE);
            holder.mTvBookName.setText(item.getBook_name());
        }
        // A status of 0 or below hides the label; 1, 2, 5 and 6 use the "checked" shape and 3 and
        // 4 the "completed" shape. A positive status above 6 matches no branch, so the background
        // and text stay as the reused holder last had them, while the view is still made visible.
        if (item.getPigai_status() > 0) {
            if (item.getPigai_status() == 1) {
                holder.mChecked.setBackgroundResource(R.drawable.shape_homework_checked);
                holder.mChecked.setText("作业待批改");
            } else if (item.getPigai_status() == 2) {
                holder.mChecked.setBackgroundResource(R.drawable.shape_homework_checked);
                holder.mChecked.setText("老师批改中");
            }else if (item.getPigai_status() == 3) {
                holder.mChecked.setBackgroundResource(R.drawable.shape_homework_completed);
                holder.mChecked.setText("老师已批改");
            }else if (item.getPigai_status() == 4) {
                holder.mChecked.setBackgroundResource(R.drawable.shape_homework_completed);
                holder.mChecked.setText("老师已批改");
            }else if (item.getPigai_status() == 5){
                holder.mChecked.setBackgroundResource(R.drawable.shape_homework_checked);
                holder.mChecked.setText("作业不合要求");
            }else if (item.getPigai_status() == 6){
                holder.mChecked.setBackgroundResource(R.drawable.shape_homework_checked);
                holder.mChecked.setText("作业不合要求");
            }
            holder.mChecked.setVisibility(View.VISIBLE);
        } else {
            holder.mChecked.setVisibility(View.INVISIBLE);
        }
        // created_at is parsed to a Date and then formatted by DateUtil for display.
        holder.mTvTime.setText(DateUtil.toSpecialData(DateUtil.toDate(item.getCreated_at())));
        // Only the first thumbnail is loaded; Glide ties the request to the item view's context.
        Glide.with(holder.itemView.getContext()).load(item.getImgs_thumb().get(0)).into(holder.mIvPic);
        // Prefixing "" turns the count into a String, so setText shows the number instead of
        // treating an int as a resource ID.
        holder.mTvCounter.setText("" + item.getImgs_thumb().size());
        // A new listener is set on every bind and captures this item, so a recycled holder reports
        // the item it is showing now; the position is read when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onItemClick(item,holder.getAdapterPosition());
                }
            }
        });

        // This block must run before the "need teacher" block below, which reads mIvHaveMsg's
        // visibility to pick its margin.
        if (item.getMsgCount()>0){
            holder.mBadgeView.setTargetView(holder.mRlHaveMsg);
            holder.mBadgeView.setBadgeGravity(Gravity.TOP|Gravity.RIGHT);
            holder.mBadgeView.setBadgeCount(item.getMsgCount());
            holder.mBadgeView.setVisibility(View.VISIBLE);
            holder.mIvHaveMsg.setVisibility(View.VISIBLE);
        }else {
            // Resetting the count to 0 clears a badge left over from an earlier item in a reused
            // holder.
            holder.mBadgeView.setBadgeCount(0);
            holder.mBadgeView.setVisibility(View.INVISIBLE);
            holder.mIvHaveMsg.setVisibility(View.INVISIBLE);
        }

        // Shown only when the homework is unreviewed (status 0) and its subject_id is in the
        // allowed list.
        if (item.getPigai_status() == 0 && mAllowSubjects!=null && mAllowSubjects.contains(item.subject_id)){
            ViewGroup.MarginLayoutParams llParams = (ViewGroup.MarginLayoutParams) holder.mTvNeedTeacher.getLayoutParams();
            // With the message icon visible the button is pushed 34dp to the right so the two do
            // not overlap; otherwise the margin goes back to 0, undoing any earlier shift on this
            // reused view.
            if (holder.mIvHaveMsg.getVisibility() == View.VISIBLE){
                if (llParams!=null){
                    llParams.leftMargin = ScreenUtil.dp2px(34);
                    holder.mTvNeedTeacher.setLayoutParams(llParams);
                }
            }else {
                if (llParams!=null){
                    llParams.leftMargin = 0;
                    holder.mTvNeedTeacher.setLayoutParams(llParams);
                }
            }
            holder.mTvNeedTeacher.setVisibility(View.VISIBLE);
        }else {
            holder.mTvNeedTeacher.setVisibility(View.INVISIBLE);
        }

        // Unlike the row click, this passes getLayoutPosition; it is set even when the button is
        // invisible.
        holder.mTvNeedTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onNeedTeacherClick(item,holder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Holds the row's child views so each bind reuses them without searching the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_homework_rv_iv_pic)
        ImageView mIvPic;
        @BindView(R.id.item_homework_rv_pic_counter)
        TextView mTvCounter;
        @BindView(R.id.item_homework_rv_tv_times)
        TextView mTvTimes;
        @BindView(R.id.item_homework_rv_tv_bookname)
        TextView mTvBookName;
        @BindView(R.id.item_homework_rv_tv_time)
        TextView mTvTime;
        @BindView(R.id.item_homework_rv_tv_checked)
        TextView mChecked;
        @BindView(R.id.item_homework_rv_rl_msg)
        RelativeLayout mRlHaveMsg;
        @BindView(R.id.item_homework_rv_iv_msg)
        ImageView mIvHaveMsg;
        @BindView(R.id.item_homework_tv_need_teacher)
        LinearLayout mTvNeedTeacher;

        BadgeView mBadgeView;//未读消息数

        private void initViewBinder(View rootView) {
            mIvPic = (ImageView) rootView.findViewById(R.id.item_homework_rv_iv_pic);
            mTvCounter = (TextView) rootView.findViewById(R.id.item_homework_rv_pic_counter);
            mTvTimes = (TextView) rootView.findViewById(R.id.item_homework_rv_tv_times);
            mTvBookName = (TextView) rootView.findViewById(R.id.item_homework_rv_tv_bookname);
            mTvTime = (TextView) rootView.findViewById(R.id.item_homework_rv_tv_time);
            mRlHaveMsg = (RelativeLayout) rootView.findViewById(R.id.item_homework_rv_rl_msg);
            mIvHaveMsg = (ImageView) rootView.findViewById(R.id.item_homework_rv_iv_msg);
            mChecked = (TextView) rootView.findViewById(R.id.item_homework_rv_tv_checked);
            mTvNeedTeacher = (LinearLayout) rootView.findViewById(R.id.item_homework_tv_need_teacher);
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields before initViewBinder assigns them again.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);

            // Each holder gets its own BadgeView; onBindViewHolder points it at mRlHaveMsg when
            // there are unread messages.
            mBadgeView = new BadgeView(itemView.getContext());
        }
    }

    /**
     * The owner implements this to handle the two tap targets of a row, both given the bound item
     * and a position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T data,int position);
        void onNeedTeacherClick(T data,int position);
    }
}
