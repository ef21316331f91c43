/*
 * Binds answered questions into a share-result grid using HandwrittingQuestionView, with the same
 * span-driven alignment as ShareResultAdapter. For each item it also asks the view for a
 * handwriting bitmap height, adjusts that height by question type, loads a bitmap of that size by
 * question id through KousuanHelper, and passes the bitmap to the view together with the question.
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
import com.fenledex.jj.other.arithmetic2.helper.KousuanHelper;
import com.fenledex.jj.other.arithmetic2.widget.HandwrittingQuestionView;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class ShareResultAdapter2 extends GenericAdapter<Question> {

    private boolean mSingleLine = false;
    /**
     * One span value per adapter position; a null or short list, or any value other than 2, means
     * a single span.
     */
    private List<Integer> mSpanSizes;

    private int mAnswerTextPadding = ScreenUtil.dp2px(16);
    private Drawable mTextDrawable = new BitmapDrawable(MyApp.getAppContext().getResources(),
            (Bitmap) null);

    public ShareResultAdapter2() {
        super(R.layout.item_rv_share_arithmetic_exercise_result2);
    }

    public void setSpanSizes(List<Integer> spanSizes) {
        // The list is stored as given, and items only change on rebind.
        this.mSpanSizes = spanSizes;
    }

    public void changeSingleLine(boolean singleLine) {
        mSingleLine = singleLine;
    }


    @Override
    public void bind(GenericViewHolder holder, Question question, int position) {
        LinearLayout llContent =
                holder.get(R.id.item_rv_share_arithmetic_exercise_result_ll_content);
        HandwrittingQuestionView qv = holder.get(R.id.item_rv_share_arithmetic_exercise_result_qv);

        boolean twoSpan = false;
        // With span sizes [1, 2], position 1 is centered and every other position is left-aligned.
        if (mSpanSizes != null && mSpanSizes.size() > position) {
            Integer spanCount = mSpanSizes.get(position);
            if (spanCount != null && spanCount == 2) {
                twoSpan = true;
            }
        }
        // llContent's layout params must be FrameLayout.LayoutParams for this cast to succeed;
        // null params skip the gravity change.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llContent.getLayoutParams();
        if (params != null) {
            params.gravity = twoSpan ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT;
            llContent.setLayoutParams(params);
        }

        // Both settings are applied before the bitmap height is queried and before setQuestion, on
        // every bind.
        qv.supportWrapContent(!twoSpan);
        qv.min();
        // The height is measured from the content and answer before setQuestion is called.
        int handwrittingBitmapHeight = qv.getHandwrittingBitmapHeight(question.content, question.answer);
        Logger.d("handwrittingBitmapHeight="+handwrittingBitmapHeight);
        // Compare questions divide the height by 1.414 and subtract 2, while others subtract 8; a
        // height of 100 becomes 70-2=68 or 92.
        if (KousuanHelper.getInstance().isCompareQuestion(question.answer)) {
            handwrittingBitmapHeight = (int) (handwrittingBitmapHeight / 1.414f) - 2;
        } else {
            handwrittingBitmapHeight -= 8;
        }
        // The bitmap is requested as a square, with the adjusted height used for both dimensions,
        // keyed by the question id.
        Bitmap handwrittingBitmap = KousuanHelper.getInstance()
                .loadBitmap(question.id, handwrittingBitmapHeight, handwrittingBitmapHeight);
        qv.setQuestion(question.content, question.answer, question.userAnswer, handwrittingBitmap);
    }
}
