/*
 * Lists SubjectInfo entries as labels the user can toggle on and off. A click flips the entry's
 * checked flag and restyles the label in place. A subject that is checked and has books
 * (book_count > 0) cannot be unchecked; a notice dialog appears instead. Each bind restyles the
 * label from the checked flag, so recycled views show the right state.
 */
package com.taltetia.common.exercisebook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.taltetia.common.exercisebook.bean.SubjectInfo;

public class SubjectAdapter extends GenericAdapter<SubjectInfo> {
    private static final int mBgResNormal = R.drawable.shape_remedial_setting_page_status_undo;
    private static final int mBgResSelected = R.drawable.shape_remedial_setting_page_status_done;
    private static final int mTextColorNormal = Color.parseColor("#666666");
    private static final int mTextColorSelected = Color.parseColor("#0BC3F2");

    public SubjectAdapter() {
        super(R.layout.item_rv_exercisebook_choose_subject);
    }

    @Override
    protected void bind(GenericViewHolder holder, final SubjectInfo subjectInfo, int position) {
        TextView subject = holder.get(R.id.item_rv_exercise_book_choose_subject_tv_subject);
        subject.setText(subjectInfo.subject_name);
        subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only unchecking is blocked. An unchecked subject can always be checked, whatever
                // its book count.
                if(subjectInfo.checked && subjectInfo.book_count > 0){
                    showNotice(view.getContext());
                }else {
                    // Changes the model object directly and restyles only the clicked view, with
                    // no adapter notification.
                    subjectInfo.checked = !subjectInfo.checked;
                    if (subjectInfo.checked){
                        selected((TextView) view);
                    }else {
                        normal((TextView) view);
                    }
                }

            }
        });
        // Restores the style from the model on every bind, since the view may last have shown
        // another subject.
        boolean checked = subjectInfo.checked;
        if (checked) {
            selected(subject);
        } else {
            normal(subject);
        }
    }

    /**
     * A single-button dialog with no click listener, explaining that the subject still has
     * exercise books and cannot be hidden.
     */
    private void showNotice(Context ctx) {
        DialogFactory.message()
                .button("确定",null)
                .message("科目中有作业本，暂无法隐藏此科目")
                .buttonColor(Color.parseColor("#0BC3F2"))
                .show(ctx);
    }


    /**
     * The null guards let a missing view be skipped without a crash.
     */
    private void normal(TextView tv) {
        if (tv != null) {
            tv.setBackgroundResource(mBgResNormal);
            tv.setTextColor(mTextColorNormal);
        }
    }

    private void selected(TextView tv) {
        if (tv != null) {
            tv.setBackgroundResource(mBgResSelected);
            tv.setTextColor(mTextColorSelected);
        }
    }
}
