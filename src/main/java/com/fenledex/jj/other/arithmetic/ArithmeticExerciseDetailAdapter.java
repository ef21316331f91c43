/*
 * RecyclerView adapter for the session detail list, using item_rv_arithmetic_detail2. Each row
 * shows the question text and, when both timestamps and their difference are non-zero, the time
 * spent. Time is in seconds truncated to two decimals, and shown in red with a "no answer chosen"
 * note when selectedIndex is -2. Skipped items show a skip view. All other items show the correct
 * answer.
 */
package com.fenledex.jj.other.arithmetic;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ArithmeticExerciseDetailAdapter extends GenericAdapter<ArithmeticAnswerItem2> {

    /**
     * Parallel id lists: index i holds the text view and the icon view for answer slot i+1, four
     * slots each.
     */
    private List<Integer> mAnswerBtnRes = new ArrayList<>();
    private List<Integer> mAnswerIconRes = new ArrayList<>();

    public ArithmeticExerciseDetailAdapter() {
        super(R.layout.item_rv_arithmetic_detail2);
        mAnswerBtnRes.add(R.id.arithmetic_detail_tv_answer1);
        mAnswerBtnRes.add(R.id.arithmetic_detail_tv_answer2);
        mAnswerBtnRes.add(R.id.arithmetic_detail_tv_answer3);
        mAnswerBtnRes.add(R.id.arithmetic_detail_tv_answer4);

        mAnswerIconRes.add(R.id.arithmetic_detail_iv_answer1);
        mAnswerIconRes.add(R.id.arithmetic_detail_iv_answer2);
        mAnswerIconRes.add(R.id.arithmetic_detail_iv_answer3);
        mAnswerIconRes.add(R.id.arithmetic_detail_iv_answer4);
    }

    @Override
    protected void bind(GenericViewHolder holder, ArithmeticAnswerItem2 arithmeticAnswerItem2, int position) {
        ((TextView) holder.get(R.id.arithmetic_detail_tv_question)).setText(arithmeticAnswerItem2.getQuestion());
        TextView view = (TextView) holder.get(R.id.arithmetic_detail_tv_time_cost);
        // Times are in milliseconds. The row hides the cost if either timestamp is 0 or the
        // difference is 0.
        long costTime = arithmeticAnswerItem2.endTime - arithmeticAnswerItem2.startTime;
        if (costTime == 0 || arithmeticAnswerItem2.endTime == 0 || arithmeticAnswerItem2.startTime == 0) {
            view.setVisibility(View.GONE);
        } else {
            // Truncates to two decimals rather than rounding. For example 1239 ms gives 1.239 ×
            // 100 = 123.9, cast to 123, then 1.23.
            double second = (int) (costTime * 1.0 / 1000 * 100) / 100.0;
            view.setVisibility(View.VISIBLE);
            if (arithmeticAnswerItem2.selectedIndex == -2) {
                view.setText("耗时" + second + "秒[未选答案]");
                view.setTextColor(Color.RED);
            } else {
                // Both branches set the text colour, so a recycled row that was red for an
                // unanswered item turns black again.
                view.setTextColor(Color.BLACK);
                view.setText(second + "秒");
            }
        }

        View inputV = holder.get(R.id.arithmetic_detail_v_input_answer);
        View skipV = holder.get(R.id.arithmetic_detail_v_skip_answer);
        // Sets both views in each branch so a recycled row never shows the input and skip views
        // together.
        if(arithmeticAnswerItem2.skip > 0){
            inputV.setVisibility(View.GONE);
            skipV.setVisibility(View.VISIBLE);
        }else {
            inputV.setVisibility(View.VISIBLE);
            skipV.setVisibility(View.GONE);
            ((TextView)holder.get(R.id.arithmetic_tv_input_answer)).setText("" + arithmeticAnswerItem2.rightAnswer);
        }
    }
}
