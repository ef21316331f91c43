/*
 * Shows how long each answered question took, in seconds truncated to two decimals. The text is
 * black for a correct answer and red for a wrong or skipped one. A negative duration shows an
 * unknown-time label in black.
 */
package com.fenledex.jj.other.arithmetic;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class TimeCostPerQuestionAdapter extends GenericAdapter<ArithmeticAnswerItem2> {

    public TimeCostPerQuestionAdapter() {
        super(R.layout.item_rv_time_cost);
    }

    @Override
    protected void bind(GenericViewHolder genericViewHolder, ArithmeticAnswerItem2 item, int pos) {
        TextView textView = genericViewHolder.get(R.id.item_rv_time_cost_tv);
        double costMillis = item.endTime - item.startTime;
        // Truncates rather than rounds: 12345 ms gives 12.345, times 100 is 1234.5, cast to 1234,
        // divided by 100 is 12.34.
        double costSeconds = (int) ((costMillis * 1.0 / (1000 * 1.0)) * 100) / (100 * 1d);
        // An out-of-range selectedIndex such as -1 also counts as correct; only an in-range choice
        // that differs from rightAnswer counts as wrong.
        boolean correct = item.selectedIndex < 0 || item.selectedIndex >= item.answers.size() || item.rightAnswer == item.answers.get(item.selectedIndex).intValue();

        if (costSeconds >= 0) {
            // Index -2 is out of range, so it passed the check above, but it is forced to wrong
            // here.
            if (item.selectedIndex == -2) {
                correct = false;
            }
            if (item.skip > 0) {
                textView.setText("跳过");
                // skipped questions are always shown in red
                correct = false;
            } else {
                textView.setText(costSeconds + "秒");
            }
            textView.setTextColor(correct ? Color.BLACK : Color.RED);
        } else {
            // With a negative duration, correctness and skip are ignored and the text is always
            // black.
            textView.setTextColor(Color.BLACK);
            textView.setText("未知");
        }
    }
}
