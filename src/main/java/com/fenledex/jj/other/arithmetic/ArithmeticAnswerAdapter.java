/*
 * RecyclerView adapter over Integer candidate answers for an arithmetic question, inflating
 * item_rv_arithmetic_answer for every row. GenericAdapter supplies the rows and view holders. This
 * class only fills each row's answer TextView and lets callers store the correct answer and
 * request a full refresh.
 */
package com.fenledex.jj.other.arithmetic;

import android.view.animation.Animation;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ArithmeticAnswerAdapter extends GenericAdapter<Integer> {
    private Animation removeAnimoation;
    private int rightAnswer;
    private List<GenericViewHolder> mViewHolders = new ArrayList<>();

    public ArithmeticAnswerAdapter() {
        super(R.layout.item_rv_arithmetic_answer);
    }

    /**
     * Calls notifyDataSetChanged so every visible row is rebound from the current data.
     */
    public void notifyDatasetChangedOuter(){
        notifyDataSetChanged();
    }


    public void setRightAnswer(int rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    /**
     * Writes the candidate as decimal text, for example 57 becomes "57". The position argument is
     * not used to label the row.
     */
    @Override
    protected void bind(final GenericViewHolder holder, final Integer arithmeticAnswerItem, final int position) {
        ((TextView)holder.get(R.id.arithmetic_answer_tv_answer)).setText(Integer.toString(arithmeticAnswerItem));
    }

    /**
     * Maps positions 0 to 3 to the letters "A" to "D". Any other position, including negative
     * ones, gives an empty string.
     */
    private String translate(int pos) {
        switch (pos) {
            case 0:
                return "A";
            case 1:
                return "B";
            case 2:
                return "C";
            case 3:
                return "D";
            default:
                return "";
        }
    }
}
