/*
 * Shows homework page thumbnails as fixed-size square cells, each with its page number. A stroke
 * is drawn around the one cell whose position equals the stored selection. The cell edge is
 * computed once from the screen width. setSelectedPos moves the highlight and rebinds every row,
 * so both the old and the new cell update.
 */
package com.taltetia.common.homework.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.homework.bean.HomeworkRecord;

public class HomeworkDetection2PageImageAdapter extends GenericAdapter<HomeworkRecord> {
    private int mItemCountHorizontal = 3;
    private int mWidth = 0;
    private int mSelectedPos = 0;

    public HomeworkDetection2PageImageAdapter(int selectPos) {
        super(R.layout.item_rv_homework_detection2_page_image);
        // Allows three cells per row with four 17dp gaps, divided by a literal 3. At 1080px and
        // density 3 that is (1080 - 204) / 3 = 292px.
        mWidth = (int) ((ScreenUtil.getScreenWidth() - (mItemCountHorizontal + 1) * ScreenUtil.dp2px(17)) * 1F / 3F);
        mSelectedPos = selectPos;
    }

    public void setSelectedPos(int pos) {
        mSelectedPos = pos;
        notifyDataSetChanged();
    }


    @Override
    protected void bind(GenericViewHolder holder, HomeworkRecord bean, int itemPosition) {
        View ivHomework = holder.get(R.id.item_rv_homework_record_v_homework);
        View vStroke = holder.get(R.id.item_rv_homework_record_v_stroke);
        if (mSelectedPos == itemPosition) {
            vStroke.setVisibility(View.VISIBLE);
        } else {
            vStroke.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = ivHomework.getLayoutParams();
        // Both sides get the same edge, so each thumbnail is square. The view is only resized when
        // it already has layout params.
        if (layoutParams != null) {
            layoutParams.width = mWidth;
            layoutParams.height = mWidth;
            ivHomework.setLayoutParams(layoutParams);
        }
        ImageView ivPager = holder.get(R.id.item_rv_homework_record_iv_homework);
        Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(bean.img)).into(ivPager);
        TextView tvPage = holder.get(R.id.item_rv_homework_record_tv_page);
        tvPage.setText(Integer.toString(bean.page));


    }



}
