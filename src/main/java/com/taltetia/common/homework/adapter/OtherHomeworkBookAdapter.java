/*
 * Shows homework books as grid cells sized from a caller-given column count and dp margin. Each
 * cell has its cover, subject name, a passed badge and an edit-mode delete view. Sizes are fixed
 * in the constructor. editStateChanged flips the shared edit flag and rebinds every row so all
 * delete views follow it.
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
import com.taltetia.common.homework.bean.HomeworkBook;

public class OtherHomeworkBookAdapter extends GenericAdapter<HomeworkBook> {

    private boolean mEdit = false;
    private int mWidth;
    private int mHeight;

    public OtherHomeworkBookAdapter( int countHor,int leftRightMagin) {
        super(R.layout.item_rv_my_homework_book_other);
        // countHor columns and countHor + 1 margins share the screen width, and the height is
        // 140/104 of the width. For example, 3 columns with a 16dp margin at 1080px and density 3
        // give 296 by 398px. countHor must be positive for a usable size.
        mWidth = (int) ((ScreenUtil.getScreenWidth() - (countHor+1) * ScreenUtil.dp2px(leftRightMagin)) * 1F / countHor);
        mHeight = (int) (mWidth * 1F / 104F * 140F);

    }

    public void editStateChanged(boolean isEdit) {
        mEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkBook bean, int position) {
        View vBookcover = holder.get(R.id.item_rv_my_homework_book_cv_bookcover);
        ViewGroup.LayoutParams layoutParams = vBookcover.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            vBookcover.setLayoutParams(layoutParams);
        }

        ImageView ivBookcover = holder.get(R.id.item_rv_my_homework_book_iv_bookcover);
        View vPass =  holder.get(R.id.item_rv_my_homework_book_v_state_passed);
        View vDoing =  holder.get(R.id.item_rv_my_homework_book_v_state_doing);
        // Every row shows the passed badge and hides the in-progress one, whatever the bean holds.
        vPass.setVisibility(View.VISIBLE);
        vDoing.setVisibility(View.GONE);
        Glide.with(ivBookcover.getContext()).load(bean.cover).into(ivBookcover);
        TextView tvTitle = holder.get(R.id.item_rv_my_homework_book_tv_bookname);
        tvTitle.setText(bean.subject_name);
        View evDelete = holder.get(R.id.item_rv_my_homework_book_v_delete);
        evDelete.setVisibility(mEdit ? View.VISIBLE : View.GONE);
    }


}
