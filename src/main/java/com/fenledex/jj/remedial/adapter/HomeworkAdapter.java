/*
 * Binds homework summary cards: progress text coloured and sized by completion, time spent, date,
 * and a nested list of details. The detail list is collapsed to three entries behind an
 * expand/hide toggle. The toggle state lives in HomeworkInfo.mExpand, so it survives view
 * recycling. Restrict mode uses a second layout, narrows cards when there is more than one, and
 * cuts each item's details to the first three, so the toggle never appears in that mode.
 */
package com.fenledex.jj.remedial.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.remedial.bean.HomeworkInfo;
import com.fenledex.jj.util.ScreenUtil;

/**
 * 作业适配器
 */
public class HomeworkAdapter extends GenericAdapter<HomeworkInfo> {
    /**
     * Grey for finished homework and red for unfinished; parsed once here instead of on every
     * bind.
     */
    private int mFinishedColor;
    private int mUnFinishColor;

    private boolean mRestrictMode;

    private int mRestrictWidth;
    private int mOriginalWidth;

    public HomeworkAdapter(boolean restrictMode) {
        super(restrictMode ? R.layout.item_rv_remedial_homework2 : R.layout.item_rv_remedial_homework);

        mFinishedColor = Color.parseColor("#999999");
        mUnFinishColor = Color.parseColor("#FE5656");

        this.mRestrictMode = restrictMode;
        // Example at 1080px wide and 3px per dp: full width is 1080 − 96 = 984px, and restricted
        // width is 984 × 3/4 = 738px.
        mRestrictWidth = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(16) * 2) * 3.0f / 4.0f);
        mOriginalWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(16) * 2;
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkInfo homeworkInfo, int position) {
        if (mRestrictMode) {
            View llRoot = holder.get(R.id.item_rv_remedial_homework_ll_root);
            ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
            if (null != layoutParams) {
                // Width depends on the total item count: a single card fills the row, while
                // several cards each take three quarters of it.
                layoutParams.width = getItemCount() > 1 ? mRestrictWidth : mOriginalWidth;
                llRoot.setLayoutParams(layoutParams);
            }
        }

        TextView tvProgress = (TextView) holder.get(R.id.item_rv_remedial_homework_tv_progress);
        TextView tvTimecost = (TextView) holder.get(R.id.item_rv_remedial_homework_tv_timecost);
        RecyclerView rvHomeworkList = (RecyclerView) holder.get(R.id.item_rv_remedial_homework_rv_homework_list);
        TextView tvDate = (TextView) holder.get(R.id.item_rv_remedial_homework_tv_date);

        tvProgress.setText("已完成" + homeworkInfo.progress + "/" + homeworkInfo.count);

        // 已完成则为灰色，未完成为红色
        if (homeworkInfo.progress == homeworkInfo.count) {
            tvProgress.setTextColor(mFinishedColor);
            tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            tvProgress.setTextColor(mUnFinishColor);
            tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        // 做作业的耗时，小于60秒显示 **秒 ，大于60秒显示 **分钟
        if (homeworkInfo.costTime == 0) {
            tvTimecost.setVisibility(View.INVISIBLE);
        } else {
            StringBuffer buffer = new StringBuffer();
            if (homeworkInfo.costTime > 60) {
                buffer.append(homeworkInfo.costTime / 60).append("分钟");
            } else {
                buffer.append(homeworkInfo.costTime).append("秒");
            }

            tvTimecost.setText(buffer);
            tvTimecost.setVisibility(View.VISIBLE);
        }

        tvDate.setText(homeworkInfo.date);

        View llShowMore = holder.get(R.id.item_rv_remedial_homework_ll_showMore);
        TextView tvShowMore = (TextView) holder.get(R.id.item_rv_remedial_homework_tv_showMore);
        ImageView ivShowMore = (ImageView) holder.get(R.id.item_rv_remedial_homework_iv_showMore);

        if (mRestrictMode) {
            // This replaces the model's own list with its first three entries, so the cut persists
            // on the HomeworkInfo after this bind.
            if (!ListUtils.isEmpty(homeworkInfo.homeworkDetail) && homeworkInfo.homeworkDetail.size() > 3) {
                homeworkInfo.homeworkDetail = homeworkInfo.homeworkDetail.subList(0, 3);
            }
        }

        // The toggle is shown only when there are more than three details, which is never true
        // once restrict mode has cut the list.
        llShowMore.setVisibility(ListUtils.isEmpty(homeworkInfo.homeworkDetail) ||
                homeworkInfo.homeworkDetail.size() <= 3 ? View.GONE : View.VISIBLE);

        // The listener below keeps this adapter, so a tap updates the same inner list that this
        // bind attached.
        final HomeworkListAdapter adapter = new HomeworkListAdapter();
        if (homeworkInfo.mExpand) {
            tvShowMore.setText("隐藏");
            ivShowMore.setImageResource(R.drawable.zuoyezhushou_icon_shouqi);
            adapter.setDatas(homeworkInfo.homeworkDetail);
        } else {
            tvShowMore.setText("展开");
            ivShowMore.setImageResource(R.drawable.zuoyezhushou_icon_zhankai);
            adapter.setDatas(ListUtils.subList(homeworkInfo.homeworkDetail, 0, 3));
        }
        rvHomeworkList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        rvHomeworkList.setAdapter(adapter);

        llShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapse and expand change the model flag first, then swap the data and notify
                // only the range after index 2. Example with 5 details: expanding inserts 2 rows
                // at index 3. This branch runs only when the toggle is visible, so the count is
                // always positive.
                if (homeworkInfo.mExpand) {
                    homeworkInfo.mExpand = false;
                    adapter.setDatas(ListUtils.subList(homeworkInfo.homeworkDetail, 0, 3));
                    adapter.notifyItemRangeRemoved(3, homeworkInfo.homeworkDetail.size() - 3);

                    tvShowMore.setText("展开");
                    ivShowMore.setImageResource(R.drawable.zuoyezhushou_icon_zhankai);
                } else {
                    homeworkInfo.mExpand = true;
                    adapter.setDatas(homeworkInfo.homeworkDetail);
                    adapter.notifyItemRangeInserted(3, homeworkInfo.homeworkDetail.size() - 3);

                    tvShowMore.setText("隐藏");
                    ivShowMore.setImageResource(R.drawable.zuoyezhushou_icon_shouqi);
                }
            }
        });
    }
}
