/*
 * Shows homework books as a grid of covers whose column count and cell size depend on screen
 * width. initSpanWidth picks the column count and sizes the cells; bind calls it lazily when the
 * width is unset, and onConfigurationChanged clears the width so the next bind recomputes it. A
 * book with bookid 0 acts as a placeholder and never shows the delete mark, which editStateChanged
 * otherwise toggles for every other book.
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
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.homework.bean.HomeworkBook;
import com.taltetia.kt.utils.ScreenUtilsKt;

/**
 * 我的作业本 适配器
 */
public class GridHomeworkBookAdapter extends GenericAdapter<HomeworkBook> {

    private int mWidth;
    private int mHeight;
    private int spanCount;
    private int margin;
    private boolean mEdit = false;

    public GridHomeworkBookAdapter(int margin) {
        super(R.layout.item_rv_my_homework_book_grid);
        this.margin = margin;
    }

    public void onConfigurationChanged() {
        mWidth = -1;
        mHeight = -1;
        notifyDataSetChanged();
    }

    /**
     * 计算控件宽度等信息
     */
    public int initSpanWidth(Context context) {
        int screenWidth = ScreenUtilsKt.screenWidth(context);
        // Thresholds are in pixels: 1600 or more gives 6 columns, 1440 to 1599 gives 5, 1081 to
        // 1439 gives 4, and up to 1080 gives 3. For example, 1500px with margin 8 at 2x density
        // gives (1500 - 16 * 6) / 5 = 280 wide and 280 / 104 * 140, about 376, high.
        if (screenWidth >= 1600) {
            spanCount = 6;
        } else if (screenWidth >= 1440) {
            spanCount = 5;
        } else if (screenWidth > 1080) {
            spanCount = 4;
        } else {
            spanCount = 3;
        }
        mWidth = (int) ((screenWidth - ScreenUtil.dp2px(margin) * (spanCount + 1)) * 1.0F / spanCount);
        mHeight = (int) ((mWidth * 1.0F) / 104 * 140);
        return spanCount;
    }

    public void editStateChanged(boolean isEdit) {
        mEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkBook obj, int position) {
        if (mWidth <= 0) {
            // The returned column count is dropped here, so this lazy call only refreshes the cell
            // sizes.
            initSpanWidth(holder.itemView.getContext());
        }
        View vBookCover = holder.get(R.id.item_rv_my_homework_book_cv_bookcover);
        ViewGroup.LayoutParams layoutParams = vBookCover.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            vBookCover.setLayoutParams(layoutParams);
        }
        ImageView ivBookCover = ((ImageView) holder.get(R.id.item_rv_my_homework_book_iv_bookcover));
        boolean isHolder = obj.bookid == 0;
        if (isHolder) {
            Glide.with(ivBookCover.getContext()).load(R.drawable.img_homework_record_other_placeholder).into(ivBookCover);
        } else {
            Glide.with(ivBookCover.getContext()).load(obj.cover).into(ivBookCover);
        }
        ((TextView) holder.get(R.id.item_rv_my_homework_book_tv_bookname)).setText(obj.bookname);
        holder.get(R.id.item_rv_my_homework_book_v_delete).setVisibility(isHolder || !mEdit ? View.GONE : View.VISIBLE);
    }
}
