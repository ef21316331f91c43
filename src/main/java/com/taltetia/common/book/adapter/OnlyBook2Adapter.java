/*
 * Binds collected books into rows that show the cover, the name, a workbook or textbook label,
 * grade and subject text, and a delete view that appears only in edit mode.
 */
package com.taltetia.common.book.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;

public class OnlyBook2Adapter extends GenericAdapter<OnlyBook> {
    private boolean mEdit = false;

    public OnlyBook2Adapter() {
        super(R.layout.item_rv_collection_book2);
    }

    /**
     * Edit mode affects every row, so the whole list is rebound rather than single items.
     */
    public void editStateChanged(boolean edit) {
        mEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(final GenericViewHolder holder, final OnlyBook item, int position) {
        ImageView ivCover = (ImageView) holder.get(R.id.item_rv_remedial_search_homework_result_iv_bookcover);
        TextView tvBooName = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_bookname);
        TextView tvBookSubject = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_subject);
        TextView tvBookGrade = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_grade);
        TextView tvBookVersion = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_version);
        ImageView imgCoupon = (ImageView) holder.get(R.id.item_rv_collection_book2_iv_delete_new);

        // The cover is loaded only when a URL is present, after it passes through
        // GlideUrlTransfer; otherwise the view is cleared.
        if (!TextUtils.isEmpty(item.cover)) {
            Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(item.cover)).into(ivCover);
        } else {
            Glide.with(holder.itemView.getContext()).load((String) null).into(ivCover);
        }
        tvBooName.setText(item.bookname);
        // A positive sort_id labels the book 练习册 (exercise book); zero or a negative value labels
        // it 课本 (textbook).
        tvBookSubject.setText(item.sort_id > 0 ? "练习册" : "课本");
        // The view found by the version id shows grade_name, and the view found by the grade id
        // shows subject_name.
        tvBookVersion.setText(item.grade_name);
        tvBookGrade.setText(item.subject_name);
        final View vDelete = holder.get(R.id.item_rv_my_homework_book_v_delete);
        holder.get(R.id.item_rv_my_homework_book_cv_delete);
        // Visibility is set on every bind so that recycled rows match the current edit state.
        vDelete.setVisibility(mEdit ? View.VISIBLE : View.GONE);

        vDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
