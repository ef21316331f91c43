/*
 * Shows picked homework pictures in a five-column grid whose cells keep a 104:140 width-to-height
 * ratio, each with its recognized page number. The cell width is computed once in the constructor.
 * bind prefers a local path over the remote image, and the value of page chooses the label text,
 * its colour and whether the delete view shows.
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
import com.taltetia.common.homework.bean.HomeworkRecord;

public class MultiHomeworkPicAdapter extends GenericAdapter<HomeworkRecord> {
    private int mItemCountHorizontal = 5;
    private int mWidth = 0;
    private int mRightTextColor;
    private int mErrorTextColor;

    public MultiHomeworkPicAdapter() {
        super(R.layout.item_rv_homework_multi_pic);
        mRightTextColor = Color.parseColor("#800BC3F2");
        mErrorTextColor = Color.parseColor("#FFFF0000");
        // Five cells across the screen width with six 16dp gaps. E.g. 1080px at density 3:
        // (1080 - 288) / 5 = 158px.
        if (mWidth == 0)
            mWidth = (int) ((ScreenUtil.getScreenWidth() - (mItemCountHorizontal + 1) * ScreenUtil.dp2px(16)) * 1F / mItemCountHorizontal);
    }


    @Override
    protected void bind(GenericViewHolder holder, HomeworkRecord bean, int itemPosition) {
        View vHomework = holder.get(R.id.item_rv_homework_edit_v_homework);

        ViewGroup.LayoutParams layoutParams = vHomework.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mWidth;
            // With the 158px example width, the height is 158 * 140 / 104 = 212px.
            layoutParams.height = (int) (mWidth * 1F * 140F / 104F);
            vHomework.setLayoutParams(layoutParams);
        }
        ImageView ivPager = holder.get(R.id.item_rv_homework_edit_iv_homework);
        if (bean.path != null) {
            Glide.with(ivPager.getContext()).load(bean.path).into(ivPager);
        } else if (bean.img != null) {
            Glide.with(ivPager.getContext()).load(bean.img).into(ivPager);
        }

        TextView tvPage =  holder.get(R.id.item_rv_homework_edit_tv_page);
        View vPage =  holder.get(R.id.item_rv_homework_edit_iv_delete);
        tvPage.setVisibility(View.VISIBLE);
        // A positive page shows its number in the normal colour, and 0 reads 未知 (unknown) in the
        // error colour. A negative page reads 识别中 (recognizing) in the normal colour and hides the
        // delete view.
        if (bean.page >= 0) {
            vPage.setVisibility(View.VISIBLE);
            tvPage.setVisibility(View.VISIBLE);
            tvPage.setText(bean.page > 0 ? ("" + bean.page) : "未知");
            tvPage.setTextColor(bean.page > 0 ? mRightTextColor : mErrorTextColor);
        } else {
            tvPage.setTextColor(mRightTextColor);
            tvPage.setText("识别中");
            vPage.setVisibility(View.GONE);
        }

    }
}
