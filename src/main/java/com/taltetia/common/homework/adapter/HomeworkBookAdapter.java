/*
 * Renders one homework-book row per HomeworkBook item. Glide loads the cover, and the date,
 * uploaded-page count and book, subject, version and volume names are copied from the bean into
 * text views. One edit flag, flipped through editStateChanged, decides whether each row's delete
 * view is shown.
 */
package com.taltetia.common.homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.homework.bean.HomeworkBook;

public class HomeworkBookAdapter extends GenericAdapter<HomeworkBook> {

    private boolean mEdit = false;

    public HomeworkBookAdapter() {
        super(R.layout.item_rv_my_homework_book);
    }

    /**
     * Redraws every row with a full data-set notification. The flag is read only inside bind, so
     * each visible row must be rebound to pick up the change.
     */
    public void editStateChanged(boolean isEdit) {
        mEdit = isEdit;
        notifyDataSetChanged();
    }


    @Override
    protected void bind(GenericViewHolder holder, HomeworkBook bean, int itemPosition) {
        ImageView ivCover = holder.get(R.id.item_rv_my_homework_book_iv_bookcover);
        Glide.with(ivCover.getContext()).load(bean.cover).into(ivCover);
        TextView tvDate = holder.get(R.id.item_rv_my_homework_book_tv_date);
        tvDate.setText(bean.last_time);
        TextView tvPage = holder.get(R.id.item_rv_my_homework_book_tv_pages);
        // Wraps the count as "uploaded N pages", so 12 becomes 已上传12页.
        tvPage.setText("已上传" + bean.upload_count + "页");
        TextView tvBookName = holder.get(R.id.item_rv_my_homework_book_tv_bookname);
        tvBookName.setText(bean.bookname);
        TextView tvSubName = holder.get( R.id.item_rv_my_homework_book_tv_subject);
        tvSubName.setText(bean.subject_name);
        TextView tvVersion = holder.get(R.id.item_rv_my_homework_book_tv_version);
        tvVersion.setText(bean.version_name);
        TextView tvVolum = holder.get(R.id.item_rv_my_homework_book_tv_volume);
        tvVolum.setText(bean.volumes_name);
        View cb = holder.get(R.id.item_rv_my_homework_book_v_delete);
        holder.get(R.id.item_rv_my_homework_book_cv_delete);
        cb.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }


}
