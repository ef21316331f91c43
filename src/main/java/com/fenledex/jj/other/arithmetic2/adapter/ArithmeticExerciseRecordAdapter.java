/*
 * Binds exercise records into list rows that show the record's date, its chapter name and its
 * count of correct answers. An edit flag switches every row between showing a detail label and
 * showing a delete icon.
 */
package com.fenledex.jj.other.arithmetic2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.other.arithmetic2.bean.KousuanExerciseRecord;
import com.fenledex.jj.util.DateUtil;

public class ArithmeticExerciseRecordAdapter extends GenericAdapter<KousuanExerciseRecord> {

    private boolean mEdit;

    public ArithmeticExerciseRecordAdapter() {
        super(R.layout.item_rv_arithmetic2_exercise_record_list);
    }

    /**
     * A full rebind runs even when the flag does not change, so every visible row picks up the
     * current visibility.
     */
    public void edit(boolean edit) {
        if (mEdit != edit) {
            mEdit = edit;
        }
        notifyDataSetChanged();
    }

    @Override
    public void bind(GenericViewHolder holder, KousuanExerciseRecord item, int position) {
        TextView tvDate = holder.get(R.id.item_rv_arithmetic2_exercise_record_list_tv_date);
        TextView tvChapterName = holder.get(R.id.item_rv_arithmetic2_exercise_record_list_tv_chapter_name);
        TextView tvCount = holder.get(R.id.item_rv_arithmetic2_exercise_record_list_tv_count);
        TextView tvDetail = holder.get(R.id.item_rv_arithmetic2_exercise_record_list_tv_detail);
        ImageView ivDelete = holder.get(R.id.item_rv_arithmetic2_exercise_record_list_iv_delete);

        // addtime is treated as seconds and scaled to milliseconds; the 1000L literal makes the
        // multiplication use long arithmetic.
        tvDate.setText(DateUtil.simpleParseToString2(item.addtime * 1000L));
        tvChapterName.setText(item.chapter_name);
        tvCount.setText("答对" + item.right + "题");


        // Exactly one of the delete icon and the detail label is visible, depending on the edit
        // flag.
        ivDelete.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        tvDetail.setVisibility(mEdit ? View.GONE : View.VISIBLE);

    }
}
