/*
 * Lays out homework upload records in a grid whose column count follows the screen width. Each
 * cell keeps a 104:140 width-to-height ratio and shows the page image, page number and upload
 * date. The cell size is cached in mWidth and mHeight. bind computes it lazily through
 * initSpanWidth whenever mWidth is not positive, and onConfigurationChanged resets both to -1 so
 * the next bind recalculates for the new width. The record's status decides which of the image,
 * the page label and the two state views are visible.
 */
package com.taltetia.common.homework.adapter;

import android.content.Context;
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
import com.taltetia.kt.utils.ScreenUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeworkRecordAdapter extends GenericAdapter<HomeworkRecord> {
    private int mItemCountHorizontal = 3;
    private int mWidth = 0;
    private int mHeight = 0;
    private String mTestUrl = "http://images.example/sample.jpg";
    private SimpleDateFormat mDateFormat;

    public HomeworkRecordAdapter() {
        super(R.layout.item_rv_homework_record);
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }
    private int spanCount;

    public void onConfigurationChanged() {//重置,刷新生效
        mWidth = -1;
        mHeight = -1;
        notifyDataSetChanged();
    }

    /**
     * Picks 6, 5, 4 or 3 columns by thresholds on the screen width, then splits the width minus
     * (columns + 1) 16dp gaps evenly. For example, 1080px at density 3 is not above 1080, so it
     * gives 3 columns: (1080 - 192) / 3 = 296px wide and 296 * 140 / 104 = 398px high.
     */
    public int initSpanWidth(Context context) {
        int w_screen = ScreenUtilsKt.screenWidth(context);
        if (w_screen >= 1600) {
            spanCount = 6;
        } else if (w_screen >= 1440) {
            spanCount = 5;
        } else if (w_screen > 1080) {
            spanCount = 4;
        } else {
            spanCount = 3;
        }
        int end_z = ScreenUtil.dp2px(16);
        mWidth = (int) ((w_screen - (spanCount + 1) * end_z) * 1f / spanCount);
        mHeight = (int) (mWidth * 140f / 104f);
        return spanCount;
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkRecord bean, int itemPosition) {

        View ivHomework = holder.get(R.id.item_rv_homework_record_v_homework);
        if (mWidth <= 0) {
            // Only the cached sizes matter here; the returned column count is discarded.
            initSpanWidth(holder.itemView.getContext());
        }
        ViewGroup.LayoutParams layoutParams = ivHomework.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            ivHomework.setLayoutParams(layoutParams);
        }
        ImageView ivPager = holder.get(R.id.item_rv_homework_record_iv_homework);
        // Status 8 skips the Glide load and hides the image. The same status hides the page number
        // and shows the state view below.
        if (bean.status != 8) {
            Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(bean.img)).into(ivPager);
            ivPager.setVisibility(View.VISIBLE);
        } else {
            ivPager.setVisibility(View.GONE);
        }
        TextView tvPage = holder.get(R.id.item_rv_homework_record_tv_page);
        tvPage.setText(Integer.toString(bean.page));
        TextView tvDate = holder.get(R.id.item_rv_homework_record_tv_date);
        // addtime is in seconds. Multiplying by 1000L gives Date its milliseconds in long
        // arithmetic.
        tvDate.setText(mDateFormat.format(new Date(bean.addtime * 1000L)));

        View evState = holder.get(R.id.item_rv_my_homework_book_v_state_doing);
        TextView tvState = holder.get(R.id.item_rv_homework_record_tv_state);
        evState.setVisibility(bean.status == 8 ? View.VISIBLE : View.GONE);

        tvPage.setVisibility(bean.status == 8 ? View.GONE : View.VISIBLE);
        tvState.setVisibility(bean.status == 6 ? View.VISIBLE : View.GONE);
    }


}
