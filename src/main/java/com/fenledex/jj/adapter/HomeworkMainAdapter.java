/*
 * Binds homework book entries into rows of a generic adapter, whose layout is passed to the
 * superclass and whose holder looks up child views by id. A book with id 0 is shown with the
 * alternate text view instead of the attribute row. Any other id shows the attribute row with
 * subject, grade and volume labels, each hidden when its text is empty. Every row then loads its
 * cover with a placeholder and sets the book name.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.analysis.HomeworkBook;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class HomeworkMainAdapter extends GenericAdapter<HomeworkBook> {
    public HomeworkMainAdapter() {
        super(R.layout.item_homework_main_rv);
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkBook homeworkBook, int position) {
        LinearLayout bookAttrs = holder.get(R.id.item_homework_main_rv_ll_bookAttrs);
        TextView tvOther = holder.get(R.id.item_homework_main_rv_tv_other);
        ImageView ivbookCover = holder.get(R.id.item_rv_home2_iv_bookcover);
        // Both views are set in each branch because a recycled row may still carry the other
        // branch's visibility.
        if (homeworkBook.id == 0) {
            if (null != bookAttrs) {
                bookAttrs.setVisibility(View.GONE);
            }
            if (null != tvOther) {
                tvOther.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != bookAttrs) {
                bookAttrs.setVisibility(View.VISIBLE);
            }
            if (null != tvOther) {
                tvOther.setVisibility(View.GONE);
            }
            TextView tvSubject = holder.get(R.id.item_homework_main_rv_tv_subject);
            TextView tvGrade = holder.get(R.id.item_homework_main_rv_tv_grade);
            TextView tvVersion = holder.get(R.id.item_homework_main_rv_tv_version);
            initTextView(tvSubject, homeworkBook.subject_name);
            initTextView(tvGrade, homeworkBook.grade_name);
            initTextView(tvVersion, homeworkBook.volumes_name);
        }

        // Cover and name are filled for both kinds of entry, each only when its view was found.
        if (null != ivbookCover) {
            Glide.with(holder.itemView.getContext()).load(homeworkBook.cover)
                    .placeholder(R.drawable.img_choose_book_loading)
                    .into(ivbookCover);
        }

        TextView tvBookName = holder.get(R.id.item_homework_main_rv_tv_bookname);
        if (null != tvBookName) {
            tvBookName.setText(homeworkBook.bookname);
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing name hides the label; a non-empty one
     * also restores visibility that a recycled row may have lost.
     */
    private void initTextView(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }
}
