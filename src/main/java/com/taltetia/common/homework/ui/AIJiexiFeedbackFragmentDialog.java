/*
 * Shows a bottom dialog where the user picks one feedback item from a two-column grid, may type
 * extra text, and submits. setFeedbackItems must be called before init runs, since init hands the
 * list to the adapter once; the commit listener is read only at submit time. Submitting builds a
 * JiexiFeedback from the chosen item's id and the trimmed text, passes it to the listener's
 * onSuccess, clears the text and dismisses. Three flags track dismissal, whether closing is
 * blocked and whether feedback is posting.
 */
package com.taltetia.common.homework.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.answerfeedback.adapter.FeedbackItemAdapter;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;
import com.taltetia.common.homework.bean.JiexiFeedback;
import com.taltetia.common.interf.OnRequestListener;

import java.util.List;

public class AIJiexiFeedbackFragmentDialog extends BottomFragmentDialog {
    private List<FeedbackItemV2> mFeedbacks;
    private OnRequestListener<JiexiFeedback> mOnCommitListener;
    /**
     * Set true in onDismiss and reset in init; nothing else in the class reads it.
     */
    private boolean mDismissed = false;
    private boolean mDisableClose = false;
    /**
     * While true, the close button does nothing.
     */
    private boolean mPostingFeedback = false;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDismissed = true;
    }

    public void setFeedbackItems(List<FeedbackItemV2> feedbacks) {
        mFeedbacks = feedbacks;
    }

    public void setOnCommitListener(OnRequestListener<JiexiFeedback> listener) {
        mOnCommitListener = listener;
    }

    /**
     * Back is blocked only while closing is disabled and no post is in progress; init clears
     * mDisableClose each time the view is built.
     */
    @Override
    protected boolean onBackPressedDisable() {
        return mDisableClose && !mPostingFeedback;
    }

    @Override
    protected void init(View root) {
        // Reset so a dialog shown again after a dismissal starts as not dismissed.
        mDismissed = false;
        View btnClose = root.findViewById(R.id.dialog_homework_record_jiexi_feedback_iv_close);
        RecyclerView rvFeedbackItems = root.findViewById(R.id.dialog_homework_record_jiexi_feedback_rv_feedback_items);
        EditText etFeedbackAdditionalInfo = root.findViewById(R.id.dialog_homework_record_jiexi_feedback_et_feedback_additional_question);
        FeedbackItemAdapter feedbackItemAdapter = new FeedbackItemAdapter();
        feedbackItemAdapter.setDatas(mFeedbacks);
        // Each click passes its position to the adapter's onItemClicked, and the adapter's chosen
        // index is read back on submit.
        feedbackItemAdapter.setOnItemClickListener(new OnItemClickListener<FeedbackItemV2>() {
            @Override
            public void onItemClick(FeedbackItemV2 data, int position) {
                if (null != feedbackItemAdapter) {
                    feedbackItemAdapter.onItemClicked(position);
                }
            }
        });
        rvFeedbackItems.setLayoutManager(new GridLayoutManager(rvFeedbackItems.getContext(), 2));
        rvFeedbackItems.setAdapter(feedbackItemAdapter);
        btnClose.setOnClickListener(v -> {
            if (mPostingFeedback) {
                // 正在提交反馈, 不能关闭界面
                return;
            }
            // dismissAllowingStateLoss lets the close go through even after the host has saved its
            // instance state.
            dismissAllowingStateLoss();
        });
        TextView tvPhotoContentOk = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_ok);
        tvPhotoContentOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that FastClickChecker.check(300) flags as too fast, so a double
                // tap commits only once.
                if (FastClickChecker.check(300)) {
                    return;
                }
                String feedBackAdditionalInfo = etFeedbackAdditionalInfo.getText().toString().trim();
                // Example: a chosen index that passes checkIndexSafely on an item with id 7 gives
                // feedbackId 7, and an index that fails the check gives 0. An item whose own id is
                // 0 is handled like no choice.
                final int feedbackId = feedbackItemAdapter.checkIndexSafely(feedbackItemAdapter.getChoosedItemIndex()) ? feedbackItemAdapter.getItem(feedbackItemAdapter.getChoosedItemIndex()).id : 0;
                JiexiFeedback feedback = null;
                if (feedbackId != 0) {
                    feedback = new JiexiFeedback();
                    feedback.id = feedbackId;
                    feedback.append = feedBackAdditionalInfo;
                }
                // Without a valid choice, a toast asks the user to pick a type, and the dialog
                // stays open with the typed text kept.
                if (null == feedback) {
                    ToastUtil.toastCS("请选择反馈类型", false);
                    return;
                }
                // With no listener set, the feedback is dropped, but the text is still cleared and
                // the dialog still closes.
                if (null != mOnCommitListener) {
                    mOnCommitListener.onSuccess(feedback);
                }
                etFeedbackAdditionalInfo.setText("");
                dismissAllowingStateLoss();
            }
        });
        // Each build shows the content block and re-enables closing.
        View llContent = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_ll_content);
        mDisableClose = false;
        llContent.setVisibility(View.VISIBLE);
    }

    /**
     * Returning true asks the base dialog to close on an outside touch; this path does not consult
     * mPostingFeedback.
     */
    @Override
    protected boolean canceledOnTouchOutside() {
        return true;
    }

    /**
     * Wrapping content lets the sheet grow with the item grid and the text box.
     */
    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ai_jiexi_feedback_jiexi_photo;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }
}
