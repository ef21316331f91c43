/*
 * Bottom-sheet dialog that lets the user pick one feedback type from a two-column grid, add
 * optional text, and hand the result to a listener. Callers set the items and the commit listener
 * before the dialog is shown, because init reads mFeedbacks when it builds the adapter. Confirming
 * builds a JiexiFeedback from the chosen item's id and the trimmed text, reports it through
 * onSuccess, clears the text box and dismisses.
 */
package com.jj.o5wang.bookinfo;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jj.common.base.BottomFragmentDialog;
import com.jj.common.base.adpater.GenericAdapter;
import com.jj.common.interf.OnRequestListener;
import com.jj.common.utils.ToastExtKt;
import com.jj.o5wang.bookinfo.adapter.FeedbackItemAdapter;
import com.fenledex.jj.R;

import java.util.List;

import net.pellazo.camera.inner.FastClickCheckerProxy;

public class AIJiexiFeedbackFragmentDialog extends BottomFragmentDialog {

    private List<FeedbackItemV2> mFeedbacks;
    private boolean mDismissed = false;
    private boolean mDisableClose = false;
    private boolean mPostingFeedback = false;
    private OnRequestListener<JiexiFeedback> mOnCommitListener;

    @Override
    protected boolean onBackPressedDisable() {
        return mDisableClose && !mPostingFeedback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDismissed = true;
    }

    public void setFeedbackItems(List<FeedbackItemV2> feedbacks) {
        mFeedbacks = feedbacks;
    }
    public void setOnCommitListener(OnRequestListener<JiexiFeedback> onCommitListener) {
        this.mOnCommitListener = onCommitListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_o5wang_ai_jiexi_feedback_jiexi_photo;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    protected void init(View view) {
        mDismissed = false;
        View closeIv = view.findViewById(R.id.dialog_homework_record_jiexi_feedback_iv_close);
        RecyclerView itemsRv = view.findViewById(R.id.dialog_homework_record_jiexi_feedback_rv_feedback_items);
        EditText etFeedbackAdditionalInfo = view.findViewById(R.id.dialog_homework_record_jiexi_feedback_et_feedback_additional_question);
        final FeedbackItemAdapter feedbackItemAdapter = new FeedbackItemAdapter();
        // The adapter receives whatever list reference mFeedbacks holds at init time, so
        // setFeedbackItems must come first.
        feedbackItemAdapter.setDatas(mFeedbacks);
        feedbackItemAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<FeedbackItemV2>() {
            @Override
            public void onItemClick(FeedbackItemV2 itemV2, int pos) {
                if (null != feedbackItemAdapter) {
                    feedbackItemAdapter.onItemClicked(pos);
                }
            }
        });
        itemsRv.setLayoutManager(new GridLayoutManager(itemsRv.getContext(), 2));
        itemsRv.setAdapter(feedbackItemAdapter);
        // Taps on the close icon are ignored while a post is in progress; dismissAllowingStateLoss
        // avoids the exception a normal dismiss throws after state has been saved.
        closeIv.setOnClickListener(v -> {
            if (mPostingFeedback) {
                return;
            }
            dismissAllowingStateLoss();
        });
        TextView btnOk = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the click checker reports a repeat within its 300 threshold,
                // so a quick double tap cannot commit twice.
                if (FastClickCheckerProxy.check(300)) {
                    return;
                }
                // typeId stays 0 when no valid item is chosen, and 0 is read as "nothing
                // selected"; an item whose id is 0 is therefore treated the same way.
                int typeId = 0;
                String s = etFeedbackAdditionalInfo.getText().toString().trim();
                if (feedbackItemAdapter.checkIndexSafely(feedbackItemAdapter.getChoosedItemIndex())) {
                    typeId = feedbackItemAdapter.getItem(feedbackItemAdapter.getChoosedItemIndex()).getId();
                }
                JiexiFeedback feedback = null;
                if (0 != typeId) {
                    feedback = new JiexiFeedback();
                    feedback.setId(typeId);
                    feedback.setAppend(s);
                }
                // Without a type, an error toast appears and the dialog stays open so the user can
                // choose and retry.
                if (null == feedback) {
                    ToastExtKt.toastCError("请选择反馈类型");
                    return;
                }
                if (null != mOnCommitListener) {
                    mOnCommitListener.onSuccess(feedback);
                }
                // The listener has already received the text, so clearing the box here does not
                // affect the committed feedback.
                etFeedbackAdditionalInfo.setText("");
                dismissAllowingStateLoss();
            }
        });

        View contentLl = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_ll_content);
        // Closing is re-enabled and the content panel is shown each time init runs.
        mDisableClose = false;
        contentLl.setVisibility(View.VISIBLE);
    }
}
