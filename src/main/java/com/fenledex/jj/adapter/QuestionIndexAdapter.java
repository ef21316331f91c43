/*
 * Draws one numbered circle per question, sized so five fit across the screen, with one background
 * for questions not yet done and another for done ones.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.study_task.QuestionIndexStatus;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.util.ScreenUtil;

public class QuestionIndexAdapter extends GenericAdapter<QuestionIndexStatus> {

    /**
     * Computed once when the class loads: the screen width minus six 24dp gaps, split into five
     * cells. Example: on a 1080px screen at 3x density, dp2px(24) is 72, so (1080 - 432) / 5 = 129
     * after integer division.
     */
    private static final int WIDTH = (ScreenUtil.getScreenWidth(MyApp.getAppContext()) - ScreenUtil.dp2px(24) * 6) / 5;

    Drawable mUndo = DrawableFactory.oval().corner(6).solid(Color.parseColor("#D6D6D6")).build();
    Drawable mDone = DrawableFactory.oval().corner(6).solid(Color.parseColor("#7DACE0")).build();

    public QuestionIndexAdapter() {
        super(R.layout.item_scantron_question_index);
    }

    @Override
    protected void bind(GenericViewHolder holder, QuestionIndexStatus questionIndexStatus, int position) {
        TextView tvIndex = holder.get(R.id.tv_question_index);

        ViewGroup.LayoutParams params = tvIndex.getLayoutParams();
        // Width and height are both set to WIDTH on every bind, so each index sits in a square
        // cell.
        params.width = params.height = WIDTH;
        tvIndex.setLayoutParams(params);

        tvIndex.setText(Integer.toString(questionIndexStatus.questionIndex));
        if (questionIndexStatus.done) {
            tvIndex.setBackgroundDrawable(mDone);
        } else {
            tvIndex.setBackgroundDrawable(mUndo);
        }
    }
}
