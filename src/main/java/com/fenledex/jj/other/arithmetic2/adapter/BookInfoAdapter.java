/*
 * Shows a single-select list of book entries. The selected index is held in the adapter:
 * setDefaultId can preset it, a row click moves it, and getSelectedInfo reads it back. At bind
 * time the index chooses each row's text color and background.
 */
package com.fenledex.jj.other.arithmetic2.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.other.arithmetic2.bean.KousuanInfoEntity;
import com.fenledex.jj.util.FastClickChecker;

public class BookInfoAdapter extends GenericAdapter<KousuanInfoEntity> {

    /**
     * Defaults to 0, so the first entry counts as selected unless setDefaultId finds a match.
     */
    private int mSelectedPos = 0;
    private static int mNormalTextColor = Color.parseColor("#FF333333");
    private static int mSelectedTextColor = Color.WHITE;
    private static int mSelectedBgRes = R.drawable.shape_rect_arithmetic2_main_start_exercise;
    private static int mNormalBgRes = R.drawable.shape_rect_arithmetic2_main_choose_book_info_item_state_normal;

    public BookInfoAdapter() {
        super(R.layout.item_rv_arithmetic_main2_choose_book_info_dialog);
    }

    /**
     * Matching uses indexOf on a probe entity whose only set field is id, so a hit depends on how
     * KousuanInfoEntity.equals compares entries. An id of zero or below, an empty list or a miss
     * leaves the selection unchanged, and no rebind is triggered here.
     */
    public void setDefaultId(int id) {
        if (id > 0 && getItemCount() != 0) {
            KousuanInfoEntity bookInfo = new KousuanInfoEntity();
            bookInfo.id = id;
            int index = getDatas().indexOf(bookInfo);
            if (index >= 0) {
                mSelectedPos = index;
            }
        }
    }

    public KousuanInfoEntity getSelectedInfo() {
        // Guards against an empty list; the default index 0 on an empty adapter returns null.
        if (mSelectedPos < 0 || mSelectedPos >= getItemCount()) {
            return null;
        }
        return getItem(mSelectedPos);
    }

    @Override
    public void bind(final GenericViewHolder holder, KousuanInfoEntity bookInfo, int position) {
        boolean selected = mSelectedPos == position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks for which FastClickChecker.check(200) returns true are dropped.
                if (FastClickChecker.check(200)) return;
                // The position is read when the click happens rather than taken from bind, because
                // a recycled holder may now show a different row; the full rebind redraws both the
                // old and the new selection.
                mSelectedPos = holder.getLayoutPosition();
                notifyDataSetChanged();
            }
        });

        TextView tvName = holder.get(R.id.item_rv_arithmetic_main2_choose_book_info_tv_name);
        tvName.setText(bookInfo.name);
        tvName.setTextColor(selected ? mSelectedTextColor : mNormalTextColor);
        tvName.setBackgroundResource(selected ? mSelectedBgRes : mNormalBgRes);
    }
}
