package com.fenledex.jj.other.arithmetic;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.DateUtil;

/**
 * Lists the finished exercises: date, exercise type, score and right/wrong counts, with the
 * review and share buttons the record screen listens to.
 */
public class ArithmeticResultAdapter extends GenericAdapter<ArithmeticResult> {

    public ArithmeticResultAdapter() {
        super(R.layout.item_rv_arithmetic_result);
    }

    @Override
    protected void bind(GenericViewHolder holder, ArithmeticResult item, int position) {
        TextView tvDate = holder.get(R.id.arithmetic_result_tv_date);
        TextView tvMethod = holder.get(R.id.arithmetic_result_tv_method);
        TextView tvScore = holder.get(R.id.arithmetic_result_tv_score);
        TextView tvCount = holder.get(R.id.arithmetic_result_tv_count);
        tvDate.setText(DateUtil.simpleParseToString2(item.start));
        tvMethod.setText(item.method);
        tvScore.setText(item.score + "分");
        tvCount.setText("答对" + item.right + "题, 答错" + item.wrong + "题");
    }
}
