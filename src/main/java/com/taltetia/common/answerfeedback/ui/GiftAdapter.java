/*
 * Grid adapter that shows one gift icon per Integer item, loaded through Glide, with a single
 * selection that starts at the first item and is marked by a check image.
 */
package com.taltetia.common.answerfeedback.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.ScreenUtil;

public class GiftAdapter extends GenericAdapter<Integer> {

    private int mChoosedGiftIndex;
    private int mWidth;

    public GiftAdapter(int columns) {
        super(R.layout.item_rv_answer_feedback2_5s_gift);
        mChoosedGiftIndex = 0;
        // Item side = (screen width − dp(32 + 8 per gap)) / columns; at density 3, a 1080px screen
        // with 4 columns gives (1080 − 168) / 4 = 228 px.
        mWidth = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(32 + 8 * (columns - 1))) * 1f / columns);
    }

    public int getChoosedGiftIndex() {
        return mChoosedGiftIndex;
    }

    /**
     * A tap on the item already chosen does nothing; any other tap rebinds the whole list so the
     * check mark moves.
     */
    private void onItemClicked(int pos) {
        if (pos != mChoosedGiftIndex) {
            mChoosedGiftIndex = pos;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, Integer data, int position) {
        final View vContent = holder.get(R.id.item_rv_answer_feedback2_5s_gift_v_content);
        final ViewGroup.LayoutParams lp = vContent.getLayoutParams();
        if (lp != null) {
            lp.width = mWidth;
            lp.height = mWidth;
            vContent.setLayoutParams(lp);
        }
        final ImageView ivGift = (ImageView) holder.get(R.id.item_rv_answer_feedback2_5s_gift_iv_gift);
        final ImageView ivChoose = (ImageView) holder.get(R.id.item_rv_answer_feedback2_5s_gift_iv_choose);
        Glide.with(ivGift.getContext()).load(data).into(ivGift);
        ivChoose.setVisibility(mChoosedGiftIndex == position ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after items shift.
                onItemClicked(holder.getLayoutPosition());
            }
        });
    }
}
