/*
 * Binds photo rows for homework items. Each row loads its picture through Glide after passing the
 * image address through GlideUrlTransfer. A date label appears only on items whose show flag is
 * set. A long press on the photo hands the item and its current position to the delete listener
 * that the owner registered, if one is set.
 */
package com.fenledex.jj.remedial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.remedial.bean.HomeworkPigaiInfo;

import java.text.SimpleDateFormat;

public class HomeworkPigaiMainAdapter extends GenericAdapter<HomeworkPigaiInfo> {

    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private String mCurrentDate;
    private OnItemClickListener<HomeworkPigaiInfo> mDeleteClickListener;

    public HomeworkPigaiMainAdapter() {
        super(R.layout.item_rv_homework_pigai);
    }

    public void setOnItemDeleteListener(OnItemClickListener<HomeworkPigaiInfo> listener) {
        mDeleteClickListener = listener;
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkPigaiInfo homeworkPigaiInfo, int position) {
        TextView tvDate = (TextView) holder.get(R.id.item_rv_homework_pigai_tv_date);
        ImageView ivPhoto = (ImageView) holder.get(R.id.item_rv_homework_pigai_iv_photo);
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the item it showed before.
        if (!homeworkPigaiInfo.show) {
            tvDate.setVisibility(View.GONE);
        } else {
            // addtime is taken as seconds and multiplied by 1000L into milliseconds as a long. For
            // example, 1600000000 seconds becomes 1600000000000 ms, which would overflow an int.
            String addTime = mSimpleDateFormat.format(homeworkPigaiInfo.addtime * 1000L);
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(addTime);
            mCurrentDate = addTime;
        }
        ivPhoto.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mDeleteClickListener != null) {
                    // getLayoutPosition is read when the press happens, not when the row is bound,
                    // so the index reflects the row's place at that moment.
                    mDeleteClickListener.onItemClick(homeworkPigaiInfo, holder.getLayoutPosition());
                }
                // Returning true consumes the long press, so Android does not treat it as a normal
                // click as well.
                return true;
            }
        });

        Glide.with(ivPhoto.getContext()).load(GlideUrlTransfer.transfer(homeworkPigaiInfo.img)).into(ivPhoto);
    }
}
