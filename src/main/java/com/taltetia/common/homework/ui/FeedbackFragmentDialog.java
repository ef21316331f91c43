/*
 * Collects answer feedback in a bottom dialog. The user picks one reason from a two-column grid
 * and can add optional free text. On commit, the chosen item's id and the trimmed text go to the
 * listener as a Pair with position -1. The input is then cleared and the dialog dismissed.
 * setFeedbackItems must run before init, because the adapter gets the list only once there. The
 * close button dismisses without notifying the listener.
 */
package com.taltetia.common.homework.ui;

import android.util.Pair;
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
import com.taltetia.common.answerfeedback.adapter.FeedbackItemAdapter;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;

import java.util.List;

public class FeedbackFragmentDialog extends BottomFragmentDialog {
    @Override
    protected boolean onBackPressedDisable() {
        return false;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_homework_record_jiexi_feedback;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private OnItemClickListener<Pair<Integer, String>> mListener;
    private List<FeedbackItemV2> mFeedbacks;

    public void setFeedbackItems(List<FeedbackItemV2> pItems) {
        mFeedbacks = pItems;
    }

    public void setOnItemClickListener(OnItemClickListener<Pair<Integer, String>> pItemClickListener) {
        mListener = pItemClickListener;
    }

    @Override
    protected void init(View pView) {
        pView.findViewById(R.id.dialog_homework_record_jiexi_feedback_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved, without throwing.
                dismissAllowingStateLoss();
            }
        });
        RecyclerView lRvFeedbackItems = pView.findViewById(R.id.dialog_homework_record_jiexi_feedback_rv_feedback_items);
        EditText lEtFeedbackAdditionalInfo = pView.findViewById(R.id.dialog_homework_record_jiexi_feedback_et_feedback_additional_question);
        TextView lTvCommit = pView.findViewById(R.id.dialog_homework_record_jiexi_feedback_tv_commit);
        FeedbackItemAdapter lFeedbackItemAdapter = new FeedbackItemAdapter();
        lFeedbackItemAdapter.setDatas(mFeedbacks);
        lFeedbackItemAdapter.setOnItemClickListener(new OnItemClickListener<FeedbackItemV2>() {
            @Override
            public void onItemClick(FeedbackItemV2 pFeedbackItem, int pPos) {
                if (lFeedbackItemAdapter != null) {
                    // The adapter keeps the selection itself. Commit later reads it back through
                    // getChoosedItemIndex.
                    lFeedbackItemAdapter.onItemClicked(pPos);
                }
            }
        });
        lRvFeedbackItems.setLayoutManager(new GridLayoutManager(lRvFeedbackItems.getContext(), 2));
        lRvFeedbackItems.setAdapter(lFeedbackItemAdapter);
        lTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The commit is dropped whenever the fast-click checker flags this tap.
                if (FastClickChecker.check(300)) {
                    return;
                }
                String lAdditionalInfo = lEtFeedbackAdditionalInfo.getText().toString().trim();
                // The id stays 0 when no valid item is chosen. An item whose own id is 0 is
                // treated the same way.
                int lFeedbackItemId = 0;
                if (lFeedbackItemAdapter.checkIndexSafely(lFeedbackItemAdapter.getChoosedItemIndex())) {
                    lFeedbackItemId = lFeedbackItemAdapter.getItem(lFeedbackItemAdapter.getChoosedItemIndex()).id;
                }
                // With no usable selection, commit does nothing at all. The dialog stays open, the
                // typed text is kept, and the listener is not called.
                if (lFeedbackItemId != 0) {
                    if (mListener != null) {
                        mListener.onItemClick(new Pair<>(lFeedbackItemId, lAdditionalInfo), -1);
                    }
                    // The text field is cleared before dismissing, so the field is empty if this
                    // dialog's view is shown again.
                    lEtFeedbackAdditionalInfo.setText("");
                    dismissAllowingStateLoss();
                }
            }
        });
    }
}
