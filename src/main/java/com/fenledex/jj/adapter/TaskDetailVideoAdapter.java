/*
 * Binds VideoInfo items to video rows. Glide loads each thumbnail with a placeholder, and a
 * watched mark is shown only when isWatched() is true. The name, lecturer and duration are set as
 * text, with fixed label prefixes on the last two.
 */
package com.fenledex.jj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.study_task.VideoInfo;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class TaskDetailVideoAdapter extends GenericAdapter<VideoInfo> {
    public TaskDetailVideoAdapter() {
        super(R.layout.item_rv_task_detail_video_list);
    }

    @Override
    protected void bind(GenericViewHolder viewHolder, VideoInfo videoInfo, int position) {
        ImageView mIvVideoCapture = viewHolder.get(R.id.item_task_detail_video_iv_video_photo);
        // The placeholder image stays in the view until the capture finishes loading.
        Glide.with(viewHolder.itemView.getContext()).load(videoInfo.getVideoCapture())
                .placeholder(R.drawable.img_course_chinese)
                .into(mIvVideoCapture);
        TextView mTvMark = viewHolder.get(R.id.item_task_detail_video_tv_mark);
        // GONE rather than INVISIBLE, so an unwatched row gives the mark no space.
        mTvMark.setVisibility(videoInfo.isWatched()?View.VISIBLE:View.GONE);
        TextView mTvVideoName = viewHolder.get(R.id.item_task_detail_video_tv_video_name);
        mTvVideoName.setText(videoInfo.getVideoName());
        TextView mTvVideoLector = viewHolder.get(R.id.item_task_detail_video_tv_video_lector);
        mTvVideoLector.setText("讲师:" + videoInfo.getVideoLector());
        TextView mTvVideoDuration = viewHolder.get(R.id.item_task_detail_video_tv_video_duration);
        // The duration is appended exactly as getVideoDuration returns it; no formatting is done
        // here.
        mTvVideoDuration.setText("时长:" + videoInfo.getVideoDuration());
    }
}
