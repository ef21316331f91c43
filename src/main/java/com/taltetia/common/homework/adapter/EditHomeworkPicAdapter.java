/*
 * Lays out homework photos three per row at a fixed 104:140 aspect ratio, loading each one with
 * Glide and labelling it with its recognised page number.
 */
package com.taltetia.common.homework.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.homework.bean.HomeworkPic;

public class EditHomeworkPicAdapter extends GenericAdapter<HomeworkPic> {

    private int mItemCountHorizontal = 3;
    private int mWidth = 0;
    private int mRightTextColor = Color.parseColor("#800BC3F2");
    private int mErrorTextColor = Color.RED;

    public EditHomeworkPicAdapter() {
        super(R.layout.item_rv_homework_edit_pic);
        if (mWidth == 0) {
            // Screen width minus four 16dp gaps, split over three columns; for example, 1080px at
            // 3x density gives (1080 - 192) / 3 = 296, and the height set in bind becomes 296 *
            // 140 / 104, about 398.
            mWidth = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(16) * (mItemCountHorizontal + 1)) * 1.0F / 3);
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkPic obj, int position) {
        View vHomework = holder.get(R.id.item_rv_homework_edit_v_homework);
        ViewGroup.LayoutParams layoutParams = vHomework.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mWidth;
            layoutParams.height = (int) (mWidth * 1.0F * 140 / 104);
            vHomework.setLayoutParams(layoutParams);
        }
        ImageView ivHomework = (ImageView) holder.get(R.id.item_rv_homework_edit_iv_homework);
        Glide.with(ivHomework.getContext()).load(obj.picPath).into(ivHomework);

        TextView tvPage = (TextView) holder.get(R.id.item_rv_homework_edit_tv_page);
        // A pos below 0 hides the label, 0 shows a recognition-failure message in red, and a
        // positive pos shows the page number in semi-transparent blue.
        tvPage.setVisibility(obj.pos >= 0 ? View.VISIBLE : View.GONE);
        if (obj.pos >= 0) {
            tvPage.setVisibility(View.VISIBLE);
            tvPage.setText(obj.pos > 0 ? "" + obj.pos : "识别错误");
            tvPage.setTextColor(obj.pos > 0 ? mRightTextColor : mErrorTextColor);
        }
    }
}
