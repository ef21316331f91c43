/*
 * A bottom-sheet dialog in which the user picks one feedback item from a two-column grid, can add
 * optional text, and then submits. setFeedbackItems and setOnItemClickListener must be called
 * before init runs, because init hands mFeedbacks to a new adapter only once. On commit, the
 * chosen item's id and the trimmed text go to the listener as a Pair, and the dialog then closes.
 * If no valid item is chosen, the commit does nothing and the dialog stays open.
 */
package com.jj.o5wang.bookinfo;

import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jj.common.base.BottomFragmentDialog;
import com.jj.common.base.adpater.GenericAdapter;
import com.jj.o5wang.bookinfo.adapter.FeedbackItemAdapter;
import com.fenledex.jj.R;

import java.util.List;

import net.pellazo.camera.inner.FastClickCheckerProxy;

public class FeedbackFragmentDialog extends BottomFragmentDialog{

    private GenericAdapter.OnItemClickListener<Pair<Integer, String>> mListener;

    /**
     * Read only in init, so calling setFeedbackItems after the view is built does not change the
     * list on screen.
     */
    private List<FeedbackItemV2> mFeedbacks;

    public void setFeedbackItems(List<FeedbackItemV2> feedbacks) {
        mFeedbacks = feedbacks;
    }

    public void setOnItemClickListener(GenericAdapter.OnItemClickListener<Pair<Integer, String>> listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_o5wang_homework_record_jiexi_feedback;
    }

    @Override
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected boolean onBackPressedDisable() {
        return false;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void init(View view) {
        view.findViewById(R.id.dialog_homework_record_jiexi_feedback_iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView rvFeedbackItems = view.findViewById(R.id.dialog_homework_record_jiexi_feedback_rv_feedback_items);
        EditText etFeedbackAdditionalInfo = view.findViewById(R.id.dialog_homework_record_jiexi_feedback_et_feedback_additional_question);
        TextView tvCommit = view.findViewById(R.id.dialog_homework_record_jiexi_feedback_tv_commit);
        FeedbackItemAdapter feedbackItemAdapter = new FeedbackItemAdapter();
        feedbackItemAdapter.setDatas(mFeedbacks);
        // Passes the tapped position to the adapter, which tracks the chosen index that the commit
        // handler reads later.
        feedbackItemAdapter.setOnItemClickListener((item, position) -> {
            if (feedbackItemAdapter != null) {
                feedbackItemAdapter.onItemClicked(position);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(rvFeedbackItems.getContext(), 2);
        rvFeedbackItems.setLayoutManager(layoutManager);
        rvFeedbackItems.setAdapter(feedbackItemAdapter);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the proxy reports a repeat click within the 300 ms window, the commit tap
                // is dropped.
                if (FastClickCheckerProxy.check(300)) {
                    return;
                }
                String feedbackAdditionalInfo = etFeedbackAdditionalInfo.getText().toString().trim();
                // Zero marks "nothing chosen". It stays zero when the chosen index is not valid
                // for the adapter. An item whose own id is zero is also treated as no choice.
                int feedbackId = 0;
                if (feedbackItemAdapter.checkIndexSafely(feedbackItemAdapter.getChoosedItemIndex())) {
                    feedbackId = feedbackItemAdapter.getItem(feedbackItemAdapter.getChoosedItemIndex()).getId();
                }
                if (feedbackId != 0) {
                    if (mListener != null) {
                        // The result is not tied to a grid cell, so -1 is passed as the position.
                        mListener.onItemClick(new Pair<>(feedbackId, feedbackAdditionalInfo), -1);
                    }
                    // The text box is cleared before the dialog closes.
                    etFeedbackAdditionalInfo.setText("");
                    dismissAllowingStateLoss();
                }
            }
        });
    }

}
