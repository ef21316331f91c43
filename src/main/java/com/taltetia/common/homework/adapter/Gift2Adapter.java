/*
 * Shows selectable gifts as square grid cells with amount, description and icon, and tracks one
 * chosen index. A click on a cell makes it the choice and rebinds all rows so only that cell shows
 * the check mark, and callers read the result through getChoosedGiftIndex.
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
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.homework.bean.GivenGiftInfo;

public class Gift2Adapter extends GenericAdapter<GivenGiftInfo.Gift> {

    private int mWidth;
    /**
     * Starts at 0, so the first gift is selected before any click.
     */
    private int mChoosedGiftIndex = 0;

    public Gift2Adapter(int spanCount) {
        super(R.layout.item_rv_good_feedback_gift);
        // Screen width minus 16dp on each side and 8dp between each pair of columns, divided by
        // spanCount; for example, span 3 needs 48dp, which is 144px at 3x, so a 1080px screen
        // gives 312px cells.
        mWidth = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(32 + (spanCount - 1) * 8)) * 1.0F / spanCount);
    }

    public int getChoosedGiftIndex() {
        return mChoosedGiftIndex;
    }

    private void onItemClicked(int position) {
        if (position != mChoosedGiftIndex) {
            mChoosedGiftIndex = position;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void bind(final GenericViewHolder holder, GivenGiftInfo.Gift obj, final int position) {

        View vContent = holder.get(R.id.item_rv_good_feedback_gift_v_content);
        ViewGroup.LayoutParams layoutParams = vContent.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mWidth;
            layoutParams.height = mWidth;
            vContent.setLayoutParams(layoutParams);
        }
        ImageView ivGift = (ImageView) holder.get(R.id.item_rv_good_feedback_gift_iv_gift);
        ImageView ivChoose = (ImageView) holder.get(R.id.item_rv_good_feedback_gift_iv_choose);
        TextView tvMoney = (TextView) holder.get(R.id.item_rv_good_feedback_gift_tv_money);
        TextView tvAdFreeDay = (TextView) holder.get(R.id.item_rv_good_feedback_gift_tv_ad_free_day);

        tvMoney.setText(obj.amount + "元");
        tvAdFreeDay.setText(obj.des);
        Glide.with(ivGift.getContext()).load(obj.icon).into(ivGift);
        ivChoose.setVisibility(mChoosedGiftIndex == position ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // so it still matches after items move.
                onItemClicked(holder.getLayoutPosition());
            }
        });
    }
}
