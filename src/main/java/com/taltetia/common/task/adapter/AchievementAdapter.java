/*
 * Binds each Achievement to one row of item_rv_task_achievement, showing or hiding each part
 * according to whether its field holds a value. The pipe-separated imgs string is split into a
 * list and handed to a nested UploadedImageAdapter in a four-column grid. At most four paths go to
 * that grid, while the full count is passed separately. The photo grid and the comment collapse
 * with GONE when empty. The reward and focus-time views use INVISIBLE instead, so they keep their
 * space in the row.
 */
package com.taltetia.common.task.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.task.bean.Achievement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AchievementAdapter extends GenericAdapter<Achievement> {

    public AchievementAdapter() {
        super(R.layout.item_rv_task_achievement);
    }

    @Override
    protected void bind(GenericViewHolder holder, Achievement achievement, int position) {
        TextView mTvName = (TextView) holder.get(R.id.item_rv_task_achievement_tv_name);
        mTvName.setText(achievement.name);

        View mVRewardQingdou = holder.get(R.id.item_rv_task_achievement_v_reward_qingdou);
        // A qingdou of zero or less hides the whole reward badge; a value of 5 shows "+5".
        if (achievement.qingdou > 0) {
            mVRewardQingdou.setVisibility(View.VISIBLE);
            TextView mTvRewardQingdou = (TextView) holder.get(R.id.item_rv_task_achievement_tv_reward_qingdou);
            mTvRewardQingdou.setText("+" + achievement.qingdou);
        } else {
            mVRewardQingdou.setVisibility(View.INVISIBLE);
        }

        RecyclerView mRvPhotos = (RecyclerView) holder.get(R.id.item_rv_task_achievement_rv_photos);
        String imgs = achievement.imgs;
        if (!TextUtils.isEmpty(imgs)) {
            // split takes a regex, so the pipe must be escaped; "a|b|c" gives three entries, while
            // a string of only pipes such as "||" has its trailing empty strings dropped and
            // splits to an empty array, which the length check below catches.
            String[] s = imgs.split("\\|");
            int length = s.length;
            if (length <= 0) {
                mRvPhotos.setVisibility(View.GONE);
            } else {
                mRvPhotos.setVisibility(View.VISIBLE);
                List<String> list = new ArrayList<>(s.length);
                list.addAll(Arrays.asList(s));
                // 最多显示前 4 张
                UploadedImageAdapter photoAdapter = new UploadedImageAdapter();
                // Only the first four paths reach the grid while setImageCount gets the full
                // total, so six images give four cells and a count of 6.
                photoAdapter.setDatas(ListUtils.subList(list, 0, 4));
                photoAdapter.setImageCount(s.length);
                // A new layout manager and adapter are made on every bind, so a recycled row never
                // keeps the photos of the achievement it showed before.
                mRvPhotos.setLayoutManager(new GridLayoutManager(mRvPhotos.getContext(), 4));
                mRvPhotos.setAdapter(photoAdapter);
            }
        } else {
            mRvPhotos.setVisibility(View.GONE);
        }

        TextView mTvComment = (TextView) holder.get(R.id.item_rv_task_achievement_tv_comment);
        if (!TextUtils.isEmpty(achievement.text)) {
            mTvComment.setText(achievement.text);
            mTvComment.setVisibility(View.VISIBLE);
        } else {
            mTvComment.setVisibility(View.GONE);
        }

        TextView mTvTime = (TextView) holder.get(R.id.item_rv_task_achievement_tv_created_time);
        // start_time always follows the fixed prefix "今天 " ("today"), whatever date the value
        // holds.
        mTvTime.setText("今天 " + achievement.start_time);

        TextView mTvFocusTime = (TextView) holder.get(R.id.item_rv_task_achievement_tv_focus_time);
        ImageView mIvTime = (ImageView) holder.get(R.id.item_rv_task_achievement_iv_focus_time);
        // A positive value shows as "专注N分钟", so 25 gives "专注25分钟"; zero or less hides both the
        // text and its icon but keeps their space.
        if (achievement.done_minutes > 0) {
            mTvFocusTime.setText("专注" + achievement.done_minutes + "分钟");
            mTvFocusTime.setVisibility(View.VISIBLE);
            mIvTime.setVisibility(View.VISIBLE);
        } else {
            mTvFocusTime.setVisibility(View.INVISIBLE);
            mTvFocusTime.setVisibility(View.INVISIBLE);
            mIvTime.setVisibility(View.INVISIBLE);
        }
    }
}
