/*
 * Binds one chapter detail row with its name, how many times it has been practiced and its example
 * question.
 */
package com.fenledex.jj.other.arithmetic2.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.other.arithmetic2.bean.ChapterDetail;

public class ChapterDetailAdapter extends GenericAdapter<ChapterDetail> {

    public ChapterDetailAdapter() {
        super(R.layout.item_rv_arithmetic_main2_chapter_detail);
    }

    @Override
    public void bind(GenericViewHolder holder, ChapterDetail chapterDetail, int position) {
        TextView tvName = holder.get(R.id.item_rv_arithmetic_main2_chapter_detail_tv_name);
        TextView tvExerciseTimes = holder.get(R.id.item_rv_arithmetic_main2_chapter_detail_tv_exercise_state);
        TextView tvExample = holder.get(R.id.item_rv_arithmetic_main2_chapter_detail_tv_example_question);
        TextView tvTimeLimit = holder.get(R.id.item_rv_arithmetic_main2_chapter_detail_tv_exercise_time_limit);

        tvName.setText(chapterDetail.name);
        // INVISIBLE rather than GONE keeps the label's space, so the row layout does not shift; a
        // done_num of 3 shows "已练习3次".
        if (chapterDetail.done_num <= 0) {
            tvExerciseTimes.setVisibility(View.INVISIBLE);
        } else {
            tvExerciseTimes.setText("已练习" + chapterDetail.done_num + "次");
            tvExerciseTimes.setVisibility(View.VISIBLE);
        }
        tvExample.setText("例题：" + chapterDetail.sample);
    }
}
