/*
 * Binds one line per homework detail: a numbered subject label, the book name and the pages text.
 */
package com.fenledex.jj.remedial.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.remedial.bean.HomeworkDetail2;

/**
 * 作业列表适配器
 */
public class HomeworkListAdapter extends GenericAdapter<HomeworkDetail2> {
    public HomeworkListAdapter() {
        super(R.layout.item_rv_homework_list);
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkDetail2 homeworkDetail, int position) {
        TextView tvSubject = (TextView) holder.get(R.id.item_rv_homework_list_tv_subject);
        TextView tvBookname = (TextView) holder.get(R.id.item_rv_homework_list_tv_bookname);
        TextView tvPages = (TextView) holder.get(R.id.item_rv_homework_list_tv_pages);

        // The number is the adapter position plus one, and an empty subject falls back to "科目".
        // For example, position 0 with no subject shows "1.科目".
        tvSubject.setText((position + 1) + "." +
                (TextUtils.isEmpty(homeworkDetail.subject) ? "科目" : homeworkDetail.subject));
        tvBookname.setText(homeworkDetail.bookname);
        tvPages.setText(homeworkDetail.pages);
    }
}
