/*
 * Binds WordCard items into a two-column grid cell. Each cell's content area is sized to a 16:9
 * box from half the screen width, the thumbnail is loaded through Glide, and the word is shown.
 * The column width is computed once in the constructor and reused by every bind.
 */
package com.fenledex.jj.wordcard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.wordcard.bean.WordCard;

public class WordCardAdapter extends GenericAdapter<WordCard> {

    private int mItemWidth;

    public WordCardAdapter() {
        super(R.layout.item_rv_word_card_list);
        // Screen width minus 16dp on each side, split into two columns. For example, on a 1080px
        // screen where dp2px(32) returns 96, this gives (1080 - 96) / 2 = 492px.
        mItemWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(16 * 2)) / 2;
    }

    @Override
    protected void bind(GenericViewHolder holder, WordCard wordCard, int position) {
        View vContent = holder.get(R.id.item_rv_word_card_rl_content);
        ViewGroup.LayoutParams params = vContent.getLayoutParams();
        if (params != null) {
            // Height is width divided by 16/9. For example, 492 * 9 / 16 = 276.75, which truncates
            // to 276px.
            params.height = (int) (mItemWidth / (16 / 9f));
            vContent.setLayoutParams(params);
        }

        ImageView ivPic = holder.get(R.id.item_rv_word_card_iv_pic);
        Glide.with(holder.itemView.getContext())
                .load(wordCard.thumb_url)
                .into(ivPic);
        TextView tvName = holder.get(R.id.item_rv_word_card_tv_name);
        tvName.setText(wordCard.word);
    }

}
