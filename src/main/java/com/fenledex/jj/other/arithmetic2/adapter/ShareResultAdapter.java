/*
 * Binds answered questions into a share-result grid using QuestionView. An optional list of span
 * sizes, indexed by adapter position, decides for each item whether its content is centered and
 * whether the QuestionView wraps its content.
 */
package com.fenledex.jj.other.arithmetic2.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.other.arithmetic2.bean.Question;
import com.fenledex.jj.other.arithmetic2.widget.QuestionView;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class ShareResultAdapter extends GenericAdapter<Question> {

    private boolean mSingleLine = false;
    /**
     * Holds one span value per adapter position; the list may be null or shorter than the data,
     * and any missing, null or non-2 value counts as a single span.
     */
    private List<Integer> mSpanSizes;

    private int mAnswerTextPadding = ScreenUtil.dp2px(16);
    private Drawable mTextDrawable = new BitmapDrawable(MyApp.getAppContext().getResources(),
            (Bitmap) null);

    public ShareResultAdapter() {
        super(R.layout.item_rv_share_arithmetic_exercise_result);
    }

    public void setSpanSizes(List<Integer> spanSizes) {
        // The list is kept as given, and rows only reflect a change once they rebind.
        this.mSpanSizes = spanSizes;
    }

    public void changeSingleLine(boolean singleLine) {
        mSingleLine = singleLine;
    }


    @Override
    public void bind(GenericViewHolder holder, Question question, int position) {
        LinearLayout llContent =
                holder.get(R.id.item_rv_share_arithmetic_exercise_result_ll_content);
        QuestionView qv = holder.get(R.id.item_rv_share_arithmetic_exercise_result_qv);

        boolean twoSpan = false;
        // With span sizes [1, 2], position 1 is two-span, while positions 0 and 5 are not.
        if (mSpanSizes != null && mSpanSizes.size() > position) {
            Integer spanCount = mSpanSizes.get(position);
            if (spanCount != null && spanCount == 2) {
                twoSpan = true;
            }
        }
        // The cast requires llContent to sit in a FrameLayout, and null params leave the gravity
        // untouched.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llContent.getLayoutParams();
        if (params != null) {
            params.gravity = twoSpan ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT;
            llContent.setLayoutParams(params);
        }

        // Wrap content and min are applied on every bind before setQuestion, so a recycled view
        // does not keep the previous position's setting.
        qv.supportWrapContent(!twoSpan);
        qv.min();
        qv.setQuestion(question.content, question.answer, question.userAnswer);
    }
}
