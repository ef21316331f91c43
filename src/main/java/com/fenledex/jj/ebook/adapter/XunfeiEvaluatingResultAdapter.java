/*
 * Binds each XfWord to one row, showing its content and colouring it by total score: above 3 is
 * green, exactly -1 hides the word, and anything else is red.
 */
package com.fenledex.jj.ebook.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.helper.httphelper.Subject.XfWord;

public class XunfeiEvaluatingResultAdapter extends GenericAdapter<XfWord> {

    public String mSource;

    public XunfeiEvaluatingResultAdapter() {
        super(R.layout.item_rv_xunfei_evaluating_result);
    }

    public void setSource(String source) {
        mSource = source;
    }

    @Override
    protected void bind(GenericViewHolder holder, XfWord o, int position) {
        final TextView textView = (TextView) holder.get(R.id.item_rv_xunfei_evaluating_result_tv);
        textView.setText(o.getContent());
        float score = o.getTotal_score();
        // A score of exactly 3 is not above 3, so it falls through to the red branch.
        if (score > 3) {
            textView.setTextColor(Color.GREEN);
            // Each branch sets visibility explicitly, so a holder reused after a -1 word does not
            // stay hidden.
            textView.setVisibility(View.VISIBLE);
        } else {
            if (score == -1) {
                // INVISIBLE keeps the word's space in the row, so neighbouring words do not shift.
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setTextColor(Color.RED);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }
}
