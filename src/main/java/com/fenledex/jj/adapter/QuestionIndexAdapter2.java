/*
 * Draws one numbered cell per question, sized five across, in three states: not done, done and
 * right, and done and wrong. An answered question hides the undo marker and gets a background
 * chosen by correctness. An unanswered question shows the marker with its own rectangle background
 * and gives the number the undone circle.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.study_task.QuestionIndexStatus;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.util.ScreenUtil;

public class QuestionIndexAdapter2 extends GenericAdapter<QuestionIndexStatus> {

    /**
     * Same sizing as QuestionIndexAdapter: the screen width less six 24dp gaps, divided by five
     * with integer division, computed once when the class loads.
     */
    private static final int WIDTH = (ScreenUtil.getScreenWidth(MyApp.getAppContext()) - ScreenUtil.dp2px(24) * 6) / 5;

    Drawable mUndoBackground = DrawableFactory.oval().corner(6).solid(Color.parseColor("#D6D6D6")).build();
    Drawable mErrorBackground = DrawableFactory.oval().corner(6).solid(Color.parseColor("#7DACE0")).build();
    Drawable mRightBackground = DrawableFactory.oval().corner(6).solid(Color.parseColor("#FD6666")).build();

    Drawable mUndo = DrawableFactory.rectangle().corner(6).solid(Color.parseColor("#FF6666")).build();

    public QuestionIndexAdapter2() {
        super(R.layout.item_scantron_question_index2);
    }

    @Override
    protected void bind(GenericViewHolder holder, QuestionIndexStatus questionIndexStatus, int position) {
        RelativeLayout tvIndexLayout = holder.get(R.id.rl_question_root);
        ViewGroup.LayoutParams params = tvIndexLayout.getLayoutParams();
        // The root layout is sized here rather than the number view, so the whole cell becomes a
        // WIDTH-by-WIDTH square.
        params.width = params.height = WIDTH;
        tvIndexLayout.setLayoutParams(params);

        TextView tvIndex = holder.get(R.id.tv_question_index);
        tvIndex.setText(Integer.toString(questionIndexStatus.questionIndex));

        if (questionIndexStatus.done) {
            // INVISIBLE hides the marker but keeps its space in the layout.
            holder.get(R.id.tv_question_undo).setVisibility(View.INVISIBLE);
            // The right flag is read only when done is true, so an unanswered question never gets
            // either correctness background.
            if (questionIndexStatus.right) {
                tvIndex.setBackgroundDrawable(mRightBackground);
            } else {
                tvIndex.setBackgroundDrawable(mErrorBackground);
            }
        } else {
            // The undone marker is only made visible in this branch. The answered branch hides
            // the marker.
            TextView tvUndo = holder.get(R.id.tv_question_undo);
            tvUndo.setBackgroundDrawable(mUndo);
            tvUndo.setVisibility(View.VISIBLE);

            tvIndex.setBackgroundDrawable(mUndoBackground);
        }
    }
}
